/*
 * Routes each click on the proxy-center screen to one of eight static ProxyCenterFragment
 * handlers, chosen by the which code set at construction. Every handler receives the stored
 * fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ProxyCenterClickHandler implements View.OnClickListener {
    public final ProxyCenterFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public ProxyCenterClickHandler(ProxyCenterFragment proxyCenterFragment, int i) {
        this.which = i;
        this.fragment = proxyCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 6 call onBackClicked, onPromotionNoticeClicked, onEstimateTipClicked,
        // onCashOutClicked, onRegisterUserClicked, onPromotionCenterClicked and onShareClicked in
        // that order. Any value outside 0 to 6, such as 7 or -1, calls onChannelCashOutClicked, so
        // the two cash-out actions are reached through different codes.
        switch (which) {
            case 0:
                ProxyCenterFragment.onBackClicked(fragment, view);
                return;
            case 1:
                ProxyCenterFragment.onPromotionNoticeClicked(fragment, view);
                return;
            case 2:
                ProxyCenterFragment.onEstimateTipClicked(fragment, view);
                return;
            case 3:
                ProxyCenterFragment.onCashOutClicked(fragment, view);
                return;
            case 4:
                ProxyCenterFragment.onRegisterUserClicked(fragment, view);
                return;
            case 5:
                ProxyCenterFragment.onPromotionCenterClicked(fragment, view);
                return;
            case 6:
                ProxyCenterFragment.onShareClicked(fragment, view);
                return;
            default:
                ProxyCenterFragment.onChannelCashOutClicked(fragment, view);
                return;
        }
    }
}
