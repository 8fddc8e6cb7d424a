/*
 * Holds direct references to the views of the fragment_update_phone layout: a phone field, a
 * verification code field, a nested title bar, a confirm text and a get-code button. Both inflate
 * overloads build the view tree and pass it to bind. bind also accepts a tree inflated elsewhere,
 * looks up each required child in a fixed order, and either returns a holder or throws naming the
 * first ID it could not find.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentUpdatePhoneBinding implements ViewBinding {
    /**
     * Returned through getRoot; bind casts the root to LinearLayout before storing it, so a layout
     * with another root type fails with ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etVerifyCode;

    /**
     * A nested binding rather than a view: bind finds the title child and hands it to
     * CommonTitleBinding.bind.
     */
    @NonNull
    public final CommonTitleBinding title;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final QMUIRoundButton tvGetCode;

    private FragmentUpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
            @NonNull EditText etVerifyCode, @NonNull CommonTitleBinding title,
            @NonNull TextView tvConfirm, @NonNull QMUIRoundButton tvGetCode) {
        this.rootView = rootView;
        this.etPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.title = title;
        this.tvConfirm = tvConfirm;
        this.tvGetCode = tvGetCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false here, because passing true would make it return the
        // parent instead of the new view that bind needs; attaching is done on the next line
        // instead. A true attachToParent needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_update_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdatePhoneBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id holding the first
        // missing view, checked in the order etPhone, etVerifyCode, title, tvConfirm, tvGetCode.
        missingId: {
            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etVerifyCode;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            CommonTitleBinding titleBinding = CommonTitleBinding.bind(title);

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            QMUIRoundButton tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            return new FragmentUpdatePhoneBinding((LinearLayout) rootView, etPhone, etVerifyCode,
                    titleBinding, tvConfirm, tvGetCode);
        }
        // getResourceName turns the integer ID into its package:type/entry name, so the message
        // names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
