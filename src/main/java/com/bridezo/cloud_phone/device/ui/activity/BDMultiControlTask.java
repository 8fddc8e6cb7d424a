/*
 * Each instance holds the activity and a type fixed at construction; run takes no arguments and
 * calls one static method with that activity as its only argument.
 */
package com.bridezo.cloud_phone.device.ui.activity;

// Runnable that forwards to the BDMultiControlActivity callback selected by type.
public final class BDMultiControlTask implements Runnable {
    public final int type;
    public final BDMultiControlActivity activity;

    public BDMultiControlTask(BDMultiControlActivity bDMultiControlActivity, int i) {
        this.type = i;
        this.activity = bDMultiControlActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BDMultiControlActivity.runPendingTask(this.activity);
                return;
            // Every type except 0 lands here, so only 0 selects runPendingTask.
            default:
                BDMultiControlActivity$initData$2$1.onStartPlay(this.activity);
                return;
        }
    }
}
