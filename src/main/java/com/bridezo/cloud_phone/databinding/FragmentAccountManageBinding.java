/*
 * Exposes the account list, the included title binding and a text view of an account-management
 * layout. It also supplies factories that inflate the layout or bind an existing view, all using
 * one layout resource id. Each factory returns the concrete subclass chosen by the library.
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

public abstract class FragmentAccountManageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvTest;

  /**
   * The three arguments must arrive in the same order the subclass casts them.
   */
  public FragmentAccountManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAccount, CommonTitleBinding title, TextView tvTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAccount = rvAccount;
    this.title = title;
    this.tvTest = tvTest;
  }

  @NonNull
  public static FragmentAccountManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountManageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library bind checks the view against this layout id, and the result is cast.
    return (FragmentAccountManageBinding)bind(bindingComponent, view, 2131427480);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and creates the concrete binding, optionally attached to root.
    return (FragmentAccountManageBinding)ViewDataBinding.inflateInternal(inflater, 2131427480, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment.
    return (FragmentAccountManageBinding)ViewDataBinding.inflateInternal(inflater, 2131427480, null, false, bindingComponent);
  }
}
