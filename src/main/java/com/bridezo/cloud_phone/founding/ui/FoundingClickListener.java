/*
 * Adapts one FoundingFragment to both the banner-click and list-item-click interfaces. Each
 * callback passes its arguments unchanged to a static handler on FoundingFragment, with the stored
 * fragment added as the first argument.
 */
package com.bridezo.cloud_phone.founding.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.listener.OnBannerListener;

public final class FoundingClickListener implements OnBannerListener, OnItemClickListener {
    /**
     * Every forwarded click is passed this fragment.
     */
    public final FoundingFragment foundingFragment;

    public FoundingClickListener(FoundingFragment foundingFragment) {
        this.foundingFragment = foundingFragment;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        FoundingFragment.OnBannerClick(foundingFragment, data, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FoundingFragment.onItemClick(foundingFragment, adapter, view, position);
    }
}
