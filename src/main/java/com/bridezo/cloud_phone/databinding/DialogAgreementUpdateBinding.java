/*
 * Binds the dialog_agreement_update layout: a LinearLayout root with a confirm QMUIRoundButton and
 * a content view of QMUI's span-touch text view class. inflate builds the tree and calls bind.
 * bind fetches both children and throws a NullPointerException naming the first absent id.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class DialogAgreementUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  /**
   * Declared as QMUISpanTouchFixTextView, so the layout must use that class under this id; a plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final QMUISpanTouchFixTextView tvContent;

  private DialogAgreementUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnConfirm, @NonNull QMUISpanTouchFixTextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's LayoutParams against it without
    // adding it yet.
    View root = inflater.inflate(R.layout.dialog_agreement_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementUpdateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which goes into the exception message.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      QMUISpanTouchFixTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after both views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogAgreementUpdateBinding((LinearLayout) rootView, btnConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
