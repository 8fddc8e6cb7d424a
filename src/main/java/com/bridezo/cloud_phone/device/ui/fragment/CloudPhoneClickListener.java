/*
 * Routes clicks on CloudPhoneFragment views to sixteen static initListener handlers, picking one
 * by the id fixed at construction and passing the fragment and the clicked view. Ids 0 to 14 each
 * have their own case, and every other value falls to the default. The case numbers do not follow
 * the handler suffixes, so read the mapping from the switch rather than inferring it; for example,
 * id 7 runs initListener$lambda$8 and id 10 runs initListener$lambda$5.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class CloudPhoneClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final CloudPhoneFragment fragment;

    /**
     * The fragment reference is held for as long as this listener stays attached to a view.
     */
    public CloudPhoneClickListener(CloudPhoneFragment cloudPhoneFragment, int i) {
        this.classId = i;
        this.fragment = cloudPhoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                CloudPhoneFragment.initListener$lambda$28(this.fragment, view);
                return;
            case 1:
                CloudPhoneFragment.initListener$lambda$26(this.fragment, view);
                return;
            case 2:
                CloudPhoneFragment.initListener$lambda$30(this.fragment, view);
                return;
            case 3:
                CloudPhoneFragment.initListener$lambda$31(this.fragment, view);
                return;
            case 4:
                CloudPhoneFragment.initListener$lambda$32(this.fragment, view);
                return;
            case 5:
                CloudPhoneFragment.initListener$lambda$17(this.fragment, view);
                return;
            case 6:
                CloudPhoneFragment.initListener$lambda$15(this.fragment, view);
                return;
            case 7:
                CloudPhoneFragment.initListener$lambda$8(this.fragment, view);
                return;
            case 8:
                CloudPhoneFragment.initListener$lambda$20(this.fragment, view);
                return;
            case 9:
                CloudPhoneFragment.initListener$lambda$21(this.fragment, view);
                return;
            case 10:
                CloudPhoneFragment.initListener$lambda$5(this.fragment, view);
                return;
            case 11:
                CloudPhoneFragment.initListener$lambda$23(this.fragment, view);
                return;
            case 12:
                CloudPhoneFragment.initListener$lambda$24(this.fragment, view);
                return;
            case 13:
                CloudPhoneFragment.initListener$lambda$13(this.fragment, view);
                return;
            case 14:
                CloudPhoneFragment.initListener$lambda$16(this.fragment, view);
                return;
            // Id 15, id 20 and id -1 all run initListener$lambda$27.
            default:
                CloudPhoneFragment.initListener$lambda$27(this.fragment, view);
                return;
        }
    }
}
