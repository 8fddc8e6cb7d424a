/*
 * Binds a TransferListAct and an UploadSuccess to one of three static onUploadSuccess steps,
 * chosen by a type fixed at construction; run passes both values, activity first.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.data.UploadSuccess;

// Runnable that forwards an upload success to the TransferListAct observer step selected by type.
public final class TransferSuccessTask implements Runnable {
    public final int type;
    public final TransferListAct activity;
    public final UploadSuccess uploadSuccess;

    /**
     * The type is the last constructor argument; any value other than 0 or 1 selects the
     * setObserver$7$3 step.
     */
    public TransferSuccessTask(TransferListAct transferListAct, UploadSuccess uploadSuccess, int i) {
        this.type = i;
        this.activity = transferListAct;
        this.uploadSuccess = uploadSuccess;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TransferListAct$setObserver$7.onUploadSuccess(this.activity, this.uploadSuccess);
                return;
            case 1:
                TransferListAct$setObserver$7$2.onUploadSuccess(this.activity, this.uploadSuccess);
                return;
            default:
                TransferListAct$setObserver$7$3.onUploadSuccess(this.activity, this.uploadSuccess);
                return;
        }
    }
}
