package com.tencent.tcr.sdk.plugin.impl;

/**
 * Deferred call to checkIdle with a fixed 5000 ms start delay and the session's idle threshold.
 */
public final class DelayedRetryTask implements Runnable {

    public final TcrSessionImpl owner;
    public final long idleThreshold;

    public DelayedRetryTask(TcrSessionImpl owner, long idleThreshold) {
        this.owner = owner;
        this.idleThreshold = idleThreshold;
    }

    @Override
    public void run() {
        owner.checkIdle(5000L, idleThreshold);
    }
}
