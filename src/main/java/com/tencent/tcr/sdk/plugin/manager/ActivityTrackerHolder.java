/*
 * Holds a single process-wide ActivityTracker, created when the class loads, so all callers share
 * the same tracker.
 */
package com.tencent.tcr.sdk.plugin.manager;

/** The SDK's one ActivityTracker. */
public final class ActivityTrackerHolder {
    public static final ActivityTracker tracker = new ActivityTracker();

    private ActivityTrackerHolder() {
    }
}
