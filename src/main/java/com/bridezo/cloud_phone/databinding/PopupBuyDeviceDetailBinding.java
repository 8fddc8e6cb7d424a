/*
 * Holds typed references to the views of the popup_buy_device_detail layout, so callers can reach
 * them without looking each one up again. An instance comes from inflate, which builds the layout
 * and hands its root to bind, or from bind called directly on a hierarchy that is already
 * inflated. bind looks up all thirty-two child views by id in a fixed order and constructs the
 * binding only when every one is found. If a view is missing, it throws and names the first id
 * that failed. All fields are final, so an instance always points at the same views.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class PopupBuyDeviceDetailBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so a root of another type fails with ClassCastException before
   * this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOriginPackage;

  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final TextView countOrigin;

  @NonNull
  public final TextView countTip;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final TextView couponOrigin;

  @NonNull
  public final TextView fullReduction;

  @NonNull
  public final TextView fullReductionOrigin;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so one call on this field shows or hides that whole set.
   */
  @NonNull
  public final Group groupCoupon;

  @NonNull
  public final Group groupCouponOrigin;

  @NonNull
  public final Group groupFullReduction;

  @NonNull
  public final Group groupFullReductionOrigin;

  @NonNull
  public final Group groupOrigin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameOrigin;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView total2;

  @NonNull
  public final TextView totalOrigin;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountOrigin;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponOrigin;

  @NonNull
  public final TextView tvFullReduction;

  @NonNull
  public final TextView tvFullReductionOrigin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameOrigin;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotal2;

  @NonNull
  public final TextView tvTotalOrigin;

  /**
   * Declared as a plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so an instance can only come from bind, which passes a non-null, type-checked view
   * for every parameter; the argument order must match the call at the end of bind, because many
   * parameters share the TextView type and a swap would still compile.
   */
  private PopupBuyDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOriginPackage, @NonNull ConstraintLayout clPackage,
      @NonNull TextView countOrigin, @NonNull TextView countTip, @NonNull TextView coupon,
      @NonNull TextView couponOrigin, @NonNull TextView fullReduction,
      @NonNull TextView fullReductionOrigin, @NonNull Group groupCoupon,
      @NonNull Group groupCouponOrigin, @NonNull Group groupFullReduction,
      @NonNull Group groupFullReductionOrigin, @NonNull Group groupOrigin,
      @NonNull ImageView ivClose, @NonNull TextView name, @NonNull TextView nameOrigin,
      @NonNull TextView title, @NonNull TextView total, @NonNull TextView total2,
      @NonNull TextView totalOrigin, @NonNull TextView tvCount, @NonNull TextView tvCountOrigin,
      @NonNull TextView tvCoupon, @NonNull TextView tvCouponOrigin,
      @NonNull TextView tvFullReduction, @NonNull TextView tvFullReductionOrigin,
      @NonNull TextView tvName, @NonNull TextView tvNameOrigin, @NonNull TextView tvTotal,
      @NonNull TextView tvTotal2, @NonNull TextView tvTotalOrigin, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clOriginPackage = clOriginPackage;
    this.clPackage = clPackage;
    this.countOrigin = countOrigin;
    this.countTip = countTip;
    this.coupon = coupon;
    this.couponOrigin = couponOrigin;
    this.fullReduction = fullReduction;
    this.fullReductionOrigin = fullReductionOrigin;
    this.groupCoupon = groupCoupon;
    this.groupCouponOrigin = groupCouponOrigin;
    this.groupFullReduction = groupFullReduction;
    this.groupFullReductionOrigin = groupFullReductionOrigin;
    this.groupOrigin = groupOrigin;
    this.ivClose = ivClose;
    this.name = name;
    this.nameOrigin = nameOrigin;
    this.title = title;
    this.total = total;
    this.total2 = total2;
    this.totalOrigin = totalOrigin;
    this.tvCount = tvCount;
    this.tvCountOrigin = tvCountOrigin;
    this.tvCoupon = tvCoupon;
    this.tvCouponOrigin = tvCouponOrigin;
    this.tvFullReduction = tvFullReduction;
    this.tvFullReductionOrigin = tvFullReductionOrigin;
    this.tvName = tvName;
    this.tvNameOrigin = tvNameOrigin;
    this.tvTotal = tvTotal;
    this.tvTotal2 = tvTotal2;
    this.tvTotalOrigin = tvTotalOrigin;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same view that bind received; if it was inflated without attaching, the caller
   * must place it in a container or popup itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes that need a parent to build LayoutParams are
   * dropped, and the returned hierarchy is detached.
   */
  @NonNull
  public static PopupBuyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; when a parent is given, the inflater also uses it to build LayoutParams suited to
   * that parent type.
   */
  @NonNull
  public static PopupBuyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate would otherwise return parent instead of
    // the layout's root, and bind must receive the root itself.
    View root = inflater.inflate(R.layout.popup_buy_device_detail, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the LayoutParams produced during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already contains this layout's hierarchy and inflates nothing itself.
   */
  @NonNull
  public static PopupBuyDeviceDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only the return at
    // the end of the block skips that path.
    missingId: {
      id = R.id.clOriginPackage;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches; a view with this id but a different class throws ClassCastException
      // at the assignment and never reaches the null check.
      ConstraintLayout clOriginPackage = ViewBindings.findChildViewById(rootView, id);
      if (clOriginPackage == null) {
        break missingId;
      }

      id = R.id.clPackage;
      ConstraintLayout clPackage = ViewBindings.findChildViewById(rootView, id);
      if (clPackage == null) {
        break missingId;
      }

      id = R.id.countOrigin;
      TextView countOrigin = ViewBindings.findChildViewById(rootView, id);
      if (countOrigin == null) {
        break missingId;
      }

      id = R.id.countTip;
      TextView countTip = ViewBindings.findChildViewById(rootView, id);
      if (countTip == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponOrigin;
      TextView couponOrigin = ViewBindings.findChildViewById(rootView, id);
      if (couponOrigin == null) {
        break missingId;
      }

      id = R.id.fullReduction;
      TextView fullReduction = ViewBindings.findChildViewById(rootView, id);
      if (fullReduction == null) {
        break missingId;
      }

      id = R.id.fullReductionOrigin;
      TextView fullReductionOrigin = ViewBindings.findChildViewById(rootView, id);
      if (fullReductionOrigin == null) {
        break missingId;
      }

      id = R.id.groupCoupon;
      Group groupCoupon = ViewBindings.findChildViewById(rootView, id);
      if (groupCoupon == null) {
        break missingId;
      }

      id = R.id.groupCouponOrigin;
      Group groupCouponOrigin = ViewBindings.findChildViewById(rootView, id);
      if (groupCouponOrigin == null) {
        break missingId;
      }

      id = R.id.groupFullReduction;
      Group groupFullReduction = ViewBindings.findChildViewById(rootView, id);
      if (groupFullReduction == null) {
        break missingId;
      }

      id = R.id.groupFullReductionOrigin;
      Group groupFullReductionOrigin = ViewBindings.findChildViewById(rootView, id);
      if (groupFullReductionOrigin == null) {
        break missingId;
      }

      id = R.id.groupOrigin;
      Group groupOrigin = ViewBindings.findChildViewById(rootView, id);
      if (groupOrigin == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameOrigin;
      TextView nameOrigin = ViewBindings.findChildViewById(rootView, id);
      if (nameOrigin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total2;
      TextView total2 = ViewBindings.findChildViewById(rootView, id);
      if (total2 == null) {
        break missingId;
      }

      id = R.id.totalOrigin;
      TextView totalOrigin = ViewBindings.findChildViewById(rootView, id);
      if (totalOrigin == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountOrigin;
      TextView tvCountOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountOrigin == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponOrigin;
      TextView tvCouponOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponOrigin == null) {
        break missingId;
      }

      id = R.id.tvFullReduction;
      TextView tvFullReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvFullReduction == null) {
        break missingId;
      }

      id = R.id.tvFullReductionOrigin;
      TextView tvFullReductionOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvFullReductionOrigin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameOrigin;
      TextView tvNameOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOrigin == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotal2;
      TextView tvTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal2 == null) {
        break missingId;
      }

      id = R.id.tvTotalOrigin;
      TextView tvTotalOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrigin == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new PopupBuyDeviceDetailBinding((ConstraintLayout) rootView, clOriginPackage,
          clPackage, countOrigin, countTip, coupon, couponOrigin, fullReduction,
          fullReductionOrigin, groupCoupon, groupCouponOrigin, groupFullReduction,
          groupFullReductionOrigin, groupOrigin, ivClose, name, nameOrigin, title, total, total2,
          totalOrigin, tvCount, tvCountOrigin, tvCoupon, tvCouponOrigin, tvFullReduction,
          tvFullReductionOrigin, tvName, tvNameOrigin, tvTotal, tvTotal2, tvTotalOrigin, viewLine);
    }
    // Example: if every lookup up to countTip succeeds but coupon is absent, id is R.id.coupon
    // here, and getResourceName gives its full name in package:id/coupon form. Lookups after the
    // first failure never run, so only the first missing view in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Any required view that is absent ends in this NullPointerException, so the method cannot
    // bind a partial hierarchy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
