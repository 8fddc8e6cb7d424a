/*
 * Creates the concrete binding for the world-cup fragment layout. One pass of mapBindings over the
 * inflated tree fills a 41-slot array: slot 0 is the root, slot 1 the included title binding, and
 * slots 2–40 the views listed in sViewsWithIds. The slots are then cast and passed to the parent
 * constructor. The only change source it tracks is the nested commonTitle binding, recorded as
 * bits in mDirtyFlags. Invalidation, pending-binding checks and the lifecycle owner are all
 * forwarded to that nested binding. executeBindings has no expressions of its own, so it only
 * clears the flags and runs the nested binding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class FragmentWorldCupActivitiesBindingImpl extends FragmentWorldCupActivitiesBinding  {

    /**
     * Declares that the root (slot 0) contains one include named common_title, whose binding goes
     * into slot 1 and is inflated from R.layout.common_title.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 41 is the total slot count (root + include + 39 id'd views) and must equal the 41 passed
        // to mapBindings below, or slots would be out of range.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {com.bridezo.cloud_phone.R.layout.common_title});
        // Maps each view id to its slot index; when mapBindings meets a view with one of these
        // ids, it stores the view at that index, e.g. R.id.fl_package lands in bindings[18].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.nsv_content, 2);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_forecast, 3);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_2nd, 4);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.qll_2nd, 5);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_2nd, 6);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_2nd_arrow, 7);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_1st, 8);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.qll_1st, 9);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_1st, 10);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_1st_arrow, 11);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_3rd, 12);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.qll_3rd, 13);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_3rd, 14);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_3rd_arrow, 15);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_submit, 16);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_bet_result, 17);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.fl_package, 18);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip1_price, 19);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip1_original_price, 20);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip1_tips, 21);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_buy_vip1, 22);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip2_price, 23);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip2_original_price, 24);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip2_tips, 25);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_buy_vip2, 26);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip3_price, 27);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip3_original_price, 28);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip3_tips, 29);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_buy_vip3, 30);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip4_price, 31);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip4_original_price, 32);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip4_tips, 33);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_buy_vip4, 34);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip_price, 35);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip_original_price, 36);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_vip_tips, 37);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_buy_vip, 38);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_loading, 39);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_loading, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings does the single traversal of the view tree; the private constructor then only
     * reads the resulting array.
     */
    public FragmentWorldCupActivitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] index must agree with sViewsWithIds: flPackage is slot 18 and ivForecast is
     * slot 3, for example. The 1 passed as the local field count reserves local field id 0 for
     * commonTitle, the id that onFieldChange switches on.
     */
    private FragmentWorldCupActivitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[39]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            );
        // Links the nested binding to this one, so the title's rebind requests are routed through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.commonTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the layout placed on the root for mapping, now that mapBindings
        // has consumed it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding or a later bind on
        // the same root returns this instance.
        setRootTag(root);
        // Marks everything dirty at construction, so the first frame executes bindings for both
        // this binding and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1 (the general "null" flag in the mapping below); it is assigned
                // rather than OR-ed, replacing any pending commonTitle bit.
                mDirtyFlags = 0x2L;
        }
        commonTitle.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if either this binding's own flags are set or the nested title binding still
            // has work, checked in that order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the nested binding the same owner, so any lifecycle-aware observers inside it
        // start and stop together with this binding.
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered (count 1 in the constructor), namely
        // commonTitle; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding CommonTitle, int fieldId) {
        // Only a BR._all notification from the title sets flag 0; finer-grained field ids are
        // ignored. Returning true tells the base class to request a rebind.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so a change arriving during
            // execution sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the title binding's own pending bindings; this layout has no binding expressions of
        // its own to apply.
        executeBindingsOn(commonTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
