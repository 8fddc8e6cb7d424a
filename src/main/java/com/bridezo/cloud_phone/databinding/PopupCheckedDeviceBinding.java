/*
 * Gives typed access to the popup_checked_device layout, whose QMUIRoundLinearLayout root holds a
 * FrameLayout and a RecyclerView. inflate builds the layout and passes its root to bind, which
 * looks up both children and throws, naming the first id it cannot find.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class PopupCheckedDeviceBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final FrameLayout flRetract;

  @NonNull
  public final RecyclerView rvName;

  private PopupCheckedDeviceBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull FrameLayout flRetract, @NonNull RecyclerView rvName) {
    this.rootView = rootView;
    this.flRetract = flRetract;
    this.rvName = rvName;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCheckedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's parent-dependent layout attributes are ignored and
    // the caller must attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCheckedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_checked_device, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCheckedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if flRetract is
    // found but rvName is absent, the message names rvName.
    missingId: {
      id = R.id.flRetract;
      FrameLayout flRetract = ViewBindings.findChildViewById(rootView, id);
      if (flRetract == null) {
        break missingId;
      }

      id = R.id.rvName;
      RecyclerView rvName = ViewBindings.findChildViewById(rootView, id);
      if (rvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIRoundLinearLayout; any other root type
      // fails here with ClassCastException.
      return new PopupCheckedDeviceBinding((QMUIRoundLinearLayout) rootView, flRetract, rvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
