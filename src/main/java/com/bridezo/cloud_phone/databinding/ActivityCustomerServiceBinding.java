/*
 * Typed holder for the customer service layout, exposing a ConstraintLayout, a WebView and the
 * binding of an included title layout. Its static bind and inflate methods pass this layout's id
 * to ViewDataBinding and cast the result, so callers reach the views through fields rather than id
 * lookups.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
    
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    
    /**
     * Holds a nested CommonTitleBinding rather than a view, so title views are reached through
     * clTitle's own fields.
     */
    public final CommonTitleBinding clTitle;
    
    public final WebView webView;

    public ActivityCustomerServiceBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clContent,
                                             CommonTitleBinding clTitle, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.clTitle = clTitle;
        this.webView = webView;
    }

    /**
     * Uses DataBindingUtil's default component; the view must have been inflated from this layout
     * for the cast to hold.
     */
    public static ActivityCustomerServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomerServiceBinding bind(View view, Object component) {
        return (ActivityCustomerServiceBinding) ViewDataBinding.bind(component, view, 2131427377);
    }

    /**
     * Same as the three-argument inflate but with a caller-chosen component; the unmarked
     * overloads delegate here with the default.
     */
    @Deprecated
    public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                         Object component) {
        return (ActivityCustomerServiceBinding) ViewDataBinding.inflateInternal(inflater, 2131427377, parent, attachToParent, component);
    }

    /**
     * No parent is given, so the inflated root is not attached and gets no container layout
     * parameters.
     */
    public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomerServiceBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityCustomerServiceBinding) ViewDataBinding.inflateInternal(inflater, 2131427377, null, false, component);
    }
}
