/*
 * Binds the dialog_certification layout, whose root must be a ConstraintLayout, to eight typed
 * view fields. Both inflate overloads create the view tree and then hand it to bind. bind resolves
 * the views in declaration order and either builds the holder or throws, naming the first absent
 * id.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * getRoot returns the ConstraintLayout itself, so callers can use it directly as the dialog's
 * content view without casting.
 */
public final class DialogCertificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etIdCard;

    @NonNull
    public final EditText etName;

    @NonNull
    public final QMUIRoundFrameLayout flIDCard;

    @NonNull
    public final QMUIRoundFrameLayout flName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, and called only from bind with views that bind has already checked for null.
     */
    private DialogCertificationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etIdCard,
            @NonNull EditText etName, @NonNull QMUIRoundFrameLayout flIDCard,
            @NonNull QMUIRoundFrameLayout flName, @NonNull ImageView ivClose, @NonNull TextView tip,
            @NonNull TextView title, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.flIDCard = flIDCard;
        this.flName = flName;
        this.ivClose = ivClose;
        this.tip = tip;
        this.title = title;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent together with false leaves the root detached and without layout params
        // supplied by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCertificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is the layout's own root view. Attachment, when asked
        // for, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_certification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on root whether or not it was attached, so a failed lookup throws with root
        // possibly already inside parent.
        return bind(root);
    }

    @NonNull
    public static DialogCertificationBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the view that was not found. etIdCard is checked first, so a
        // layout missing both etIdCard and etName reports etIdCard.
        missingId: {
            id = R.id.etIdCard;
            EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
            if (etIdCard == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.flIDCard;
            QMUIRoundFrameLayout flIDCard = ViewBindings.findChildViewById(rootView, id);
            if (flIDCard == null) {
                break missingId;
            }

            id = R.id.flName;
            QMUIRoundFrameLayout flName = ViewBindings.findChildViewById(rootView, id);
            if (flName == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root class makes this cast throw
            // ClassCastException.
            return new DialogCertificationBinding((ConstraintLayout) rootView, etIdCard, etName,
                    flIDCard, flName, ivClose, tip, title, tvConfirm);
        }
        // Reached only via break. The id is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
