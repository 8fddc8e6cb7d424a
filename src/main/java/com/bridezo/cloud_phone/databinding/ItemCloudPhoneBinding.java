/*
 * Gives typed, non-null access to the child views of the item_cloud_phone layout through one final
 * object whose root is a CardView. Both inflate overloads build a fresh view tree from that layout
 * and pass its root to bind. bind can also be handed an existing item view. bind looks up each
 * required child by id in a fixed order and either calls the private constructor with every view
 * found, or stops at the first missing id and throws a NullPointerException naming it. After that,
 * callers reach children through the public fields and the card itself through getRoot; the object
 * holds view references and no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.device.utils.LightningView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class ItemCloudPhoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView; bind casts
   * the passed view to CardView before storing it here.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field below is final and is set once by the private constructor from a lookup in
   * bind, so a built binding never holds a null view. Each field's declared type must agree with
   * the class the layout declares for that id, otherwise the assignment inside bind fails with a
   * ClassCastException rather than a NullPointerException.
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

  @NonNull
  public final LinearLayout clRenewTips;

  @NonNull
  public final ConstraintLayout clSpecificTips;

  @NonNull
  public final TextView fakeText;

  @NonNull
  public final TextView faultText;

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
  public final ImageView ivOperate;

  @NonNull
  public final QMUIRadiusImageView ivPhone;

  /**
   * LightningView comes from the app's own package, so this id must be declared in the layout with
   * exactly that class for the lookup in bind to assign cleanly.
   */
  @NonNull
  public final LightningView lightView;

  @NonNull
  public final FrameLayout llAdd;

  @NonNull
  public final LinearLayout llReplace;

  @NonNull
  public final LinearLayout llSimpleTips;

  @NonNull
  public final FrameLayout llTips;

  @NonNull
  public final FrameLayout qflContent;

  @NonNull
  public final QMUIRoundFrameLayout qflReplaceFail;

  /**
   * Typed as the QMUI span touch text view, not a plain TextView, so callers can use that
   * subclass's API directly without casting.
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
   * Private so that bind is the only way to build an instance, which is what guarantees every
   * argument is non-null. Many parameters share a type, most of all the TextViews, so two swapped
   * arguments in bind's call would still compile but bind the wrong view to a field; keep that
   * call's order in step with this list.
   */
  private ItemCloudPhoneBinding(@NonNull CardView rootView, @NonNull QMUIRadiusImageView bg,
      @NonNull ConstraintLayout clFake, @NonNull ConstraintLayout clFault,
      @NonNull ConstraintLayout clInvalid, @NonNull ConstraintLayout clNPE,
      @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clReceive,
      @NonNull LinearLayout clRenewTips, @NonNull ConstraintLayout clSpecificTips,
      @NonNull TextView fakeText, @NonNull TextView faultText, @NonNull FrameLayout flFlashSale,
      @NonNull QMUIRoundFrameLayout flRenewTips, @NonNull QMUIRoundFrameLayout flSimpleTips,
      @NonNull QMUIRoundFrameLayout flSpecificTips, @NonNull TextView invalidText,
      @NonNull QMUIRadiusImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivCloseRenew,
      @NonNull ImageView ivCloseSpecific, @NonNull ImageView ivFake, @NonNull ImageView ivFault,
      @NonNull ImageView ivHide, @NonNull ImageView ivInvalid, @NonNull QMUIRadiusImageView ivLogo,
      @NonNull ImageView ivOperate, @NonNull QMUIRadiusImageView ivPhone,
      @NonNull LightningView lightView, @NonNull FrameLayout llAdd, @NonNull LinearLayout llReplace,
      @NonNull LinearLayout llSimpleTips, @NonNull FrameLayout llTips,
      @NonNull FrameLayout qflContent, @NonNull QMUIRoundFrameLayout qflReplaceFail,
      @NonNull QMUISpanTouchFixTextView qtvTip, @NonNull LightningView renewLightView,
      @NonNull LightningView simpleLightView, @NonNull TextView title,
      @NonNull TextView tvAuthorized, @NonNull TextView tvContactCS, @NonNull TextView tvExpireTime,
      @NonNull TextView tvFaultTime, @NonNull TextView tvGetPrivilege,
      @NonNull TextView tvPhoneName, @NonNull TextView tvReGet, @NonNull TextView tvRenew,
      @NonNull TextView tvRenewTips, @NonNull TextView tvTip, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTips) {
    // Plain reference assignments: the fields point at the live views in the inflated tree, so
    // changes made through them show on screen directly.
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
    this.ivOperate = ivOperate;
    this.ivPhone = ivPhone;
    this.lightView = lightView;
    this.llAdd = llAdd;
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
   * Satisfies ViewBinding; this card is the view a caller attaches or returns as an item view, for
   * example from an adapter's view holder.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater gives the root no
   * parent-derived layout params, so the caller must supply them when adding the card somewhere.
   */
  @NonNull
  public static ItemCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; the attach flag is false, so the null parent is never
    // dereferenced here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call because, with true, LayoutInflater returns
    // the parent instead of the inflated root, and bind needs the card. Passing parent still lets
    // the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.item_cloud_phone, parent, false);
    // Adding the view by hand after inflation gives the same tree as attaching during inflation.
    // The caller must pass a non-null parent whenever attachToParent is true, or addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation paths share bind's failure mode: a layout missing any required id throws here,
    // before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static ItemCloudPhoneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break, when it holds the
    // id of the lookup that failed.
    int id;
    // Labeled block used as a single exit for every failed lookup. Each break skips the
    // constructor call and falls through to the throw after the block. The label and the local
    // String declared later share a name without clashing, because Java keeps labels in their own
    // namespace.
    missingId: {
      // Every lookup follows the same three steps: record the id, look up the view, break if null.
      // The id must be assigned before the lookup so that a break leaves the failing id behind for
      // the error message.
      id = R.id.bg;
      // ViewBindings.findChildViewById searches below rootView, and the generic result is cast to
      // the variable's type on assignment. It returns null when no descendant carries the id,
      // which is the only case that triggers the break.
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

      // The declared type here is LinearLayout, which the layout must match for this id; the name
      // is used as it stands.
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

      id = R.id.ivOperate;
      ImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      QMUIRadiusImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      // Order of lookups decides which id gets reported when several are missing. For example, if
      // both lightView and tvTips are absent, the break happens here and the message names
      // lightView, never tvTips.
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
      FrameLayout qflContent = ViewBindings.findChildViewById(rootView, id);
      if (qflContent == null) {
        break missingId;
      }

      id = R.id.qflReplaceFail;
      QMUIRoundFrameLayout qflReplaceFail = ViewBindings.findChildViewById(rootView, id);
      if (qflReplaceFail == null) {
        break missingId;
      }

      // A view found under this id whose class is not the QMUI span touch text view throws a
      // ClassCastException on this line, before the null check is reached.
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

      // Worked case: a layout without tvRenew passes every earlier lookup, sets id to
      // R.id.tvRenew, gets null here, and breaks. The throw below then reports "Missing required
      // view with ID: " followed by the tvRenew resource name.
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

      // Last required lookup; getting past it means every earlier lookup returned non-null, so the
      // constructor call below always receives real views.
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The CardView cast runs only after all lookups succeed. A root of another class that still
      // contains every id therefore fails here with a ClassCastException rather than the
      // missing-id exception. The argument order must match the constructor's parameter list
      // exactly.
      return new ItemCloudPhoneBinding((CardView) rootView, bg, clFake, clFault, clInvalid, clNPE,
          clPhone, clReceive, clRenewTips, clSpecificTips, fakeText, faultText, flFlashSale,
          flRenewTips, flSimpleTips, flSpecificTips, invalidText, ivBg, ivClose, ivCloseRenew,
          ivCloseSpecific, ivFake, ivFault, ivHide, ivInvalid, ivLogo, ivOperate, ivPhone, lightView,
          llAdd, llReplace, llSimpleTips, llTips, qflContent, qflReplaceFail, qtvTip,
          renewLightView, simpleLightView, title, tvAuthorized, tvContactCS, tvExpireTime,
          tvFaultTime, tvGetPrivilege, tvPhoneName, tvReGet, tvRenew, tvRenewTips, tvTip, tvTip1,
          tvTip2, tvTips);
    }
    // Reached only after a break. getResourceName turns the failing id into its
    // "package:type/name" form, for example "com.bridezo.cloud_phone:id/tvTips", so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing before any instance exists means callers never receive a partly filled binding. The
    // exception type is NullPointerException even though nothing was dereferenced, so handlers
    // must catch that type to recover from a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
