/*
 * Runnable that holds the arguments for one of four deferred calls, picked by kind: a bottom-sheet
 * height adjustment, removal of an uploading APK item from one of two screens, or a call to d on
 * the b field of an o0.a_2. Target and payload are stored as Object and cast only in run, so their
 * types must match the kind.
 */
package com.bridezo.cloud_phone.common.base;

import android.view.View;

import com.bridezo.cloud_phone.device.data.UploadingApkData;
import com.bridezo.cloud_phone.device.ui.activity.TransferListAct;
import com.bridezo.cloud_phone.device.ui.activity.TransferListAct$doFileUrlCheck$2;
import com.bridezo.cloud_phone.device.ui.activity.UploadActivity;

import java.io.Serializable;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int index;
    public final int kind;
    public DispatchRunnable(final Object target, final Object payload, final int index, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }
    /**
     * Fixes kind at 3, the one constructor whose target is typed as o0.a_2.
     */
    public DispatchRunnable(final o0.a_2 target, final int index, final Serializable payload) {
        super();
        this.kind = 3;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseBottomSheetDialogFragment.adjustBottomSheetHeight((BaseBottomSheetDialogFragment)target, (View)payload, index);
                return;
            }
            case 1: {
                TransferListAct$doFileUrlCheck$2.removeUploadingApk((TransferListAct)target, (UploadingApkData)payload, index);
                return;
            }
            case 2: {
                UploadActivity.removeUploadingItem((UploadActivity)target, (UploadingApkData)payload, index);
                return;
            }
            // Any kind other than 0 to 2 takes this branch, so a kind above 3 passed to the first
            // constructor also needs an o0.a_2 target, or the cast throws ClassCastException.
            default: {
                o0.e_2 dispatcher = ((o0.a_2)target).b;
                dispatcher.d(index, (Serializable)payload);
            }
        }
    }
}
