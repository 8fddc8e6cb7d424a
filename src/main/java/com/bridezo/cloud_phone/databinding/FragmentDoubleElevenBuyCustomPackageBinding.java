/*
 * Binds the custom-package purchase layout and exposes its search EditText, two ImageViews, a
 * RecyclerView, a plain View named search, an empty-state TextView and the title bar as a nested
 * CommonTitleBinding. Both inflate overloads pass the new tree to bind. bind finds each of the
 * seven IDs under the root and, only if all are present, builds the instance through the private
 * constructor. Otherwise it throws naming the first absent ID. The root must be a LinearLayout.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class FragmentDoubleElevenBuyCustomPackageBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot. Its type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvPackage;

  /**
   * Held as a plain View, so callers get only View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View search;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvSearchEmpty;

  private FragmentDoubleElevenBuyCustomPackageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvPackage, @NonNull View search, @NonNull CommonTitleBinding title,
      @NonNull TextView tvSearchEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.rvPackage = rvPackage;
    this.search = search;
    this.title = title;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoubleElevenBuyCustomPackageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoubleElevenBuyCustomPackageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means the parent only supplies layout params during
    // inflation. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_double_eleven_buy_custom_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoubleElevenBuyCustomPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rvPackage;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.search;
      // Because the local is typed View, this lookup can fail only when the ID is absent, never
      // because of the view's type.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is first found as a plain View, then wrapped as a nested binding whose child
      // views are reached through the title field.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvSearchEmpty;
      TextView tvSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentDoubleElevenBuyCustomPackageBinding((LinearLayout) rootView, etSearch,
          ivClear, ivIcon, rvPackage, search, binding_title, tvSearchEmpty);
    }
    // For example, if etSearch is absent, id stays at R.id.etSearch. The message then ends with a
    // resource name of the form package:id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
