/*
 * Holds final references to the views of the fragment_renew_device_main layout: a title bar with
 * back icon and title text, a top spacer view, a package container, a VIP button and label, a
 * custom icon and a buy frame. Callers create it with the inflate overloads, or attach it to
 * existing views with bind. The short overloads fill in DataBindingUtil's default component. They
 * delegate to the deprecated overloads, which pass R.layout.fragment_renew_device_main to
 * ViewDataBinding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentRenewDeviceMainBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnVip;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * viewTop is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * Several parameters share a type, so a swapped argument still compiles. Callers must keep this
   * exact order, which FragmentRenewDeviceMainBindingImpl follows when it passes its slots.
   */
  public FragmentRenewDeviceMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnVip, ConstraintLayout clTitle, FrameLayout flBuy,
      ImageView ivBack, ImageView ivCustom, LinearLayout llPackage, TextView tvTitle,
      TextView tvVip, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVip = btnVip;
    this.clTitle = clTitle;
    this.flBuy = flBuy;
    this.ivBack = ivBack;
    this.ivCustom = ivCustom;
    this.llPackage = llPackage;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
    this.viewTop = viewTop;
  }

  @NonNull
  public static FragmentRenewDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component makes this equal to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRenewDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRenewDeviceMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRenewDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what selects the concrete binding class.
    return ViewDataBinding.<FragmentRenewDeviceMainBinding>inflateInternal(inflater, R.layout.fragment_renew_device_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRenewDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<FragmentRenewDeviceMainBinding>inflateInternal(inflater, R.layout.fragment_renew_device_main, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRenewDeviceMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that are already inflated rather than creating new ones.
    return (FragmentRenewDeviceMainBinding)bind(component, view, R.layout.fragment_renew_device_main);
  }
}
