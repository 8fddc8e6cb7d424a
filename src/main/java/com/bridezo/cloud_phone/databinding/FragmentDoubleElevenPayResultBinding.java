/*
 * Holds direct references to the views of the fragment_double_eleven_pay_result layout, so callers
 * do not have to repeat id lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind resolves fifteen children by id and wraps the title child in its
 * own CommonTitleBinding. It returns a binding only when every lookup succeeds, and otherwise
 * throws with the resource name of the first id it could not find. Every field is final and set
 * once in the private constructor.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the inflated tree through
 * getRoot.
 */
public final class FragmentDoubleElevenPayResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPayEnd;

  @NonNull
  public final QMUIRoundButton btnRePay;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final ImageView ivPayWay;

  @NonNull
  public final View line;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final ImageView shadow;

  /**
   * This is a nested binding rather than a raw View: bind passes the view found under R.id.title
   * to CommonTitleBinding.bind and stores what that returns.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvPayResult;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvTotalAfter;

  @NonNull
  public final TextView tvTotalFront;

  @NonNull
  public final TextView unit;

  /**
   * Private, so instances come only from bind after every lookup has produced a non-null view; it
   * just stores its arguments.
   */
  private FragmentDoubleElevenPayResultBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnPayEnd, @NonNull QMUIRoundButton btnRePay,
      @NonNull ConstraintLayout clResult, @NonNull ImageView ivPayResult,
      @NonNull ImageView ivPayWay, @NonNull View line, @NonNull TextView payWay,
      @NonNull ImageView shadow, @NonNull CommonTitleBinding title, @NonNull TextView total,
      @NonNull TextView tvPayResult, @NonNull TextView tvPayWay, @NonNull TextView tvTotalAfter,
      @NonNull TextView tvTotalFront, @NonNull TextView unit) {
    this.rootView = rootView;
    this.btnPayEnd = btnPayEnd;
    this.btnRePay = btnRePay;
    this.clResult = clResult;
    this.ivPayResult = ivPayResult;
    this.ivPayWay = ivPayWay;
    this.line = line;
    this.payWay = payWay;
    this.shadow = shadow;
    this.title = title;
    this.total = total;
    this.tvPayResult = tvPayResult;
    this.tvPayWay = tvPayWay;
    this.tvTotalAfter = tvTotalAfter;
    this.tvTotalFront = tvTotalFront;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout's root layout_ attributes are not resolved against any
   * container, and the returned view stays detached.
   */
  @NonNull
  public static FragmentDoubleElevenPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoubleElevenPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout parameters
    // and returns the layout's own root for bind. Attaching is done by hand just below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_double_eleven_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoubleElevenPayResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, and the checks run in field order. If both btnRePay and
    // unit were absent, the break after btnRePay would leave id as R.id.btnRePay, and only that
    // name would be reported.
    missingId: {
      id = R.id.btnPayEnd;
      QMUIRoundButton btnPayEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnPayEnd == null) {
        break missingId;
      }

      id = R.id.btnRePay;
      QMUIRoundButton btnRePay = ViewBindings.findChildViewById(rootView, id);
      if (btnRePay == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.ivPayResult;
      ImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.ivPayWay;
      ImageView ivPayWay = ViewBindings.findChildViewById(rootView, id);
      if (ivPayWay == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.payWay;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only once the title view exists; the title's own children are resolved by
      // CommonTitleBinding, not here.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvPayResult;
      TextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      id = R.id.tvPayWay;
      TextView tvPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWay == null) {
        break missingId;
      }

      id = R.id.tvTotalAfter;
      TextView tvTotalAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAfter == null) {
        break missingId;
      }

      id = R.id.tvTotalFront;
      TextView tvTotalFront = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFront == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; a root of another class would throw
      // ClassCastException here instead of the missing-view error.
      return new FragmentDoubleElevenPayResultBinding((LinearLayout) rootView, btnPayEnd, btnRePay,
          clResult, ivPayResult, ivPayWay, line, payWay, shadow, binding_title, total, tvPayResult,
          tvPayWay, tvTotalAfter, tvTotalFront, unit);
    }
    // Runs only after a break, so id names an absent view; getResourceName turns the number into a
    // readable name ending in, for example, id/unit, so the message matches the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
