/*
 * Holds direct, typed references to the views of the item_cloud_phone_four layout, so callers can
 * reach them without searching the view tree again. Either inflate method builds the view tree
 * from that layout and passes its root to bind. bind looks up every required child by ID in a
 * fixed order and builds an instance only when all 52 are present; otherwise it throws, naming the
 * first ID it could not find. Every field is final, so an instance keeps pointing at the views it
 * found when bind ran, even if the tree changes later.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.device.utils.LightningView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Implementing ViewBinding lets code that works on any binding reach the inflated tree through
 * getRoot without knowing this class.
 */
public final class ItemCloudPhoneFourBinding implements ViewBinding {
  /**
   * The layout's root is a LinearLayout; bind casts the view it is given to this type, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bg and ivBg are separate views under separate IDs, even though both have the same image view
   * type.
   */
  @NonNull
  public final QMUIRadiusImageView bg;

  @NonNull
  public final ConstraintLayout clFake;

  @NonNull
  public final ConstraintLayout clFault;

  @NonNull
  public final ConstraintLayout clInvalid;

  @NonNull
  public final ConstraintLayout clNPE;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clReceive;

  /**
   * Declared as LinearLayout, not ConstraintLayout like the other cl-named fields, because that is
   * the type bind looks it up as; casting it to ConstraintLayout would fail at runtime.
   */
  @NonNull
  public final LinearLayout clRenewTips;

  @NonNull
  public final ConstraintLayout clSpecificTips;

  @NonNull
  public final TextView fakeText;

  @NonNull
  public final TextView faultText;

  /**
   * flFlashSale is a plain FrameLayout, while the other fl-named tip containers below are
   * QMUIRoundFrameLayout.
   */
  @NonNull
  public final FrameLayout flFlashSale;

  @NonNull
  public final QMUIRoundFrameLayout flRenewTips;

  @NonNull
  public final QMUIRoundFrameLayout flSimpleTips;

  @NonNull
  public final QMUIRoundFrameLayout flSpecificTips;

  @NonNull
  public final TextView invalidText;

  @NonNull
  public final QMUIRadiusImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseRenew;

  @NonNull
  public final ImageView ivCloseSpecific;

  @NonNull
  public final ImageView ivFake;

  @NonNull
  public final ImageView ivFault;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivInvalid;

  @NonNull
  public final QMUIRadiusImageView ivLogo;

  @NonNull
  public final QMUIRadiusImageView ivPhone;

  @NonNull
  public final ImageView ivSetting;

  /**
   * lightView, renewLightView and simpleLightView are three distinct LightningView instances, each
   * under its own ID.
   */
  @NonNull
  public final LightningView lightView;

  /**
   * Declared as FrameLayout, as is llTips below, while the other ll-named fields are LinearLayout;
   * code must use the declared type.
   */
  @NonNull
  public final FrameLayout llAdd;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llReplace;

  @NonNull
  public final LinearLayout llSimpleTips;

  @NonNull
  public final FrameLayout llTips;

  @NonNull
  public final QMUIRoundFrameLayout qflContent;

  @NonNull
  public final QMUIRoundFrameLayout qflReplaceFail;

  /**
   * qtvTip is a distinct view from tvTip and tvTips, with the QMUI span-touch text view type.
   */
  @NonNull
  public final QMUISpanTouchFixTextView qtvTip;

  @NonNull
  public final LightningView renewLightView;

  @NonNull
  public final LightningView simpleLightView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAuthorized;

  @NonNull
  public final TextView tvContactCS;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvFaultTime;

