/*
 * Binds the item_tp_coc layout, a QMUIRoundFrameLayout root with a single text view, tvName. The
 * inflate overloads create the view tree and delegate to bind. bind finds tvName below the root
 * and returns the holder, or throws if it is absent.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class ItemTpCocBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so tvName is always a found, non-null view in any instance.
   */
  private ItemTpCocBinding(@NonNull QMUIRoundFrameLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public QMUIRoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpCocBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpCocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching follows separately. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tp_coc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpCocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only tvName is searched, so any failure message names tvName.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a QMUIRoundFrameLayout.
      return new ItemTpCocBinding((QMUIRoundFrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
