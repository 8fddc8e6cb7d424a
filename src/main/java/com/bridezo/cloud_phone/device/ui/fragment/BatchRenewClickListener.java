/*
 * Forwards clicks to one of five static handlers on BatchRenewFragment, picked by the id fixed
 * when the listener is built. Ids 0 to 2 reach the initData handlers, while 3 and any other value
 * reach the initRenewTypes ones.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.view.View;

public final class BatchRenewClickListener implements android.view.View.OnClickListener {
    /**
     * Read on every click and never changed after construction, so one instance always triggers
     * the same handler.
     */
    public final int classId;
    public final BatchRenewFragment fragment;

    public BatchRenewClickListener(BatchRenewFragment batchRenewFragment, int i) {
        this.classId = i;
        this.fragment = batchRenewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                BatchRenewFragment.initData$lambda$3$lambda$0(this.fragment, view);
                return;
            case 1:
                BatchRenewFragment.initData$lambda$3$lambda$1(this.fragment, view);
                return;
            case 2:
                BatchRenewFragment.initData$lambda$3$lambda$2(this.fragment, view);
                return;
            case 3:
                BatchRenewFragment.initRenewTypes$lambda$7(this.fragment, view);
                return;
            default:
                BatchRenewFragment.initRenewTypes$lambda$9(this.fragment, view);
                return;
        }
    }
}
