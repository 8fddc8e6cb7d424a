/*
 * Connects the exchange-rewards layout to the typed view fields declared in
 * FragmentExchangeRewardsBinding. A static table pairs each view id with a slot in the array that
 * mapBindings fills from the inflated tree, and the private constructor casts each slot into its
 * field. Binding state is one dirty-flag word that invalidateAll sets and executeBindings clears.
 * There are no variables or observed fields to push into the views.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentExchangeRewardsBindingImpl extends FragmentExchangeRewardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices in the bindings array. Slot 0 is kept for
        // the root, so these 18 entries fill slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231031, 1);
        sViewsWithIds.put(2131231401, 2);
        sViewsWithIds.put(2131232417, 3);
        sViewsWithIds.put(2131231029, 4);
        sViewsWithIds.put(2131232109, 5);
        sViewsWithIds.put(2131231581, 6);
        sViewsWithIds.put(2131232567, 7);
        sViewsWithIds.put(2131231491, 8);
        sViewsWithIds.put(2131232561, 9);
        sViewsWithIds.put(2131232204, 10);
        sViewsWithIds.put(2131232563, 11);
        sViewsWithIds.put(2131231463, 12);
        sViewsWithIds.put(2131231970, 13);
        sViewsWithIds.put(2131231588, 14);
        sViewsWithIds.put(2131232407, 15);
        sViewsWithIds.put(2131230855, 16);
        sViewsWithIds.put(2131231203, 17);
        sViewsWithIds.put(2131230877, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentExchangeRewardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the array length: the root in slot 0 plus the 18 id slots from the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentExchangeRewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to. Each later argument is a slot cast to its field type, so slot 16 becomes
        // btnBuy and slot 18 becomes btnExchange.
        super(bindingComponent, root, 0
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[16]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[18]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[7]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root view's layout tag and then calling setRootTag ties this binding to the
        // root, so the framework can find it from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0 is used. The field starts with all bits set, and this write leaves
                // just that one flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is neither checked nor stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to record, so false asks for no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running the bindings only resets the flags and leaves
            // every view as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
