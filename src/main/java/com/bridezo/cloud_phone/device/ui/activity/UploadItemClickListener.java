/*
 * One OnItemClickListener class for two UploadActivity lists: onItemClick passes the adapter,
 * clicked view and position to onPathItemClick when type is 0 and to onFileItemClick for any other
 * type.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

// Item click listener that forwards to the UploadActivity handler selected by type.
public final class UploadItemClickListener implements OnItemClickListener {
    public final int type;
    public final UploadActivity activity;

    public UploadItemClickListener(UploadActivity uploadActivity, int i) {
        this.type = i;
        this.activity = uploadActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.type) {
            case 0:
                UploadActivity.onPathItemClick(this.activity, baseQuickAdapter, view, i);
                return;
            default:
                UploadActivity.onFileItemClick(this.activity, baseQuickAdapter, view, i);
                return;
        }
    }
}
