/*
 * Runnable that, when run, calls one of three static helpers picked by a code set at construction.
 * Codes 0 and 1 call initCheckListenerOnLoad and hideLoading on
 * CloudPhoneSettingFragment$initData$17. Any other code calls
 * CloudPhoneSettingFragment.postInitCheckListener.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public final class CloudPhoneSettingRunnable implements Runnable {

    public final CloudPhoneSettingFragment fragment;
    /**
     * Fixed at construction. Codes other than 0 and 1 all fall through to postInitCheckListener.
     */
    public final int action;

    public CloudPhoneSettingRunnable(CloudPhoneSettingFragment cloudPhoneSettingFragment, int n) {
        this.action = n;
        this.fragment = cloudPhoneSettingFragment;
    }

    @Override
    public final void run() {
        switch (this.action){
            case 0:
                CloudPhoneSettingFragment$initData$17.initCheckListenerOnLoad(this.fragment);
                break;
            case 1:
                CloudPhoneSettingFragment$initData$17.hideLoading(this.fragment);
                break;
            default:
                CloudPhoneSettingFragment.postInitCheckListener(this.fragment);
                break;
        }
    }
}
