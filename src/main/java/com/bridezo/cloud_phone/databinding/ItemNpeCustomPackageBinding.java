/*
 * Binds the item_npe_custom_package layout, whose root is a ConstraintLayout, to typed references
 * for two QMUIRadiusImageView children and five TextView children. Both inflate overloads end in
 * bind, which looks up each child by id and builds the instance only when all seven are found.
 * Otherwise bind throws, so a returned binding never holds a null view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemNpeCustomPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivBg;

  @NonNull
  public final QMUIRadiusImageView ivLogo;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFront;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView unit;

  private ItemNpeCustomPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView ivBg, @NonNull QMUIRadiusImageView ivLogo,
      @NonNull TextView tvAfter, @NonNull TextView tvDescription, @NonNull TextView tvFront,
      @NonNull TextView tvName, @NonNull TextView unit) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.tvAfter = tvAfter;
    this.tvDescription = tvDescription;
    this.tvFront = tvFront;
    this.tvName = tvName;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNpeCustomPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNpeCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated layout itself rather
    // than the parent. The parent only supplies layout params, and the view is attached separately
    // below.
    View root = inflater.inflate(R.layout.item_npe_custom_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNpeCustomPackageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in a fixed order and stop at the first null, so when several ids are absent
    // the error names the earliest one checked. For example, with both ivBg and unit missing, the
    // message cites ivBg.
    missingId: {
      id = R.id.ivBg;
      QMUIRadiusImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      QMUIRadiusImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAfter;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFront;
      TextView tvFront = ViewBindings.findChildViewById(rootView, id);
      if (tvFront == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; a root of another type throws
      // ClassCastException here even after every child was found.
      return new ItemNpeCustomPackageBinding((ConstraintLayout) rootView, ivBg, ivLogo, tvAfter,
          tvDescription, tvFront, tvName, unit);
    }
    // This is reached only through a break, with id holding the child that was not found;
    // getResourceName turns that int into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
