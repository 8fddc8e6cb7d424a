/*
 * Declares the typed binding for a larger screen layout, with one public final reference per
 * exposed view and one for an included CommonTitleBinding. The constructor only stores the views
 * its subclass has already found and cast. The static inflate and bind methods fill in the default
 * component and pass a fixed layout id to the library, with the short overloads forwarding to the
 * deprecated ones.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class FragmentPromotionMainBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so any click or text handling is set by callers on a plain text view.
   */
  @NonNull
  public final TextView btnCashOut;

  @NonNull
  public final FrameLayout flPromotionTip2;

  @NonNull
  public final FrameLayout flRule;

  @NonNull
  public final FrameLayout flTop;

  /**
   * A QMUIRadiusImageView, not a plain ImageView, so QMUI rounding settings are reachable through
   * this field.
   */
  @NonNull
  public final QMUIRadiusImageView ivHeadIcon;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llTip;

  /**
   * A QMUIRoundLinearLayout, so QMUI round-background settings apply to it.
   */
  @NonNull
  public final QMUIRoundLinearLayout llTitle;

  /**
   * Scroll container that the subclass fills from slot 2.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Holds the list; callers must attach an adapter and layout manager, since nothing here sets
   * them.
   */
  @NonNull
  public final RecyclerView rvInvite;

  /**
   * An included binding of type CommonTitleBinding, which differs from the CommonTitleNewBinding
   * used by the other screens.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final ImageView topImg2;

  @NonNull
  public final TextView tvAccumulatedMoney;

  @NonNull
  public final TextView tvAccumulatedPromotion;

  @NonNull
  public final TextView tvCashOut;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  /**
   * The eight price fields are separate views filled from different slots, not an array, so each
   * must be updated by name.
   */
  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice4;

  @NonNull
  public final TextView tvPrice5;

  @NonNull
  public final TextView tvPrice6;

  @NonNull
  public final TextView tvPrice7;

  @NonNull
  public final TextView tvPrice8;

  @NonNull
  public final TextView tvPromotionTip1;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvToBeSettled;

  @NonNull
  public final TextView unit;

  /**
   * Parameters arrive in field declaration order, and each is stored as given. The subclass must
   * cast each view to the matching type, because a wrong cast fails only at runtime.
   */
  public FragmentPromotionMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCashOut, FrameLayout flPromotionTip2, FrameLayout flRule, FrameLayout flTop,
      QMUIRadiusImageView ivHeadIcon, ImageView ivLevel, LinearLayout llBottom,
      LinearLayout llMore, LinearLayout llPackage, LinearLayout llTip,
      QMUIRoundLinearLayout llTitle, NestedScrollView nsvContent, RecyclerView rvInvite,
      CommonTitleBinding title, ImageView topImg, ImageView topImg2, TextView tvAccumulatedMoney,
      TextView tvAccumulatedPromotion, TextView tvCashOut, TextView tvID, TextView tvInviteCount,
      TextView tvMoney, TextView tvMore, TextView tvName, TextView tvPrice1, TextView tvPrice2,
      TextView tvPrice3, TextView tvPrice4, TextView tvPrice5, TextView tvPrice6, TextView tvPrice7,
      TextView tvPrice8, TextView tvPromotionTip1, TextView tvShare, TextView tvToBeSettled,
      TextView unit) {
    // The local field count is passed on to the base class, which sizes its change tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCashOut = btnCashOut;
    this.flPromotionTip2 = flPromotionTip2;
    this.flRule = flRule;
    this.flTop = flTop;
    this.ivHeadIcon = ivHeadIcon;
    this.ivLevel = ivLevel;
    this.llBottom = llBottom;
    this.llMore = llMore;
    this.llPackage = llPackage;
    this.llTip = llTip;
    this.llTitle = llTitle;
    this.nsvContent = nsvContent;
    this.rvInvite = rvInvite;
    this.title = title;
    this.topImg = topImg;
    this.topImg2 = topImg2;
    this.tvAccumulatedMoney = tvAccumulatedMoney;
    this.tvAccumulatedPromotion = tvAccumulatedPromotion;
    this.tvCashOut = tvCashOut;
    this.tvID = tvID;
    this.tvInviteCount = tvInviteCount;
    this.tvMoney = tvMoney;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvPrice5 = tvPrice5;
    this.tvPrice6 = tvPrice6;
    this.tvPrice7 = tvPrice7;
    this.tvPrice8 = tvPrice8;
    this.tvPromotionTip1 = tvPromotionTip1;
    this.tvShare = tvShare;
    this.tvToBeSettled = tvToBeSettled;
    this.unit = unit;
  }

  @NonNull
  public static FragmentPromotionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so custom binding adapters apply only if one has been set
    // globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return (FragmentPromotionMainBinding) ViewDataBinding.inflateInternal(inflater, 2131427545, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return (FragmentPromotionMainBinding) ViewDataBinding.inflateInternal(inflater, 2131427545, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view using the same layout id as inflation.
    return (FragmentPromotionMainBinding)bind(component, view, 2131427545);
  }
}
