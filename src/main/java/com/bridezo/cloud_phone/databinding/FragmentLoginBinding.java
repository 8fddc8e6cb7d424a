/*
 * Gives the code behind fragment_login typed, final references to its views: edit texts, text
 * views, images, linear and constraint layouts, ConstraintLayout groups and one plain view. It
 * also supplies the static entry points that create a binding for that layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind,
 * both keyed by R.layout.fragment_login, and DataBindingUtil.getDefaultComponent() is filled in
 * when no component is passed. A subclass resolves the views and passes them to the constructor,
 * after which the fields never change.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnOneClickLogin;

  @NonNull
  public final ConstraintLayout clWay;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Each Group applies its visibility to all the views it references, so groupCode and groupPwd
   * can each show or hide their set of views in one call.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final Group groupPwd;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContactCS;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView pwd;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLastQQ;

  @NonNull
  public final TextView tvLastWechat;

  @NonNull
  public final TextView tvLoginWay;

  @NonNull
  public final TextView tvTip;

  /**
   * Views arrive from the subclass in the same order as the fields. _localFieldCount is the number
   * of observed fields that subclass tracks.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, TextView btnOneClickLogin, ConstraintLayout clWay, TextView code,
      EditText etPhone, EditText etPwd, EditText etVerifyCode, Group groupCode, Group groupPwd,
      ImageView ivArrow, ImageView ivBack, ImageView ivCheck, ImageView ivClear, ImageView ivQQ,
      ImageView ivShowPwd, ImageView ivWechat, View line, LinearLayout llContactCS,
      LinearLayout llTip, TextView phone, TextView pwd, TextView text, TextView tip,
      TextView tvFindPwd, TextView tvGetCode, TextView tvLastQQ, TextView tvLastWechat,
      TextView tvLoginWay, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnOneClickLogin = btnOneClickLogin;
    this.clWay = clWay;
    this.code = code;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.groupCode = groupCode;
    this.groupPwd = groupPwd;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivClear = ivClear;
    this.ivQQ = ivQQ;
    this.ivShowPwd = ivShowPwd;
    this.ivWechat = ivWechat;
    this.line = line;
    this.llContactCS = llContactCS;
    this.llTip = llTip;
    this.phone = phone;
    this.pwd = pwd;
    this.text = text;
    this.tip = tip;
    this.tvFindPwd = tvFindPwd;
    this.tvGetCode = tvGetCode;
    this.tvLastQQ = tvLastQQ;
    this.tvLastWechat = tvLastWechat;
    this.tvLoginWay = tvLoginWay;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, attachToRoot has no effect, so false is fixed here.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if R.layout.fragment_login resolves to this binding type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
