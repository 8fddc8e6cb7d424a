/*
 * Opens one of three follow-on screens from EmPowerMainFragment by calling its start method with a
 * newly built fragment. Code 0 opens the device screen, 1 the manage screen, and any other value
 * the record screen.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class EmPowerMainClickListener implements View.OnClickListener {

    public final EmPowerMainFragment fragment;
    public final int action;

    public EmPowerMainClickListener(EmPowerMainFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Each click creates a new instance through Companion.newInstance, so repeated
                // taps start separate copies.
                this.fragment.start(EmPowerDeviceFragment.Companion.newInstance());
                break;
            case 1:
                this.fragment.start(EmPowerManageFragment.Companion.newInstance());
                break;
            default:
                this.fragment.start(EmPowerRecordFragment.Companion.newInstance());
                break;
        }
    }
}
