/*
 * Binds layout_clip_board_item_new, a SwipeMenuLayout root holding an editable text field, copy,
 * delete, lock and holder containers, and copy and lock icons. Compared with
 * LayoutClipBoardItemBinding it adds flHolder, flLock and ivLock and types flCopy as a
 * QMUIRoundFrameLayout. inflate builds the layout and delegates to bind, which checks eight ids in
 * a fixed order, throws naming the first missing one, and otherwise returns a binding with every
 * field non-null. sml is the root itself, so sml and getRoot() return the same view.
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
import com.bridezo.cloud_phone.common.widget.SwipeMenuLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutClipBoardItemNewBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final QMUIRoundLinearLayout flClear;

  /**
   * Unlike in LayoutClipBoardItemBinding, flCopy must be a QMUIRoundFrameLayout; a plain
   * FrameLayout at this id fails in bind with ClassCastException.
   */
  @NonNull
  public final QMUIRoundFrameLayout flCopy;

  @NonNull
  public final FrameLayout flDel;

  @NonNull
  public final FrameLayout flHolder;

  @NonNull
  public final FrameLayout flLock;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLock;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeMenuLayout sml;

  /**
   * Receives the root twice, as rootView and as sml; bind passes the same object for both.
   */
  private LayoutClipBoardItemNewBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull EditText etContent, @NonNull QMUIRoundLinearLayout flClear,
      @NonNull QMUIRoundFrameLayout flCopy, @NonNull FrameLayout flDel,
      @NonNull FrameLayout flHolder, @NonNull FrameLayout flLock, @NonNull ImageView ivCopy,
      @NonNull ImageView ivLock, @NonNull SwipeMenuLayout sml) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flClear = flClear;
    this.flCopy = flCopy;
    this.flDel = flDel;
    this.flHolder = flHolder;
    this.flLock = flLock;
    this.ivCopy = ivCopy;
    this.ivLock = ivLock;
    this.sml = sml;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClipBoardItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClipBoardItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the SwipeMenuLayout root reaches bind; a true attachToParent
    // needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.layout_clip_board_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClipBoardItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // If flHolder and ivLock are both missing, the break comes at flHolder, the fifth check, so
      // only that id appears in the message.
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
      QMUIRoundFrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.flDel;
      FrameLayout flDel = ViewBindings.findChildViewById(rootView, id);
      if (flDel == null) {
        break missingId;
      }

      id = R.id.flHolder;
      FrameLayout flHolder = ViewBindings.findChildViewById(rootView, id);
      if (flHolder == null) {
        break missingId;
      }

      id = R.id.flLock;
      FrameLayout flLock = ViewBindings.findChildViewById(rootView, id);
      if (flLock == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root must be a SwipeMenuLayout; this cast and the one in the constructor call throw
      // ClassCastException otherwise.
      SwipeMenuLayout sml = (SwipeMenuLayout) rootView;

      return new LayoutClipBoardItemNewBinding((SwipeMenuLayout) rootView, etContent, flClear,
          flCopy, flDel, flHolder, flLock, ivCopy, ivLock, sml);
    }
    // getResourceName turns the id left by the failed lookup into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
