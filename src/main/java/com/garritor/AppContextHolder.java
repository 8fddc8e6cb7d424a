package com.garritor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;

/** Process-wide state of the cloud phone SDK: the application and its contexts, and a few settings. */
public final class AppContextHolder {
    public static Application application;
    public static Context context;
    public static Context appContext;
    private static int sessionType;
    private static int netType = 1;
    private static boolean encodeEnabled;
    private static boolean netMode;
    private static boolean debugMode;
    private static int protocol = 1;
    private static boolean autoQuality;
    private static boolean forceLandscape;

    private AppContextHolder() {
    }

    public static int getSessionType() {
        return sessionType;
    }

    public static void setNetType(int value) {
        netType = value;
    }

    /** The network type set by the app (1 = the default network). */
    public static int getNetworkType() {
        return netType;
    }

    public static boolean isEncodeEnabled() {
        return encodeEnabled;
    }

    public static void setNetMode(boolean value) {
        netMode = value;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    /** The stream protocol in use: 1 = WebSocket/TCP, 2 = WebRTC. */
    public static void setProtocol(int value) {
        protocol = value;
    }

    public static int getProtocol() {
        return protocol;
    }

    public static boolean isAutoQuality() {
        return autoQuality;
    }

    public static boolean isForceLandscape() {
        return forceLandscape;
    }

    /** An int kept in the named shared preferences, -1 when there is none or no application. */
    public static int getSharedInt(String prefs, String key) {
        Context c = application != null ? application : context;
        return c == null ? -1 : c.getSharedPreferences(prefs, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static int getInt(String prefs, String key) {
        return getSharedInt(prefs, key);
    }

    public static void putSharedInt(String prefs, String key, int value) {
        Context c = application != null ? application : context;
        if (c != null) {
            SharedPreferences.Editor e = c.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
            e.putInt(key, value).apply();
        }
    }

    /** Screen brightness 0..1 (a value below 0 restores the system's). */
    public static void setBrightness(Window window, float brightness) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = brightness;
            window.setAttributes(lp);
        }
    }

    public static void setBrightness(Context context, float brightness) {
        if (context instanceof android.app.Activity) {
            setBrightness(((android.app.Activity) context).getWindow(), brightness);
        }
    }
}
