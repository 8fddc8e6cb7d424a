/*
 * Binds the fourteen views that the dialog_pay_deposit layout is required to contain, under a
 * QMUIRoundLinearLayout root, to public final fields. Both inflate overloads funnel into bind,
 * which finds each id in a fixed order below the root and only then calls the private constructor,
 * so a built instance never has a null field. If any id is absent, bind throws a
 * NullPointerException naming it and nothing is built.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Final with a private constructor, so instances come only from bind; as a ViewBinding it lets
 * shared code fetch the root without the concrete class.
 */
public final class DialogPayDepositBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as QMUIRoundLinearLayout, matching the cast bind applies.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final EditText etCount;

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

  @NonNull
  public final TextView tvAlipay;

  /**
   * A plain TextView here, so any TextView subclass with this id in the layout satisfies bind's
   * lookup.
   */
  @NonNull
  public final TextView tvAmount;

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
   * Stores each view as given; it relies on bind having rejected nulls and checks nothing itself.
   */
  private DialogPayDepositBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull EditText etCount, @NonNull ImageView ivIncrease, @NonNull ImageView ivReduce,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llCount, @NonNull TextView payWay,
      @NonNull TextView tvAlipay, @NonNull TextView tvAmount, @NonNull TextView tvPackage,
      @NonNull TextView tvPay, @NonNull TextView tvWechat, @NonNull FrameLayout viewCenter,
      @NonNull QMUIRoundFrameLayout viewIncrease, @NonNull QMUIRoundFrameLayout viewReduce) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.llAgreement = llAgreement;
    this.llCount = llCount;
    this.payWay = payWay;
    this.tvAlipay = tvAlipay;
    this.tvAmount = tvAmount;
    this.tvPackage = tvPackage;
    this.tvPay = tvPay;
    this.tvWechat = tvWechat;
    this.viewCenter = viewCenter;
    this.viewIncrease = viewIncrease;
    this.viewReduce = viewReduce;
  }

  /**
   * Hands back the stored root itself, the view to place in the dialog.
   */
  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout params declared on the root in the layout are not
   * applied until a parent sets them.
   */
  @NonNull
  public static DialogPayDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, not the parent; bind casts
    // that root and would fail on the parent's type.
    View root = inflater.inflate(R.layout.dialog_pay_deposit, parent, false);
    // Attaching is done by hand and before bind, so the parent keeps the view even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this for a tree that already exists. The first id not found ends the lookups, so the order
   * of the blocks below sets which id is reported.
   */
  @NonNull
  public static DialogPayDepositBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The id is written before each search so that after a break it names the failed lookup; the
      // search covers the views below the root, not the root itself.
      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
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

      // Reached only with all fourteen views found; casting the root throws ClassCastException if
      // it is not a QMUIRoundLinearLayout.
      return new DialogPayDepositBinding((QMUIRoundLinearLayout) rootView, etCount, ivIncrease,
          ivReduce, llAgreement, llCount, payWay, tvAlipay, tvAmount, tvPackage, tvPay, tvWechat,
          viewCenter, viewIncrease, viewReduce);
    }
    // Example: if etCount is found but ivIncrease is absent, id holds R.id.ivIncrease here, and
    // its resource name, of the form package:id/ivIncrease, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
