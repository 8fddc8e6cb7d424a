/*
 * Binds the popup_clip_board layout: a LinearLayout root holding an ImageView, a NestedScrollView,
 * a RecyclerView and two TextViews. Callers use inflate to create and bind in one step, or bind on
 * an existing hierarchy. bind checks the five ids in order and throws a NullPointerException
 * naming the first one that is absent, so a constructed instance always holds all five views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class PopupClipBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final RecyclerView rvClipBoard;

  @NonNull
  public final TextView tvCleanAll;

  @NonNull
  public final TextView tvCount;

  private PopupClipBoardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull NestedScrollView nsl, @NonNull RecyclerView rvClipBoard,
      @NonNull TextView tvCleanAll, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.nsl = nsl;
    this.rvClipBoard = rvClipBoard;
    this.tvCleanAll = tvCleanAll;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClipBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need one are not applied, and the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClipBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards means bind receives the layout's root
    // rather than parent, whether or not attachToParent is true; a given parent still supplies
    // fitting LayoutParams.
    View root = inflater.inflate(R.layout.popup_clip_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClipBoardBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path; for example, if ivAdd and nsl exist but
    // rvClipBoard does not, id still holds R.id.rvClipBoard and the message names it.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.nsl;
      NestedScrollView nsl = ViewBindings.findChildViewById(rootView, id);
      if (nsl == null) {
        break missingId;
      }

      id = R.id.rvClipBoard;
      RecyclerView rvClipBoard = ViewBindings.findChildViewById(rootView, id);
      if (rvClipBoard == null) {
        break missingId;
      }

      id = R.id.tvCleanAll;
      TextView tvCleanAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanAll == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new PopupClipBoardBinding((LinearLayout) rootView, ivAdd, nsl, rvClipBoard, tvCleanAll,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the recorded id into its full resource name, which is appended to the
    // fixed prefix to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
