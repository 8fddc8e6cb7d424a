/*
 * Exposes the eight views of one layout as public final fields and offers static factories that
 * produce an instance. The inflate overloads without a component fill in the default
 * DataBindingComponent and delegate to the deprecated overloads, which call inflateInternal with
 * the layout constant. The bind overloads wrap an already inflated view the same way through
 * ViewDataBinding.bind. A concrete subclass supplies the view instances to the constructor, so
 * each field is assigned once and never reassigned.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public abstract class FragmentNotLoginBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bnv;
    @NonNull
    public final TextView btnGetIn;
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final QMUIRadiusImageView ivBg;
    @NonNull
    public final QMUIRoundFrameLayout qflRefresh;
    @NonNull
    public final QMUIRoundFrameLayout qflShowType;
    @NonNull
    public final QMUISpanTouchFixTextView qtvTip;
    @NonNull
    public final TextView tvTip;

    /**
     * Assigns each view once. The subclass decides which view lands in which parameter, so its
     * casts must follow this argument order.
     */
    public FragmentNotLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomNavigationView bnv, TextView btnGetIn, ConstraintLayout clTop,
        QMUIRadiusImageView ivBg, QMUIRoundFrameLayout qflRefresh,
        QMUIRoundFrameLayout qflShowType, QMUISpanTouchFixTextView qtvTip, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bnv = bnv;
        this.btnGetIn = btnGetIn;
        this.clTop = clTop;
        this.ivBg = ivBg;
        this.qflRefresh = qflRefresh;
        this.qflShowType = qflShowType;
        this.qtvTip = qtvTip;
        this.tvTip = tvTip;
    }

    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Every factory in this class repeats the same layout constant. If it changed in one place
        // but not the others, inflate and bind would disagree about which layout they handle.
        return ViewDataBinding.<FragmentNotLoginBinding>inflateInternal(inflater, 2131427540, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotLoginBinding>inflateInternal(inflater, 2131427540, root, attachToRoot, component);
    }

    public static FragmentNotLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNotLoginBinding)ViewDataBinding.bind(component, view, 2131427540);
    }
}
