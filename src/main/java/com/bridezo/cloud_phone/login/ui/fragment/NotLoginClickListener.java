/*
 * Serves every click for NotLoginFragment through one listener class. The id fixed at construction
 * selects one of three initData handlers, and each receives the stored fragment and the clicked
 * view.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import android.view.View;

public final class NotLoginClickListener implements View.OnClickListener {
    public final int id;
    public final NotLoginFragment fragment;

    public NotLoginClickListener(NotLoginFragment notLoginFragment, int i) {
        this.id = i;
        this.fragment = notLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                NotLoginFragment.initData$lambda5(this.fragment, view);
                return;
            case 1:
                NotLoginFragment.initData$lambda6(this.fragment, view);
                return;
            default:
                // Reached by any id other than 0 or 1.
                NotLoginFragment.initData$lambda7(this.fragment, view);
                return;
        }
    }
}
