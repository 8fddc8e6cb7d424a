/*
 * Gives typed access to the rule screen layout, whose only exposed member is the included title
 * bar binding. Every static factory resolves to ViewDataBinding.inflateInternal or bind keyed by
 * R.layout.fragment_promotion_rule, and casts the result to this type. When no component is given,
 * DataBindingUtil's default component is filled in.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

/**
 * Binding for R.layout.fragment_promotion_rule. Each field holds one of its views.
 */
public abstract class FragmentPromotionRuleBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBinding title;

  public FragmentPromotionRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBinding title) {
    // _localFieldCount sizes the base class's table of observable slots;
    // FragmentPromotionRuleBindingImpl passes 1, for title.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static FragmentPromotionRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPromotionRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPromotionRuleBinding>inflateInternal(inflater, R.layout.fragment_promotion_rule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPromotionRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root is not attached and takes no layout params from a container.
    return ViewDataBinding.<FragmentPromotionRuleBinding>inflateInternal(inflater, R.layout.fragment_promotion_rule, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPromotionRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_promotion_rule layout, since the lookup is keyed by
    // that layout id.
    return (FragmentPromotionRuleBinding)bind(component, view, R.layout.fragment_promotion_rule);
  }
}
