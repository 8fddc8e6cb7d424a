/*
 * One object serving two roles for a MineCouponFragment: it receives item taps from a
 * BaseQuickAdapter list and pull-to-refresh events from the refresh layout. Each callback is
 * forwarded unchanged to a static MineCouponFragment handler, so all logic lives in the fragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MineCouponListener implements OnRefreshListener, OnItemClickListener {
    /**
     * The only state; both callbacks pass it as the first argument.
     */
    public final MineCouponFragment fragment;

    public MineCouponListener(MineCouponFragment mineCouponFragment) {
        this.fragment = mineCouponFragment;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter, tapped view and position are handed on exactly as received; no bounds check
        // is done here.
        MineCouponFragment.handleCouponItemClick(this.fragment, baseQuickAdapter, view, i);
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh layout is passed on so the fragment's handler can act on the same layout
        // that fired the event.
        MineCouponFragment.handleCouponRefresh(this.fragment, refreshLayout);
    }
}
