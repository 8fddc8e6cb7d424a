/*
 * Holds the views of the popup_cloud_phone_batch_operate layout: two QMUIRoundFrameLayouts, a
 * LinearLayout and a RecyclerView under a ConstraintLayout root. Instances come only from bind,
 * called directly or through inflate, so every field points at a view of the declared type found
 * under the root. A missing id ends construction with a NullPointerException that names that id.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class PopupCloudPhoneBatchOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundFrameLayout flAdd;

  @NonNull
  public final QMUIRoundFrameLayout flContinuation;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvData;

  /**
   * flAdd and flContinuation share a type and differ only by id, so only the argument order in
   * bind's final call keeps them apart.
   */
  private PopupCloudPhoneBatchOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundFrameLayout flAdd, @NonNull QMUIRoundFrameLayout flContinuation,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.flContinuation = flContinuation;
    this.llBottom = llBottom;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloudPhoneBatchOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root detached and ignores its parent-dependent layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloudPhoneBatchOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.popup_cloud_phone_batch_operate, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloudPhoneBatchOperateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id.
    missingId: {
      id = R.id.flAdd;
      QMUIRoundFrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.flContinuation;
      QMUIRoundFrameLayout flContinuation = ViewBindings.findChildViewById(rootView, id);
      if (flContinuation == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new PopupCloudPhoneBatchOperateBinding((ConstraintLayout) rootView, flAdd,
          flContinuation, llBottom, rvData);
    }
    // Converts the id recorded before the failed lookup into its full resource name; for example,
    // a missing llBottom gives a message ending in id/llBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
