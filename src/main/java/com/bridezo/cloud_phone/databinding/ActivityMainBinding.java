/*
 * Holds the two views of activity_main, the bottom navigation bar and the content pager, and the
 * static inflate and bind entry points for that layout. Each plain overload passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that takes the component. Those
 * overloads call inflateInternal or bind with R.layout.activity_main. Both views are set once in
 * the constructor and stay final.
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
import com.bridezo.cloud_phone.common.widget.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for R.layout.activity_main. Each field holds one of its views.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnv;

  @NonNull
  public final NoScrollViewPager vpContent;

  /**
   * Takes the views in field order, bnv then vpContent. A subclass must pass them in that order,
   * whatever slots they hold in its bindings array.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnv, NoScrollViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnv = bnv;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout params are applied
    // and the caller attaches the root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
