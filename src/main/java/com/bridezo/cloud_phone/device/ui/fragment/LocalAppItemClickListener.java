/*
 * Item-click listener for LocalAppFragment lists that forwards the adapter, the clicked view and
 * the item position to initData$lambda$7 for id 0, and to initData$lambda$10 for any other id.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class LocalAppItemClickListener implements OnItemClickListener {
    public final int classId;
    public final LocalAppFragment fragment;

    public LocalAppItemClickListener(LocalAppFragment localAppFragment, int i) {
        this.classId = i;
        this.fragment = localAppFragment;
    }

    /**
     * The position comes straight from the adapter and is passed on without any check.
     */
    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.classId) {
            case 0:
                LocalAppFragment.initData$lambda$7(this.fragment, baseQuickAdapter, view, i);
                return;
            default:
                LocalAppFragment.initData$lambda$10(this.fragment, baseQuickAdapter, view, i);
                return;
        }
    }
}
