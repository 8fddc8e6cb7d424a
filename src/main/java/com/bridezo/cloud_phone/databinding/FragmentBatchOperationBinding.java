/*
 * Gives typed access to the batch operation screen's views: a QMUI round button, a phone list, an
 * included title and a check count text. The constructor only stores what
 * FragmentBatchOperationBindingImpl finds. The static inflate and bind overloads all go through
 * ViewDataBinding with R.layout.fragment_batch_operation, using the default component unless one
 * is passed.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding for R.layout.fragment_batch_operation. Each field holds one of its views.
 */
public abstract class FragmentBatchOperationBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnOperation;

  @NonNull
  public final RecyclerView rvPhone;

  /**
   * Binding of the included common_title layout, not a plain view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvCheckCount;

  /**
   * _localFieldCount tells the base class how many fields it observes;
   * FragmentBatchOperationBindingImpl passes 1, for the title.
   */
  public FragmentBatchOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnOperation, RecyclerView rvPhone, CommonTitleBinding title,
      TextView tvCheckCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperation = btnOperation;
    this.rvPhone = rvPhone;
    this.title = title;
    this.tvCheckCount = tvCheckCount;
  }

  @NonNull
  public static FragmentBatchOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBatchOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBatchOperationBinding bind(@NonNull View view) {
    // view is expected to be the root of a fragment_batch_operation layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBatchOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and builds the binding together; root is used only as parent when attachToRoot is
    // true, and otherwise for layout params.
    return ViewDataBinding.<FragmentBatchOperationBinding>inflateInternal(inflater, R.layout.fragment_batch_operation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBatchOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBatchOperationBinding>inflateInternal(inflater, R.layout.fragment_batch_operation, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBatchOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for this layout id being a
    // FragmentBatchOperationBinding.
    return (FragmentBatchOperationBinding)bind(component, view, R.layout.fragment_batch_operation);
  }
}
