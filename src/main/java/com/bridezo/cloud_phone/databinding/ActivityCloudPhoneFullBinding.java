/*
 * Binds the activity_cloud_phone_full layout, whose root must be a FrameLayout, to typed fields so
 * callers reach its views without repeated findViewById calls. Both inflate overloads inflate the
 * layout and then call bind, and bind is the only place a binding is built. bind looks up each
 * child view by resource ID and stops at the first required one it cannot find, throwing with that
 * ID's resource name. maskView is the one lookup whose absence is accepted, so it is the only
 * field that may hold null. Every other field is final and non-null once construction succeeds.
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
import com.baidu.armvm.api.SdkView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * activity_cloud_phone_full 布局的viewbinding对象
 */
@SuppressWarnings("all")
public final class ActivityCloudPhoneFullBinding implements ViewBinding {

    /**
     * 根视图 inflate出来后实际返回的对象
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
     * 云手机渲染view
     */
    @NonNull
    public final SdkView mSdkView;

    /**
     * 蒙版view, 布局中可能不存在, 此时为null
     */
    @Nullable
    public final View maskView;

    /**
     * rvMenu and the fields after it are required again; bind checks them in the same order they
     * are declared here.
     */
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
     * Private so that only bind can create instances, which is what keeps the non-null promise on
     * the fields. It takes the 30 views in declaration order.
     */
    private ActivityCloudPhoneFullBinding(@NonNull FrameLayout rootView,
            @NonNull DragFloatActionButton btnAdsorptionMenu, @NonNull TextView btnFull,
            @NonNull ImageView btnMenu, @NonNull QMUIRoundButton btnVideoQuality,
            @NonNull ImageView ivArrow, @NonNull ImageView ivContract, @NonNull ImageView ivDelay,
            @NonNull ImageView ivExpand, @NonNull ImageView ivGoBack, @NonNull ImageView ivHome,
            @NonNull ImageView ivTaskList, @NonNull ConstraintLayout llBottom,
            @NonNull QMUIRoundLinearLayout llDelay, @NonNull LinearLayout llRight,
            @NonNull ConstraintLayout llTop, @NonNull SdkView mSdkView, @Nullable View maskView,
            @NonNull RecyclerView rvMenu, @NonNull TextView tvClipBoard,
            @NonNull TextView tvContactCS, @NonNull TextView tvDelay, @NonNull TextView tvDeviceName,
            @NonNull TextView tvExit, @NonNull TextView tvRenew, @NonNull TextView tvRestart,
            @NonNull TextView tvRotate, @NonNull TextView tvScreenShoot, @NonNull TextView tvServer,
            @NonNull TextView tvShake, @NonNull TextView tvUpload) {
        // Only references are stored, so the fields and rootView share one live view tree, and a
        // change made through a field shows up in that tree.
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

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout handed to bind, which is the inflated layout's own root even
        // when a parent container was given to inflate.
        return rootView;
    }

    /**
     * 根据layout文件和父容器inflate出viewbinding对象
     */
    @NonNull
    public static ActivityCloudPhoneFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root receives no layout params from a
        // container; the caller attaches it later.
        return inflate(inflater, null, false);
    }

    /**
     * 根据layout文件和父容器inflate出viewbinding对象
     */
    @NonNull
    public static ActivityCloudPhoneFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent always false, so the View returned is the layout root and
        // not the parent, which bind needs for its FrameLayout cast. parent is still passed so the
        // root's layout params are generated for that container.
        View root = inflater.inflate(R.layout.activity_cloud_phone_full, parent, false);
        // If attachToParent is true, parent must be non-null, or parent.addView throws a
        // NullPointerException. Adding the view after inflation keeps root as the value handed to
        // bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据inflate出来的view创造出viewBinding对象
     */
    @NonNull
    public static ActivityCloudPhoneFullBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // missing, and the code after the labeled block turns it into a message.
        int id;
        // The labeled block has two exits: the normal path returns from inside it, and each break
        // jumps to the throw after it. For example, if btnAdsorptionMenu is found but btnFull is
        // not, id is R.id.btnFull at the break, so the error names btnFull and no later view is
        // searched.
        missingId: {
            id = R.id.btnAdsorptionMenu;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself, and returns null when nothing matches or rootView
            // is not a ViewGroup.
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

            // maskView 是可选的, 不存在时不报错
            View maskView = ViewBindings.findChildViewById(rootView, R.id.maskView);

            // maskView was looked up without setting id and without a break, so a layout without
            // it still binds and the field is null. From here every lookup is required again.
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

            // Reached only when every required lookup returned non-null. The cast throws a
            // ClassCastException if the layout root is not a FrameLayout, even when all child
            // views were found.
            return new ActivityCloudPhoneFullBinding((FrameLayout) rootView, btnAdsorptionMenu,
                                                     btnFull, btnMenu, btnVideoQuality, ivArrow,
                                                     ivContract, ivDelay, ivExpand, ivGoBack, ivHome,
                                                     ivTaskList, llBottom, llDelay, llRight, llTop,
                                                     mSdkView, maskView, rvMenu, tvClipBoard,
                                                     tvContactCS, tvDelay, tvDeviceName, tvExit,
                                                     tvRenew, tvRestart, tvRotate, tvScreenShoot,
                                                     tvServer, tvShake, tvUpload);
        }
        // getResourceName converts the numeric ID into its readable "package:type/entry" form,
        // such as com.bridezo.cloud_phone:id/btnFull, so the message shows which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null or a partly filled binding, so callers either get
        // every required view or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
