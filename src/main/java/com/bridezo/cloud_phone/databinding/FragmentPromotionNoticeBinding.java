/*
 * Declares the typed binding for a layout with an included title and two text views, plus
 * factories that inflate that layout or wrap an existing view. The non-deprecated overloads supply
 * the default component and forward to the deprecated ones, which pass a fixed layout id to the
 * library.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPromotionNoticeBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleNewBinding title;

  /**
   * A plain TextView, so any click handling must be attached by the caller.
   */
  @NonNull
  public final TextView tvPromotionHandbook;

  @NonNull
  public final TextView tvPromotionRule;

  /**
   * Stores the three references in the order the subclass passes them.
   */
  public FragmentPromotionNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleNewBinding title, TextView tvPromotionHandbook,
      TextView tvPromotionRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvPromotionHandbook = tvPromotionHandbook;
    this.tvPromotionRule = tvPromotionRule;
  }

  @NonNull
  public static FragmentPromotionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated view is added to root.
    return (FragmentPromotionNoticeBinding) ViewDataBinding.inflateInternal(inflater, 2131427546, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing.
    return (FragmentPromotionNoticeBinding) ViewDataBinding.inflateInternal(inflater, 2131427546, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as inflation to resolve the binding.
    return (FragmentPromotionNoticeBinding)bind(component, view, 2131427546);
  }
}
