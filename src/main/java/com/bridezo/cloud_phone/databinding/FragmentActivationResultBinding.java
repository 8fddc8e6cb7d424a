/*
 * Gives typed access to the activation result screen: nine final fields, set once through the
 * constructor, plus static factories that inflate or bind R.layout.fragment_activation_result.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with that layout id, and
 * FragmentActivationResultBindingImpl locates the views and passes them in. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;

/**
 * Binding for R.layout.fragment_activation_result. Each field holds one of its views.
 */
public abstract class FragmentActivationResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final TextView finish;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * Binding of the included common_title layout rather than a plain view; the title's own views
   * are reached through it.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvResult;

  /**
   * Called with the views already located; _localFieldCount is how many fields the base class
   * observes, and FragmentActivationResultBindingImpl passes 1 for the included title.
   */
  public FragmentActivationResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDetail, ConstraintLayout clResult, TextView finish, ImageView ivArrow,
      ImageView ivResult, RecyclerView rvResult, CommonTitleBinding title, TextView tvFinish,
      TextView tvResult) {
    // The base class keeps the component and root before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDetail = clDetail;
    this.clResult = clResult;
    this.finish = finish;
    this.ivArrow = ivArrow;
    this.ivResult = ivResult;
    this.rvResult = rvResult;
    this.title = title;
    this.tvFinish = tvFinish;
    this.tvResult = tvResult;
  }

  @NonNull
  public static FragmentActivationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActivationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned without layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActivationResultBinding bind(@NonNull View view) {
    // view is expected to be the root of an inflated fragment_activation_result layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActivationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step, passing component on to that
    // binding.
    return ViewDataBinding.<FragmentActivationResultBinding>inflateInternal(inflater, R.layout.fragment_activation_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentActivationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and no attach.
    return ViewDataBinding.<FragmentActivationResultBinding>inflateInternal(inflater, R.layout.fragment_activation_result, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentActivationResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being a
    // FragmentActivationResultBinding.
    return (FragmentActivationResultBinding)bind(component, view, R.layout.fragment_activation_result);
  }
}
