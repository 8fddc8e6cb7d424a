/*
 * Runnable that, when run, either calls goBackFromFragment on ExchangeRewardsFragment$initData$8
 * (code 0) or calls ExchangeRewardsFragment.adjustTitleMargin (any other code).
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public final class ExchangeRewardsRunnable implements Runnable {

    public final ExchangeRewardsFragment fragment;
    /**
     * Only 0 leads back. All other codes adjust the title margin.
     */
    public final int action;

    public ExchangeRewardsRunnable(ExchangeRewardsFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ExchangeRewardsFragment$initData$8.goBackFromFragment(this.fragment);
                break;
            default:
                ExchangeRewardsFragment.adjustTitleMargin(this.fragment);
                break;
        }
    }
}
