/*
 * Concrete binding for the cloud phone play layout, which has no includes, variables or
 * expressions. mapBindings fills a 13-slot array (the root plus twelve id-tagged views) from the
 * static table. The private constructor then casts those slots into the parent's fields, including
 * the two SdkView types. A single dirty-flag long records whether a rebind was requested:
 * invalidateAll sets it and schedules a pass, and executeBindings only clears it.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCloudPhonePlayBindingImpl extends FragmentCloudPhonePlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no other binding layouts are included.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_start, 1);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_go_back, 2);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_home, 3);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_task_list, 4);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.fl_rend_view, 5);
        // The three mSdkView ids take slots 6 to 8. Slot 6 is cast to the imported SdkView, slot 7
        // to the other package's SdkView, and slot 8 to FrameLayout.
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.mSdkView01, 6);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.mSdkView02, 7);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.mSdkView03, 8);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.fl_loading, 9);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_loading, 10);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.btn_sync, 11);
        // btn_exit takes the last slot, 12, so the array has 13 entries.
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.btn_exit, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCloudPhonePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Any id not found under root leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPhonePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed. The first two arguments come from slots
        // 12 and 11 because the parent lists btnExit before btnSync.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.baidu.armvm.api.SdkView) bindings[6]
            , (com.smart.play.api.SdkView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending, so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It stands for a rebind requested without variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags, because they start with every
            // bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observed fields exist under a count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, because no view values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
