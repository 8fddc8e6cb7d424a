/*
 * Holds typed references to the twenty-four child views of the dialog_multi_group_buy layout, so
 * callers can use them without looking each one up. Both inflate methods build the view tree and
 * pass its root to bind. bind finds every required id under that root, and only if all are found
 * does the private constructor store them. As a result every public field of a returned binding is
 * non-null, and a missing id ends bind with an exception that names it. All fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogMultiGroupBuyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the layout root to QMUIRoundFrameLayout,
   * so the layout must keep that root type.
   */
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final CheckBox cbAdd;

  @NonNull
  public final CheckBox cbRenew;

  @NonNull
  public final LinearLayout clPayWay;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final LinearLayout flDifference;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCount;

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
  public final QMUIRoundButton tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final FrameLayout viewCenter;

  @NonNull
  public final QMUIRoundFrameLayout viewIncrease;

  @NonNull
  public final QMUIRoundFrameLayout viewReduce;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The arguments are
   * stored as given, with no further checks.
   */
  private DialogMultiGroupBuyBinding(@NonNull QMUIRoundFrameLayout rootView, @NonNull CheckBox cbAdd,
      @NonNull CheckBox cbRenew, @NonNull LinearLayout clPayWay, @NonNull EditText etCount,
      @NonNull LinearLayout flDifference, @NonNull ImageView ivIncrease,
      @NonNull ImageView ivReduce, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llCount, @NonNull QMUIRoundLinearLayout llPackage,
      @NonNull LinearLayout llRenew, @NonNull LinearLayout llSystem, @NonNull TextView payWay,
      @NonNull TextView tvAlipay, @NonNull TextView tvAmount, @NonNull TextView tvDevice,
      @NonNull TextView tvPackage, @NonNull QMUIRoundButton tvPay, @NonNull TextView tvPrice,
      @NonNull TextView tvSystem, @NonNull TextView tvWechat, @NonNull FrameLayout viewCenter,
      @NonNull QMUIRoundFrameLayout viewIncrease, @NonNull QMUIRoundFrameLayout viewReduce) {
    this.rootView = rootView;
    this.cbAdd = cbAdd;
    this.cbRenew = cbRenew;
    this.clPayWay = clPayWay;
    this.etCount = etCount;
    this.flDifference = flDifference;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.llAgreement = llAgreement;
    this.llCount = llCount;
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
    this.viewCenter = viewCenter;
    this.viewIncrease = viewIncrease;
    this.viewReduce = viewReduce;
  }

  @Override
  @NonNull
  public QMUIRoundFrameLayout getRoot() {
    // Returns the QMUIRoundFrameLayout type rather than plain View, so callers can use its
    // round-layout methods without a cast.
    return rootView;
  }

  @NonNull
  public static DialogMultiGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiGroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. With attach true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the root.
    // The parent is passed only so the root receives matching layout params.
    View root = inflater.inflate(R.layout.dialog_multi_group_buy, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiGroupBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the one that failed. The
    // throw below is reachable only through such a break, because a full pass returns from inside
    // the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both cbAdd and tvPay were
      // absent, the message would name only cbAdd.
      id = R.id.cbAdd;
      CheckBox cbAdd = ViewBindings.findChildViewById(rootView, id);
      if (cbAdd == null) {
        break missingId;
      }

      id = R.id.cbRenew;
      CheckBox cbRenew = ViewBindings.findChildViewById(rootView, id);
      if (cbRenew == null) {
        break missingId;
      }

      id = R.id.clPayWay;
      LinearLayout clPayWay = ViewBindings.findChildViewById(rootView, id);
      if (clPayWay == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.flDifference;
      LinearLayout flDifference = ViewBindings.findChildViewById(rootView, id);
      if (flDifference == null) {
        break missingId;
      }

      id = R.id.ivIncrease;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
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
      QMUIRoundButton tvPay = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewCenter;
      FrameLayout viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewIncrease;
      QMUIRoundFrameLayout viewIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewIncrease == null) {
        break missingId;
      }

      id = R.id.viewReduce;
      QMUIRoundFrameLayout viewReduce = ViewBindings.findChildViewById(rootView, id);
      if (viewReduce == null) {
        break missingId;
      }

      // If the layout root is not a QMUIRoundFrameLayout, this cast throws a ClassCastException,
      // even though every child was found.
      return new DialogMultiGroupBuyBinding((QMUIRoundFrameLayout) rootView, cbAdd, cbRenew,
          clPayWay, etCount, flDifference, ivIncrease, ivReduce, llAgreement, llCount, llPackage,
          llRenew, llSystem, payWay, tvAlipay, tvAmount, tvDevice, tvPackage, tvPay, tvPrice,
          tvSystem, tvWechat, viewCenter, viewIncrease, viewReduce);
    }
    // getResourceName turns the failed id into its package:id/entry form, so the message ends in a
    // readable name such as id/etCount instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view surfaces here as an exception, so callers need no
    // null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
