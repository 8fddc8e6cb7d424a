/*
 * Holds typed references to the views of the sign-in dialog layout and provides static inflate and
 * bind factories backed by the data binding library. The views form repeating numbered sets: one
 * set of day dots with their adjoining views, and one set of week entries, each made of a
 * LinearLayout, an ImageView, a tvWeek TextView and a tvHour TextView. Alongside these sit two
 * ConstraintLayout Group objects and summary text views. Factories without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which call the
 * library with one shared integer constant. The library builds the concrete subclass, which passes
 * its looked-up views into the constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Abstract, so callers depend only on these fields and the factories; instances come from the
 * library calls below.
 */
public abstract class DialogSignInBinding extends ViewDataBinding {
  /**
   * Days 1 and 7 each have one dot and one View, while days 2 to 6 have a dot and two Views, and
   * the constructor takes them in that day-by-day order.
   */
  @NonNull
  public final QMUIRoundFrameLayout day1Dot;

  /**
   * Typed as plain View, so only View methods are available on it, whatever widget the layout
   * places at this id.
   */
  @NonNull
  public final View day1View;

  @NonNull
  public final QMUIRoundFrameLayout day2Dot;

  @NonNull
  public final View day2View1;

  @NonNull
  public final View day2View2;

  @NonNull
  public final QMUIRoundFrameLayout day3Dot;

  @NonNull
  public final View day3View1;

  @NonNull
  public final View day3View2;

  @NonNull
  public final QMUIRoundFrameLayout day4Dot;

  @NonNull
  public final View day4View1;

  @NonNull
  public final View day4View2;

  @NonNull
  public final QMUIRoundFrameLayout day5Dot;

  @NonNull
  public final View day5View1;

  @NonNull
  public final View day5View2;

  @NonNull
  public final QMUIRoundFrameLayout day6Dot;

  @NonNull
  public final View day6View1;

  @NonNull
  public final View day6View2;

  @NonNull
  public final QMUIRoundFrameLayout day7Dot;

  @NonNull
  public final View day7View;

  @NonNull
  public final FrameLayout flAddUpTime;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling
   * groupSignIn or groupSigned switches a whole set of views at once.
   */
  @NonNull
  public final Group groupSignIn;

  @NonNull
  public final Group groupSigned;

  /**
   * The ImageViews here are separate fields; the layout decides which of them are visible at any
   * time.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDoubleSignIn;

  @NonNull
  public final ImageView ivOrdinarySignIn;

  @NonNull
  public final ImageView ivSigned;

  /**
   * ivWeek, llWeek, tvWeek and tvHour fields come in parallel sets numbered 1 to 7. Code that
   * updates one entry must use the same number across all four, or one entry's image and text will
   * be mixed with another's.
   */
  @NonNull
  public final ImageView ivWeek1;

  @NonNull
  public final ImageView ivWeek2;

  @NonNull
  public final ImageView ivWeek3;

  @NonNull
  public final ImageView ivWeek4;

  @NonNull
  public final ImageView ivWeek5;

  @NonNull
  public final ImageView ivWeek6;

  @NonNull
  public final ImageView ivWeek7;

  @NonNull
  public final LinearLayout llAddUp;

  /**
   * A QMUIRoundLinearLayout rather than a plain LinearLayout, so it can draw the round background
   * that QMUI widgets support.
   */
  @NonNull
  public final QMUIRoundLinearLayout llSignInState;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llTip2;

  @NonNull
  public final LinearLayout llWeek1;

  @NonNull
  public final LinearLayout llWeek2;

  @NonNull
  public final LinearLayout llWeek3;

  @NonNull
  public final LinearLayout llWeek4;

  @NonNull
  public final LinearLayout llWeek5;

  @NonNull
  public final LinearLayout llWeek6;

  @NonNull
  public final LinearLayout llWeek7;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  @NonNull
  public final TextView tvHour3;

  @NonNull
  public final TextView tvHour4;

  @NonNull
  public final TextView tvHour5;

  @NonNull
  public final TextView tvHour6;

  @NonNull
  public final TextView tvHour7;

  @NonNull
  public final TextView tvSignInCount;

  /**
   * Typed as QMUIRoundButton despite its tv prefix, so callers get the button type rather than
   * TextView.
   */
  @NonNull
  public final QMUIRoundButton tvSignInDuration;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView tvTotalSignInDay;

  @NonNull
  public final TextView tvWeek1;

  @NonNull
  public final TextView tvWeek2;

  @NonNull
  public final TextView tvWeek3;

  @NonNull
  public final TextView tvWeek4;

  @NonNull
  public final TextView tvWeek5;

  @NonNull
  public final TextView tvWeek6;

  @NonNull
  public final TextView tvWeek7;

