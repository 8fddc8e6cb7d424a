/*
 * Binds the item_gb_member layout: a QMUIRadiusImageView and a text view inside a FrameLayout
 * root. inflate builds the tree from the layout and hands it to bind, which looks up both children
 * by ID. The result is either a binding with both fields set or an exception naming the first
 * absent view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemGbMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivMember;

  @NonNull
  public final TextView tvMember;

  private ItemGbMemberBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRadiusImageView ivMember, @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.ivMember = ivMember;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGbMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGbMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false means the root gets parent-specific layout params without being
    // added; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gb_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGbMemberBinding bind(@NonNull View rootView) {
    int id;
    // ivMember is looked up before tvMember; a null from either breaks out with id still set to
    // the ID that failed, and no further lookups run.
    missingId: {
      id = R.id.ivMember;
      QMUIRadiusImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // Only reached with both views found; rootView has to be a FrameLayout for the cast.
      return new ItemGbMemberBinding((FrameLayout) rootView, ivMember, tvMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
