/*
 * Binds the dialog_active_replace_device layout, whose root is a ConstraintLayout, to eight typed
 * fields: two buttons, a RadioGroup, two RadioButtons and three TextViews. Callers get an instance
 * either through inflate, which builds the tree and defers to bind, or through bind on a tree
 * built elsewhere. bind looks the views up one at a time, in field order. It either returns a
 * binding with all eight set or throws, naming the first id it could not find.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogActiveReplaceDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A QMUIRoundButton, while btnConfirm is a plain Button; bind checks each against its own
   * declared class, so swapping the two widget types in the layout throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  /**
   * Found by its own id like any other view; bind does not check that rbLeft and rbRight are its
   * children.
   */
  @NonNull
  public final RadioGroup rgWay;

  @NonNull
  public final TextView rule;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogActiveReplaceDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull Button btnConfirm, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbRight, @NonNull RadioGroup rgWay, @NonNull TextView rule,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgWay = rgWay;
    this.rule = rule;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens by hand below, so bind always
    // receives the dialog root and never the parent.
    View root = inflater.inflate(R.layout.dialog_active_replace_device, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveReplaceDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which goes into the exception message.
    int id;
    // If, for example, rbRight and tvTitle are both missing, the exception names rbRight, because
    // it is checked first.
    missingId: {
      id = R.id.btnCancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rbLeft;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rbRight;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rgWay;
      RadioGroup rgWay = ViewBindings.findChildViewById(rootView, id);
      if (rgWay == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other top view throws
      // ClassCastException after all eight lookups have passed.
      return new DialogActiveReplaceDeviceBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, rbLeft, rbRight, rgWay, rule, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
