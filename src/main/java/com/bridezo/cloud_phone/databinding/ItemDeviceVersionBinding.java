/*
 * Binds the item_device_version layout, whose FrameLayout root holds two text views. inflate
 * creates the layout and bind finds both views by id. bind builds the binding only when both exist
 * and otherwise throws with the missing id's name.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class ItemDeviceVersionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvBeta;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private; bind is the only caller.
     */
    private ItemDeviceVersionBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBeta,
                                     @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.tvBeta = tvBeta;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates unattached so that bind receives the layout root; parent, when given, supplies
        // layout params only.
        View root = inflater.inflate(R.layout.item_device_version, parent, false);
        // parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceVersionBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // tvBeta is checked first, so if both views are missing the message names tvBeta.
        missingId: {
            id = R.id.tvBeta;
            TextView tvBeta = ViewBindings.findChildViewById(rootView, id);
            if (tvBeta == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemDeviceVersionBinding((FrameLayout) rootView, tvBeta, tvVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
