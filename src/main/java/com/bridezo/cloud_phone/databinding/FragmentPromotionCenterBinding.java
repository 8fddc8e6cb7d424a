/*
 * Exposes the views of one layout as public final fields, except title, which holds the
 * CommonTitleNewBinding of an included layout instead of a view. The inflate overloads without a
 * component use the default DataBindingComponent and end in inflateInternal with the layout
 * constant. The bind overloads wrap an already inflated tree via ViewDataBinding.bind with the
 * same constant. A concrete subclass passes all eleven references to the constructor, which
 * assigns each one once.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class FragmentPromotionCenterBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton btnCopyMode1;
    @NonNull
    public final QMUIRoundButton btnCopyMode2;
    @NonNull
    public final QMUIRoundButton btnQrCodeShare1;
    @NonNull
    public final QMUIRoundButton btnShareMode1;
    @NonNull
    public final QMUIRoundButton btnShareMode2;
    @NonNull
    public final QMUIRoundLinearLayout llTip1;
    @NonNull
    public final QMUIRoundLinearLayout llTip2;
    /**
     * This is the binding of an included layout, not a view, so its views are reached through this
     * object.
     */
    @NonNull
    public final CommonTitleNewBinding title;
    @NonNull
    public final ImageView top;
    @NonNull
    public final TextView tvMode1Link;
    @NonNull
    public final TextView tvMode2Link;

    /**
     * Eleven references are assigned once in the order given. Several share a type, so a swapped
     * argument in the subclass would still compile and would silently put the wrong view in a
     * field.
     */
    public FragmentPromotionCenterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, QMUIRoundButton btnCopyMode1, QMUIRoundButton btnCopyMode2,
        QMUIRoundButton btnQrCodeShare1, QMUIRoundButton btnShareMode1,
        QMUIRoundButton btnShareMode2, QMUIRoundLinearLayout llTip1, QMUIRoundLinearLayout llTip2,
        CommonTitleNewBinding title, ImageView top, TextView tvMode1Link, TextView tvMode2Link) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCopyMode1 = btnCopyMode1;
        this.btnCopyMode2 = btnCopyMode2;
        this.btnQrCodeShare1 = btnQrCodeShare1;
        this.btnShareMode1 = btnShareMode1;
        this.btnShareMode2 = btnShareMode2;
        this.llTip1 = llTip1;
        this.llTip2 = llTip2;
        this.title = title;
        this.top = top;
        this.tvMode1Link = tvMode1Link;
        this.tvMode2Link = tvMode2Link;
    }

    @NonNull
    public static FragmentPromotionCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromotionCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPromotionCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so no layout parameters from a root are applied.
        return ViewDataBinding.<FragmentPromotionCenterBinding>inflateInternal(inflater, 2131427543, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPromotionCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPromotionCenterBinding>inflateInternal(inflater, 2131427543, root, attachToRoot, component);
    }

    public static FragmentPromotionCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPromotionCenterBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Uses the same layout constant as the inflate factories. bind wraps an existing view tree
        // instead of inflating a new one.
        return (FragmentPromotionCenterBinding)ViewDataBinding.bind(component, view, 2131427543);
    }
}
