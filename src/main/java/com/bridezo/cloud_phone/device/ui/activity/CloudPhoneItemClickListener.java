/*
 * Shares one OnItemClickListener class between TransferListAct and CloudPhoneControlActivity
 * lists; onItemClick passes the adapter, clicked view and position unchanged to the static handler
 * chosen by type.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bridezo.cloud_phone.common.base.SupportActivity;

// Item click listener that forwards to the activity handler selected by type.
public final class CloudPhoneItemClickListener implements OnItemClickListener {
    public final int type;
    /**
     * Held as the SupportActivity base type, and each branch casts it to the class its handler
     * expects, so a type that does not match the activity passed in throws ClassCastException on
     * the first click.
     */
    public final SupportActivity activity;

    public CloudPhoneItemClickListener(SupportActivity supportActivity, int i) {
        this.type = i;
        this.activity = supportActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.type) {
            case 0:
                TransferListAct.onUploadItemClick((TransferListAct) this.activity, baseQuickAdapter, view, i);
                return;
            case 1:
                TransferListAct.onDownloadItemClick((TransferListAct) this.activity, baseQuickAdapter, view, i);
                return;
            // Anything other than 0 or 1 reaches the CloudPhoneControlActivity menu handler.
            default:
                CloudPhoneControlActivity.onMenuItemClick((CloudPhoneControlActivity) this.activity, baseQuickAdapter, view, i);
                return;
        }
    }
}
