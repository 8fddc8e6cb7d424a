/*
 * Serves as an item-click listener for BuyCustomPackageFragment lists and as a refresh listener
 * for ChooseFiveGridFragment. It stores the fragment as their shared base type and casts it when a
 * callback fires.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class FragmentCallbackListener implements OnItemClickListener, OnRefreshListener {
    public final int classId;
    public final BaseSupportFragment fragment;

    public FragmentCallbackListener(BaseSupportFragment baseSupportFragment, int i) {
        this.classId = i;
        this.fragment = baseSupportFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Id 0 runs the initInstalledApp item handler and any other id runs
        // initCustomGame$lambda$17. Both need a BuyCustomPackageFragment, or the cast throws.
        switch (this.classId) {
            case 0:
                BuyCustomPackageFragment.initInstalledApp$lambda$14$lambda$12((BuyCustomPackageFragment) this.fragment, baseQuickAdapter, view, i);
                return;
            default:
                BuyCustomPackageFragment.initCustomGame$lambda$17((BuyCustomPackageFragment) this.fragment, baseQuickAdapter, view, i);
                return;
        }
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ignores the id entirely, so any instance used for refresh must hold a
        // ChooseFiveGridFragment, or the cast throws ClassCastException.
        ChooseFiveGridFragment.onCreateView$lambda$2((ChooseFiveGridFragment) this.fragment, refreshLayout);
    }
}
