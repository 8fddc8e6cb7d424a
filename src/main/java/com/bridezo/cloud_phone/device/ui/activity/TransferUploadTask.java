/*
 * The constructor's parameter order, not an argument, fixes the type, and run hands the stored
 * position and result to the matching activity's callback.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.common.base.SupportActivity;

// Runnable that reports a file check result to TransferListAct (type 0) or UploadActivity (type 1).
public final class TransferUploadTask implements Runnable {
    public final int type;
    public final int position;
    /**
     * Held as the shared base type; run casts it to TransferListAct or UploadActivity according to
     * type.
     */
    public final SupportActivity activity;
    public final boolean result;

    /**
     * (int, TransferListAct, boolean) sets type 0, so run calls TransferListAct's onFileUrlChecked
     * with the position first.
     */
    public TransferUploadTask(int i, TransferListAct transferListAct, boolean z) {
        this.type = 0;
        this.position = i;
        this.activity = transferListAct;
        this.result = z;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    TransferListAct transferListAct = (TransferListAct) this.activity;
                    boolean z = this.result;
                    TransferListAct$doFileUrlCheck$3.onFileUrlChecked(this.position, transferListAct, z);
                    return;
                }
            default:
                {
                    int i = this.position;
                    boolean z = this.result;
                    UploadActivity.onFileChecked((UploadActivity) this.activity, i, z);
                    return;
                }
        }
    }

    /**
     * (UploadActivity, int, boolean) sets type 1, routing to UploadActivity.onFileChecked with the
     * activity first.
     */
    public TransferUploadTask(UploadActivity uploadActivity, int i, boolean z) {
        this.type = 1;
        this.activity = uploadActivity;
        this.position = i;
        this.result = z;
    }
}
