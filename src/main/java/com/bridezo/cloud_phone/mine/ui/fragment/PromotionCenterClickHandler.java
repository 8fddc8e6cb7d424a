/*
 * Dispatches a view click to one of three static PromotionCenterFragment handlers picked by the
 * which code, forwarding the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class PromotionCenterClickHandler implements View.OnClickListener {
    public final PromotionCenterFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public PromotionCenterClickHandler(PromotionCenterFragment promotionCenterFragment, int i) {
        this.which = i;
        this.fragment = promotionCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClick and 1 calls onCopyLinkClick; any other value, for example 2 or -1,
        // reaches onShareClick.
        switch (which) {
            case 0:
                PromotionCenterFragment.onBackClick(fragment, view);
                return;
            case 1:
                PromotionCenterFragment.onCopyLinkClick(fragment, view);
                return;
            default:
                PromotionCenterFragment.onShareClick(fragment, view);
                return;
        }
    }
}
