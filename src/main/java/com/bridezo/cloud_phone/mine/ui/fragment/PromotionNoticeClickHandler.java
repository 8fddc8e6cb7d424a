/*
 * Dispatches a view click to one of three static PromotionNoticeFragment handlers picked by the
 * which code, forwarding the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class PromotionNoticeClickHandler implements View.OnClickListener {
    public final PromotionNoticeFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public PromotionNoticeClickHandler(PromotionNoticeFragment promotionNoticeFragment, int i) {
        this.which = i;
        this.fragment = promotionNoticeFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClick and 1 calls onHandbookClick; any other value, for example 2 or 6,
        // reaches onRuleClick.
        switch (which) {
            case 0:
                PromotionNoticeFragment.onBackClick(fragment, view);
                return;
            case 1:
                PromotionNoticeFragment.onHandbookClick(fragment, view);
                return;
            default:
                PromotionNoticeFragment.onRuleClick(fragment, view);
                return;
        }
    }
}
