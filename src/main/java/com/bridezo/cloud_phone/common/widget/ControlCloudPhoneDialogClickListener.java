/*
 * Connects each control of a ControlCloudPhoneDialog to its static handler on that dialog,
 * covering quality choices, volume, navigation keys, rotation, clipboard, upload, renewal,
 * restart, support and exit. Every instance carries the dialog and an id, and the id alone decides
 * which of the twenty-two handlers a click reaches, so a dialog builds one listener per button.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class ControlCloudPhoneDialogClickListener implements View.OnClickListener {
  public final int id;

  public final ControlCloudPhoneDialog dialog;

  public ControlCloudPhoneDialogClickListener(
      ControlCloudPhoneDialog controlCloudPhoneDialog, int id) {
    this.id = id;
    dialog = controlCloudPhoneDialog;
  }

  @Override
  public final void onClick(View view) {
    // The ids follow no grouping: the quality handlers sit at 2, 5, 6 and 7 and the volume
    // handlers at 4 and 12, so a button must be given exactly the number listed here.
    switch (id) {
      case 0:
        ControlCloudPhoneDialog.onContactCsClick(dialog, view);
        return;
      case 1:
        ControlCloudPhoneDialog.onUploadClick(dialog, view);
        return;
      case 2:
        ControlCloudPhoneDialog.onFlowQualityClick(dialog, view);
        return;
      case 3:
        ControlCloudPhoneDialog.onRenewClick(dialog, view);
        return;
      case 4:
        ControlCloudPhoneDialog.onVolumeDownClick(dialog, view);
        return;
      case 5:
        ControlCloudPhoneDialog.onStandardQualityClick(dialog, view);
        return;
      case 6:
        ControlCloudPhoneDialog.onHighQualityClick(dialog, view);
        return;
      case 7:
        ControlCloudPhoneDialog.onSuperHighQualityClick(dialog, view);
        return;
      case 8:
        ControlCloudPhoneDialog.onKeyClick(dialog, view);
        return;
      case 9:
        ControlCloudPhoneDialog.onHomeClick(dialog, view);
        return;
      case 10:
        ControlCloudPhoneDialog.onCloseClick(dialog, view);
        return;
      case 11:
        ControlCloudPhoneDialog.onClipboardClick(dialog, view);
        return;
      case 12:
        ControlCloudPhoneDialog.onVolumeUpClick(dialog, view);
        return;
      case 13:
        ControlCloudPhoneDialog.onDeviceClick(dialog, view);
        return;
      case 14:
        ControlCloudPhoneDialog.onTaskListClick(dialog, view);
        return;
      case 15:
        ControlCloudPhoneDialog.onShakeClick(dialog, view);
        return;
      case 16:
        ControlCloudPhoneDialog.onBackClick(dialog, view);
        return;
      case 17:
        ControlCloudPhoneDialog.onRestartClick(dialog, view);
        return;
      case 18:
        ControlCloudPhoneDialog.onRotateClick(dialog, view);
        return;
      case 19:
        ControlCloudPhoneDialog.onCustomerServiceClick(dialog, view);
        return;
      case 20:
        ControlCloudPhoneDialog.onExitClick(dialog, view);
        return;
      default:
        // Reached for 21 and for every id the switch does not list, including negatives, which
        // therefore also run onShortExitClick.
        ControlCloudPhoneDialog.onShortExitClick(dialog, view);
        return;
    }
  }
}
