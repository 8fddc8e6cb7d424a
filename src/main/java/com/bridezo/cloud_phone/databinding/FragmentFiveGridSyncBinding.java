/*
 * Holds direct references to the views of the fragment_five_grid_sync layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout resource, and both bind
 * overloads end in ViewDataBinding.bind, so a concrete subclass fills the view fields through the
 * constructor. The fields are final and set once, so callers can read them as soon as inflate or
 * bind returns, and they never change afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.smart.play.api.SdkView;

/**
 * Abstract so that a layout-specific subclass supplies the views; callers depend only on these
 * public fields and the static factories.
 */
public abstract class FragmentFiveGridSyncBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuide;

    @NonNull
    public final QMUIRoundButton btnExit;

    @NonNull
    public final QMUIRoundButton btnSync;

    @NonNull
    public final ConstraintLayout clMainControl;

    /**
     * cp1Mask to cp4Mask are four separate fields rather than an array, so code that handles all
     * of them together must name each one.
     */
    @NonNull
    public final QMUIRoundButton cp1Mask;

    @NonNull
    public final QMUIRoundButton cp2Mask;

    @NonNull
    public final QMUIRoundButton cp3Mask;

    @NonNull
    public final QMUIRoundButton cp4Mask;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final FrameLayout flRendView;

    @NonNull
    public final QMUIRadiusImageView ivCP1;

    @NonNull
    public final QMUIRadiusImageView ivCP2;

    @NonNull
    public final QMUIRadiusImageView ivCP3;

    @NonNull
    public final QMUIRadiusImageView ivCP4;

    @NonNull
    public final ImageView ivGoBack;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivTaskList;

    @NonNull
    public final LinearLayout llStart;

    /**
     * Only the reference is held here; this class does nothing to set up the SdkView.
     */
    @NonNull
    public final SdkView mainControlView;

    @NonNull
    public final Guideline topGuide;

    @NonNull
    public final TextView tvCPName1;

    @NonNull
    public final TextView tvCPName2;

    @NonNull
    public final TextView tvCPName3;

    @NonNull
    public final TextView tvCPName4;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvPlayName;

    /**
     * Stores each view as passed, with no checks. The subclass passes them cast from its bindings
     * array, so its argument order must match this parameter list. Neighbouring parameters of the
     * same type, such as cp1Mask and cp2Mask or tvCPName1 and tvCPName2, could be swapped without
     * any type error.
     */
    public FragmentFiveGridSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline bottomGuide, QMUIRoundButton btnExit, QMUIRoundButton btnSync,
        ConstraintLayout clMainControl, QMUIRoundButton cp1Mask, QMUIRoundButton cp2Mask,
        QMUIRoundButton cp3Mask, QMUIRoundButton cp4Mask, FrameLayout flLoading,
        FrameLayout flRendView, QMUIRadiusImageView ivCP1, QMUIRadiusImageView ivCP2,
        QMUIRadiusImageView ivCP3, QMUIRadiusImageView ivCP4, ImageView ivGoBack, ImageView ivHome,
        ImageView ivTaskList, LinearLayout llStart, SdkView mainControlView, Guideline topGuide,
        TextView tvCPName1, TextView tvCPName2, TextView tvCPName3, TextView tvCPName4,
        TextView tvLoading, TextView tvPlayName) {
        // _localFieldCount tells the base class how many observed objects the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuide = bottomGuide;
        this.btnExit = btnExit;
        this.btnSync = btnSync;
        this.clMainControl = clMainControl;
        this.cp1Mask = cp1Mask;
        this.cp2Mask = cp2Mask;
        this.cp3Mask = cp3Mask;
        this.cp4Mask = cp4Mask;
        this.flLoading = flLoading;
        this.flRendView = flRendView;
        this.ivCP1 = ivCP1;
        this.ivCP2 = ivCP2;
        this.ivCP3 = ivCP3;
        this.ivCP4 = ivCP4;
        this.ivGoBack = ivGoBack;
        this.ivHome = ivHome;
        this.ivTaskList = ivTaskList;
        this.llStart = llStart;
        this.mainControlView = mainControlView;
        this.topGuide = topGuide;
        this.tvCPName1 = tvCPName1;
        this.tvCPName2 = tvCPName2;
        this.tvCPName3 = tvCPName3;
        this.tvCPName4 = tvCPName4;
        this.tvLoading = tvLoading;
        this.tvPlayName = tvPlayName;
    }

    /**
     * Picks up the library's default binding component and then inflates with the given parent and
     * attach flag.
     */
    @NonNull
    public static FragmentFiveGridSyncBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFiveGridSyncBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new layout is added to root. With false, root only supplies
        // layout parameters for the inflated root view, and the caller must add that view itself.
        return ViewDataBinding.<FragmentFiveGridSyncBinding>inflateInternal(inflater, R.layout.fragment_five_grid_sync, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFiveGridSyncBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root view is attached nowhere and gets no
        // layout parameters from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFiveGridSyncBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentFiveGridSyncBinding>inflateInternal(inflater, R.layout.fragment_five_grid_sync, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from fragment_five_grid_sync instead of inflating a
     * new one.
     */
    public static FragmentFiveGridSyncBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFiveGridSyncBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning a binding created for this layout id.
        return (FragmentFiveGridSyncBinding)bind(component, view, R.layout.fragment_five_grid_sync);
    }
}
