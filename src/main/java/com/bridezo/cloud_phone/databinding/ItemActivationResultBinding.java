/*
 * Holds direct references to the code, device name and status texts of the item_activation_result
 * layout under a LinearLayout root. Both inflate overloads end in bind, which checks tvCode,
 * tvDeviceName and tvStatus in that order and either builds the holder or throws naming the first
 * one missing.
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

public final class ItemActivationResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvStatus;

    private ItemActivationResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
            @NonNull TextView tvDeviceName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvDeviceName = tvDeviceName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false so it returns the new view rather than the parent;
        // attaching happens on the next line and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_activation_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivationResultBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break out of this block leaves it holding the ID of
        // the first missing text; with tvDeviceName absent, tvStatus is never looked up.
        missingId: {
            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three texts were found.
            return new ItemActivationResultBinding((LinearLayout) rootView, tvCode, tvDeviceName,
                    tvStatus);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
