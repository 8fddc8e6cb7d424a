/*
 * Gives typed access to the views of the register-user screen layout: a number input, a user list
 * inside a container, an empty-state container and an included title bar. Every static inflate and
 * bind method resolves to ViewDataBinding.inflateInternal or bind keyed by
 * R.layout.fragment_promotion_register_user, and casts the result to this type. Callers then read
 * the final view fields directly. The overloads without a component fill in DataBindingUtil's
 * default component.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;

/**
 * Binding for R.layout.fragment_promotion_register_user. Each field holds one of its views.
 */
public abstract class FragmentPromotionRegisterUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNumber;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RecyclerView rvUser;

  /**
   * title is itself a binding for the included common_title layout, not a view, so the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final CommonTitleBinding title;

  public FragmentPromotionRegisterUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNumber, LinearLayout llEmpty, LinearLayout llUser, RecyclerView rvUser,
      CommonTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNumber = etNumber;
    this.llEmpty = llEmpty;
    this.llUser = llUser;
    this.rvUser = rvUser;
    this.title = title;
  }

  @NonNull
  public static FragmentPromotionRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and takes no layout params from
    // a container; the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionRegisterUserBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_promotion_register_user layout, since the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPromotionRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPromotionRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_promotion_register_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPromotionRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPromotionRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_promotion_register_user, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPromotionRegisterUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPromotionRegisterUserBinding)bind(component, view, R.layout.fragment_promotion_register_user);
  }
}
