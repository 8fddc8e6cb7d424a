/*
 * Concrete binding for the cloud phone control layout: one pass through mapBindings finds each
 * view by id and fills a 32-slot array, and the constructor hands those slots to the abstract
 * parent in its declared order. The layout has no variables and no observable fields, so the dirty
 * flags only record that a first bind is owed, and executeBindings clears them without touching
 * any view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

public class ActivityCloudPhoneControlBindingImpl extends ActivityCloudPhoneControlBinding {
    /**
     * Root FrameLayout from bindings[0]; it has no entry in the id table and is not exposed as a
     * public field.
     */
    private final android.widget.FrameLayout mboundView0;
    
    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps a view's resource id to its slot in the bindings array; slots 1 to 31 are all used,
     * slot 0 being the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // Slot numbers here must agree with the indexes the private constructor reads: the id
        // stored with 28 fills bindings[28], which becomes btnAdsorptionMenu.
        sViewsWithIds.put(2131231647, 1);
        sViewsWithIds.put(2131232226, 2);
        sViewsWithIds.put(2131231399, 3);
        sViewsWithIds.put(2131230962, 4);
        sViewsWithIds.put(2131231586, 5);
        sViewsWithIds.put(2131232379, 6);
        sViewsWithIds.put(2131231432, 7);
        sViewsWithIds.put(2131232219, 8);
        sViewsWithIds.put(2131231440, 9);
        sViewsWithIds.put(2131231637, 10);
        sViewsWithIds.put(2131231449, 11);
        sViewsWithIds.put(2131231461, 12);
        sViewsWithIds.put(2131231507, 13);
        sViewsWithIds.put(2131231021, 14);
        sViewsWithIds.put(2131231684, 15);
        sViewsWithIds.put(2131231685, 16);
        sViewsWithIds.put(2131231686, 17);
        sViewsWithIds.put(2131231348, 18);
        sViewsWithIds.put(2131231220, 19);
        sViewsWithIds.put(2131231627, 20);
        sViewsWithIds.put(2131231427, 21);
        sViewsWithIds.put(2131231965, 22);
        sViewsWithIds.put(2131232237, 23);
        sViewsWithIds.put(2131231568, 24);
        sViewsWithIds.put(2131231506, 25);
        sViewsWithIds.put(2131231460, 26);
        sViewsWithIds.put(2131231448, 27);
        sViewsWithIds.put(2131230851, 28);
        sViewsWithIds.put(2131230852, 29);
        sViewsWithIds.put(2131230890, 30);
        sViewsWithIds.put(2131230891, 31);
    }

    public ActivityCloudPhoneControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 is the array size: 31 id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ActivityCloudPhoneControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // Zero observable local fields; arguments follow the parent constructor's parameter order,
        // not slot order, so slot 19 goes to flLoading and slot 1 to llTop.
        super(bindingComponent, root, 0
            , (com.bridezo.cloud_phone.common.widget.DragFloatActionButton) bindings[28]
            , (com.bridezo.cloud_phone.common.widget.DragFloatActionButton) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.baidu.armvm.api.SdkView) bindings[15]
            , (com.smart.play.api.SdkView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag left on the root view, then setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass by setting bit 0x1 and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses, marking the full first bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With no variables or expressions there is nothing to apply, so the pass only
                // clears the flags.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Without observable fields no change is ever handled, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
