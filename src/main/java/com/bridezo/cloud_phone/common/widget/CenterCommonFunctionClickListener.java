/*
 * Sends a CenterCommonDialog click to confirmFirstLoginTip or onFirstLoginTipDeclined in
 * DialogUtilsKt, handing over the dialog, a stored one-argument Kotlin function and the clicked
 * view.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CenterCommonFunctionClickListener implements View.OnClickListener {
  public final int id;

  public final CenterCommonDialog dialog;

  public final Function1 function;

  public CenterCommonFunctionClickListener(CenterCommonDialog centerCommonDialog,
      Function1 function1, int id) {
    this.id = id;
    dialog = centerCommonDialog;
    function = function1;
  }

  @Override
  public final void onClick(View view) {
    // Only id 0 confirms; every other id takes the declined path.
    switch (id) {
      case 0:
        DialogUtilsKt.confirmFirstLoginTip(dialog, function, view);
        break;
      default:
        DialogUtilsKt.onFirstLoginTipDeclined(dialog, function, view);
        break;
    }
  }
}
