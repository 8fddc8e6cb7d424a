/*
 * Binds the item_founding layout: a QMUIRadiusImageView and two text views under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass it to bind, which is
 * the sole source of instances. bind checks each child in a fixed order and either builds the
 * binding with all three views or throws naming the first absent ID.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemFoundingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivFounding;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemFoundingBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView ivFounding, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFounding = ivFounding;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater leaves the root detached; the root is
    // attached below only on request, before bind runs.
    View root = inflater.inflate(R.layout.item_founding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundingBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivFounding, tvTime, tvTitle, and id is updated before each search. For example,
    // a layout lacking tvTime breaks with id set to R.id.tvTime, and tvTitle is not searched.
    missingId: {
      id = R.id.ivFounding;
      QMUIRadiusImageView ivFounding = ViewBindings.findChildViewById(rootView, id);
      if (ivFounding == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children are non-null at this point; the cast to ConstraintLayout requires the
      // bound root to be that class.
      return new ItemFoundingBinding((ConstraintLayout) rootView, ivFounding, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
