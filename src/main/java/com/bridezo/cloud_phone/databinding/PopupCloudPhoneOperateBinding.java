/*
 * Builds a typed holder for the popup_cloud_phone_operate layout. The inflate methods turn the
 * layout into a view tree and hand its root to bind. bind looks up the QMUIRoundButton btnCopy,
 * the LinearLayout llBottom, the RecyclerView rvData and the TextView tvDeviceNum by id, and
 * stores them with the ConstraintLayout root. Every path to an instance runs through bind, so all
 * five references are set and non-null once an object exists; a missing view ends in a
 * NullPointerException naming its id instead.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PopupCloudPhoneOperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCopy;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvDeviceNum;

  private PopupCloudPhoneOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCopy, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvData, @NonNull TextView tvDeviceNum) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.llBottom = llBottom;
    this.rvData = rvData;
    this.tvDeviceNum = tvDeviceNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloudPhoneOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloudPhoneOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; attaching is then done by hand, so bind gets the same root either
    // way. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_cloud_phone_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloudPhoneOperateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing the exception names the
      // first one checked, here btnCopy.
      id = R.id.btnCopy;
      QMUIRoundButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvDeviceNum;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails with a ClassCastException.
      return new PopupCloudPhoneOperateBinding((ConstraintLayout) rootView, btnCopy, llBottom,
          rvData, tvDeviceNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
