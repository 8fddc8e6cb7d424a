/*
 * Click listener for the device purchase main screen: action 0 goes back, and any other value
 * jumps to the device screen with the fixed key NEW_PERSON_EXPERIENCE.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class NewBuyDeviceMainClickListener implements View.OnClickListener {
    public final NewBuyDeviceMainFragment fragment;
    public final int action;

    public NewBuyDeviceMainClickListener(NewBuyDeviceMainFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.goBack();
                break;
            default:
                fragment.jumpDeviceActivity("NEW_PERSON_EXPERIENCE");
                break;
        }
    }
}
