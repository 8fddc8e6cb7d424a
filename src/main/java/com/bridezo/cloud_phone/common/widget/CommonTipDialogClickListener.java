/*
 * Routes a CommonTipDialog click to its static cancel, close or confirm handler; the id given when
 * the listener is created decides which.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class CommonTipDialogClickListener implements View.OnClickListener {
  public final int id;

  public final CommonTipDialog dialog;

  public CommonTipDialogClickListener(CommonTipDialog commonTipDialog, int id) {
    this.id = id;
    dialog = commonTipDialog;
  }

  @Override
  public final void onClick(View view) {
    // The order differs from CommonCenterDialogClickListener: here 0 cancels and 1 closes.
    switch (id) {
      case 0:
        CommonTipDialog.onCancelClick(dialog, view);
        break;
      case 1:
        CommonTipDialog.onCloseClick(dialog, view);
        break;
      default:
        CommonTipDialog.onConfirmClick(dialog, view);
        break;
    }
  }
}
