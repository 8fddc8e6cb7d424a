/*
 * Binds the fragment_time_limit_renew layout, whose root is a ConstraintLayout, to eight typed
 * child fields. inflate builds the tree from the layout resource and passes its root to bind. bind
 * resolves the IDs in a fixed order and calls the private constructor only after all eight are
 * found, so no field of an instance is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentTimeLimitRenewBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts its argument to that type, and getRoot hands it
   * back with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnHour;

  @NonNull
  public final QMUIRoundButton btnMinute;

  @NonNull
  public final QMUIRoundButton btnSecond;

  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final LinearLayout llRemainder;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final TextView tvDeviceName;

  private FragmentTimeLimitRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnHour, @NonNull QMUIRoundButton btnMinute,
      @NonNull QMUIRoundButton btnSecond, @NonNull ConstraintLayout clPackage,
      @NonNull ImageView ivMiddle, @NonNull LinearLayout llRemainder,
      @NonNull RecyclerView rvPackage, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnHour = btnHour;
    this.btnMinute = btnMinute;
    this.btnSecond = btnSecond;
    this.clPackage = clPackage;
    this.ivMiddle = ivMiddle;
    this.llRemainder = llRemainder;
    this.rvPackage = rvPackage;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeLimitRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for LayoutParams, and attaching happens on the next lines; a non-null
   * parent is needed whenever attachToParent is true.
   */
  @NonNull
  public static FragmentTimeLimitRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_time_limit_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeLimitRenewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the first null result breaks out with it still holding
    // that ID. For example, if btnHour is found but btnMinute is not, id equals R.id.btnMinute,
    // and btnSecond and the later IDs are never looked up.
    missingId: {
      id = R.id.btnHour;
      // The generic lookup result is assigned straight to QMUIRoundButton, so a view of another
      // class under this ID throws ClassCastException here instead of breaking out.
      QMUIRoundButton btnHour = ViewBindings.findChildViewById(rootView, id);
      if (btnHour == null) {
        break missingId;
      }

      id = R.id.btnMinute;
      QMUIRoundButton btnMinute = ViewBindings.findChildViewById(rootView, id);
      if (btnMinute == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      QMUIRoundButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.clPackage;
      ConstraintLayout clPackage = ViewBindings.findChildViewById(rootView, id);
      if (clPackage == null) {
        break missingId;
      }

      id = R.id.ivMiddle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.llRemainder;
      LinearLayout llRemainder = ViewBindings.findChildViewById(rootView, id);
      if (llRemainder == null) {
        break missingId;
      }

      id = R.id.rvPackage;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all eight children were found.
      return new FragmentTimeLimitRenewBinding((ConstraintLayout) rootView, btnHour, btnMinute,
          btnSecond, clPackage, ivMiddle, llRemainder, rvPackage, tvDeviceName);
    }
    // Builds the message from the failing ID's resource name rather than its number, so in the
    // example above it reads with package:id/btnMinute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
