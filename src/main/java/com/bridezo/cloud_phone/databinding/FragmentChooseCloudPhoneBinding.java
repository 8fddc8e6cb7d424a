/*
 * Gives typed access to the cloud-phone choosing layout's two views: a refresh container and the
 * list inside it. Callers get an instance from one of the static inflate or bind methods. The
 * short overloads supply DataBindingUtil's default component and pass it to the deprecated
 * overloads. Those overloads inflate or bind R.layout.fragment_choose_cloud_phone through the
 * ViewDataBinding helpers. The concrete subclass finds the views and passes them into the
 * constructor.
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
 * Binding for R.layout.fragment_choose_cloud_phone. Each field holds one of its views.
 */
public abstract class FragmentChooseCloudPhoneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCloudPhone;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Keeps the views that the subclass found. _localFieldCount tells ViewDataBinding how many
   * observed fields to track, and this layout's implementation passes zero.
   */
  public FragmentChooseCloudPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCloudPhone, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCloudPhone = rvCloudPhone;
    this.srl = srl;
  }

  @NonNull
  public static FragmentChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new view is added to root; if false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseCloudPhoneBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseCloudPhoneBinding>inflateInternal(inflater, R.layout.fragment_choose_cloud_phone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentChooseCloudPhoneBinding>inflateInternal(inflater, R.layout.fragment_choose_cloud_phone, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseCloudPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseCloudPhoneBinding)bind(component, view, R.layout.fragment_choose_cloud_phone);
  }
}
