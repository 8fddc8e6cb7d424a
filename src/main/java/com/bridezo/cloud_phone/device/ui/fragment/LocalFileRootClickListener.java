/*
 * Maps clicks on the local-file root screen to a back handler or to opening the transfer list,
 * picked by the action given at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class LocalFileRootClickListener implements View.OnClickListener {
    public final LocalFileRootFragment fragment;
    public final int action;

    public LocalFileRootClickListener(LocalFileRootFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only 0 goes back; every other action opens the transfer list.
        switch (action) {
            case 0:
                LocalFileRootFragment.handleBack(fragment, view);
                break;
            default:
                LocalFileRootFragment.openTransferList(fragment, view);
                break;
        }
    }
}
