/*
 * Click listener for InviteFriendFragment that forwards the view to one of two static handlers,
 * chosen by the action id given at construction.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class InviteFriendClickListener implements View.OnClickListener {
    public final int actionId;
    public final InviteFriendFragment fragment;

    public InviteFriendClickListener(InviteFriendFragment inviteFriendFragment, int i) {
        this.actionId = i;
        this.fragment = inviteFriendFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls onBackClick; any nonzero id, negatives included, calls onExchangeClick.
        if (this.actionId != 0) {
            InviteFriendFragment.onExchangeClick(this.fragment, view);
        } else {
            InviteFriendFragment.onBackClick(this.fragment, view);
        }
    }
}
