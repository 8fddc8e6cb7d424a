/*
 * Binds the popup_cloud_phone_group layout, a FrameLayout root holding one RecyclerView, either by
 * inflating it or by binding an existing hierarchy.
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

public final class PopupCloudPhoneGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGroup;

  private PopupCloudPhoneGroupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGroup) {
    this.rootView = rootView;
    this.rvGroup = rvGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloudPhoneGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and its parent-dependent layout attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloudPhoneGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root rather than parent, which is
    // what bind expects; the root is added to parent afterwards only if requested.
    View root = inflater.inflate(R.layout.popup_cloud_phone_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloudPhoneGroupBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path is taken only when rvGroup is absent, and the message
    // then names rvGroup.
    missingId: {
      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; another root type throws
      // ClassCastException here.
      return new PopupCloudPhoneGroupBinding((FrameLayout) rootView, rvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
