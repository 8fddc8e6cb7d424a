/*
 * Binds a CenterCommonDialog button to one of eleven confirm functions in DialogUtilsKt, each
 * receiving the stored GroupCallback, the dialog and the clicked view. The id fixed at
 * construction selects the function on every click, so one class serves many dialogs.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

import com.bridezo.cloud_phone.common.base.GroupCallback;

public final class CenterCommonDialogCallbackClickListener implements View.OnClickListener {
  public final int id;

  public final GroupCallback callback;

  public final CenterCommonDialog dialog;

  public CenterCommonDialogCallbackClickListener(
      GroupCallback groupCallback, CenterCommonDialog centerCommonDialog, int id) {
    this.id = id;
    callback = groupCallback;
    dialog = centerCommonDialog;
  }

  /**
   * Same as the other constructor with the dialog and callback arguments swapped; the fields end
   * up identical, so callers may pass them in either order.
   */
  public CenterCommonDialogCallbackClickListener(
      CenterCommonDialog centerCommonDialog, GroupCallback groupCallback, int id) {
    this.id = id;
    dialog = centerCommonDialog;
    callback = groupCallback;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 through 9 map one to one; any other id, such as 10 or -1, runs confirmPreferential.
    switch (id) {
      case 0:
        DialogUtilsKt.confirmForceReplace(callback, dialog, view);
        break;
      case 1:
        DialogUtilsKt.confirmConnectError(callback, dialog, view);
        break;
      case 2:
        DialogUtilsKt.confirmReplaceDeviceDone(callback, dialog, view);
        break;
      case 3:
        DialogUtilsKt.confirmRetainDialog(callback, dialog, view);
        break;
      case 4:
        DialogUtilsKt.confirmAgreementUpdate(callback, dialog, view);
        break;
      case 5:
        DialogUtilsKt.confirmFreePlay(callback, dialog, view);
        break;
      case 6:
        DialogUtilsKt.confirmExitRenew(callback, dialog, view);
        break;
      case 7:
        DialogUtilsKt.confirmWaitPayResult(callback, dialog, view);
        break;
      case 8:
        DialogUtilsKt.confirmContactCS(callback, dialog, view);
        break;
      case 9:
        DialogUtilsKt.confirmFreeTimeOver(callback, dialog, view);
        break;
      default:
        DialogUtilsKt.confirmPreferential(callback, dialog, view);
        break;
    }
  }
}
