/*
 * Runnable that, when run, calls one of two static dialog openers for a GroupBuy51Fragment, chosen
 * by the action id given at construction.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public final class GroupBuyBuyDialogRunnable implements Runnable {
    public final int actionId;
    public final GroupBuy51Fragment fragment;

    public GroupBuyBuyDialogRunnable(GroupBuy51Fragment groupBuy51Fragment, int i) {
        this.actionId = i;
        this.fragment = groupBuy51Fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                GroupBuy51Fragment$initBuyDialog$1.openRenewDeviceDialog(this.fragment);
                return;
            // Id 0 calls openRenewDeviceDialog above, and every other id calls
            // openChoosePackageDialog.
            default:
                GroupBuy51Fragment$initBuyDialog$1.openChoosePackageDialog(this.fragment);
                return;
        }
    }
}
