/*
 * Routes a click to one of three static handlers on ReminderDialog, picked by the action code
 * fixed at construction: 0 cancels, 1 closes, and any other value confirms.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class ReminderDialogClickListener implements android.view.View.OnClickListener {
    public final ReminderDialog dialog;
    public final int action;

    public ReminderDialogClickListener(ReminderDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any code outside 0 and 1, such as 2 or -1, falls to the confirm handler.
        switch (action) {
            case 0: {
                ReminderDialog.onCancelClick(dialog, view);
                break;
            }
            case 1: {
                ReminderDialog.onCloseClick(dialog, view);
                break;
            }
            default: {
                ReminderDialog.onConfirmClick(dialog, view);
                break;
            }
        }
    }
}
