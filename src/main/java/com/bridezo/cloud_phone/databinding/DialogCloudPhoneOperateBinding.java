/*
 * Exposes the eight named views of the dialog_cloud_phone_operate layout as final, typed fields
 * and ties inflation and binding to that one layout. Overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or the base bind with that layout.
 * DialogCloudPhoneOperateBindingImpl creates instances by passing views taken from its bindings
 * array to the constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public abstract class DialogCloudPhoneOperateBinding extends ViewDataBinding {
  /**
   * Filled from bindings[5] in the Impl.
   */
  @NonNull
  public final ImageView ivDismiss;

  /**
   * A QMUIRadiusImageView from slot 1, the first id-mapped slot.
   */
  @NonNull
  public final QMUIRadiusImageView ivLogo;

  /**
   * A QMUIRoundFrameLayout from slot 6, so the rounded-frame API is available without a cast.
   */
  @NonNull
  public final QMUIRoundFrameLayout qflCopy;

  /**
   * The Impl passes bindings[8], the last of its nine slots.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAuthorized;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvRemainder;

  /**
   * Views are matched by position, and the four TextViews share one type, so reordering them
   * compiles but mixes up tvAuthorized, tvDeviceName, tvDeviceNum and tvRemainder.
   */
  public DialogCloudPhoneOperateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDismiss, QMUIRadiusImageView ivLogo,
      QMUIRoundFrameLayout qflCopy, RecyclerView rvData, TextView tvAuthorized,
      TextView tvDeviceName, TextView tvDeviceNum, TextView tvRemainder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDismiss = ivDismiss;
    this.ivLogo = ivLogo;
    this.qflCopy = qflCopy;
    this.rvData = rvData;
    this.tvAuthorized = tvAuthorized;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNum = tvDeviceNum;
    this.tvRemainder = tvRemainder;
  }

  @NonNull
  public static DialogCloudPhoneOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with a binding component passed as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static DialogCloudPhoneOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<DialogCloudPhoneOperateBinding>inflateInternal(inflater, R.layout.dialog_cloud_phone_operate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloudPhoneOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with a binding component passed as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static DialogCloudPhoneOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the tree comes back detached.
    return ViewDataBinding.<DialogCloudPhoneOperateBinding>inflateInternal(inflater, R.layout.dialog_cloud_phone_operate, null, false, component);
  }

  public static DialogCloudPhoneOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with a binding component passed as an Object.
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static DialogCloudPhoneOperateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base bind result, keyed by the layout id, to this type.
    return (DialogCloudPhoneOperateBinding)bind(component, view, R.layout.dialog_cloud_phone_operate);
  }
}
