package com.nortetec.base.http;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Hosts and ports the caller added to the SDK's own (custom open-API host). */
public final class SSRFCheckUtil {
    private static final Set<String> CUSTOM_HOSTS = new CopyOnWriteArraySet<>();
    private static final Set<Integer> CUSTOM_PORTS = new CopyOnWriteArraySet<>();

    private SSRFCheckUtil() {
    }

    public static void addCustomHost(String host) {
        if (host != null && !host.isEmpty()) {
            CUSTOM_HOSTS.add(host);
        }
    }

    public static void addCustomPort(int port) {
        CUSTOM_PORTS.add(port);
    }
}
