/*
 * Holds typed references to the views of the fragment_create_new_group_result layout, and offers
 * static entry points that inflate that layout or bind an existing tree of it. Every overload
 * reaches the data binding runtime, which builds the concrete subclass and fills the final fields
 * once through the constructor. The title field is the binding of an included layout, not a view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class FragmentCreateNewGroupResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnInvite;

  @NonNull
  public final TextView btnPayEnd;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final QMUIRadiusImageView ivUser1;

  @NonNull
  public final QMUIRadiusImageView ivUser2;

  @NonNull
  public final ImageView ivUser3;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final TextView tip;

  /**
   * A nested binding, not a view. Its own views are reached through it, and the subclass forwards
   * invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMember2;

  @NonNull
  public final TextView tvPayResult;

  /**
   * Takes views that are already located in the inflated tree. _localFieldCount is 1 in the
   * subclass, which covers the title binding.
   */
  public FragmentCreateNewGroupResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnInvite, TextView btnPayEnd, ConstraintLayout clResult,
      ImageView ivPayResult, QMUIRadiusImageView ivUser1, QMUIRadiusImageView ivUser2,
      ImageView ivUser3, LinearLayout llMember, TextView tip, CommonTitleBinding title,
      TextView tvMember, TextView tvMember2, TextView tvPayResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.btnPayEnd = btnPayEnd;
    this.clResult = clResult;
    this.ivPayResult = ivPayResult;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.llMember = llMember;
    this.tip = tip;
    this.title = title;
    this.tvMember = tvMember;
    this.tvMember2 = tvMember2;
    this.tvPayResult = tvPayResult;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil.
   */
  public static FragmentCreateNewGroupResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateNewGroupResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_create_new_group_result.
    return (FragmentCreateNewGroupResultBinding)bind(component, view, R.layout.fragment_create_new_group_result);
  }

  /**
   * When attachToRoot is false, root only supplies the layout parameters, and the caller adds the
   * root view to a container later.
   */
  public static FragmentCreateNewGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateNewGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. The deprecated forms differ only in taking a component for
    // this call.
    return (FragmentCreateNewGroupResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_new_group_result, root, attachToRoot, component);
  }

  public static FragmentCreateNewGroupResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateNewGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, the same as the single-argument inflate.
    return (FragmentCreateNewGroupResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_new_group_result, null, false, component);
  }
}
