/*
 * Gives typed access to the ten id'd views of the item_device_package layout, covering price and
 * name texts, a price container, a rounded QMUI button and a background view. The same static
 * factories as the other bindings either inflate the layout or bind an existing root. Every path
 * reaches ViewDataBinding.inflateInternal or bind, which build the concrete subclass and pass the
 * views to the constructor here.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ItemDevicePackageBinding extends ViewDataBinding {
  @NonNull
  public final TextView activities;

  @NonNull
  public final ConstraintLayout clPrice;

  /**
   * Typed as QMUIRoundButton although it uses the tv prefix of the TextView fields, so callers get
   * the button's rounded-background API directly.
   */
  @NonNull
  public final QMUIRoundButton tvActivityDesc;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvFront;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRenewTime;

  @NonNull
  public final TextView unit;

  /**
   * A plain View with no text role; only its generic View properties are available through this
   * field.
   */
  @NonNull
  public final View viewBg;

  /**
   * Parameter order is alphabetical by field name and must match the subclass's argument order,
   * since each argument is cast from a positional slot.
   */
  public ItemDevicePackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activities, ConstraintLayout clPrice, QMUIRoundButton tvActivityDesc,
      TextView tvAfter, TextView tvAvg, TextView tvFront, TextView tvName, TextView tvRenewTime,
      TextView unit, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activities = activities;
    this.clPrice = clPrice;
    this.tvActivityDesc = tvActivityDesc;
    this.tvAfter = tvAfter;
    this.tvAvg = tvAvg;
    this.tvFront = tvFront;
    this.tvName = tvName;
    this.tvRenewTime = tvRenewTime;
    this.unit = unit;
    this.viewBg = viewBg;
  }

  /**
   * With no parent the root's layout_* attributes are dropped; for a row placed in a list, the
   * overload that takes the parent (with attachToRoot false) keeps them.
   */
  @NonNull
  public static ItemDevicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDevicePackageBinding>inflateInternal(inflater, R.layout.item_device_package, null, false, component);
  }

  @NonNull
  public static ItemDevicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDevicePackageBinding>inflateInternal(inflater, R.layout.item_device_package, root, attachToRoot, component);
  }

  /**
   * Expects view to be the root of an inflated item_device_package tree; an existing binding
   * stored on that view is returned instead of a new one.
   */
  public static ItemDevicePackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDevicePackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDevicePackageBinding)bind(component, view, R.layout.item_device_package);
  }
}
