/*
 * Gives typed, non-null access to a MagicIndicator and a ViewPager from one layout, and creates
 * instances by inflating that layout or by wrapping an inflated view. Every overload passes the
 * same layout id to ViewDataBinding, and both fields are set once by the constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentEmPowerManageBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator miType;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Subclasses pass the indicator and the pager in this order; _localFieldCount sets how many
   * fields ViewDataBinding observes.
   */
  public FragmentEmPowerManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator miType, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miType = miType;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentEmPowerManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmPowerManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentEmPowerManageBinding>inflateInternal(inflater, 2131427511, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmPowerManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmPowerManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated tree detached until the caller adds it.
    return ViewDataBinding.<FragmentEmPowerManageBinding>inflateInternal(inflater, 2131427511, null, false, component);
  }

  public static FragmentEmPowerManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmPowerManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result, using the same layout id as the inflate overloads.
    return (FragmentEmPowerManageBinding)bind(component, view, 2131427511);
  }
}
