/*
 * Task that, when run, calls one of three static routines with the stored
 * BuyCustomPackageFragment, and the id fixed at construction picks the routine. It implements
 * Runnable, so it can be posted to a handler or thread, and the routine then runs on whatever
 * thread executes it. Id 0 and id 1 reach routines on companion classes, and any other id reaches
 * runPayTask$lambda$26.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class BuyCustomPackageRunnable implements Runnable {
    public final int classId;
    public final BuyCustomPackageFragment fragment;

    public BuyCustomPackageRunnable(BuyCustomPackageFragment buyCustomPackageFragment, int i) {
        this.classId = i;
        this.fragment = buyCustomPackageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                BuyCustomPackageFragment$initInstalledApp$1.showEmptyLocalState$lambda$16$lambda$14(this.fragment);
                return;
            case 1:
                BuyCustomPackageFragment$onSupportVisible$1.selectActivityPackage$lambda$6(this.fragment);
                return;
            default:
                BuyCustomPackageFragment.runPayTask$lambda$26(this.fragment);
                return;
        }
    }
}
