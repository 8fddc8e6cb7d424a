/*
 * Each instance stores an UploadActivity and a type fixed at construction, and onClick passes the
 * activity and the clicked view to one of five static handlers.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import android.view.View;

// Click listener that forwards to the UploadActivity handler selected by type.
public final class UploadClickListener implements View.OnClickListener {
    public final int type;
    public final UploadActivity activity;

    public UploadClickListener(UploadActivity uploadActivity, int i) {
        this.type = i;
        this.activity = uploadActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UploadActivity.onBackClick(this.activity, view);
                return;
            case 1:
                UploadActivity.onSelectAllClick(this.activity, view);
                return;
            case 2:
                UploadActivity.onUploadClick(this.activity, view);
                return;
            case 3:
                UploadActivity.onTransferListClick(this.activity, view);
                return;
            // Type 4 and every value not matched above run onSortClick.
            default:
                UploadActivity.onSortClick(this.activity, view);
                return;
        }
    }
}
