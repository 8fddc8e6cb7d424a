/*
 * Forwards a ReceiveDeviceDialog click to its static refresh-verify, close or cancel handler,
 * according to the id set at construction.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class ReceiveDeviceDialogClickListener implements View.OnClickListener {
  public final int id;

  public final ReceiveDeviceDialog dialog;

  public ReceiveDeviceDialogClickListener(ReceiveDeviceDialog receiveDeviceDialog,
      int id) {
    this.id = id;
    dialog = receiveDeviceDialog;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 and 1 refresh and close; every other id cancels.
    switch (id) {
      case 0:
        ReceiveDeviceDialog.onRefreshVerifyClick(dialog, view);
        break;
      case 1:
        ReceiveDeviceDialog.onCloseClick(dialog, view);
        break;
      default:
        ReceiveDeviceDialog.onCancelClick(dialog, view);
        break;
    }
  }
}
