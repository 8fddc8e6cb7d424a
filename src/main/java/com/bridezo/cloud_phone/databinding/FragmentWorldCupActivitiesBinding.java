/*
 * Gives typed access to the views that carry an id in the fragment_world_cup_activities layout,
 * plus the nested binding of the included title layout, and offers static factories that inflate
 * or bind that layout. Every factory ends in ViewDataBinding.inflateInternal or bind. The data
 * binding library then builds the concrete subclass registered for the layout. That subclass finds
 * each view and passes it to the constructor here. The fields are final, so the view references
 * are fixed once construction ends. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so both paths behave the
 * same.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Abstract because only the layout-specific subclass knows how to locate the views; callers always
 * receive that subclass through inflate or bind.
 */
public abstract class FragmentWorldCupActivitiesBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view: it stands for the included common_title layout, and the subclass
   * registers it as a contained binding so its rebinding follows this one.
   */
  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final FrameLayout flPackage;

  @NonNull
  public final ImageView iv1st;

  @NonNull
  public final ImageView iv1stArrow;

  @NonNull
  public final ImageView iv2nd;

  @NonNull
  public final ImageView iv2ndArrow;

  @NonNull
  public final ImageView iv3rd;

  @NonNull
  public final ImageView iv3rdArrow;

  @NonNull
  public final ImageView ivBuyVip;

  @NonNull
  public final ImageView ivBuyVip1;

  @NonNull
  public final ImageView ivBuyVip2;

  @NonNull
  public final ImageView ivBuyVip3;

  @NonNull
  public final ImageView ivBuyVip4;

  @NonNull
  public final ImageView ivForecast;

  /**
   * Typed as the QMUI rounded linear layout rather than a plain LinearLayout, so its
   * rounded-background API is reachable without a cast; tvLoading sits inside the same loading
   * area in slot order.
   */
  @NonNull
  public final QMUIRoundLinearLayout llLoading;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final QMUIRoundFrameLayout qll1st;

  @NonNull
  public final QMUIRoundFrameLayout qll2nd;

  @NonNull
  public final QMUIRoundFrameLayout qll3rd;

  @NonNull
  public final TextView tv1st;

  @NonNull
  public final TextView tv2nd;

  @NonNull
  public final TextView tv3rd;

  @NonNull
  public final TextView tvBetResult;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvVip1OriginalPrice;

  @NonNull
  public final TextView tvVip1Price;

  @NonNull
  public final TextView tvVip1Tips;

  @NonNull
  public final TextView tvVip2OriginalPrice;

  @NonNull
  public final TextView tvVip2Price;

  @NonNull
  public final TextView tvVip2Tips;

  @NonNull
  public final TextView tvVip3OriginalPrice;

  @NonNull
  public final TextView tvVip3Price;

  @NonNull
  public final TextView tvVip3Tips;

  @NonNull
  public final TextView tvVip4OriginalPrice;

  @NonNull
  public final TextView tvVip4Price;

  @NonNull
  public final TextView tvVip4Tips;

  @NonNull
  public final TextView tvVipOriginalPrice;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipTips;

  /**
   * _localFieldCount tells the base class how many observable sources it must track; the subclass
   * passes 1, the slot used by commonTitle. The parameter order must match the argument order in
   * the subclass constructor exactly, because every argument is a bare cast from the bindings
   * array.
   */
  public FragmentWorldCupActivitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBinding commonTitle, FrameLayout flPackage, ImageView iv1st,
      ImageView iv1stArrow, ImageView iv2nd, ImageView iv2ndArrow, ImageView iv3rd,
      ImageView iv3rdArrow, ImageView ivBuyVip, ImageView ivBuyVip1, ImageView ivBuyVip2,
      ImageView ivBuyVip3, ImageView ivBuyVip4, ImageView ivForecast,
      QMUIRoundLinearLayout llLoading, NestedScrollView nsvContent,
      QMUIRoundFrameLayout qll1st, QMUIRoundFrameLayout qll2nd, QMUIRoundFrameLayout qll3rd,
      TextView tv1st, TextView tv2nd, TextView tv3rd, TextView tvBetResult, TextView tvLoading,
      TextView tvSubmit, TextView tvVip1OriginalPrice, TextView tvVip1Price, TextView tvVip1Tips,
      TextView tvVip2OriginalPrice, TextView tvVip2Price, TextView tvVip2Tips,
      TextView tvVip3OriginalPrice, TextView tvVip3Price, TextView tvVip3Tips,
      TextView tvVip4OriginalPrice, TextView tvVip4Price, TextView tvVip4Tips,
      TextView tvVipOriginalPrice, TextView tvVipPrice, TextView tvVipTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.flPackage = flPackage;
    this.iv1st = iv1st;
    this.iv1stArrow = iv1stArrow;
    this.iv2nd = iv2nd;
    this.iv2ndArrow = iv2ndArrow;
    this.iv3rd = iv3rd;
    this.iv3rdArrow = iv3rdArrow;
    this.ivBuyVip = ivBuyVip;
    this.ivBuyVip1 = ivBuyVip1;
    this.ivBuyVip2 = ivBuyVip2;
    this.ivBuyVip3 = ivBuyVip3;
    this.ivBuyVip4 = ivBuyVip4;
    this.ivForecast = ivForecast;
    this.llLoading = llLoading;
    this.nsvContent = nsvContent;
    this.qll1st = qll1st;
    this.qll2nd = qll2nd;
    this.qll3rd = qll3rd;
    this.tv1st = tv1st;
    this.tv2nd = tv2nd;
    this.tv3rd = tv3rd;
    this.tvBetResult = tvBetResult;
    this.tvLoading = tvLoading;
    this.tvSubmit = tvSubmit;
    this.tvVip1OriginalPrice = tvVip1OriginalPrice;
    this.tvVip1Price = tvVip1Price;
    this.tvVip1Tips = tvVip1Tips;
    this.tvVip2OriginalPrice = tvVip2OriginalPrice;
    this.tvVip2Price = tvVip2Price;
    this.tvVip2Tips = tvVip2Tips;
    this.tvVip3OriginalPrice = tvVip3OriginalPrice;
    this.tvVip3Price = tvVip3Price;
    this.tvVip3Tips = tvVip3Tips;
    this.tvVip4OriginalPrice = tvVip4OriginalPrice;
    this.tvVip4Price = tvVip4Price;
    this.tvVip4Tips = tvVip4Tips;
    this.tvVipOriginalPrice = tvVipOriginalPrice;
    this.tvVipPrice = tvVipPrice;
    this.tvVipTips = tvVipTips;
  }

  /**
   * With no parent the inflater cannot resolve the root element's layout_* attributes, so they are
   * dropped; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static FragmentWorldCupActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; it is only consulted if the layout uses binding adapters that need
   * one.
   */
  @NonNull
  @Deprecated
  public static FragmentWorldCupActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorldCupActivitiesBinding>inflateInternal(inflater, R.layout.fragment_world_cup_activities, null, false, component);
  }

  /**
   * When attachToRoot is true the inflated tree is added to root, yet the returned binding still
   * points at the layout's own root element rather than at root.
   */
  @NonNull
  public static FragmentWorldCupActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorldCupActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorldCupActivitiesBinding>inflateInternal(inflater, R.layout.fragment_world_cup_activities, root, attachToRoot, component);
  }

  /**
   * Expects view to be the root of an inflated fragment_world_cup_activities tree; if a binding is
   * already stored on that view, the library returns it instead of mapping the views again.
   */
  public static FragmentWorldCupActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorldCupActivitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind is generic only in its return type, and the
    // layout id selects which subclass the library creates.
    return (FragmentWorldCupActivitiesBinding)bind(component, view, R.layout.fragment_world_cup_activities);
  }
}
