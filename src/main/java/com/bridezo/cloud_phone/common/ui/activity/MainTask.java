/*
 * Runnable that calls a MainActivity helper on its activity: kind 0 runs the clipboard redeem
 * check, and any other kind shows the highlight.
 */
package com.bridezo.cloud_phone.common.ui.activity;

public final class MainTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainTask(final MainActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity.checkClipboardRedeem(activity);
                return;
            }
            default: {
                MainActivity.runShowHighLight(activity);
            }
        }
    }

}
