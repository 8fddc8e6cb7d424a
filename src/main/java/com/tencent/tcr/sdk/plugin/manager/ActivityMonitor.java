/*
 * Listens to app-wide activity lifecycle callbacks and turns the start and stop of one tracked
 * activity into foreground and background changes. Most callbacks only log. onActivityStarted and
 * onActivityStopped read the tracker's activity reference. On an identity match they set the
 * tracker's flag, send its event, notify its observers and report a foreground_chg metric.
 * Foreground is coded 0 and background 1, both in the observer argument and in the metric.
 */
package com.tencent.tcr.sdk.plugin.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.util.Logger;

public final class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityMonitor";

    public final ActivityTracker tracker;

    public ActivityMonitor(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        Logger.log(Log.DEBUG, TAG, "onActivityCreated:" + activity);
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        Logger.log(Log.DEBUG, TAG, "onActivityDestroyed:" + activity);
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        Logger.log(Log.DEBUG, TAG, "onActivityPaused:" + activity);
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        Logger.log(Log.DEBUG, TAG, "onActivityResumed:" + activity);
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        Logger.log(Log.DEBUG, TAG, "onActivitySaveInstanceState:" + activity);
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        // A missing or empty reference yields null, so nothing changes while no activity is
        // tracked.
        Activity monitoredActivity = tracker.activityRef == null ? null : (Activity) tracker.activityRef.get();
        Logger.log(Log.DEBUG, TAG, "onActivityStarted() monitoredActivity=" + monitoredActivity + " activity=" + activity);
        if (monitoredActivity == activity) {
            Logger.log(Log.INFO, TAG, "mIsForeground=true");
            // The flag is set before the event and observers fire, so anything they read already
            // sees the new state.
            tracker.isForeground = true;
            ActivityTracker.sendForegroundEvent(tracker);
            tracker.notifyObservers(Integer.valueOf(0));
            NetworkQueueHolder.instance.reportMetric("foreground_chg", Long.valueOf(0L));
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        Activity monitoredActivity = tracker.activityRef == null ? null : (Activity) tracker.activityRef.get();
        Logger.log(Log.DEBUG, TAG, "onActivityStopped() monitoredActivity=" + monitoredActivity + " activity=" + activity);
        if (monitoredActivity == activity) {
            Logger.log(Log.INFO, TAG, "mIsForeground=false");
            tracker.isForeground = false;
            ActivityTracker.sendBackgroundEvent(tracker);
            // Mirrors onActivityStarted, with code 1 for background.
            tracker.notifyObservers(Integer.valueOf(1));
            NetworkQueueHolder.instance.reportMetric("foreground_chg", Long.valueOf(1L));
        }
    }
}
