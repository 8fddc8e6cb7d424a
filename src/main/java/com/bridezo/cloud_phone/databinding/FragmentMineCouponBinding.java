/*
 * Gives typed access to the twelve named views of the fragment_mine_coupon layout, among them a
 * MagicIndicator, a ViewPager, a SmartRefreshLayout and a RecyclerView. It also offers static bind
 * and inflate factories. Overloads without a component fill in DataBindingUtil's default component
 * and pass R.layout.fragment_mine_coupon to ViewDataBinding, which creates the concrete subclass.
 * The layout's root view has no field here, so only getRoot() reaches it.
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
import androidx.viewpager.widget.ViewPager;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMineCouponBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChoose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final MagicIndicator miTop;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * A ConstraintLayout here, unlike the title fields of other layouts in this package, which are
   * included bindings.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvChooseTip;

  @NonNull
  public final QMUIRoundButton tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Parameters follow the sorted field names; each view is stored as given, and _localFieldCount
   * goes to ViewDataBinding.
   */
  public FragmentMineCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChoose, ImageView ivBack, LinearLayout llBottom, LinearLayout llCoupon,
      MagicIndicator miTop, RecyclerView rvData, SmartRefreshLayout srl, ConstraintLayout title,
      TextView tvChooseTip, QMUIRoundButton tvConfirm, TextView tvTitle, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChoose = clChoose;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llCoupon = llCoupon;
    this.miTop = miTop;
    this.rvData = rvData;
    this.srl = srl;
    this.title = title;
    this.tvChooseTip = tvChooseTip;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentMineCouponBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of an inflated fragment_mine_coupon
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params, and the tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineCouponBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id keys the lookup, which is why the cast to this type holds.
    return (FragmentMineCouponBinding)bind(component, view, R.layout.fragment_mine_coupon);
  }

  @NonNull
  @Deprecated
  public static FragmentMineCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation both happen inside ViewDataBinding.
    return ViewDataBinding.<FragmentMineCouponBinding>inflateInternal(inflater, R.layout.fragment_mine_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that the caller must attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no parent layout params.
    return ViewDataBinding.<FragmentMineCouponBinding>inflateInternal(inflater, R.layout.fragment_mine_coupon, null, false, component);
  }
}
