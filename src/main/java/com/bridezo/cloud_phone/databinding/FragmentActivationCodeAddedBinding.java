/*
 * Holds typed handles for the added-activation-codes screen, which has a clear button, a code list
 * and a nested title binding. Static factories inflate fragment_activation_code_added or wrap an
 * existing view of it. The overloads without a component use the default component.
 * FragmentActivationCodeAddedBindingImpl resolves the three handles and passes them to the
 * constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Three handles, each final and set once at construction.
 */
public abstract class FragmentActivationCodeAddedBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnClear;

  @NonNull
  public final RecyclerView rvCode;

  /**
   * The binding of the included title layout, not a view of this layout.
   */
  @NonNull
  public final CommonTitleNewBinding title;

  public FragmentActivationCodeAddedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnClear, RecyclerView rvCode,
      CommonTitleNewBinding title) {
    // The local field count goes to the base class before any handle is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.rvCode = rvCode;
    this.title = title;
  }

  @NonNull
  public static FragmentActivationCodeAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivationCodeAddedBinding>inflateInternal(inflater, R.layout.fragment_activation_code_added, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivationCodeAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentActivationCodeAddedBinding>inflateInternal(inflater, R.layout.fragment_activation_code_added, null, false, component);
  }

  public static FragmentActivationCodeAddedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivationCodeAddedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on fragment_activation_code_added, which makes the cast to this type
    // valid.
    return (FragmentActivationCodeAddedBinding)bind(component, view, R.layout.fragment_activation_code_added);
  }
}
