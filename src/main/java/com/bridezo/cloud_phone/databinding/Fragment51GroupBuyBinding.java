/*
 * Declares typed, public handles to every named view of a group-buy screen layout, plus the
 * binding of its included title layout. It also offers static factories that either inflate that
 * layout or attach to an already inflated view. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource id. That
 * library call then returns an instance of the concrete subclass.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.common.widget.AutoScrollRecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class Fragment51GroupBuyBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final FrameLayout flSelfGroup;

  @NonNull
  public final QMUIRoundLinearLayout llLoading;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final AutoScrollRecyclerView rvWinning;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ConstraintLayout tvSubTitle;

  @NonNull
  public final QMUIRoundButton viewRule;

  /**
   * The parameter order must match the order in which the subclass casts its bindings slots, since
   * arguments are matched only by position and type.
   */
  public Fragment51GroupBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleBinding commonTitle, FrameLayout flSelfGroup, QMUIRoundLinearLayout llLoading,
      NestedScrollView nsvContent, RecyclerView rvGroup, AutoScrollRecyclerView rvWinning,
      TextView title, TextView tvLoading, ConstraintLayout tvSubTitle, QMUIRoundButton viewRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.flSelfGroup = flSelfGroup;
    this.llLoading = llLoading;
    this.nsvContent = nsvContent;
    this.rvGroup = rvGroup;
    this.rvWinning = rvWinning;
    this.title = title;
    this.tvLoading = tvLoading;
    this.tvSubTitle = tvSubTitle;
    this.viewRule = viewRule;
  }

  @NonNull
  public static Fragment51GroupBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Fragment51GroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment51GroupBuyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (Fragment51GroupBuyBinding)bind(bindingComponent, view, 2131427478);
  }

  @NonNull
  @Deprecated
  public static Fragment51GroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (Fragment51GroupBuyBinding)ViewDataBinding.inflateInternal(inflater, 2131427478, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Fragment51GroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment51GroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the inflater does not apply parent layout params to the root, so the
    // caller must set them if needed.
    return (Fragment51GroupBuyBinding)ViewDataBinding.inflateInternal(inflater, 2131427478, null, false, bindingComponent);
  }
}
