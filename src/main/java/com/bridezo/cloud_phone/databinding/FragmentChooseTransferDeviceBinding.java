/*
 * Typed view holder for the fragment_choose_transfer_device layout. Five public final fields
 * expose its operation button, bottom bar, phone list, included title binding and count label, and
 * a subclass constructor fills each of them once. Every static inflate and bind overload ends in
 * the library's inflateInternal or bind with this layout resource. The caller therefore gets back
 * the concrete subclass that maps the views.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentChooseTransferDeviceBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnOperation;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvCheckCount;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and sizes its table of observed objects.
   * The subclass passes 1 because it watches the included title binding.
   */
  public FragmentChooseTransferDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnOperation, LinearLayout llBottom,
      RecyclerView rvPhone, CommonTitleBinding title, TextView tvCheckCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperation = btnOperation;
    this.llBottom = llBottom;
    this.rvPhone = rvPhone;
    this.title = title;
    this.tvCheckCount = tvCheckCount;
  }

  @NonNull
  public static FragmentChooseTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component held by DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view has no parent yet.
    return ViewDataBinding.<FragmentChooseTransferDeviceBinding>inflateInternal(inflater, R.layout.fragment_choose_transfer_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseTransferDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root gets no parent layout parameters, and the
    // caller must attach it.
    return ViewDataBinding.<FragmentChooseTransferDeviceBinding>inflateInternal(inflater, R.layout.fragment_choose_transfer_device, null, false, component);
  }

  public static FragmentChooseTransferDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseTransferDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view inflated from this same layout. The cast relies on the
    // library returning the matching subclass.
    return (FragmentChooseTransferDeviceBinding)bind(component, view, R.layout.fragment_choose_transfer_device);
  }
}
