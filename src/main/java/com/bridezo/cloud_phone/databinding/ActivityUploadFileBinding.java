/*
 * Gives typed access to the one FrameLayout of its layout. Its static factories inflate that
 * layout or attach to an already inflated view, and each one reaches ViewDataBinding under the
 * same layout id.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUploadFileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Only a concrete subclass calls this, after it has found flContent in the view tree.
   */
  public ActivityUploadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  /**
   * Passes DataBindingUtil's default component, which is null if none was set, to the overload
   * that takes an explicit component.
   */
  @NonNull
  public static ActivityUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadFileBinding>inflateInternal(inflater, 2131427386, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout params and is not attached.
   */
  @NonNull
  @Deprecated
  public static ActivityUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadFileBinding>inflateInternal(inflater, 2131427386, null, false, component);
  }

  public static ActivityUploadFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a tree already inflated from this layout rather than inflating again.
   */
  @Deprecated
  public static ActivityUploadFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUploadFileBinding)bind(component, view, 2131427386);
  }
}
