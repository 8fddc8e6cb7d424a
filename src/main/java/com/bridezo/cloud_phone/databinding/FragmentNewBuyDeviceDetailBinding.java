/*
 * Holds typed references to about fifty views of the device purchase detail layout, including
 * buttons, radio groups, recyclers, text fields and two rounded frame layouts, so callers never
 * look views up by id. The class is abstract: a subclass extracts the views from the inflated tree
 * and passes them all to the one constructor, which stores them in final fields. The static
 * inflate overloads create a new view tree from the fragment_new_buy_device_detail layout, and the
 * bind overloads wrap a tree that already exists. Every overload without a component parameter
 * passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * The fields have no setters; each one is assigned once in the constructor and stays valid for the
 * life of the binding.
 */
public abstract class FragmentNewBuyDeviceDetailBinding extends ViewDataBinding  {

    @NonNull
    public final Button btnPay;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final TextView countUnit;
    @NonNull
    public final EditText etCount;
    @NonNull
    public final FrameLayout flLoading;
    @NonNull
    public final FrameLayout flTip;
    /**
     * These are ConstraintLayout Group helpers, not containers. Each controls the visibility of
     * the views it references, so changing its visibility changes every referenced view together.
     */
    @NonNull
    public final Group groupModel;
    @NonNull
    public final Group groupSystem;
    @NonNull
    public final ImageView ivCheck;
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
    @NonNull
    public final LinearLayout llFullReduction;
    /**
     * Typed as a plain View, unlike the other ll-prefixed fields, so only View methods are
     * reachable through it without a cast.
     */
    @NonNull
    public final View llMore;
    @NonNull
    public final LinearLayout llPayWay;
    @NonNull
    public final LinearLayout llTip;
    @NonNull
    public final NestedScrollView nsvContent;
    @NonNull
    public final TextView qtvTip;
    @NonNull
    public final RadioButton rb10;
    @NonNull
    public final RadioButton rb10Pro;
    @NonNull
    public final RadioButton rb8;
    @NonNull
    public final RadioButton rbAlipay;
    @NonNull
    public final RadioButton rbWechat;
    @NonNull
    public final RadioGroup rgPayWay;
    @NonNull
    public final RadioGroup rgSystem;
    /**
     * The four RecyclerViews get no adapter or layout manager here; whoever uses the binding must
     * set both before any rows appear.
     */
    @NonNull
    public final RecyclerView rvModel;
    @NonNull
    public final RecyclerView rvPackage;
    @NonNull
    public final RecyclerView rvTip;
    @NonNull
    public final RecyclerView rvVersion;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final TextView title3;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvFullReduction;
    @NonNull
    public final TextView tvLoading;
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
    public final TextView tvTotalAfter;
    @NonNull
    public final TextView tvTotalFront;
    @NonNull
    public final TextView unit;
    @NonNull
    public final FrameLayout viewCenter;
    /**
     * Both fields use QMUIRoundFrameLayout from the QMUI library rather than a platform
     * FrameLayout.
     */
    @NonNull
    public final QMUIRoundFrameLayout viewIncrease;
    @NonNull
    public final QMUIRoundFrameLayout viewReduce;

