/*
 * Task for the pay result screen: action 0 shows the verify dialog and every other value applies
 * the status-bar margin, so one class covers both jobs.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class PayResultRunnable implements Runnable {
    public final PayResultFragment fragment;
    public final int action;

    public PayResultRunnable(PayResultFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                PayResultFragment.showVerifyDialog(fragment);
                break;
            default:
                PayResultFragment.applyStatusBarMargin(fragment);
                break;
        }
    }
}
