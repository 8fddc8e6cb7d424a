/*
 * Binds the item_diaog_custom_package layout, whose FrameLayout root contains an image view, a
 * QMUI rounded image view, a LinearLayout and a text view. inflate creates the layout and passes
 * the root to bind, which finds the four children by id. Here llPackage is a child looked up by
 * id, unlike in ItemDiaogCustomPackageGameBinding, where it is the root itself.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemDiaogCustomPackageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivMarket;

    @NonNull
    public final QMUIRadiusImageView ivPackage;

    /**
     * A child of the root found by R.id.llPackage, not the root; the root is the FrameLayout held
     * in rootView.
     */
    @NonNull
    public final LinearLayout llPackage;

    @NonNull
    public final TextView tvPackage;

    /**
     * Private; only bind calls it, with every view already checked for null.
     */
    private ItemDiaogCustomPackageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMarket,
                                          @NonNull QMUIRadiusImageView ivPackage, @NonNull LinearLayout llPackage,
                                          @NonNull TextView tvPackage) {
        this.rootView = rootView;
        this.ivMarket = ivMarket;
        this.ivPackage = ivPackage;
        this.llPackage = llPackage;
        this.tvPackage = tvPackage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiaogCustomPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiaogCustomPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates unattached so that the returned view is the layout root bind expects.
        View root = inflater.inflate(R.layout.item_diaog_custom_package, parent, false);
        // addView requires parent to be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiaogCustomPackageBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Lookups run in field order; the first null stops the rest and leaves its id in id.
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

            id = R.id.llPackage;
            LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
            if (llPackage == null) {
                break missingId;
            }

            id = R.id.tvPackage;
            TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPackage == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; a root of another type throws
            // ClassCastException after all lookups have succeeded.
            return new ItemDiaogCustomPackageBinding((FrameLayout) rootView, ivMarket, ivPackage, llPackage,
                    tvPackage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
