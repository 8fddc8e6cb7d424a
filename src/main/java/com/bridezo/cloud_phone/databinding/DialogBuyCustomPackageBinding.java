/*
 * Gives callers final, typed handles to the 44 views of the dialog_buy_custom_package layout, so
 * they need no view lookups by id. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout, and the bind overloads wrap a view that is already inflated. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() into the deprecated ones. The
 * class is abstract and its constructor only stores the views it is handed;
 * DialogBuyCustomPackageBindingImpl supplies them from its bindings array and holds the dirty-flag
 * state.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.widget.flowlayout.TagFlowLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public abstract class DialogBuyCustomPackageBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnPay;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final EditText etCount;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes the views it references
   * rather than a container of its own.
   */
  @NonNull
  public final Group groupModel;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * Typed as a plain View, unlike the LinearLayout fields around it, so LinearLayout methods need
   * a cast here; the Impl passes bindings[3].
   */
  @NonNull
  public final View llMore;

  /**
   * Also a plain View; it comes from bindings[2], which is the slot of the first entry in the
   * Impl's id map.
   */
  @NonNull
  public final View llMoreCustom;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView qtvTip;

  /**
   * rb10, rb10Pro and rb8 come from consecutive slots 13, 14 and 15, and rgSystem comes from slot
   * 12.
   */
  @NonNull
  public final RadioButton rb10;

  @NonNull
  public final RadioButton rb10Pro;

  @NonNull
  public final RadioButton rb8;

  /**
   * rbAlipay and rbWechat come from slots 27 and 28, and rgPayWay comes from slot 26.
   */
  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioGroup rgPayWay;

  @NonNull
  public final RadioGroup rgSystem;

  /**
   * The five RecyclerViews come from slots 10, 8, 17, 22 and 20, in field order. The position of
   * each argument in the constructor, not the slot number, decides which view lands in which
   * field.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final RecyclerView rvVersion;

  /**
   * A TagFlowLayout from the project's own widget package, filled from slot 11.
   */
  @NonNull
  public final TagFlowLayout tagPackage;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final TextView tipCustom;

  @NonNull
  public final TextView tipModel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTips;

  /**
   * tvTotalAfter and tvTotalFront take slots 35 and 34, so their order in the array is the reverse
   * of their field order.
   */
  @NonNull
  public final TextView tvTotalAfter;

  @NonNull
  public final TextView tvTotalFront;

  @NonNull
  public final TextView unit;

  @NonNull
  public final FrameLayout viewCenter;

  /**
   * viewIncrease and viewReduce come from slots 43 and 39, while ivIncrease and ivReduce come from
   * slots 44 and 40.
   */
  @NonNull
  public final QMUIRoundFrameLayout viewIncrease;

  @NonNull
  public final QMUIRoundFrameLayout viewReduce;

  /**
   * Arguments are matched only by position. Swapping two of the same type, such as two TextViews,
   * still compiles but wires the wrong views, so this list and the Impl's super call must change
   * together.
   */
  public DialogBuyCustomPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnPay, ConstraintLayout clBottom, EditText etCount,
      Group groupModel, ImageView ivCheck, ImageView ivClose, ImageView ivIncrease,
      ImageView ivReduce, LinearLayout llAgreement, LinearLayout llCount, LinearLayout llCoupon,
      View llMore, View llMoreCustom, LinearLayout llPayWay, NestedScrollView nsv,
      TextView qtvTip, RadioButton rb10, RadioButton rb10Pro, RadioButton rb8,
      RadioButton rbAlipay, RadioButton rbWechat, RadioGroup rgPayWay, RadioGroup rgSystem,
      RecyclerView rvCustom, RecyclerView rvGame, RecyclerView rvModel, RecyclerView rvPackage,
      RecyclerView rvVersion, TagFlowLayout tagPackage, TextView tip1, TextView tip2, TextView tip3,
      TextView tipCustom, TextView tipModel, TextView title, TextView tvCoupon, TextView tvDetail,
      TextView tvTips, TextView tvTotalAfter, TextView tvTotalFront, TextView unit,
      FrameLayout viewCenter, QMUIRoundFrameLayout viewIncrease, QMUIRoundFrameLayout viewReduce) {
    // _localFieldCount sets how many observable slots ViewDataBinding tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.clBottom = clBottom;
    this.etCount = etCount;
    this.groupModel = groupModel;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.llAgreement = llAgreement;
    this.llCount = llCount;
    this.llCoupon = llCoupon;
    this.llMore = llMore;
    this.llMoreCustom = llMoreCustom;
    this.llPayWay = llPayWay;
    this.nsv = nsv;
    this.qtvTip = qtvTip;
    this.rb10 = rb10;
    this.rb10Pro = rb10Pro;
    this.rb8 = rb8;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayWay = rgPayWay;
    this.rgSystem = rgSystem;
    this.rvCustom = rvCustom;
    this.rvGame = rvGame;
    this.rvModel = rvModel;
    this.rvPackage = rvPackage;
    this.rvVersion = rvVersion;
    this.tagPackage = tagPackage;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tipCustom = tipCustom;
    this.tipModel = tipModel;
    this.title = title;
    this.tvCoupon = tvCoupon;
    this.tvDetail = tvDetail;
    this.tvTips = tvTips;
    this.tvTotalAfter = tvTotalAfter;
    this.tvTotalFront = tvTotalFront;
    this.unit = unit;
    this.viewCenter = viewCenter;
    this.viewIncrease = viewIncrease;
    this.viewReduce = viewReduce;
  }

  @NonNull
  public static DialogBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, in which case no custom binding adapters are supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with a binding component passed as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static DialogBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params, and a null root supplies none.
    return ViewDataBinding.<DialogBuyCustomPackageBinding>inflateInternal(inflater, R.layout.dialog_buy_custom_package, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached, as the single-argument overload below
    // shows with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with a binding component passed as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static DialogBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyCustomPackageBinding>inflateInternal(inflater, R.layout.dialog_buy_custom_package, null, false, component);
  }

  /**
   * Use this for a view inflated elsewhere from the same layout instead of inflating it again.
   */
  public static DialogBuyCustomPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with a binding component passed as an Object.
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static DialogBuyCustomPackageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by the layout id, and its ViewDataBinding result is narrowed here to
    // this type.
    return (DialogBuyCustomPackageBinding)bind(component, view, R.layout.dialog_buy_custom_package);
  }
}
