// Stand-in for Umeng share (com.umeng.socialize), a share/sign-in service that is not rebuilt:
// keeps the platform ids the app registers.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinId;
    private static String qqZoneId;
    private static String fileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneId = appId;
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }

    public static String getWeixinId() {
        return weixinId;
    }

    public static String getQQZoneId() {
        return qqZoneId;
    }

    public static String getFileProvider() {
        return fileProvider;
    }
}
