/*
 * Sends a View click to ChooseRenewDeviceFragment using an action code fixed at construction. Code
 * 0 calls onBackClick, and every other value, including negatives, calls onRenewClick.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ChooseRenewDeviceClickListener implements View.OnClickListener {

    public final ChooseRenewDeviceFragment fragment;
    /**
     * Stays fixed for the life of the listener, so each button needs its own instance.
     */
    public final int action;

    public ChooseRenewDeviceClickListener(ChooseRenewDeviceFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChooseRenewDeviceFragment.onBackClick(this.fragment, view);
                break;
            default:
                ChooseRenewDeviceFragment.onRenewClick(this.fragment, view);
                break;
        }
    }
}
