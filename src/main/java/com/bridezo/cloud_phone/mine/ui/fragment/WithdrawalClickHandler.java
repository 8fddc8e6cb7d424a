/*
 * Routes a click on the withdrawal screen to one of seven static WithdrawalFragment handlers,
 * chosen by the which code given at construction. Each handler gets the stored fragment and the
 * clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class WithdrawalClickHandler implements View.OnClickListener {
    public final WithdrawalFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public WithdrawalClickHandler(WithdrawalFragment withdrawalFragment, int i) {
        this.which = i;
        this.fragment = withdrawalFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 call onBackClick, onAlipayBindClick, onWechatBindClick, showCashOutRules
        // and onWithdrawClick. Code 5 calls selectAlipayWay, and any other value, such as 6 or -1,
        // calls selectWechatWay.
        switch (which) {
            case 0:
                WithdrawalFragment.onBackClick(fragment, view);
                return;
            case 1:
                WithdrawalFragment.onAlipayBindClick(fragment, view);
                return;
            case 2:
                WithdrawalFragment.onWechatBindClick(fragment, view);
                return;
            case 3:
                WithdrawalFragment.showCashOutRules(fragment, view);
                return;
            case 4:
                WithdrawalFragment.onWithdrawClick(fragment, view);
                return;
            case 5:
                WithdrawalFragment.selectAlipayWay(fragment, view);
                return;
            default:
                WithdrawalFragment.selectWechatWay(fragment, view);
                return;
        }
    }
}
