/*
 * Binds the item_device_name layout, whose LinearLayout root holds a single text view. inflate
 * creates the layout, and bind finds the text view by id and returns a binding only when it is
 * present.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

/**
 * Represents the device name attributes.
 */
public final class ItemDeviceNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Device Name.
     */
    @NonNull
    public final TextView tvName;

    /**
     * Private; reached only from bind after the lookup succeeded.
     */
    private ItemDeviceNameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates unattached so the result is the layout root; a parent, if given, only supplies
        // layout params, and attachToParent then needs it to be non-null.
        View root = inflater.inflate(R.layout.item_device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceNameBinding bind(@NonNull View rootView) {
        // Set before the lookup so that the failure path can name the missing id.
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemDeviceNameBinding((LinearLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
