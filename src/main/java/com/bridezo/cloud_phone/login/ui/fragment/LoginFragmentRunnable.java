/*
 * Defers one of two fragment actions behind a Runnable. Id 0 casts the stored fragment to
 * LoginFragment; any other id casts it to NotLoginFragment, so the id and the fragment's real type
 * must agree, or run() throws ClassCastException.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public final class LoginFragmentRunnable implements Runnable {
    public final int id;
    public final BaseSupportFragment fragment;

    public LoginFragmentRunnable(BaseSupportFragment baseSupportFragment, int i) {
        this.id = i;
        this.fragment = baseSupportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                LoginFragment.initView$lambda4((LoginFragment) this.fragment);
                return;
            default:
                NotLoginFragment.adjustThemeSwitchCard$lambda0((NotLoginFragment) this.fragment);
                return;
        }
    }
}
