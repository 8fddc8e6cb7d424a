/*
 * Exposes the fourteen views of one layout as public final fields, together with static factories
 * that return an instance. The short inflate overloads add the default DataBindingComponent and
 * forward to the deprecated overloads, which call inflateInternal with the layout constant. The
 * bind overloads do the same for a view tree that is already inflated, through
 * ViewDataBinding.bind. A concrete subclass passes the views into the constructor, which stores
 * each one exactly once.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentPayResultBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton btnPayEnd;
    @NonNull
    public final QMUIRoundButton btnRePay;
    @NonNull
    public final ConstraintLayout clResult;
    @NonNull
    public final ImageView ivPayResult;
    @NonNull
    public final ImageView ivPayWay;
    @NonNull
    public final View line;
    @NonNull
    public final TextView payWay;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final TextView total;
    @NonNull
    public final TextView tvPayResult;
    @NonNull
    public final TextView tvPayWay;
    @NonNull
    public final TextView tvTotalAfter;
    @NonNull
    public final TextView tvTotalFront;
    @NonNull
    public final TextView unit;

    /**
     * Fourteen views arrive in one fixed order and each is stored once. line is typed only as
     * View, so callers get no widget-specific methods on it.
     */
    public FragmentPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIRoundButton btnPayEnd, QMUIRoundButton btnRePay, ConstraintLayout clResult,
        ImageView ivPayResult, ImageView ivPayWay, View line, TextView payWay, ImageView shadow,
        TextView total, TextView tvPayResult, TextView tvPayWay, TextView tvTotalAfter,
        TextView tvTotalFront, TextView unit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPayEnd = btnPayEnd;
        this.btnRePay = btnRePay;
        this.clResult = clResult;
        this.ivPayResult = ivPayResult;
        this.ivPayWay = ivPayWay;
        this.line = line;
        this.payWay = payWay;
        this.shadow = shadow;
        this.total = total;
        this.tvPayResult = tvPayResult;
        this.tvPayWay = tvPayWay;
        this.tvTotalAfter = tvTotalAfter;
        this.tvTotalFront = tvTotalFront;
        this.unit = unit;
    }

    @NonNull
    public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentPayResultBinding>inflateInternal(inflater, 2131427541, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPayResultBinding>inflateInternal(inflater, 2131427541, root, attachToRoot, component);
    }

    /**
     * Use bind for a view tree already inflated from the same layout; this overload fills in the
     * default component.
     */
    public static FragmentPayResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPayResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on this layout constant matching the one used by inflate, and the same
        // value is repeated in all four factories.
        return (FragmentPayResultBinding)ViewDataBinding.bind(component, view, 2131427541);
    }
}
