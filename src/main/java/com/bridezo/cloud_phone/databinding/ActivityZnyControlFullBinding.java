/*
 * Holds typed references to the thirty views of the activity_zny_control_full layout, so callers
 * reach them as fields instead of by repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each required child by id and passes them all at
 * once to the private constructor. No instance is ever half-built: if any child is absent, bind
 * throws before an instance exists. The fields are final and set once, so a binding stays tied to
 * the tree it was made from, and inflating again yields a new tree and a new binding.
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
import com.smart.play.api.SdkView;

/**
 * Instances come only from bind, because the constructor is private; that is what keeps every
 * non-null field backed by a view that was actually found.
 */
public final class ActivityZnyControlFullBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; it is the same view bind was given, cast
   * to FrameLayout.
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

  /**
   * Declared as SdkView, so the view under this id must be of that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SdkView mSdkView;

  /**
   * Kept as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View maskView;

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
  public final TextView tvServer;

  @NonNull
  public final TextView tvShake;

  @NonNull
  public final TextView tvUpload;

  /**
   * Only stores the references; it does no lookups or checks of its own and relies on bind having
   * found every view first.
   */
  private ActivityZnyControlFullBinding(@NonNull FrameLayout rootView,
      @NonNull DragFloatActionButton btnAdsorptionMenu, @NonNull TextView btnFull,
      @NonNull ImageView btnMenu, @NonNull QMUIRoundButton btnVideoQuality,
      @NonNull ImageView ivArrow, @NonNull ImageView ivContract, @NonNull ImageView ivDelay,
      @NonNull ImageView ivExpand, @NonNull ImageView ivGoBack, @NonNull ImageView ivHome,
      @NonNull ImageView ivTaskList, @NonNull ConstraintLayout llBottom,
      @NonNull QMUIRoundLinearLayout llDelay, @NonNull LinearLayout llRight,
      @NonNull ConstraintLayout llTop, @NonNull SdkView mSdkView, @NonNull View maskView,
      @NonNull RecyclerView rvMenu, @NonNull TextView tvClipBoard, @NonNull TextView tvContactCS,
      @NonNull TextView tvDelay, @NonNull TextView tvDeviceName, @NonNull TextView tvExit,
      @NonNull TextView tvRenew, @NonNull TextView tvRestart, @NonNull TextView tvRotate,
      @NonNull TextView tvScreenShoot, @NonNull TextView tvServer, @NonNull TextView tvShake,
      @NonNull TextView tvUpload) {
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
    this.mSdkView = mSdkView;
    this.maskView = maskView;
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
    this.tvServer = tvServer;
    this.tvShake = tvShake;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to turn the root's layout_ attributes into
   * LayoutParams, so the root carries none until it is added somewhere.
   */
  @NonNull
  public static ActivityZnyControlFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZnyControlFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies LayoutParams. The add
    // is done by hand below, which keeps the value passed to bind the inflated root rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_zny_control_full, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, but rootView must be this layout's top view and a
   * FrameLayout.
   */
  @NonNull
  public static ActivityZnyControlFullBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which goes into the exception message.
    int id;
    // Lookups run in field order, so when several views are absent the exception names the first
    // in that order: if ivHome and tvExit are both missing, it reports ivHome.
    missingId: {
      id = R.id.btnAdsorptionMenu;
      // findChildViewById searches below the root, not the root itself. Its generic result takes
      // the declared type, so a view of another class under this id throws ClassCastException
      // here.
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

      id = R.id.mSdkView;
      SdkView mSdkView = ViewBindings.findChildViewById(rootView, id);
      if (mSdkView == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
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

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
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

      // Reached only when all thirty lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityZnyControlFullBinding((FrameLayout) rootView, btnAdsorptionMenu, btnFull,
          btnMenu, btnVideoQuality, ivArrow, ivContract, ivDelay, ivExpand, ivGoBack, ivHome,
          ivTaskList, llBottom, llDelay, llRight, llTop, mSdkView, maskView, rvMenu, tvClipBoard,
          tvContactCS, tvDelay, tvDeviceName, tvExit, tvRenew, tvRestart, tvRotate, tvScreenShoot,
          tvServer, tvShake, tvUpload);
    }
    // Turns the numeric id into its package:type/name form for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance is built, so no binding with a null field can reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
