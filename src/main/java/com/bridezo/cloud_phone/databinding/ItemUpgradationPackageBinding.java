/*
 * Wraps the inflated item_upgradation_package layout and exposes its image and text views as final
 * fields, so callers avoid repeated lookups. Callers either pass a LayoutInflater to inflate,
 * which inflates the layout and hands the root to bind, or call bind directly on a view tree they
 * already have. bind resolves each child by id and stops at the first missing one with an
 * exception; otherwise it builds the binding with every field non-null. The root ConstraintLayout
 * is also exposed as clPackage, so both fields refer to the same view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class ItemUpgradationPackageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object here and in
   * clPackage.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so anything set on clPackage
   * applies to the whole item.
   */
  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final ImageView ivPackage;

  @NonNull
  public final ImageView ivWideArrow;

  @NonNull
  public final ImageView ivWideArrow2;

  @NonNull
  public final TextView memory;

  @NonNull
  public final TextView ram;

  @NonNull
  public final TextView tvNowMemory;

  @NonNull
  public final TextView tvNowRAM;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvUpgradeMemory;

  @NonNull
  public final TextView tvUpgradeRAM;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ItemUpgradationPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPackage, @NonNull ImageView ivPackage,
      @NonNull ImageView ivWideArrow, @NonNull ImageView ivWideArrow2, @NonNull TextView memory,
      @NonNull TextView ram, @NonNull TextView tvNowMemory, @NonNull TextView tvNowRAM,
      @NonNull TextView tvPackageName, @NonNull TextView tvUpgradeMemory,
      @NonNull TextView tvUpgradeRAM) {
    this.rootView = rootView;
    this.clPackage = clPackage;
    this.ivPackage = ivPackage;
    this.ivWideArrow = ivWideArrow;
    this.ivWideArrow2 = ivWideArrow2;
    this.memory = memory;
    this.ram = ram;
    this.tvNowMemory = tvNowMemory;
    this.tvNowRAM = tvNowRAM;
    this.tvPackageName = tvPackageName;
    this.tvUpgradeMemory = tvUpgradeMemory;
    this.tvUpgradeRAM = tvUpgradeRAM;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradationPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes produce no LayoutParams; the
    // caller must supply them or add the view to a container that assigns defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradationPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so the root's layout_*
    // attributes still become parent's LayoutParams; attaching is done by hand below so that bind
    // always receives the item root rather than parent.
    View root = inflater.inflate(R.layout.item_upgradation_package, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradationPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Precondition: rootView must be a ConstraintLayout, or this cast throws ClassCastException
      // before any id is checked.
      ConstraintLayout clPackage = (ConstraintLayout) rootView;

      // Lookups run in the listed order and the first null ends them: if ivPackage exists but
      // ivWideArrow does not, id still holds R.id.ivWideArrow when the break runs, so the error
      // names that view and the later ids are never checked.
      id = R.id.ivPackage;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries this id.
      ImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.ivWideArrow;
      ImageView ivWideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWideArrow == null) {
        break missingId;
      }

      id = R.id.ivWideArrow2;
      ImageView ivWideArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWideArrow2 == null) {
        break missingId;
      }

      id = R.id.memory;
      TextView memory = ViewBindings.findChildViewById(rootView, id);
      if (memory == null) {
        break missingId;
      }

      id = R.id.ram;
      TextView ram = ViewBindings.findChildViewById(rootView, id);
      if (ram == null) {
        break missingId;
      }

      id = R.id.tvNowMemory;
      TextView tvNowMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvNowMemory == null) {
        break missingId;
      }

      id = R.id.tvNowRAM;
      TextView tvNowRAM = ViewBindings.findChildViewById(rootView, id);
      if (tvNowRAM == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvUpgradeMemory;
      TextView tvUpgradeMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeMemory == null) {
        break missingId;
      }

      id = R.id.tvUpgradeRAM;
      TextView tvUpgradeRAM = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeRAM == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every constructor argument is non-null.
      return new ItemUpgradationPackageBinding((ConstraintLayout) rootView, clPackage, ivPackage,
          ivWideArrow, ivWideArrow2, memory, ram, tvNowMemory, tvNowRAM, tvPackageName,
          tvUpgradeMemory, tvUpgradeRAM);
    }
    // Reached only through a break; getResourceName turns the stored integer id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
