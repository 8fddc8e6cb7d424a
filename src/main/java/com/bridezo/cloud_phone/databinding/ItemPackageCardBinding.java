/*
 * Binds the item_package_card layout, a ConstraintLayout root, to typed references for a
 * background view, an ImageView and two TextView children. Callers inflate through either overload
 * or pass an existing view to bind. bind resolves the four ids in order and throws naming the
 * first one missing.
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

public final class ItemPackageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvVipName;

  private ItemPackageCardBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
      @NonNull ImageView ivMedal, @NonNull TextView tvIntroduce, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMedal = ivMedal;
    this.tvIntroduce = tvIntroduce;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_package_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivBg;
      // ivBg is typed as plain View, so any view class carrying this id satisfies the lookup; only
      // TextView or ImageView methods would need a cast by the caller.
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvVipName;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPackageCardBinding((ConstraintLayout) rootView, ivBg, ivMedal, tvIntroduce,
          tvVipName);
    }
    // If getResourceName itself cannot resolve the id it throws its own exception instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
