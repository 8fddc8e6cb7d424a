/*
 * Binds the layout_other_login resource, a RelativeLayout root, to two ImageViews and three
 * TextViews. The inflate overloads produce the tree and pass its root to bind, which resolves each
 * id in turn. bind returns a binding with all five children set, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;

public final class LayoutOtherLoginBinding implements ViewBinding {
  /**
   * getRoot returns this view. The other fields are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLastQQ;

  @NonNull
  public final TextView tvLastWechat;

  /**
   * Parameter order must match the argument list in bind. Three parameters are TextView, so a swap
   * among them would compile and still bind the wrong views.
   */
  private LayoutOtherLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQQ,
      @NonNull ImageView ivWechat, @NonNull TextView title, @NonNull TextView tvLastQQ,
      @NonNull TextView tvLastWechat) {
    this.rootView = rootView;
    this.ivQQ = ivQQ;
    this.ivWechat = ivWechat;
    this.title = title;
    this.tvLastQQ = tvLastQQ;
    this.tvLastWechat = tvLastWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching through the inflater keeps the returned view as the RelativeLayout root that
    // bind casts below.
    View root = inflater.inflate(R.layout.layout_other_login, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The sequence is ivQQ, ivWechat, title, tvLastQQ, tvLastWechat. When several ids are
      // absent, the one earliest in this order is reported.
      id = R.id.ivQQ;
      // A view found under this id but not an ImageView throws ClassCastException on assignment,
      // not the missing-view error.
      ImageView ivQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvLastQQ;
      TextView tvLastQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvLastQQ == null) {
        break missingId;
      }

      id = R.id.tvLastWechat;
      TextView tvLastWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWechat == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed. The root must be a RelativeLayout for the cast to
      // pass.
      return new LayoutOtherLoginBinding((RelativeLayout) rootView, ivQQ, ivWechat, title, tvLastQQ,
          tvLastWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
