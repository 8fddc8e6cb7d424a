/*
 * Holds the views of fragment_mine_setting, six TextViews plus the binding of an included title
 * layout, along with static bind and inflate factories. Overloads without a component substitute
 * DataBindingUtil's default and delegate to overloads that pass R.layout.fragment_mine_setting to
 * ViewDataBinding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public abstract class FragmentMineSettingBinding extends ViewDataBinding {
  /**
   * A nested binding for the included layout, not a single view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView tvUpdatePwd;

  /**
   * Parameters are in sorted name order, and each value is stored unchanged.
   */
  public FragmentMineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBinding title, TextView tvAbout, TextView tvChangeAccount, TextView tvCheckUpdate,
      TextView tvLogout, TextView tvPersonal, TextView tvUpdatePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvAbout = tvAbout;
    this.tvChangeAccount = tvChangeAccount;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvLogout = tvLogout;
    this.tvPersonal = tvPersonal;
    this.tvUpdatePwd = tvUpdatePwd;
  }

  @NonNull
  public static FragmentMineSettingBinding bind(@NonNull View view) {
    // The view should be the root of an inflated fragment_mine_setting tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the tree is attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides the binding class, so the cast holds.
    return (FragmentMineSettingBinding)bind(component, view, R.layout.fragment_mine_setting);
  }

  @NonNull
  @Deprecated
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding performs both inflation and binding creation.
    return ViewDataBinding.<FragmentMineSettingBinding>inflateInternal(inflater, R.layout.fragment_mine_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give the root default layout params.
    return ViewDataBinding.<FragmentMineSettingBinding>inflateInternal(inflater, R.layout.fragment_mine_setting, null, false, component);
  }
}
