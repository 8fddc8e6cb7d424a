/*
 * One listener class shared by MineFragment's clickable entries: each instance holds one action id
 * and, on click, passes the fragment and view to the matching static MineFragment handler. Ids 0
 * to 16 have their own cases, which gives eighteen handlers in all counting the default.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class MineClickListener implements View.OnClickListener {
    /**
     * Fixed per instance and selects the handler; for example 9 calls onBuyRecordClick and 12
     * calls onCouponClick.
     */
    public final int actionId;
    /**
     * Passed to every handler as its first argument, together with the clicked view.
     */
    public final MineFragment fragment;

    public MineClickListener(MineFragment mineFragment, int i) {
        this.actionId = i;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                MineFragment.onDeviceProxyClick(this.fragment, view);
                return;
            case 1:
                MineFragment.onCopyUserIdClick(this.fragment, view);
                return;
            case 2:
                MineFragment.onSettingClick(this.fragment, view);
                return;
            case 3:
                MineFragment.onMineInfoClick(this.fragment, view);
                return;
            case 4:
                MineFragment.onCustomerServiceClick(this.fragment, view);
                return;
            case 5:
                MineFragment.onJoinQQGroupClick(this.fragment, view);
                return;
            case 6:
                MineFragment.onPhoneSettingClick(this.fragment, view);
                return;
            case 7:
                MineFragment.onMessageCenterClick(this.fragment, view);
                return;
            case 8:
                MineFragment.onInviteClick(this.fragment, view);
                return;
            case 9:
                MineFragment.onBuyRecordClick(this.fragment, view);
                return;
            case 10:
                MineFragment.onActivationClick(this.fragment, view);
                return;
            case 11:
                MineFragment.onEmPowerClick(this.fragment, view);
                return;
            case 12:
                MineFragment.onCouponClick(this.fragment, view);
                return;
            case 13:
                MineFragment.onRedeemClick(this.fragment, view);
                return;
            case 14:
                MineFragment.onCpsClick(this.fragment, view);
                return;
            case 15:
                MineFragment.onPromotionClick(this.fragment, view);
                return;
            case 16:
                MineFragment.onGroupBuyingClick(this.fragment, view);
                return;
            // The default covers id 17 and every id outside 0 to 16, so an unexpected id calls
            // onDeviceTransferClick instead of doing nothing.
            default:
                MineFragment.onDeviceTransferClick(this.fragment, view);
                return;
        }
    }
}
