/*
 * Connects the layout_hl_main resource to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up the two QMUIRoundButton children by id and wraps
 * them, with the root, in an immutable holder. A caller that already has an inflated root can call
 * bind directly.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutHlMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton ivKnow;

  @NonNull
  public final QMUIRoundButton tvJump;

  private LayoutHlMainBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton ivKnow,
      @NonNull QMUIRoundButton tvJump) {
    this.rootView = rootView;
    this.ivKnow = ivKnow;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHlMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHlMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent, and
    // bind needs the layout's own root. The parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_hl_main, parent, false);
    // A caller passing true must also pass a parent, because with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHlMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_know;
      QMUIRoundButton ivKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.tvJump;
      QMUIRoundButton tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new LayoutHlMainBinding((LinearLayout) rootView, ivKnow, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
