/*
 * Forwards radio-group selection changes for three fragments to their static handlers. The stored
 * BaseSupportFragment is cast to the type that the action code selects.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.widget.RadioGroup;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public final class MineRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    public final BaseSupportFragment fragment;
    /**
     * Mapping: 0 CloudPhoneSettingFragment refresh speed, 1 DeviceTransferFragment transfer way.
     * Any other value means EmPowerDeviceFragment pay way, and the fragment passed in must match
     * the code.
     */
    public final int action;

    public MineRadioGroupListener(BaseSupportFragment baseSupportFragment, int n) {
        this.action = n;
        this.fragment = baseSupportFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (action){
            case 0:
                // The group and checked id pass through unchanged. The handler decides what each
                // id means.
                CloudPhoneSettingFragment.onRefreshSpeedChecked((CloudPhoneSettingFragment) this.fragment, radioGroup, i);
                break;
            case 1:
                DeviceTransferFragment.onWayChanged((DeviceTransferFragment) this.fragment, radioGroup, i);
                break;
            default:
                EmPowerDeviceFragment.onPayWayChecked((EmPowerDeviceFragment) this.fragment, radioGroup, i);
                break;
        }
    }
}
