/*
 * Exposes the dialog_choose_multi_gb_package layout as a plain FrameLayout root plus four typed
 * child views. The inflate overloads create the tree, attach it on request, and then call bind.
 * bind checks btnConfirm, ivDismiss, rvPackage and tvBack in that order, and builds the holder
 * only if all four are present.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class DialogChooseMultiGbPackageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivDismiss;

    @NonNull
    public final RecyclerView rvPackage;

    @NonNull
    public final TextView tvBack;

    /**
     * Private; each field is stored exactly as bind found it, with no further checks.
     */
    private DialogChooseMultiGbPackageBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnConfirm, @NonNull ImageView ivDismiss,
            @NonNull RecyclerView rvPackage, @NonNull TextView tvBack) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivDismiss = ivDismiss;
        this.rvPackage = rvPackage;
        this.tvBack = tvBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseMultiGbPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which gives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseMultiGbPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is this layout's root and not parent. Attaching is
        // handled below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_choose_multi_gb_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a throw here can leave root inside parent.
        return bind(root);
    }

    @NonNull
    public static DialogChooseMultiGbPackageBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits with id still set to the view just looked up. For example, a layout
        // lacking rvPackage but not tvBack fails at the third check and reports rvPackage.
        missingId: {
            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivDismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }

            id = R.id.rvPackage;
            RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
            if (rvPackage == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            // Casting requires a FrameLayout root; any other root class throws ClassCastException
            // here.
            return new DialogChooseMultiGbPackageBinding((FrameLayout) rootView, btnConfirm,
                    ivDismiss, rvPackage, tvBack);
        }
        // Only reached after a break. The message carries the resource name of the first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
