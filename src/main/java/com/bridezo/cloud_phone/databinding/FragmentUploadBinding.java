/*
 * Holds typed references to the views of the fragment_upload layout: a MagicIndicator, a
 * ViewPager, a FrameLayout, two TextViews and the nested CommonTitleBinding for the included
 * title. The static bind and inflate overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads. Those call the ViewDataBinding helpers with this
 * layout id and cast the result to this type.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentUploadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final MagicIndicator miType;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final ViewPager vpContent;

  /**
   * The superclass receives the component, root and local field count; the Impl passes 1, because
   * it observes the title binding.
   */
  public FragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, MagicIndicator miType, CommonTitleBinding title, TextView tvChoose,
      TextView tvUpload, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.miType = miType;
    this.title = title;
    this.tvChoose = tvChoose;
    this.tvUpload = tvUpload;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_upload, whose layout id is
    // passed here.
    return (FragmentUploadBinding)bind(component, view, com.bridezo.cloud_phone.R.layout.fragment_upload);
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUploadBinding)inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_upload, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached tree with no parent layout parameters
    // applied.
    return (FragmentUploadBinding)inflateInternal(inflater, com.bridezo.cloud_phone.R.layout.fragment_upload, null, false, component);
  }
}
