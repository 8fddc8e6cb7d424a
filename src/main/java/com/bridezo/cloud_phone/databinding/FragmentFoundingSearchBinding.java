/*
 * Holds the views of the fragment_founding_search layout, whose root is a ConstraintLayout. The
 * layout contains a search EditText with clear and icon images, a cancel TextView, two children
 * typed only as View, and a RecyclerView alongside a SmartRefreshLayout. inflate builds the tree
 * and hands it to bind, which finds all eight children by id in a fixed order. bind returns a
 * binding only when every child is present; otherwise it throws with the name of the first id it
 * did not find. Unlike the other bindings here, it has no nested binding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * getRoot narrows its return type to ConstraintLayout, matching the cast applied to the root in
 * bind.
 */
public final class FragmentFoundingSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * search and top are held as plain View, so only View methods are available on them without a
   * further cast.
   */
  @NonNull
  public final View search;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvCancel;

  private FragmentFoundingSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvResult, @NonNull View search, @NonNull SmartRefreshLayout srl,
      @NonNull View top, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.rvResult = rvResult;
    this.search = search;
    this.srl = srl;
    this.top = top;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent keeps the view detached and skips container-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; attaching by hand
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_founding_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundingSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from etSearch to tvCancel. If both rvResult and srl were missing, id would still
    // hold R.id.rvResult at the break, and that name would be reported.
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

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.srl;
      // findChildViewById takes its result type from this variable, so a view of another class
      // under this id would fail with a cast error, not the missing-view message.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is expected to be a
      // ConstraintLayout.
      return new FragmentFoundingSearchBinding((ConstraintLayout) rootView, etSearch, ivClear,
          ivIcon, rvResult, search, srl, top, tvCancel);
    }
    // Runs only after a break, so id identifies an absent view, and getResourceName gives the
    // readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
