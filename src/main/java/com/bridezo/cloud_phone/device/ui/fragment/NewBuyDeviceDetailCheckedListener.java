/*
 * Radio-group change listener for the device purchase detail screen. The action set at
 * construction routes the group and the new checked id to the pay-way handler (0) or, for any
 * other value, to the system handler.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.widget.RadioGroup;

public final class NewBuyDeviceDetailCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final NewBuyDeviceDetailFragment fragment;
    public final int action;

    public NewBuyDeviceDetailCheckedListener(NewBuyDeviceDetailFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (action) {
            case 0:
                NewBuyDeviceDetailFragment.onPayWayChanged(fragment, group, checkedId);
                break;
            default:
                NewBuyDeviceDetailFragment.onSystemChanged(fragment, group, checkedId);
                break;
        }
    }
}
