/*
 * Wraps the view tree of the item_cloud_phone_sixteen layout, whose root is a LinearLayout, and
 * exposes each named descendant view as a typed final field. Callers either inflate the layout
 * through one of the inflate overloads, which end in bind, or pass an already built view to bind
 * directly. bind looks up every required child by resource id in a fixed order. It builds the
 * binding only when all lookups succeed, and otherwise throws with the name of the first id it
 * could not find. After construction the object holds view references and nothing else, so it is
 * only as valid as the view tree it was bound to.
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
 * Instances are created only by bind, through the private constructor. Each reference is final, so
 * a binding always points at one view tree. To bind a different tree, call bind again rather than
 * reusing an old instance.
 */
public final class ItemCloudPhoneSixteenBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot. bind casts the view it receives to LinearLayout,
     * so a layout whose root is another type cannot produce a binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bg and ivBg are both QMUIRadiusImageView fields but hold two distinct views, looked up under
     * the ids R.id.bg and R.id.ivBg.
     */
    @NonNull
    public final QMUIRadiusImageView bg;

    @NonNull
    public final ConstraintLayout clFake;

    @NonNull
    public final ConstraintLayout clFault;

    @NonNull
    public final ConstraintLayout clInvalid;

    /**
     * Like every field here, it is non-null by construction, because bind returns no binding when
     * any lookup yields null.
     */
    @NonNull
    public final ConstraintLayout clNPE;

    @NonNull
    public final ConstraintLayout clPhone;

    @NonNull
    public final ConstraintLayout clReceive;

    @NonNull
    public final ConstraintLayout clSpecificTips;

    @NonNull
    public final TextView fakeText;

    @NonNull
    public final TextView faultText;

    @NonNull
    public final FrameLayout flFlashSale;

    /**
     * flRenewTips, flSimpleTips, flSpecificTips, qflContent and qflReplaceFail all share the
     * QMUIRoundFrameLayout type, so a mismatch between a field and its id would not show up at
     * compile time.
     */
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
     * lightView, renewLightView and simpleLightView are three separate LightningView instances,
     * each found under its own id.
     */
    @NonNull
    public final LightningView lightView;

    /**
     * Declared as FrameLayout despite the ll prefix, as is llTips. Code that treats either as a
     * LinearLayout would fail with a ClassCastException.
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
     * Typed as QMUISpanTouchFixTextView rather than plain TextView. The view under R.id.qtvTip in
     * the layout must be that class or a subclass, or the lookup in bind throws a
     * ClassCastException.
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
     * Only bind calls this, after it has checked every argument for null. Many parameters share a
     * type, for example seven ConstraintLayouts and many TextViews. Swapping two of them in the
     * call from bind would still compile but would wire fields to the wrong views, so the
     * parameter order and the call order must stay in step.
     */
    private ItemCloudPhoneSixteenBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRadiusImageView bg, @NonNull ConstraintLayout clFake,
            @NonNull ConstraintLayout clFault, @NonNull ConstraintLayout clInvalid,
            @NonNull ConstraintLayout clNPE, @NonNull ConstraintLayout clPhone,
            @NonNull ConstraintLayout clReceive, @NonNull ConstraintLayout clSpecificTips,
            @NonNull TextView fakeText, @NonNull TextView faultText,
            @NonNull FrameLayout flFlashSale, @NonNull QMUIRoundFrameLayout flRenewTips,
            @NonNull QMUIRoundFrameLayout flSimpleTips,
            @NonNull QMUIRoundFrameLayout flSpecificTips, @NonNull TextView invalidText,
            @NonNull QMUIRadiusImageView ivBg, @NonNull ImageView ivClose,
            @NonNull ImageView ivCloseRenew, @NonNull ImageView ivCloseSpecific,
            @NonNull ImageView ivFake, @NonNull ImageView ivFault, @NonNull ImageView ivHide,
            @NonNull ImageView ivInvalid, @NonNull QMUIRadiusImageView ivLogo,
            @NonNull QMUIRadiusImageView ivPhone, @NonNull ImageView ivSetting,
            @NonNull LightningView lightView, @NonNull FrameLayout llAdd,
            @NonNull LinearLayout llName, @NonNull LinearLayout llReplace,
            @NonNull LinearLayout llSimpleTips, @NonNull FrameLayout llTips,
            @NonNull QMUIRoundFrameLayout qflContent,
            @NonNull QMUIRoundFrameLayout qflReplaceFail,
            @NonNull QMUISpanTouchFixTextView qtvTip, @NonNull LightningView renewLightView,
            @NonNull LightningView simpleLightView, @NonNull TextView title,
            @NonNull TextView tvAuthorized, @NonNull TextView tvContactCS,
            @NonNull TextView tvExpireTime, @NonNull TextView tvFaultTime,
            @NonNull TextView tvGetPrivilege, @NonNull TextView tvPhoneName,
            @NonNull TextView tvReGet, @NonNull TextView tvRenew, @NonNull TextView tvRenewTips,
            @NonNull TextView tvTip, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
            @NonNull TextView tvTips) {
        // Plain reference assignment; no view is modified, measured or listened to here.
        this.rootView = rootView;
        this.bg = bg;
        this.clFake = clFake;
        this.clFault = clFault;
        this.clInvalid = clInvalid;
        this.clNPE = clNPE;
        this.clPhone = clPhone;
        this.clReceive = clReceive;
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
     * Returns the same LinearLayout that was passed to bind. For bindings made by inflate, that is
     * the newly inflated layout root, not the parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to generate LayoutParams from. The inflated root
     * therefore carries no layout parameters from its XML layout_ attributes until it is added to
     * a container.
     */
    @NonNull
    public static ItemCloudPhoneSixteenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. A null parent in that case makes the
     * addView call throw a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ItemCloudPhoneSixteenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when the caller asked to attach. With false,
        // LayoutInflater returns the inflated root itself rather than the parent, and bind needs
        // that root. The parent still supplies LayoutParams for the root when it is non-null.
        View root = inflater.inflate(R.layout.item_cloud_phone_sixteen, parent, false);
        // Attaching is done by hand after inflation so that both the true and false cases hand the
        // same inflated root to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // The child lookups start from the inflated root, not from the parent, so attaching has no
        // effect on which views are found.
        return bind(root);
    }

    /**
     * Works on any view, not only one produced by inflate. Each required id must be found beneath
     * rootView with a compatible class, and rootView must be a LinearLayout. On success the
     * returned binding holds direct references and does no further lookups.
     */
    @NonNull
    public static ItemCloudPhoneSixteenBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id, which is reported below.
        int id;
        // Labeled block used for early exit. Each failed lookup breaks out with id still holding
        // the id that failed, while the success path returns from inside the block. Because the
        // checks run in a fixed order, only the first missing id is reported. For example, if both
        // clFault and tvTips are absent, the loop stops at clFault and tvTips is never checked.
        missingId: {
            // id is assigned before each lookup so that, on a break, it names exactly the view
            // that was not found.
            id = R.id.bg;
            // findChildViewById is generic, and its result type comes from this local variable. A
            // view of an incompatible class registered under R.id.bg therefore fails here with a
            // ClassCastException rather than a null result.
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

            // The same pattern repeats for every field. Adding a view means adding a lookup here,
            // a field, a constructor parameter and an argument in the final call, all in matching
            // positions.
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

            // flFlashSale is looked up as a plain FrameLayout, so any FrameLayout subclass in the
            // layout under this id is accepted.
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

            // This lookup is independent of the earlier one for R.id.bg, even though both yield
            // QMUIRadiusImageView.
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

            // LightningView is an app class. The layout must declare exactly this class or a
            // subclass under R.id.lightView for the assignment to succeed.
            id = R.id.lightView;
            LightningView lightView = ViewBindings.findChildViewById(rootView, id);
            if (lightView == null) {
                break missingId;
            }

            // Looked up as FrameLayout, matching the field type, whatever the name suggests.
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

            // A plain TextView under this id would fail the implicit cast, because the variable
            // requires QMUISpanTouchFixTextView.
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

            // This is the last required lookup; reaching the return below means that every child
            // was found and is non-null.
            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root cast happens only after every child is found. A root that is not a
            // LinearLayout but contains all children therefore throws a ClassCastException here,
            // not the NullPointerException below.
            return new ItemCloudPhoneSixteenBinding((LinearLayout) rootView, bg, clFake, clFault,
                    clInvalid, clNPE, clPhone, clReceive, clSpecificTips, fakeText, faultText,
                    flFlashSale, flRenewTips, flSimpleTips, flSpecificTips, invalidText, ivBg,
                    ivClose, ivCloseRenew, ivCloseSpecific, ivFake, ivFault, ivHide, ivInvalid,
                    ivLogo, ivPhone, ivSetting, lightView, llAdd, llName, llReplace, llSimpleTips,
                    llTips, qflContent, qflReplaceFail, qtvTip, renewLightView, simpleLightView,
                    title, tvAuthorized, tvContactCS, tvExpireTime, tvFaultTime, tvGetPrivilege,
                    tvPhoneName, tvReGet, tvRenew, tvRenewTips, tvTip, tvTip1, tvTip2, tvTips);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name in package:type/entry form, so a missing clFault is reported with a name
        // ending in id/clFault rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are signaled with a NullPointerException carrying the resource name.
        // Callers that catch this type see the same exception for any absent required child, and
        // can tell them apart only by the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
