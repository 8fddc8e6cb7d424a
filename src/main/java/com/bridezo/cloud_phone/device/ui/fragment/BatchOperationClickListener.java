/*
 * Click listener for BatchOperationFragment that forwards each click, with the clicked view, to
 * one of two static handlers on the fragment class, chosen by the id fixed at construction.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class BatchOperationClickListener implements android.view.View.OnClickListener {
    public final int classId;
    public final BatchOperationFragment fragment;

    public BatchOperationClickListener(BatchOperationFragment batchOperationFragment, int i) {
        this.classId = i;
        this.fragment = batchOperationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                BatchOperationFragment.initData$lambda$4$lambda$1(this.fragment, view);
                return;
            // Every id other than 0 lands here, so id 1 and id 7 both run initOperations$lambda$7.
            default:
                BatchOperationFragment.initOperations$lambda$7(this.fragment, view);
                return;
        }
    }
}
