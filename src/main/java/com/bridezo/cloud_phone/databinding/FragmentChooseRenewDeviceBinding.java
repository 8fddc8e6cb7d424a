/*
 * Exposes the seven views of the renew-device choosing layout as public fields. They are a device
 * list inside a frame, a hint label, and a bottom bar with a package label and a renew button,
 * plus the included title's binding. Callers get an instance from the static inflate and bind
 * methods. The short overloads pass DataBindingUtil's default component to the deprecated
 * overloads, which inflate or bind R.layout.fragment_choose_renew_device. The subclass finds the
 * views and passes them to the constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding for R.layout.fragment_choose_renew_device. Each field holds one of its views.
 */
public abstract class FragmentChooseRenewDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final FrameLayout flDevice;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * This field holds a binding rather than a view, so the subclass passes invalidation, pending
   * checks and the lifecycle owner on to it.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvChooseTip;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final QMUIRoundButton tvRenew;

  /**
   * Parameters come in field-name order, so the subclass's casts must keep that order: bottom is
   * first and tvRenew is last.
   */
  public FragmentChooseRenewDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, FrameLayout flDevice, RecyclerView rvDevice, CommonTitleBinding title,
      TextView tvChooseTip, TextView tvPackage, QMUIRoundButton tvRenew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.flDevice = flDevice;
    this.rvDevice = rvDevice;
    this.title = title;
    this.tvChooseTip = tvChooseTip;
    this.tvPackage = tvPackage;
    this.tvRenew = tvRenew;
  }

  @NonNull
  public static FragmentChooseRenewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new view is added to root; if false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseRenewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseRenewDeviceBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseRenewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseRenewDeviceBinding>inflateInternal(inflater, R.layout.fragment_choose_renew_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseRenewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned unattached.
    return ViewDataBinding.<FragmentChooseRenewDeviceBinding>inflateInternal(inflater, R.layout.fragment_choose_renew_device, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseRenewDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseRenewDeviceBinding)bind(component, view, R.layout.fragment_choose_renew_device);
  }
}
