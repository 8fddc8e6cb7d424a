/*
 * Receives the result of a preload, logs its code and message, and records in
 * ACApplication.isFirstLaunch whether the code was 0.
 */
package app.di;

import android.util.Log;

import com.bridezo.cloud_phone.common.ACApplication;
import com.nortetec.commonplaysdk.PreLoadListener;

public final class PreLoadListenerImpl implements PreLoadListener {
    public final int id;

    public PreLoadListenerImpl(int id) {
        this.id = id;
    }

    @Override
    public final void onLoad(int result, String msg) {
        // Both branches take the same steps, so the id does not change the outcome. For example,
        // result 0 sets the flag to true and result -1 sets it to false.
        switch (this.id) {
            case 0:
                Log.e("robin", "code:" + result + ",msg:" + msg);
                ACApplication.isFirstLaunch = result == 0;
                return;
            default:
                Log.e("robin", "code:" + result + ",msg:" + msg);
                ACApplication.isFirstLaunch = result == 0;
                return;
        }
    }
}
