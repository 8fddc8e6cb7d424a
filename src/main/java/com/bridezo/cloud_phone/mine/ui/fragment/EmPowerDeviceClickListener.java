/*
 * Dispatches clicks on the device authorization form to static methods on EmPowerDeviceFragment,
 * chosen by a code fixed at construction. The form's actions are picking the device, sending a
 * verify code, submitting, adjusting the count down or up, toggling the agreement and toggling
 * password visibility.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class EmPowerDeviceClickListener implements View.OnClickListener {

    public final EmPowerDeviceFragment fragment;
    /**
     * Mapping: 0 choose device, 1 send code, 2 submit, 3 decrease, 4 increase, 5 agreement. Any
     * other value toggles password visibility, so an unexpected code never does nothing.
     */
    public final int action;

    public EmPowerDeviceClickListener(
            EmPowerDeviceFragment emPowerDeviceFragment, int n) {
        this.action = n;
        this.fragment = emPowerDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EmPowerDeviceFragment.chooseDevice(this.fragment, view);
                break;
            case 1:
                EmPowerDeviceFragment.sendVerifyCode(this.fragment, view);
                break;
            case 2:
                EmPowerDeviceFragment.submitAuthorize(this.fragment, view);
                break;
            case 3:
                EmPowerDeviceFragment.decreaseCount(this.fragment, view);
                break;
            case 4:
                EmPowerDeviceFragment.increaseCount(this.fragment, view);
                break;
            case 5:
                EmPowerDeviceFragment.toggleAgreement(this.fragment, view);
                break;
            default:
                EmPowerDeviceFragment.togglePasswordVisibility(this.fragment, view);
                break;
        }
    }
}
