/*
 * Binds the item_group_record layout: a LinearLayout root with three QMUIRadiusImageView children,
 * a ProgressBar and two text views. The inflate overloads produce the view tree and delegate to
 * bind, which resolves the six ids in order and builds the holder only after all are found.
 * Callers then read the public final fields and getRoot; no values are set on any view here.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemGroupRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivUser1;

  @NonNull
  public final QMUIRadiusImageView ivUser2;

  @NonNull
  public final QMUIRadiusImageView ivUser3;

  /**
   * Held as a reference only; nothing here sets its range or progress.
   */
  @NonNull
  public final ProgressBar pbGroup;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  private ItemGroupRecordBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView ivUser1, @NonNull QMUIRadiusImageView ivUser2,
      @NonNull QMUIRadiusImageView ivUser3, @NonNull ProgressBar pbGroup, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.pbGroup = pbGroup;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_group_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run ivUser1, ivUser2, ivUser3, pbGroup, tvTip2, tvTip3. The first null breaks out
    // with id still set to it, so a tree lacking both ivUser2 and tvTip3 reports ivUser2.
    missingId: {
      id = R.id.ivUser1;
      QMUIRadiusImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.ivUser2;
      QMUIRadiusImageView ivUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.ivUser3;
      QMUIRadiusImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.pbGroup;
      ProgressBar pbGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbGroup == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // The cast to LinearLayout matches getRoot's return type; a root of another class throws
      // ClassCastException.
      return new ItemGroupRecordBinding((LinearLayout) rootView, ivUser1, ivUser2, ivUser3, pbGroup,
          tvTip2, tvTip3);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies which
    // layout id was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
