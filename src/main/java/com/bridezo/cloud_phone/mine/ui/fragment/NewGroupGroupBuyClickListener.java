/*
 * Click listener bound to one NewGroup and a GroupBuy51Fragment; on click it passes the group, the
 * fragment and the view to one of three static GroupBuy51Fragment handlers.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.view.View;

import com.bridezo.cloud_phone.mine.NewGroup;

public final class NewGroupGroupBuyClickListener implements View.OnClickListener {
    /**
     * Chosen at construction: 0 calls onMineGroupInviteClick, 1 calls onMineGroupClick, and any
     * other value calls onMineGroupBuyClick.
     */
    public final int actionId;
    /**
     * Handed to every handler as its first argument, before the fragment.
     */
    public final NewGroup group;
    public final GroupBuy51Fragment fragment;

    public NewGroupGroupBuyClickListener(NewGroup newGroup, GroupBuy51Fragment groupBuy51Fragment, int i) {
        this.actionId = i;
        this.group = newGroup;
        this.fragment = groupBuy51Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                GroupBuy51Fragment.onMineGroupInviteClick(this.group, this.fragment, view);
                return;
            case 1:
                GroupBuy51Fragment.onMineGroupClick(this.group, this.fragment, view);
                return;
            default:
                GroupBuy51Fragment.onMineGroupBuyClick(this.group, this.fragment, view);
                return;
        }
    }

    // Always dispatches to the buy branch.
    public NewGroupGroupBuyClickListener(GroupBuy51Fragment groupBuy51Fragment, NewGroup newGroup) {
        // The value 2 matches no explicit case, which is what routes clicks to the default; this
        // constructor takes the fragment first, unlike the three-argument one.
        this.actionId = 2;
        this.fragment = groupBuy51Fragment;
        this.group = newGroup;
    }
}
