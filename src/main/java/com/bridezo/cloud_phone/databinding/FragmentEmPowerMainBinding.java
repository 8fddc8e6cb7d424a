/*
 * Gives typed, non-null access to three QMUIRoundButton views of one layout and creates instances
 * by inflating that layout or by wrapping an inflated view. Every overload passes the same layout
 * id to ViewDataBinding; FragmentEmPowerMainBindingImpl supplies the buttons through the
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentEmPowerMainBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnEPDevice;

  @NonNull
  public final QMUIRoundButton btnEPManage;

  @NonNull
  public final QMUIRoundButton btnEPRecord;

  /**
   * The subclass passes the buttons from slots 1, 2 and 3 in this order, so the parameter order
   * fixes which button lands in which field.
   */
  public FragmentEmPowerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnEPDevice, QMUIRoundButton btnEPManage, QMUIRoundButton btnEPRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEPDevice = btnEPDevice;
    this.btnEPManage = btnEPManage;
    this.btnEPRecord = btnEPRecord;
  }

  @NonNull
  public static FragmentEmPowerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmPowerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned view.
    return ViewDataBinding.<FragmentEmPowerMainBinding>inflateInternal(inflater, 2131427510, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmPowerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmPowerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated tree detached until the caller adds it.
    return ViewDataBinding.<FragmentEmPowerMainBinding>inflateInternal(inflater, 2131427510, null, false, component);
  }

  public static FragmentEmPowerMainBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmPowerMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this type, using the same layout id as the
    // inflate overloads.
    return (FragmentEmPowerMainBinding)bind(component, view, 2131427510);
  }
}
