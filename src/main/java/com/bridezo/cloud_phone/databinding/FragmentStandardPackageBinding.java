/*
 * Holds final references to the views of the fragment_standard_package layout, 26 in all. They
 * are: twelve btnVxtoVy buttons, covering every ordered pair of two different indices from 1 to 4;
 * the buttons btnVip, btnVip2, btnVIp3 and btnVip4; four LinearLayout groups llVip1 to llVip4; a
 * top rounded frame; two background containers; a spacer; a label; and a NoScrollViewPager. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to
 * deprecated overloads, which hand R.layout.fragment_standard_package to ViewDataBinding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.widget.NoScrollViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public abstract class FragmentStandardPackageBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnV1toV2;

  /**
   * btnV1toV3 is a TextView, as are btnV2toV3 and btnV4toV3; every other btnVxtoVy field is a
   * QMUIRoundButton, so round-button methods are not available on these three.
   */
  @NonNull
  public final TextView btnV1toV3;

  @NonNull
  public final QMUIRoundButton btnV1toV4;

  @NonNull
  public final QMUIRoundButton btnV2toV1;

  @NonNull
  public final TextView btnV2toV3;

  @NonNull
  public final QMUIRoundButton btnV2toV4;

  @NonNull
  public final QMUIRoundButton btnV3toV1;

  @NonNull
  public final QMUIRoundButton btnV3toV2;

  @NonNull
  public final QMUIRoundButton btnV3toV4;

  @NonNull
  public final QMUIRoundButton btnV4toV1;

  @NonNull
  public final QMUIRoundButton btnV4toV2;

  @NonNull
  public final TextView btnV4toV3;

  /**
   * The field is spelled btnVIp3 with a capital I, so code written as btnVip3 does not compile.
   */
  @NonNull
  public final QMUIRoundButton btnVIp3;

  @NonNull
  public final QMUIRoundButton btnVip;

  @NonNull
  public final QMUIRoundButton btnVip2;

  @NonNull
  public final QMUIRoundButton btnVip4;

  @NonNull
  public final QMUIRoundFrameLayout flTop;

  @NonNull
  public final FrameLayout flViewBg;

  @NonNull
  public final LinearLayout llVip1;

  @NonNull
  public final LinearLayout llVip2;

  @NonNull
  public final LinearLayout llVip3;

  @NonNull
  public final LinearLayout llVip4;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvVip;

  /**
   * viewBg is a LinearLayout while flViewBg is a FrameLayout; code that sets layout params on them
   * must use the matching types.
   */
  @NonNull
  public final LinearLayout viewBg;

  @NonNull
  public final NoScrollViewPager vpPackage;

  /**
   * The 26 views are taken in declaration order. Many share a type, so a swapped argument still
   * compiles and silently binds the wrong view.
   */
  public FragmentStandardPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRoundButton btnV1toV2, TextView btnV1toV3,
      QMUIRoundButton btnV1toV4, QMUIRoundButton btnV2toV1, TextView btnV2toV3,
      QMUIRoundButton btnV2toV4, QMUIRoundButton btnV3toV1, QMUIRoundButton btnV3toV2,
      QMUIRoundButton btnV3toV4, QMUIRoundButton btnV4toV1, QMUIRoundButton btnV4toV2,
      TextView btnV4toV3, QMUIRoundButton btnVIp3, QMUIRoundButton btnVip, QMUIRoundButton btnVip2,
      QMUIRoundButton btnVip4, QMUIRoundFrameLayout flTop, FrameLayout flViewBg,
      LinearLayout llVip1, LinearLayout llVip2, LinearLayout llVip3, LinearLayout llVip4,
      Space space, TextView tvVip, LinearLayout viewBg, NoScrollViewPager vpPackage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnV1toV2 = btnV1toV2;
    this.btnV1toV3 = btnV1toV3;
    this.btnV1toV4 = btnV1toV4;
    this.btnV2toV1 = btnV2toV1;
    this.btnV2toV3 = btnV2toV3;
    this.btnV2toV4 = btnV2toV4;
    this.btnV3toV1 = btnV3toV1;
    this.btnV3toV2 = btnV3toV2;
    this.btnV3toV4 = btnV3toV4;
    this.btnV4toV1 = btnV4toV1;
    this.btnV4toV2 = btnV4toV2;
    this.btnV4toV3 = btnV4toV3;
    this.btnVIp3 = btnVIp3;
    this.btnVip = btnVip;
    this.btnVip2 = btnVip2;
    this.btnVip4 = btnVip4;
    this.flTop = flTop;
    this.flViewBg = flViewBg;
    this.llVip1 = llVip1;
    this.llVip2 = llVip2;
    this.llVip3 = llVip3;
    this.llVip4 = llVip4;
    this.space = space;
    this.tvVip = tvVip;
    this.viewBg = viewBg;
    this.vpPackage = vpPackage;
  }

  @NonNull
  public static FragmentStandardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this equal to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStandardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStandardPackageBinding bind(@NonNull View view) {
    // Binds views that are already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStandardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what the library uses to choose the concrete binding class.
    return ViewDataBinding.<FragmentStandardPackageBinding>inflateInternal(inflater, R.layout.fragment_standard_package, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStandardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root.
    return ViewDataBinding.<FragmentStandardPackageBinding>inflateInternal(inflater, R.layout.fragment_standard_package, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStandardPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view tree and casts the result to this type.
    return (FragmentStandardPackageBinding)bind(component, view, R.layout.fragment_standard_package);
  }
}
