/*
 * Click listener for ManageProxyFragment that forwards each click to one static handler selected
 * by the action id bound at construction. Ids 0 to 5 map to back, the host, port, username and
 * password clear handlers, and confirm, in that order.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class ManageProxyClickListener implements View.OnClickListener {
    public final int actionId;
    public final ManageProxyFragment fragment;

    public ManageProxyClickListener(ManageProxyFragment manageProxyFragment, int i) {
        this.actionId = i;
        this.fragment = manageProxyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ManageProxyFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                ManageProxyFragment.clearHost(this.fragment, view);
                return;
            case 2:
                ManageProxyFragment.clearPort(this.fragment, view);
                return;
            case 3:
                ManageProxyFragment.clearUsername(this.fragment, view);
                return;
            case 4:
                ManageProxyFragment.clearPwd(this.fragment, view);
                return;
            case 5:
                ManageProxyFragment.onConfirmClick(this.fragment, view);
                return;
            // Id 6 and any id outside 0 to 5, negatives included, reach onDisconnectClick, so a
            // new action needs its own case placed before this default.
            default:
                ManageProxyFragment.onDisconnectClick(this.fragment, view);
                return;
        }
    }
}
