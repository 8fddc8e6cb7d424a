/*
 * Holds typed references to the eleven child views of the item_double_eleven_package layout and to
 * its QMUIRoundFrameLayout root, so callers can read fields instead of calling findViewById. Both
 * inflate overloads end in bind. bind is the only place that looks the views up and the only
 * caller of the private constructor. It either returns an instance with every field set or throws,
 * so a live binding never holds a null view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class ItemDoubleElevenPackageBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final FrameLayout flPayDeposit;

  @NonNull
  public final FrameLayout flPayFinalPayment;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final QMUIRadiusImageView ivPlaceHolder;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final QMUIRoundButton tvDiscount;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvSale;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemDoubleElevenPackageBinding(@NonNull QMUIRoundFrameLayout rootView,
      @NonNull FrameLayout flPay, @NonNull FrameLayout flPayDeposit,
      @NonNull FrameLayout flPayFinalPayment, @NonNull ImageView ivLogo,
      @NonNull QMUIRadiusImageView ivPlaceHolder, @NonNull TextView tvAmount,
      @NonNull QMUIRoundButton tvDiscount, @NonNull TextView tvFinalAmount,
      @NonNull TextView tvOriginal, @NonNull TextView tvPackage, @NonNull TextView tvSale) {
    this.rootView = rootView;
    this.flPay = flPay;
    this.flPayDeposit = flPayDeposit;
    this.flPayFinalPayment = flPayFinalPayment;
    this.ivLogo = ivLogo;
    this.ivPlaceHolder = ivPlaceHolder;
    this.tvAmount = tvAmount;
    this.tvDiscount = tvDiscount;
    this.tvFinalAmount = tvFinalAmount;
    this.tvOriginal = tvOriginal;
    this.tvPackage = tvPackage;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public QMUIRoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleElevenPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument overload when the view will sit in a list or other parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleElevenPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit the parent's type, while
    // false keeps the root detached; attaching is done by hand just below, and only when asked.
    View root = inflater.inflate(R.layout.item_double_eleven_package, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, so bind then works on a view that is already
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleElevenPackageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step writes id before its lookup, and the first null leaves the block, so later lookups
    // don't run. Example: if flPay and flPayDeposit are found but flPayFinalPayment is not, id
    // equals R.id.flPayFinalPayment at the break, and that name goes into the exception.
    missingId: {
      id = R.id.flPay;
      // findChildViewById searches the descendants of rootView, so rootView itself is never
      // matched by these IDs.
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = R.id.flPayDeposit;
      FrameLayout flPayDeposit = ViewBindings.findChildViewById(rootView, id);
      if (flPayDeposit == null) {
        break missingId;
      }

      id = R.id.flPayFinalPayment;
      FrameLayout flPayFinalPayment = ViewBindings.findChildViewById(rootView, id);
      if (flPayFinalPayment == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      QMUIRadiusImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      QMUIRoundButton tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvFinalAmount;
      TextView tvFinalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmount == null) {
        break missingId;
      }

      id = R.id.tvOriginal;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      // The cast assumes the root is a QMUIRoundFrameLayout; a root of another type fails here
      // with ClassCastException, even though every lookup above succeeded.
      return new ItemDoubleElevenPackageBinding((QMUIRoundFrameLayout) rootView, flPay,
          flPayDeposit, flPayFinalPayment, ivLogo, ivPlaceHolder, tvAmount, tvDiscount,
          tvFinalAmount, tvOriginal, tvPackage, tvSale);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