    /**
     * The views must arrive in exactly this parameter order. Because many of them share a type,
     * such as the twenty-four TextViews, a caller that swaps two arguments still compiles but puts
     * the wrong views in the fields. _localFieldCount tells the superclass how many observable
     * fields to track.
     */
    public FragmentNewBuyDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnPay, ConstraintLayout clBottom, ConstraintLayout clContent, TextView countUnit,
        EditText etCount, FrameLayout flLoading, FrameLayout flTip, Group groupModel,
        Group groupSystem, ImageView ivCheck, ImageView ivIncrease, ImageView ivReduce,
        LinearLayout llAgreement, LinearLayout llCount, LinearLayout llCoupon,
        LinearLayout llFullReduction, View llMore, LinearLayout llPayWay, LinearLayout llTip,
        NestedScrollView nsvContent, TextView qtvTip, RadioButton rb10, RadioButton rb10Pro,
        RadioButton rb8, RadioButton rbAlipay, RadioButton rbWechat, RadioGroup rgPayWay,
        RadioGroup rgSystem, RecyclerView rvModel, RecyclerView rvPackage, RecyclerView rvTip,
        RecyclerView rvVersion, TextView title, TextView title1, TextView title2, TextView title3,
        TextView tvCoupon, TextView tvDetail, TextView tvFullReduction, TextView tvLoading,
        TextView tvSystem, TextView tvTip1, TextView tvTip3, TextView tvTip4, TextView tvTip5,
        TextView tvTip6, TextView tvTip7, TextView tvTip8, TextView tvTips, TextView tvTotalAfter,
        TextView tvTotalFront, TextView unit, FrameLayout viewCenter,
        QMUIRoundFrameLayout viewIncrease, QMUIRoundFrameLayout viewReduce) {
        // The superclass stores the root and the component and sets up tracking for
        // _localFieldCount observed fields before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPay = btnPay;
        this.clBottom = clBottom;
        this.clContent = clContent;
        this.countUnit = countUnit;
        this.etCount = etCount;
        this.flLoading = flLoading;
        this.flTip = flTip;
        this.groupModel = groupModel;
        this.groupSystem = groupSystem;
        this.ivCheck = ivCheck;
        this.ivIncrease = ivIncrease;
        this.ivReduce = ivReduce;
        this.llAgreement = llAgreement;
        this.llCount = llCount;
        this.llCoupon = llCoupon;
        this.llFullReduction = llFullReduction;
        this.llMore = llMore;
        this.llPayWay = llPayWay;
        this.llTip = llTip;
        this.nsvContent = nsvContent;
        this.qtvTip = qtvTip;
        this.rb10 = rb10;
        this.rb10Pro = rb10Pro;
        this.rb8 = rb8;
        this.rbAlipay = rbAlipay;
        this.rbWechat = rbWechat;
        this.rgPayWay = rgPayWay;
        this.rgSystem = rgSystem;
        this.rvModel = rvModel;
        this.rvPackage = rvPackage;
        this.rvTip = rvTip;
        this.rvVersion = rvVersion;
        this.title = title;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.tvCoupon = tvCoupon;
        this.tvDetail = tvDetail;
        this.tvFullReduction = tvFullReduction;
        this.tvLoading = tvLoading;
        this.tvSystem = tvSystem;
        this.tvTip1 = tvTip1;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.tvTip5 = tvTip5;
        this.tvTip6 = tvTip6;
        this.tvTip7 = tvTip7;
        this.tvTip8 = tvTip8;
        this.tvTips = tvTips;
        this.tvTotalAfter = tvTotalAfter;
        this.tvTotalFront = tvTotalFront;
        this.unit = unit;
        this.viewCenter = viewCenter;
        this.viewIncrease = viewIncrease;
        this.viewReduce = viewReduce;
    }

    /**
     * Uses the default component. With attachToRoot true the new tree is added to root; with
     * false, root only provides layout parameters.
     */
    @NonNull
    public static FragmentNewBuyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewBuyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fragment_new_buy_device_detail layout through the data
        // binding machinery, so the concrete subclass is created and returned already cast.
        return ViewDataBinding.<FragmentNewBuyDeviceDetailBinding>inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_new_buy_device_detail, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the tree is created detached and without parent layout parameters.
     */
    @NonNull
    public static FragmentNewBuyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewBuyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The same as the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentNewBuyDeviceDetailBinding>inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_new_buy_device_detail, null, false, component);
    }

    /**
     * Wraps a view tree that was inflated elsewhere instead of creating a new one.
     */
    public static FragmentNewBuyDeviceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewBuyDeviceDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a ViewDataBinding for the given layout id, and it is cast to this
        // type.
        return (FragmentNewBuyDeviceDetailBinding)bind(component, view, com.bridezo.cloud_phone.R.layout.fragment_new_buy_device_detail);
    }
}
