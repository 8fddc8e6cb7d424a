/*
 * Serves TransferListAct's back, upload-tab, download-tab, clear and edit views and
 * DeviceActivity's add view from one OnClickListener class; onClick casts the stored activity to
 * the class its handler needs and passes the clicked view along.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import android.view.View;

import com.bridezo.cloud_phone.common.base.SupportActivity;

// Click listener that forwards to the TransferListAct or DeviceActivity handler selected by type.
public final class TransferListClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as the shared base type; types 0 to 4 need a TransferListAct, every other value a
     * DeviceActivity.
     */
    public final SupportActivity activity;

    public TransferListClickListener(SupportActivity supportActivity, int i) {
        this.type = i;
        this.activity = supportActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TransferListAct.onBackClick((TransferListAct) this.activity, view);
                return;
            case 1:
                TransferListAct.onUploadTabClick((TransferListAct) this.activity, view);
                return;
            case 2:
                TransferListAct.onDownloadTabClick((TransferListAct) this.activity, view);
                return;
            case 3:
                TransferListAct.onClearClick((TransferListAct) this.activity, view);
                return;
            case 4:
                TransferListAct.onEditClick((TransferListAct) this.activity, view);
                return;
            default:
                DeviceActivity.onAddClick((DeviceActivity) this.activity, view);
                return;
        }
    }
}
