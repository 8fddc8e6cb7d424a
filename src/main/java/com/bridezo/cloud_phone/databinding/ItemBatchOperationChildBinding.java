/*
 * Holds direct references to the check icon, rounded level image, device name and expiry time of
 * the item_batch_operation_child layout under a ConstraintLayout root. Both inflate overloads end
 * in bind, which looks up the four children in order and either builds the holder or throws naming
 * the first ID it could not find.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemBatchOperationChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Typed as QMUIRadiusImageView, so bind fails with ClassCastException if the ivLevel view in
     * the layout is a plain ImageView.
     */
    @NonNull
    public final QMUIRadiusImageView ivLevel;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvExpireTime;

    private ItemBatchOperationChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCheck, @NonNull QMUIRadiusImageView ivLevel,
            @NonNull TextView tvDeviceName, @NonNull TextView tvExpireTime) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivLevel = ivLevel;
        this.tvDeviceName = tvDeviceName;
        this.tvExpireTime = tvExpireTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBatchOperationChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBatchOperationChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false so it returns the new view, not the parent; attaching
        // is done on the next line, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_batch_operation_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBatchOperationChildBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before looking the view up, so a break leaves id naming the first
        // missing child in the order ivCheck, ivLevel, tvDeviceName, tvExpireTime.
        missingId: {
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            QMUIRadiusImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvExpireTime;
            TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireTime == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all four children were found, so a wrong
            // root type surfaces here rather than as a missing ID.
            return new ItemBatchOperationChildBinding((ConstraintLayout) rootView, ivCheck, ivLevel,
                    tvDeviceName, tvExpireTime);
        }
        // getResourceName turns the integer ID into its package:type/entry name so the message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
