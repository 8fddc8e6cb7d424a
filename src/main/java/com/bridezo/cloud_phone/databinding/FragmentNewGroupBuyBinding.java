/*
 * Binds the fragment_new_group_buy layout to typed fields through the same inflate-then-bind path:
 * inflate builds the view tree and passes its root to bind. bind resolves eleven child IDs in
 * order and constructs the instance only when all of them are present. The commonTitle entry is
 * wrapped in a nested CommonTitleBinding, while title and title2 stay plain TextViews. The root
 * must be a LinearLayout.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.widget.AutoScrollRecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentNewGroupBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; the included title's own children are reached through it.
   */
  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final FrameLayout flSelfGroup;

  @NonNull
  public final QMUIRoundLinearLayout llLoading;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final AutoScrollRecyclerView rvWinning;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvLoading;

  /**
   * Typed as ConstraintLayout, the type bind assigns the lookup result to. A view of a different
   * class under this ID fails in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tvSubTitle;

  @NonNull
  public final View viewRule;

  private FragmentNewGroupBuyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding commonTitle, @NonNull FrameLayout flSelfGroup,
      @NonNull QMUIRoundLinearLayout llLoading, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvGroup, @NonNull AutoScrollRecyclerView rvWinning,
      @NonNull TextView title, @NonNull TextView title2, @NonNull TextView tvLoading,
      @NonNull ConstraintLayout tvSubTitle, @NonNull View viewRule) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.flSelfGroup = flSelfGroup;
    this.llLoading = llLoading;
    this.nsvContent = nsvContent;
    this.rvGroup = rvGroup;
    this.rvWinning = rvWinning;
    this.title = title;
    this.title2 = title2;
    this.tvLoading = tvLoading;
    this.tvSubTitle = tvSubTitle;
    this.viewRule = viewRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the inflater can build LayoutParams, and never lets it attach. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentNewGroupBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_group_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGroupBuyBinding bind(@NonNull View rootView) {
    int id;
    // The first ID whose lookup returns null ends this block with id still set to it, so the
    // exception below names that ID and no later lookups run.
    missingId: {
      id = R.id.commonTitle;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      // Built right after the commonTitle view is found and before any other lookup, so a failure
      // inside the nested bind stops binding before flSelfGroup is checked.
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.flSelfGroup;
      FrameLayout flSelfGroup = ViewBindings.findChildViewById(rootView, id);
      if (flSelfGroup == null) {
        break missingId;
      }

      id = R.id.llLoading;
      QMUIRoundLinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.rvWinning;
      AutoScrollRecyclerView rvWinning = ViewBindings.findChildViewById(rootView, id);
      if (rvWinning == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      ConstraintLayout tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.viewRule;
      View viewRule = ViewBindings.findChildViewById(rootView, id);
      if (viewRule == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentNewGroupBuyBinding((LinearLayout) rootView, binding_commonTitle,
          flSelfGroup, llLoading, nsvContent, rvGroup, rvWinning, title, title2, tvLoading,
          tvSubTitle, viewRule);
    }
    // Converts the failing ID to its resource name for the message, for example
    // package:id/flSelfGroup if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
