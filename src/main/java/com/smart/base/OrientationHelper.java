/*
 * Turns a numeric orientation into an Activity's requested screen orientation, and does nothing
 * while the static lock is set or when the context is not an Activity. Forced landscape from
 * AppContextHolder is checked first. After that, even numbers map to portrait and odd numbers to
 * landscape. The reverseLandscape flag and the value 3 choose which landscape variant is used.
 */
package com.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.garritor.AppContextHolder;

public class OrientationHelper {

    private static boolean orientationLocked = false;
    private static boolean reverseLandscape = false;

    synchronized public static void setOrientationLocked(boolean isLocked) {
        orientationLocked = isLocked;
    }

    public static void setReverseLandscape(boolean isReverseLandscape) {
        reverseLandscape = isReverseLandscape;
    }

    synchronized public static void applyOrientation(Context context, int orientation) {
        // While locked, calls return without touching the Activity, and they are not replayed
        // after unlocking.
        if (orientationLocked) return;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (AppContextHolder.isForceLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // Example: 0 or 2 gives portrait; 1 gives landscape; 3 gives reverse landscape. A
                // negative odd value such as -1 has remainder -1, so it takes the landscape path.
                if (orientation % 2 == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (reverseLandscape) {
                    // When reverseLandscape is set, it overrides the choice of 3 and lets the
                    // sensor pick either landscape direction.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if (orientation == 3) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }
}
