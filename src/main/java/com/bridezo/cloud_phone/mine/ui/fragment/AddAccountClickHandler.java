/*
 * Routes each click on the add-account screen to one of ten static AddAccountFragment handlers,
 * chosen by the which code set at construction. Every handler receives the stored fragment and the
 * clicked view, so one listener class serves all of the screen's buttons.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class AddAccountClickHandler implements View.OnClickListener {
    public final AddAccountFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public AddAccountClickHandler(AddAccountFragment addAccountFragment, int i) {
        this.which = i;
        this.fragment = addAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 8 call onBackClick, togglePhoneHistoryPopup, onLoginClick, onGetCodeClick,
        // onWechatLoginClick, onQqLoginClick, toggleAgreement, clearPhoneInput and
        // togglePasswordVisibility in that order. Any value outside 0 to 8, such as 9 or -1, calls
        // toggleLoginWay.
        switch (which) {
            case 0:
                AddAccountFragment.onBackClick(fragment, view);
                return;
            case 1:
                AddAccountFragment.togglePhoneHistoryPopup(fragment, view);
                return;
            case 2:
                AddAccountFragment.onLoginClick(fragment, view);
                return;
            case 3:
                AddAccountFragment.onGetCodeClick(fragment, view);
                return;
            case 4:
                AddAccountFragment.onWechatLoginClick(fragment, view);
                return;
            case 5:
                AddAccountFragment.onQqLoginClick(fragment, view);
                return;
            case 6:
                AddAccountFragment.toggleAgreement(fragment, view);
                return;
            case 7:
                AddAccountFragment.clearPhoneInput(fragment, view);
                return;
            case 8:
                AddAccountFragment.togglePasswordVisibility(fragment, view);
                return;
            default:
                AddAccountFragment.toggleLoginWay(fragment, view);
                return;
        }
    }
}
