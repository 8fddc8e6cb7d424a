/*
 * Runnable that calls onHiddenChanged$lambda$13$lambda$12 with its CloudPhonePlayFragment when the
 * id is 0, and onHiddenChanged$lambda$13 for any other id. It holds no other state, so running it
 * twice repeats the same call.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class CloudPhonePlayRunnable implements Runnable {
    public final int classId;
    public final CloudPhonePlayFragment fragment;

    public CloudPhonePlayRunnable(CloudPhonePlayFragment cloudPhonePlayFragment, int i) {
        this.classId = i;
        this.fragment = cloudPhonePlayFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                CloudPhonePlayFragment.onHiddenChanged$lambda$13$lambda$12(this.fragment);
                return;
            default:
                CloudPhonePlayFragment.onHiddenChanged$lambda$13(this.fragment);
                return;
        }
    }
}
