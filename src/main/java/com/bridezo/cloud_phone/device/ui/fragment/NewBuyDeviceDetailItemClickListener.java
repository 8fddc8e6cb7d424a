/*
 * Forwards adapter item taps on the device purchase detail screen to the fragment's static
 * handlers, unchanged, choosing the handler by the action fixed at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class NewBuyDeviceDetailItemClickListener implements OnItemClickListener {
    public final NewBuyDeviceDetailFragment fragment;
    public final int action;

    public NewBuyDeviceDetailItemClickListener(NewBuyDeviceDetailFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 0 selects a model and 1 a version; 2 and any other value, including negatives, reach the
        // package handler.
        switch (action) {
            case 0:
                NewBuyDeviceDetailFragment.onModelItemClick(fragment, adapter, view, position);
                break;
            case 1:
                NewBuyDeviceDetailFragment.onVersionItemClick(fragment, adapter, view, position);
                break;
            default:
                NewBuyDeviceDetailFragment.onPackageItemClick(fragment, adapter, view, position);
                break;
        }
    }
}
