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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Typed holder for the views of layout fragment_exchange_rewards. Every field is set once in the
 * constructor and never reassigned, so callers may keep the references for as long as the binding
 * lives.
 */
public abstract class FragmentExchangeRewardsBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnBuy;

  @NonNull
  public final QMUIRoundButton btnExchange;

  @NonNull
  public final LinearLayout clTime;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewCenter;

  @NonNull
  public final FrameLayout viewIncrease;

  @NonNull
  public final FrameLayout viewReduce;

  /**
   * The parameter order is the contract with the subclass, which passes each view cast from a
   * fixed slot of its bindings array. Reordering here without matching those casts hands a view to
   * the wrong field or fails the cast.
   */
  public FragmentExchangeRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnBuy, QMUIRoundButton btnExchange, LinearLayout clTime,
      ConstraintLayout clTitle, FrameLayout flBottom, ImageView ivBack, ImageView ivIncrease,
      ImageView ivReduce, LinearLayout llCount, LinearLayout llEmpty, RecyclerView rvPhone,
      TextView tip, TextView tvCount, TextView tvTip, TextView tvTitle, FrameLayout viewCenter,
      FrameLayout viewIncrease, FrameLayout viewReduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnExchange = btnExchange;
    this.clTime = clTime;
    this.clTitle = clTitle;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.llCount = llCount;
    this.llEmpty = llEmpty;
    this.rvPhone = rvPhone;
    this.tip = tip;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewCenter = viewCenter;
    this.viewIncrease = viewIncrease;
    this.viewReduce = viewReduce;
  }

  @NonNull
  public static FragmentExchangeRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, so this call and the four-argument overload behave
    // the same.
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
  public static FragmentExchangeRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once. With false, root only
    // supplies layout params and the caller attaches the view.
    return ViewDataBinding.<FragmentExchangeRewardsBinding>inflateInternal(inflater, R.layout.fragment_exchange_rewards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExchangeRewardsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentExchangeRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout attributes are not resolved against a
    // container. The caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentExchangeRewardsBinding>inflateInternal(inflater, R.layout.fragment_exchange_rewards, null, false, component);
  }

  public static FragmentExchangeRewardsBinding bind(@NonNull View view) {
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
  public static FragmentExchangeRewardsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_exchange_rewards layout. The result is cast to this
    // type.
    return (FragmentExchangeRewardsBinding)bind(component, view, R.layout.fragment_exchange_rewards);
  }
}
