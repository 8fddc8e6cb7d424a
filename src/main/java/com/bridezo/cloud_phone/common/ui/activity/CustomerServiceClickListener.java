/*
 * Click listener that forwards its CustomerServiceActivity and the clicked view to one static
 * handler chosen by kind.
 */
package com.bridezo.cloud_phone.common.ui.activity;

import android.view.View;

public final class CustomerServiceClickListener implements View.OnClickListener {
    public final CustomerServiceActivity activity;
    public final int kind;
    public CustomerServiceClickListener(final CustomerServiceActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 goes to the camera option and 1 to the storage option; every other value, not
        // only 2, goes to the back handler.
        switch (kind) {
            case 0: {
                CustomerServiceActivity.onCameraOptionClick(activity, view);
                return;
            }
            case 1: {
                CustomerServiceActivity.onStorageOptionClick(activity, view);
                return;
            }
            default: {
                CustomerServiceActivity.onBackClick(activity, view);
            }
        }
    }
}
