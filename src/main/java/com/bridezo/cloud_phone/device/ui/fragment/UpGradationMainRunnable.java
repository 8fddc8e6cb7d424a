/*
 * Runnable for the upgrade main screen that, depending on the action given at construction, either
 * sets the title's top margin (0) or, for any other value, starts payment.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class UpGradationMainRunnable implements Runnable {
    public final UpGradationMainFragment fragment;
    public final int action;

    public UpGradationMainRunnable(UpGradationMainFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                UpGradationMainFragment.applyTitleTopMargin(fragment);
                break;
            default:
                UpGradationMainFragment.startPayment(fragment);
                break;
        }
    }
}
