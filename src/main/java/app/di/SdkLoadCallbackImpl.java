/*
 * Records the outcome of an SDK load in ACApplication.isMainProcess. A failure logs the code and
 * message and sets the flag to false, while a success sets it to true.
 */
package app.di;

import android.util.Log;

import com.bridezo.cloud_phone.common.ACApplication;
import com.smart.sdk.SdkLoadCallback;

public final class SdkLoadCallbackImpl implements SdkLoadCallback {
    public final int id;

    public SdkLoadCallbackImpl(int id) {
        this.id = id;
    }

    @Override
    public final void onLoadFail(int result, String msg) {
        // The id picks a branch, but both branches are identical, so any id, for example 0 or 5,
        // behaves the same.
        switch (this.id) {
            case 0:
                Log.e("robin", "code:" + result + ",msg:" + msg);
                ACApplication.isMainProcess = false;
                return;
            default:
                Log.e("robin", "code:" + result + ",msg:" + msg);
                ACApplication.isMainProcess = false;
                return;
        }
    }

    @Override
    public final void onLoadSuccess() {
        // Unlike the failure path, success writes no log entry.
        switch (this.id) {
            case 0:
                ACApplication.isMainProcess = true;
                return;
            default:
                ACApplication.isMainProcess = true;
                return;
        }
    }
}
