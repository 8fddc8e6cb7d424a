/*
 * Typed holder for the device layout: a nested binding for the included common title and a
 * FrameLayout named flContent. The static bind and inflate methods resolve this layout's id
 * through ViewDataBinding and cast the returned binding to this type.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceBinding extends ViewDataBinding {
    
    /**
     * A child binding, not a view; title views are reached through its own fields.
     */
    public final CommonTitleBinding clTitle;
    
    /**
     * The FrameLayout is only held here; nothing in this class adds children to it.
     */
    public final FrameLayout flContent;

    public ActivityDeviceBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, CommonTitleBinding clTitle, FrameLayout flContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.flContent = flContent;
    }

    /**
     * The one-argument bind uses the default component; the cast holds only for views inflated
     * from this layout.
     */
    public static ActivityDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceBinding bind(View view, Object component) {
        return (ActivityDeviceBinding) ViewDataBinding.bind(component, view, 2131427378);
    }

    /**
     * Takes the component explicitly; the three-argument inflate delegates here with the default
     * one.
     */
    @Deprecated
    public static ActivityDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                Object component) {
        return (ActivityDeviceBinding) ViewDataBinding.inflateInternal(inflater, 2131427378, parent, attachToParent, component);
    }

    /**
     * With no parent, the root is neither attached nor given container layout parameters.
     */
    public static ActivityDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityDeviceBinding) ViewDataBinding.inflateInternal(inflater, 2131427378, null, false, component);
    }
}
