/*
 * Gives typed, non-null access to the views of one layout, plus the binding of its included title,
 * and creates instances either by inflating that layout or by wrapping a view that is already
 * inflated. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id, so each entry point yields a binding for the same
 * layout. The subclass FragmentDeviceTransferBindingImpl fills all fields through the constructor,
 * and callers then read the views directly instead of looking them up by id.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Callers hold this abstract type, but the instance they receive is the Impl subclass, whose
 * private constructor supplies every view.
 */
public abstract class FragmentDeviceTransferBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etAccountAgain;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llDevice;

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

  /**
   * Holds a binding rather than a plain view; the subclass registers it as a contained binding, so
   * its rebinds run through this one.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final QMUIRoundButton tvConfirm;

  @NonNull
  public final TextView tvDevice1;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final QMUIRoundButton tvGetCode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View viewLine;

  /**
   * The subclass passes views in exactly this parameter order, cast slot by slot, so reordering
   * parameters here without changing those casts would assign the wrong view or fail a cast.
   * _localFieldCount tells ViewDataBinding how many local fields to observe; the subclass passes
   * 1, for the title.
   */
  public FragmentDeviceTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etAccountAgain, EditText etCode, EditText etPwd,
      FrameLayout flCode, FrameLayout flPwd, ImageView ivCheck, ImageView ivShowPwd,
      LinearLayout llAccount, LinearLayout llChoose, LinearLayout llDevice, LinearLayout llTip,
      TextView qtvTip, RadioButton rbCode, RadioButton rbPwd, RadioGroup rgWay,
      CommonTitleBinding title, QMUIRoundButton tvConfirm, TextView tvDevice1, TextView tvDeviceName,
      QMUIRoundButton tvGetCode, TextView tvMore, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etAccountAgain = etAccountAgain;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.flCode = flCode;
    this.flPwd = flPwd;
    this.ivCheck = ivCheck;
    this.ivShowPwd = ivShowPwd;
    this.llAccount = llAccount;
    this.llChoose = llChoose;
    this.llDevice = llDevice;
    this.llTip = llTip;
    this.qtvTip = qtvTip;
    this.rbCode = rbCode;
    this.rbPwd = rbPwd;
    this.rgWay = rgWay;
    this.title = title;
    this.tvConfirm = tvConfirm;
    this.tvDevice1 = tvDevice1;
    this.tvDeviceName = tvDeviceName;
    this.tvGetCode = tvGetCode;
    this.tvMore = tvMore;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentDeviceTransferBinding>inflateInternal(inflater, 2131427505, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated tree gets no parent layout parameters and stays
    // detached until the caller adds it.
    return ViewDataBinding.<FragmentDeviceTransferBinding>inflateInternal(inflater, 2131427505, null, false, component);
  }

  public static FragmentDeviceTransferBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is narrowed here; the layout id is
    // the same one the inflate overloads use.
    return (FragmentDeviceTransferBinding)bind(component, view, 2131427505);
  }
}
