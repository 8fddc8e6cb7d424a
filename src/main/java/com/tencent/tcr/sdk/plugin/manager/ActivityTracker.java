package com.tencent.tcr.sdk.plugin.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Observable;

/**
 * Follows the activity the stream is shown in: ActivityMonitor sets isForeground when it starts
 * or stops and tells the observers (0 foreground, 1 background).
 */
public final class ActivityTracker extends Observable {
    public volatile WeakReference<Activity> activityRef;
    public volatile boolean isForeground = true;
    public boolean attached;

    /** Follows this activity; the lifecycle callbacks are registered on its application once. */
    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (!attached) {
            activity.getApplication().registerActivityLifecycleCallbacks(new ActivityMonitor(this));
            attached = true;
        }
    }

    public void detachActivity() {
        activityRef = null;
    }

    /** Marks the state changed so that the next notifyObservers reaches the observers. */
    public static void sendForegroundEvent(ActivityTracker tracker) {
        tracker.setChanged();
    }

    public static void sendBackgroundEvent(ActivityTracker tracker) {
        tracker.setChanged();
    }
}
