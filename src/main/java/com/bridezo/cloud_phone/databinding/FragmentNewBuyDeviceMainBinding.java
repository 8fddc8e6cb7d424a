/*
 * Holds typed references to the seven views of the fragment_new_buy_device_main layout: a title
 * bar with a back image, a MagicIndicator tab strip, a ViewPager and some containers. A subclass
 * extracts them from the inflated tree and passes them to the constructor. The static inflate and
 * bind overloads either inflate a new tree or wrap an existing one, and each one without a
 * component uses the default component.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentNewBuyDeviceMainBinding extends ViewDataBinding  {

    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final MagicIndicator miTop;
    @NonNull
    public final TextView tvNPE;
    @NonNull
    public final View viewTop;
    @NonNull
    public final ViewPager vpContent;

    /**
     * The parameter order must match the order used by the subclass. tvNPE is a TextView and
     * viewTop is a plain View, so only View methods are available on viewTop without a cast.
     */
    public FragmentNewBuyDeviceMainBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clTitle, ImageView ivBack, LinearLayout llContent,
        MagicIndicator miTop, TextView tvNPE, View viewTop, ViewPager vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.llContent = llContent;
        this.miTop = miTop;
        this.tvNPE = tvNPE;
        this.viewTop = viewTop;
        this.vpContent = vpContent;
    }

    @NonNull
    public static FragmentNewBuyDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; attachToRoot decides whether the new tree is added to root
        // or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewBuyDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_new_buy_device_main through inflateInternal, which returns the
        // concrete subclass.
        return ViewDataBinding.<FragmentNewBuyDeviceMainBinding>inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_new_buy_device_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewBuyDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewBuyDeviceMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Creates the tree with no parent and does not attach it.
        return ViewDataBinding.<FragmentNewBuyDeviceMainBinding>inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_new_buy_device_main, null, false, component);
    }

    public static FragmentNewBuyDeviceMainBinding bind(@NonNull View view) {
        // Wraps an existing view tree, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewBuyDeviceMainBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Looks up or creates the binding for the view using this layout's id, then casts it to
        // this type.
        return (FragmentNewBuyDeviceMainBinding)bind(component, view, com.bridezo.cloud_phone.R.layout.fragment_new_buy_device_main);
    }
}
