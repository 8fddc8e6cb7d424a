/*
 * Lets one Runnable class carry two untyped arguments for six static callbacks; run casts first
 * and second to the types the chosen callback expects, so the argument order and types must match
 * the type chosen at construction, or a ClassCastException is thrown when it runs.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import android.view.View;

import com.bridezo.cloud_phone.device.data.UploadFailed;
import com.bridezo.cloud_phone.device.data.UploadProgress;

import java.util.Map;

// Runnable carrying two values for the callback selected by type.
public final class ObserverTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ObserverTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TransferListAct$setObserver$6.onProgress((TransferListAct) this.first, (UploadProgress) this.second);
                return;
            // Here the order is reversed: first is the UploadFailed and second the UploadActivity.
            case 1:
                UploadActivity$observeUploadFailed$1.onUploadFailed((UploadFailed) this.first, (UploadActivity) this.second);
                return;
            case 2:
                BDMultiControlActivity.runViewTask((BDMultiControlActivity) this.first, (View) this.second);
                return;
            case 3:
                BDMultiControlActivity$initData$2$1.onRequestPermission((BDMultiControlActivity) this.first, (String) this.second);
                return;
            // first is the instance Map and second the activity, the reverse of types 0, 2, 3 and
            // 5.
            case 4:
                BDMultiControlActivity$initData$2$1.onInstanceDisconnect((Map) this.first, (BDMultiControlActivity) this.second);
                return;
            // Types 5 and above, and negatives, land here, with the activity first.
            default:
                CloudPhoneControlActivity.applyConstraints((CloudPhoneControlActivity) this.first, (androidx.constraintlayout.widget.c_2) this.second);
                return;
        }
    }
}
