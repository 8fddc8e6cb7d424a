/*
 * Sends a View click to DeviceProxyFragment using an action code fixed at construction. Code 0
 * calls onBackClick, and any other value calls onConfirmClick.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class DeviceProxyClickListener implements View.OnClickListener {

    public final DeviceProxyFragment fragment;
    /**
     * Only 0 is special. Every other code confirms.
     */
    public final int action;

    public DeviceProxyClickListener(DeviceProxyFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DeviceProxyFragment.onBackClick(this.fragment, view);
                break;
            default:
                DeviceProxyFragment.onConfirmClick(this.fragment, view);
                break;
        }
    }
}
