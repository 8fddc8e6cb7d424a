/*
 * Holds typed references to three views of fragment_local_app's sibling layout
 * fragment_local_file, one RecyclerView and two TextViews, and offers the ways to get a binding
 * for that layout. Inflation goes through ViewDataBinding.inflateInternal and attachment to an
 * existing tree goes through bind, always with R.layout.fragment_local_file. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;

public abstract class FragmentLocalFileBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvUpload;

  /**
   * A subclass resolves the three views and supplies the observed-field count; the fields are
   * never reassigned.
   */
  public FragmentLocalFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFile, TextView tvChoose, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFile = rvFile;
    this.tvChoose = tvChoose;
    this.tvUpload = tvUpload;
  }

  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for this layout id, cast to this type.
    return ViewDataBinding.<FragmentLocalFileBinding>inflateInternal(inflater, R.layout.fragment_local_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the view is not attached, so the caller adds the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, attachToRoot has no effect, so false is fixed here.
    return ViewDataBinding.<FragmentLocalFileBinding>inflateInternal(inflater, R.layout.fragment_local_file, null, false, component);
  }

  public static FragmentLocalFileBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLocalFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding type.
    return (FragmentLocalFileBinding)bind(component, view, R.layout.fragment_local_file);
  }
}
