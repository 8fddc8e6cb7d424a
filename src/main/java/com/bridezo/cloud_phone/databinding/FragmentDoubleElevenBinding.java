/*
 * Binds the fragment_double_eleven layout and exposes 25 of its views as final fields. These are
 * six QMUIRoundButtons, two linear layouts, four ImageViews, a NestedScrollView, six TextViews,
 * four QMUIRoundFrameLayouts, a RecyclerView and the title bar as a nested CommonTitleBinding.
 * inflate creates the view tree and hands it to bind. bind checks every required ID in turn and
 * builds the instance through the private constructor only when all are present; otherwise it
 * throws with the name of the first absent ID. The root must be a LinearLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentDoubleElevenBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot. Its type matches the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four buttons numbered 1 to 4. The logo and package fields use the same numbering.
   * Each set is four separate fields rather than an array, so adding a fifth means a new field,
   * constructor parameter, assignment, lookup and constructor argument.
   */
  @NonNull
  public final QMUIRoundButton btnMore1;

  @NonNull
  public final QMUIRoundButton btnMore2;

  @NonNull
  public final QMUIRoundButton btnMore3;

  @NonNull
  public final QMUIRoundButton btnMore4;

  @NonNull
  public final QMUIRoundButton btnRule;

  @NonNull
  public final QMUIRoundButton btnTips;

  @NonNull
  public final LinearLayout llCustom;

  /**
   * Unlike llCustom, which is a plain LinearLayout, llLoading is a QMUIRoundLinearLayout. If the
   * layout changes the view type behind either ID, the typed local in bind must change too, or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final QMUIRoundLinearLayout llLoading;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final ImageView logo2;

  @NonNull
  public final ImageView logo3;

  @NonNull
  public final ImageView logo4;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView package1;

  @NonNull
  public final TextView package2;

  @NonNull
  public final TextView package3;

  @NonNull
  public final TextView package4;

  /**
   * Four QMUIRoundFrameLayout fields whose names are the layout IDs exactly as written, including
   * their letter and number parts.
   */
  @NonNull
  public final QMUIRoundFrameLayout qflB10;

  @NonNull
  public final QMUIRoundFrameLayout qflB12;

  @NonNull
  public final QMUIRoundFrameLayout qflB8;

  @NonNull
  public final QMUIRoundFrameLayout qflZ10;

  /**
   * The only RecyclerView in this binding. Nothing here sets an adapter or layout manager on it,
   * so the code using the binding has to.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvLoading;

  /**
   * The parameter order matches both the lookup order in bind and the argument list at the end of
   * bind. Many parameters share a type (six QMUIRoundButtons, six TextViews, four ImageViews, four
   * QMUIRoundFrameLayouts), so swapping two of the same type still compiles. Keep all three orders
   * aligned when editing.
   */
  private FragmentDoubleElevenBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnMore1, @NonNull QMUIRoundButton btnMore2,
      @NonNull QMUIRoundButton btnMore3, @NonNull QMUIRoundButton btnMore4,
      @NonNull QMUIRoundButton btnRule, @NonNull QMUIRoundButton btnTips,
      @NonNull LinearLayout llCustom, @NonNull QMUIRoundLinearLayout llLoading,
      @NonNull ImageView logo1, @NonNull ImageView logo2, @NonNull ImageView logo3,
      @NonNull ImageView logo4, @NonNull NestedScrollView nsvContent, @NonNull TextView package1,
      @NonNull TextView package2, @NonNull TextView package3, @NonNull TextView package4,
      @NonNull QMUIRoundFrameLayout qflB10, @NonNull QMUIRoundFrameLayout qflB12,
      @NonNull QMUIRoundFrameLayout qflB8, @NonNull QMUIRoundFrameLayout qflZ10,
      @NonNull RecyclerView rvData, @NonNull CommonTitleBinding title,
      @NonNull TextView tvActivityTime, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnMore1 = btnMore1;
    this.btnMore2 = btnMore2;
    this.btnMore3 = btnMore3;
    this.btnMore4 = btnMore4;
    this.btnRule = btnRule;
    this.btnTips = btnTips;
    this.llCustom = llCustom;
    this.llLoading = llLoading;
    this.logo1 = logo1;
    this.logo2 = logo2;
    this.logo3 = logo3;
    this.logo4 = logo4;
    this.nsvContent = nsvContent;
    this.package1 = package1;
    this.package2 = package2;
    this.package3 = package3;
    this.package4 = package4;
    this.qflB10 = qflB10;
    this.qflB12 = qflB12;
    this.qflB8 = qflB8;
    this.qflZ10 = qflZ10;
    this.rvData = rvData;
    this.title = title;
    this.tvActivityTime = tvActivityTime;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoubleElevenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoubleElevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards by addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_double_eleven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoubleElevenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // With 25 lookups, a layout missing both btnRule and logo3 reports only btnRule, because
    // btnRule is checked first. logo3 shows up only on a later run, once btnRule is present.
    missingId: {
      id = R.id.btnMore1;
      QMUIRoundButton btnMore1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore1 == null) {
        break missingId;
      }

      id = R.id.btnMore2;
      QMUIRoundButton btnMore2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore2 == null) {
        break missingId;
      }

      id = R.id.btnMore3;
      QMUIRoundButton btnMore3 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore3 == null) {
        break missingId;
      }

      id = R.id.btnMore4;
      QMUIRoundButton btnMore4 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore4 == null) {
        break missingId;
      }

      id = R.id.btnRule;
      QMUIRoundButton btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.btnTips;
      QMUIRoundButton btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      id = R.id.llCustom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.llLoading;
      // The local is typed QMUIRoundLinearLayout, so the generic lookup casts to that type here. A
      // plain LinearLayout under this ID would throw ClassCastException rather than take the
      // break.
      QMUIRoundLinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.logo1;
      ImageView logo1 = ViewBindings.findChildViewById(rootView, id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.logo2;
      ImageView logo2 = ViewBindings.findChildViewById(rootView, id);
      if (logo2 == null) {
        break missingId;
      }

      id = R.id.logo3;
      ImageView logo3 = ViewBindings.findChildViewById(rootView, id);
      if (logo3 == null) {
        break missingId;
      }

      id = R.id.logo4;
      ImageView logo4 = ViewBindings.findChildViewById(rootView, id);
      if (logo4 == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.package1;
      TextView package1 = ViewBindings.findChildViewById(rootView, id);
      if (package1 == null) {
        break missingId;
      }

      id = R.id.package2;
      TextView package2 = ViewBindings.findChildViewById(rootView, id);
      if (package2 == null) {
        break missingId;
      }

      id = R.id.package3;
      TextView package3 = ViewBindings.findChildViewById(rootView, id);
      if (package3 == null) {
        break missingId;
      }

      id = R.id.package4;
      TextView package4 = ViewBindings.findChildViewById(rootView, id);
      if (package4 == null) {
        break missingId;
      }

      id = R.id.qflB10;
      QMUIRoundFrameLayout qflB10 = ViewBindings.findChildViewById(rootView, id);
      if (qflB10 == null) {
        break missingId;
      }

      id = R.id.qflB12;
      QMUIRoundFrameLayout qflB12 = ViewBindings.findChildViewById(rootView, id);
      if (qflB12 == null) {
        break missingId;
      }

      // qflB8 is checked after qflB12, matching the order of the fields and constructor
      // parameters, not the numeric order of the names.
      id = R.id.qflB8;
      QMUIRoundFrameLayout qflB8 = ViewBindings.findChildViewById(rootView, id);
      if (qflB8 == null) {
        break missingId;
      }

      id = R.id.qflZ10;
      QMUIRoundFrameLayout qflZ10 = ViewBindings.findChildViewById(rootView, id);
      if (qflZ10 == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The title ID is checked for presence like any other view. The found View is then wrapped
      // by CommonTitleBinding.bind on the next line.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvActivityTime;
      TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentDoubleElevenBinding((LinearLayout) rootView, btnMore1, btnMore2, btnMore3,
          btnMore4, btnRule, btnTips, llCustom, llLoading, logo1, logo2, logo3, logo4, nsvContent,
          package1, package2, package3, package4, qflB10, qflB12, qflB8, qflZ10, rvData,
          binding_title, tvActivityTime, tvLoading);
    }
    // For example, an absent tvLoading leaves id at R.id.tvLoading. The thrown message then ends
    // with a name of the form package:id/tvLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
