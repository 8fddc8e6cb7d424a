/*
 * Gives typed, final access to the views of the fragment_invite_friend layout, and provides the
 * static entry points that create or attach a binding for it. A caller gets an instance in one of
 * two ways: by inflating the layout through an inflate overload, each of which ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_invite_friend, or by wrapping an already
 * inflated view with bind. FragmentInviteFriendBindingImpl resolves each view and passes it to the
 * constructor, so every field is set once and never reassigned. Overloads without a component
 * argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class FragmentInviteFriendBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final TextView ivExchange;

  @NonNull
  public final TextView ivInvite;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final QMUIRoundLinearLayout llTime;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tipTitle2;

  /**
   * Not a view but the binding of the included common_title layout; the views inside that include
   * are reached through its own fields.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final ImageView top;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTotal;

  /**
   * Receives views already looked up by a subclass, in field order. _localFieldCount tells
   * ViewDataBinding how many observed fields the subclass tracks; FragmentInviteFriendBindingImpl
   * passes 1, for the included title binding.
   */
  public FragmentInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow1, ImageView arrow2, TextView ivExchange, TextView ivInvite, ImageView ivStep1,
      ImageView ivStep2, ImageView ivStep3, QMUIRoundLinearLayout llTime, RecyclerView rvHistory,
      TextView step3Text, TextView tipTitle, TextView tipTitle2, CommonTitleBinding title,
      ImageView top, TextView tvAvailable, TextView tvTip3, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.ivExchange = ivExchange;
    this.ivInvite = ivInvite;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.llTime = llTime;
    this.rvHistory = rvHistory;
    this.step3Text = step3Text;
    this.tipTitle = tipTitle;
    this.tipTitle2 = tipTitle2;
    this.title = title;
    this.top = top;
    this.tvAvailable = tvAvailable;
    this.tvTip3 = tvTip3;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root view,
    // and the caller must add the view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding created for it, cast
    // here to this type.
    return ViewDataBinding.<FragmentInviteFriendBinding>inflateInternal(inflater, R.layout.fragment_invite_friend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to resolve against and the
    // result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, attachToRoot has no effect, so false is fixed here.
    return ViewDataBinding.<FragmentInviteFriendBinding>inflateInternal(inflater, R.layout.fragment_invite_friend, null, false, component);
  }

  public static FragmentInviteFriendBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.fragment_invite_friend resolving to a subclass of this type.
    return (FragmentInviteFriendBinding)bind(component, view, R.layout.fragment_invite_friend);
  }
}
