/*
 * Routes a LogOffAccountDialog click to its cancel handler or its get-code handler, chosen by the
 * id passed to the constructor.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class LogOffAccountDialogClickListener implements View.OnClickListener {
  public final int id;

  public final LogOffAccountDialog dialog;

  public LogOffAccountDialogClickListener(LogOffAccountDialog logOffAccountDialog,
      int id) {
    this.id = id;
    dialog = logOffAccountDialog;
  }

  @Override
  public final void onClick(View view) {
    // Only 0 cancels; any other id reaches handleGetCodeClick.
    switch (id) {
      case 0:
        LogOffAccountDialog.handleCancelClick(dialog, view);
        break;
      default:
        LogOffAccountDialog.handleGetCodeClick(dialog, view);
        break;
    }
  }
}
