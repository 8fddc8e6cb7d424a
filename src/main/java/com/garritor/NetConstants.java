package com.garritor;

import android.content.Context;
import android.content.SharedPreferences;

/** Process-wide settings of the play SDK: the protocol mode, the user id, and the SDK's small preference files. */
public class NetConstants {
    private static int protocolMode;
    private static boolean enabled;
    private static String userId;

    public static void setProtocolMode(int value) {
        protocolMode = value;
    }

    public static int getProtocolMode() {
        return protocolMode;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** The user id of the session; when persist is set it is also kept in the SDK's preferences. */
    public static void setUserId(String uid, boolean persist) {
        userId = uid;
        SharedPreferences prefs = prefs("com.matrix.play.SharedSdkParams");
        if (persist && prefs != null) {
            prefs.edit().putString("uid", uid).apply();
        }
    }

    /** The value stored under key in the named preference file as text (an int stored by saveInt comes back as its digits), or null. */
    public static String getConfigString(String name, String key) {
        SharedPreferences prefs = prefs(name);
        Object value = prefs == null ? null : prefs.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static void saveInt(String name, String key, int value) {
        SharedPreferences prefs = prefs(name);
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /** host and path joined with exactly one slash. */
    public static String buildUrl(String host, String path) {
        if (host == null) {
            host = "";
        }
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        return host.endsWith("/") || path.startsWith("/") ? host + path : host + "/" + path;
    }

    private static SharedPreferences prefs(String name) {
        Context context = AppContextHolder.application != null ? AppContextHolder.application : AppContextHolder.context;
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
