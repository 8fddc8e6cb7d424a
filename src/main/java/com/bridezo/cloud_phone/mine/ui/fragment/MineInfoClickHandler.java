/*
 * Turns a click on the personal-info screen into one of six static MineInfoFragment handlers,
 * chosen by the which code fixed at construction. Each handler gets the stored fragment and the
 * clicked view.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class MineInfoClickHandler implements View.OnClickListener {
    public final MineInfoFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public MineInfoClickHandler(MineInfoFragment mineInfoFragment, int i) {
        this.which = i;
        this.fragment = mineInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 call onCameraOptionClick and onGalleryOptionClick, 2 calls onBackClick, and 3
        // and 4 call onAvatarClick and onNickNameClick. Any other value, such as 5 or -1, reaches
        // onLoginDeviceManageClick.
        switch (which) {
            case 0:
                MineInfoFragment.onCameraOptionClick(fragment, view);
                return;
            case 1:
                MineInfoFragment.onGalleryOptionClick(fragment, view);
                return;
            case 2:
                MineInfoFragment.onBackClick(fragment, view);
                return;
            case 3:
                MineInfoFragment.onAvatarClick(fragment, view);
                return;
            case 4:
                MineInfoFragment.onNickNameClick(fragment, view);
                return;
            default:
                MineInfoFragment.onLoginDeviceManageClick(fragment, view);
                return;
        }
    }
}
