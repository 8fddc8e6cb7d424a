/*
 * Routes a view click to one of three static GroupBuy51Fragment handlers, picked by the action id
 * fixed when the listener is built.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

public final class GroupBuy51ClickListener implements View.OnClickListener {
    public final int actionId;
    public final GroupBuy51Fragment fragment;

    public GroupBuy51ClickListener(GroupBuy51Fragment groupBuy51Fragment, int i) {
        this.actionId = i;
        this.fragment = groupBuy51Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls onBackClick and id 1 calls onNotHaveGroupClick.
        switch (this.actionId) {
            case 0:
                GroupBuy51Fragment.onBackClick(this.fragment, view);
                return;
            case 1:
                GroupBuy51Fragment.onNotHaveGroupClick(this.fragment, view);
                return;
            // Any other id, for example 2 or -1, falls through to onRuleClick.
            default:
                GroupBuy51Fragment.onRuleClick(this.fragment, view);
                return;
        }
    }
}
