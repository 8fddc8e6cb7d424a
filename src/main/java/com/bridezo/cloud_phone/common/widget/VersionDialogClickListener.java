/*
 * Sends a click to one of two static UpdateVersionDialog handlers, chosen by the index given at
 * construction, so one listener class can serve two buttons.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class VersionDialogClickListener implements View.OnClickListener {
    public final int index;
    public final UpdateVersionDialog dialog;
    public VersionDialogClickListener(UpdateVersionDialog updateVersionDialog, int i) {
        this.index = i;
        this.dialog = updateVersionDialog;
    }
    @Override
    public final void onClick(View view) {
        // Only 0 selects the primary handler; any other index, negative ones included, goes to the
        // secondary handler.
        switch(this.index) {
            case 0:
                UpdateVersionDialog.onPrimaryClick(this.dialog, view);
                return;
            default:
                UpdateVersionDialog.onSecondaryClick(this.dialog, view);
                return;
        }
    }
}
