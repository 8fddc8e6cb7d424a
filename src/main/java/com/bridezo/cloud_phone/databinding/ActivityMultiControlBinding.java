/*
 * Gives typed access to the views of one screen layout. These are four sets of a rounded image, a
 * name TextView and a mask button, plus two SdkView views of different types, loading and render
 * containers, three navigation images and two guidelines. All the static inflate and bind
 * overloads resolve to the same layout id, and the concrete subclass supplies the views through
 * the constructor. The fields are final and non-null, so every view must exist in the layout when
 * the binding is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.armvm.api.SdkView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActivityMultiControlBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final QMUIRoundButton btnExit;

  @NonNull
  public final QMUIRoundButton btnSync;

  @NonNull
  public final QMUIRoundButton cp1Mask;

  @NonNull
  public final QMUIRoundButton cp2Mask;

  @NonNull
  public final QMUIRoundButton cp3Mask;

  @NonNull
  public final QMUIRoundButton cp4Mask;

  @NonNull
  public final ConstraintLayout flControl;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flRendView;

  @NonNull
  public final QMUIRadiusImageView ivCP1;

  @NonNull
  public final QMUIRadiusImageView ivCP2;

  @NonNull
  public final QMUIRadiusImageView ivCP3;

  @NonNull
  public final QMUIRadiusImageView ivCP4;

  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivTaskList;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final SdkView mSdkView01;

  /**
   * mSdkView01 and mSdkView02 share the simple name SdkView but come from different packages, so
   * the second is written with its full name to keep the two types apart.
   */
  @NonNull
  public final com.smart.play.api.SdkView mSdkView02;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView tvCPName1;

  @NonNull
  public final TextView tvCPName2;

  @NonNull
  public final TextView tvCPName3;

  @NonNull
  public final TextView tvCPName4;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPlayName;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order. A subclass must
   * pass each view in the matching slot: swapping two parameters of the same type, such as cp1Mask
   * and cp2Mask, compiles but binds the wrong view.
   */
  public ActivityMultiControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuide, QMUIRoundButton btnExit, QMUIRoundButton btnSync,
      QMUIRoundButton cp1Mask, QMUIRoundButton cp2Mask, QMUIRoundButton cp3Mask,
      QMUIRoundButton cp4Mask, ConstraintLayout flControl, FrameLayout flLoading,
      FrameLayout flRendView, QMUIRadiusImageView ivCP1, QMUIRadiusImageView ivCP2,
      QMUIRadiusImageView ivCP3, QMUIRadiusImageView ivCP4, ImageView ivGoBack, ImageView ivHome,
      ImageView ivTaskList, LinearLayout llStart, SdkView mSdkView01,
      com.smart.play.api.SdkView mSdkView02, Guideline topGuide, TextView tvCPName1,
      TextView tvCPName2, TextView tvCPName3, TextView tvCPName4, TextView tvLoading,
      TextView tvPlayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
    this.btnExit = btnExit;
    this.btnSync = btnSync;
    this.cp1Mask = cp1Mask;
    this.cp2Mask = cp2Mask;
    this.cp3Mask = cp3Mask;
    this.cp4Mask = cp4Mask;
    this.flControl = flControl;
    this.flLoading = flLoading;
    this.flRendView = flRendView;
    this.ivCP1 = ivCP1;
    this.ivCP2 = ivCP2;
    this.ivCP3 = ivCP3;
    this.ivCP4 = ivCP4;
    this.ivGoBack = ivGoBack;
    this.ivHome = ivHome;
    this.ivTaskList = ivTaskList;
    this.llStart = llStart;
    this.mSdkView01 = mSdkView01;
    this.mSdkView02 = mSdkView02;
    this.topGuide = topGuide;
    this.tvCPName1 = tvCPName1;
    this.tvCPName2 = tvCPName2;
    this.tvCPName3 = tvCPName3;
    this.tvCPName4 = tvCPName4;
    this.tvLoading = tvLoading;
    this.tvPlayName = tvPlayName;
  }

  /**
   * Uses DataBindingUtil's default component, which is null when none was set. The inflated root
   * is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityMultiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is passed explicitly. It goes straight to inflateInternal
   * with the layout id, which returns the subclass instance made for that layout.
   */
  @NonNull
  @Deprecated
  public static ActivityMultiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiControlBinding>inflateInternal(inflater, 2131427383, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to add the root view.
   */
  @NonNull
  public static ActivityMultiControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiControlBinding>inflateInternal(inflater, 2131427383, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityMultiControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMultiControlBinding)bind(component, view, 2131427383);
  }
}
