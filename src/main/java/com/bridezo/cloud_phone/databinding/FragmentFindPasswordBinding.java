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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Typed holder for the views of layout fragment_find_password. All fields are final and assigned
 * once, so the references stay valid for the binding's lifetime.
 */
public abstract class FragmentFindPasswordBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnSendCode;

  @NonNull
  public final QMUIRoundButton btnSubmit;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView pwd;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Argument order must match the slot casts in the subclass constructor. Moving a parameter
   * without moving its cast pairs a view with the wrong field or throws on the cast.
   */
  public FragmentFindPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnSendCode, QMUIRoundButton btnSubmit,
      ConstraintLayout clPwd, TextView code, EditText etPhone, EditText etPwd, EditText etVerifyCode,
      ImageView ivBack, ImageView ivShowPwd, LinearLayout llPhone, TextView pwd, TextView text,
      TextView tvGetCode, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendCode = btnSendCode;
    this.btnSubmit = btnSubmit;
    this.clPwd = clPwd;
    this.code = code;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivShowPwd = ivShowPwd;
    this.llPhone = llPhone;
    this.pwd = pwd;
    this.text = text;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, giving the same result as the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding framework.
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param root The root view of the inflated binding layout
   * @param attachToRoot true to attach the inflated layout to the root view, false otherwise
   * @param component Unused (can be null)
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. With false, root only shapes the layout params.
    return ViewDataBinding.<FragmentFindPasswordBinding>inflateInternal(inflater, R.layout.fragment_find_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding framework.
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component Unused (can be null)
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for attaching the returned root
    // view.
    return ViewDataBinding.<FragmentFindPasswordBinding>inflateInternal(inflater, R.layout.fragment_find_password, null, false, component);
  }

  public static FragmentFindPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding framework.
   * @param view The view to be bound
   * @param component Unused (can be null)
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentFindPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_find_password layout. The result is cast to
    // this type.
    return (FragmentFindPasswordBinding)bind(component, view, R.layout.fragment_find_password);
  }
}
