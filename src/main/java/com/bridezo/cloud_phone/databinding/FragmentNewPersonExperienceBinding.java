/*
 * Gives typed access to the fourteen views of the fragment_new_person_experience layout: package
 * image and text, prices, three lists each with a title and a container, and a hot list. The
 * constructor only stores references that a subclass extracts from the inflated tree. The static
 * inflate overloads create the tree from the layout resource and the bind overloads wrap an
 * existing one. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls its deprecated counterpart.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class FragmentNewPersonExperienceBinding extends ViewDataBinding  {

    /**
     * A QMUIRadiusImageView from the QMUI library rather than a platform ImageView.
     */
    @NonNull
    public final QMUIRadiusImageView ivPackage;
    @NonNull
    public final ImageView ivTemp;
    @NonNull
    public final LinearLayout llFBuy;
    @NonNull
    public final LinearLayout llLimit;
    @NonNull
    public final LinearLayout llSingle;
    @NonNull
    public final RecyclerView rvFBuy;
    @NonNull
    public final RecyclerView rvHot;
    @NonNull
    public final RecyclerView rvLimit;
    @NonNull
    public final TextView tvFBuy;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvLimit;
    @NonNull
    public final TextView tvOriginPrice;
    @NonNull
    public final TextView tvPackage;
    @NonNull
    public final TextView tvPrice;

    /**
     * Three RecyclerViews and four LinearLayouts share types, so a wrong argument order still
     * compiles but wires the wrong views; the subclass must follow this exact order.
     */
    public FragmentNewPersonExperienceBinding(Object _bindingComponent, View _root,
        int _localFieldCount, QMUIRadiusImageView ivPackage, ImageView ivTemp, LinearLayout llFBuy,
        LinearLayout llLimit, LinearLayout llSingle, RecyclerView rvFBuy, RecyclerView rvHot,
        RecyclerView rvLimit, TextView tvFBuy, TextView tvHot, TextView tvLimit,
        TextView tvOriginPrice, TextView tvPackage, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPackage = ivPackage;
        this.ivTemp = ivTemp;
        this.llFBuy = llFBuy;
        this.llLimit = llLimit;
        this.llSingle = llSingle;
        this.rvFBuy = rvFBuy;
        this.rvHot = rvHot;
        this.rvLimit = rvLimit;
        this.tvFBuy = tvFBuy;
        this.tvHot = tvHot;
        this.tvLimit = tvLimit;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPackage = tvPackage;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static FragmentNewPersonExperienceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. The tree joins root only when attachToRoot is
        // true; otherwise root just supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewPersonExperienceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_new_person_experience and returns the matching
        // concrete binding.
        return ViewDataBinding.<FragmentNewPersonExperienceBinding>inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_new_person_experience, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewPersonExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the new tree is left detached and gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewPersonExperienceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Equal to the four-argument overload called with a null root and attachToRoot false.
        return ViewDataBinding.<FragmentNewPersonExperienceBinding>inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_new_person_experience, null, false, component);
    }

    public static FragmentNewPersonExperienceBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout, for example by a plain inflater.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewPersonExperienceBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Resolves the binding through the layout id and casts it to this type.
        return (FragmentNewPersonExperienceBinding)bind(component, view, com.bridezo.cloud_phone.R.layout.fragment_new_person_experience);
    }
}
