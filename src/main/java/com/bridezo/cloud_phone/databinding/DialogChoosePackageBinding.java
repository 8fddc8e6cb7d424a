/*
 * Binds the dialog_choose_package layout, with a FrameLayout root, to five typed child views.
 * Either inflate overload builds the tree, attaches it to parent when asked, and passes the root
 * to bind. bind looks up btnConfirm, ivDismiss, rvPackage, title and tvBack in that order and
 * throws on the first one it does not find. Only a layout containing all five yields an instance.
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

public final class DialogChoosePackageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivDismiss;

    @NonNull
    public final RecyclerView rvPackage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvBack;

    /**
     * Private, and used only by bind after all five lookups have succeeded.
     */
    private DialogChoosePackageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
            @NonNull ImageView ivDismiss, @NonNull RecyclerView rvPackage, @NonNull TextView title,
            @NonNull TextView tvBack) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivDismiss = ivDismiss;
        this.rvPackage = rvPackage;
        this.title = title;
        this.tvBack = tvBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoosePackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root starts detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false means inflate returns the root it created; a non-null parent is consulted only for
        // layout params.
        View root = inflater.inflate(R.layout.dialog_choose_package, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because attaching comes first, a failing bind leaves the root already in parent.
        return bind(root);
    }

    @NonNull
    public static DialogChoosePackageBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that a break carries the failing id out of the
        // block. If title is the only view missing, the first three checks pass and the fourth
        // reports title.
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new DialogChoosePackageBinding((FrameLayout) rootView, btnConfirm, ivDismiss,
                    rvPackage, title, tvBack);
        }
        // Reached only by break. getResourceName converts the id so the message names the missing
        // view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
