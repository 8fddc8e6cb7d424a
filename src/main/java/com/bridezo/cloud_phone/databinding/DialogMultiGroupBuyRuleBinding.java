/*
 * Wraps the dialog_multi_group_buy_rule layout, whose root must be a FrameLayout, and exposes only
 * that root. No child views get fields, so callers must find any children themselves. inflate
 * builds the tree and hands it to bind, which only checks for null and casts.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridezo.cloud_phone.R;

public final class DialogMultiGroupBuyRuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogMultiGroupBuyRuleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiGroupBuyRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiGroupBuyRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multi_group_buy_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiGroupBuyRuleBinding bind(@NonNull View rootView) {
    // No child lookups happen here that would fail on a null root, so null is rejected explicitly
    // with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any other type than FrameLayout throws a ClassCastException here.
    return new DialogMultiGroupBuyRuleBinding((FrameLayout) rootView);
  }
}
