/*
 * Declares the view fields of the manage-group layout and the static entry points that inflate or
 * bind it. Each inflate or bind without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Those twins call the ViewDataBinding base with
 * R.layout.fragment_manage_group, leaving the base class to create the binding for that layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding for R.layout.fragment_manage_group. Each field holds one of its views.
 */
public abstract class FragmentManageGroupBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnOperation;

  @NonNull
  public final RecyclerView rvPhone;

  /**
   * Holds the binding of the included title layout, not a plain view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvCheckCount;

  /**
   * The fields are final and assigned once here. The subclass passes them in after mapping the
   * layout, together with how many local fields it watches.
   */
  public FragmentManageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnOperation, RecyclerView rvPhone, CommonTitleBinding title,
      TextView tvCheckCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperation = btnOperation;
    this.rvPhone = rvPhone;
    this.title = title;
    this.tvCheckCount = tvCheckCount;
  }

  /**
   * With attachToRoot false, the inflated tree takes root's layout params but is not added to
   * root.
   */
  @NonNull
  public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageGroupBinding>inflateInternal(inflater, R.layout.fragment_manage_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageGroupBinding>inflateInternal(inflater, R.layout.fragment_manage_group, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManageGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast; the view is expected to come from
    // this layout.
    return (FragmentManageGroupBinding)bind(component, view, R.layout.fragment_manage_group);
  }
}
