/*
 * Click listener for MineCouponFragment with two actions, chosen by the id given at construction.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class MineCouponClickListener implements View.OnClickListener {
    public final int actionId;
    public final MineCouponFragment fragment;

    public MineCouponClickListener(MineCouponFragment mineCouponFragment, int i) {
        this.actionId = i;
        this.fragment = mineCouponFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls handleConfirmClick; any nonzero id calls handleBackClick.
        if (this.actionId != 0) {
            MineCouponFragment.handleBackClick(this.fragment, view);
        } else {
            MineCouponFragment.handleConfirmClick(this.fragment, view);
        }
    }
}
