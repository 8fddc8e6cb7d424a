/*
 * Holds typed references to the views of the fragment_update_password layout and offers static
 * entry points that inflate that layout or bind an already inflated view to it. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those call the ViewDataBinding helpers with this layout id and cast the result to
 * this type. The title member is a nested CommonTitleBinding for an included layout, not a plain
 * view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnSubmit;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final TextView pwd;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount tells the superclass how many observable local fields the concrete subclass
   * tracks; the Impl passes 1, for the nested title binding.
   */
  public FragmentUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnSubmit, TextView code, EditText etPwd, EditText etVerifyCode,
      ImageView ivShowPwd, TextView pwd, CommonTitleBinding title, TextView tvGetCode,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.code = code;
    this.etPwd = etPwd;
    this.etVerifyCode = etVerifyCode;
    this.ivShowPwd = ivShowPwd;
    this.pwd = pwd;
    this.title = title;
    this.tvGetCode = tvGetCode;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View view) {
    // Uses the default component, so any component-based binding adapters set up app-wide apply
    // here as well.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_update_password, whose layout
    // id is passed here.
    return (FragmentUpdatePasswordBinding)bind(component, view, com.bridezo.cloud_phone.R.layout.fragment_update_password);
  }

  @Deprecated
  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUpdatePasswordBinding)inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_update_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the inflated tree detached, with no parent layout
    // parameters applied.
    return (FragmentUpdatePasswordBinding)inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_update_password, null, false, component);
  }
}
