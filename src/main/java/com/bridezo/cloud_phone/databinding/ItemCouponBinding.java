/*
 * Holds typed references to the views of the item_coupon layout. Callers get an instance through
 * inflate, which inflates the layout and hands its root to bind, or by calling bind on a view that
 * is already inflated. bind looks up twelve child views by id in a fixed order. It then passes
 * them, with the root cast to ConstraintLayout, to the private constructor, so every public field
 * is non-null once an instance exists. If any id is absent, bind throws rather than return a
 * partial binding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

/**
 * Represents the properties of an individual coupon.
 */
public final class ItemCouponBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvExpiration;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvOverlayStatus;

    /**
     * Coupon Restriction Description.
     */
    @NonNull
    public final TextView tvRestrict;

    /**
     * Coupon Type.
     */
    @NonNull
    public final TextView tvType;

    /**
     * Coupon Value.
     */
    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewChecked;

    /**
     * Private so that instances come only from bind, whose null checks guarantee every argument is
     * present; the fields are final and are never reassigned.
     */
    private ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
                              @NonNull Guideline guideline2, @NonNull ImageView ivStatus, @NonNull Space space,
                              @NonNull TextView tvExpiration, @NonNull TextView tvOrderType,
                              @NonNull TextView tvOverlayStatus, @NonNull TextView tvRestrict, @NonNull TextView tvType,
                              @NonNull TextView tvValue, @NonNull View viewBg, @NonNull View viewChecked) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.ivStatus = ivStatus;
        this.space = space;
        this.tvExpiration = tvExpiration;
        this.tvOrderType = tvOrderType;
        this.tvOverlayStatus = tvOverlayStatus;
        this.tvRestrict = tvRestrict;
        this.tvType = tvType;
        this.tvValue = tvValue;
        this.viewBg = viewBg;
        this.viewChecked = viewChecked;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere; use the three-argument form when a parent's layout params are needed.
     */
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Always inflates with attachToRoot false so that inflate returns the layout root itself,
        // which bind needs; parent, when given, only supplies layout params, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be the root of item_coupon and a ConstraintLayout, or the cast
     * at the constructor call fails with ClassCastException.
     */
    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each step records the id before looking it up, so on a break id names the view that was
        // missing; the order of the checks decides which id is reported when several are absent.
        missingId: {
            id = R.id.guideline;
            // findChildViewById searches the root's children and their descendants and returns
            // null when nothing matches, which is what triggers the break.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvExpiration;
            TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiration == null) {
                break missingId;
            }

            id = R.id.tvOrderType;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tvOverlayStatus;
            TextView tvOverlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOverlayStatus == null) {
                break missingId;
            }

            id = R.id.tvRestrict;
            TextView tvRestrict = ViewBindings.findChildViewById(rootView, id);
            if (tvRestrict == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.viewChecked;
            View viewChecked = ViewBindings.findChildViewById(rootView, id);
            if (viewChecked == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast of the root happens here,
            // after the lookups.
            return new ItemCouponBinding((ConstraintLayout) rootView, guideline, guideline2, ivStatus, space,
                    tvExpiration, tvOrderType, tvOverlayStatus, tvRestrict, tvType, tvValue, viewBg, viewChecked);
        }
        // Example: if tvValue is absent, id holds R.id.tvValue and getResourceName gives a name of
        // the form package:id/tvValue, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
