/*
 * A Runnable that calls countDown on its CountDownLatch each time it runs, so a thread waiting on
 * the latch resumes once the count reaches zero.
 */
package com.tencent.tcr.sdk.plugin.webrtc;

import java.util.concurrent.CountDownLatch;

public final class LatchCountDownRunnable implements Runnable {
    public final CountDownLatch latch;

    public LatchCountDownRunnable(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.latch.countDown();
    }
}
