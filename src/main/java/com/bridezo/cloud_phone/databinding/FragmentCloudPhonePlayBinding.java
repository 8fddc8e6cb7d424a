/*
 * Typed view holder for the fragment_cloud_phone_play layout, exposing twelve views as public
 * final fields. They are two round buttons, loading and render frames, three ImageViews, a start
 * bar, a loading label and three mSdkView fields. Two of those three are SdkView classes from
 * different packages, and the third is a plain FrameLayout. Every inflate and bind overload
 * delegates to the library with this layout resource, and those without a component use
 * DataBindingUtil's default.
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

import com.bridezo.cloud_phone.R;
import com.baidu.armvm.api.SdkView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentCloudPhonePlayBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnExit;

  @NonNull
  public final QMUIRoundButton btnSync;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flRendView;

  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivTaskList;

  @NonNull
  public final LinearLayout llStart;

  /**
   * This is the imported SdkView class, separate from the one used by mSdkView02.
   */
  @NonNull
  public final SdkView mSdkView01;

  /**
   * Written fully qualified because the imported name SdkView already refers to the other
   * package's class.
   */
  @NonNull
  public final com.smart.play.api.SdkView mSdkView02;

  /**
   * Despite the shared name prefix this is a plain FrameLayout, so no SdkView methods are
   * available on it.
   */
  @NonNull
  public final FrameLayout mSdkView03;

  @NonNull
  public final TextView tvLoading;

  /**
   * Arguments are stored unchanged. Swapping mSdkView01 and mSdkView02 would fail to compile
   * because their types differ, but the FrameLayout and ImageView arguments could be swapped
   * silently.
   */
  public FragmentCloudPhonePlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnExit, QMUIRoundButton btnSync,
      FrameLayout flLoading, FrameLayout flRendView, ImageView ivGoBack, ImageView ivHome,
      ImageView ivTaskList, LinearLayout llStart, SdkView mSdkView01,
      com.smart.play.api.SdkView mSdkView02, FrameLayout mSdkView03, TextView tvLoading) {
    // The subclass passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnSync = btnSync;
    this.flLoading = flLoading;
    this.flRendView = flRendView;
    this.ivGoBack = ivGoBack;
    this.ivHome = ivHome;
    this.ivTaskList = ivTaskList;
    this.llStart = llStart;
    this.mSdkView01 = mSdkView01;
    this.mSdkView02 = mSdkView02;
    this.mSdkView03 = mSdkView03;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static FragmentCloudPhonePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPhonePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the inflated root.
    return ViewDataBinding.<FragmentCloudPhonePlayBinding>inflateInternal(inflater, R.layout.fragment_cloud_phone_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudPhonePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPhonePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller receives a detached root and must add it to a container.
    return ViewDataBinding.<FragmentCloudPhonePlayBinding>inflateInternal(inflater, R.layout.fragment_cloud_phone_play, null, false, component);
  }

  public static FragmentCloudPhonePlayBinding bind(@NonNull View view) {
    // Uses the default component when binding an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPhonePlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_cloud_phone_play layout for the cast to hold.
    return (FragmentCloudPhonePlayBinding)bind(component, view, R.layout.fragment_cloud_phone_play);
  }
}
