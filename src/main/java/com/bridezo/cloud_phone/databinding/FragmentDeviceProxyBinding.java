/*
 * Holds typed references to the views of the fragment_device_proxy layout: a refresh layout, a
 * RecyclerView, a bottom bar with a count text and a confirm button, and the included title
 * binding. The bind and inflate overloads all reach the data binding runtime, which creates the
 * concrete subclass and sets each final field once.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDeviceProxyBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * The binding of an included layout rather than a view. Its views are reached through it.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvCheckCount;

  /**
   * Takes the already-located views. _localFieldCount counts observed local fields, and the
   * subclass passes 1 for the title binding.
   */
  public FragmentDeviceProxyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnConfirm, LinearLayout llBottom, RecyclerView rvPhone,
      SmartRefreshLayout srl, CommonTitleBinding title, TextView tvCheckCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llBottom = llBottom;
    this.rvPhone = rvPhone;
    this.srl = srl;
    this.title = title;
    this.tvCheckCount = tvCheckCount;
  }

  public static FragmentDeviceProxyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceProxyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from fragment_device_proxy.
    return (FragmentDeviceProxyBinding)bind(component, view, R.layout.fragment_device_proxy);
  }

  /**
   * When attachToRoot is false, root only supplies the layout parameters for the inflated tree.
   */
  public static FragmentDeviceProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call. The deprecated forms only add a component for this call.
    return (FragmentDeviceProxyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_proxy, root, attachToRoot, component);
  }

  public static FragmentDeviceProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must place the root view in a container.
    return (FragmentDeviceProxyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_proxy, null, false, component);
  }
}
