/*
 * Concrete binding for the cloud phone list layout, which has no includes, no variables and no
 * bound expressions. A static id-to-slot table drives mapBindings, which collects the root and
 * thirty-five id-tagged views into a 36-element array. The private constructor then casts each
 * slot into the parent's fields. The dirty flags only record whether a rebind was requested.
 * invalidateAll sets one bit and schedules a pass, and executeBindings just clears the flags
 * because nothing needs writing into the views.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCloudPhoneListBindingImpl extends FragmentCloudPhoneListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no other binding layouts, so mapBindings handles only
        // plain views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root ConstraintLayout. For example, cl_top
        // goes to bindings[1] and becomes clTop.
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.cl_top, 1);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_title, 2);
        // iv_singIn lands in slot 3 and is cast to TextView, not ImageView.
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_singIn, 3);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_renew, 4);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.qfl_buy, 5);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.qfl_show_type, 6);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_type, 7);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_type, 8);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.qfl_refresh, 9);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.cl_batch, 10);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_group, 11);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_sort, 12);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_batch, 13);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_invite, 14);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_detail, 15);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_close, 16);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.srl, 17);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.nsv_content, 18);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.home_banner, 19);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.banner, 20);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.indicator, 21);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.rv_phone, 22);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_page, 23);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.rv_multi, 24);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.cl_error, 25);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_tip, 26);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.fl_double_eleven, 27);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_hide2, 28);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.fl_entrance, 29);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_GB, 30);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.fl_GB, 31);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_time, 32);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_hide, 33);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.fl_springFestival, 34);
        // The last id takes slot 35, so the array needs 36 entries, the size passed to mapBindings
        // below.
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_hide_springFestival, 35);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCloudPhoneListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and places each view at the slot that sViewsWithIds
        // gives for its id. A slot whose id is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPhoneListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false. The casts follow the
        // parent constructor's parameter order, not slot order, so the first argument is
        // bindings[20], the Banner.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[19]
            , (com.youth.banner.indicator.RectangleIndicator) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapping has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view finds it.
        setRootTag(root);
        // Leaves the binding pending, so a first executeBindings pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use. It marks a rebind requested without any
                // variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, since the field starts
            // with every bit set and invalidateAll then sets bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no fields are registered with the local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view property is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
