/*
 * Relays a RadioGroup selection change, with the group and the newly checked button id, to a
 * static handler on one of three fragment classes, picked by the id given at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.widget.RadioGroup;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public final class FragmentRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int classId;
    public final BaseSupportFragment fragment;

    /**
     * Id 0 needs a CashDeskFragment, 1 a ChooseFiveGridFragment and any other value an
     * UpGradationChildFragment, because each case casts the held fragment to that type.
     */
    public FragmentRadioListener(BaseSupportFragment baseSupportFragment, int i) {
        this.classId = i;
        this.fragment = baseSupportFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.classId) {
            case 0:
                CashDeskFragment.mPlay$lambda$12((CashDeskFragment) this.fragment, radioGroup, i);
                return;
            case 1:
                ChooseFiveGridFragment.onCreateView$lambda$1((ChooseFiveGridFragment) this.fragment, radioGroup, i);
                return;
            default:
                UpGradationChildFragment.initRadioButtonStyle$lambda$0((UpGradationChildFragment) this.fragment, radioGroup, i);
                return;
        }
    }
}
