/*
 * Serves every click for BindMobileFragment through one listener class. The id fixed at
 * construction picks which of three static handlers onClick calls, and each handler receives the
 * stored fragment and the clicked view.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import android.view.View;

public final class BindMobileClickListener implements View.OnClickListener {
    public final int id;
    public final BindMobileFragment fragment;

    public BindMobileClickListener(BindMobileFragment bindMobileFragment, int i) {
        this.id = i;
        this.fragment = bindMobileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BindMobileFragment.initListener$lambda0(this.fragment, view);
                return;
            case 1:
                BindMobileFragment.initListener$lambda1(this.fragment, view);
                return;
            default:
                // Any id other than 0 or 1 reaches this handler, including negative and larger
                // values.
                BindMobileFragment.initListener$lambda2(this.fragment, view);
                return;
        }
    }
}
