/*
 * Declares the fields of the login-device management layout (a RecyclerView, a SmartRefreshLayout
 * and the included title binding) plus static inflate and bind helpers. The short helpers pass
 * DataBindingUtil's default component to their deprecated overloads. Those overloads hand
 * R.layout.fragment_manage_login_device to the ViewDataBinding base to inflate or bind.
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

/**
 * Binding for R.layout.fragment_manage_login_device. Each field holds one of its views.
 */
public abstract class FragmentManageLoginDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Holds the included layout's binding; the title's views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final CommonTitleBinding title;

  /**
   * Called by the subclass once the views are mapped. The fields are final, so these references
   * never change after construction.
   */
  public FragmentManageLoginDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvData, SmartRefreshLayout srl, CommonTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
    this.srl = srl;
    this.title = title;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the new tree is added to
   * root.
   */
  @NonNull
  public static FragmentManageLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageLoginDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageLoginDeviceBinding>inflateInternal(inflater, R.layout.fragment_manage_login_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManageLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageLoginDeviceBinding>inflateInternal(inflater, R.layout.fragment_manage_login_device, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManageLoginDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (FragmentManageLoginDeviceBinding)bind(component, view, R.layout.fragment_manage_login_device);
  }
}
