/*
 * Holds typed references to the views of the fragment_mine layout and offers static ways to get an
 * instance, either by inflating the layout or by binding a view tree that already exists. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads hand R.layout.fragment_mine to ViewDataBinding, which
 * builds the concrete subclass that fills these fields. Each field is final and set once in the
 * constructor, so the references stay fixed for the binding's lifetime.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final View bgCS;

  @NonNull
  public final QMUIRoundButton btnContactCS;

  @NonNull
  public final ConstraintLayout clCS;

  @NonNull
  public final QMUIRoundLinearLayout clOpenQQ;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView icon;

  /**
   * Root view of the layout: the subclass fills it from slot 0 of the mapped views rather than
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout idContainer;

  @NonNull
  public final QMUIRadiusImageView ivAvatar;

  @NonNull
  public final ImageView ivMsgCenter;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final QMUIRoundLinearLayout llFunction;

  @NonNull
  public final TextView msgDot;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView tvBuyRecord;

  @NonNull
  public final TextView tvCPS;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvEmPower;

  @NonNull
  public final TextView tvGroupBuy;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvProxy;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvUpload;

  /**
   * _localFieldCount is the number of observable fields the binding tracks and goes straight to
   * ViewDataBinding, while each view is stored exactly as given. Parameters follow ASCII-sorted
   * names (tvCPS before tvCoupon, since uppercase sorts first), not the slot order of the layout.
   * A subclass must therefore match views to parameters by name, never by position in the view
   * tree.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgCS, QMUIRoundButton btnContactCS, ConstraintLayout clCS,
      QMUIRoundLinearLayout clOpenQQ, ConstraintLayout clTop, ImageView icon,
      ConstraintLayout idContainer, QMUIRadiusImageView ivAvatar, ImageView ivMsgCenter,
      ImageView ivSetting, QMUIRoundLinearLayout llFunction, TextView msgDot, TextView tvActivation,
      TextView tvBuyRecord, TextView tvCPS, TextView tvCoupon, TextView tvEmPower,
      TextView tvGroupBuy, TextView tvID, TextView tvInvite, TextView tvName, TextView tvPromotion,
      TextView tvProxy, TextView tvRedeem, TextView tvSetting, TextView tvTip, TextView tvTransfer,
      TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCS = bgCS;
    this.btnContactCS = btnContactCS;
    this.clCS = clCS;
    this.clOpenQQ = clOpenQQ;
    this.clTop = clTop;
    this.icon = icon;
    this.idContainer = idContainer;
    this.ivAvatar = ivAvatar;
    this.ivMsgCenter = ivMsgCenter;
    this.ivSetting = ivSetting;
    this.llFunction = llFunction;
    this.msgDot = msgDot;
    this.tvActivation = tvActivation;
    this.tvBuyRecord = tvBuyRecord;
    this.tvCPS = tvCPS;
    this.tvCoupon = tvCoupon;
    this.tvEmPower = tvEmPower;
    this.tvGroupBuy = tvGroupBuy;
    this.tvID = tvID;
    this.tvInvite = tvInvite;
    this.tvName = tvName;
    this.tvPromotion = tvPromotion;
    this.tvProxy = tvProxy;
    this.tvRedeem = tvRedeem;
    this.tvSetting = tvSetting;
    this.tvTip = tvTip;
    this.tvTransfer = tvTransfer;
    this.tvUpload = tvUpload;
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // The view should be the root of an inflated fragment_mine tree, since ViewDataBinding
    // resolves the binding class from that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root only supplies layout params unless attachToRoot is true, in
    // which case the inflated tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.fragment_mine, whose binding is a
    // subclass of this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the views and then creates the matching binding, and the explicit
    // type argument sets the return type.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root keeps default layout params until it is added
    // somewhere.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }
}
