/*
 * Connects the layout_package_contrast layout to concrete views. A static table pairs view ids
 * with slots 1 to 56 of a 57-slot array that mapBindings fills from the root view. The private
 * constructor then casts each slot to its widget type and passes it to the parent's fields,
 * keeping slot 0, the root LinearLayout, for itself. The layout has no variables or observed
 * fields, so the binding pass only tracks a dirty flag: the constructor marks the binding dirty
 * and requests a rebind, executeBindings clears the flag without touching any view, and
 * hasPendingBindings reports whether the flag is still set.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutPackageContrastBindingImpl extends LayoutPackageContrastBinding {

    /**
     * No included layouts, so sIncludes stays null and mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id from the layout to its slot in the bindings array; the values
        // run from 1 to 56 with none repeated, and slot 0 is left for the root. For example, the
        // id mapped to 40 ends up in bindings[40], which the constructor passes as flVip4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231597, 1);
        sViewsWithIds.put(2131232461, 2);
        sViewsWithIds.put(2131232466, 3);
        sViewsWithIds.put(2131231578, 4);
        sViewsWithIds.put(2131232462, 5);
        sViewsWithIds.put(2131232467, 6);
        sViewsWithIds.put(2131231615, 7);
        sViewsWithIds.put(2131232463, 8);
        sViewsWithIds.put(2131232443, 9);
        sViewsWithIds.put(2131232468, 10);
        sViewsWithIds.put(2131232444, 11);
        sViewsWithIds.put(2131232441, 12);
        sViewsWithIds.put(2131232442, 13);
        sViewsWithIds.put(2131231598, 14);
        sViewsWithIds.put(2131232470, 15);
        sViewsWithIds.put(2131232475, 16);
        sViewsWithIds.put(2131231579, 17);
        sViewsWithIds.put(2131232471, 18);
        sViewsWithIds.put(2131232476, 19);
        sViewsWithIds.put(2131231616, 20);
        sViewsWithIds.put(2131232472, 21);
        sViewsWithIds.put(2131232447, 22);
        sViewsWithIds.put(2131232477, 23);
        sViewsWithIds.put(2131232448, 24);
        sViewsWithIds.put(2131232445, 25);
        sViewsWithIds.put(2131232446, 26);
        sViewsWithIds.put(2131231599, 27);
        sViewsWithIds.put(2131232479, 28);
        sViewsWithIds.put(2131232484, 29);
        sViewsWithIds.put(2131231580, 30);
        sViewsWithIds.put(2131232480, 31);
        sViewsWithIds.put(2131232485, 32);
        sViewsWithIds.put(2131231617, 33);
        sViewsWithIds.put(2131232481, 34);
        sViewsWithIds.put(2131232451, 35);
        sViewsWithIds.put(2131232486, 36);
        sViewsWithIds.put(2131232452, 37);
        sViewsWithIds.put(2131232449, 38);
        sViewsWithIds.put(2131232450, 39);
        sViewsWithIds.put(2131231250, 40);
        sViewsWithIds.put(2131231600, 41);
        sViewsWithIds.put(2131232492, 42);
        sViewsWithIds.put(2131232498, 43);
        sViewsWithIds.put(2131232488, 44);
        sViewsWithIds.put(2131232490, 45);
        sViewsWithIds.put(2131232494, 46);
        sViewsWithIds.put(2131231618, 47);
        sViewsWithIds.put(2131232493, 48);
        sViewsWithIds.put(2131232455, 49);
        sViewsWithIds.put(2131232499, 50);
        sViewsWithIds.put(2131232456, 51);
        sViewsWithIds.put(2131232489, 52);
        sViewsWithIds.put(2131232453, 53);
        sViewsWithIds.put(2131232491, 54);
        sViewsWithIds.put(2131232454, 55);
        sViewsWithIds.put(2131232495, 56);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns a 57-slot array; the count must cover
     * the highest table value, 56, plus slot 0.
     */
    public LayoutPackageContrastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * A separate private constructor lets the array be built first, because a constructor must
     * call this or super before doing anything else.
     */
    private LayoutPackageContrastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor: the FrameLayout from index 40
        // first, then the LinearLayouts (index 4 becomes llContrastVIP1), then the TextViews. Each
        // cast throws ClassCastException if the view in that slot has a different type. The 0 is
        // the count of observed local fields, which leaves onFieldChange nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[50]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root layout view's tag to null once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on root, so the binding can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and requests a first pass, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with a single bit, the only flag this
                // binding uses; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the flag is set, so the scheduled pass finds the binding dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use when
        // writing it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked and nothing is stored; the method returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; the layout declares nothing to bind, so no view is written.
        // Afterwards hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observed local fields, no field change can make this binding
        // dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
