package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

/**
 * View binding for fragment_activation_choose_package. Its root must be a LinearLayout holding
 * rvPackage and an included title layout.
 */
public final class FragmentActivationChoosePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final CommonTitleBinding title;

  private FragmentActivationChoosePackageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPackage, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.rvPackage = rvPackage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationChoosePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflated root itself is returned while layout
    // params still come from parent. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_activation_choose_package, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationChoosePackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvPackage;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is the root of an included layout, so it gets its own CommonTitleBinding,
      // which checks that layout's views in turn.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentActivationChoosePackageBinding((LinearLayout) rootView, rvPackage,
          binding_title);
    }
    // id still holds the id that was being looked up when the break happened. It is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
