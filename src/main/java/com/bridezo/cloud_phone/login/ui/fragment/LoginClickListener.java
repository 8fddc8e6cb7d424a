/*
 * Serves every click for LoginFragment through one listener class. The id fixed at construction
 * selects one of fifteen static handlers, and onClick passes that handler the stored fragment and
 * the clicked view.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it is the only input that decides which handler a click reaches.
     */
    public final int id;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.id = i;
        this.fragment = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For ids 0 to 13, the handler suffix is id plus 10; for example, id 3 calls lambda13. Any
        // other id, such as 14, 20 or -1, falls to lambda24.
        switch (this.id) {
            case 0:
                LoginFragment.onCreateView$lambda10(this.fragment, view);
                return;
            case 1:
                LoginFragment.onCreateView$lambda11(this.fragment, view);
                return;
            case 2:
                LoginFragment.onCreateView$lambda12(this.fragment, view);
                return;
            case 3:
                LoginFragment.onCreateView$lambda13(this.fragment, view);
                return;
            case 4:
                LoginFragment.onCreateView$lambda14(this.fragment, view);
                return;
            case 5:
                LoginFragment.onCreateView$lambda15(this.fragment, view);
                return;
            case 6:
                LoginFragment.onCreateView$lambda16(this.fragment, view);
                return;
            case 7:
                LoginFragment.onCreateView$lambda17(this.fragment, view);
                return;
            case 8:
                LoginFragment.onCreateView$lambda18(this.fragment, view);
                return;
            case 9:
                LoginFragment.onCreateView$lambda19(this.fragment, view);
                return;
            case 10:
                LoginFragment.onCreateView$lambda20(this.fragment, view);
                return;
            case 11:
                LoginFragment.onCreateView$lambda21(this.fragment, view);
                return;
            case 12:
                LoginFragment.onCreateView$lambda22(this.fragment, view);
                return;
            case 13:
                LoginFragment.onCreateView$lambda23(this.fragment, view);
                return;
            default:
                LoginFragment.onCreateView$lambda24(this.fragment, view);
                return;
        }
    }
}
