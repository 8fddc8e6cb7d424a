/*
 * Gives typed access to the proxy-center screen's views: a title bar with a back icon and
 * right-hand text, text views for ID, level, income, recharge, registered-user and withdrawal
 * figures, a cash-out row and a round button. The binding holds no data variables, so screen code
 * writes to these fields directly. Each static factory resolves to ViewDataBinding.inflateInternal
 * or bind keyed by R.layout.fragment_proxy_center, and casts the result to this type. The shorter
 * overloads supply DataBindingUtil's default component.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding for R.layout.fragment_proxy_center. Each field holds one of its views.
 */
public abstract class FragmentProxyCenterBinding extends ViewDataBinding {
  /**
   * Each field's type follows the view declared in the layout; changing a view's class there means
   * changing the field type and the matching cast in FragmentProxyCenterBindingImpl.
   */
  @NonNull
  public final QMUIRoundButton btnSee;

  /**
   * clTitle, ivBack and tvRight make up this screen's own title bar; this layout exposes no
   * CommonTitleBinding.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPromotionCashOut;

  @NonNull
  public final TextView tvCashOut;

  @NonNull
  public final TextView tvEstimateIncome;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvIncomeTotal;

  @NonNull
  public final TextView tvLastMonthIncome;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPromotionCashOut;

  @NonNull
  public final TextView tvPromotionTip1;

  @NonNull
  public final TextView tvRechargeTotal;

  @NonNull
  public final TextView tvRegisterUser;

  @NonNull
  public final TextView tvRegisterUserCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvWithDrawable;

  /**
   * The constructor takes the views in alphabetical field order, not layout order.
   * FragmentProxyCenterBindingImpl maps each slot index to its parameter, so reordering these
   * parameters means reordering those casts too.
   */
  public FragmentProxyCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnSee, ConstraintLayout clTitle, ImageView ivBack,
      LinearLayout llPromotionCashOut, TextView tvCashOut, TextView tvEstimateIncome, TextView tvID,
      TextView tvIncomeTotal, TextView tvLastMonthIncome, TextView tvLevel,
      TextView tvPromotionCashOut, TextView tvPromotionTip1, TextView tvRechargeTotal,
      TextView tvRegisterUser, TextView tvRegisterUserCount, TextView tvRight, TextView tvShare,
      TextView tvWithDrawable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSee = btnSee;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llPromotionCashOut = llPromotionCashOut;
    this.tvCashOut = tvCashOut;
    this.tvEstimateIncome = tvEstimateIncome;
    this.tvID = tvID;
    this.tvIncomeTotal = tvIncomeTotal;
    this.tvLastMonthIncome = tvLastMonthIncome;
    this.tvLevel = tvLevel;
    this.tvPromotionCashOut = tvPromotionCashOut;
    this.tvPromotionTip1 = tvPromotionTip1;
    this.tvRechargeTotal = tvRechargeTotal;
    this.tvRegisterUser = tvRegisterUser;
    this.tvRegisterUserCount = tvRegisterUserCount;
    this.tvRight = tvRight;
    this.tvShare = tvShare;
    this.tvWithDrawable = tvWithDrawable;
  }

  @NonNull
  public static FragmentProxyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProxyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProxyCenterBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_proxy_center layout, since the lookup is keyed by
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProxyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProxyCenterBinding>inflateInternal(inflater, R.layout.fragment_proxy_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProxyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProxyCenterBinding>inflateInternal(inflater, R.layout.fragment_proxy_center, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProxyCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProxyCenterBinding)bind(component, view, R.layout.fragment_proxy_center);
  }
}
