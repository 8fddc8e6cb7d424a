/*
 * Binds the item_diaog_custom_package_game layout, whose LinearLayout root holds an image view, a
 * QMUI rounded image view and a text view. Its fields match ItemDiaogCustomPackageBinding, but
 * llPackage is the root itself rather than a looked-up child, so llPackage and getRoot return the
 * same object. inflate creates the layout, and bind finds the three children by id and throws with
 * the first missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemDiaogCustomPackageGameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMarket;

    @NonNull
    public final QMUIRadiusImageView ivPackage;

    /**
     * Refers to the same LinearLayout as rootView once bound.
     */
    @NonNull
    public final LinearLayout llPackage;

    @NonNull
    public final TextView tvPackage;

    /**
     * Private; only bind calls it.
     */
    private ItemDiaogCustomPackageGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarket,
                                              @NonNull QMUIRadiusImageView ivPackage, @NonNull LinearLayout llPackage, @NonNull TextView tvPackage) {
        this.rootView = rootView;
        this.ivMarket = ivMarket;
        this.ivPackage = ivPackage;
        this.llPackage = llPackage;
        this.tvPackage = tvPackage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiaogCustomPackageGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiaogCustomPackageGameBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_diaog_custom_package_game, parent, false);
        // parent must be non-null when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiaogCustomPackageGameBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Only three ids are looked up; the package container is taken from the root without a
        // lookup.
        missingId: {
            id = R.id.ivMarket;
            ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
            if (ivMarket == null) {
                break missingId;
            }

            id = R.id.ivPackage;
            QMUIRadiusImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
            if (ivPackage == null) {
                break missingId;
            }

            // The root layout itself is the package container.
            LinearLayout llPackage = (LinearLayout) rootView;

            // Reassigning id here keeps the failure message accurate after the llPackage step,
            // which does no lookup and does not touch id.
            id = R.id.tvPackage;
            TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPackage == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as llPackage.
            return new ItemDiaogCustomPackageGameBinding((LinearLayout) rootView, ivMarket, ivPackage, llPackage,
                    tvPackage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
