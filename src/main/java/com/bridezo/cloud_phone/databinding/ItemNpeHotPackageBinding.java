/*
 * Binds the item_npe_hot_package layout, whose root is a FrameLayout, to typed references for a
 * ConstraintLayout, a QMUIRadiusImageView, a LinearLayout and three TextView children. The inflate
 * overloads funnel into bind, which resolves all six children by id in declaration order and
 * throws on the first one it cannot find, so every public field of a returned binding is set.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemNpeHotPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final QMUIRadiusImageView ivPackage;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPrice;

  private ItemNpeHotPackageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPackage, @NonNull QMUIRadiusImageView ivPackage,
      @NonNull LinearLayout llPrice, @NonNull TextView tvOriginPrice, @NonNull TextView tvPackage,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clPackage = clPackage;
    this.ivPackage = ivPackage;
    this.llPrice = llPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPackage = tvPackage;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNpeHotPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is unattached and gets no layout params from
    // a container, so the caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNpeHotPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_npe_hot_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNpeHotPackageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each id is assigned to the shared id variable just before its lookup, which is what lets the
    // code after the block report exactly which child was absent.
    missingId: {
      id = R.id.clPackage;
      ConstraintLayout clPackage = ViewBindings.findChildViewById(rootView, id);
      if (clPackage == null) {
        break missingId;
      }

      id = R.id.ivPackage;
      QMUIRadiusImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemNpeHotPackageBinding((FrameLayout) rootView, clPackage, ivPackage, llPrice,
          tvOriginPrice, tvPackage, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
