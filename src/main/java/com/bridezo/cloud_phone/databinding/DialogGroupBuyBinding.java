/*
 * Wraps the views of the dialog_group_buy layout in one object, so callers reach them as typed
 * fields instead of looking them up by id. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up twenty child views by id and throws a NullPointerException
 * naming the first one absent; otherwise it passes them with the root to the private constructor.
 * The fields are final and set once, so a binding always refers to the tree it was built from.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogGroupBuyBinding implements ViewBinding {
  /**
   * Root of the layout, typed as QMUIRoundFrameLayout because bind casts the passed view to that
   * class; callers reach it only through getRoot().
   */
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final CheckBox cbAdd;

  @NonNull
  public final CheckBox cbAddBg;

  @NonNull
  public final CheckBox cbRenew;

  @NonNull
  public final CheckBox cbRenewBg;

  @NonNull
  public final LinearLayout clPayWay;

  @NonNull
  public final LinearLayout flDifference;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final QMUIRoundLinearLayout llPackage;

  @NonNull
  public final LinearLayout llRenew;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private, so instances come only from bind, which has already checked that none of the child
   * arguments is null.
   */
  private DialogGroupBuyBinding(@NonNull QMUIRoundFrameLayout rootView, @NonNull CheckBox cbAdd,
      @NonNull CheckBox cbAddBg, @NonNull CheckBox cbRenew, @NonNull CheckBox cbRenewBg,
      @NonNull LinearLayout clPayWay, @NonNull LinearLayout flDifference, @NonNull ImageView ivLine,
      @NonNull LinearLayout llAgreement, @NonNull QMUIRoundLinearLayout llPackage,
      @NonNull LinearLayout llRenew, @NonNull LinearLayout llSystem, @NonNull TextView payWay,
      @NonNull TextView tvAlipay, @NonNull TextView tvAmount, @NonNull TextView tvDevice,
      @NonNull TextView tvPackage, @NonNull TextView tvPay, @NonNull TextView tvPrice,
      @NonNull TextView tvSystem, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.cbAdd = cbAdd;
    this.cbAddBg = cbAddBg;
    this.cbRenew = cbRenew;
    this.cbRenewBg = cbRenewBg;
    this.clPayWay = clPayWay;
    this.flDifference = flDifference;
    this.ivLine = ivLine;
    this.llAgreement = llAgreement;
    this.llPackage = llPackage;
    this.llRenew = llRenew;
    this.llSystem = llSystem;
    this.payWay = payWay;
    this.tvAlipay = tvAlipay;
    this.tvAmount = tvAmount;
    this.tvDevice = tvDevice;
    this.tvPackage = tvPackage;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvSystem = tvSystem;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public QMUIRoundFrameLayout getRoot() {
    // Returns the same root object on every call; this is the view to set as dialog content or add
    // to a container.
    return rootView;
  }

  @NonNull
  public static DialogGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from the parent, and makes inflate return the layout root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.dialog_group_buy, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      // The view is added after inflation, so the returned binding still points at the layout root
      // and not at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a QMUIRoundFrameLayout containing
   * every required id; nothing is created or attached here.
   */
  @NonNull
  public static DialogGroupBuyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    // Views are looked up in the fixed order below and the first missing one ends the search; for
    // example, if cbAdd is found but cbAddBg is not, id holds R.id.cbAddBg when control reaches
    // the error lines.
    missingId: {
      id = R.id.cbAdd;
      CheckBox cbAdd = ViewBindings.findChildViewById(rootView, id);
      if (cbAdd == null) {
        break missingId;
      }

      id = R.id.cbAddBg;
      CheckBox cbAddBg = ViewBindings.findChildViewById(rootView, id);
      if (cbAddBg == null) {
        break missingId;
      }

      id = R.id.cbRenew;
      CheckBox cbRenew = ViewBindings.findChildViewById(rootView, id);
      if (cbRenew == null) {
        break missingId;
      }

      id = R.id.cbRenewBg;
      CheckBox cbRenewBg = ViewBindings.findChildViewById(rootView, id);
      if (cbRenewBg == null) {
        break missingId;
      }

      id = R.id.clPayWay;
      LinearLayout clPayWay = ViewBindings.findChildViewById(rootView, id);
      if (clPayWay == null) {
        break missingId;
      }

      id = R.id.flDifference;
      LinearLayout flDifference = ViewBindings.findChildViewById(rootView, id);
      if (flDifference == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llPackage;
      QMUIRoundLinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.llRenew;
      LinearLayout llRenew = ViewBindings.findChildViewById(rootView, id);
      if (llRenew == null) {
        break missingId;
      }

      id = R.id.llSystem;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.payWay;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.tvAlipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSystem;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast assumes the layout root is a QMUIRoundFrameLayout; a root of another class passed
      // to bind throws ClassCastException here, after all lookups have succeeded.
      return new DialogGroupBuyBinding((QMUIRoundFrameLayout) rootView, cbAdd, cbAddBg, cbRenew,
          cbRenewBg, clPayWay, flDifference, ivLine, llAgreement, llPackage, llRenew, llSystem,
          payWay, tvAlipay, tvAmount, tvDevice, tvPackage, tvPay, tvPrice, tvSystem, tvWechat);
    }
    // getResourceName gives the full name in the form package:id/cbAddBg, which reads more clearly
    // in a crash log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
