/*
 * Click listener for LocalAppFragment views that forwards the fragment and the clicked view to one
 * of six initData handlers, chosen by the id fixed at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class LocalAppClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final LocalAppFragment fragment;

    public LocalAppClickListener(LocalAppFragment localAppFragment, int i) {
        this.classId = i;
        this.fragment = localAppFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 map in order to handlers $13 through $17, and every other id maps to $19, so
        // $18 is never reached from here.
        switch (this.classId) {
            case 0:
                LocalAppFragment.initData$lambda$13(this.fragment, view);
                return;
            case 1:
                LocalAppFragment.initData$lambda$14(this.fragment, view);
                return;
            case 2:
                LocalAppFragment.initData$lambda$15(this.fragment, view);
                return;
            case 3:
                LocalAppFragment.initData$lambda$16(this.fragment, view);
                return;
            case 4:
                LocalAppFragment.initData$lambda$17(this.fragment, view);
                return;
            default:
                LocalAppFragment.initData$lambda$19(this.fragment, view);
                return;
        }
    }
}
