/*
 * Declares typed handles to the views of an about-us screen, including the binding of its included
 * title layout. It also provides static factories that inflate the layout or bind an existing
 * view. Every factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with one
 * fixed layout resource id. The library turns that into the concrete subclass.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ba;

  @NonNull
  public final TextView center;

  @NonNull
  public final QMUIRadiusImageView ivLogo;

  /**
   * A nested binding for the included title layout, not a View.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRelief;

  @NonNull
  public final TextView tvVersion;

  /**
   * Arguments are matched by position, so this order must stay in step with the subclass's casts
   * of its bindings slots.
   */
  public FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ba, TextView center, QMUIRadiusImageView ivLogo, CommonTitleBinding title,
      TextView tvAgreement, TextView tvCancellation, TextView tvName, TextView tvPrivacy,
      TextView tvRelief, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ba = ba;
    this.center = center;
    this.ivLogo = ivLogo;
    this.title = title;
    this.tvAgreement = tvAgreement;
    this.tvCancellation = tvCancellation;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvRelief = tvRelief;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutUsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library bind checks the view against the given layout id before the cast.
    return (FragmentAboutUsBinding)bind(bindingComponent, view, 2131427479);
  }

  @NonNull
  @Deprecated
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates and builds the concrete binding in one call, optionally attaching to root.
    return (FragmentAboutUsBinding)ViewDataBinding.inflateInternal(inflater, 2131427479, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and no attachment, so the caller adds the returned root view itself.
    return (FragmentAboutUsBinding)ViewDataBinding.inflateInternal(inflater, 2131427479, null, false, bindingComponent);
  }
}
