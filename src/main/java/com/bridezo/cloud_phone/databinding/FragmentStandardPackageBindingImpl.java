/*
 * Binds one layout's views to the typed fields of FragmentStandardPackageBinding. mapBindings
 * walks the inflated tree and puts each view whose id appears in sViewsWithIds into the array slot
 * paired with that id. The private constructor then casts those slots and hands them to the
 * parent. The layout has no variables or observed fields, so mDirtyFlags is the only state:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.common.widget.NoScrollViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public class FragmentStandardPackageBindingImpl extends FragmentStandardPackageBinding  {

    /**
     * No layouts are included here, so mapBindings receives null and only the id table below
     * decides the slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view resource id to its index in the bindings array. Indices 1 to 26
        // are used and 0 is kept for the root, so 27 is passed as the array size. A newly bound
        // view needs an unused index, and the size must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232038, 1);
        sViewsWithIds.put(2131231249, 2);
        sViewsWithIds.put(2131232559, 3);
        sViewsWithIds.put(2131230963, 4);
        sViewsWithIds.put(2131232460, 5);
        sViewsWithIds.put(2131231244, 6);
        sViewsWithIds.put(2131231652, 7);
        sViewsWithIds.put(2131230949, 8);
        sViewsWithIds.put(2131230950, 9);
        sViewsWithIds.put(2131230951, 10);
        sViewsWithIds.put(2131231653, 11);
        sViewsWithIds.put(2131230952, 12);
        sViewsWithIds.put(2131230964, 13);
        sViewsWithIds.put(2131230953, 14);
        sViewsWithIds.put(2131230954, 15);
        sViewsWithIds.put(2131231654, 16);
        sViewsWithIds.put(2131230955, 17);
        sViewsWithIds.put(2131230956, 18);
        sViewsWithIds.put(2131230961, 19);
        sViewsWithIds.put(2131230957, 20);
        sViewsWithIds.put(2131231655, 21);
        sViewsWithIds.put(2131230958, 22);
        sViewsWithIds.put(2131230959, 23);
        sViewsWithIds.put(2131230960, 24);
        sViewsWithIds.put(2131230965, 25);
        sViewsWithIds.put(2131232579, 26);
    }
    /**
     * Root of the layout, always read from slot 0 of the bindings array.
     */
    private final ConstraintLayout mboundView0;

    public FragmentStandardPackageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings builds and fills the 27-slot array before the private constructor runs, so
        // every cast there reads a view it has already collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentStandardPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no local fields are observed. Argument order must match the
        // parent constructor's parameter order: slot 8 becomes the first QMUIRoundButton and slot
        // 26 the NoScrollViewPager, so moving one index hands a view to the wrong field.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[8]
            , (TextView) bindings[9]
            , (QMUIRoundButton) bindings[10]
            , (QMUIRoundButton) bindings[12]
            , (TextView) bindings[14]
            , (QMUIRoundButton) bindings[15]
            , (QMUIRoundButton) bindings[17]
            , (QMUIRoundButton) bindings[18]
            , (QMUIRoundButton) bindings[20]
            , (QMUIRoundButton) bindings[22]
            , (QMUIRoundButton) bindings[23]
            , (TextView) bindings[24]
            , (QMUIRoundButton) bindings[19]
            , (QMUIRoundButton) bindings[4]
            , (QMUIRoundButton) bindings[13]
            , (QMUIRoundButton) bindings[25]
            , (QMUIRoundFrameLayout) bindings[6]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[21]
            , (Space) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (NoScrollViewPager) bindings[26]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root, so later
        // lookups on that view return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag mapping below has only bit 0, so invalidation sets exactly that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored, and the method returns true whatever id it is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step, because no expressions are bound to
            // these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
