/*
 * Gives typed access to a RecyclerView and to the binding of an included title layout in
 * fragment_group_instance_move. The title field is itself a CommonTitleNewBinding, so the title's
 * views are reached through it rather than directly. Static inflate and bind overloads pass the
 * layout resource to ViewDataBinding, which builds the subclass that fills both fields.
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

public abstract class FragmentGroupInstanceMoveBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvGroup;

    /**
     * This field is a nested binding, not a view. The subclass registers it as contained, so its
     * bindings run together with this one.
     */
    @NonNull
    public final CommonTitleNewBinding title;

    /**
     * Stores both references once; the subclass passes the title binding from its include slot.
     */
    public FragmentGroupInstanceMoveBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvGroup, CommonTitleNewBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGroup = rvGroup;
        this.title = title;
    }

    @NonNull
    public static FragmentGroupInstanceMoveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupInstanceMoveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the new view.
        return ViewDataBinding.<FragmentGroupInstanceMoveBinding>inflateInternal(inflater, R.layout.fragment_group_instance_move, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupInstanceMoveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches the result nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupInstanceMoveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupInstanceMoveBinding>inflateInternal(inflater, R.layout.fragment_group_instance_move, null, false, component);
    }

    public static FragmentGroupInstanceMoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupInstanceMoveBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the base bind returning a binding for this layout id.
        return (FragmentGroupInstanceMoveBinding)bind(component, view, R.layout.fragment_group_instance_move);
    }
}
