/*
 * Dispatches clicks on the reward exchange screen to static handlers on ExchangeRewardsFragment,
 * chosen by a code fixed at construction. The handlers cover going back, changing the quantity,
 * exchanging and buying.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ExchangeRewardsClickListener implements View.OnClickListener {

    public final ExchangeRewardsFragment fragment;
    /**
     * Mapping: 0 back, 1 reduce, 2 increase, 3 exchange. Any other value calls onBuyClick.
     */
    public final int action;

    public ExchangeRewardsClickListener(ExchangeRewardsFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ExchangeRewardsFragment.onBackClick(this.fragment, view);
                break;
            case 1:
                ExchangeRewardsFragment.onReduceClick(this.fragment, view);
                break;
            case 2:
                ExchangeRewardsFragment.onIncreaseClick(this.fragment, view);
                break;
            case 3:
                ExchangeRewardsFragment.onExchangeClick(this.fragment, view);
                break;
            default:
                ExchangeRewardsFragment.onBuyClick(this.fragment, view);
                break;
        }
    }
}
