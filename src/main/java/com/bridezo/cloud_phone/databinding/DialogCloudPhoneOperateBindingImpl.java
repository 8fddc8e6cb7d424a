/*
 * Builds DialogCloudPhoneOperateBinding from an inflated view tree by letting mapBindings fill a
 * 9-slot array. sViewsWithIds places each listed id's view in slots 1 to 8, and a ConstraintLayout
 * at slot 0 is kept privately. With no variables and no observable fields, the only state is
 * mDirtyFlags: invalidateAll sets it to pending and executeBindings clears it, both under the
 * object's lock.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCloudPhoneOperateBindingImpl extends DialogCloudPhoneOperateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Eight entries fill slots 1 to 8; for example, the id on this line maps to slot 1, which
        // the private constructor passes as ivLogo.
        sViewsWithIds.put(2131231471, 1);
        sViewsWithIds.put(2131232226, 2);
        sViewsWithIds.put(2131232166, 3);
        sViewsWithIds.put(2131232363, 4);
        sViewsWithIds.put(2131231435, 5);
        sViewsWithIds.put(2131231848, 6);
        sViewsWithIds.put(2131232228, 7);
        sViewsWithIds.put(2131231952, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogCloudPhoneOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest mapped slot, 8, and must grow whenever a new id entry is
        // added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogCloudPhoneOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view once it is stored; this view has no id entry of its
        // own.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks one pending rebind; requestRebind is called after the lock is
                // released.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view expressions exist, so executing the bindings only resets the flag. Until
            // this runs, including right after construction, hasPendingBindings returns true.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
