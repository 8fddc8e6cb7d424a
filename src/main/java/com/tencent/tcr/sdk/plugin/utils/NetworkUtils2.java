package com.tencent.tcr.sdk.plugin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The kind of network the device is on, as the metric reports name it. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    /** "WIFI", "MOBILE", "ETHERNET", "NONE" without a connection, "UNKNOWN" when it can't be read. */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "UNKNOWN";
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                return "UNKNOWN";
        }
    }
}
