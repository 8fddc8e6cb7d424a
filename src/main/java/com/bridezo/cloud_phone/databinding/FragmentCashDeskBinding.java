/*
 * Typed holder for the fragment_cash_desk layout, exposing its views plus one nested
 * ItemDevicePackageBinding. Besides plain Android widgets, it uses a QMUI round button, a
 * NestedScrollView, a RecyclerView, a RadioGroup and two RadioButtons, each typed exactly as its
 * field declares. Construction passes the binding component, root and local-field count to
 * ViewDataBinding, then stores every argument in a final field. The inflate and bind factories
 * reach R.layout.fragment_cash_desk with DataBindingUtil's default component or, in the deprecated
 * overloads, with one the caller supplies.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public abstract class FragmentCashDeskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final QMUIRoundButton btnVip;

  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flTip;

  /**
   * This is a nested binding rather than a View; its own fields give the item's views and
   * getRoot() gives its root.
   */
  @NonNull
  public final ItemDevicePackageBinding itemPackage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final ImageView ivPackage;

  @NonNull
  public final LinearLayout llAgreement;

  /**
   * Typed as ConstraintLayout despite the ll prefix, so code must not treat it as a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView qtvTip;

  /**
   * The two payment options are kept as separate fields, so either one's checked state can be read
   * directly with isChecked.
   */
  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioGroup rgPayWay;

  /**
   * Needs an adapter and a layout manager from the calling code before it shows any rows.
   */
  @NonNull
  public final RecyclerView rvTip;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPackageTip1;

  @NonNull
  public final TextView tvPackageTip2;

  @NonNull
  public final TextView tvSingleSystem;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final TextView tvTip5;

  @NonNull
  public final TextView tvTip6;

  @NonNull
  public final TextView tvTip7;

  @NonNull
  public final TextView tvTip8;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAfter;

  @NonNull
  public final TextView tvTotalFront;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView unit;

  @NonNull
  public final View viewTop;

  /**
   * Arguments arrive in the same order the fields are declared, sorted by name. Whatever
   * constructs this binding must pass the views in that order, since swapping two TextViews would
   * compile and silently put text in the wrong place.
   */
  public FragmentCashDeskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, QMUIRoundButton btnVip, ConstraintLayout clPackage, ConstraintLayout clTip,
      ConstraintLayout clTitle, FrameLayout flTip, ItemDevicePackageBinding itemPackage,
      ImageView ivBack, ImageView ivCheck, ImageView ivCustom, ImageView ivLevelIcon,
      ImageView ivPackage, LinearLayout llAgreement, ConstraintLayout llBottom,
      LinearLayout llPackage, LinearLayout llPayWay, LinearLayout llTip,
      NestedScrollView nsvContent, TextView qtvTip, RadioButton rbAlipay, RadioButton rbWechat,
      RadioGroup rgPayWay, RecyclerView rvTip, TextView title3, TextView tvDetail,
      TextView tvPackageTip1, TextView tvPackageTip2, TextView tvSingleSystem, TextView tvSystem,
      TextView tvTip1, TextView tvTip3, TextView tvTip4, TextView tvTip5, TextView tvTip6,
      TextView tvTip7, TextView tvTip8, TextView tvTips, TextView tvTitle, TextView tvTotalAfter,
      TextView tvTotalFront, TextView tvVip, TextView unit, View viewTop) {
    // Fields are assigned only after super returns, so ViewDataBinding's constructor sees them all
    // still null.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.btnVip = btnVip;
    this.clPackage = clPackage;
    this.clTip = clTip;
    this.clTitle = clTitle;
    this.flTip = flTip;
    this.itemPackage = itemPackage;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivCustom = ivCustom;
    this.ivLevelIcon = ivLevelIcon;
    this.ivPackage = ivPackage;
    this.llAgreement = llAgreement;
    this.llBottom = llBottom;
    this.llPackage = llPackage;
    this.llPayWay = llPayWay;
    this.llTip = llTip;
    this.nsvContent = nsvContent;
    this.qtvTip = qtvTip;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayWay = rgPayWay;
    this.rvTip = rvTip;
    this.title3 = title3;
    this.tvDetail = tvDetail;
    this.tvPackageTip1 = tvPackageTip1;
    this.tvPackageTip2 = tvPackageTip2;
    this.tvSingleSystem = tvSingleSystem;
    this.tvSystem = tvSystem;
    this.tvTip1 = tvTip1;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTip6 = tvTip6;
    this.tvTip7 = tvTip7;
    this.tvTip8 = tvTip8;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTotalAfter = tvTotalAfter;
    this.tvTotalFront = tvTotalFront;
    this.tvVip = tvVip;
    this.unit = unit;
    this.viewTop = viewTop;
  }

  @NonNull
  public static FragmentCashDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; it attaches the inflated view to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Any component passed here goes straight to inflateInternal along with
    // R.layout.fragment_cash_desk.
    return ViewDataBinding.<FragmentCashDeskBinding>inflateInternal(inflater, R.layout.fragment_cash_desk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is returned detached, with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentCashDeskBinding>inflateInternal(inflater, R.layout.fragment_cash_desk, null, false, component);
  }

  public static FragmentCashDeskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashDeskBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for R.layout.fragment_cash_desk, so the view must
    // come from that layout.
    return (FragmentCashDeskBinding)bind(component, view, R.layout.fragment_cash_desk);
  }
}
