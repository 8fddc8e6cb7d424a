/*
 * Holds typed references to the views of the cloud-phone control dialog layout and offers static
 * factories that obtain a binding through the data binding library. Each factory without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with one
 * shared integer constant, so every path reaches the library with the same layout. The library
 * builds the concrete subclass, whose constructor hands its looked-up views to this constructor;
 * the final fields are set once there and only read afterwards.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Abstract, so callers see only the view fields and factories; the concrete instance comes back
 * from the library calls in the factories below.
 */
public abstract class DialogControlCloudPhoneBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundFrameLayout btnClipBoard;

  @NonNull
  public final QMUIRoundFrameLayout btnContactCS;

  @NonNull
  public final QMUIRoundFrameLayout btnExit;

  @NonNull
  public final QMUIRoundButton btnFlow;

  @NonNull
  public final QMUIRoundButton btnHigh;

  @NonNull
  public final QMUIRoundButton btnKey;

  @NonNull
  public final QMUIRoundFrameLayout btnNext;

  @NonNull
  public final QMUIRoundFrameLayout btnPrev;

  @NonNull
  public final QMUIRoundFrameLayout btnRenew;

  @NonNull
  public final QMUIRoundFrameLayout btnRestart;

  @NonNull
  public final QMUIRoundFrameLayout btnRotate;

  @NonNull
  public final QMUIRoundFrameLayout btnScreenShoot;

  @NonNull
  public final QMUIRoundFrameLayout btnShake;

  @NonNull
  public final QMUIRoundFrameLayout btnShortExit;

  @NonNull
  public final QMUIRoundButton btnStandard;

  @NonNull
  public final QMUIRoundButton btnSuperHigh;

  @NonNull
  public final QMUIRoundFrameLayout btnUpload;

  @NonNull
  public final QMUIRoundFrameLayout btnVolumeDown;

  @NonNull
  public final QMUIRoundFrameLayout btnVolumeUp;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final LinearLayout llDelay;

  @NonNull
  public final QMUIRoundLinearLayout llNet;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTaskList;

  /**
   * Each argument is assigned to the field of the same name, so parameter order is the contract
   * with the subclass: swapping two arguments of the same type would bind the wrong view without
   * any error.
   */
  public DialogControlCloudPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundFrameLayout btnClipBoard, QMUIRoundFrameLayout btnContactCS,
      QMUIRoundFrameLayout btnExit, QMUIRoundButton btnFlow, QMUIRoundButton btnHigh,
      QMUIRoundButton btnKey, QMUIRoundFrameLayout btnNext, QMUIRoundFrameLayout btnPrev,
      QMUIRoundFrameLayout btnRenew, QMUIRoundFrameLayout btnRestart,
      QMUIRoundFrameLayout btnRotate, QMUIRoundFrameLayout btnScreenShoot,
      QMUIRoundFrameLayout btnShake, QMUIRoundFrameLayout btnShortExit,
      QMUIRoundButton btnStandard, QMUIRoundButton btnSuperHigh, QMUIRoundFrameLayout btnUpload,
      QMUIRoundFrameLayout btnVolumeDown, QMUIRoundFrameLayout btnVolumeUp, FrameLayout flMenu,
      ImageView ivDelay, LinearLayout llDelay, QMUIRoundLinearLayout llNet, TextView tvBack,
      TextView tvDelay, TextView tvDevice, TextView tvHome, TextView tvNetwork, TextView tvRenew,
      TextView tvRotate, TextView tvServer, TextView tvTaskList) {
    // _localFieldCount is forwarded to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClipBoard = btnClipBoard;
    this.btnContactCS = btnContactCS;
    this.btnExit = btnExit;
    this.btnFlow = btnFlow;
    this.btnHigh = btnHigh;
    this.btnKey = btnKey;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnRenew = btnRenew;
    this.btnRestart = btnRestart;
    this.btnRotate = btnRotate;
    this.btnScreenShoot = btnScreenShoot;
    this.btnShake = btnShake;
    this.btnShortExit = btnShortExit;
    this.btnStandard = btnStandard;
    this.btnSuperHigh = btnSuperHigh;
    this.btnUpload = btnUpload;
    this.btnVolumeDown = btnVolumeDown;
    this.btnVolumeUp = btnVolumeUp;
    this.flMenu = flMenu;
    this.ivDelay = ivDelay;
    this.llDelay = llDelay;
    this.llNet = llNet;
    this.tvBack = tvBack;
    this.tvDelay = tvDelay;
    this.tvDevice = tvDevice;
    this.tvHome = tvHome;
    this.tvNetwork = tvNetwork;
    this.tvRenew = tvRenew;
    this.tvRotate = tvRotate;
    this.tvServer = tvServer;
    this.tvTaskList = tvTaskList;
  }

  @NonNull
  public static DialogControlCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated views are added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogControlCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the non-deprecated overloads reach it with the default component
   * instead.
   */
  @NonNull
  @Deprecated
  public static DialogControlCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same integer is passed in every inflate and bind path, so changing it in one place alone
    // would make bind expect a different layout than inflate produces.
    return ViewDataBinding.<DialogControlCloudPhoneBinding>inflateInternal(inflater, 2131427424, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogControlCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogControlCloudPhoneBinding>inflateInternal(inflater, 2131427424, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view must come from
   * the matching layout.
   */
  public static DialogControlCloudPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogControlCloudPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Argument order differs from inflateInternal: the component comes first, then the view, then
    // the constant.
    return ViewDataBinding.<DialogControlCloudPhoneBinding>bind(component, view, 2131427424);
  }
}
