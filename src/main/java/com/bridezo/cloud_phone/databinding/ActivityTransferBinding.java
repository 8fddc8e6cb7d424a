/*
 * Gives typed access to a layout with two parallel sections, plus a bottom Group with choose and
 * delete labels, a dot button and an included title. Each section has a container, icon, check
 * icon, underline view, label, RecyclerView and Group. Unlike the other fields, title is itself a
 * CommonTitleBinding for an included layout, so its views are reached through that nested binding.
 * All the static inflate and bind overloads lead to one layout id and return the concrete
 * subclass.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActivityTransferBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clUploading;

  @NonNull
  public final Group gBottom;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once, so showing
   * or hiding a section means changing its Group rather than each view.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupUploading;

  @NonNull
  public final QMUIRoundButton historyDot;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivHistoryCheck;

  @NonNull
  public final ImageView ivUploading;

  @NonNull
  public final ImageView ivUploadingCheck;

  @NonNull
  public final View lineHistory;

  @NonNull
  public final View lineUploading;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvUploading;

  /**
   * This is the binding of the included title layout, not a View. The subclass passes an instance
   * that it registers as a contained binding.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvUploading;

  /**
   * Arguments follow the alphabetical field order, and several neighbours share a type (four
   * ImageViews, two RecyclerViews, four TextViews). The compiler therefore cannot catch a swapped
   * pair.
   */
  public ActivityTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHistory, ConstraintLayout clUploading, Group gBottom, Group groupHistory,
      Group groupUploading, QMUIRoundButton historyDot, ImageView ivHistory,
      ImageView ivHistoryCheck, ImageView ivUploading, ImageView ivUploadingCheck,
      View lineHistory, View lineUploading, RecyclerView rvHistory, RecyclerView rvUploading,
      CommonTitleBinding title, TextView tvChoose, TextView tvDel, TextView tvHistory,
      TextView tvUploading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHistory = clHistory;
    this.clUploading = clUploading;
    this.gBottom = gBottom;
    this.groupHistory = groupHistory;
    this.groupUploading = groupUploading;
    this.historyDot = historyDot;
    this.ivHistory = ivHistory;
    this.ivHistoryCheck = ivHistoryCheck;
    this.ivUploading = ivUploading;
    this.ivUploadingCheck = ivUploadingCheck;
    this.lineHistory = lineHistory;
    this.lineUploading = lineUploading;
    this.rvHistory = rvHistory;
    this.rvUploading = rvUploading;
    this.title = title;
    this.tvChoose = tvChoose;
    this.tvDel = tvDel;
    this.tvHistory = tvHistory;
    this.tvUploading = tvUploading;
  }

  /**
   * Uses DataBindingUtil's default component, which is null when none was set. The root is
   * attached to root only if attachToRoot is true.
   */
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, 2131427385, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the root view.
   */
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, 2131427385, null, false, component);
  }

  /**
   * Binds an already inflated view tree from this layout instead of inflating again.
   */
  public static ActivityTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTransferBinding)bind(component, view, 2131427385);
  }
}
