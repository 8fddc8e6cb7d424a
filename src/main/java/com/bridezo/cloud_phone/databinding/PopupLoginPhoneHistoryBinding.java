/*
 * Holds the single RecyclerView rvPhone of the popup_login_phone_history layout together with the
 * layout's ConstraintLayout root. inflate builds the view tree and bind looks up rvPhone by id. If
 * the lookup fails, bind throws a NullPointerException with the id's resource name, so a returned
 * binding always carries a non-null rvPhone.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class PopupLoginPhoneHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: set once in the constructor from bind's checked lookup and never reassigned.
   */
  @NonNull
  public final RecyclerView rvPhone;

  private PopupLoginPhoneHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPhone) {
    this.rootView = rootView;
    this.rvPhone = rvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginPhoneHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginPhoneHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_login_phone_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginPhoneHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvPhone;
      RecyclerView rvPhone = ViewBindings.findChildViewById(rootView, id);
      if (rvPhone == null) {
        break missingId;
      }

      // With only one required view, reaching this line means rvPhone was found; the cast then
      // needs a ConstraintLayout root.
      return new PopupLoginPhoneHistoryBinding((ConstraintLayout) rootView, rvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
