package com.nortetec.base.util;

import android.app.Application;
import android.view.Window;
import android.view.WindowManager;

/** Process-wide state of the Bgs SDK: the application, the user's uuid and a few switches. */
public final class CommonUtils {
    /** Set by PlayMCISdkManagerV2.preLoad. */
    public static Application sApplication;
    private static String uuid;
    private static boolean allowDefaultVideoLevels = true;

    private CommonUtils() {
    }

    /** Stores the uuid; an empty one only replaces the stored value when force is set. */
    public static void setUUID(String value, boolean force) {
        if (force || (value != null && !value.isEmpty())) {
            uuid = value;
        }
    }

    public static String getUUID() {
        return uuid;
    }

    public static void setAllowDefaultVideoLevels(boolean allow) {
        allowDefaultVideoLevels = allow;
    }

    public static boolean isAllowDefaultVideoLevels() {
        return allowDefaultVideoLevels;
    }

    /** Screen brightness of the window, 0..255 as the cloud phone sends it. */
    public static void setAppScreenBrightness(Window window, float bright) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = Math.max(0f, Math.min(1f, bright / 255f));
        window.setAttributes(lp);
    }
}
