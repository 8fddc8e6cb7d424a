/*
 * Forwards clicks from FiveGridSyncFragment views to one of six onCreateView handlers on the
 * fragment class, chosen by the id supplied at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class FiveGridSyncClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final FiveGridSyncFragment fragment;

    public FiveGridSyncClickListener(FiveGridSyncFragment fiveGridSyncFragment, int i) {
        this.classId = i;
        this.fragment = fiveGridSyncFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 map in order to handlers $3, $5, $6, $7 and $8, and every other id maps to
        // $9. No case here reaches a handler numbered $4.
        switch (this.classId) {
            case 0:
                FiveGridSyncFragment.onCreateView$lambda$3(this.fragment, view);
                return;
            case 1:
                FiveGridSyncFragment.onCreateView$lambda$5(this.fragment, view);
                return;
            case 2:
                FiveGridSyncFragment.onCreateView$lambda$6(this.fragment, view);
                return;
            case 3:
                FiveGridSyncFragment.onCreateView$lambda$7(this.fragment, view);
                return;
            case 4:
                FiveGridSyncFragment.onCreateView$lambda$8(this.fragment, view);
                return;
            default:
                FiveGridSyncFragment.onCreateView$lambda$9(this.fragment, view);
                return;
        }
    }
}
