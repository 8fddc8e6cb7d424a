/*
 * Ties a click to an EditText-based action in DialogUtilsKt, UpdateDeviceNameDialog or
 * WithdrawalDialog; only the field and an id are stored, with no dialog reference.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;
import android.widget.EditText;

public final class EditTextDialogClickListener implements View.OnClickListener {
  public final int id;

  public final EditText editText;

  public EditTextDialogClickListener(EditText editText, int id) {
    this.id = id;
    this.editText = editText;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 to 3 select fixed handlers; anything else reaches WithdrawalDialog.onCloseClick.
    switch (id) {
      case 0:
        DialogUtilsKt.clearGroupNameInput(editText, view);
        return;
      case 1:
        DialogUtilsKt.clearRedeemInput(editText, view);
        return;
      case 2:
        DialogUtilsKt.clearEditText(editText, view);
        return;
      case 3:
        UpdateDeviceNameDialog.onNameInputClick(editText, view);
        return;
      default:
        WithdrawalDialog.onCloseClick(editText, view);
        return;
    }
  }
}
