/*
 * Gives typed, non-null access to the 24 views of one layout, with no included bindings, and
 * creates instances by inflating that layout or by wrapping an already inflated view. Every
 * inflate and bind overload passes the same layout id to ViewDataBinding, so each entry point
 * yields a binding for that layout. FragmentEmPowerDeviceBindingImpl supplies all views through
 * the constructor, after which the final fields never change.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.common.widget.LinearLayoutItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentEmPowerDeviceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Typed as the app's LinearLayoutItem widget rather than a plain LinearLayout, so the subclass's
   * cast of its slot must match that class.
   */
  @NonNull
  public final LinearLayoutItem llDevice;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView qtvTip;

  @NonNull
  public final RadioButton rbCode;

  @NonNull
  public final RadioButton rbPwd;

  @NonNull
  public final RadioGroup rgWay;

  @NonNull
  public final TextView tvActionEP;

  @NonNull
  public final QMUIRoundButton tvGetCode;

  @NonNull
  public final FrameLayout viewCenter;

  @NonNull
  public final FrameLayout viewIncrease;

  @NonNull
  public final FrameLayout viewReduce;

  /**
   * The subclass passes views in this parameter order, each cast from its slot; changing one side
   * without the other would assign the wrong view or fail a cast. _localFieldCount is 0 here,
   * since no fields are observed.
   */
  public FragmentEmPowerDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAccount, EditText etCode, EditText etCount, EditText etPwd,
      FrameLayout flCode, FrameLayout flPwd, ImageView ivCheck, ImageView ivIncrease,
      ImageView ivReduce, ImageView ivShowPwd, LinearLayout llAccount, LinearLayout llCode,
      LinearLayoutItem llDevice, LinearLayout llTime, LinearLayout llTip, TextView qtvTip,
      RadioButton rbCode, RadioButton rbPwd, RadioGroup rgWay, TextView tvActionEP,
      QMUIRoundButton tvGetCode, FrameLayout viewCenter, FrameLayout viewIncrease,
      FrameLayout viewReduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etCount = etCount;
    this.etPwd = etPwd;
    this.flCode = flCode;
    this.flPwd = flPwd;
    this.ivCheck = ivCheck;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.ivShowPwd = ivShowPwd;
    this.llAccount = llAccount;
    this.llCode = llCode;
    this.llDevice = llDevice;
    this.llTime = llTime;
    this.llTip = llTip;
    this.qtvTip = qtvTip;
    this.rbCode = rbCode;
    this.rbPwd = rbPwd;
    this.rgWay = rgWay;
    this.tvActionEP = tvActionEP;
    this.tvGetCode = tvGetCode;
    this.viewCenter = viewCenter;
    this.viewIncrease = viewIncrease;
    this.viewReduce = viewReduce;
  }

  @NonNull
  public static FragmentEmPowerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmPowerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentEmPowerDeviceBinding>inflateInternal(inflater, 2131427509, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmPowerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as above, but for inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmPowerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated tree detached, with no parent layout parameters,
    // until the caller adds it.
    return ViewDataBinding.<FragmentEmPowerDeviceBinding>inflateInternal(inflater, 2131427509, null, false, component);
  }

  public static FragmentEmPowerDeviceBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmPowerDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is narrowed here; the layout id
    // matches the inflate overloads.
    return (FragmentEmPowerDeviceBinding)bind(component, view, 2131427509);
  }
}
