/*
 * Wraps one of five static permission callbacks in a Runnable: the type chosen at construction
 * selects the callback, and run passes the stored activity as its only argument.
 */
package com.bridezo.cloud_phone.device.ui.activity;

// Runnable that forwards to the CloudPhoneControlActivity permission callback selected by type.
public final class CloudPhoneControlTask implements Runnable {
    public final int type;
    public final CloudPhoneControlActivity activity;

    public CloudPhoneControlTask(CloudPhoneControlActivity cloudPhoneControlActivity, int i) {
        this.type = i;
        this.activity = cloudPhoneControlActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CloudPhoneControlActivity$checkAudioPermissions$1.onGranted(this.activity);
                return;
            case 1:
                CloudPhoneControlActivity$checkPermissions$1.onDenied(this.activity);
                return;
            case 2:
                CloudPhoneControlActivity$checkPermissions$1.onGranted(this.activity);
                return;
            case 3:
                CloudPhoneControlActivity$checkPermissions$2.onGranted(this.activity);
                return;
            // Types 0 to 3 are matched above; 4 and every other value, negatives included, run the
            // requestStoragePermissions callback.
            default:
                CloudPhoneControlActivity$requestStoragePermissions$1$1$1.onGranted(this.activity);
                return;
        }
    }
}
