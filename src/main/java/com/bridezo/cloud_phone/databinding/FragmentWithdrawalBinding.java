/*
 * Holds typed references to the twenty views of the fragment_withdrawal layout: balance texts, a
 * cash-out button, Alipay and WeChat rows with their icons and bind labels, loading, data and
 * empty containers, and a record RecyclerView. Unlike the other bindings here, title is a plain
 * ConstraintLayout in this layout, not a nested binding, so no child binding is tracked. The
 * static overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those inflate or bind fragment_withdrawal through the ViewDataBinding
 * helpers and cast the result.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView btnCashOut;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * A plain ConstraintLayout, so nothing here forwards lifecycle owners or rebinds to it.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvAliBindInfo;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindAlipay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a bare View, since only a generic view is declared for this id.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView way;

  /**
   * The Impl passes a local field count of 0 here, because this layout observes no fields.
   */
  public FragmentWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balance, TextView btnCashOut, ImageView ivAlipay, ImageView ivBack,
      ImageView ivTips, ImageView ivWechat, LinearLayout llAlipay, LinearLayout llData,
      LinearLayout llEmpty, LinearLayout llLoading, LinearLayout llWechat, RecyclerView rvRecord,
      ConstraintLayout title, TextView tvAliBindInfo, TextView tvBalance, TextView tvBind,
      TextView tvBindAlipay, TextView tvTitle, View viewLine, TextView way) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.btnCashOut = btnCashOut;
    this.ivAlipay = ivAlipay;
    this.ivBack = ivBack;
    this.ivTips = ivTips;
    this.ivWechat = ivWechat;
    this.llAlipay = llAlipay;
    this.llData = llData;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.llWechat = llWechat;
    this.rvRecord = rvRecord;
    this.title = title;
    this.tvAliBindInfo = tvAliBindInfo;
    this.tvBalance = tvBalance;
    this.tvBind = tvBind;
    this.tvBindAlipay = tvBindAlipay;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.way = way;
  }

  @NonNull
  public static FragmentWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_withdrawal, whose layout id
    // is passed here.
    return (FragmentWithdrawalBinding)bind(component, view, com.bridezo.cloud_phone.R.layout.fragment_withdrawal);
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWithdrawalBinding)inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_withdrawal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached tree with no parent layout parameters.
    return (FragmentWithdrawalBinding)inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_withdrawal, null, false, component);
  }
}
