/*
 * Sends a view click to one of three static AccountManageFragment handlers chosen by the which
 * code, passing the stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class AccountManageClickHandler implements View.OnClickListener {
    public final AccountManageFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    /**
     * Unlike the other click handlers here, this constructor takes the code first and the fragment
     * second.
     */
    public AccountManageClickHandler(int i, AccountManageFragment accountManageFragment) {
        this.which = i;
        this.fragment = accountManageFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onBackClick and 1 calls onAddAccountClick; every other value, for example 2 or
        // 5, reaches onTestLoginClick.
        switch (this.which) {
            case 0:
                AccountManageFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                AccountManageFragment.onAddAccountClick(this.fragment, view);
                return;
            default:
                AccountManageFragment.onTestLoginClick(this.fragment, view);
                return;
        }
    }
}
