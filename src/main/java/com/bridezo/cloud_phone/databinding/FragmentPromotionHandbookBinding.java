/*
 * Declares the typed binding for a layout that exposes only an included title binding, plus
 * factories that inflate that layout or wrap an already inflated view. The short overloads fill in
 * the default binding component and forward to the deprecated ones, which hand a fixed layout id
 * to the library.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPromotionHandbookBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleNewBinding title;

  public FragmentPromotionHandbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleNewBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static FragmentPromotionHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionHandbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed id selects the layout to inflate. When attachToRoot is true, the inflated view is
    // added to root.
    return (FragmentPromotionHandbookBinding) ViewDataBinding.inflateInternal(inflater, 2131427544, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters apply.
    return (FragmentPromotionHandbookBinding) ViewDataBinding.inflateInternal(inflater, 2131427544, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionHandbookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding with the same layout id the inflate methods use.
    return (FragmentPromotionHandbookBinding)bind(component, view, 2131427544);
  }
}
