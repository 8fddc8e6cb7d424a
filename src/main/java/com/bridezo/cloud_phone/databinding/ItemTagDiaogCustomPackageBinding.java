/*
 * Binds the item_tag_diaog_custom_package layout, whose root is a TagView holding the ivMarket and
 * ivPackage images, the llPackage container and tvPackage text. The inflate overloads build the
 * tree and delegate to bind. bind finds the four children and returns the holder. The root is
 * exposed twice: once through getRoot and once as the tagView field.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.widget.flowlayout.TagView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemTagDiaogCustomPackageBinding implements ViewBinding {
  @NonNull
  private final TagView rootView;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final QMUIRadiusImageView ivPackage;

  @NonNull
  public final LinearLayout llPackage;

  /**
   * tagView holds the same object as rootView, because bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvPackage;

  /**
   * The constructor is private; bind supplies the root twice, once as rootView and once as
   * tagView.
   */
  private ItemTagDiaogCustomPackageBinding(@NonNull TagView rootView, @NonNull ImageView ivMarket,
      @NonNull QMUIRadiusImageView ivPackage, @NonNull LinearLayout llPackage,
      @NonNull TagView tagView, @NonNull TextView tvPackage) {
    this.rootView = rootView;
    this.ivMarket = ivMarket;
    this.ivPackage = ivPackage;
    this.llPackage = llPackage;
    this.tagView = tagView;
    this.tvPackage = tvPackage;
  }

  @Override
  @NonNull
  public TagView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagDiaogCustomPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagDiaogCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_diaog_custom_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagDiaogCustomPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search. If llPackage is missing, for instance, the message names
      // llPackage and tvPackage is not searched.
      id = R.id.ivMarket;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.ivPackage;
      QMUIRadiusImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.llPackage;
      LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      // The root is cast here, with no lookup, so id keeps R.id.llPackage until the next
      // assignment. A root that is not a TagView throws ClassCastException at this line.
      TagView tagView = (TagView) rootView;

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      // Both casts act on the same root, so rootView and tagView end up equal.
      return new ItemTagDiaogCustomPackageBinding((TagView) rootView, ivMarket, ivPackage,
          llPackage, tagView, tvPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
