/*
 * Sends clicks on the cloud phone settings screen to static handlers on CloudPhoneSettingFragment,
 * chosen by an action code set when the listener is built. It handles three cases: back, opening
 * the together-action dialog, and the authorize-count handler.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class CloudPhoneSettingClickListener implements View.OnClickListener {




    public final CloudPhoneSettingFragment fragment;
    /**
     * Code 0 means back and 1 means the dialog. Every other value, for example 2 or -1, reaches
     * the authorize-count handler.
     */
    public final int action;

    /**
     * 构造
     * @param fragment 碎片
     * @param action 操作
     */
    public CloudPhoneSettingClickListener(
            CloudPhoneSettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }



    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CloudPhoneSettingFragment.onBackClick(fragment, view);
                break;
            case 1:
                CloudPhoneSettingFragment.showTogetherActionDialogClick(fragment, view);
                break;
            default:
                CloudPhoneSettingFragment.onAuthorizeCountClick(fragment, view);
                break;
        }
    }
}
