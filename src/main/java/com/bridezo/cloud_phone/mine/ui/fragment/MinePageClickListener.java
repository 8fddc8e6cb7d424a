/*
 * Handles back-button clicks for six different fragments through one listener class. The stored
 * BaseSupportFragment is cast to the concrete fragment type that the action code selects, and that
 * fragment's static onBackClick is called.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public final class MinePageClickListener implements View.OnClickListener {

    public final BaseSupportFragment fragment;
    /**
     * Mapping: 0 BuyRecord, 1 LoginDeviceManage, 2 MessageCenter, 3 PromotionHandbook, 4
     * PromotionRegisterUser. Any other value means PromotionRule, so code and fragment type must
     * match or the cast fails.
     */
    public final int action;

    public MinePageClickListener(BaseSupportFragment baseFragment, int n) {
        this.action = n;
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                BuyRecordFragment.onBackClick((BuyRecordFragment) this.fragment, view);
                break;
            case 1:
                LoginDeviceManageFragment.onBackClick((LoginDeviceManageFragment) this.fragment, view);
                break;
            case 2:
                MessageCenterFragment.onBackClick((MessageCenterFragment) this.fragment, view);
                break;
            case 3:
                PromotionHandbookFragment.onBackClick((PromotionHandbookFragment) this.fragment, view);
                break;
            case 4:
                PromotionRegisterUserFragment.onBackClick((PromotionRegisterUserFragment) this.fragment, view);
                break;
            // Reached by every code outside 0 to 4, so a wrong code with a
            // non-PromotionRuleFragment throws ClassCastException.
            default:
                PromotionRuleFragment.onBackClick((PromotionRuleFragment) this.fragment, view);
                break;
        }
    }
}
