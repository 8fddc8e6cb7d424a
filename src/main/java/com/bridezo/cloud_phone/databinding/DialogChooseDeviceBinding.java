/*
 * Gives typed access to the four child views of the dialog_choose_device layout and to its
 * QMUIRoundFrameLayout root. inflate builds the view tree, optionally adds it to a parent, and
 * then defers to bind. bind resolves each id in turn and throws, naming the first one it cannot
 * find.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class DialogChooseDeviceBinding implements ViewBinding {
    @NonNull
    private final QMUIRoundFrameLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivDismiss;

    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final TextView title;

    /**
     * Only bind constructs this holder, after confirming that all four views exist.
     */
    private DialogChooseDeviceBinding(@NonNull QMUIRoundFrameLayout rootView,
            @NonNull TextView btnConfirm, @NonNull ImageView ivDismiss,
            @NonNull RecyclerView rvDevice, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivDismiss = ivDismiss;
        this.rvDevice = rvDevice;
        this.title = title;
    }

    @Override
    @NonNull
    public QMUIRoundFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent; parent only
        // shapes the root's layout params here.
        View root = inflater.inflate(R.layout.dialog_choose_device, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a failed lookup leaves root already inside parent.
        return bind(root);
    }

    @NonNull
    public static DialogChooseDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btnConfirm, ivDismiss, rvDevice, title. id is overwritten
        // before each one, so after a break it identifies the one that failed.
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

            id = R.id.rvDevice;
            RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a QMUIRoundFrameLayout or this cast throws ClassCastException.
            return new DialogChooseDeviceBinding((QMUIRoundFrameLayout) rootView, btnConfirm,
                    ivDismiss, rvDevice, title);
        }
        // Turns the failing id into its resource name so the thrown message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
