/*
 * Wraps the popup_system_type layout, a LinearLayout root with four TextViews tvV10, tvV11, tvV12
 * and tvV8. inflate creates the tree from the layout, and bind fetches the four views by id in
 * that order, building the holder only when every lookup succeeds. The first failed lookup leaves
 * the labelled block with id still set to that view. bind turns that id into a
 * NullPointerException whose message names the resource.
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

public final class PopupSystemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvV10;

  @NonNull
  public final TextView tvV11;

  @NonNull
  public final TextView tvV12;

  @NonNull
  public final TextView tvV8;

  private PopupSystemTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvV10,
      @NonNull TextView tvV11, @NonNull TextView tvV12, @NonNull TextView tvV8) {
    this.rootView = rootView;
    this.tvV10 = tvV10;
    this.tvV11 = tvV11;
    this.tvV12 = tvV12;
    this.tvV8 = tvV8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSystemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and never attaches, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSystemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_system_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSystemTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvV10;
      TextView tvV10 = ViewBindings.findChildViewById(rootView, id);
      if (tvV10 == null) {
        break missingId;
      }

      id = R.id.tvV11;
      TextView tvV11 = ViewBindings.findChildViewById(rootView, id);
      if (tvV11 == null) {
        break missingId;
      }

      id = R.id.tvV12;
      TextView tvV12 = ViewBindings.findChildViewById(rootView, id);
      if (tvV12 == null) {
        break missingId;
      }

      id = R.id.tvV8;
      TextView tvV8 = ViewBindings.findChildViewById(rootView, id);
      // Example: if tvV11 and tvV8 were both absent, the block is left at tvV11, so the message
      // reports tvV11 and tvV8 is never looked up.
      if (tvV8 == null) {
        break missingId;
      }

      return new PopupSystemTypeBinding((LinearLayout) rootView, tvV10, tvV11, tvV12, tvV8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
