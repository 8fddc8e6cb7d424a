/*
 * The constructor used picks the type by argument order, and run hands the failure and activity,
 * failure first, to one of two TransferListAct observer steps.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.data.UploadFailed;

// Runnable that forwards an upload failure to a TransferListAct observer step.
public final class UploadFailedTask implements Runnable {
    public final int type;
    public final UploadFailed uploadFailed;
    public final TransferListAct activity;

    /**
     * (UploadFailed, TransferListAct) sets type 1, which runs the setObserver$8$2 step.
     */
    public UploadFailedTask(UploadFailed uploadFailed, TransferListAct transferListAct) {
        this.type = 1;
        this.uploadFailed = uploadFailed;
        this.activity = transferListAct;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    TransferListAct transferListAct = this.activity;
                    TransferListAct$setObserver$8.onUploadFailed(this.uploadFailed, transferListAct);
                    return;
                }
            default:
                TransferListAct$setObserver$8$2.onUploadFailed(this.uploadFailed, this.activity);
                return;
        }
    }

    /**
     * (TransferListAct, UploadFailed) sets type 0, which runs the setObserver$8 step.
     */
    public UploadFailedTask(TransferListAct transferListAct, UploadFailed uploadFailed) {
        this.type = 0;
        this.activity = transferListAct;
        this.uploadFailed = uploadFailed;
    }
}
