/*
 * Maps one inflated view tree onto the 24 view fields of FragmentEmPowerDeviceBinding. mapBindings
 * fills 25 slots: slot 0 is the root ConstraintLayout, and slots 1 to 24 are the views listed in
 * sViewsWithIds, which the private constructor casts into the parent's parameter order. Nothing is
 * observed and no expressions are evaluated, so mDirtyFlags only records whether invalidateAll has
 * run since the last executeBindings.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEmPowerDeviceBindingImpl extends FragmentEmPowerDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout contains no include tags, unlike
        // FragmentDeviceTransferBindingImpl.
        sIncludes = null;
        // Maps view ids to slots 1 to 24; for example, id 2131231158 goes to slot 3, which becomes
        // etAccount, while the same id is slot 9 in FragmentDeviceTransferBindingImpl.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231587, 1);
        sViewsWithIds.put(2131231559, 2);
        sViewsWithIds.put(2131231158, 3);
        sViewsWithIds.put(2131231573, 4);
        sViewsWithIds.put(2131231932, 5);
        sViewsWithIds.put(2131231916, 6);
        sViewsWithIds.put(2131231910, 7);
        sViewsWithIds.put(2131231231, 8);
        sViewsWithIds.put(2131231172, 9);
        sViewsWithIds.put(2131231497, 10);
        sViewsWithIds.put(2131231206, 11);
        sViewsWithIds.put(2131231160, 12);
        sViewsWithIds.put(2131232254, 13);
        sViewsWithIds.put(2131231640, 14);
        sViewsWithIds.put(2131232567, 15);
        sViewsWithIds.put(2131231491, 16);
        sViewsWithIds.put(2131232561, 17);
        sViewsWithIds.put(2131231162, 18);
        sViewsWithIds.put(2131232563, 19);
        sViewsWithIds.put(2131231463, 20);
        sViewsWithIds.put(2131231642, 21);
        sViewsWithIds.put(2131231415, 22);
        sViewsWithIds.put(2131231899, 23);
        sViewsWithIds.put(2131232156, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEmPowerDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids in sViewsWithIds; the count must cover the highest
        // slot index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentEmPowerDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bridezo.cloud_phone.common.widget.LinearLayoutItem) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping; setRootTag then stores this binding on root
        // so it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change notification ever requires a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
