/*
 * Gives typed access to the two id'd views of layout_common_refresh, a RecyclerView and a
 * SmartRefreshLayout, and offers the same factories as the other bindings. Overloads without a
 * component forward DataBindingUtil.getDefaultComponent(), and every path ends in
 * ViewDataBinding.inflateInternal or bind for R.layout.layout_common_refresh.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutCommonRefreshBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * The two view arguments are assigned once to final fields; their order must match the
   * subclass's call.
   */
  public LayoutCommonRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvData, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
    this.srl = srl;
  }

  /**
   * Without a parent the root's layout_* attributes are not applied; pass a parent through the
   * three-argument overload to keep them.
   */
  @NonNull
  public static LayoutCommonRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonRefreshBinding>inflateInternal(inflater, R.layout.layout_common_refresh, null, false, component);
  }

  /**
   * With attachToRoot true the tree is added to root, but the returned binding's root is still the
   * layout's own top element.
   */
  @NonNull
  public static LayoutCommonRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonRefreshBinding>inflateInternal(inflater, R.layout.layout_common_refresh, root, attachToRoot, component);
  }

  /**
   * Expects the root of an inflated layout_common_refresh tree; a binding already stored on that
   * view is reused.
   */
  public static LayoutCommonRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommonRefreshBinding)bind(component, view, R.layout.layout_common_refresh);
  }
}
