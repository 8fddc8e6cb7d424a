/*
 * Runnable that, when run, passes the stored listener to one of three static PcTouchListener
 * methods chosen by action: 0 calls c, 1 calls b, and every other value calls a.
 */
package com.tencent.tcr.sdk.api.view;

public final class TouchActionTask implements Runnable {
    public final int action;
    public final PcTouchListener listener;

    public TouchActionTask(PcTouchListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                PcTouchListener.c(this.listener);
                break;
            case 1:
                PcTouchListener.b(this.listener);
                break;
            default:
                PcTouchListener.a(this.listener);
        }
    }
}
