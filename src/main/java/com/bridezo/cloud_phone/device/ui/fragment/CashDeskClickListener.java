/*
 * Dispatches clicks from CashDeskFragment views to one of four static handlers, picked by the id
 * fixed at construction, and passes the fragment and the clicked view.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class CashDeskClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final CashDeskFragment fragment;

    public CashDeskClickListener(CashDeskFragment cashDeskFragment, int i) {
        this.classId = i;
        this.fragment = cashDeskFragment;
    }

    /**
     * Keeps no state between clicks, so repeated clicks call the same handler each time.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                CashDeskFragment.mPlay$lambda$11(this.fragment, view);
                return;
            case 1:
                CashDeskFragment.initData$lambda$1(this.fragment, view);
                return;
            case 2:
                CashDeskFragment.showPendingMealDialog$lambda$16(this.fragment, view);
                return;
            // Ids 3 and above, and negative ids, all reach showPolicyList$lambda$5.
            default:
                CashDeskFragment.showPolicyList$lambda$5(this.fragment, view);
                return;
        }
    }
}
