/*
 * Binds layout_add_account, a FrameLayout root wrapping one QMUIRoundFrameLayout exposed as flAdd.
 * inflate builds the layout and delegates to bind, which requires that child and throws a
 * NullPointerException naming it when it is absent.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class LayoutAddAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id inside the root, so it is a separate view from the FrameLayout returned by
   * getRoot.
   */
  @NonNull
  public final QMUIRoundFrameLayout flAdd;

  private LayoutAddAccountBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundFrameLayout flAdd) {
    this.rootView = rootView;
    this.flAdd = flAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the FrameLayout itself; a true attachToParent adds
    // it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddAccountBinding bind(@NonNull View rootView) {
    // The single lookup stores its id here so the failure path can report R.id.flAdd by name.
    int id;
    missingId: {
      id = R.id.flAdd;
      QMUIRoundFrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      // The root must be a plain FrameLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new LayoutAddAccountBinding((FrameLayout) rootView, flAdd);
    }
    // Only the failed flAdd lookup leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
