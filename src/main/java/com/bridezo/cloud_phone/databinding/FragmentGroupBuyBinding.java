/*
 * Holds typed references to the views of the fragment_group_buy layout so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the view tree from the
 * layout resource and hands its root to bind, or from calling bind directly on a root inflated
 * elsewhere. bind resolves the thirty-four child IDs in a fixed order and wraps the title entry in
 * a nested CommonTitleBinding. Only after that does it call the private constructor, so every
 * public field of an instance is non-null. The root must be a LinearLayout, and the first absent
 * ID stops binding with an exception that names it.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.widget.AutoScrollRecyclerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentGroupBuyBinding implements ViewBinding {
  /**
   * The layout's root, stored as LinearLayout because bind casts its argument to that type;
   * getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final ImageView ivCreateGroup;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final QMUIRadiusImageView ivUser1;

  @NonNull
  public final QMUIRadiusImageView ivUser2;

  @NonNull
  public final QMUIRadiusImageView ivUser3;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final ConstraintLayout llEmptyGroup;

  @NonNull
  public final QMUIRoundLinearLayout llPackage;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbGroup;

  @NonNull
  public final QMUIRoundFrameLayout qflGroup;

  @NonNull
  public final QMUIRoundFrameLayout qflGroupHistory;

  @NonNull
  public final QMUIRoundFrameLayout qflInfo;

  @NonNull
  public final QMUIRoundFrameLayout qflRule;

  @NonNull
  public final QMUIRoundFrameLayout qflSingle;

  @NonNull
  public final QMUIRoundFrameLayout qflTips;

  /**
   * Typed as the app's AutoScrollRecyclerView from the common widget package. The view under the
   * rvHistory ID in the layout must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoScrollRecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Unlike the other fields, this is a nested binding rather than a view: bind finds the title
   * view and wraps it with CommonTitleBinding.bind, so the title's own children are reached
   * through this object.
   */
  @NonNull
  public final CommonTitleBinding title;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View top;

  @NonNull
  public final TextView tvBuyVip1;

  @NonNull
  public final TextView tvBuyVip2;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPreferential1;

  @NonNull
  public final TextView tvPreferential2;

  @NonNull
  public final TextView tvThreePrice;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTwoPrice;

  @NonNull
  public final TextView tvVip1Price;

  @NonNull
  public final TextView tvVip2Price;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores
   * each argument as given and makes no checks of its own.
   */
  private FragmentGroupBuyBinding(@NonNull LinearLayout rootView, @NonNull ImageView empty,
      @NonNull ImageView ivCreateGroup, @NonNull ImageView ivCreator, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivStatus, @NonNull QMUIRadiusImageView ivUser1,
      @NonNull QMUIRadiusImageView ivUser2, @NonNull QMUIRadiusImageView ivUser3,
      @NonNull ConstraintLayout llEmpty, @NonNull ConstraintLayout llEmptyGroup,
      @NonNull QMUIRoundLinearLayout llPackage, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar pbGroup, @NonNull QMUIRoundFrameLayout qflGroup,
      @NonNull QMUIRoundFrameLayout qflGroupHistory, @NonNull QMUIRoundFrameLayout qflInfo,
      @NonNull QMUIRoundFrameLayout qflRule, @NonNull QMUIRoundFrameLayout qflSingle,
      @NonNull QMUIRoundFrameLayout qflTips, @NonNull AutoScrollRecyclerView rvHistory,
      @NonNull RecyclerView rvRecord, @NonNull CommonTitleBinding title, @NonNull View top,
      @NonNull TextView tvBuyVip1, @NonNull TextView tvBuyVip2, @NonNull TextView tvPackage,
      @NonNull TextView tvPreferential1, @NonNull TextView tvPreferential2,
      @NonNull TextView tvThreePrice, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTwoPrice, @NonNull TextView tvVip1Price, @NonNull TextView tvVip2Price) {
    this.rootView = rootView;
    this.empty = empty;
    this.ivCreateGroup = ivCreateGroup;
    this.ivCreator = ivCreator;
    this.ivEmpty = ivEmpty;
    this.ivStatus = ivStatus;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.llEmpty = llEmpty;
    this.llEmptyGroup = llEmptyGroup;
    this.llPackage = llPackage;
    this.llProgress = llProgress;
    this.pbGroup = pbGroup;
    this.qflGroup = qflGroup;
    this.qflGroupHistory = qflGroupHistory;
    this.qflInfo = qflInfo;
    this.qflRule = qflRule;
    this.qflSingle = qflSingle;
    this.qflTips = qflTips;
    this.rvHistory = rvHistory;
    this.rvRecord = rvRecord;
    this.title = title;
    this.top = top;
    this.tvBuyVip1 = tvBuyVip1;
    this.tvBuyVip2 = tvBuyVip2;
    this.tvPackage = tvPackage;
    this.tvPreferential1 = tvPreferential1;
    this.tvPreferential2 = tvPreferential2;
    this.tvThreePrice = tvThreePrice;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTwoPrice = tvTwoPrice;
    this.tvVip1Price = tvVip1Price;
    this.tvVip2Price = tvVip2Price;
  }

  /**
   * Returns the root handed to bind, narrowed to LinearLayout to match the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * turn the root's layout_ attributes into LayoutParams, so whoever adds the view later decides
   * its params.
   */
  @NonNull
  public static FragmentGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but told not to attach, so it can build LayoutParams suited
    // to that parent; attaching, if asked, is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_group_buy, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree still goes through every required-ID check in bind.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds the required IDs, whether it was inflated here or
   * elsewhere.
   */
  @NonNull
  public static FragmentGroupBuyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each lookup sets id first and breaks out of this block on the first null, skipping the
    // constructor; lookups after the failing one never run. For example, if empty and
    // ivCreateGroup are found but ivCreator is not, id equals R.id.ivCreator when control reaches
    // the throw.
    missingId: {
      id = R.id.empty;
      // ViewBindings.findChildViewById searches the views beneath rootView, and its generic result
      // is assigned straight to the declared type. A view of an unexpected class under this ID
      // therefore throws ClassCastException here rather than yielding null.
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.ivCreateGroup;
      ImageView ivCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateGroup == null) {
        break missingId;
      }

      id = R.id.ivCreator;
      ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivUser1;
      QMUIRadiusImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.ivUser2;
      QMUIRadiusImageView ivUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.ivUser3;
      QMUIRadiusImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llEmptyGroup;
      ConstraintLayout llEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyGroup == null) {
        break missingId;
      }

      id = R.id.llPackage;
      QMUIRoundLinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.pbGroup;
      ProgressBar pbGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbGroup == null) {
        break missingId;
      }

      id = R.id.qflGroup;
      QMUIRoundFrameLayout qflGroup = ViewBindings.findChildViewById(rootView, id);
      if (qflGroup == null) {
        break missingId;
      }

      id = R.id.qflGroupHistory;
      QMUIRoundFrameLayout qflGroupHistory = ViewBindings.findChildViewById(rootView, id);
      if (qflGroupHistory == null) {
        break missingId;
      }

      id = R.id.qflInfo;
      QMUIRoundFrameLayout qflInfo = ViewBindings.findChildViewById(rootView, id);
      if (qflInfo == null) {
        break missingId;
      }

      id = R.id.qflRule;
      QMUIRoundFrameLayout qflRule = ViewBindings.findChildViewById(rootView, id);
      if (qflRule == null) {
        break missingId;
      }

      id = R.id.qflSingle;
      QMUIRoundFrameLayout qflSingle = ViewBindings.findChildViewById(rootView, id);
      if (qflSingle == null) {
        break missingId;
      }

      id = R.id.qflTips;
      QMUIRoundFrameLayout qflTips = ViewBindings.findChildViewById(rootView, id);
      if (qflTips == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      AutoScrollRecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvRecord;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is passed to CommonTitleBinding.bind next rather than
      // stored directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs right after the title view is found, so if it throws, the lookups for
      // top and the later IDs are not reached.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvBuyVip1;
      TextView tvBuyVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip1 == null) {
        break missingId;
      }

      id = R.id.tvBuyVip2;
      TextView tvBuyVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip2 == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvPreferential1;
      TextView tvPreferential1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferential1 == null) {
        break missingId;
      }

      id = R.id.tvPreferential2;
      TextView tvPreferential2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferential2 == null) {
        break missingId;
      }

      id = R.id.tvThreePrice;
      TextView tvThreePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvThreePrice == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTwoPrice;
      TextView tvTwoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoPrice == null) {
        break missingId;
      }

      id = R.id.tvVip1Price;
      TextView tvVip1Price = ViewBindings.findChildViewById(rootView, id);
      if (tvVip1Price == null) {
        break missingId;
      }

      id = R.id.tvVip2Price;
      TextView tvVip2Price = ViewBindings.findChildViewById(rootView, id);
      if (tvVip2Price == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded. The cast of rootView still throws
      // ClassCastException if the layout root is some class other than LinearLayout.
      return new FragmentGroupBuyBinding((LinearLayout) rootView, empty, ivCreateGroup, ivCreator,
          ivEmpty, ivStatus, ivUser1, ivUser2, ivUser3, llEmpty, llEmptyGroup, llPackage,
          llProgress, pbGroup, qflGroup, qflGroupHistory, qflInfo, qflRule, qflSingle, qflTips,
          rvHistory, rvRecord, binding_title, top, tvBuyVip1, tvBuyVip2, tvPackage, tvPreferential1,
          tvPreferential2, tvThreePrice, tvTip2, tvTip3, tvTwoPrice, tvVip1Price, tvVip2Price);
    }
    // getResourceName turns the failing ID into a name of the form package:type/entry, such as
    // package:id/ivCreator in the example above. It throws Resources.NotFoundException if the ID
    // has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
