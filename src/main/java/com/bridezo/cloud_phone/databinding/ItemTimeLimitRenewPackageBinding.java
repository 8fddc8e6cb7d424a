/*
 * Binds the item_time_limit_renew_package layout, a ConstraintLayout root with one image and five
 * text views: tvAverage, tvOP, tvPackage, tvPackagePrice and unit1. inflate builds the views and
 * hands the root to bind. bind looks up the six children in a fixed order. It builds the holder
 * only if all six are found, and otherwise throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class ItemTimeLimitRenewPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuyPackage;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvOP;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView unit1;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * already checked non-null.
   */
  private ItemTimeLimitRenewPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBuyPackage, @NonNull TextView tvAverage, @NonNull TextView tvOP,
      @NonNull TextView tvPackage, @NonNull TextView tvPackagePrice, @NonNull TextView unit1) {
    this.rootView = rootView;
    this.ivBuyPackage = ivBuyPackage;
    this.tvAverage = tvAverage;
    this.tvOP = tvOP;
    this.tvPackage = tvPackage;
    this.tvPackagePrice = tvPackagePrice;
    this.unit1 = unit1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot narrows ViewBinding's View return type to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemTimeLimitRenewPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLimitRenewPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for layout params but does not attach. Attaching is done below,
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_time_limit_renew_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeLimitRenewPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The six lookups run in field order, each storing its ID first. For example, if tvOP is
      // absent, the break leaves id as R.id.tvOP, and tvPackage, tvPackagePrice and unit1 are
      // never searched.
      id = R.id.ivBuyPackage;
      ImageView ivBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyPackage == null) {
        break missingId;
      }

      id = R.id.tvAverage;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvOP;
      TextView tvOP = ViewBindings.findChildViewById(rootView, id);
      if (tvOP == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvPackagePrice;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.unit1;
      // unit1 is the last lookup. Reaching the constructor means all six views were found.
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemTimeLimitRenewPackageBinding((ConstraintLayout) rootView, ivBuyPackage,
          tvAverage, tvOP, tvPackage, tvPackagePrice, unit1);
    }
    // This resolves the first missing ID to its resource name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
