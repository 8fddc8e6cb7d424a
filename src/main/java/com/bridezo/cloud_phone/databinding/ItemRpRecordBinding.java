/*
 * Wraps the item_rp_record layout, whose root is a QMUIRoundLinearLayout holding three text views:
 * tvTime, tvType and tvValue. Inflating and binding are split: inflate builds the tree, and bind
 * locates the views and builds the holder. bind stops at the first missing view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemRpRecordBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValue;

  /**
   * The constructor is reachable only from bind, so all three text views are non-null in any
   * instance.
   */
  private ItemRpRecordBinding(@NonNull QMUIRoundLinearLayout rootView, @NonNull TextView tvTime,
      @NonNull TextView tvType, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRpRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root stays detached and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, not by the inflater. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_rp_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRpRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The views are searched in order tvTime, tvType, tvValue. If tvType is absent, id is
      // R.id.tvType at the break, and tvValue is never looked up.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // ClassCastException results if the root is not a QMUIRoundLinearLayout.
      return new ItemRpRecordBinding((QMUIRoundLinearLayout) rootView, tvTime, tvType, tvValue);
    }
    // This converts the stored id into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
