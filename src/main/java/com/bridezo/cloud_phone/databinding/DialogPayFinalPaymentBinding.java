/*
 * Gives typed access to the eighteen views, two of them CheckBoxes, that the
 * dialog_pay_final_payment layout must provide under a QMUIRoundLinearLayout root. Inflation
 * through either inflate overload ends in bind, which walks the ids in a fixed order and builds an
 * instance only when every one is found. Any gap throws a NullPointerException carrying the
 * missing id's name. The fields are final and set once in the private constructor, so they keep
 * pointing at the same views for the instance's lifetime.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

/**
 * Implements ViewBinding so callers can treat it like any other binding through getRoot. Being
 * final with a private constructor, it can only be obtained from inflate or bind.
 */
public final class DialogPayFinalPaymentBinding implements ViewBinding {
  /**
   * Not public; getRoot exposes it already typed as QMUIRoundLinearLayout.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Typed as CheckBox so callers can read or change its checked state directly; bind's assignment
   * throws ClassCastException if the view with this id is not a CheckBox.
   */
  @NonNull
  public final CheckBox cbAdd;

  @NonNull
  public final CheckBox cbRenew;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView payWay;

  /**
   * A QMUIRoundLinearLayout, unlike the plain LinearLayout fields llAgreement and llCount; a view
   * of another class under this id fails bind with ClassCastException.
   */
  @NonNull
  public final QMUIRoundLinearLayout qllRenew;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvAmount;

  /**
   * Present here as a TextView, while the other two dialog bindings expose an EditText named
   * etCount instead.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final FrameLayout viewCenter;

  @NonNull
  public final QMUIRoundFrameLayout viewIncrease;

  @NonNull
  public final QMUIRoundFrameLayout viewReduce;

  /**
   * Called only from bind once all eighteen lookups succeed, so it just assigns and does no null
   * checks.
   */
  private DialogPayFinalPaymentBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull CheckBox cbAdd, @NonNull CheckBox cbRenew, @NonNull ImageView ivIncrease,
      @NonNull ImageView ivReduce, @NonNull LinearLayout llAgreement, @NonNull LinearLayout llCount,
      @NonNull TextView payWay, @NonNull QMUIRoundLinearLayout qllRenew,
      @NonNull TextView tvAlipay, @NonNull TextView tvAmount, @NonNull TextView tvCount,
      @NonNull TextView tvDevice, @NonNull TextView tvPackage, @NonNull TextView tvPay,
      @NonNull TextView tvWechat, @NonNull FrameLayout viewCenter,
      @NonNull QMUIRoundFrameLayout viewIncrease, @NonNull QMUIRoundFrameLayout viewReduce) {
    this.rootView = rootView;
    this.cbAdd = cbAdd;
    this.cbRenew = cbRenew;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.llAgreement = llAgreement;
    this.llCount = llCount;
    this.payWay = payWay;
    this.qllRenew = qllRenew;
    this.tvAlipay = tvAlipay;
    this.tvAmount = tvAmount;
    this.tvCount = tvCount;
    this.tvDevice = tvDevice;
    this.tvPackage = tvPackage;
    this.tvPay = tvPay;
    this.tvWechat = tvWechat;
    this.viewCenter = viewCenter;
    this.viewIncrease = viewIncrease;
    this.viewReduce = viewReduce;
  }

  /**
   * Returns the root exactly as bound, not a wrapper, so it is the view to show or add.
   */
  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the root without parent-derived layout
   * params until it is added somewhere.
   */
  @NonNull
  public static DialogPayFinalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation; whether it ends
   * up holding the view depends on attachToParent alone.
   */
  @NonNull
  public static DialogPayFinalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which is what bind must
    // receive to cast it to QMUIRoundLinearLayout.
    View root = inflater.inflate(R.layout.dialog_pay_final_payment, parent, false);
    // Adding happens before bind, so a failed bind still leaves the view inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as its root is a QMUIRoundLinearLayout. The lookups
   * run top to bottom, and only the first missing id is ever reported.
   */
  @NonNull
  public static DialogPayFinalPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Setting id ahead of each search is what lets the code after the block know which lookup
      // failed; matches are sought among the root's descendants only.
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

      id = R.id.payWay;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.qllRenew;
      QMUIRoundLinearLayout qllRenew = ViewBindings.findChildViewById(rootView, id);
      if (qllRenew == null) {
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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // Reached only once every view is found; the cast of the root throws ClassCastException
      // rather than the missing-id exception if the root has the wrong type.
      return new DialogPayFinalPaymentBinding((QMUIRoundLinearLayout) rootView, cbAdd, cbRenew,
          ivIncrease, ivReduce, llAgreement, llCount, payWay, qllRenew, tvAlipay, tvAmount, tvCount,
          tvDevice, tvPackage, tvPay, tvWechat, viewCenter, viewIncrease, viewReduce);
    }
    // For example, if cbAdd and cbRenew are found but ivIncrease is not, id holds R.id.ivIncrease,
    // and getResourceName returns a name of the form package:id/ivIncrease.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
