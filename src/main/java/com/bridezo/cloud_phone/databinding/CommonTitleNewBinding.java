package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

/**
 * Binding for R.layout.common_title_new. It has the same three fields as CommonTitleBinding, but
 * the two classes share no type, so one cannot stand in for the other.
 */
public abstract class CommonTitleNewBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final TextView tvRight;

  public final TextView tvTitle;

  /**
   * Each view is assigned once here; the fields are final and never point at another view
   * afterwards.
   */
  public CommonTitleNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; getRoot() on the result is the inflated view, added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with a binding component passed as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static CommonTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonTitleNewBinding>inflateInternal(inflater, R.layout.common_title_new, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a view hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with a binding component passed as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static CommonTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonTitleNewBinding>inflateInternal(inflater, R.layout.common_title_new, null, false, component);
  }

  public static CommonTitleNewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated common_title_new layout, not one of its children.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with a binding component passed as an Object.
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static CommonTitleNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonTitleNewBinding)bind(component, view, R.layout.common_title_new);
  }
}
