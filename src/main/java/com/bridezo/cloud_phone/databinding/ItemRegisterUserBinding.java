/*
 * Gives typed access to the phone, recharge and register-time text views of the item_register_user
 * layout, whose root is a LinearLayout. inflate creates the tree and then calls bind. bind
 * resolves the three views in order and fails on the first one that is missing.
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

public final class ItemRegisterUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRegisterTime;

  /**
   * The constructor is only reached from bind, after all three lookups have succeeded.
   */
  private ItemRegisterUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhone,
      @NonNull TextView tvRecharge, @NonNull TextView tvRegisterTime) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.tvRecharge = tvRecharge;
    this.tvRegisterTime = tvRegisterTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately below and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in field order. If tvRecharge is absent, id holds R.id.tvRecharge, the
      // block exits, and tvRegisterTime is never searched.
      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRegisterTime;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here.
      return new ItemRegisterUserBinding((LinearLayout) rootView, tvPhone, tvRecharge,
          tvRegisterTime);
    }
    // getResourceName maps the failing id to its name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
