/*
 * Binds the item_flash_session layout, a LinearLayout root holding two text views. inflate creates
 * the tree and passes it to bind, which finds both text views by ID and builds the binding, or
 * throws naming the first one it can't find.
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

public final class ItemFlashSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSessionName;

  @NonNull
  public final TextView tvSessionStatus;

  private ItemFlashSessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSessionName, @NonNull TextView tvSessionStatus) {
    this.rootView = rootView;
    this.tvSessionName = tvSessionName;
    this.tvSessionStatus = tvSessionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the manual addView below attaches the root
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_flash_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashSessionBinding bind(@NonNull View rootView) {
    int id;
    // tvSessionName is checked before tvSessionStatus; when both are missing the break happens at
    // the first, so the message names tvSessionName.
    missingId: {
      id = R.id.tvSessionName;
      TextView tvSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionName == null) {
        break missingId;
      }

      id = R.id.tvSessionStatus;
      TextView tvSessionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionStatus == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; rootView must be a LinearLayout for this cast to
      // pass.
      return new ItemFlashSessionBinding((LinearLayout) rootView, tvSessionName, tvSessionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
