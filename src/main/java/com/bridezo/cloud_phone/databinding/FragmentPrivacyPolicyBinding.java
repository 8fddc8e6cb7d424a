/*
 * Exposes the seven views of one layout as public final fields and provides static factories for
 * getting an instance. The inflate overloads without a component use the default
 * DataBindingComponent and end in inflateInternal with the layout constant. The bind overloads
 * wrap an existing view tree through ViewDataBinding.bind with the same constant. A concrete
 * subclass passes the views to the constructor, which stores each one once.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final QMUIRoundButton btnRefuse;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout llTip;
    @NonNull
    public final TextView qtvTips;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    /**
     * Seven views are assigned once. btnAgree is a plain Button while btnRefuse is a
     * QMUIRoundButton, so the two expose different APIs.
     */
    public FragmentPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAgree, QMUIRoundButton btnRefuse, ImageView ivCheck, LinearLayout llTip,
        TextView qtvTips, TextView subTitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.btnRefuse = btnRefuse;
        this.ivCheck = ivCheck;
        this.llTip = llTip;
        this.qtvTips = qtvTips;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, 2131427542, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shares the layout constant with the other factories. root may be null, and then
        // attachToRoot has no parent to attach to.
        return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, 2131427542, root, attachToRoot, component);
    }

    public static FragmentPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPrivacyPolicyBinding)ViewDataBinding.bind(component, view, 2131427542);
    }
}
