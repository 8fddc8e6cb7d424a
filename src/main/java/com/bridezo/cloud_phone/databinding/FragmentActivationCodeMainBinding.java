/*
 * Holds typed handles for the activation-code main screen, which has two clickable rows and a
 * nested title binding. Static factories either inflate fragment_activation_code_main or bind an
 * existing view of it. FragmentActivationCodeMainBindingImpl supplies the handles through the
 * constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

/**
 * Three final handles, each assigned once by the constructor.
 */
public abstract class FragmentActivationCodeMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llRenew;

  /**
   * The nested binding of the common_title include, not a plain view.
   */
  @NonNull
  public final CommonTitleBinding title;

  public FragmentActivationCodeMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAdd, LinearLayout llRenew, CommonTitleBinding title) {
    // The base class gets the local field count, which is one in the implementing class.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdd = llAdd;
    this.llRenew = llRenew;
    this.title = title;
  }

  @NonNull
  public static FragmentActivationCodeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivationCodeMainBinding>inflateInternal(inflater, R.layout.fragment_activation_code_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivationCodeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached.
    return ViewDataBinding.<FragmentActivationCodeMainBinding>inflateInternal(inflater, R.layout.fragment_activation_code_main, null, false, component);
  }

  public static FragmentActivationCodeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivationCodeMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found by this layout id, and that is what allows the cast.
    return (FragmentActivationCodeMainBinding)bind(component, view, R.layout.fragment_activation_code_main);
  }
}
