/*
 * Dispatches a click to one of many static handlers, picked by the int `index` fixed when the
 * listener is built, so one class can stand in for many click lambdas. Indexes 0 to 26 each call
 * the handler named in their case, and any other value, negatives included, falls to
 * `MineInfoFragment.onNoOpClick`. The clicked view is passed straight through unchanged, and the
 * listener keeps no state beyond `index`, so one instance can be shared by several views.
 */
package com.bridezo.cloud_phone.common.ui.fragment;

import android.view.View;

import com.bridezo.cloud_phone.common.widget.CommonTipDialog;
import com.bridezo.cloud_phone.common.widget.DialogUtilsKt;
import com.bridezo.cloud_phone.device.ui.dialog.BuyCustomPackageBottomSheet;
import com.bridezo.cloud_phone.device.ui.fragment.CashDeskFragment;
import com.bridezo.cloud_phone.device.ui.fragment.NewBuyDeviceDetailFragment;
import com.bridezo.cloud_phone.device.ui.fragment.PayResultFragment;
import com.bridezo.cloud_phone.device.ui.fragment.UpGradationChildFragment;
import com.bridezo.cloud_phone.login.ui.fragment.LoginFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.AddAccountFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.CreateNewGroupResultFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.DeviceTransferFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.EmPowerDeviceFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineFragment;
import com.bridezo.cloud_phone.mine.ui.fragment.MineInfoFragment;

/**
 * Routes a click to the static handler selected by {@code index}.
 */
public final class FragmentClickListener implements View.OnClickListener {
  /**
   * Final and public, so the branch taken is decided once at construction and never changes for
   * this instance.
   */
  public final int index;

  public FragmentClickListener(int index) {
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    // Cases 0 to 26 are contiguous, with one handler per case; a value outside that range does not
    // throw but reaches the default branch.
    switch (index) {
      case 0:
      PrivacyPolicyFragment.openAgreementPage(v);
      break;
      case 1:
      PrivacyPolicyFragment.openPrivacyPage(v);
      break;
      case 2:
      PrivacyPolicyFragment.openReliefPage(v);
      break;
      case 3:
      CommonTipDialog.openVip(v);
      break;
      case 4:
      CommonTipDialog.openAgreement(v);
      break;
      case 5:
      CommonTipDialog.openPrivacy(v);
      break;
      case 6:
      CommonTipDialog.openRelief(v);
      break;
      case 7:
      DialogUtilsKt.openUserAgreement(v);
      break;
      case 8:
      DialogUtilsKt.openPrivacyPolicy(v);
      break;
      case 9:
      DialogUtilsKt.openReliefPolicy(v);
      break;
      case 10:
      DialogUtilsKt.copyQqGroup(v);
      break;
      case 11:
      BuyCustomPackageBottomSheet.onAgreementClick(v);
      break;
      case 12:
      CashDeskFragment.openVipPage(v);
      break;
      case 13:
      NewBuyDeviceDetailFragment.openVipDetailPage(v);
      break;
      case 14:
      PayResultFragment.finishToMainActivity(v);
      break;
      case 15:
      UpGradationChildFragment.openVipWebView(v);
      break;
      case 16:
      LoginFragment.ignoreClick(v);
      break;
      case 17:
      LoginFragment.openAgreementPage(v);
      break;
      case 18:
      LoginFragment.openPrivacyPage(v);
      break;
      case 19:
      LoginFragment.openReliefPage(v);
      break;
      case 20:
      AddAccountFragment.openPrivacyPolicy(v);
      break;
      case 21:
      AddAccountFragment.openReliefStatement(v);
      break;
      case 22:
      AddAccountFragment.openUserAgreement(v);
      break;
      case 23:
      CreateNewGroupResultFragment.onViewClick(v);
      break;
      case 24:
      DeviceTransferFragment.onAgreementClick(v);
      break;
      case 25:
      EmPowerDeviceFragment.openAuthorizeProtocol(v);
      break;
      case 26:
      MineFragment.onNoOpClick(v);
      break;
      // Catches every index outside 0 to 26, for example 27 or -1, so a mistyped index still runs
      // this handler instead of doing nothing.
      default:
      MineInfoFragment.onNoOpClick(v);
      break;
    }
  }
}
