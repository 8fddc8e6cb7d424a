/*
 * Supplies the concrete views and the rebinding state for DialogBuyCustomPackageBinding.
 * Construction walks the inflated tree once through mapBindings, where sViewsWithIds places each
 * listed id's view at a fixed slot of a 46-slot array. Slots 2 to 45 then go to the parent
 * constructor, and slots 0 and 1 are kept as private ConstraintLayouts. No variables or observable
 * fields exist here, so the dirty flag only moves between pending, after invalidateAll, and
 * cleared, after executeBindings.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBuyCustomPackageBindingImpl extends DialogBuyCustomPackageBinding {

    /**
     * Null means that no included layouts are mapped into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds 44 entries, covering slots 2 to 45. A new id-bearing view needs an entry here, a
        // larger array size in the public constructor, and a new argument in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id lands in slot 2, which the private constructor passes as
        // llMoreCustom; the entry at the end of this block, slot 45, becomes btnPay.
        sViewsWithIds.put(2131231608, 2);
        sViewsWithIds.put(2131231607, 3);
        sViewsWithIds.put(2131232118, 4);
        sViewsWithIds.put(2131231423, 5);
        sViewsWithIds.put(2131231780, 6);
        sViewsWithIds.put(2131232110, 7);
        sViewsWithIds.put(2131231956, 8);
        sViewsWithIds.put(2131232113, 9);
        sViewsWithIds.put(2131231950, 10);
        sViewsWithIds.put(2131232075, 11);
        sViewsWithIds.put(2131231930, 12);
        sViewsWithIds.put(2131231905, 13);
        sViewsWithIds.put(2131231906, 14);
        sViewsWithIds.put(2131231907, 15);
        sViewsWithIds.put(2131232114, 16);
        sViewsWithIds.put(2131231966, 17);
        sViewsWithIds.put(2131231293, 18);
        sViewsWithIds.put(2131232111, 19);
        sViewsWithIds.put(2131231980, 20);
        sViewsWithIds.put(2131232112, 21);
        sViewsWithIds.put(2131231969, 22);
        sViewsWithIds.put(2131231582, 23);
        sViewsWithIds.put(2131232208, 24);
        sViewsWithIds.put(2131231613, 25);
        sViewsWithIds.put(2131231928, 26);
        sViewsWithIds.put(2131231908, 27);
        sViewsWithIds.put(2131231919, 28);
        sViewsWithIds.put(2131231564, 29);
        sViewsWithIds.put(2131231415, 30);
        sViewsWithIds.put(2131231899, 31);
        sViewsWithIds.put(2131232416, 32);
        sViewsWithIds.put(2131231002, 33);
        sViewsWithIds.put(2131232546, 34);
        sViewsWithIds.put(2131232424, 35);
        sViewsWithIds.put(2131232422, 36);
        sViewsWithIds.put(2131232222, 37);
        sViewsWithIds.put(2131231581, 38);
        sViewsWithIds.put(2131232567, 39);
        sViewsWithIds.put(2131231491, 40);
        sViewsWithIds.put(2131232561, 41);
        sViewsWithIds.put(2131231162, 42);
        sViewsWithIds.put(2131232563, 43);
        sViewsWithIds.put(2131231463, 44);
        sViewsWithIds.put(2131230904, 45);
    }
    /**
     * Slots 0 and 1 have no entry in sViewsWithIds, so mapBindings reaches them another way; they
     * are kept here and are not exposed.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public DialogBuyCustomPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is one more than the highest slot, 45. A smaller size would make the write for slot
        // 45 fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * All field assignments come after the super call, because the parent constructor must receive
     * every exposed view first.
     */
    private DialogBuyCustomPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.EditText) bindings[42]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioGroup) bindings[26]
            , (android.widget.RadioGroup) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.bridezo.cloud_phone.common.widget.flowlayout.TagFlowLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.FrameLayout) bindings[41]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[43]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[39]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared once the view has been placed in the array, so it does not remain on
        // the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so that later lookups from that view can find it.
        setRootTag(root);
        // Marks the binding as pending and asks for a rebind, so even a fresh instance reports
        // pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags, so hasPendingBindings and
        // executeBindings see this write. requestRebind runs after the lock is released.
        synchronized(this) {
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
        // Accepts any id and any value, stores neither, and reports true; no field in this class
        // holds a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call passes 0 observable slots, so no field changes are
        // ever tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound to views, so running the bindings only clears the dirty flag
        // and hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
