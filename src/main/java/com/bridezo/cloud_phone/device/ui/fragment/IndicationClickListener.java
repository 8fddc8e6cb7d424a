/*
 * Shared tab click listener for two fragments' indicators. It carries the fragment, the tab
 * position and an action, and forwards the position and view to the matching tab handler.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public final class IndicationClickListener implements View.OnClickListener {
    public final BaseSupportFragment fragment;
    public final int position;
    public final int action;

    public IndicationClickListener(BaseSupportFragment fragment, int position, int action) {
        this.fragment = fragment;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The cast follows the action: 0 needs a LocalFileRootFragment and any other value a
        // NewBuyDeviceMainFragment, or a ClassCastException is thrown.
        switch (action) {
            case 0:
                LocalFileRootFragment$initIndication$1.selectTab(
                        (LocalFileRootFragment) fragment, position, view);
                break;
            default:
                NewBuyDeviceMainFragment$initIndication$1.onTabClick(
                        (NewBuyDeviceMainFragment) fragment, position, view);
                break;
        }
    }
}
