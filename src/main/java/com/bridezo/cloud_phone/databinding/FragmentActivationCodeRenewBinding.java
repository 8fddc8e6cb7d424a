/*
 * Holds typed handles for the activation-code renewal screen: three round buttons, a selection
 * container, a code input, three text views and a nested title binding. Static factories inflate
 * fragment_activation_code_renew or bind a view that already exists. The overloads without a
 * component use the default component. A concrete subclass must resolve the nine handles and pass
 * them to the constructor in the order its parameters list them.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Nine final handles, set once at construction and fixed for the life of the binding.
 */
public abstract class FragmentActivationCodeRenewBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnAdd;

  @NonNull
  public final QMUIRoundButton btnCheck;

  @NonNull
  public final QMUIRoundButton btnCount;

  /**
   * A ConstraintLayout handle, so it refers to a container within the layout and not to a single
   * widget.
   */
  @NonNull
  public final ConstraintLayout clSelected;

  @NonNull
  public final EditText etCode;

  /**
   * The binding of the common_title include, not a view of its own.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeviceNames;

  public FragmentActivationCodeRenewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnAdd, QMUIRoundButton btnCheck,
      QMUIRoundButton btnCount, ConstraintLayout clSelected, EditText etCode, CommonTitleBinding title,
      TextView tvConfirm, TextView tvCount, TextView tvDeviceNames) {
    // The base class is told how many local fields to track before the handles are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCheck = btnCheck;
    this.btnCount = btnCount;
    this.clSelected = clSelected;
    this.etCode = etCode;
    this.title = title;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvDeviceNames = tvDeviceNames;
  }

  @NonNull
  public static FragmentActivationCodeRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivationCodeRenewBinding>inflateInternal(inflater, R.layout.fragment_activation_code_renew, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivationCodeRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root.
    return ViewDataBinding.<FragmentActivationCodeRenewBinding>inflateInternal(inflater, R.layout.fragment_activation_code_renew, null, false, component);
  }

  public static FragmentActivationCodeRenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivationCodeRenewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is resolved against fragment_activation_code_renew, and the cast depends on a
    // view from that layout.
    return (FragmentActivationCodeRenewBinding)bind(component, view, R.layout.fragment_activation_code_renew);
  }
}
