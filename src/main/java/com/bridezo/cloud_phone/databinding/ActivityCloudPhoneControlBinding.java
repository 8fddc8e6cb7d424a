/*
 * Declares the typed view holder for the cloud phone control screen: one public final field per
 * view with an id, plus static bind and inflate entry points. Those entry points hand this
 * layout's id to ViewDataBinding, which returns the concrete binding cast to this type, so callers
 * use the fields instead of looking views up by id. The fields are set only by the constructor,
 * whose parameter order the concrete subclass must match exactly.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.common.widget.DragFloatActionButton;
import com.baidu.armvm.api.SdkView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class ActivityCloudPhoneControlBinding extends ViewDataBinding {
    public final FrameLayout flLoading;

    /**
     * Three views form a series: an SdkView from com.baidu.armvm.api, an SdkView of the same
     * simple name from com.smart.play.api, and a plain FrameLayout.
     */
    public final SdkView mSdkView01;

    /**
     * Written with its full package name because the simple name SdkView is already imported from
     * com.baidu.armvm.api.
     */
    public final com.smart.play.api.SdkView mSdkView02;

    public final FrameLayout mSdkView03;

    public final RecyclerView rvMenu;

    public final TextView tvDelay;

    public final TextView tvDeviceName;

    public final TextView tvExit;

    public final TextView tvServer;

    /**
     * The DragFloatActionButton fields and the two menu ImageViews come in pairs, one plain and
     * one suffixed Land; the binding holds both and leaves choosing between them to callers.
     */
    public final DragFloatActionButton btnAdsorptionMenu;

    public final DragFloatActionButton btnAdsorptionMenuLand;

    public final ImageView btnMenu;

    public final ImageView btnMenuLand;

    public final QMUIRoundButton btnVideoQuality;

    public final ConstraintLayout clPhone;

    public final EditText hiddenET;

    public final ImageView ivArrow;

    public final ImageView ivContract;

    public final ImageView ivDelay;

    public final ImageView ivExpand;

    public final ImageView ivGoBack;

    /**
     * ivGoBack, ivHome and ivTaskList each have a second field suffixed 2; each pair is two
     * separate views with their own ids.
     */
    public final ImageView ivGoBack2;

    public final ImageView ivHome;

    public final ImageView ivHome2;

    public final ImageView ivTaskList;

    public final ImageView ivTaskList2;

    public final ConstraintLayout llBottom;

    public final QMUIRoundLinearLayout llDelay;

    public final LinearLayout llRight;

    public final LinearLayout llStart;

    public final ConstraintLayout llTop;

    /**
     * Stores each view exactly as passed; the subclass supplies them cast from its bindings array,
     * and _localFieldCount tells ViewDataBinding how many observable fields to track.
     */
    public ActivityCloudPhoneControlBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, DragFloatActionButton btnAdsorptionMenu,
                                               DragFloatActionButton btnAdsorptionMenuLand, ImageView btnMenu,
                                               ImageView btnMenuLand, QMUIRoundButton btnVideoQuality,
                                               ConstraintLayout clPhone, FrameLayout flLoading,
                                               EditText hiddenET, ImageView ivArrow, ImageView ivContract, ImageView ivDelay,
                                               ImageView ivExpand, ImageView ivGoBack, ImageView ivGoBack2,
                                               ImageView ivHome, ImageView ivHome2, ImageView ivTaskList, ImageView ivTaskList2,
                                               ConstraintLayout llBottom, QMUIRoundLinearLayout llDelay, LinearLayout llRight,
                                               LinearLayout llStart, ConstraintLayout llTop, SdkView mSdkView01,
                                               com.smart.play.api.SdkView mSdkView02, FrameLayout mSdkView03, RecyclerView rvMenu,
                                               TextView tvDelay, TextView tvDeviceName, TextView tvExit, TextView tvServer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdsorptionMenu = btnAdsorptionMenu;
        this.btnAdsorptionMenuLand = btnAdsorptionMenuLand;
        this.btnMenu = btnMenu;
        this.btnMenuLand = btnMenuLand;
        this.btnVideoQuality = btnVideoQuality;
        this.clPhone = clPhone;
        this.flLoading = flLoading;
        this.hiddenET = hiddenET;
        this.ivArrow = ivArrow;
        this.ivContract = ivContract;
        this.ivDelay = ivDelay;
        this.ivExpand = ivExpand;
        this.ivGoBack = ivGoBack;
        this.ivGoBack2 = ivGoBack2;
        this.ivHome = ivHome;
        this.ivHome2 = ivHome2;
        this.ivTaskList = ivTaskList;
        this.ivTaskList2 = ivTaskList2;
        this.llBottom = llBottom;
        this.llDelay = llDelay;
        this.llRight = llRight;
        this.llStart = llStart;
        this.llTop = llTop;
        this.mSdkView01 = mSdkView01;
        this.mSdkView02 = mSdkView02;
        this.mSdkView03 = mSdkView03;
        this.rvMenu = rvMenu;
        this.tvDelay = tvDelay;
        this.tvDeviceName = tvDeviceName;
        this.tvExit = tvExit;
        this.tvServer = tvServer;
    }

    /**
     * Binds an already inflated view using DataBindingUtil's default component; the view must come
     * from this layout for the cast to succeed.
     */
    public static ActivityCloudPhoneControlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates this layout under parent; when attachToParent is false the parent only supplies
     * layout parameters, following LayoutInflater rules.
     */
    public static ActivityCloudPhoneControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overloads marked Deprecated take the component explicitly; the unmarked ones delegate to
     * them with the default component.
     */
    @Deprecated
    public static ActivityCloudPhoneControlBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from the layout whose id is passed here.
        return (ActivityCloudPhoneControlBinding) ViewDataBinding.bind(component, view, 2131427375);
    }

    @Deprecated
    public static ActivityCloudPhoneControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                           Object component) {
        return (ActivityCloudPhoneControlBinding) ViewDataBinding.inflateInternal(inflater, 2131427375, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no container layout parameters
     * until it is added somewhere.
     */
    public static ActivityCloudPhoneControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCloudPhoneControlBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityCloudPhoneControlBinding) ViewDataBinding.inflateInternal(inflater, 2131427375, null, false, component);
    }
}
