/*
 * Declares the typed view holder for the fragment_up_gradation_child layout. Each public final
 * field holds a view or, for llContrast, a nested binding, and the constructor assigns each one
 * once. The static inflate and bind methods all go to ViewDataBinding with
 * R.layout.fragment_up_gradation_child, which returns the concrete subclass that maps the views.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class FragmentUpGradationChildBinding extends ViewDataBinding {

  @NonNull
  public final QMUIRoundButton btnPay;
  @NonNull
  public final FrameLayout flBottom;
  @NonNull
  public final FrameLayout flContent;
  @NonNull
  public final ImageView ivCheck;
  @NonNull
  public final LinearLayout llAgreement;
  /**
   * Holds the binding of an included layout, not a View. Its own views are reached through its
   * fields, and its root is placed inside flContent.
   */
  @NonNull
  public final LayoutPackageContrastBinding llContrast;
  @NonNull
  public final QMUIRoundLinearLayout llHead;
  @NonNull
  public final LinearLayout llPayWay;
  @NonNull
  public final LinearLayout llUW;
  @NonNull
  public final QMUIRoundLinearLayout llUpGradationDetail;
  @NonNull
  public final NestedScrollView nsv;
  @NonNull
  public final TextView qtvTip;
  @NonNull
  public final RadioButton rbAlipay;
  @NonNull
  public final RadioButton rbWechat;
  @NonNull
  public final RadioGroup rgPayWay;
  @NonNull
  public final TextView title1;
  @NonNull
  public final TextView title2;
  @NonNull
  public final TextView title3;
  @NonNull
  public final TextView tvDefault;
  @NonNull
  public final TextView tvExplain;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvSpecial;
  @NonNull
  public final TextView tvTip;
  @NonNull
  public final TextView tvTips;
  @NonNull
  public final TextView tvUnit;
  @NonNull
  public final TextView tvUpGradationName;

  /**
   * Only stores the references. _localFieldCount tells the base class how many observed fields to
   * track; the subclass passes 1 for llContrast.
   */
  public FragmentUpGradationChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnPay, FrameLayout flBottom, FrameLayout flContent,
      ImageView ivCheck, LinearLayout llAgreement, LayoutPackageContrastBinding llContrast,
      QMUIRoundLinearLayout llHead, LinearLayout llPayWay, LinearLayout llUW,
      QMUIRoundLinearLayout llUpGradationDetail, NestedScrollView nsv, TextView qtvTip,
      RadioButton rbAlipay, RadioButton rbWechat, RadioGroup rgPayWay, TextView title1,
      TextView title2, TextView title3, TextView tvDefault, TextView tvExplain, TextView tvPrice,
      TextView tvSpecial, TextView tvTip, TextView tvTips, TextView tvUnit,
      TextView tvUpGradationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.flBottom = flBottom;
    this.flContent = flContent;
    this.ivCheck = ivCheck;
    this.llAgreement = llAgreement;
    this.llContrast = llContrast;
    this.llHead = llHead;
    this.llPayWay = llPayWay;
    this.llUW = llUW;
    this.llUpGradationDetail = llUpGradationDetail;
    this.nsv = nsv;
    this.qtvTip = qtvTip;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayWay = rgPayWay;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvDefault = tvDefault;
    this.tvExplain = tvExplain;
    this.tvPrice = tvPrice;
    this.tvSpecial = tvSpecial;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
    this.tvUnit = tvUnit;
    this.tvUpGradationName = tvUpGradationName;
  }

  /**
   * Inflates using root for context and layout params. The view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentUpGradationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentUpGradationChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component, when given, supplies binding adapters for this inflation. inflateInternal
   * inflates the layout and returns the binding cast to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentUpGradationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding
        .<FragmentUpGradationChildBinding>inflateInternal(inflater, R.layout.fragment_up_gradation_child, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, with a null parent and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static FragmentUpGradationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding
        .<FragmentUpGradationChildBinding>inflateInternal(inflater, R.layout.fragment_up_gradation_child, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_up_gradation_child, using the default component.
   */
  public static FragmentUpGradationChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpGradationChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id passed here, so this cast holds only
    // for views of that layout.
    return (FragmentUpGradationChildBinding)bind(component, view, R.layout.fragment_up_gradation_child);
  }
}
