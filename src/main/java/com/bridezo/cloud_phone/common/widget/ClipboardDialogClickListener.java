/*
 * Wires a ClipboardDialog button to onCleanAllClick or onAddClick, chosen once by the id given to
 * the constructor.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class ClipboardDialogClickListener implements View.OnClickListener {
  public final int id;

  public final ClipboardDialog dialog;

  public ClipboardDialogClickListener(ClipboardDialog clipboardDialog, int id) {
    this.id = id;
    dialog = clipboardDialog;
  }

  @Override
  public final void onClick(View view) {
    // Only 0 is tested, so ids 1, 2 or -1 all reach onAddClick.
    switch (id) {
      case 0:
        ClipboardDialog.onCleanAllClick(dialog, view);
        break;
      default:
        ClipboardDialog.onAddClick(dialog, view);
        break;
    }
  }
}
