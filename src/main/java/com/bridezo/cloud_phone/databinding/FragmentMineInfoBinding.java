/*
 * Exposes the views of fragment_mine_info, together with the binding of an included title layout,
 * and static factories that inflate or bind that layout. The component-less overloads supply
 * DataBindingUtil's default component and delegate to overloads that name
 * R.layout.fragment_mine_info for ViewDataBinding's lookup. Every field is final and set only in
 * the constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class FragmentMineInfoBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llID;

  @NonNull
  public final LinearLayout llLoginDeviceManage;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * A nested binding rather than a view: the included layout's views are reached through it, and
   * its root through title.getRoot().
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  /**
   * _localFieldCount counts the fields the binding observes, and the subclass passes 1, for title.
   */
  public FragmentMineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivAvatar, LinearLayout llAvatar, LinearLayout llID,
      LinearLayout llLoginDeviceManage, LinearLayout llNickName, LinearLayout llPhone,
      CommonTitleBinding title, TextView tvID, TextView tvNickName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llAvatar = llAvatar;
    this.llID = llID;
    this.llLoginDeviceManage = llLoginDeviceManage;
    this.llNickName = llNickName;
    this.llPhone = llPhone;
    this.title = title;
    this.tvID = tvID;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static FragmentMineInfoBinding bind(@NonNull View view) {
    // The view should be the root of an inflated fragment_mine_info tree, since the lookup uses
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the layout id selects a subclass of this type.
    return (FragmentMineInfoBinding)bind(component, view, R.layout.fragment_mine_info);
  }

  @NonNull
  @Deprecated
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding creates the views and their binding together.
    return ViewDataBinding.<FragmentMineInfoBinding>inflateInternal(inflater, R.layout.fragment_mine_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller receives an unattached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets default layout params.
    return ViewDataBinding.<FragmentMineInfoBinding>inflateInternal(inflater, R.layout.fragment_mine_info, null, false, component);
  }
}
