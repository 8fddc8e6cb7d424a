/*
 * Binds the item_renew_device layout, exposing a check icon, a rounded level image and the
 * device-name and expire-time text views under a ConstraintLayout root. The inflate overloads
 * create the views and delegate to bind, which checks each required child before building the
 * holder. The check fires as soon as any child is missing.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemRenewDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final QMUIRadiusImageView ivLevel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvExpireTime;

  /**
   * The constructor is private, so a holder exists only after bind has located every child.
   */
  private ItemRenewDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull QMUIRadiusImageView ivLevel, @NonNull TextView tvDeviceName,
      @NonNull TextView tvExpireTime) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivLevel = ivLevel;
    this.tvDeviceName = tvDeviceName;
    this.tvExpireTime = tvExpireTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the outer ConstraintLayout typed as such. This is the view callers place in
    // a hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemRenewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach, so the root's own layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params from parent without adding
    // the view. The explicit addView below does the attaching, and only if requested.
    View root = inflater.inflate(R.layout.item_renew_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its ID in id first. If, for example, ivLevel is missing, the message
      // names ivLevel and the two text views are skipped.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      // The search result is cast to QMUIRadiusImageView on assignment. A view with this ID of
      // another class throws ClassCastException.
      QMUIRadiusImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      return new ItemRenewDeviceBinding((ConstraintLayout) rootView, ivCheck, ivLevel, tvDeviceName,
          tvExpireTime);
    }
    // Only reached by a break. id is the ID of the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
