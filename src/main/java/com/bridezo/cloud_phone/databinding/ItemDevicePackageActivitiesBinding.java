/*
 * Holds typed references to the views of the item_device_package_activities layout: a nested
 * ConstraintLayout, a QMUI round button, seven text views and a plain view. inflate creates the
 * layout and hands its root to bind, which looks up the ten children by id in a fixed order. Only
 * when all ten are found does bind build the binding, casting the root to ConstraintLayout.
 * Otherwise it throws with the name of the first missing id, so every public field is non-null and
 * fixed for the binding's life.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemDevicePackageActivitiesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found inside the root; the root itself is kept separately in
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clPrice;

    /**
     * Declared as QMUIRoundButton, so the view with this id in the layout must be that type or a
     * subclass of it.
     */
    @NonNull
    public final QMUIRoundButton tvActivityDesc;

    @NonNull
    public final TextView tvActivityName;

    @NonNull
    public final TextView tvAfter;

    @NonNull
    public final TextView tvFront;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvRenewTime;

    @NonNull
    public final TextView unit;

    @NonNull
    public final View viewBg;

    /**
     * Private; bind passes the views in the same order it looked them up.
     */
    private ItemDevicePackageActivitiesBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ConstraintLayout clPrice, @NonNull QMUIRoundButton tvActivityDesc,
                                               @NonNull TextView tvActivityName, @NonNull TextView tvAfter, @NonNull TextView tvFront,
                                               @NonNull TextView tvName, @NonNull TextView tvOriginPrice, @NonNull TextView tvRenewTime,
                                               @NonNull TextView unit, @NonNull View viewBg) {
        this.rootView = rootView;
        this.clPrice = clPrice;
        this.tvActivityDesc = tvActivityDesc;
        this.tvActivityName = tvActivityName;
        this.tvAfter = tvAfter;
        this.tvFront = tvFront;
        this.tvName = tvName;
        this.tvOriginPrice = tvOriginPrice;
        this.tvRenewTime = tvRenewTime;
        this.unit = unit;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevicePackageActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevicePackageActivitiesBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root comes back for bind; parent, if non-null, only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_device_package_activities, parent, false);
        // Requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevicePackageActivitiesBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // The ten lookups run in declaration order and the first failure stops the rest, so id
        // reports the earliest missing view in this order.
        missingId: {
            id = R.id.clPrice;
            ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
            if (clPrice == null) {
                break missingId;
            }

            id = R.id.tvActivityDesc;
            // The result is cast to the declared type; a view with this id of another type throws
            // ClassCastException here instead of breaking out.
            QMUIRoundButton tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityDesc == null) {
                break missingId;
            }

            id = R.id.tvActivityName;
            TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityName == null) {
                break missingId;
            }

            id = R.id.tvAfter;
            TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvAfter == null) {
                break missingId;
            }

            id = R.id.tvFront;
            TextView tvFront = ViewBindings.findChildViewById(rootView, id);
            if (tvFront == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOriginPrice;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tvRenewTime;
            TextView tvRenewTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewTime == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null views.
            return new ItemDevicePackageActivitiesBinding((ConstraintLayout) rootView, clPrice, tvActivityDesc,
                    tvActivityName, tvAfter, tvFront, tvName, tvOriginPrice, tvRenewTime, unit, viewBg);
        }
        // Example: with unit missing, id is R.id.unit, so the message ends with its resource name,
        // of the form package:id/unit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
