/*
 * Wraps one inflated item_group layout and holds typed references to its views, so callers reach
 * each child without repeated lookups. Either inflate overload builds the view tree from the
 * layout resource and passes its root to bind. bind can also be called directly on a tree built
 * elsewhere; it finds every required child by id and only then calls the private constructor. Once
 * made, a binding does not change: every field is final and points into the same tree whose root
 * getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class ItemGroupBinding implements ViewBinding {
  /**
   * The tree's root, kept private so callers reach it through getRoot. bind casts the bound view
   * to ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final QMUIRoundFrameLayout clTop;

  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final QMUIRadiusImageView ivMember1;

  @NonNull
  public final QMUIRadiusImageView ivMember2;

  @NonNull
  public final QMUIRadiusImageView ivMine;

  @NonNull
  public final LinearLayout llMember;

  /**
   * Held as a reference only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvMember2;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPB;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewBubble;

  /**
   * Private so that every instance comes from bind, which has already checked that each view was
   * found; the constructor itself only stores references and checks nothing.
   */
  private ItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnInvite,
      @NonNull QMUIRoundFrameLayout clTop, @NonNull FrameLayout flType, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull QMUIRadiusImageView ivMember1,
      @NonNull QMUIRadiusImageView ivMember2, @NonNull QMUIRadiusImageView ivMine,
      @NonNull LinearLayout llMember, @NonNull RecyclerView rvMember, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvDay,
      @NonNull TextView tvHour, @NonNull TextView tvMember1, @NonNull TextView tvMember2,
      @NonNull TextView tvMine, @NonNull TextView tvMinute, @NonNull TextView tvPB,
      @NonNull TextView tvSecond, @NonNull TextView tvType, @NonNull View viewBubble) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.clTop = clTop;
    this.flType = flType;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivMember1 = ivMember1;
    this.ivMember2 = ivMember2;
    this.ivMine = ivMine;
    this.llMember = llMember;
    this.rvMember = rvMember;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMember1 = tvMember1;
    this.tvMember2 = tvMember2;
    this.tvMine = tvMine;
    this.tvMinute = tvMinute;
    this.tvPB = tvPB;
    this.tvSecond = tvSecond;
    this.tvType = tvType;
    this.viewBubble = viewBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout so callers need no
    // cast.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root is returned detached and without
   * parent-specific layout parameters.
   */
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a non-null parent with attachToRoot false lets the inflater build layout parameters
   * for the parent's type, while attaching stays a separate choice. When attachToParent is true
   * the root is added with addView, so parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up all 24 required ids under rootView in declared order and returns a binding only when
   * every one is found.
   */
  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup writes id before searching, so after a break id names the view that failed. The
    // checks stop at the first miss: if tvDay and tvType were both absent, the message would name
    // only tvDay.
    missingId: {
      id = R.id.btnInvite;
      // findChildViewById searches the views below rootView rather than rootView itself, and
      // returns null when nothing matches. A child with this id but a different class fails with
      // ClassCastException at this assignment and never reaches the null check.
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.clTop;
      QMUIRoundFrameLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flType;
      FrameLayout flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivMember1;
      QMUIRadiusImageView ivMember1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember1 == null) {
        break missingId;
      }

      id = R.id.ivMember2;
      QMUIRadiusImageView ivMember2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember2 == null) {
        break missingId;
      }

      id = R.id.ivMine;
      QMUIRadiusImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.llMember;
      LinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMember1;
      TextView tvMember1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMember1 == null) {
        break missingId;
      }

      id = R.id.tvMember2;
      TextView tvMember2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMember2 == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvPB;
      TextView tvPB = ViewBindings.findChildViewById(rootView, id);
      if (tvPB == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewBubble;
      View viewBubble = ViewBindings.findChildViewById(rootView, id);
      if (viewBubble == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast here is the only check on rootView's
      // own type.
      return new ItemGroupBinding((ConstraintLayout) rootView, btnInvite, clTop, flType, iv1, iv2,
          iv3, ivMember1, ivMember2, ivMine, llMember, rvMember, tv1, tv2, tv3, tvDay, tvHour,
          tvMember1, tvMember2, tvMine, tvMinute, tvPB, tvSecond, tvType, viewBubble);
    }
    // Reached only through a break. getResourceName turns the kept id into its full resource name
    // for the message, so callers handling a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
