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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

/**
 * Binds the dialog_red_packet layout: a root ConstraintLayout, two ConstraintLayout Group helpers,
 * three ImageViews, a LinearLayout and three TextViews. Both inflate overloads produce a view tree
 * that goes through bind, which looks up nine IDs in declaration order and throws on the first
 * absent one, so every public field is set after construction.
 */
public final class DialogRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
   * callers can switch whole sets of views through groupNotOpen and groupOpened.
   */
  @NonNull
  public final Group groupNotOpen;

  @NonNull
  public final Group groupOpened;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivRP;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRPTip;

  @NonNull
  public final TextView tvValue;

  private DialogRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupNotOpen,
      @NonNull Group groupOpened, @NonNull ImageView ivClose, @NonNull ImageView ivOpen,
      @NonNull ImageView ivRP, @NonNull LinearLayout llValue, @NonNull TextView tvConfirm,
      @NonNull TextView tvRPTip, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.groupNotOpen = groupNotOpen;
    this.groupOpened = groupOpened;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
    this.ivRP = ivRP;
    this.llValue = llValue;
    this.tvConfirm = tvConfirm;
    this.tvRPTip = tvRPTip;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: without a parent, the caller attaches getRoot() and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root instead of parent; a requested attach is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {

    int id;
    // id tracks the lookup in progress, so breaking out leaves the missing ID in it; a layout
    // missing only tvValue passes eight checks before id is R.id.tvValue at the break.
    missingId: {
      id = R.id.groupNotOpen;
      // Group extends View, so findChildViewById can locate it like any other child.
      Group groupNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupNotOpen == null) {
        break missingId;
      }

      id = R.id.groupOpened;
      Group groupOpened = ViewBindings.findChildViewById(rootView, id);
      if (groupOpened == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ivRP;
      ImageView ivRP = ViewBindings.findChildViewById(rootView, id);
      if (ivRP == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRPTip;
      TextView tvRPTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRPTip == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all nine views are found; the root cast fails with ClassCastException
      // on a view that is not a ConstraintLayout.
      return new DialogRedPacketBinding((ConstraintLayout) rootView, groupNotOpen, groupOpened,
          ivClose, ivOpen, ivRP, llValue, tvConfirm, tvRPTip, tvValue);
    }
    // The numeric id becomes its resource name so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
