/*
 * Binds the item_ep_manage_child layout: an image, a QMUIRoundButton and two text views under a
 * QMUIRoundLinearLayout root. The inflate overloads build the view tree and hand it to bind, which
 * looks up each child in turn and fails at the first one it can't find. Fields are final and set
 * once, so a binding stays tied to the one view tree it was made from.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemEpManageChildBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final QMUIRoundButton tvCancelEP;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvExpireTime;

  /**
   * Called only from bind, after all four lookups have returned non-null views.
   */
  private ItemEpManageChildBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull QMUIRoundButton tvCancelEP,
      @NonNull TextView tvDeviceName, @NonNull TextView tvExpireTime) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCancelEP = tvCancelEP;
    this.tvDeviceName = tvDeviceName;
    this.tvExpireTime = tvExpireTime;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpManageChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and doesn't attach, so the root has no layout params until something adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpManageChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the layout params, but the inflater is told not to attach; addView below
    // does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ep_manage_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpManageChildBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order ivLogo, tvCancelEP, tvDeviceName, tvExpireTime. If two views
    // are missing, only the earlier one in this order is reported, because the break skips the
    // rest.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvCancelEP;
      QMUIRoundButton tvCancelEP = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelEP == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      // Casting to QMUIRoundLinearLayout requires the bound view to be that type; getRoot relies
      // on this to return the narrower type.
      return new ItemEpManageChildBinding((QMUIRoundLinearLayout) rootView, ivLogo, tvCancelEP,
          tvDeviceName, tvExpireTime);
    }
    // id still holds whichever lookup broke out, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
