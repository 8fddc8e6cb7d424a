/*
 * Holds direct references to the item_batch_operation_group layout: a ConstraintLayout container
 * with a check icon, group name and count, a divider line, and a RecyclerView of phones, all under
 * a LinearLayout root. Both inflate overloads inflate the layout and end in bind, which resolves
 * the six children in order and either builds the holder or throws naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class ItemBatchOperationGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * clGroup is a child container distinct from the LinearLayout root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout clGroup;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Typed as plain View, so any widget class under this ID passes bind; only its presence is
     * checked.
     */
    @NonNull
    public final View line;

    /**
     * A list nested inside each group item; this class sets nothing on it, so its adapter and
     * layout setup come from the layout or the caller.
     */
    @NonNull
    public final RecyclerView rvPhone;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvGroupName;

    private ItemBatchOperationGroupBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clGroup, @NonNull ImageView ivCheck, @NonNull View line,
            @NonNull RecyclerView rvPhone, @NonNull TextView tvCount,
            @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.clGroup = clGroup;
        this.ivCheck = ivCheck;
        this.line = line;
        this.rvPhone = rvPhone;
        this.tvCount = tvCount;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBatchOperationGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBatchOperationGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false because true would make it return the parent instead
        // of the new view that bind needs. A true attachToParent needs a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_batch_operation_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBatchOperationGroupBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so breaking out of this labelled block leaves it
        // holding the first missing child, checked in the order clGroup, ivCheck, line, rvPhone,
        // tvCount, tvGroupName.
        missingId: {
            id = R.id.clGroup;
            // findChildViewById's result is cast to the variable's type, so a view with this ID
            // but another class fails with ClassCastException rather than being reported as
            // missing.
            ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
            if (clGroup == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rvPhone;
            RecyclerView rvPhone = ViewBindings.findChildViewById(rootView, id);
            if (rvPhone == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // All six children are non-null here; the LinearLayout cast of the root is the last
            // check.
            return new ItemBatchOperationGroupBinding((LinearLayout) rootView, clGroup, ivCheck,
                    line, rvPhone, tvCount, tvGroupName);
        }
        // Reached only by a break; getResourceName gives the package:type/entry name of the
        // missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
