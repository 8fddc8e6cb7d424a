/*
 * Holds final references to the views of the fragment_splash layout: a skip button, the background
 * ConstraintLayout, a content frame and a bottom row. The inflate and bind overloads without a
 * component use DataBindingUtil's default component. They delegate to deprecated overloads that
 * pass R.layout.fragment_splash to ViewDataBinding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnSkip;

  /**
   * FragmentSplashBindingImpl fills clBg from slot 0, so this field is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Arguments must follow the field order shown; FragmentSplashBindingImpl casts them from slots
   * 2, 0, 1 and 3.
   */
  public FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnSkip, ConstraintLayout clBg, FrameLayout flContent,
      LinearLayout llBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.clBg = clBg;
    this.flContent = flContent;
    this.llBottom = llBottom;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which makes it equal to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the library creates.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and returned unattached.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views that are already inflated instead of inflating new ones.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
