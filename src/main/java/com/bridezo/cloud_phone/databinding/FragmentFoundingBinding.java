/*
 * Gives typed access to six views of the fragment_founding layout: a Banner with a
 * RectangleIndicator, two FrameLayout containers, a MagicIndicator and a ViewPager. Static inflate
 * overloads create the layout, and bind overloads wrap a view that already exists. All of them
 * pass the layout resource to ViewDataBinding, which builds the concrete subclass that calls this
 * constructor. The fields are final and set once.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bridezo.cloud_phone.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentFoundingBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final FrameLayout flTitle;

    /**
     * indicator and banner are separate fields, and this class does not link them.
     */
    @NonNull
    public final RectangleIndicator indicator;

    /**
     * miType and vpContent are not connected here; any link between them has to be made by the
     * code using this binding.
     */
    @NonNull
    public final MagicIndicator miType;

    @NonNull
    public final ViewPager vpContent;

    /**
     * Stores the views in parameter order. flBanner and flTitle are both FrameLayout, so swapping
     * them in a caller would give no type error.
     */
    public FragmentFoundingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Banner banner, FrameLayout flBanner, FrameLayout flTitle, RectangleIndicator indicator,
        MagicIndicator miType, ViewPager vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.flBanner = flBanner;
        this.flTitle = flTitle;
        this.indicator = indicator;
        this.miType = miType;
        this.vpContent = vpContent;
    }

    @NonNull
    public static FragmentFoundingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFoundingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return ViewDataBinding.<FragmentFoundingBinding>inflateInternal(inflater, R.layout.fragment_founding, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFoundingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFoundingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentFoundingBinding>inflateInternal(inflater, R.layout.fragment_founding, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_founding.
     */
    public static FragmentFoundingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFoundingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning a binding made for this layout id.
        return (FragmentFoundingBinding)bind(component, view, R.layout.fragment_founding);
    }
}
