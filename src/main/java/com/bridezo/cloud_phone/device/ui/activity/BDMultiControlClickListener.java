/*
 * Lets one listener class serve several views of BDMultiControlActivity: each instance keeps the
 * activity and a type fixed at construction, and onClick passes both the activity and the clicked
 * view to the matching static handler.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import android.view.View;

// Click listener that forwards to the BDMultiControlActivity handler selected by type.
public final class BDMultiControlClickListener implements View.OnClickListener {
    public final int type;
    public final BDMultiControlActivity activity;

    public BDMultiControlClickListener(BDMultiControlActivity bDMultiControlActivity, int i) {
        this.type = i;
        this.activity = bDMultiControlActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BDMultiControlActivity.onBackClick(this.activity, view);
                return;
            case 1:
                BDMultiControlActivity.onSelectAllClick(this.activity, view);
                return;
            case 2:
                BDMultiControlActivity.onSyncClick(this.activity, view);
                return;
            case 3:
                BDMultiControlActivity.onMenuClick(this.activity, view);
                return;
            case 4:
                BDMultiControlActivity.onRefreshClick(this.activity, view);
                return;
            // Every type other than 0 to 4, negatives included, lands here, so an unknown type
            // runs onSettingClick rather than failing.
            default:
                BDMultiControlActivity.onSettingClick(this.activity, view);
                return;
        }
    }
}
