/*
 * Declares the typed holder for the fragment_update_nick_name layout: the etNickName EditText, the
 * ivClear ImageView and the included CommonTitleBinding, each assigned once by the constructor.
 * The static inflate and bind methods go to ViewDataBinding with
 * R.layout.fragment_update_nick_name. They use DataBindingUtil.getDefaultComponent() where no
 * component is given.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public abstract class FragmentUpdateNickNameBinding extends ViewDataBinding {

  @NonNull
  public final EditText etNickName;
  @NonNull
  public final ImageView ivClear;
  /**
   * Holds a nested binding, not a View; the title's own views are reached through its fields.
   */
  @NonNull
  public final CommonTitleBinding title;

  public FragmentUpdateNickNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNickName, ImageView ivClear, CommonTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickName = etNickName;
    this.ivClear = ivClear;
    this.title = title;
  }

  /**
   * The view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding
        .<FragmentUpdateNickNameBinding>inflateInternal(inflater, R.layout.fragment_update_nick_name, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static FragmentUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding
        .<FragmentUpdateNickNameBinding>inflateInternal(inflater, R.layout.fragment_update_nick_name, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_update_nick_name, using the default component.
   */
  public static FragmentUpdateNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateNickNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUpdateNickNameBinding)bind(component, view, R.layout.fragment_update_nick_name);
  }
}
