/*
 * Routes a click on a ResetCloudPhoneDialog control to one of three static handlers on that
 * dialog, chosen by the action code stored at construction: 0 cancels, 1 closes, anything else
 * confirms.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class ResetCloudPhoneDialogClickListener implements android.view.View.OnClickListener {
    public final ResetCloudPhoneDialog dialog;
    public final int action;

    public ResetCloudPhoneDialogClickListener(ResetCloudPhoneDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Because the default branch takes every other code, a listener built with 2 or any
        // unexpected value still confirms rather than doing nothing.
        switch (action) {
            case 0: {
                ResetCloudPhoneDialog.onCancelClick(dialog, view);
                break;
            }
            case 1: {
                ResetCloudPhoneDialog.onCloseClick(dialog, view);
                break;
            }
            default: {
                ResetCloudPhoneDialog.onConfirmClick(dialog, view);
                break;
            }
        }
    }
}
