/*
 * Dispatches every click on the device transfer screen to a static handler on
 * DeviceTransferFragment, chosen by an action code set when the listener is built. The steps of
 * the screen (choose device, get code, check, show password, device list, confirm) each get their
 * own instance with a different code.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class DeviceTransferClickListener implements View.OnClickListener {

    public final DeviceTransferFragment fragment;
    /**
     * Mapping: 0 back, 1 choose device, 2 get code, 3 check, 4 show password, 5 device list. Any
     * other value confirms, so 6 and -1 both reach onConfirmClick.
     */
    public final int action;

    public DeviceTransferClickListener(DeviceTransferFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DeviceTransferFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                DeviceTransferFragment.onChooseDeviceClick(this.fragment, view);
                break;
            case 2:
                DeviceTransferFragment.onGetCodeClick(this.fragment, view);
                break;
            case 3:
                DeviceTransferFragment.onCheckClick(this.fragment, view);
                break;
            case 4:
                DeviceTransferFragment.onShowPwdClick(this.fragment, view);
                break;
            case 5:
                DeviceTransferFragment.onDeviceListClick(this.fragment, view);
                break;
            default:
                DeviceTransferFragment.onConfirmClick(this.fragment, view);
                break;
        }
    }
}
