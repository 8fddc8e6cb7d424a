/*
 * Binds the item_npe_package layout, whose root is a ConstraintLayout, to typed references for two
 * QMUIRoundButton children, an ImageView, a LinearLayout, four TextView children and the root
 * itself under the name clPackage. Both inflate overloads route the inflated view to bind. bind
 * checks ten child ids one by one and throws on the first missing one, so a returned binding never
 * has a null field.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemNpePackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btn1;

  @NonNull
  public final QMUIRoundButton btn2;

  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvVip;

  private ItemNpePackageBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btn1,
      @NonNull QMUIRoundButton btn2, @NonNull ConstraintLayout clPackage,
      @NonNull ImageView ivCard, @NonNull LinearLayout llPrice, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPackage, @NonNull TextView tvPrice, @NonNull TextView tvSystem,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.clPackage = clPackage;
    this.ivCard = ivCard;
    this.llPrice = llPrice;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPackage = tvPackage;
    this.tvPrice = tvPrice;
    this.tvSystem = tvSystem;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNpePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNpePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root; inflating
    // with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.item_npe_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNpePackageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Only children are looked up by id; clPackage is not searched for, because it is taken from
    // the root further down.
    missingId: {
      id = R.id.btn1;
      QMUIRoundButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      QMUIRoundButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      // clPackage is the root view itself rather than a looked-up child, so it and getRoot refer
      // to the same object. There is no null check because rootView is already non-null, and the
      // cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clPackage = (ConstraintLayout) rootView;

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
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

      id = R.id.tvSystem;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as clPackage.
      return new ItemNpePackageBinding((ConstraintLayout) rootView, btn1, btn2, clPackage, ivCard,
          llPrice, tvOriginPrice, tvPackage, tvPrice, tvSystem, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
