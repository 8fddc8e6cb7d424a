/*
 * Holds a direct reference to the one button in the item_activation_package layout, whose root is
 * a FrameLayout. Both inflate overloads end in bind, which finds btnPackage or throws naming its
 * ID.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemActivationPackageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final QMUIRoundButton btnPackage;

    private ItemActivationPackageBinding(@NonNull FrameLayout rootView,
            @NonNull QMUIRoundButton btnPackage) {
        this.rootView = rootView;
        this.btnPackage = btnPackage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivationPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivationPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false so it returns the new view, not the parent; a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_activation_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivationPackageBinding bind(@NonNull View rootView) {
        // With one required child no labelled block is needed: the ID is fixed before the lookup
        // and reused directly for the message if the button is absent.
        int id = R.id.btnPackage;
        QMUIRoundButton btnPackage = ViewBindings.findChildViewById(rootView, id);
        if (btnPackage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The FrameLayout cast happens only after btnPackage was found, so a wrong root type is
        // reported by ClassCastException here.
        return new ItemActivationPackageBinding((FrameLayout) rootView, btnPackage);
    }
}
