/*
 * Concrete binding for fragment_buy_custom_package whose job is to find its views once; it binds
 * no expressions. mapBindings fills a nineteen-slot array from the root using the id-to-slot
 * table. The private constructor casts slots 1 to 18 into the parent's fields, and slot 0 becomes
 * the root ConstraintLayout. A single dirty-flag word records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentBuyCustomPackageBindingImpl extends FragmentBuyCustomPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Key and slot pairs for mapBindings; slot values run 1 to 18 because slot 0 is reserved
        // for the root. The key mapped to slot 16 here is also mapped in
        // FragmentBindMobileBindingImpl, and in both classes that slot feeds an ivClear field.
        sViewsWithIds.put(2131231612, 1);
        sViewsWithIds.put(2131230963, 2);
        sViewsWithIds.put(2131231431, 3);
        sViewsWithIds.put(2131232119, 4);
        sViewsWithIds.put(2131231221, 5);
        sViewsWithIds.put(2131231628, 6);
        sViewsWithIds.put(2131230916, 7);
        sViewsWithIds.put(2131231603, 8);
        sViewsWithIds.put(2131232287, 9);
        sViewsWithIds.put(2131232234, 10);
        sViewsWithIds.put(2131231963, 11);
        sViewsWithIds.put(2131232120, 12);
        sViewsWithIds.put(2131232003, 13);
        sViewsWithIds.put(2131231462, 14);
        sViewsWithIds.put(2131231173, 15);
        sViewsWithIds.put(2131231418, 16);
        sViewsWithIds.put(2131231950, 17);
        sViewsWithIds.put(2131232377, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBuyCustomPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus the 18 entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentBuyCustomPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: btnScan takes slot 7 and
        // btnVip slot 2. A slot change in the table must be mirrored here.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (android.widget.EditText) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // There are no layout variables; every call reports success without storing anything.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
