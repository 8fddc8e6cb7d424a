/*
 * Exposes final, typed references to each view with an id in one layout, plus static factories
 * that inflate that layout or bind to a view already inflated from it. The constructor only stores
 * what a subclass passes, so which view lands in which field depends entirely on that subclass's
 * argument order. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated variants, and those all call ViewDataBinding with the same layout resource id.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public abstract class FragmentUpGradationBinding extends ViewDataBinding {
    /**
     * Several btn-named fields are declared as TextView, not QMUIRoundButton, for example
     * btnScene0V2toV1, btnV1toV3 and btnV4toV3. Round-button methods can only be called on the
     * QMUIRoundButton ones, and changing a view's class in the layout needs the matching field
     * type here.
     */
    public final QMUIRoundButton btnScene0V1toV2;
    public final QMUIRoundButton btnScene0V1toV3;
    public final TextView btnScene0V2toV1;
    public final QMUIRoundButton btnScene0V2toV3;
    public final TextView btnScene0V3toV1;
    public final TextView btnScene0V3toV2;
    public final QMUIRoundButton btnScene1V2toV3;
    public final TextView btnScene1V3toV2;
    public final QMUIRoundButton btnScene2V3toV4;
    public final TextView btnScene2V4toV3;
    public final TextView btnSceneV2toV3;
    public final QMUIRoundButton btnSceneV2toV4;
    public final QMUIRoundButton btnSceneV3toV2;
    public final QMUIRoundButton btnSceneV3toV4;
    public final QMUIRoundButton btnSceneV4toV2;
    public final TextView btnSceneV4toV3;
    public final QMUIRoundButton btnV1toV2;
    public final TextView btnV1toV3;
    public final QMUIRoundButton btnV1toV4;
    public final QMUIRoundButton btnV2toV1;
    public final TextView btnV2toV3;
    public final QMUIRoundButton btnV2toV4;
    public final QMUIRoundButton btnV3toV1;
    public final QMUIRoundButton btnV3toV2;
    public final QMUIRoundButton btnV3toV4;
    public final QMUIRoundButton btnV4toV1;
    public final QMUIRoundButton btnV4toV2;
    public final TextView btnV4toV3;
    public final QMUIRoundButton btnVIp3;
    public final QMUIRoundButton btnVip;
    public final QMUIRoundButton btnVip2;
    public final QMUIRoundButton btnVip4;
    /**
     * Containers are typed by their exact class, so callers can use class-specific methods on them
     * without casting.
     */
    public final ConstraintLayout clTitle;
    public final FrameLayout fl0to1;
    public final FrameLayout fl1to2;
    public final FrameLayout fl2to3;
    public final QMUIRoundFrameLayout flTop;
    public final FrameLayout flV8Scene0to1;
    public final FrameLayout flV8Scene1to2;
    public final FrameLayout flViewBg;
    /**
     * A ConstraintLayout Group applies visibility and elevation to every view it references.
     * Changing groupTop can therefore change views that other fields also hold.
     */
    public final Group groupTop;
    public final ImageView ivBack;
    public final LinearLayout llLoading;
    public final LinearLayout llScene1Vip2;
    public final LinearLayout llScene1Vip3;
    public final LinearLayout llScene1Vip4;
    public final LinearLayout llScene2Vip3;
    public final LinearLayout llScene2Vip4;
    public final LinearLayout llVip1;
    public final LinearLayout llVip2;
    public final LinearLayout llVip3;
    public final LinearLayout llVip4;
    public final LinearLayout llv8Scene0Vip1;
    public final LinearLayout llv8Scene0Vip2;
    public final LinearLayout llv8Scene0Vip3;
    public final LinearLayout llv8Scene1Vip2;
    public final LinearLayout llv8Scene1Vip3;
    /**
     * space is a Space and viewTop is a plain View, so only base View methods are available on
     * viewTop.
     */
    public final Space space;
    public final TextView tvVip;
    public final LinearLayout viewBg;
    public final View viewTop;
    /**
     * vpContent is a standard ViewPager, unlike the NoScrollViewPager held by the standard package
     * binding.
     */
    public final ViewPager vpContent;
    /**
     * Many parameters share a type. A subclass that swaps two QMUIRoundButton or two LinearLayout
     * arguments still compiles but leaves fields pointing at the wrong views.
     */
    public FragmentUpGradationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIRoundButton btnScene0V1toV2, QMUIRoundButton btnScene0V1toV3, TextView btnScene0V2toV1,
        QMUIRoundButton btnScene0V2toV3, TextView btnScene0V3toV1, TextView btnScene0V3toV2,
        QMUIRoundButton btnScene1V2toV3, TextView btnScene1V3toV2, QMUIRoundButton btnScene2V3toV4,
        TextView btnScene2V4toV3, TextView btnSceneV2toV3, QMUIRoundButton btnSceneV2toV4,
        QMUIRoundButton btnSceneV3toV2, QMUIRoundButton btnSceneV3toV4, QMUIRoundButton btnSceneV4toV2,
        TextView btnSceneV4toV3, QMUIRoundButton btnV1toV2, TextView btnV1toV3,
        QMUIRoundButton btnV1toV4, QMUIRoundButton btnV2toV1, TextView btnV2toV3,
        QMUIRoundButton btnV2toV4, QMUIRoundButton btnV3toV1, QMUIRoundButton btnV3toV2,
        QMUIRoundButton btnV3toV4, QMUIRoundButton btnV4toV1, QMUIRoundButton btnV4toV2,
        TextView btnV4toV3, QMUIRoundButton btnVIp3, QMUIRoundButton btnVip,
        QMUIRoundButton btnVip2, QMUIRoundButton btnVip4, ConstraintLayout clTitle,
        FrameLayout fl0to1, FrameLayout fl1to2, FrameLayout fl2to3,
        QMUIRoundFrameLayout flTop, FrameLayout flV8Scene0to1, FrameLayout flV8Scene1to2,
        FrameLayout flViewBg, Group groupTop, ImageView ivBack, LinearLayout llLoading,
        LinearLayout llScene1Vip2, LinearLayout llScene1Vip3, LinearLayout llScene1Vip4,
        LinearLayout llScene2Vip3, LinearLayout llScene2Vip4, LinearLayout llVip1,
        LinearLayout llVip2, LinearLayout llVip3, LinearLayout llVip4,
        LinearLayout llv8Scene0Vip1, LinearLayout llv8Scene0Vip2, LinearLayout llv8Scene0Vip3,
        LinearLayout llv8Scene1Vip2, LinearLayout llv8Scene1Vip3, Space space, TextView tvVip,
        LinearLayout viewBg, View viewTop, ViewPager vpContent) {
        // The local field count is passed on unchanged and tells ViewDataBinding how many observed
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Only references are stored. Every field is final, so a binding object keeps the same
        // views for its whole life.
        this.btnScene0V1toV2 = btnScene0V1toV2;
        this.btnScene0V1toV3 = btnScene0V1toV3;
        this.btnScene0V2toV1 = btnScene0V2toV1;
        this.btnScene0V2toV3 = btnScene0V2toV3;
        this.btnScene0V3toV1 = btnScene0V3toV1;
        this.btnScene0V3toV2 = btnScene0V3toV2;
        this.btnScene1V2toV3 = btnScene1V2toV3;
        this.btnScene1V3toV2 = btnScene1V3toV2;
        this.btnScene2V3toV4 = btnScene2V3toV4;
        this.btnScene2V4toV3 = btnScene2V4toV3;
        this.btnSceneV2toV3 = btnSceneV2toV3;
        this.btnSceneV2toV4 = btnSceneV2toV4;
        this.btnSceneV3toV2 = btnSceneV3toV2;
        this.btnSceneV3toV4 = btnSceneV3toV4;
        this.btnSceneV4toV2 = btnSceneV4toV2;
        this.btnSceneV4toV3 = btnSceneV4toV3;
        this.btnV1toV2 = btnV1toV2;
        this.btnV1toV3 = btnV1toV3;
        this.btnV1toV4 = btnV1toV4;
        this.btnV2toV1 = btnV2toV1;
        this.btnV2toV3 = btnV2toV3;
        this.btnV2toV4 = btnV2toV4;
        this.btnV3toV1 = btnV3toV1;
        this.btnV3toV2 = btnV3toV2;
        this.btnV3toV4 = btnV3toV4;
        this.btnV4toV1 = btnV4toV1;
        this.btnV4toV2 = btnV4toV2;
        this.btnV4toV3 = btnV4toV3;
        this.btnVIp3 = btnVIp3;
        this.btnVip = btnVip;
        this.btnVip2 = btnVip2;
        this.btnVip4 = btnVip4;
        this.clTitle = clTitle;
        this.fl0to1 = fl0to1;
        this.fl1to2 = fl1to2;
        this.fl2to3 = fl2to3;
        this.flTop = flTop;
        this.flV8Scene0to1 = flV8Scene0to1;
        this.flV8Scene1to2 = flV8Scene1to2;
        this.flViewBg = flViewBg;
        this.groupTop = groupTop;
        this.ivBack = ivBack;
        this.llLoading = llLoading;
        this.llScene1Vip2 = llScene1Vip2;
        this.llScene1Vip3 = llScene1Vip3;
        this.llScene1Vip4 = llScene1Vip4;
        this.llScene2Vip3 = llScene2Vip3;
        this.llScene2Vip4 = llScene2Vip4;
        this.llVip1 = llVip1;
        this.llVip2 = llVip2;
        this.llVip3 = llVip3;
        this.llVip4 = llVip4;
        this.llv8Scene0Vip1 = llv8Scene0Vip1;
        this.llv8Scene0Vip2 = llv8Scene0Vip2;
        this.llv8Scene0Vip3 = llv8Scene0Vip3;
        this.llv8Scene1Vip2 = llv8Scene1Vip2;
        this.llv8Scene1Vip3 = llv8Scene1Vip3;
        this.space = space;
        this.tvVip = tvVip;
        this.viewBg = viewBg;
        this.viewTop = viewTop;
        this.vpContent = vpContent;
    }
    public static FragmentUpGradationBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which matches calling the four-argument form with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpGradationBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Every factory here uses this one layout id, so bind expects a view that was inflated
        // from this layout.
        return ViewDataBinding.<FragmentUpGradationBinding>inflateInternal(inflater, 2131427557, root, attachToRoot, component);
    }
    public static FragmentUpGradationBinding inflate(LayoutInflater inflater) {
        // Same as the attach form but without a parent, through the deprecated two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpGradationBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent with attachToRoot false returns a detached root that has no parent layout
        // parameters.
        return ViewDataBinding.<FragmentUpGradationBinding>inflateInternal(inflater, 2131427557, null, false, component);
    }
    public static FragmentUpGradationBinding bind(View view) {
        // Reuses or creates a binding for an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpGradationBinding bind(View view,
            Object component) {
        // The cast relies on the view having been inflated from this same layout id.
        return (FragmentUpGradationBinding)bind(component, view, 2131427557);
    }
}
