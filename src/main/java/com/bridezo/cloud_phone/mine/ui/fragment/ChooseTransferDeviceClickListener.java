/*
 * Sends a View click to ChooseTransferDeviceFragment using an action code fixed at construction.
 * Code 0 calls onBackClick, and any other value calls onConfirmClick, so only 0 behaves
 * differently.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ChooseTransferDeviceClickListener implements View.OnClickListener {

    public final ChooseTransferDeviceFragment fragment;
    /**
     * Decides which static handler runs, and cannot change after construction.
     */
    public final int action;

    public ChooseTransferDeviceClickListener(ChooseTransferDeviceFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChooseTransferDeviceFragment.onBackClick(this.fragment, view);
                break;
            default:
                ChooseTransferDeviceFragment.onConfirmClick(this.fragment, view);
                break;
        }
    }
}
