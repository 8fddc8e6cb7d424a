/*
 * Runnable bound to one CloudPhoneFragment that, when executed, calls one of eight static routines
 * chosen by the id fixed at construction. The routines sit on the fragment class and on companion
 * classes such as CloudPhoneFragment$setObserver$5, and every one of them receives only the
 * fragment. No other data travels with the task.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class CloudPhoneTaskRunnable implements Runnable {
    public final int classId;
    public final CloudPhoneFragment fragment;

    public CloudPhoneTaskRunnable(CloudPhoneFragment cloudPhoneFragment, int i) {
        this.classId = i;
        this.fragment = cloudPhoneFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                CloudPhoneFragment$setObserver$5.startMultiCardPreview$lambda$62$lambda$60(this.fragment);
                return;
            case 1:
                CloudPhoneFragment.startMultiCardBgsPreview$lambda$46$lambda$44(this.fragment);
                return;
            case 2:
                CloudPhoneFragment.initData$lambda$25(this.fragment);
                return;
            case 3:
                CloudPhoneFragment.updateMultiScreenCover$lambda$40(this.fragment);
                return;
            case 4:
                CloudPhoneFragment.updateMultiScreenshot$lambda$42(this.fragment);
                return;
            case 5:
                CloudPhoneFragment$initRecyclerView$1.refreshMultiScreenShot$lambda$32$lambda$31(this.fragment);
                return;
            case 6:
                CloudPhoneFragment$initSwitchSortPopup$1.refreshSortPreview$lambda$17(this.fragment);
                return;
            // Id 7 and any value outside 0 to 6 reach
            // prepareMultiScreenPreview$lambda$13$lambda$11.
            default:
                CloudPhoneFragment$showGroupDialog$1.prepareMultiScreenPreview$lambda$13$lambda$11(this.fragment);
                return;
        }
    }
}
