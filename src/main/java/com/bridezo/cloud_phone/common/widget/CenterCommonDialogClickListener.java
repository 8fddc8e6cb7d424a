/*
 * Maps a click on a CenterCommonDialog control to one of twenty-six DialogUtilsKt close or dismiss
 * functions, each taking the dialog and the clicked view. Which function runs depends only on the
 * id fixed when the listener is built, so a dialog creates one instance per button with the
 * matching id.
 */
package com.bridezo.cloud_phone.common.widget;

import android.view.View;

public final class CenterCommonDialogClickListener implements View.OnClickListener {
  public final int id;

  /**
   * The dialog handed to every function; it stays the same for the life of the listener.
   */
  public final CenterCommonDialog dialog;

  public CenterCommonDialogClickListener(CenterCommonDialog centerCommonDialog,
      int id) {
    this.id = id;
    dialog = centerCommonDialog;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 to 24 each name one function; every other value reaches dismissQuickCopyDialog, so an
    // id outside the table is never ignored but closes through that path. For example, ids 25 and
    // 99 both run dismissQuickCopyDialog.
    switch (id) {
      case 0:
        DialogUtilsKt.dismissBindAlipayDialog(dialog, view);
        // Each case returns right after its call, so no case falls through into the next.
        return;
      case 1:
        DialogUtilsKt.dismissUpgradeDescriptionDialog(dialog, view);
        return;
      case 2:
        DialogUtilsKt.dismissCouponTipsDialog(dialog, view);
        return;
      case 3:
        DialogUtilsKt.dismissReplaceDeviceDialog(dialog, view);
        return;
      case 4:
        DialogUtilsKt.closeReplaceDeviceDialog(dialog, view);
        return;
      case 5:
        DialogUtilsKt.dismissCertificationDialog(dialog, view);
        return;
      case 6:
        DialogUtilsKt.closePromotionRuleDialog(dialog, view);
        return;
      case 7:
        DialogUtilsKt.dismissPromotionRuleDialog(dialog, view);
        return;
      case 8:
        DialogUtilsKt.dismissRenewTimeOverDialog(dialog, view);
        return;
      case 9:
        DialogUtilsKt.dismissPromotionTipDialog(dialog, view);
        return;
      case 10:
        DialogUtilsKt.dismissRetainDialog(dialog, view);
        return;
      case 11:
        DialogUtilsKt.dismissShareSuccessDialog(dialog, view);
        return;
      case 12:
        DialogUtilsKt.dismissFreePlayDialog(dialog, view);
        return;
      case 13:
        DialogUtilsKt.dismissLoginTipsDialog(dialog, view);
        return;
      case 14:
        DialogUtilsKt.dismissUpgradeTipDialog(dialog, view);
        return;
      case 15:
        DialogUtilsKt.dismissRedeemDeviceDialog(dialog, view);
        return;
      case 16:
        DialogUtilsKt.dismissTipDialog(dialog, view);
        return;
      case 17:
        DialogUtilsKt.dismissExitRenewCancel(dialog, view);
        return;
      case 18:
        DialogUtilsKt.dismissExitRenewDialog(dialog, view);
        return;
      case 19:
        DialogUtilsKt.dismissTogetherActionDialog(dialog, view);
        return;
      case 20:
        DialogUtilsKt.dismissAutoRotationDialog(dialog, view);
        return;
      case 21:
        DialogUtilsKt.dismissDoubleElevenRuleDialog(dialog, view);
        return;
      case 22:
        DialogUtilsKt.dismissContactCSDialog(dialog, view);
        return;
      case 23:
        DialogUtilsKt.dismissFreeTimeOver(dialog, view);
        return;
      case 24:
        DialogUtilsKt.dismissExitControlDialog(dialog, view);
        return;
      default:
        DialogUtilsKt.dismissQuickCopyDialog(dialog, view);
        break;
    }
  }
}
