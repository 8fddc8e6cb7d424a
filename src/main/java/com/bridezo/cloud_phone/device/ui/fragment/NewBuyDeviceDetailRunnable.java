/*
 * Runnable that performs one of two payment steps on the detail fragment: action 0 runs
 * confirmPolicyAndPay and any other value runs runPayTask. The choice is fixed when the runnable
 * is created.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class NewBuyDeviceDetailRunnable implements Runnable {
    public final NewBuyDeviceDetailFragment fragment;
    public final int action;

    public NewBuyDeviceDetailRunnable(NewBuyDeviceDetailFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                NewBuyDeviceDetailFragment.confirmPolicyAndPay(fragment);
                break;
            default:
                NewBuyDeviceDetailFragment.runPayTask(fragment);
                break;
        }
    }
}
