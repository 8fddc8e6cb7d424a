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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.baidu.armvm.api.SdkView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Typed holder for the views of layout fragment_five_grid, including two guidelines, four
 * image-name-mask groups and two SdkView instances. Fields are final and set once at construction.
 */
public abstract class FragmentFiveGridBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final QMUIRoundButton cp1Mask;

  @NonNull
  public final QMUIRoundButton cp2Mask;

  @NonNull
  public final QMUIRoundButton cp3Mask;

  @NonNull
  public final QMUIRoundButton cp4Mask;

  @NonNull
  public final FrameLayout flControl;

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

  /**
   * This SdkView and mSdkView02 are different classes that share a simple name. Only one can be
   * imported, so the second is written fully qualified.
   */
  @NonNull
  public final SdkView mSdkView01;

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
  public final TextView tvPlayName;

  /**
   * Each parameter receives the view cast from one fixed slot in the subclass. Reordering
   * parameters, or swapping the two SdkView types, breaks that pairing.
   */
  public FragmentFiveGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuide, QMUIRoundButton cp1Mask, QMUIRoundButton cp2Mask,
      QMUIRoundButton cp3Mask, QMUIRoundButton cp4Mask, FrameLayout flControl,
      FrameLayout flLoading, FrameLayout flRendView, QMUIRadiusImageView ivCP1,
      QMUIRadiusImageView ivCP2, QMUIRadiusImageView ivCP3, QMUIRadiusImageView ivCP4,
      ImageView ivGoBack, ImageView ivHome, ImageView ivTaskList, LinearLayout llStart,
      SdkView mSdkView01, com.smart.play.api.SdkView mSdkView02, Guideline topGuide,
      TextView tvCPName1, TextView tvCPName2, TextView tvCPName3, TextView tvCPName4,
      TextView tvPlayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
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
    this.tvPlayName = tvPlayName;
  }

  @NonNull
  public static FragmentFiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both inflate forms behave alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding framework.
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param root The root view of the inflated binding layout
   * @param attachToRoot true to attach the inflated layout to the root view, false otherwise
   * @param component Unused (can be null)
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentFiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root immediately. With false, root only provides
    // layout params.
    return ViewDataBinding.<FragmentFiveGridBinding>inflateInternal(inflater, R.layout.fragment_five_grid, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFiveGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding framework.
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component Unused (can be null)
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentFiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the layout's root attributes are not applied against a
    // container, and the caller must attach the view.
    return ViewDataBinding.<FragmentFiveGridBinding>inflateInternal(inflater, R.layout.fragment_five_grid, null, false, component);
  }

  public static FragmentFiveGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding framework.
   * @param view The view to be bound
   * @param component Unused (can be null)
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentFiveGridBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_five_grid layout. The result is cast to this type.
    return (FragmentFiveGridBinding)bind(component, view, R.layout.fragment_five_grid);
  }
}
