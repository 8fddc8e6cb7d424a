/*
 * Holds typed references to the six child views of the dialog_new_device layout: three
 * QMUIRoundButtons, an ImageView and two TextViews, under a ConstraintLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each required id in turn and
 * gives up at the first that is absent. Only a complete set reaches the private constructor, so no
 * field of a returned binding is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogNewDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public fields are final and set once in the constructor. They keep pointing
   * at views of the tree the binding was made from, even after that tree is discarded.
   */
  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final QMUIRoundButton btnCustom;

  @NonNull
  public final QMUIRoundButton btnPad;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogNewDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnConfirm, @NonNull QMUIRoundButton btnCustom,
      @NonNull QMUIRoundButton btnPad, @NonNull ImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCustom = btnCustom;
    this.btnPad = btnPad;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. The root therefore has no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps the returned view the
    // layout root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_new_device, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block is the only path to the throw below, and id then holds
    // the first id that was not found.
    missingId: {
      // Lookup order decides which id is reported. If btnPad and ivClose are both absent, the
      // message names btnPad, since it is checked first.
      id = R.id.btnConfirm;
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      QMUIRoundButton btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnPad;
      QMUIRoundButton btnPad = ViewBindings.findChildViewById(rootView, id);
      if (btnPad == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException after all
      // six lookups have passed.
      return new DialogNewDeviceBinding((ConstraintLayout) rootView, btnConfirm, btnCustom, btnPad,
          ivClose, tvContent, tvTitle);
    }
    // The exception carries the resource name of the failed id, not its number, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
