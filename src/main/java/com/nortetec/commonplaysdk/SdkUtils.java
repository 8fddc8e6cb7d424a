package com.nortetec.commonplaysdk;

import com.nortetec.base.util.CommonUtils;

import java.util.UUID;
import java.util.regex.Pattern;

/** Helpers of the Bgs SDK entry classes: client tokens and host/ip checks. */
final class SdkUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]+(%\\w+)?$");
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}$");

    private SdkUtils() {
    }

    /**
     * A fresh client token for one connect: the app id, the SDK's uuid and a random part, so the
     * server can tell the client's connects apart.
     */
    static String createClientToken(int appId) {
        String uuid = CommonUtils.getUUID();
        return appId + "_" + (uuid == null ? "" : uuid) + "_" + UUID.randomUUID().toString().replace("-", "");
    }

    /** MultiSdk's name for createClientToken. */
    static String clientToken(int appId) {
        return createClientToken(appId);
    }

    static boolean isValidIp(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        return IPV4.matcher(ip).matches() || (ip.indexOf(':') >= 0 && IPV6.matcher(ip).matches());
    }

    static boolean isValidDomain(String host) {
        return host != null && (DOMAIN.matcher(host).matches() || "localhost".equals(host));
    }
}
