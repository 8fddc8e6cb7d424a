/*
 * Turns two UI callbacks into calls on static methods of ChooseCloudPhoneFragment: a tap on an
 * item in a BaseQuickAdapter list and a pull-to-refresh from a RefreshLayout. Each call passes the
 * held fragment first, so one instance serves both callbacks for the same screen.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class ChooseCloudPhoneListener implements OnRefreshListener, OnItemClickListener {

    public final ChooseCloudPhoneFragment fragment;

    public ChooseCloudPhoneListener(ChooseCloudPhoneFragment chooseCloudPhoneFragment) {
        this.fragment = chooseCloudPhoneFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter, tapped view and position are passed on unchanged, and the position is not
        // range-checked here.
        ChooseCloudPhoneFragment.onItemClick(this.fragment, baseQuickAdapter, view, i);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ChooseCloudPhoneFragment.refreshData(this.fragment, refreshLayout);
    }
}
