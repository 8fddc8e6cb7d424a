/*
 * Routes clicks on the device purchase detail screen to its static handlers by a fixed action
 * code, passing along the fragment and the clicked view.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class NewBuyDeviceDetailClickListener implements View.OnClickListener {
    public final NewBuyDeviceDetailFragment fragment;
    public final int action;

    public NewBuyDeviceDetailClickListener(NewBuyDeviceDetailFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The codes are not grouped by meaning: 0 increases, 5 and any unlisted value such as 9
        // reduce, and 1 to 4 cover the detail popup, coupon, pay and policy toggle.
        switch (action) {
            case 0:
                NewBuyDeviceDetailFragment.onIncreaseClick(fragment, view);
                break;
            case 1:
                NewBuyDeviceDetailFragment.showBuyDetailPopup(fragment, view);
                break;
            case 2:
                NewBuyDeviceDetailFragment.openCouponSelect(fragment, view);
                break;
            case 3:
                NewBuyDeviceDetailFragment.onPayClick(fragment, view);
                break;
            case 4:
                NewBuyDeviceDetailFragment.toggleCheckPolicy(fragment, view);
                break;
            default:
                NewBuyDeviceDetailFragment.onReduceClick(fragment, view);
                break;
        }
    }
}
