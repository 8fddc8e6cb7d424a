/*
 * Binds the create-group result layout and exposes nine views: a QMUIRoundButton, a
 * ConstraintLayout, an ImageView, three QMUIRadiusImageViews, two TextViews and the title bar as a
 * nested CommonTitleBinding. Callers get an instance from inflate or bind, and inflate always ends
 * in bind. bind finds each required view under the root in a fixed order, wraps the title, and
 * only then calls the private constructor. If any view is absent, bind throws an exception naming
 * it, so every view field in a returned binding was found.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentCreateGroupResultBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot. It is typed ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnInvite;

  @NonNull
  public final ConstraintLayout clUser1;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final QMUIRadiusImageView ivUser1;

  @NonNull
  public final QMUIRadiusImageView ivUser2;

  @NonNull
  public final QMUIRadiusImageView ivUser3;

  @NonNull
  public final TextView tip;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvPayResult;

  private FragmentCreateGroupResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnInvite, @NonNull ConstraintLayout clUser1,
      @NonNull ImageView ivPayResult, @NonNull QMUIRadiusImageView ivUser1,
      @NonNull QMUIRadiusImageView ivUser2, @NonNull QMUIRadiusImageView ivUser3,
      @NonNull TextView tip, @NonNull CommonTitleBinding title, @NonNull TextView tvPayResult) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.clUser1 = clUser1;
    this.ivPayResult = ivPayResult;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.tip = tip;
    this.title = title;
    this.tvPayResult = tvPayResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, which leaves the root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching with addView afterwards lets the parent supply layout
    // params in both cases. With attachToParent true, the parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_create_group_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      id = R.id.btnInvite;
      QMUIRoundButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.clUser1;
      ConstraintLayout clUser1 = ViewBindings.findChildViewById(rootView, id);
      if (clUser1 == null) {
        break missingId;
      }

      id = R.id.ivPayResult;
      ImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.ivUser1;
      QMUIRadiusImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.ivUser2;
      QMUIRadiusImageView ivUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.ivUser3;
      QMUIRadiusImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The title is looked up like the other views. Only after it is found is it passed to
      // CommonTitleBinding.bind to become a nested binding.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvPayResult;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentCreateGroupResultBinding((ConstraintLayout) rootView, btnInvite, clUser1,
          ivPayResult, ivUser1, ivUser2, ivUser3, tip, binding_title, tvPayResult);
    }
    // For example, if ivUser2 is absent, id still holds R.id.ivUser2 after the break. The message
    // then ends with a resource name of the form package:id/ivUser2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
