/*
 * Sends clicks from the cloud-phone operate sheet to its static handlers, choosing the handler by
 * the action stored at construction.
 */
package com.bridezo.cloud_phone.device.ui.dialog;

import android.view.View;

public final class CloudPhoneOperateClickListener implements View.OnClickListener {
    public final CloudPhoneOperateSheet sheet;
    public final int action;

    public CloudPhoneOperateClickListener(CloudPhoneOperateSheet sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only action 0 copies; every other value, not just 1, closes the sheet.
        switch (action) {
            case 0:
                CloudPhoneOperateSheet.onCopyClick(sheet, view);
                break;
            default:
                CloudPhoneOperateSheet.onCloseClick(sheet, view);
                break;
        }
    }
}
