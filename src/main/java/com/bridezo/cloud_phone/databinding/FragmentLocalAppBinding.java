/*
 * Exposes the views of the fragment_local_app layout as final typed fields and supplies the ways
 * to obtain a binding for it, either by inflating the layout fresh or by attaching to a view tree
 * that already exists. Every path ends in ViewDataBinding, through inflateInternal or bind, with
 * the layout id R.layout.fragment_local_app. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). The constructor fills the fields once from views that
 * FragmentLocalAppBindingImpl resolves, and they are never reassigned.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;

public abstract class FragmentLocalAppBinding extends ViewDataBinding {

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so groupInstalled
   * and groupUnInstall each switch a set of views together.
   */
  @NonNull
  public final Group groupInstalled;

  @NonNull
  public final Group groupUnInstall;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivInstalled;

  @NonNull
  public final ImageView ivUnInstall;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineInstalled;

  @NonNull
  public final View lineUnInstall;

  @NonNull
  public final RecyclerView rvInstalled;

  @NonNull
  public final RecyclerView rvUnInstall;

  @NonNull
  public final View search;

  /**
   * The binding of the included common_title layout, not a view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvInstalled;

  @NonNull
  public final TextView tvUnInstall;

  @NonNull
  public final TextView tvUpload;

  /**
   * Receives views already resolved by the subclass, in field order. _localFieldCount is the
   * number of observed fields; FragmentLocalAppBindingImpl passes 1.
   */
  public FragmentLocalAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, Group groupInstalled, Group groupUnInstall, ImageView ivClear,
      ImageView ivIcon, ImageView ivInstalled, ImageView ivUnInstall, View lineInstalled,
      View lineUnInstall, RecyclerView rvInstalled, RecyclerView rvUnInstall, View search,
      CommonTitleBinding title, TextView tvChoose, TextView tvInstalled, TextView tvUnInstall,
      TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupInstalled = groupInstalled;
    this.groupUnInstall = groupUnInstall;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.ivInstalled = ivInstalled;
    this.ivUnInstall = ivUnInstall;
    this.lineInstalled = lineInstalled;
    this.lineUnInstall = lineUnInstall;
    this.rvInstalled = rvInstalled;
    this.rvUnInstall = rvUnInstall;
    this.search = search;
    this.title = title;
    this.tvChoose = tvChoose;
    this.tvInstalled = tvInstalled;
    this.tvUnInstall = tvUnInstall;
    this.tvUpload = tvUpload;
  }

  @NonNull
  public static FragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for R.layout.fragment_local_app, cast to
    // this type.
    return ViewDataBinding.<FragmentLocalAppBinding>inflateInternal(inflater, R.layout.fragment_local_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, attachToRoot has no effect, so false is fixed here.
    return ViewDataBinding.<FragmentLocalAppBinding>inflateInternal(inflater, R.layout.fragment_local_app, null, false, component);
  }

  public static FragmentLocalAppBinding bind(@NonNull View view) {
    // For a view tree that already contains the views of fragment_local_app.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLocalAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the layout id resolves to this binding type.
    return (FragmentLocalAppBinding)bind(component, view, R.layout.fragment_local_app);
  }
}
