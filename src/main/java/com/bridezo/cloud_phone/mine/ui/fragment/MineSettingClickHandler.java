/*
 * Routes a click on the settings screen to one of seven static MineSettingFragment handlers,
 * chosen by the which code given at construction. The stored fragment and the clicked view are
 * passed to each handler.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class MineSettingClickHandler implements View.OnClickListener {
    public final MineSettingFragment fragment;
    // Selects which click action of the fragment this listener runs.
    public final int which;

    public MineSettingClickHandler(MineSettingFragment mineSettingFragment, int i) {
        this.which = i;
        this.fragment = mineSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 5 call onBackClick, openMineInfo, openAboutUs, confirmLogout,
        // onCheckUpdateClick and openUpdatePassword in that order. Any other value, such as 6 or
        // 10, calls openAccountManage, so a new action needs its own case before the default.
        switch (which) {
            case 0:
                MineSettingFragment.onBackClick(fragment, view);
                return;
            case 1:
                MineSettingFragment.openMineInfo(fragment, view);
                return;
            case 2:
                MineSettingFragment.openAboutUs(fragment, view);
                return;
            case 3:
                MineSettingFragment.confirmLogout(fragment, view);
                return;
            case 4:
                MineSettingFragment.onCheckUpdateClick(fragment, view);
                return;
            case 5:
                MineSettingFragment.openUpdatePassword(fragment, view);
                return;
            default:
                MineSettingFragment.openAccountManage(fragment, view);
                return;
        }
    }
}
