/*
 * Wraps the popup_cloud_phone_quality layout, whose root is a LinearLayout holding the four
 * TextViews tvHigh, tvSmoothly, tvStandard and tvSuperHigh. inflate creates the view tree from the
 * layout and passes its root to bind. bind finds each TextView by id under that root and builds
 * the holder only when all four are present; otherwise it throws a NullPointerException carrying
 * the resource name of the first absent id. Callers reach the views through the public fields and
 * the root through getRoot.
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

public final class PopupCloudPhoneQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvSmoothly;

  @NonNull
  public final TextView tvStandard;

  @NonNull
  public final TextView tvSuperHigh;

  private PopupCloudPhoneQualityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHigh,
      @NonNull TextView tvSmoothly, @NonNull TextView tvStandard, @NonNull TextView tvSuperHigh) {
    this.rootView = rootView;
    this.tvHigh = tvHigh;
    this.tvSmoothly = tvSmoothly;
    this.tvStandard = tvStandard;
    this.tvSuperHigh = tvSuperHigh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCloudPhoneQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is returned
    // unattached; the caller adds it wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloudPhoneQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_cloud_phone_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloudPhoneQualityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvSmoothly;
      TextView tvSmoothly = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothly == null) {
        break missingId;
      }

      id = R.id.tvStandard;
      TextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tvSuperHigh;
      TextView tvSuperHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperHigh == null) {
        break missingId;
      }

      return new PopupCloudPhoneQualityBinding((LinearLayout) rootView, tvHigh, tvSmoothly,
          tvStandard, tvSuperHigh);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
