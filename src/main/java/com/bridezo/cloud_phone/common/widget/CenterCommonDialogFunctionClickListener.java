/*
 * Dispatches a CenterCommonDialog click to confirmTipDialog, confirmUpgradeTip or
 * declinePrivacyPolicy in DialogUtilsKt, passing the dialog, a stored Kotlin Function0 and the
 * clicked view.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CenterCommonDialogFunctionClickListener implements View.OnClickListener {
  public final int id;

  public final CenterCommonDialog dialog;

  public final Function0 function;

  public CenterCommonDialogFunctionClickListener(CenterCommonDialog centerCommonDialog,
      Function0 function0, int id) {
    this.id = id;
    dialog = centerCommonDialog;
    function = function0;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 and 1 select the first two handlers; any other id goes to declinePrivacyPolicy.
    switch (id) {
      case 0:
        DialogUtilsKt.confirmTipDialog(dialog, function, view);
        break;
      case 1:
        DialogUtilsKt.confirmUpgradeTip(dialog, function, view);
        break;
      default:
        DialogUtilsKt.declinePrivacyPolicy(dialog, function, view);
        break;
    }
  }
}
