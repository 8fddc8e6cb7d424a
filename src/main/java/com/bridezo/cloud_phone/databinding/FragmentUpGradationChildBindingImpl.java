/*
 * Fills FragmentUpGradationChildBinding from a 27-slot array and ties the included
 * layout_package_contrast binding (slot 2, inside flContent at slot 1) to this one. Invalidation,
 * pending checks, the lifecycle owner and execution are handled here first and then passed to
 * llContrast, so a caller only drives the outer binding. mDirtyFlags, guarded by this object's
 * lock, uses 0x2 for a full invalidation and 0x1 for a change reported by llContrast.
 * executeBindings clears both flags and then runs llContrast's own pass.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridezo.cloud_phone.BR;
import com.bridezo.cloud_phone.R;

public class FragmentUpGradationChildBindingImpl extends FragmentUpGradationChildBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the slot count. setIncludes(1, ...) declares that the view in slot 1 holds one
        // include of R.layout.layout_package_contrast, whose binding goes to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1
            , new String[]{"layout_package_contrast"}
            , new int[]{2}
            , new int[]{R.layout.layout_package_contrast});
        // Slots 3 to 26 are found by id. Slot 0 (the root), slot 1 (flContent) and slot 2 (the
        // include) are filled through their tags and the include table instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231780, 3);
        sViewsWithIds.put(2131232119, 4);
        sViewsWithIds.put(2131232241, 5);
        sViewsWithIds.put(2131231649, 6);
        sViewsWithIds.put(2131232407, 7);
        sViewsWithIds.put(2131232433, 8);
        sViewsWithIds.put(2131232336, 9);
        sViewsWithIds.put(2131232121, 10);
        sViewsWithIds.put(2131231648, 11);
        sViewsWithIds.put(2131232217, 12);
        sViewsWithIds.put(2131232392, 13);
        sViewsWithIds.put(2131232120, 14);
        sViewsWithIds.put(2131231594, 15);
        sViewsWithIds.put(2131232434, 16);
        sViewsWithIds.put(2131231613, 17);
        sViewsWithIds.put(2131231928, 18);
        sViewsWithIds.put(2131231908, 19);
        sViewsWithIds.put(2131231919, 20);
        sViewsWithIds.put(2131231564, 21);
        sViewsWithIds.put(2131231415, 22);
        sViewsWithIds.put(2131231899, 23);
        sViewsWithIds.put(2131232416, 24);
        sViewsWithIds.put(2131231203, 25);
        sViewsWithIds.put(2131230904, 26);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentUpGradationChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the highest slot, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentUpGradationChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the one observed field, id 0, which onFieldChange
        // routes to llContrast.
        super(bindingComponent, root, 1
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[26]
                , (android.widget.FrameLayout) bindings[25]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (com.bridezo.cloud_phone.databinding.LayoutPackageContrastBinding) bindings[2]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[11]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (android.widget.TextView) bindings[23]
                , (android.widget.RadioButton) bindings[19]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.RadioGroup) bindings[18]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
        );
        // flContent has no entry in the id table and was found by its tag; clearing the tag
        // removes that marker.
        this.flContent.setTag(null);
        // Makes this binding the container of llContrast, so a rebind requested by the child is
        // passed up to this one.
        setContainedBinding(this.llContrast);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the 0x2 flag and invalidates llContrast before scheduling. That way the child's pass is
     * also pending when executeBindings calls executeBindingsOn.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        llContrast.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding's flags are non-zero or llContrast has work. For example,
     * flags at 0 with a dirty child still give true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llContrast.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the owner down so llContrast observes live data under the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llContrast.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is llContrast; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlContrast((com.bridezo.cloud_phone.databinding.LayoutPackageContrastBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) sets flag 0x1 and returns true; any other fieldId
     * leaves the flags unchanged. For example, starting from 0, a BR._all notice gives 0x1, so
     * hasPendingBindings turns true.
     */
    private boolean onChangeLlContrast(com.bridezo.cloud_phone.databinding.LayoutPackageContrastBinding LlContrast, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared before the child runs, so a change raised during the child's pass
        // stays pending for the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(llContrast);
    }
    /* flag mapping
        flag 0 (0x1L): llContrast
        flag 1 (0x2L): null
    flag mapping end*/
}
