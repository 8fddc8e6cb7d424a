/*
 * Serves every click for FindPasswordFragment through one listener class. The id fixed at
 * construction picks one of five static handlers, and onClick passes that handler the stored
 * fragment and the clicked view.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import android.view.View;

public final class FindPasswordClickListener implements View.OnClickListener {
    /**
     * Fixed for this listener's lifetime, so each clicked view needs its own instance built with
     * the right id.
     */
    public final int id;
    public final FindPasswordFragment fragment;

    public FindPasswordClickListener(FindPasswordFragment findPasswordFragment, int i) {
        this.id = i;
        this.fragment = findPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                FindPasswordFragment.initListener$lambda0(this.fragment, view);
                return;
            case 1:
                FindPasswordFragment.initListener$lambda1(this.fragment, view);
                return;
            case 2:
                FindPasswordFragment.initListener$lambda2(this.fragment, view);
                return;
            case 3:
                // The handler suffixes jump here: id 3 calls lambda7 and the default calls
                // lambda8, so ids and suffixes do not line up when adding a case.
                FindPasswordFragment.initListener$lambda7(this.fragment, view);
                return;
            default:
                FindPasswordFragment.initListener$lambda8(this.fragment, view);
                return;
        }
    }
}
