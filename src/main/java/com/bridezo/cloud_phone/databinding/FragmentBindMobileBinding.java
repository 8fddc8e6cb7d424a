/*
 * Holds typed references to the views of the fragment_bind_mobile layout and offers the static
 * ways to obtain them. The constructor hands the binding component, root view and local-field
 * count to ViewDataBinding, then stores each view in a final field. The inflate and bind overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those do the work through ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_bind_mobile.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public abstract class FragmentBindMobileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBind;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final View line;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Parameter order is the contract with FragmentBindMobileBindingImpl, which passes views cast
   * from its bindings array in exactly this order. Reordering here without changing its casts
   * would store the view meant for etPhone in etVerifyCode.
   */
  public FragmentBindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBind, TextView code, EditText etPhone, EditText etVerifyCode, ImageView ivClear,
      View line, TextView phone, TextView text, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.code = code;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivClear = ivClear;
    this.line = line;
    this.phone = phone;
    this.text = text;
    this.tvGetCode = tvGetCode;
  }

  @NonNull
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // left unattached.
    return ViewDataBinding.<FragmentBindMobileBinding>inflateInternal(inflater, R.layout.fragment_bind_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view has no parent layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<FragmentBindMobileBinding>inflateInternal(inflater, R.layout.fragment_bind_mobile, null, false, component);
  }

  public static FragmentBindMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindMobileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBindMobileBinding)bind(component, view, R.layout.fragment_bind_mobile);
  }
}
