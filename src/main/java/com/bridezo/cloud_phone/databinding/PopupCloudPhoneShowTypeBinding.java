/*
 * Binds the popup_cloud_phone_show_type layout to a holder with its LinearLayout root and three
 * TextViews: tvFour, tvNine and tvSingle. The inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the root to bind. bind resolves each id under the root in that order
 * and throws a NullPointerException naming the first one not found; otherwise it returns an
 * instance whose fields are all non-null.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class PopupCloudPhoneShowTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvSingle;

  private PopupCloudPhoneShowTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFour,
      @NonNull TextView tvNine, @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloudPhoneShowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloudPhoneShowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_cloud_phone_show_type, parent, false);
    // The root is added with parent.addView only after inflation, so it is attached with the
    // layout params the inflater derived from parent; bind then runs on the same root whether or
    // not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloudPhoneShowTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvNine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new PopupCloudPhoneShowTypeBinding((LinearLayout) rootView, tvFour, tvNine, tvSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
