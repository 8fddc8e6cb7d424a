/*
 * Click listener that hands its BuyCustomPackageFragment and the clicked view to one of three
 * static handlers, selected by the id given at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class BuyCustomPackageClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final BuyCustomPackageFragment fragment;

    public BuyCustomPackageClickListener(BuyCustomPackageFragment buyCustomPackageFragment, int i) {
        this.classId = i;
        this.fragment = buyCustomPackageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                BuyCustomPackageFragment.initInstalledApp$lambda$11$lambda$9(this.fragment, view);
                return;
            case 1:
                BuyCustomPackageFragment.initInstalledApp$lambda$11$lambda$10(this.fragment, view);
                return;
            // Any id besides 0 and 1 ends here and runs onSupportVisible$lambda$4, so an
            // unexpected id still makes a call rather than being ignored.
            default:
                BuyCustomPackageFragment.onSupportVisible$lambda$4(this.fragment, view);
                return;
        }
    }
}
