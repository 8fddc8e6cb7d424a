/*
 * Exposes the nine views of the five-grid choosing layout as public fields. They are a type picker
 * with two radio buttons, a refreshable phone list, and a bottom bar holding a count label and a
 * confirm button, plus the binding of an included title layout. Instances come from the static
 * inflate and bind methods. The short overloads supply DataBindingUtil's default component and
 * pass it to the deprecated overloads, which inflate or bind R.layout.fragment_choose_five_grid
 * through ViewDataBinding. The subclass finds the views and hands them to the constructor in a
 * fixed order.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_choose_five_grid. Each field holds one of its views.
 */
public abstract class FragmentChooseFiveGridBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RadioButton rbBd;

  @NonNull
  public final RadioButton rbZny;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RecyclerView rvPhone;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * This field holds a binding, not a view, so the subclass passes invalidation, pending checks
   * and the lifecycle owner on to it.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvCheckCount;

  /**
   * Parameters come in field-name order, not layout order, so each cast in the subclass must match
   * its position: btnConfirm is first and tvCheckCount is last.
   */
  public FragmentChooseFiveGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnConfirm, LinearLayout llBottom, RadioButton rbBd, RadioButton rbZny,
      RadioGroup rgType, RecyclerView rvPhone, SmartRefreshLayout srl, CommonTitleBinding title,
      TextView tvCheckCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llBottom = llBottom;
    this.rbBd = rbBd;
    this.rbZny = rbZny;
    this.rgType = rgType;
    this.rvPhone = rvPhone;
    this.srl = srl;
    this.title = title;
    this.tvCheckCount = tvCheckCount;
  }

  @NonNull
  public static FragmentChooseFiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new view is added to root; if false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseFiveGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseFiveGridBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseFiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseFiveGridBinding>inflateInternal(inflater, R.layout.fragment_choose_five_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseFiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned unattached.
    return ViewDataBinding.<FragmentChooseFiveGridBinding>inflateInternal(inflater, R.layout.fragment_choose_five_grid, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseFiveGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseFiveGridBinding)bind(component, view, R.layout.fragment_choose_five_grid);
  }
}
