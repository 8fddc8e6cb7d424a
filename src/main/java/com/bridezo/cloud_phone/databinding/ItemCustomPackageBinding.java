/*
 * Holds typed references to the views of the item_custom_package layout: a buy button, two rounded
 * image views from the QMUI library and two text views. inflate creates the layout and passes its
 * root to bind. bind finds the five children by id and wraps them with the root, cast to
 * ConstraintLayout. An instance exists only when every child was found, so its fields need no null
 * checks.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemCustomPackageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIRoundButton btnBuy;

    @NonNull
    public final QMUIRadiusImageView ivBg;

    @NonNull
    public final QMUIRadiusImageView ivLogo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    /**
     * Private; bind is the only caller and passes only views it has checked for null.
     */
    private ItemCustomPackageBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIRoundButton btnBuy,
                                     @NonNull QMUIRadiusImageView ivBg, @NonNull QMUIRadiusImageView ivLogo, @NonNull TextView tvDescription,
                                     @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.ivBg = ivBg;
        this.ivLogo = ivLogo;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects;
        // attaching, if asked for, happens in the next step and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_custom_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomPackageBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it at the first
        // missing one, for example R.id.ivLogo when the logo view is absent; later lookups are
        // then skipped.
        missingId: {
            id = R.id.btnBuy;
            QMUIRoundButton btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.ivBg;
            QMUIRadiusImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            QMUIRadiusImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemCustomPackageBinding((ConstraintLayout) rootView, btnBuy, ivBg, ivLogo, tvDescription,
                    tvName);
        }
        // getResourceName turns the numeric id into its resource name for the message; the
        // exception type is NullPointerException even though no null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
