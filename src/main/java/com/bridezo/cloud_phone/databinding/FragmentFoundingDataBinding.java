/*
 * Gives typed access to the two views of the fragment_founding_data layout, a RecyclerView and a
 * SmartRefreshLayout. It also offers static factories that inflate that layout or wrap an existing
 * view. Each factory passes R.layout.fragment_founding_data to ViewDataBinding, which builds the
 * concrete subclass whose constructor fills rvData and srl.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFoundingDataBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * Stores both views once. The local field count passed on tells the base class how many
     * observed objects the subclass tracks.
     */
    public FragmentFoundingDataBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvData, SmartRefreshLayout srl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvData = rvData;
        this.srl = srl;
    }

    @NonNull
    public static FragmentFoundingDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, then inflates with the given parent and
        // attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFoundingDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the new view.
        return ViewDataBinding.<FragmentFoundingDataBinding>inflateInternal(inflater, R.layout.fragment_founding_data, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFoundingDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFoundingDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentFoundingDataBinding>inflateInternal(inflater, R.layout.fragment_founding_data, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_founding_data instead of inflating again.
     */
    public static FragmentFoundingDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFoundingDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning a binding for this layout id.
        return (FragmentFoundingDataBinding)bind(component, view, R.layout.fragment_founding_data);
    }
}
