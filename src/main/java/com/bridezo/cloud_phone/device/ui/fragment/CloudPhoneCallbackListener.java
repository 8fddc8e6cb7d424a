/*
 * One object that can serve a CloudPhoneFragment as banner-click, pull-to-refresh and
 * list-item-click listener at once, forwarding each callback to a static handler on the fragment
 * class. The id chosen at construction selects the handler for banner and item clicks, while
 * refresh ignores it.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;

public final class CloudPhoneCallbackListener implements OnBannerListener, OnRefreshListener, OnItemClickListener {
    public final int classId;
    public final CloudPhoneFragment fragment;

    public CloudPhoneCallbackListener(CloudPhoneFragment cloudPhoneFragment, int i) {
        this.classId = i;
        this.fragment = cloudPhoneFragment;
    }

    @Override // com.youth.banner.listener.OnBannerListener
    public void OnBannerClick(Object obj, int i) {
        // Id 0 runs startBanner$lambda$3, and any other id, including 2, runs
        // startBanner$lambda$25 with the clicked data object and its position.
        switch (this.classId) {
            case 0:
                CloudPhoneFragment.startBanner$lambda$3(this.fragment, obj, i);
                return;
            default:
                CloudPhoneFragment.startBanner$lambda$25(this.fragment, obj, i);
                return;
        }
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every instance forwards refresh the same way, whatever its id.
        CloudPhoneFragment.initListener$lambda$2(this.fragment, refreshLayout);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Here id 2 selects updateNewData$lambda$54 and every other id, including 0, selects
        // initCloudPhoneList$lambda$18. The same id therefore means different things across the
        // three callbacks.
        switch (this.classId) {
            case 2:
                CloudPhoneFragment.updateNewData$lambda$54(this.fragment, baseQuickAdapter, view, i);
                return;
            default:
                CloudPhoneFragment.initCloudPhoneList$lambda$18(this.fragment, baseQuickAdapter, view, i);
                return;
        }
    }
}
