/*
 * A single Runnable type that dispatches on an integer kind to one of five static runners. The
 * stored target is cast to the type that runner expects.
 */
package com.garritor;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the task selected by kind on the stored target
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeferredQueue.Item.runItem((DeferredQueue.Item) this.target);
                return;
            case 1:
                DeferredEvents.Item.runItem((DeferredEvents.Item) this.target);
                return;
            case 2:
                DeferredCalls.invoke((DeferredCall) this.target);
                return;
            case 3:
                ScheduledJob.runJob((ScheduledJob) this.target);
                return;
            // Any kind other than 0–3 falls through to PeriodicJob, so the target must then be a
            // PeriodicJob or the cast throws ClassCastException.
            default:
                PeriodicJob.runJob((PeriodicJob) this.target);
                return;
        }
    }
}
