/*
 * Binds the item_ep_record layout: six text views under a ConstraintLayout root. inflate builds
 * the tree from the layout resource, and bind fills the fields by searching that tree by ID. bind
 * throws if any view is absent, naming the first one missing, so code holding an instance can use
 * every field without null checks. The root stays private and is reached through getRoot.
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

public final class ItemEpRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEPAccount;

  @NonNull
  public final TextView tvEPStatus;

  @NonNull
  public final TextView tvEPType;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so any instance has passed bind's null checks on all six text views.
   */
  private ItemEpRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDeviceName,
      @NonNull TextView tvEPAccount, @NonNull TextView tvEPStatus, @NonNull TextView tvEPType,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvEPAccount = tvEPAccount;
    this.tvEPStatus = tvEPStatus;
    this.tvEPType = tvEPType;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflated root keeps layout params from parent yet has no parent until
    // addView runs or the caller adds it.
    View root = inflater.inflate(R.layout.item_ep_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its lookup, so when a lookup returns null the break leaves id
    // pointing at that view. Example: with tvDeviceName and tvEPAccount present and tvEPStatus
    // absent, the message names tvEPStatus, and tvEPType, tvEndTime and tvStartTime are never
    // searched.
    missingId: {
      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEPAccount;
      TextView tvEPAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEPAccount == null) {
        break missingId;
      }

      id = R.id.tvEPStatus;
      TextView tvEPStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEPStatus == null) {
        break missingId;
      }

      id = R.id.tvEPType;
      TextView tvEPType = ViewBindings.findChildViewById(rootView, id);
      if (tvEPType == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has succeeded, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new ItemEpRecordBinding((ConstraintLayout) rootView, tvDeviceName, tvEPAccount,
          tvEPStatus, tvEPType, tvEndTime, tvStartTime);
    }
    // The resource name in the message, rather than the raw integer, lets the missing view be
    // matched to its declaration in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
