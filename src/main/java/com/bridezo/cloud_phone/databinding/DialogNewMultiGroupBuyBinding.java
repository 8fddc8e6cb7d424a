/*
 * Holds typed references to the twenty-two views that the dialog_new_multi_group_buy layout must
 * contain, under a QMUIRoundFrameLayout root. Callers either inflate the layout through one of the
 * two inflate overloads or hand an existing view tree to bind. Both paths end in bind, which looks
 * up each id in a fixed order and passes the results to the private constructor. The instance only
 * stores the found views as final fields, so once it exists every field is non-null for the life
 * of that view tree. A layout lacking any listed id makes bind throw before any instance is built.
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
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete type. The class is final and its only constructor is private, so the static factories
 * are the only way to get an instance.
 */
public final class DialogNewMultiGroupBuyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * QMUIRoundFrameLayout; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final LinearLayout clPayWay;

  /**
   * Typed as EditText, so callers can read and set its text without casting.
   */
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

  /**
   * Typed as QMUIFontFitTextView rather than TextView; if the layout's view with this id is of
   * another class, the assignment in bind throws ClassCastException instead of reaching the
   * missing-view path.
   */
  @NonNull
  public final QMUIFontFitTextView tvAmount;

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

  @NonNull
  public final FrameLayout viewCenter;

  @NonNull
  public final QMUIRoundFrameLayout viewIncrease;

  @NonNull
  public final QMUIRoundFrameLayout viewReduce;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument arrives null; the
   * constructor does no checks of its own.
   */
  private DialogNewMultiGroupBuyBinding(@NonNull QMUIRoundFrameLayout rootView,
      @NonNull LinearLayout clPayWay, @NonNull EditText etCount, @NonNull LinearLayout flDifference,
      @NonNull ImageView ivIncrease, @NonNull ImageView ivReduce, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llCount, @NonNull QMUIRoundLinearLayout llPackage,
      @NonNull LinearLayout llRenew, @NonNull LinearLayout llSystem, @NonNull TextView payWay,
      @NonNull TextView tvAlipay, @NonNull QMUIFontFitTextView tvAmount,
      @NonNull TextView tvDevice, @NonNull TextView tvPackage, @NonNull TextView tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvSystem, @NonNull TextView tvWechat,
      @NonNull FrameLayout viewCenter, @NonNull QMUIRoundFrameLayout viewIncrease,
      @NonNull QMUIRoundFrameLayout viewReduce) {
    this.rootView = rootView;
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

  /**
   * Returns the exact view that bind received or inflate produced, the one a caller attaches or
   * shows.
   */
  @Override
  @NonNull
  public QMUIRoundFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater ignores the root's
   * layout params from the layout, so whoever later adds the view must supply them.
   */
  @NonNull
  public static DialogNewMultiGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves the inflater only for building layout params; attaching is done below by
   * addView, and bind then checks the tree.
   */
  @NonNull
  public static DialogNewMultiGroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // which bind needs in order to cast it to QMUIRoundFrameLayout.
    View root = inflater.inflate(R.layout.dialog_new_multi_group_buy, parent, false);
    // The view is added before bind runs, so if an id is missing the exception comes after the
    // parent already holds the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a QMUIRoundFrameLayout. It stops at the first id it
   * cannot find, so the lookup order below decides which id the error reports when several are
   * missing.
   */
  @NonNull
  public static DialogNewMultiGroupBuyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, so a
      // match on the root itself does not count.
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
      QMUIFontFitTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twenty-two lookups returned non-null. The cast throws
      // ClassCastException if the root is some other view type, a failure distinct from the
      // missing-id exception.
      return new DialogNewMultiGroupBuyBinding((QMUIRoundFrameLayout) rootView, clPayWay, etCount,
          flDifference, ivIncrease, ivReduce, llAgreement, llCount, llPackage, llRenew, llSystem,
          payWay, tvAlipay, tvAmount, tvDevice, tvPackage, tvPay, tvPrice, tvSystem, tvWechat,
          viewCenter, viewIncrease, viewReduce);
    }
    // Turns the numeric id left by the failed lookup into its resource name. For example, if
    // clPayWay is found but etCount is absent, id still holds R.id.etCount, and the name takes the
    // form package:id/etCount.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that readable name rather than a bare number, so it points straight at
    // the layout entry to add.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
