/*
 * Typed view holder for the fragment_buy_custom_package layout, covering buttons from the QMUI
 * round-widget library, a search EditText, two RecyclerViews and several loading, empty and title
 * TextViews. Its constructor passes the component, root and local-field count to ViewDataBinding
 * before storing every view, so the fields are ready once construction finishes. Instances come
 * from inflate or bind. The overloads without a component supply DataBindingUtil's default and
 * forward to the deprecated ones, which inflate or bind against
 * R.layout.fragment_buy_custom_package.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentBuyCustomPackageBinding extends ViewDataBinding {
  /**
   * Typed as QMUIRoundButton from the QMUI library, not android.widget.Button.
   */
  @NonNull
  public final QMUIRoundButton btnScan;

  @NonNull
  public final QMUIRoundButton btnVip;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flLocal;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llScan;

  /**
   * Both lists are bare RecyclerViews here; adapters and layout managers must be set by the code
   * that uses this binding.
   */
  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvLocalGame;

  /**
   * Declared only as View, so this field exposes no widget-specific API.
   */
  @NonNull
  public final View search;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSearchEmpty;

  /**
   * FragmentBuyCustomPackageBindingImpl supplies these arguments, cast from its bindings array, in
   * this same order. Adding or reordering a parameter therefore needs the matching change there.
   */
  public FragmentBuyCustomPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnScan, QMUIRoundButton btnVip, EditText etSearch,
      FrameLayout flLocal, ImageView ivClear, ImageView ivCustom, ImageView ivIcon,
      LinearLayout llLoading, LinearLayout llPackage, LinearLayout llScan, RecyclerView rvCustom,
      RecyclerView rvLocalGame, View search, TextView title1, TextView title2, TextView tvEmpty,
      TextView tvLoading, TextView tvSearchEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.btnVip = btnVip;
    this.etSearch = etSearch;
    this.flLocal = flLocal;
    this.ivClear = ivClear;
    this.ivCustom = ivCustom;
    this.ivIcon = ivIcon;
    this.llLoading = llLoading;
    this.llPackage = llPackage;
    this.llScan = llScan;
    this.rvCustom = rvCustom;
    this.rvLocalGame = rvLocalGame;
    this.search = search;
    this.title1 = title1;
    this.title2 = title2;
    this.tvEmpty = tvEmpty;
    this.tvLoading = tvLoading;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @NonNull
  public static FragmentBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one; the result is attached to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBuyCustomPackageBinding>inflateInternal(inflater, R.layout.fragment_buy_custom_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBuyCustomPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root carries no layout parameters from a container.
    return ViewDataBinding.<FragmentBuyCustomPackageBinding>inflateInternal(inflater, R.layout.fragment_buy_custom_package, null, false, component);
  }

  public static FragmentBuyCustomPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBuyCustomPackageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_buy_custom_package.
    return (FragmentBuyCustomPackageBinding)bind(component, view, R.layout.fragment_buy_custom_package);
  }
}
