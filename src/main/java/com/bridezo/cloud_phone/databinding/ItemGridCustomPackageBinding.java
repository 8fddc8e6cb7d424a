/*
 * Binds the item_grid_custom_package layout: a QMUIRadiusImageView, an ImageView and a text view
 * under a LinearLayout root. Both inflate overloads end in bind, which searches the tree for the
 * three IDs in a fixed order. It throws at the first one missing, so a returned binding always has
 * every field set. getRoot returns the root typed as LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemGridCustomPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivCustom;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final TextView tvCustom;

  private ItemGridCustomPackageBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivCustom, @NonNull ImageView ivMarket,
      @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.ivCustom = ivCustom;
    this.ivMarket = ivMarket;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridCustomPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params here; the root is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_custom_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridCustomPackageBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order ivCustom, ivMarket, tvCustom. Example: if ivCustom exists but ivMarket
    // does not, id is R.id.ivMarket at the break, and tvCustom is never searched, even if it is
    // also missing.
    missingId: {
      id = R.id.ivCustom;
      QMUIRadiusImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ivMarket;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // Runs only once all three lookups have succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ItemGridCustomPackageBinding((LinearLayout) rootView, ivCustom, ivMarket,
          tvCustom);
    }
    // Only the break path reaches here, with id naming the view that was not found; its resource
    // name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
