/*
 * Submits text from an EditText in a CommonBottomDialog by passing the field, a ResultCallback,
 * the dialog and the clicked view to one of two DialogUtilsKt submit functions.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;
import android.widget.EditText;

import com.bridezo.cloud_phone.common.base.ResultCallback;

public final class EditTextBottomDialogClickListener implements View.OnClickListener {
  public final int id;

  public final EditText editText;

  public final ResultCallback callback;

  public final CommonBottomDialog dialog;

  public EditTextBottomDialogClickListener(EditText editText, ResultCallback resultCallback,
      CommonBottomDialog commonBottomDialog, int id) {
    this.id = id;
    this.editText = editText;
    callback = resultCallback;
    dialog = commonBottomDialog;
  }

  @Override
  public final void onClick(View view) {
    // Id 0 submits a group name; every other id submits an activation code.
    switch (id) {
      case 0:
        DialogUtilsKt.submitGroupName(editText, callback, dialog, view);
        break;
      default:
        DialogUtilsKt.submitActivationCode(editText, callback, dialog, view);
        break;
    }
  }
}
