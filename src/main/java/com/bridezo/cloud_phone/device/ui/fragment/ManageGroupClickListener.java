/*
 * Click dispatcher for the group-management fragment: action 0 goes back, 1 forwards to its move
 * listener, and all other values go to its add-group listener.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class ManageGroupClickListener implements View.OnClickListener {
    public final ManageGroupFragment fragment;
    public final int action;

    public ManageGroupClickListener(ManageGroupFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.goBack();
                break;
            case 1:
                // The listener is fetched from the fragment on each click, so a listener replaced
                // there takes effect without rebuilding this object.
                fragment.getOnMoveClick().onClick(view);
                break;
            default:
                fragment.getOnAddGroupClick().onClick(view);
                break;
        }
    }
}
