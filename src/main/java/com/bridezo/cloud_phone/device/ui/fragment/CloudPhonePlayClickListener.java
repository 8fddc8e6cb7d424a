/*
 * Click listener for CloudPhonePlayFragment that forwards each click to one of five initView
 * handlers, selected by the id given at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class CloudPhonePlayClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final CloudPhonePlayFragment fragment;

    public CloudPhonePlayClickListener(CloudPhonePlayFragment cloudPhonePlayFragment, int i) {
        this.classId = i;
        this.fragment = cloudPhonePlayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 runs initView$lambda$4, 1 runs initView$lambda$0, 2 runs initView$lambda$6, 3 runs
        // initView$lambda$8, and any other id runs initView$lambda$5, so the id does not equal the
        // handler suffix.
        switch (this.classId) {
            case 0:
                CloudPhonePlayFragment.initView$lambda$4(this.fragment, view);
                return;
            case 1:
                CloudPhonePlayFragment.initView$lambda$0(this.fragment, view);
                return;
            case 2:
                CloudPhonePlayFragment.initView$lambda$6(this.fragment, view);
                return;
            case 3:
                CloudPhonePlayFragment.initView$lambda$8(this.fragment, view);
                return;
            default:
                CloudPhonePlayFragment.initView$lambda$5(this.fragment, view);
                return;
        }
    }
}
