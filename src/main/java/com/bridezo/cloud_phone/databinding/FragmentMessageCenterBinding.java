/*
 * Declares the two included bindings of the message-center layout, a title and a common refresh
 * layout, and the static helpers that inflate or bind R.layout.fragment_message_center. Each
 * helper without a component argument forwards to a deprecated overload with DataBindingUtil's
 * default component, and that overload calls the ViewDataBinding base.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

/**
 * Binding for R.layout.fragment_message_center. Each field holds one of its views.
 */
public abstract class FragmentMessageCenterBinding extends ViewDataBinding {
  /**
   * The class holds no plain view fields; both of its fields are included bindings.
   */
  @NonNull
  public final LayoutCommonRefreshBinding llCommonRefresh;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * Both arguments arrive already built, taken from slots 2 and 1 of the subclass's mapped array.
   */
  public FragmentMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonRefreshBinding llCommonRefresh, CommonTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCommonRefresh = llCommonRefresh;
    this.title = title;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root's layout params are not taken from a container.
   */
  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageCenterBinding>inflateInternal(inflater, R.layout.fragment_message_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageCenterBinding>inflateInternal(inflater, R.layout.fragment_message_center, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (FragmentMessageCenterBinding)bind(component, view, R.layout.fragment_message_center);
  }
}
