/*
 * Routes a view click to one of six fragment callbacks picked by the integer given at
 * construction, and passes along the held fragment and the clicked view. One listener class serves
 * several fragment types, so the fragment is stored as their shared base type and cast in each
 * case.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public final class BaseSupportClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final BaseSupportFragment fragment;

    /**
     * The caller must pair each id with the matching fragment: 0 FiveGridFragment, 1
     * GroupInstanceMoveFragment, 2 LocalFileFragment, 3 NewPersonExperienceFragment, 4
     * PayResultFragment, and any other value RenewDeviceMainFragment. A mismatch throws
     * ClassCastException on click.
     */
    public BaseSupportClickListener(BaseSupportFragment baseSupportFragment, int i) {
        this.classId = i;
        this.fragment = baseSupportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                FiveGridFragment.onCreateView$lambda$1((FiveGridFragment) this.fragment, view);
                return;
            case 1:
                GroupInstanceMoveFragment.onCreateView$lambda$5((GroupInstanceMoveFragment) this.fragment, view);
                return;
            case 2:
                LocalFileFragment.callBack((LocalFileFragment) this.fragment, view);
                return;
            case 3:
                NewPersonExperienceFragment.onCreateView$lambda$0((NewPersonExperienceFragment) this.fragment, view);
                return;
            case 4:
                PayResultFragment.onViewCreated$lambda$1((PayResultFragment) this.fragment, view);
                return;
            default:
                RenewDeviceMainFragment.onCreateView$lambda$1((RenewDeviceMainFragment) this.fragment, view);
                return;
        }
    }
}
