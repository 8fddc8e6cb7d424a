/*
 * Binds the find-password layout to the view fields of FragmentFindPasswordBinding. mapBindings
 * walks the inflated tree and uses the static id table to place each view in a slot. The private
 * constructor then casts those slots into the inputs, buttons and labels. A dirty-flag word set by
 * invalidateAll and cleared by executeBindings is the only binding state, since nothing is bound
 * by expression.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFindPasswordBindingImpl extends FragmentFindPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots run 1 to 14 because
        // slot 0 holds the root.
        sViewsWithIds.put(2131231401, 1);
        sViewsWithIds.put(2131231614, 2);
        sViewsWithIds.put(2131231170, 3);
        sViewsWithIds.put(2131230936, 4);
        sViewsWithIds.put(2131231023, 5);
        sViewsWithIds.put(2131232090, 6);
        sViewsWithIds.put(2131232331, 7);
        sViewsWithIds.put(2131231041, 8);
        sViewsWithIds.put(2131231178, 9);
        sViewsWithIds.put(2131232254, 10);
        sViewsWithIds.put(2131231841, 11);
        sViewsWithIds.put(2131231172, 12);
        sViewsWithIds.put(2131231497, 13);
        sViewsWithIds.put(2131230943, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFindPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at index 0 plus the 14 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentFindPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared here. Slots are cast in field order, so slot 4 becomes
        // btnSendCode, slot 14 btnSubmit and slot 3 etPhone.
        super(bindingComponent, root, 0
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then replaced with this binding by setRootTag, so the
        // binding can later be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass: sets the flag and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the all-ones starting value with a single bit; any nonzero value
                // means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing anything.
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
            // Clearing the flags is all a pass does, because no view value is computed from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
