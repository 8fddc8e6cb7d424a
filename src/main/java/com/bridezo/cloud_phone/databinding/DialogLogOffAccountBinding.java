/*
 * Gives typed access to the dialog_log_off_account layout. Its ConstraintLayout root holds the
 * QMUIRoundButton btnCancel, the Button btnReset, the EditText etVerifyCode and three TextViews.
 * bind checks all six ids in declaration order and throws a NullPointerException naming the first
 * one missing. The inflate overloads only create the tree and optionally attach it before calling
 * bind. Every field is final and set in the private constructor, so one binding stays tied to one
 * inflated tree.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogLogOffAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only route to an instance is bind, after every lookup has returned a non-null
   * view.
   */
  private DialogLogOffAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull Button btnReset, @NonNull EditText etVerifyCode,
      @NonNull TextView tvContent, @NonNull TextView tvGetCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
    this.etVerifyCode = etVerifyCode;
    this.tvContent = tvContent;
    this.tvGetCode = tvGetCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogOffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogOffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; parent is used only to
    // build layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_log_off_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these six ids, provided the view itself is a
   * ConstraintLayout; it creates nothing and changes no view state.
   */
  @NonNull
  public static DialogLogOffAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookup order matters only for the error: if both tvGetCode and tvTitle were missing, the
      // message would name tvGetCode, since it is checked first.
      id = R.id.btnCancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six children were found.
      return new DialogLogOffAccountBinding((ConstraintLayout) rootView, btnCancel, btnReset,
          etVerifyCode, tvContent, tvGetCode, tvTitle);
    }
    // The resource name, in package:id/entry form, replaces the integer id so the exception text
    // identifies which required view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
