/*
 * Holds references to the three required views of item_group_instance under its ConstraintLayout
 * root. Both inflate overloads build the tree from that layout and pass the root to bind. bind
 * resolves btnMove, tvCount and tvGroupName in that order and constructs the binding only when all
 * three exist; otherwise it throws NullPointerException naming the first missing id.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemGroupInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnMove;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGroupName;

  private ItemGroupInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnMove, @NonNull TextView tvCount, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.btnMove = btnMove;
    this.tvCount = tvCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout parameters for that
    // parent's type; attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInstanceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Checks run btnMove, tvCount, tvGroupName. If both text views are absent, the message names
    // tvCount, because the block stops at the first null.
    missingId: {
      id = R.id.btnMove;
      QMUIRoundButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ItemGroupInstanceBinding((ConstraintLayout) rootView, btnMove, tvCount,
          tvGroupName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
