/*
 * Maps the layout_mine_group resource, whose root is a FrameLayout, onto 25 typed child-view
 * fields. inflate creates the tree without attaching it through the inflater, optionally adds it
 * to a parent, then calls bind. bind looks up each id in a fixed sequence. It builds the binding
 * only when every lookup succeeds and otherwise throws, naming the first id not found. All fields
 * are final and set once in the private constructor, so one binding instance always refers to a
 * single inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridezo.cloud_phone.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class LayoutMineGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every public field is a descendant of this view, found by id in bind.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView title;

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

  /**
   * Declared as plain View, so any view class carrying this id is accepted. The other fields'
   * declared types are enforced when the lookup result is assigned.
   */
  @NonNull
  public final View viewBubble;

  /**
   * Arguments are positional, and most of them share the type TextView. If this parameter order
   * and the argument order in bind fall out of step, the code still compiles but assigns views to
   * the wrong fields.
   */
  private LayoutMineGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView btnInvite,
      @NonNull QMUIRoundFrameLayout clTop, @NonNull FrameLayout flType, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull QMUIRadiusImageView ivMember1,
      @NonNull QMUIRadiusImageView ivMember2, @NonNull QMUIRadiusImageView ivMine,
      @NonNull LinearLayout llMember, @NonNull RecyclerView rvMember, @NonNull TextView title,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvDay,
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
    this.title = title;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root. With true the inflater would return the
    // parent, and the FrameLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.layout_mine_group, parent, false);
    // attachToParent true needs a parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.btnInvite;
      // findChildViewById is generic, and its result is cast to the local variable's type. A view
      // with this id but of another class therefore throws ClassCastException instead of being
      // reported as missing.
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
      // Only the RecyclerView instance is bound here. Its adapter and layout manager are not set
      // by this class.
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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
      // This is the last lookup; it accepts any View subclass, so it fails only when the id is
      // absent.
      View viewBubble = ViewBindings.findChildViewById(rootView, id);
      if (viewBubble == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The root itself must be a FrameLayout
      // or this cast throws ClassCastException.
      return new LayoutMineGroupBinding((FrameLayout) rootView, btnInvite, clTop, flType, iv1, iv2,
          iv3, ivMember1, ivMember2, ivMine, llMember, rvMember, title, tv1, tv2, tv3, tvDay, tvHour,
          tvMember1, tvMember2, tvMine, tvMinute, tvPB, tvSecond, tvType, viewBubble);
    }
    // id still holds the value set before the failed lookup. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
