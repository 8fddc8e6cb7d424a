package com.tencent.tcr.sdk.plugin.impl;

/**
 * Deferred call to checkIdle with a fixed 5000 ms and the time captured when the task was built.
 */
public final class DelayedRetryTask implements Runnable {

    public final TcrSessionImpl owner;
    public final long checkTime;

    public DelayedRetryTask(TcrSessionImpl owner, long checkTime) {
        this.owner = owner;
        this.checkTime = checkTime;
    }

    @Override
    public void run() {
        owner.checkIdle(5000L, checkTime);
    }
}
