/*
 * Holds typed references to the views of the fragment_proxy_manage layout: four text inputs, each
 * with a matching clear icon, a confirm button, a loading row with its text, and the binding of an
 * included title layout. Callers obtain an instance through the inflate or bind overloads. The
 * short overloads supply DataBindingUtil's default component and pass it to the deprecated
 * overloads. Those hand R.layout.fragment_proxy_manage to ViewDataBinding, which uses the id to
 * find the concrete binding to return. Every field is final and set once by the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public abstract class FragmentProxyManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivClearHost;

  @NonNull
  public final ImageView ivClearPort;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivClearUsername;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * title is not a View but the binding of the included layout, so its own views are reached
   * through its fields.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvLoading;

  /**
   * The constructor only stores references. _localFieldCount tells the base class how many
   * observed fields to track; FragmentProxyManageBindingImpl passes 1, for title.
   */
  public FragmentProxyManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, EditText etHost, EditText etPort, EditText etPwd, EditText etUsername,
      ImageView ivClearHost, ImageView ivClearPort, ImageView ivClearPwd,
      ImageView ivClearUsername, LinearLayout llLoading, CommonTitleBinding title,
      TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etHost = etHost;
    this.etPort = etPort;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.ivClearHost = ivClearHost;
    this.ivClearPort = ivClearPort;
    this.ivClearPwd = ivClearPwd;
    this.ivClearUsername = ivClearUsername;
    this.llLoading = llLoading;
    this.title = title;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static FragmentProxyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This makes the three-argument call equal to the four-argument overload with the global
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProxyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProxyManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProxyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is the key that ties this call to the matching binding class.
    return ViewDataBinding.<FragmentProxyManageBinding>inflateInternal(inflater, R.layout.fragment_proxy_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProxyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached, and the caller
    // must add it to a view tree.
    return ViewDataBinding.<FragmentProxyManageBinding>inflateInternal(inflater, R.layout.fragment_proxy_manage, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProxyManageBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds views that are already inflated instead of creating new ones.
    return (FragmentProxyManageBinding)bind(component, view, R.layout.fragment_proxy_manage);
  }
}
