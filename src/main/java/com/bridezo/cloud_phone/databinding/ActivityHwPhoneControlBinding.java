/*
 * Binds the R.layout.activity_hw_phone_control view tree to typed fields along the same path as
 * the full-screen variant: inflate builds the tree, bind looks each view up by resource ID in
 * field order, and the private constructor stores the results. Unlike that variant, nine views are
 * optional: btnFull and eight of the text views. bind looks them up without a null check, so their
 * fields may be null and callers must test them before use. The other nineteen lookups are
 * required, and the first one that fails aborts bind with a NullPointerException naming its ID.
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

public final class ActivityHwPhoneControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragFloatActionButton btnAdsorptionMenu;

  /**
   * May be null: bind stores whatever the lookup returns, so this is null when the inflated tree
   * has no view with ID btnFull.
   */
  @Nullable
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

  /**
   * Nullable like btnFull. The same holds for tvContactCS, tvRenew, tvRestart, tvRotate,
   * tvScreenShoot, tvShake and tvUpload.
   */
  @Nullable
  public final TextView tvClipBoard;

  @Nullable
  public final TextView tvContactCS;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvExit;

  @Nullable
  public final TextView tvRenew;

  @Nullable
  public final TextView tvRestart;

  @Nullable
  public final TextView tvRotate;

  @Nullable
  public final TextView tvScreenShoot;

  @Nullable
  public final TextView tvShake;

  @Nullable
  public final TextView tvUpload;

  private ActivityHwPhoneControlBinding(@NonNull FrameLayout rootView,
      @NonNull DragFloatActionButton btnAdsorptionMenu, @Nullable TextView btnFull,
      @NonNull ImageView btnMenu, @NonNull QMUIRoundButton btnVideoQuality,
      @NonNull ImageView ivArrow, @NonNull ImageView ivContract, @NonNull ImageView ivDelay,
      @NonNull ImageView ivExpand, @NonNull ImageView ivGoBack, @NonNull ImageView ivHome,
      @NonNull ImageView ivTaskList, @NonNull ConstraintLayout llBottom,
      @NonNull QMUIRoundLinearLayout llDelay, @NonNull LinearLayout llRight,
      @NonNull ConstraintLayout llTop, @NonNull FrameLayout mRenderView,
      @NonNull RecyclerView rvMenu, @Nullable TextView tvClipBoard, @Nullable TextView tvContactCS,
      @NonNull TextView tvDelay, @NonNull TextView tvDeviceName, @NonNull TextView tvExit,
      @Nullable TextView tvRenew, @Nullable TextView tvRestart, @Nullable TextView tvRotate,
      @Nullable TextView tvScreenShoot, @Nullable TextView tvShake, @Nullable TextView tvUpload) {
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
   * Returns the root that bind was given, already cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so nothing is attached and the root gets no parent-derived
   * layout parameters.
   */
  @NonNull
  public static ActivityHwPhoneControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHwPhoneControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent. When parent is given, it
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_hw_phone_control, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException. If
    // bind then fails, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHwPhoneControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required step assigns id before searching, so a break leaves id naming the missing
    // view. The optional lookups pass their IDs directly and never touch id, so they cannot change
    // what is reported.
    missingId: {
      id = R.id.btnAdsorptionMenu;
      DragFloatActionButton btnAdsorptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsorptionMenu == null) {
        break missingId;
      }

      // Optional in this layout
      TextView btnFull = ViewBindings.findChildViewById(rootView, R.id.btnFull);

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

      // Optional lookups: a null result is kept instead of breaking, so a tree without tvClipBoard
      // or tvContactCS still binds, with those fields null.
      TextView tvClipBoard = ViewBindings.findChildViewById(rootView, R.id.tvClipBoard);

      TextView tvContactCS = ViewBindings.findChildViewById(rootView, R.id.tvContactCS);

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

      // The six lookups from here through tvUpload are optional too. They come after the last
      // required lookup, tvExit, so a missing view among them can never trigger the exception.
      TextView tvRenew = ViewBindings.findChildViewById(rootView, R.id.tvRenew);

      TextView tvRestart = ViewBindings.findChildViewById(rootView, R.id.tvRestart);

      TextView tvRotate = ViewBindings.findChildViewById(rootView, R.id.tvRotate);

      TextView tvScreenShoot = ViewBindings.findChildViewById(rootView, R.id.tvScreenShoot);

      TextView tvShake = ViewBindings.findChildViewById(rootView, R.id.tvShake);

      TextView tvUpload = ViewBindings.findChildViewById(rootView, R.id.tvUpload);

      // All required views were found, and the optional locals are passed in as they are, null or
      // not. The cast still demands a FrameLayout root; any other root type throws
      // ClassCastException.
      return new ActivityHwPhoneControlBinding((FrameLayout) rootView, btnAdsorptionMenu, btnFull,
          btnMenu, btnVideoQuality, ivArrow, ivContract, ivDelay, ivExpand, ivGoBack, ivHome,
          ivTaskList, llBottom, llDelay, llRight, llTop, mRenderView, rvMenu, tvClipBoard,
          tvContactCS, tvDelay, tvDeviceName, tvExit, tvRenew, tvRestart, tvRotate, tvScreenShoot,
          tvShake, tvUpload);
    }
    // Reached only through a break from a required lookup. id is the last required view searched,
    // e.g. "com.bridezo.cloud_phone:id/tvExit".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view in field order is named. For example, with ivHome and
    // tvExit both absent the message names ivHome, while a tree missing only tvShake never reaches
    // this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
