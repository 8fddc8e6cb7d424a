/*
 * Packs a fragment and an integer selector into one Runnable, so a single class can carry any of
 * eight deferred fragment actions. When run() executes, it uses the selector to pick a static
 * action, casts the stored BaseSupportFragment to the type that action expects, and calls it with
 * the fragment.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public final class FragmentSwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(). It must match the concrete type of fragment, because each
     * branch casts, and a mismatch throws ClassCastException only when run() executes.
     */
    public final int id;
    public final BaseSupportFragment fragment;

    public FragmentSwitchRunnable(BaseSupportFragment baseSupportFragment, int i) {
        this.id = i;
        this.fragment = baseSupportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                LocalFileFragment$initData$2$1.run((LocalFileFragment) this.fragment);
                return;
            case 1:
                BatchOperationFragment.onViewCreated$lambda0((BatchOperationFragment) this.fragment);
                return;
            case 2:
                BatchRenewFragment.onViewCreated$lambda1((BatchRenewFragment) this.fragment);
                return;
            case 3:
                CashDeskFragment.onViewCreated$lambda1((CashDeskFragment) this.fragment);
                return;
            case 4:
                ManageGroupFragment.onViewCreated$lambda0((ManageGroupFragment) this.fragment);
                return;
            case 5:
                NewBuyDeviceMainFragment.onViewCreated$lambda1((NewBuyDeviceMainFragment) this.fragment);
                return;
            case 6:
                RenewDeviceMainFragment.onViewCreated$lambda1((RenewDeviceMainFragment) this.fragment);
                return;
            // Any id outside 0 to 6, including negatives, ends up here, so an out-of-range id
            // still runs the UpGradationChildFragment action.
            default:
                UpGradationChildFragment.onViewCreated$lambda1((UpGradationChildFragment) this.fragment);
                return;
        }
    }
}
