/*
 * Holds direct references to the views of the frgament_transfer_list layout, which come mostly in
 * history and uploading pairs: container, icon, check icon, line, list, label and Group for each,
 * plus a nested title bar, a historyDot button, tvChoose and tvDel texts and the gBottom Group.
 * Both inflate overloads inflate the layout and pass the tree to bind, which can also take a tree
 * inflated elsewhere. bind resolves all nineteen children in one fixed order and either builds the
 * holder from them or throws naming the first ID it did not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FrgamentTransferListBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout before storing it, so the layout's root
     * must be that type; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHistory;

    @NonNull
    public final ConstraintLayout clUploading;

    /**
     * gBottom, groupHistory and groupUploading are ConstraintLayout Groups, helpers that apply
     * their visibility to every view they reference, so changing one shows or hides several views
     * at once.
     */
    @NonNull
    public final Group gBottom;

    @NonNull
    public final Group groupHistory;

    @NonNull
    public final Group groupUploading;

    @NonNull
    public final QMUIRoundButton historyDot;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivHistoryCheck;

    @NonNull
    public final ImageView ivUploading;

    @NonNull
    public final ImageView ivUploadingCheck;

    /**
     * lineHistory and lineUploading are typed as plain View, so bind accepts any widget class
     * under these IDs and only their presence is checked.
     */
    @NonNull
    public final View lineHistory;

    @NonNull
    public final View lineUploading;

    /**
     * Nothing in this class configures rvHistory or rvUploading; whatever adapter or layout setup
     * they carry comes from the layout or the caller.
     */
    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final RecyclerView rvUploading;

    /**
     * A nested binding rather than a view: bind finds the title child and hands it to
     * CommonTitleBinding.bind.
     */
    @NonNull
    public final CommonTitleBinding title;

    @NonNull
    public final TextView tvChoose;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvUploading;

    /**
     * Private, so instances come only from bind, where every argument has already passed its null
     * check.
     */
    private FrgamentTransferListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clUploading,
            @NonNull Group gBottom, @NonNull Group groupHistory, @NonNull Group groupUploading,
            @NonNull QMUIRoundButton historyDot, @NonNull ImageView ivHistory,
            @NonNull ImageView ivHistoryCheck, @NonNull ImageView ivUploading,
            @NonNull ImageView ivUploadingCheck, @NonNull View lineHistory,
            @NonNull View lineUploading, @NonNull RecyclerView rvHistory,
            @NonNull RecyclerView rvUploading, @NonNull CommonTitleBinding title,
            @NonNull TextView tvChoose, @NonNull TextView tvDel, @NonNull TextView tvHistory,
            @NonNull TextView tvUploading) {
        this.rootView = rootView;
        this.clHistory = clHistory;
        this.clUploading = clUploading;
        this.gBottom = gBottom;
        this.groupHistory = groupHistory;
        this.groupUploading = groupUploading;
        this.historyDot = historyDot;
        this.ivHistory = ivHistory;
        this.ivHistoryCheck = ivHistoryCheck;
        this.ivUploading = ivUploading;
        this.ivUploadingCheck = ivUploadingCheck;
        this.lineHistory = lineHistory;
        this.lineUploading = lineUploading;
        this.rvHistory = rvHistory;
        this.rvUploading = rvUploading;
        this.title = title;
        this.tvChoose = tvChoose;
        this.tvDel = tvDel;
        this.tvHistory = tvHistory;
        this.tvUploading = tvUploading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgamentTransferListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgamentTransferListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false because true would make it return the parent instead
        // of the new view that bind needs; attaching is done on the next line, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frgament_transfer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgamentTransferListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before looking it up, so a break out of this labelled
        // block leaves id naming the first missing view in the order below; if both clHistory and
        // tvDel were absent, clHistory is the one reported.
        missingId: {
            id = R.id.clHistory;
            // The result of findChildViewById is cast to the variable's type, so a view that has
            // this ID but a different class fails with ClassCastException here instead of being
            // reported as missing.
            ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
            if (clHistory == null) {
                break missingId;
            }

            id = R.id.clUploading;
            ConstraintLayout clUploading = ViewBindings.findChildViewById(rootView, id);
            if (clUploading == null) {
                break missingId;
            }

            id = R.id.gBottom;
            Group gBottom = ViewBindings.findChildViewById(rootView, id);
            if (gBottom == null) {
                break missingId;
            }

            id = R.id.groupHistory;
            Group groupHistory = ViewBindings.findChildViewById(rootView, id);
            if (groupHistory == null) {
                break missingId;
            }

            id = R.id.groupUploading;
            Group groupUploading = ViewBindings.findChildViewById(rootView, id);
            if (groupUploading == null) {
                break missingId;
            }

            id = R.id.historyDot;
            QMUIRoundButton historyDot = ViewBindings.findChildViewById(rootView, id);
            if (historyDot == null) {
                break missingId;
            }

            id = R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }

            id = R.id.ivHistoryCheck;
            ImageView ivHistoryCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryCheck == null) {
                break missingId;
            }

            id = R.id.ivUploading;
            ImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
            if (ivUploading == null) {
                break missingId;
            }

            id = R.id.ivUploadingCheck;
            ImageView ivUploadingCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivUploadingCheck == null) {
                break missingId;
            }

            id = R.id.lineHistory;
            View lineHistory = ViewBindings.findChildViewById(rootView, id);
            if (lineHistory == null) {
                break missingId;
            }

            id = R.id.lineUploading;
            View lineUploading = ViewBindings.findChildViewById(rootView, id);
            if (lineUploading == null) {
                break missingId;
            }

            id = R.id.rvHistory;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.rvUploading;
            RecyclerView rvUploading = ViewBindings.findChildViewById(rootView, id);
            if (rvUploading == null) {
                break missingId;
            }

            id = R.id.title;
            // The title view is handed to CommonTitleBinding.bind only after the fourteen earlier
            // lookups have succeeded, and tvChoose onward are checked after that call.
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            CommonTitleBinding titleBinding = CommonTitleBinding.bind(title);

            id = R.id.tvChoose;
            TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
            if (tvChoose == null) {
                break missingId;
            }

            id = R.id.tvDel;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tvUploading;
            TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
            if (tvUploading == null) {
                break missingId;
            }

            // All nineteen children are known non-null here; the root cast comes last, so a root
            // of the wrong type shows up only after every child was found.
            return new FrgamentTransferListBinding((ConstraintLayout) rootView, clHistory,
                    clUploading, gBottom, groupHistory, groupUploading, historyDot, ivHistory,
                    ivHistoryCheck, ivUploading, ivUploadingCheck, lineHistory, lineUploading,
                    rvHistory, rvUploading, titleBinding, tvChoose, tvDel, tvHistory, tvUploading);
        }
        // Reached only by a break; getResourceName turns the integer ID into its
        // package:type/entry name, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
