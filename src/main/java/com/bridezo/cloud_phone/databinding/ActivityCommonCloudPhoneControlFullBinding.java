/*
 * Binds one inflated layout to typed references. inflate builds the view tree from
 * R.layout.activity_common_cloud_phone_control_full, bind then looks up twenty-eight descendant
 * views by resource ID in a fixed order, and the private constructor stores them, so every
 * instance is created by bind. Every lookup here is required: if any view is absent, bind throws
 * NullPointerException naming that view's ID instead of returning a partial binding. getRoot hands
 * back the FrameLayout that owns the tree, and callers reach the child views through the public
 * final fields, which never change after construction.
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
import com.bridezo.cloud_phone.common.widget.DragFloatActionButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityCommonCloudPhoneControlFullBinding implements ViewBinding {
  /**
   * Root of the inflated tree; all the views in the public fields below sit under it and were
   * found from it in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragFloatActionButton btnAdsorptionMenu;

  @NonNull
  public final TextView btnFull;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final QMUIRoundButton btnVideoQuality;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivTaskList;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final QMUIRoundLinearLayout llDelay;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final FrameLayout mRenderView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvClipBoard;

  @NonNull
  public final TextView tvContactCS;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvScreenShoot;

  @NonNull
  public final TextView tvShake;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so bind is the only way to create an instance. bind rejects any null lookup before
   * calling this, so all twenty-eight view fields are non-null.
   */
  private ActivityCommonCloudPhoneControlFullBinding(@NonNull FrameLayout rootView,
      @NonNull DragFloatActionButton btnAdsorptionMenu, @NonNull TextView btnFull,
      @NonNull ImageView btnMenu, @NonNull QMUIRoundButton btnVideoQuality,
      @NonNull ImageView ivArrow, @NonNull ImageView ivContract, @NonNull ImageView ivDelay,
      @NonNull ImageView ivExpand, @NonNull ImageView ivGoBack, @NonNull ImageView ivHome,
      @NonNull ImageView ivTaskList, @NonNull ConstraintLayout llBottom,
      @NonNull QMUIRoundLinearLayout llDelay, @NonNull LinearLayout llRight,
      @NonNull ConstraintLayout llTop, @NonNull FrameLayout mRenderView,
      @NonNull RecyclerView rvMenu, @NonNull TextView tvClipBoard, @NonNull TextView tvContactCS,
      @NonNull TextView tvDelay, @NonNull TextView tvDeviceName, @NonNull TextView tvExit,
      @NonNull TextView tvRenew, @NonNull TextView tvRestart, @NonNull TextView tvRotate,
      @NonNull TextView tvScreenShoot, @NonNull TextView tvShake, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.btnAdsorptionMenu = btnAdsorptionMenu;
    this.btnFull = btnFull;
    this.btnMenu = btnMenu;
    this.btnVideoQuality = btnVideoQuality;
    this.ivArrow = ivArrow;
    this.ivContract = ivContract;
    this.ivDelay = ivDelay;
    this.ivExpand = ivExpand;
    this.ivGoBack = ivGoBack;
    this.ivHome = ivHome;
    this.ivTaskList = ivTaskList;
    this.llBottom = llBottom;
    this.llDelay = llDelay;
    this.llRight = llRight;
    this.llTop = llTop;
    this.mRenderView = mRenderView;
    this.rvMenu = rvMenu;
    this.tvClipBoard = tvClipBoard;
    this.tvContactCS = tvContactCS;
    this.tvDelay = tvDelay;
    this.tvDeviceName = tvDeviceName;
    this.tvExit = tvExit;
    this.tvRenew = tvRenew;
    this.tvRestart = tvRestart;
    this.tvRotate = tvRotate;
    this.tvScreenShoot = tvScreenShoot;
    this.tvShake = tvShake;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the same root that was handed to bind, typed as FrameLayout because bind cast it to
   * that type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no container: the view is inflated standalone, nothing is attached, and its root
   * gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityCommonCloudPhoneControlFullBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonCloudPhoneControlFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout parameters. With true, inflate would return parent instead of the new root, and bind
    // needs the new root; attaching is done once below with addView.
    View root = inflater.inflate(R.layout.activity_common_cloud_phone_control_full, parent, false);
    // parent is @Nullable, but when attachToParent is true a null parent makes addView throw
    // NullPointerException, so that combination needs a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to parent, and
    // it stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCommonCloudPhoneControlFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a forward jump. Each step writes the ID into id before searching,
    // so a break leaves id naming exactly the view that was not found, and the code after the
    // block can report it. Lookups run in field order, so when several views are missing only the
    // first is reported: with both ivHome and tvUpload absent, the message names ivHome.
    missingId: {
      id = R.id.btnAdsorptionMenu;
      // findChildViewById returns null when no view has this ID. Because the result is assigned to
      // a typed local, a view with this ID but a different class fails with ClassCastException
      // rather than coming back as null.
      DragFloatActionButton btnAdsorptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsorptionMenu == null) {
        break missingId;
      }

      id = R.id.btnFull;
      TextView btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnVideoQuality;
      QMUIRoundButton btnVideoQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoQuality == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivContract;
      ImageView ivContract = ViewBindings.findChildViewById(rootView, id);
      if (ivContract == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      ImageView ivDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivGoBack;
      ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGoBack == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivTaskList;
      ImageView ivTaskList = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskList == null) {
        break missingId;
      }

      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDelay;
      QMUIRoundLinearLayout llDelay = ViewBindings.findChildViewById(rootView, id);
      if (llDelay == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mRenderView;
      FrameLayout mRenderView = ViewBindings.findChildViewById(rootView, id);
      if (mRenderView == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvClipBoard;
      TextView tvClipBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvClipBoard == null) {
        break missingId;
      }

      id = R.id.tvContactCS;
      TextView tvContactCS = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCS == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tvRotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tvScreenShoot;
      TextView tvScreenShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenShoot == null) {
        break missingId;
      }

      id = R.id.tvShake;
      TextView tvShake = ViewBindings.findChildViewById(rootView, id);
      if (tvShake == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // All lookups succeeded. The cast requires the root itself to be a FrameLayout, so binding a
      // different kind of root throws ClassCastException here even though every child was found.
      return new ActivityCommonCloudPhoneControlFullBinding((FrameLayout) rootView,
          btnAdsorptionMenu, btnFull, btnMenu, btnVideoQuality, ivArrow, ivContract, ivDelay,
          ivExpand, ivGoBack, ivHome, ivTaskList, llBottom, llDelay, llRight, llTop, mRenderView,
          rvMenu, tvClipBoard, tvContactCS, tvDelay, tvDeviceName, tvExit, tvRenew, tvRestart,
          tvRotate, tvScreenShoot, tvShake, tvUpload);
    }
    // Reached only through a break. id then holds the missing view's resource, reported in
    // package:type/entry form, e.g. "com.bridezo.cloud_phone:id/tvUpload".
    String missingId = rootView.getResources().getResourceName(id);
    // An incomplete layout surfaces as an unchecked exception from bind and from both inflate
    // overloads, never as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
