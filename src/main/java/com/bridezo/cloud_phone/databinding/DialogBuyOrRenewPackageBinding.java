/*
 * Holds typed references to the views of the dialog_buy_or_renew_package layout, whose root must
 * be a QMUIRoundFrameLayout. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up twenty child views by id in a fixed order and builds the holder only once every one is
 * found. Otherwise it throws, naming the first id that was absent. The constructor is private, so
 * every instance comes out of bind.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Implements ViewBinding so that getRoot hands back the layout root. Every field is final and set
 * once, so each keeps pointing at the same view for the life of this object.
 */
public final class DialogBuyOrRenewPackageBinding implements ViewBinding {
    /**
     * Kept private and typed as the layout's root class. getRoot exposes it and narrows
     * ViewBinding's View return type to QMUIRoundFrameLayout.
     */
    @NonNull
    private final QMUIRoundFrameLayout rootView;

    /**
     * Every public field below is non-null when an instance exists, because bind throws before the
     * constructor runs if any of these views is absent.
     */
    @NonNull
    public final CheckBox cbAdd;

    @NonNull
    public final CheckBox cbRenew;

    @NonNull
    public final FrameLayout flDifference;

    @NonNull
    public final LinearLayout llAgreement;

    @NonNull
    public final LinearLayout llPackage;

    @NonNull
    public final QMUIRoundLinearLayout llPayWay;

    @NonNull
    public final LinearLayout llRenew;

    @NonNull
    public final LinearLayout llSystem;

    @NonNull
    public final TextView payWay;

    @NonNull
    public final QMUISpanTouchFixTextView qtvTouchUserTip;

    @NonNull
    public final TextView tvAlipay;

    @NonNull
    public final TextView tvDevice;

    @NonNull
    public final TextView tvPackage;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSystem;

    @NonNull
    public final TextView tvTotalAfter;

    @NonNull
    public final TextView tvTotalFront;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final TextView unit;

    /**
     * Only bind calls this, and only after every lookup succeeded. It stores the references
     * without checking them again.
     */
    private DialogBuyOrRenewPackageBinding(@NonNull QMUIRoundFrameLayout rootView, @NonNull CheckBox cbAdd,
            @NonNull CheckBox cbRenew, @NonNull FrameLayout flDifference, @NonNull LinearLayout llAgreement,
            @NonNull LinearLayout llPackage, @NonNull QMUIRoundLinearLayout llPayWay,
            @NonNull LinearLayout llRenew, @NonNull LinearLayout llSystem, @NonNull TextView payWay,
            @NonNull QMUISpanTouchFixTextView qtvTouchUserTip, @NonNull TextView tvAlipay,
            @NonNull TextView tvDevice, @NonNull TextView tvPackage, @NonNull TextView tvPay,
            @NonNull TextView tvPrice, @NonNull TextView tvSystem, @NonNull TextView tvTotalAfter,
            @NonNull TextView tvTotalFront, @NonNull TextView tvWechat, @NonNull TextView unit) {
        this.rootView = rootView;
        this.cbAdd = cbAdd;
        this.cbRenew = cbRenew;
        this.flDifference = flDifference;
        this.llAgreement = llAgreement;
        this.llPackage = llPackage;
        this.llPayWay = llPayWay;
        this.llRenew = llRenew;
        this.llSystem = llSystem;
        this.payWay = payWay;
        this.qtvTouchUserTip = qtvTouchUserTip;
        this.tvAlipay = tvAlipay;
        this.tvDevice = tvDevice;
        this.tvPackage = tvPackage;
        this.tvPay = tvPay;
        this.tvPrice = tvPrice;
        this.tvSystem = tvSystem;
        this.tvTotalAfter = tvTotalAfter;
        this.tvTotalFront = tvTotalFront;
        this.tvWechat = tvWechat;
        this.unit = unit;
    }

    @Override
    @NonNull
    public QMUIRoundFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyOrRenewPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyOrRenewPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // root rather than parent. A non-null parent is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.dialog_buy_or_renew_package, parent, false);
        // Attaching is done by hand here. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws only after root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogBuyOrRenewPackageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that it still holds the last id tried when a break
        // leaves the block.
        int id;
        // Each lookup first stores its id, then breaks out of this block if the view is absent;
        // reaching the return means all twenty views were found. Example: if cbAdd and cbRenew
        // exist but flDifference does not, the block exits at the third check with id equal to
        // R.id.flDifference.
        missingId: {
            id = R.id.cbAdd;
            // findChildViewById searches the children of rootView and their subtrees and returns
            // the first match, or null when nothing carries the id.
            CheckBox cbAdd = ViewBindings.findChildViewById(rootView, id);
            if (cbAdd == null) {
                break missingId;
            }

            id = R.id.cbRenew;
            CheckBox cbRenew = ViewBindings.findChildViewById(rootView, id);
            if (cbRenew == null) {
                break missingId;
            }

            id = R.id.flDifference;
            FrameLayout flDifference = ViewBindings.findChildViewById(rootView, id);
            if (flDifference == null) {
                break missingId;
            }

            id = R.id.llAgreement;
            LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llAgreement == null) {
                break missingId;
            }

            id = R.id.llPackage;
            LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
            if (llPackage == null) {
                break missingId;
            }

            id = R.id.llPayWay;
            QMUIRoundLinearLayout llPayWay = ViewBindings.findChildViewById(rootView, id);
            if (llPayWay == null) {
                break missingId;
            }

            id = R.id.llRenew;
            LinearLayout llRenew = ViewBindings.findChildViewById(rootView, id);
            if (llRenew == null) {
                break missingId;
            }

            id = R.id.llSystem;
            LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
            if (llSystem == null) {
                break missingId;
            }

            id = R.id.payWay;
            TextView payWay = ViewBindings.findChildViewById(rootView, id);
            if (payWay == null) {
                break missingId;
            }

            id = R.id.qtv_touch_user_tip;
            QMUISpanTouchFixTextView qtvTouchUserTip = ViewBindings.findChildViewById(rootView, id);
            if (qtvTouchUserTip == null) {
                break missingId;
            }

            id = R.id.tvAlipay;
            TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
            if (tvAlipay == null) {
                break missingId;
            }

            id = R.id.tvDevice;
            TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvDevice == null) {
                break missingId;
            }

            id = R.id.tvPackage;
            TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPackage == null) {
                break missingId;
            }

            id = R.id.tvPay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvSystem;
            TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvSystem == null) {
                break missingId;
            }

            id = R.id.tvTotalAfter;
            TextView tvTotalAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAfter == null) {
                break missingId;
            }

            id = R.id.tvTotalFront;
            TextView tvTotalFront = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalFront == null) {
                break missingId;
            }

            id = R.id.tvWechat;
            TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            // The cast requires a QMUIRoundFrameLayout root. Any other root class makes this throw
            // ClassCastException even though every child was found.
            return new DialogBuyOrRenewPackageBinding((QMUIRoundFrameLayout) rootView, cbAdd, cbRenew,
                    flDifference, llAgreement, llPackage, llPayWay, llRenew, llSystem, payWay,
                    qtvTouchUserTip, tvAlipay, tvDevice, tvPackage, tvPay, tvPrice, tvSystem,
                    tvTotalAfter, tvTotalFront, tvWechat, unit);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name, so the message names the absent view, for example the flDifference entry in the
        // case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
