/*
 * Dispatches clicks inside a CommonBottomDialog to one of nine DialogUtilsKt functions for
 * pay-way, group-name, avatar, code and login-device dialogs, each called with the dialog and the
 * clicked view.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class CommonBottomDialogClickListener implements View.OnClickListener {
  public final int id;

  public final CommonBottomDialog dialog;

  public CommonBottomDialogClickListener(CommonBottomDialog commonBottomDialog,
      int id) {
    this.id = id;
    dialog = commonBottomDialog;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 to 7 each pick one function and return at once; any other id reaches
    // dismissDeleteLoginDeviceDialog, so 8 and 42, for example, behave alike.
    switch (id) {
      case 0:
        DialogUtilsKt.dismissPayWayDialog(dialog, view);
        return;
      case 1:
        DialogUtilsKt.dismissPayWayDialogWithNull(dialog, view);
        return;
      case 2:
        DialogUtilsKt.confirmPayWay(dialog, view);
        return;
      case 3:
        DialogUtilsKt.dismissEditGroupNameDialog(dialog, view);
        return;
      case 4:
        DialogUtilsKt.dismissGroupNameSheet(dialog, view);
        return;
      case 5:
        DialogUtilsKt.dismissChangeAvatarDialog(dialog, view);
        return;
      case 6:
        DialogUtilsKt.dismissEditCodeSheet(dialog, view);
        return;
      case 7:
        DialogUtilsKt.dismissEditCodeDialog(dialog, view);
        return;
      default:
        DialogUtilsKt.dismissDeleteLoginDeviceDialog(dialog, view);
        break;
    }
  }
}
