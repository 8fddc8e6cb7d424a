/*
 * Holds typed handles for the activation-code add screen: two round buttons, an input field, four
 * text views and the nested binding of a title layout. The inflate overloads build them by
 * inflating fragment_activation_code_add through the data-binding framework. bind wraps a view
 * that is already inflated. Overloads without a component argument use the framework's default
 * component. FragmentActivationCodeAddBindingImpl supplies the views by resolving them from the
 * layout and passing them to the constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Each handle is final and set once by the constructor, so it points at the same view for the life
 * of the binding.
 */
public abstract class FragmentActivationCodeAddBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnAdd;

  @NonNull
  public final QMUIRoundButton btnCount;

  @NonNull
  public final TextView buyTip;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView renewTip;

  @NonNull
  public final TextView tip;

  /**
   * A nested binding, not a view: the included title layout's own binding, which owns that
   * layout's views.
   */
  @NonNull
  public final CommonTitleNewBinding title;

  @NonNull
  public final TextView tvConfirm;

  public FragmentActivationCodeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnAdd, QMUIRoundButton btnCount, TextView buyTip, EditText etCode,
      TextView renewTip, TextView tip, CommonTitleNewBinding title, TextView tvConfirm) {
    // The base class receives the local field count and uses it to size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCount = btnCount;
    this.buyTip = buyTip;
    this.etCode = etCode;
    this.renewTip = renewTip;
    this.tip = tip;
    this.title = title;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static FragmentActivationCodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivationCodeAddBinding>inflateInternal(inflater, R.layout.fragment_activation_code_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivationCodeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivationCodeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the inflated view is not added to any container and
    // gets no parent layout params.
    return ViewDataBinding.<FragmentActivationCodeAddBinding>inflateInternal(inflater, R.layout.fragment_activation_code_add, null, false, component);
  }

  public static FragmentActivationCodeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivationCodeAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks the binding up by this layout id, so the cast holds only for a view inflated from
    // fragment_activation_code_add.
    return (FragmentActivationCodeAddBinding)bind(component, view, R.layout.fragment_activation_code_add);
  }
}