  /**
   * The parameter order is the contract with the subclass. Many neighbouring parameters share a
   * type (View, ImageView, TextView), so a swapped argument compiles and silently binds the wrong
   * view.
   */
  public DialogSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundFrameLayout day1Dot, View day1View, QMUIRoundFrameLayout day2Dot, View day2View1,
      View day2View2, QMUIRoundFrameLayout day3Dot, View day3View1, View day3View2,
      QMUIRoundFrameLayout day4Dot, View day4View1, View day4View2,
      QMUIRoundFrameLayout day5Dot, View day5View1, View day5View2,
      QMUIRoundFrameLayout day6Dot, View day6View1, View day6View2,
      QMUIRoundFrameLayout day7Dot, View day7View, FrameLayout flAddUpTime, Group groupSignIn,
      Group groupSigned, ImageView ivClose, ImageView ivDoubleSignIn, ImageView ivOrdinarySignIn,
      ImageView ivSigned, ImageView ivWeek1, ImageView ivWeek2, ImageView ivWeek3,
      ImageView ivWeek4, ImageView ivWeek5, ImageView ivWeek6, ImageView ivWeek7,
      LinearLayout llAddUp, QMUIRoundLinearLayout llSignInState, LinearLayout llTip,
      LinearLayout llTip2, LinearLayout llWeek1, LinearLayout llWeek2, LinearLayout llWeek3,
      LinearLayout llWeek4, LinearLayout llWeek5, LinearLayout llWeek6, LinearLayout llWeek7,
      TextView title1, TextView tvHour1, TextView tvHour2, TextView tvHour3, TextView tvHour4,
      TextView tvHour5, TextView tvHour6, TextView tvHour7, TextView tvSignInCount,
      QMUIRoundButton tvSignInDuration, TextView tvTotalDuration, TextView tvTotalSignInDay,
      TextView tvWeek1, TextView tvWeek2, TextView tvWeek3, TextView tvWeek4, TextView tvWeek5,
      TextView tvWeek6, TextView tvWeek7) {
    // Runs first so ViewDataBinding records the root, the component and the local field count
    // before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.day1Dot = day1Dot;
    this.day1View = day1View;
    this.day2Dot = day2Dot;
    this.day2View1 = day2View1;
    this.day2View2 = day2View2;
    this.day3Dot = day3Dot;
    this.day3View1 = day3View1;
    this.day3View2 = day3View2;
    this.day4Dot = day4Dot;
    this.day4View1 = day4View1;
    this.day4View2 = day4View2;
    this.day5Dot = day5Dot;
    this.day5View1 = day5View1;
    this.day5View2 = day5View2;
    this.day6Dot = day6Dot;
    this.day6View1 = day6View1;
    this.day6View2 = day6View2;
    this.day7Dot = day7Dot;
    this.day7View = day7View;
    this.flAddUpTime = flAddUpTime;
    this.groupSignIn = groupSignIn;
    this.groupSigned = groupSigned;
    this.ivClose = ivClose;
    this.ivDoubleSignIn = ivDoubleSignIn;
    this.ivOrdinarySignIn = ivOrdinarySignIn;
    this.ivSigned = ivSigned;
    this.ivWeek1 = ivWeek1;
    this.ivWeek2 = ivWeek2;
    this.ivWeek3 = ivWeek3;
    this.ivWeek4 = ivWeek4;
    this.ivWeek5 = ivWeek5;
    this.ivWeek6 = ivWeek6;
    this.ivWeek7 = ivWeek7;
    this.llAddUp = llAddUp;
    this.llSignInState = llSignInState;
    this.llTip = llTip;
    this.llTip2 = llTip2;
    this.llWeek1 = llWeek1;
    this.llWeek2 = llWeek2;
    this.llWeek3 = llWeek3;
    this.llWeek4 = llWeek4;
    this.llWeek5 = llWeek5;
    this.llWeek6 = llWeek6;
    this.llWeek7 = llWeek7;
    this.title1 = title1;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvHour3 = tvHour3;
    this.tvHour4 = tvHour4;
    this.tvHour5 = tvHour5;
    this.tvHour6 = tvHour6;
    this.tvHour7 = tvHour7;
    this.tvSignInCount = tvSignInCount;
    this.tvSignInDuration = tvSignInDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTotalSignInDay = tvTotalSignInDay;
    this.tvWeek1 = tvWeek1;
    this.tvWeek2 = tvWeek2;
    this.tvWeek3 = tvWeek3;
    this.tvWeek4 = tvWeek4;
    this.tvWeek5 = tvWeek5;
    this.tvWeek6 = tvWeek6;
    this.tvWeek7 = tvWeek7;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same integer goes to inflateInternal here and in the overload below, and to bind further
    // down, so all paths must change together.
    return ViewDataBinding.<DialogSignInBinding>inflateInternal(inflater, 2131427464, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attachment, but with an explicit component.
    return ViewDataBinding.<DialogSignInBinding>inflateInternal(inflater, 2131427464, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one; the view must come from the
   * layout this binding expects.
   */
  public static DialogSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Component is the first argument here, unlike inflateInternal, where the inflater leads and
    // the component comes last.
    return ViewDataBinding.<DialogSignInBinding>bind(component, view, 2131427464);
  }
}
