/*
 * Serves every click for SetPasswordFragment through one listener class. The id fixed at
 * construction picks one of four static handlers, and onClick passes that handler the stored
 * fragment and the clicked view.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import android.view.View;

public final class SetPasswordClickListener implements View.OnClickListener {
    public final int id;
    public final SetPasswordFragment fragment;

    public SetPasswordClickListener(SetPasswordFragment setPasswordFragment, int i) {
        this.id = i;
        this.fragment = setPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler suffix is id plus 5 for ids 0 to 2; for example, id 1 calls lambda6. Any
        // other id calls lambda8.
        switch (this.id) {
            case 0:
                SetPasswordFragment.initListener$lambda5(this.fragment, view);
                return;
            case 1:
                SetPasswordFragment.initListener$lambda6(this.fragment, view);
                return;
            case 2:
                SetPasswordFragment.initListener$lambda7(this.fragment, view);
                return;
            default:
                SetPasswordFragment.initListener$lambda8(this.fragment, view);
                return;
        }
    }
}