  @NonNull
  public final TextView tvGetPrivilege;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvReGet;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRenewTips;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to create an instance, and it passes a view for every
   * parameter only after each lookup succeeded, which is what makes every field non-null.
   */
  private ItemCloudPhoneFourBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView bg, @NonNull ConstraintLayout clFake,
      @NonNull ConstraintLayout clFault, @NonNull ConstraintLayout clInvalid,
      @NonNull ConstraintLayout clNPE, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clReceive, @NonNull LinearLayout clRenewTips,
      @NonNull ConstraintLayout clSpecificTips, @NonNull TextView fakeText,
      @NonNull TextView faultText, @NonNull FrameLayout flFlashSale,
      @NonNull QMUIRoundFrameLayout flRenewTips, @NonNull QMUIRoundFrameLayout flSimpleTips,
      @NonNull QMUIRoundFrameLayout flSpecificTips, @NonNull TextView invalidText,
      @NonNull QMUIRadiusImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseRenew, @NonNull ImageView ivCloseSpecific,
      @NonNull ImageView ivFake, @NonNull ImageView ivFault, @NonNull ImageView ivHide,
      @NonNull ImageView ivInvalid, @NonNull QMUIRadiusImageView ivLogo,
      @NonNull QMUIRadiusImageView ivPhone, @NonNull ImageView ivSetting,
      @NonNull LightningView lightView, @NonNull FrameLayout llAdd, @NonNull LinearLayout llName,
      @NonNull LinearLayout llReplace, @NonNull LinearLayout llSimpleTips,
      @NonNull FrameLayout llTips, @NonNull QMUIRoundFrameLayout qflContent,
      @NonNull QMUIRoundFrameLayout qflReplaceFail, @NonNull QMUISpanTouchFixTextView qtvTip,
      @NonNull LightningView renewLightView, @NonNull LightningView simpleLightView,
      @NonNull TextView title, @NonNull TextView tvAuthorized, @NonNull TextView tvContactCS,
      @NonNull TextView tvExpireTime, @NonNull TextView tvFaultTime,
      @NonNull TextView tvGetPrivilege, @NonNull TextView tvPhoneName, @NonNull TextView tvReGet,
      @NonNull TextView tvRenew, @NonNull TextView tvRenewTips, @NonNull TextView tvTip,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTips) {
    // References are stored as passed; nothing here checks them or copies them, so the @NonNull
    // guarantee rests entirely on bind.
    this.rootView = rootView;
    this.bg = bg;
    this.clFake = clFake;
    this.clFault = clFault;
    this.clInvalid = clInvalid;
    this.clNPE = clNPE;
    this.clPhone = clPhone;
    this.clReceive = clReceive;
    this.clRenewTips = clRenewTips;
    this.clSpecificTips = clSpecificTips;
    this.fakeText = fakeText;
    this.faultText = faultText;
    this.flFlashSale = flFlashSale;
    this.flRenewTips = flRenewTips;
    this.flSimpleTips = flSimpleTips;
    this.flSpecificTips = flSpecificTips;
    this.invalidText = invalidText;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCloseRenew = ivCloseRenew;
    this.ivCloseSpecific = ivCloseSpecific;
    this.ivFake = ivFake;
    this.ivFault = ivFault;
    this.ivHide = ivHide;
    this.ivInvalid = ivInvalid;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.ivSetting = ivSetting;
    this.lightView = lightView;
    this.llAdd = llAdd;
    this.llName = llName;
    this.llReplace = llReplace;
    this.llSimpleTips = llSimpleTips;
    this.llTips = llTips;
    this.qflContent = qflContent;
    this.qflReplaceFail = qflReplaceFail;
    this.qtvTip = qtvTip;
    this.renewLightView = renewLightView;
    this.simpleLightView = simpleLightView;
    this.title = title;
    this.tvAuthorized = tvAuthorized;
    this.tvContactCS = tvContactCS;
    this.tvExpireTime = tvExpireTime;
    this.tvFaultTime = tvFaultTime;
    this.tvGetPrivilege = tvGetPrivilege;
    this.tvPhoneName = tvPhoneName;
    this.tvReGet = tvReGet;
    this.tvRenew = tvRenew;
    this.tvRenewTips = tvRenewTips;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTips = tvTips;
  }

  /**
   * Returns the same root object on every call, the one bind was given, not a new inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root from a parent
   * container, so the root's layout_ attributes in the XML are not applied until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ItemCloudPhoneFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPhoneFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself, which bind
    // needs; with true, LayoutInflater would return the parent instead. Passing parent still lets
    // it build layout params for the root.
    View root = inflater.inflate(R.layout.item_cloud_phone_four, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException;
    // attachToParent true therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind then throws, the view stays in parent
    // without a binding.
    return bind(root);
  }

  @NonNull
  public static ItemCloudPhoneFourBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the error.
    int id;
    // A labeled block, not a chain of returns: any break jumps straight past the constructor call
    // to the error path, with id still holding the ID that was just tried.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if bg is present
      // but both clFake and tvTips are absent, id is R.id.clFake at the break and only clFake is
      // named; tvTips is never searched.
      id = R.id.bg;
      QMUIRadiusImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.clFake;
      ConstraintLayout clFake = ViewBindings.findChildViewById(rootView, id);
      if (clFake == null) {
        break missingId;
      }

      id = R.id.clFault;
      ConstraintLayout clFault = ViewBindings.findChildViewById(rootView, id);
      if (clFault == null) {
        break missingId;
      }

      id = R.id.clInvalid;
      ConstraintLayout clInvalid = ViewBindings.findChildViewById(rootView, id);
      if (clInvalid == null) {
        break missingId;
      }

      id = R.id.clNPE;
      ConstraintLayout clNPE = ViewBindings.findChildViewById(rootView, id);
      if (clNPE == null) {
        break missingId;
      }

      id = R.id.clPhone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.clReceive;
      ConstraintLayout clReceive = ViewBindings.findChildViewById(rootView, id);
      if (clReceive == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view with this ID but another type throws ClassCastException here, not the
      // missing-view error.
      id = R.id.clRenewTips;
      LinearLayout clRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (clRenewTips == null) {
        break missingId;
      }

      id = R.id.clSpecificTips;
      ConstraintLayout clSpecificTips = ViewBindings.findChildViewById(rootView, id);
      if (clSpecificTips == null) {
        break missingId;
      }

      id = R.id.fakeText;
      TextView fakeText = ViewBindings.findChildViewById(rootView, id);
      if (fakeText == null) {
        break missingId;
      }

      id = R.id.faultText;
      TextView faultText = ViewBindings.findChildViewById(rootView, id);
      if (faultText == null) {
        break missingId;
      }

      id = R.id.flFlashSale;
      FrameLayout flFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (flFlashSale == null) {
        break missingId;
      }

      id = R.id.flRenewTips;
      QMUIRoundFrameLayout flRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (flRenewTips == null) {
        break missingId;
      }

      id = R.id.flSimpleTips;
      QMUIRoundFrameLayout flSimpleTips = ViewBindings.findChildViewById(rootView, id);
      if (flSimpleTips == null) {
        break missingId;
      }

      id = R.id.flSpecificTips;
      QMUIRoundFrameLayout flSpecificTips = ViewBindings.findChildViewById(rootView, id);
      if (flSpecificTips == null) {
        break missingId;
      }

      id = R.id.invalidText;
      TextView invalidText = ViewBindings.findChildViewById(rootView, id);
      if (invalidText == null) {
        break missingId;
      }

      id = R.id.ivBg;
      QMUIRadiusImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseRenew;
      ImageView ivCloseRenew = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRenew == null) {
        break missingId;
      }

      id = R.id.ivCloseSpecific;
      ImageView ivCloseSpecific = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSpecific == null) {
        break missingId;
      }

      id = R.id.ivFake;
      ImageView ivFake = ViewBindings.findChildViewById(rootView, id);
      if (ivFake == null) {
        break missingId;
      }

      id = R.id.ivFault;
      ImageView ivFault = ViewBindings.findChildViewById(rootView, id);
      if (ivFault == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivInvalid;
      ImageView ivInvalid = ViewBindings.findChildViewById(rootView, id);
      if (ivInvalid == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      QMUIRadiusImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      QMUIRadiusImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // LightningView is an app class; if the view under this ID is of a different class, the cast
      // at this assignment fails just as for the platform types.
      id = R.id.lightView;
      LightningView lightView = ViewBindings.findChildViewById(rootView, id);
      if (lightView == null) {
        break missingId;
      }

      id = R.id.llAdd;
      FrameLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llReplace;
      LinearLayout llReplace = ViewBindings.findChildViewById(rootView, id);
      if (llReplace == null) {
        break missingId;
      }

      id = R.id.llSimpleTips;
      LinearLayout llSimpleTips = ViewBindings.findChildViewById(rootView, id);
      if (llSimpleTips == null) {
        break missingId;
      }

      id = R.id.llTips;
      FrameLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.qflContent;
      QMUIRoundFrameLayout qflContent = ViewBindings.findChildViewById(rootView, id);
      if (qflContent == null) {
        break missingId;
      }

      id = R.id.qflReplaceFail;
      QMUIRoundFrameLayout qflReplaceFail = ViewBindings.findChildViewById(rootView, id);
      if (qflReplaceFail == null) {
        break missingId;
      }

      // Same lookup and cast pattern with a QMUI text view type; a plain TextView under this ID
      // would not pass the cast.
      id = R.id.qtvTip;
      QMUISpanTouchFixTextView qtvTip = ViewBindings.findChildViewById(rootView, id);
      if (qtvTip == null) {
        break missingId;
      }

      id = R.id.renewLightView;
      LightningView renewLightView = ViewBindings.findChildViewById(rootView, id);
      if (renewLightView == null) {
        break missingId;
      }

      id = R.id.simpleLightView;
      LightningView simpleLightView = ViewBindings.findChildViewById(rootView, id);
      if (simpleLightView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAuthorized;
      TextView tvAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorized == null) {
        break missingId;
      }

      id = R.id.tvContactCS;
      TextView tvContactCS = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCS == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvFaultTime;
      TextView tvFaultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultTime == null) {
        break missingId;
      }

      id = R.id.tvGetPrivilege;
      TextView tvGetPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPrivilege == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvReGet;
      TextView tvReGet = ViewBindings.findChildViewById(rootView, id);
      if (tvReGet == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvRenewTips;
      TextView tvRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTips == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all 52 children were found and the constructor
      // can run.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbors share a
      // type, for example tvTip, tvTip1, tvTip2 and tvTips are all TextView, so a swap would
      // compile and silently bind the wrong views.
      return new ItemCloudPhoneFourBinding((LinearLayout) rootView, bg, clFake, clFault,
          clInvalid, clNPE, clPhone, clReceive, clRenewTips, clSpecificTips, fakeText, faultText,
          flFlashSale, flRenewTips, flSimpleTips, flSpecificTips, invalidText, ivBg, ivClose,
          ivCloseRenew, ivCloseSpecific, ivFake, ivFault, ivHide, ivInvalid, ivLogo, ivPhone,
          ivSetting, lightView, llAdd, llName, llReplace, llSimpleTips, llTips, qflContent,
          qflReplaceFail, qtvTip, renewLightView, simpleLightView, title, tvAuthorized, tvContactCS,
          tvExpireTime, tvFaultTime, tvGetPrivilege, tvPhoneName, tvReGet, tvRenew, tvRenewTips,
          tvTip, tvTip1, tvTip2, tvTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in package:type/entry form, so the message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result honest: callers get either a
    // complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
