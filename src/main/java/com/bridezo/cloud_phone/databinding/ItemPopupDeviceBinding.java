/*
 * Binds the item_popup_device layout, a LinearLayout root, to typed references for a
 * QMUIRadiusImageView, a TextView and the root itself under the name llDevice. Both inflate
 * overloads pass the inflated view to bind. bind looks up only the two child ids and throws on the
 * first one missing.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemPopupDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivLevel;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ItemPopupDeviceBinding(@NonNull LinearLayout rootView, @NonNull QMUIRadiusImageView ivLevel,
      @NonNull LinearLayout llDevice, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.llDevice = llDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivLevel;
      QMUIRadiusImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      // llDevice is the root itself, not a looked-up child, so it needs no null check and is the
      // same object that getRoot returns. The cast fails with ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llDevice = (LinearLayout) rootView;

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The same root object fills both the rootView and llDevice fields.
      return new ItemPopupDeviceBinding((LinearLayout) rootView, ivLevel, llDevice, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
