/*
 * Binds the fragment_founding_detail layout, whose root is a LinearLayout. inflate builds the view
 * tree and bind resolves the title, tvContent and tvFoundingTitle children in that order, wrapping
 * title in a CommonTitleBinding. The lookups stop at the first absent id, which is reported by its
 * resource name in a NullPointerException.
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

public final class FragmentFoundingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFoundingTitle;

  private FragmentFoundingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding title, @NonNull TextView tvContent,
      @NonNull TextView tvFoundingTitle) {
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
    this.tvFoundingTitle = tvFoundingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is always the layout's own LinearLayout;
    // it is added to parent afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_founding_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundingDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // title is checked first, so a layout lacking both title and tvContent reports the title id.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title's inner views are resolved by CommonTitleBinding.bind and only its result is
      // kept here.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFoundingTitle;
      TextView tvFoundingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundingTitle == null) {
        break missingId;
      }

      // The LinearLayout cast ties this binding to a layout whose root is that class.
      return new FragmentFoundingDetailBinding((LinearLayout) rootView, binding_title, tvContent,
          tvFoundingTitle);
    }
    // Reached only through a break, so id still holds the number of the missing view, converted
    // here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
