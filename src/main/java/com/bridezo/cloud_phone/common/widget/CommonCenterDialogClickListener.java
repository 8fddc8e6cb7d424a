/*
 * Turns a click on a CommonCenterDialog close, cancel or confirm control into the matching static
 * handler on CommonCenterDialog, chosen by the id fixed at construction.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class CommonCenterDialogClickListener implements View.OnClickListener {
  public final int id;

  public final CommonCenterDialog dialog;

  public CommonCenterDialogClickListener(CommonCenterDialog commonCenterDialog,
      int id) {
    this.id = id;
    dialog = commonCenterDialog;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 and 1 are close and cancel; every other id confirms.
    switch (id) {
      case 0:
        CommonCenterDialog.onCloseClick(dialog, view);
        break;
      case 1:
        CommonCenterDialog.onCancelClick(dialog, view);
        break;
      default:
        CommonCenterDialog.onConfirmClick(dialog, view);
        break;
    }
  }
}
