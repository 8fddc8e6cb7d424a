/*
 * Gives typed access to the eleven views of the batch renew screen. The screen has no included
 * binding; its title row is built from plain views: clTitle, ivBack, tvTitle and tvRight.
 * FragmentBatchRenewBindingImpl finds the views and hands them to the constructor in the parameter
 * order shown. The static factories inflate or bind R.layout.fragment_batch_renew through
 * ViewDataBinding, with the default component when none is given.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binding for R.layout.fragment_batch_renew. Each field holds one of its views.
 */
public abstract class FragmentBatchRenewBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnOperation;

  /**
   * Container of the title row holding ivBack, tvTitle and tvRight.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flSystem;

  @NonNull
  public final ImageView ivBack;

  /**
   * One of two lists; FragmentBatchRenewBindingImpl fills this one from slot 8 and rvVip from slot
   * 7.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical field order, which is not slot order: btnOperation arrives
   * from slot 11 and clTitle from slot 1.
   */
  public FragmentBatchRenewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnOperation, ConstraintLayout clTitle, FrameLayout flSystem, ImageView ivBack,
      RecyclerView rvContent, RecyclerView rvVip, TextView tvCheckAll, TextView tvCheckCount,
      TextView tvRight, TextView tvSystem, TextView tvTitle) {
    // FragmentBatchRenewBindingImpl passes 0 here, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperation = btnOperation;
    this.clTitle = clTitle;
    this.flSystem = flSystem;
    this.ivBack = ivBack;
    this.rvContent = rvContent;
    this.rvVip = rvVip;
    this.tvCheckAll = tvCheckAll;
    this.tvCheckCount = tvCheckCount;
    this.tvRight = tvRight;
    this.tvSystem = tvSystem;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBatchRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root is the parent when attachToRoot is true and only a
    // layout-params source when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBatchRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBatchRenewBinding bind(@NonNull View view) {
    // view is expected to be the root of a fragment_batch_renew layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBatchRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and builds the binding in one step, with component handed on to it.
    return ViewDataBinding.<FragmentBatchRenewBinding>inflateInternal(inflater, R.layout.fragment_batch_renew, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBatchRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null parent and no attach.
    return ViewDataBinding.<FragmentBatchRenewBinding>inflateInternal(inflater, R.layout.fragment_batch_renew, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBatchRenewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for this layout id being a FragmentBatchRenewBinding.
    return (FragmentBatchRenewBinding)bind(component, view, R.layout.fragment_batch_renew);
  }
}
