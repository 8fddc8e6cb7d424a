/*
 * Routes clicks from the custom-package bottom sheet to its static handlers. One listener class
 * serves every button, and the int action fixed at construction picks which handler receives the
 * sheet and the clicked view. Actions 0 to 5 map in turn to decrease, increase, close, policy
 * check, coupon and pay.
 */
package com.bridezo.cloud_phone.device.ui.dialog;

import android.view.View;

public final class BuyCustomPackageClickListener implements View.OnClickListener {
    public final BuyCustomPackageBottomSheet sheet;
    public final int action;

    public BuyCustomPackageClickListener(BuyCustomPackageBottomSheet sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action outside 0 to 5, such as 6 or -1, falls through to the detail handler.
        switch (action) {
            case 0:
                BuyCustomPackageBottomSheet.onDecreaseClick(sheet, view);
                break;
            case 1:
                BuyCustomPackageBottomSheet.onIncreaseClick(sheet, view);
                break;
            case 2:
                BuyCustomPackageBottomSheet.onCloseClick(sheet, view);
                break;
            case 3:
                BuyCustomPackageBottomSheet.onPolicyCheckClick(sheet, view);
                break;
            case 4:
                BuyCustomPackageBottomSheet.onCouponClick(sheet, view);
                break;
            case 5:
                BuyCustomPackageBottomSheet.onPayClick(sheet, view);
                break;
            default:
                BuyCustomPackageBottomSheet.onShowDetailClick(sheet, view);
                break;
        }
    }
}
