/*
 * Binds layout_clip_board_item, whose root is a LeftSlideHorizontalScrollView containing an
 * editable text field, copy and delete containers, a copy icon and a clear control. inflate builds
 * the layout and passes the root to bind; bind looks up five children by id in order and throws a
 * NullPointerException naming the first one missing. lshsv is not a separate child: bind fills it
 * with the root itself, so lshsv and getRoot() return the same object.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.example.leftslideview.LeftSlideHorizontalScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutClipBoardItemBinding implements ViewBinding {
  @NonNull
  private final LeftSlideHorizontalScrollView rootView;

  @NonNull
  public final EditText etContent;

  /**
   * flClear must be a QMUIRoundLinearLayout, while flCopy and flDel are plain FrameLayouts; a
   * different type at any of these ids fails in bind with ClassCastException.
   */
  @NonNull
  public final QMUIRoundLinearLayout flClear;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flDel;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final LeftSlideHorizontalScrollView lshsv;

  private LayoutClipBoardItemBinding(@NonNull LeftSlideHorizontalScrollView rootView,
      @NonNull EditText etContent, @NonNull QMUIRoundLinearLayout flClear,
      @NonNull FrameLayout flCopy, @NonNull FrameLayout flDel, @NonNull ImageView ivCopy,
      @NonNull LeftSlideHorizontalScrollView lshsv) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flClear = flClear;
    this.flCopy = flCopy;
    this.flDel = flDel;
    this.ivCopy = ivCopy;
    this.lshsv = lshsv;
  }

  @Override
  @NonNull
  public LeftSlideHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClipBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClipBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the scroll view root; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_clip_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClipBoardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Five lookups run in order; with etContent present but flDel missing, id holds R.id.flDel
      // at the break and ivCopy is never checked.
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flClear;
      QMUIRoundLinearLayout flClear = ViewBindings.findChildViewById(rootView, id);
      if (flClear == null) {
        break missingId;
      }

      id = R.id.flCopy;
      FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.flDel;
      FrameLayout flDel = ViewBindings.findChildViewById(rootView, id);
      if (flDel == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // Cast after the lookups, so a root of the wrong type gives ClassCastException only once
      // every child was found.
      LeftSlideHorizontalScrollView lshsv = (LeftSlideHorizontalScrollView) rootView;

      return new LayoutClipBoardItemBinding((LeftSlideHorizontalScrollView) rootView, etContent,
          flClear, flCopy, flDel, ivCopy, lshsv);
    }
    // Only a break reaches here; getResourceName names the id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
