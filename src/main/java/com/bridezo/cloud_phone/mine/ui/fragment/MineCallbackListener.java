package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * One class covers three callback interfaces for several fragments in this module. The fragment is
 * stored as a BaseSupportFragment and cast to the concrete type the callback expects. Item clicks
 * and progress ignore the action code, and only refresh uses it. Because of the casts, the
 * instance must be built with the fragment type that matches the callback it is registered for, or
 * a ClassCastException is thrown when the callback fires.
 */
public final class MineCallbackListener implements OnItemClickListener, OnRefreshListener, OSSProgressCallback {

    public final BaseSupportFragment fragment;
    /**
     * Read only by onRefresh.
     */
    public final int action;

    public MineCallbackListener(BaseSupportFragment baseSupportFragment, int n) {
        this.action = n;
        this.fragment = baseSupportFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The action code is ignored here, and the held fragment must be a
        // ChooseRenewDeviceFragment.
        ChooseRenewDeviceFragment.onDeviceItemClick((ChooseRenewDeviceFragment) this.fragment, baseQuickAdapter, view, i);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Code 1 refreshes DeviceProxyFragment and code 2 LoginDeviceManageFragment. Every other
        // value, including 0, refreshes coupons on MineCouponChildFragment.
        switch (this.action) {
            case 1:
                DeviceProxyFragment.onRefresh((DeviceProxyFragment) this.fragment, refreshLayout);
                break;
            case 2:
                LoginDeviceManageFragment.onRefresh((LoginDeviceManageFragment) this.fragment, refreshLayout);
                break;
            default:
                MineCouponChildFragment.onRefreshCoupons((MineCouponChildFragment) this.fragment, refreshLayout);
                break;
        }
    }

    @Override
    public void onProgress(Object o, long j, long j2) {
        // The held fragment must be a MineSettingFragment and the request object a
        // GetObjectRequest. Both long counts from the OSS progress callback are passed through
        // unchanged.
        MineSettingFragment.onDownloadProgress((MineSettingFragment) this.fragment, (GetObjectRequest) o, j, j2);
    }
}
