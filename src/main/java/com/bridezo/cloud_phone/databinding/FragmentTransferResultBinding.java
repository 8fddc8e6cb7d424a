/*
 * Holds final, typed references to one layout's views and to the binding of its included title
 * layout. It also offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Overloads without a component pass DataBindingUtil's default component
 * to the deprecated variants, and those do the work through ViewDataBinding using a single layout
 * resource id.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentTransferResultBinding extends ViewDataBinding {
    public final QMUIRoundButton btnContactCS;
    public final QMUIRoundButton btnCopy;
    public final QMUIRoundButton btnFinish;
    public final TextView errTip;
    public final ImageView ivResult;
    public final LinearLayout llFail;
    public final ImageView shadow;
    /**
     * This is a binding object, not a View; the included layout's own views are reached through
     * it.
     */
    public final CommonTitleBinding title;
    public final TextView tvResult;
    /**
     * Each argument is stored as given. A subclass must pass views in this parameter order, and
     * its local field count must cover the observed title.
     */
    public FragmentTransferResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIRoundButton btnContactCS, QMUIRoundButton btnCopy, QMUIRoundButton btnFinish,
        TextView errTip, ImageView ivResult, LinearLayout llFail, ImageView shadow,
        CommonTitleBinding title, TextView tvResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContactCS = btnContactCS;
        this.btnCopy = btnCopy;
        this.btnFinish = btnFinish;
        this.errTip = errTip;
        this.ivResult = ivResult;
        this.llFail = llFail;
        this.shadow = shadow;
        this.title = title;
        this.tvResult = tvResult;
    }
    public static FragmentTransferResultBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result is the same as calling the
        // four-argument form with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransferResultBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout with this fixed id under root. With attachToRoot false, root only
        // supplies layout parameters and the returned view is not added to it.
        return ViewDataBinding.<FragmentTransferResultBinding>inflateInternal(inflater, 2131427556, root, attachToRoot, component);
    }
    public static FragmentTransferResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransferResultBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent and false return a detached root view that has no parent layout parameters
        // applied.
        return ViewDataBinding.<FragmentTransferResultBinding>inflateInternal(inflater, 2131427556, null, false, component);
    }
    public static FragmentTransferResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransferResultBinding bind(View view,
            Object component) {
        // Finds or creates the binding for a view already inflated from this same layout id; the
        // cast relies on that id matching.
        return (FragmentTransferResultBinding)bind(component, view, 2131427556);
    }
}
