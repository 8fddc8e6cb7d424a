/*
 * Typed view holder for the fragment_cloud_phone_list layout, exposing thirty-five views as public
 * final fields. They include a top bar, batch and error panels, a Banner with a
 * RectangleIndicator, two RecyclerViews, a SmartRefreshLayout around a NestedScrollView, and
 * several FrameLayouts and ImageViews. The constructor receives every view already cast, so the
 * subclass's mapping array fixes each field's runtime object. The static inflate and bind
 * overloads all delegate to the library with this layout resource. Those without a component
 * argument fill in DataBindingUtil's default component.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public abstract class FragmentCloudPhoneListBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBatch;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flDoubleEleven;

  @NonNull
  public final FrameLayout flEntrance;

  @NonNull
  public final FrameLayout flGB;

  @NonNull
  public final FrameLayout flSpringFestival;

  @NonNull
  public final FrameLayout homeBanner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGB;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivHide2;

  @NonNull
  public final ImageView ivHideSpringFestival;

  /**
   * Despite its iv prefix this field is a TextView, so ImageView methods such as setImageResource
   * are not available on it.
   */
  @NonNull
  public final TextView ivSingIn;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final QMUIRoundFrameLayout qflBuy;

  @NonNull
  public final QMUIRoundFrameLayout qflRefresh;

  @NonNull
  public final QMUIRoundLinearLayout qflShowType;

  @NonNull
  public final RecyclerView rvMulti;

  @NonNull
  public final RecyclerView rvPhone;

  /**
   * Only the reference to the SmartRefreshLayout is exposed; no refresh listener is attached in
   * this class.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGroup;

  /**
   * Typed as a QMUIRoundButton, unlike the other tv fields, which are plain TextViews.
   */
  @NonNull
  public final QMUIRoundButton tvPage;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Each view argument is stored unchanged in the field of the same name. The parameter order must
   * match the subclass's super call, because views of the same type, such as the ten ImageViews,
   * could be swapped without a compile error.
   */
  public FragmentCloudPhoneListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ConstraintLayout clBatch, ConstraintLayout clError,
      ConstraintLayout clTop, FrameLayout flDoubleEleven, FrameLayout flEntrance, FrameLayout flGB,
      FrameLayout flSpringFestival, FrameLayout homeBanner, RectangleIndicator indicator,
      ImageView ivClose, ImageView ivGB, ImageView ivHide, ImageView ivHide2,
      ImageView ivHideSpringFestival, TextView ivSingIn, ImageView ivTitle, ImageView ivType,
      LinearLayout llInvite, LinearLayout llTip, NestedScrollView nsvContent,
      QMUIRoundFrameLayout qflBuy, QMUIRoundFrameLayout qflRefresh,
      QMUIRoundLinearLayout qflShowType, RecyclerView rvMulti, RecyclerView rvPhone,
      SmartRefreshLayout srl, TextView tvBatch, TextView tvDetail, TextView tvGroup,
      QMUIRoundButton tvPage, TextView tvRenew, TextView tvSort, TextView tvTime, TextView tvType) {
    // The subclass passes 0 here because this layout observes no objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clBatch = clBatch;
    this.clError = clError;
    this.clTop = clTop;
    this.flDoubleEleven = flDoubleEleven;
    this.flEntrance = flEntrance;
    this.flGB = flGB;
    this.flSpringFestival = flSpringFestival;
    this.homeBanner = homeBanner;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.ivGB = ivGB;
    this.ivHide = ivHide;
    this.ivHide2 = ivHide2;
    this.ivHideSpringFestival = ivHideSpringFestival;
    this.ivSingIn = ivSingIn;
    this.ivTitle = ivTitle;
    this.ivType = ivType;
    this.llInvite = llInvite;
    this.llTip = llTip;
    this.nsvContent = nsvContent;
    this.qflBuy = qflBuy;
    this.qflRefresh = qflRefresh;
    this.qflShowType = qflShowType;
    this.rvMulti = rvMulti;
    this.rvPhone = rvPhone;
    this.srl = srl;
    this.tvBatch = tvBatch;
    this.tvDetail = tvDetail;
    this.tvGroup = tvGroup;
    this.tvPage = tvPage;
    this.tvRenew = tvRenew;
    this.tvSort = tvSort;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentCloudPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the view
    // later.
    return ViewDataBinding.<FragmentCloudPhoneListBinding>inflateInternal(inflater, R.layout.fragment_cloud_phone_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the root view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentCloudPhoneListBinding>inflateInternal(inflater, R.layout.fragment_cloud_phone_list, null, false, component);
  }

  public static FragmentCloudPhoneListBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated fragment_cloud_phone_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPhoneListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library picks the binding class registered for this layout
    // resource.
    return (FragmentCloudPhoneListBinding)bind(component, view, R.layout.fragment_cloud_phone_list);
  }
}
