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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Binds the dialog_redeem_device layout to a holder of its ConstraintLayout root and six child
 * views, among them two QMUIRoundButton views and a QMUIRoundLinearLayout from the QMUI library.
 * inflate builds the view tree and passes it to bind, which requires each child ID in field order
 * and throws a NullPointerException naming the first one missing, so no field of a returned holder
 * is null.
 */
public final class DialogRedeemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivClear;

  /**
   * The typed lookup in bind casts to QMUIRoundLinearLayout, so the view under llCode must be of
   * that class or a subclass.
   */
  @NonNull
  public final QMUIRoundLinearLayout llCode;

  @NonNull
  public final TextView title;

  private DialogRedeemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnConfirm,
      @NonNull EditText etCode, @NonNull ImageView ivClear,
      @NonNull QMUIRoundLinearLayout llCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.ivClear = ivClear;
    this.llCode = llCode;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root; if attachToParent is true the
    // root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_redeem_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemDeviceBinding bind(@NonNull View rootView) {

    int id;
    // A null lookup breaks here with id set to the failing view, e.g. R.id.ivClear if both buttons
    // and etCode were found.
    missingId: {
      id = R.id.btnCancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llCode;
      QMUIRoundLinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all six views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogRedeemDeviceBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etCode, ivClear, llCode, title);
    }
    // The message reports the resource name rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
