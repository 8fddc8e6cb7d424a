/*
 * Runnable bound to a GroupInstanceMoveFragment that runs goBackAction$lambda$26 on
 * GroupInstanceMoveFragment$initData$4 when its id is 0, and initToolbar$lambda$6 for any other
 * id, passing only the fragment.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public final class GroupInstanceMoveRunnable implements Runnable {
    public final int classId;
    public final GroupInstanceMoveFragment fragment;

    public GroupInstanceMoveRunnable(GroupInstanceMoveFragment groupInstanceMoveFragment, int i) {
        this.classId = i;
        this.fragment = groupInstanceMoveFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                GroupInstanceMoveFragment$initData$4.goBackAction$lambda$26(this.fragment);
                return;
            default:
                GroupInstanceMoveFragment.initToolbar$lambda$6(this.fragment);
                return;
        }
    }
}
