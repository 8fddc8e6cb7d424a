/*
 * Holds the views of layout_hl_mine: a LinearLayout root and two QMUIRoundButton children, ivKnow
 * and tvJump. The inflate overloads create the tree and hand it to bind. bind resolves both ids
 * under the root and either returns a binding whose final fields all point into that one tree or
 * throws, naming the first id it could not find.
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

public final class LayoutHlMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton ivKnow;

  @NonNull
  public final QMUIRoundButton tvJump;

  private LayoutHlMineBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton ivKnow,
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
  public static LayoutHlMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHlMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_hl_mine, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHlMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_know;
      // Lookups run in the order ivKnow then tvJump, so if both are absent the error names
      // iv_know.
      QMUIRoundButton ivKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow == null) {
        break missingId;
      }

      id = R.id.tvJump;
      QMUIRoundButton tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The layout root must be a LinearLayout for this
      // cast to pass.
      return new LayoutHlMineBinding((LinearLayout) rootView, ivKnow, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
