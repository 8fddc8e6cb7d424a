/*
 * Deferred task for MineFragment: id 0 calls highlightMineView, and any other id calls
 * applyTopMargin.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public final class MineRunnable implements Runnable {
    public final int actionId;
    public final MineFragment fragment;

    public MineRunnable(MineFragment mineFragment, int i) {
        this.actionId = i;
        this.fragment = mineFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.actionId != 0) {
            MineFragment.applyTopMargin(this.fragment);
        } else {
            MineFragment.highlightMineView(this.fragment);
        }
    }
}
