/*
 * Holds typed references to the views of the fragment_cloud_phone_setting layout, and offers
 * static entry points that inflate that layout or bind an existing tree of it. Every inflate and
 * bind overload ends in the data binding runtime, which builds the concrete subclass and passes
 * each located view into the constructor. Because of that, the public fields are filled once and
 * are final afterwards. The title field is not a view but the binding of an included layout, so
 * its own views are reached through it.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bridezo.cloud_phone.common.widget.LinearLayoutItem;
import com.bridezo.cloud_phone.common.widget.SwitchButtonLayout;

public abstract class FragmentCloudPhoneSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelp3;

  @NonNull
  public final LinearLayout llActionCount;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayoutItem llDefaultDefinition;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RadioButton rbFast;

  @NonNull
  public final RadioButton rbLess;

  @NonNull
  public final RadioButton rbMiddle;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbSlow;

  @NonNull
  public final RadioGroup rgArea;

  @NonNull
  public final RadioGroup rgRefresh;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final SwitchButtonLayout sblAutoAdsorption;

  @NonNull
  public final SwitchButtonLayout sblCamera;

  @NonNull
  public final SwitchButtonLayout sblExitControl;

  @NonNull
  public final SwitchButtonLayout sblFull;

  @NonNull
  public final SwitchButtonLayout sblInputMethod;

  @NonNull
  public final SwitchButtonLayout sblMic;

  @NonNull
  public final SwitchButtonLayout sblQuickCopy;

  @NonNull
  public final SwitchButtonLayout sblScreenRotation;

  @NonNull
  public final SwitchButtonLayout sblSound;

  /**
   * A nested binding object. The subclass forwards its lifecycle owner, its invalidation and its
   * pending-binding checks to this object.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvActionCount;

  @NonNull
  public final TextView tvSave;

  /**
   * Receives views that are already resolved from the inflated tree. _localFieldCount is the
   * number of observed local fields the base class tracks; the subclass passes 1, for the title
   * binding.
   */
  public FragmentCloudPhoneSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHelp3, LinearLayout llActionCount, LinearLayout llArea,
      LinearLayoutItem llDefaultDefinition, LinearLayout llLoading, RadioButton rbFast,
      RadioButton rbLess, RadioButton rbMiddle, RadioButton rbNormal, RadioButton rbSlow,
      RadioGroup rgArea, RadioGroup rgRefresh, RecyclerView rvMenu,
      SwitchButtonLayout sblAutoAdsorption, SwitchButtonLayout sblCamera,
      SwitchButtonLayout sblExitControl, SwitchButtonLayout sblFull,
      SwitchButtonLayout sblInputMethod, SwitchButtonLayout sblMic,
      SwitchButtonLayout sblQuickCopy, SwitchButtonLayout sblScreenRotation,
      SwitchButtonLayout sblSound, CommonTitleBinding title, TextView tvActionCount,
      TextView tvSave) {
    // Must be the first statement, as Java requires, so the base class is set up with the root
    // view and the field count before the view fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp3 = ivHelp3;
    this.llActionCount = llActionCount;
    this.llArea = llArea;
    this.llDefaultDefinition = llDefaultDefinition;
    this.llLoading = llLoading;
    this.rbFast = rbFast;
    this.rbLess = rbLess;
    this.rbMiddle = rbMiddle;
    this.rbNormal = rbNormal;
    this.rbSlow = rbSlow;
    this.rgArea = rgArea;
    this.rgRefresh = rgRefresh;
    this.rvMenu = rvMenu;
    this.sblAutoAdsorption = sblAutoAdsorption;
    this.sblCamera = sblCamera;
    this.sblExitControl = sblExitControl;
    this.sblFull = sblFull;
    this.sblInputMethod = sblInputMethod;
    this.sblMic = sblMic;
    this.sblQuickCopy = sblQuickCopy;
    this.sblScreenRotation = sblScreenRotation;
    this.sblSound = sblSound;
    this.title = title;
    this.tvActionCount = tvActionCount;
    this.tvSave = tvSave;
  }

  /**
   * Uses the process-wide default component held by DataBindingUtil rather than one chosen per
   * call.
   */
  public static FragmentCloudPhoneSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPhoneSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to build. The cast assumes the given view tree
    // was inflated from fragment_cloud_phone_setting.
    return (FragmentCloudPhoneSettingBinding)bind(component, view, R.layout.fragment_cloud_phone_setting);
  }

  /**
   * attachToRoot follows LayoutInflater rules: when true the new tree is added to root, and when
   * false root only supplies the layout parameters.
   */
  public static FragmentCloudPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. The deprecated overloads differ only in taking a component
    // for this call instead of the default.
    return (FragmentCloudPhoneSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cloud_phone_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root of the binding to a
   * container itself.
   */
  public static FragmentCloudPhoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudPhoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCloudPhoneSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cloud_phone_setting, null, false, component);
  }
}
