/*
 * Forwards a click to one of two DialogUtilsKt functions, each given the CenterCommonDialog, a
 * DismissListener and the clicked view; the id fixed at construction picks which.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

import com.bridezo.cloud_phone.common.base.DismissListener;

public final class CenterCommonDialogActionClickListener implements View.OnClickListener {
  public final int id;

  public final CenterCommonDialog dialog;

  public final DismissListener listener;

  public CenterCommonDialogActionClickListener(CenterCommonDialog centerCommonDialog,
      DismissListener dismissListener, int id) {
    this.id = id;
    dialog = centerCommonDialog;
    listener = dismissListener;
  }

  @Override
  public final void onClick(View view) {
    // Only 0 is tested, so every other value, including negatives, falls to confirmSignInSuccess.
    switch (id) {
      case 0:
        DialogUtilsKt.closeSignInSuccess(dialog, listener, view);
        break;
      default:
        DialogUtilsKt.confirmSignInSuccess(dialog, listener, view);
        break;
    }
  }
}
