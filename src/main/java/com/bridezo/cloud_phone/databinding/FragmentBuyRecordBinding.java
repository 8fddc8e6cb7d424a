/*
 * Declares the binding for fragment_buy_record, which exposes two nested bindings,
 * CommonTitleBinding and LayoutCommonRefreshBinding, instead of views. The constructor stores them
 * after passing the component, root and local-field count to ViewDataBinding. The inflate and bind
 * overloads reach R.layout.fragment_buy_record with either DataBindingUtil's default component or
 * an explicit one.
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

public abstract class FragmentBuyRecordBinding extends ViewDataBinding {
  /**
   * This is a binding, not a View; reach its views through its own fields and its root through
   * getRoot().
   */
  @NonNull
  public final LayoutCommonRefreshBinding commonRefresh;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * The Impl passes 2 as _localFieldCount, one local field per nested binding, so changes reported
   * by either nested binding can be observed.
   */
  public FragmentBuyRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonRefreshBinding commonRefresh, CommonTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRefresh = commonRefresh;
    this.title = title;
  }

  @NonNull
  public static FragmentBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyRecordBinding>inflateInternal(inflater, R.layout.fragment_buy_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyRecordBinding>inflateInternal(inflater, R.layout.fragment_buy_record, null, false, component);
  }

  public static FragmentBuyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuyRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBuyRecordBinding)bind(component, view, R.layout.fragment_buy_record);
  }
}
