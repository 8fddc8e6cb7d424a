/*
 * Concrete binding for the control dialog: it finds the dialog's views once, hands them to the
 * abstract parent, and implements the rebinding hooks of ViewDataBinding. A static table pairs
 * view ids with slots in the bindings array that mapBindings fills, and the private constructor
 * casts each slot to the type the parent expects. No variables or observable fields are declared,
 * so the dirty-flag logic only records whether a rebind was requested. executeBindings clears that
 * flag without touching any view.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogControlCloudPhoneBindingImpl extends DialogControlCloudPhoneBinding  {

    /**
     * Null because no included layouts need resolving for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a view id and value is a slot in the bindings array; slot 0 is kept for the root, so
     * values run 1 to 32.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232223, 1);
        sViewsWithIds.put(2131230888, 2);
        sViewsWithIds.put(2131231610, 3);
        sViewsWithIds.put(2131232306, 4);
        sViewsWithIds.put(2131231586, 5);
        sViewsWithIds.put(2131232379, 6);
        sViewsWithIds.put(2131231432, 7);
        sViewsWithIds.put(2131232219, 8);
        sViewsWithIds.put(2131230880, 9);
        sViewsWithIds.put(2131230942, 10);
        sViewsWithIds.put(2131230883, 11);
        sViewsWithIds.put(2131230944, 12);
        sViewsWithIds.put(2131230906, 13);
        sViewsWithIds.put(2131230898, 14);
        sViewsWithIds.put(2131230967, 15);
        sViewsWithIds.put(2131230966, 16);
        sViewsWithIds.put(2131230864, 17);
        sViewsWithIds.put(2131230867, 18);
        sViewsWithIds.put(2131230948, 19);
        sViewsWithIds.put(2131230910, 20);
        sViewsWithIds.put(2131232364, 21);
        sViewsWithIds.put(2131230912, 22);
        sViewsWithIds.put(2131230937, 23);
        sViewsWithIds.put(2131230933, 24);
        sViewsWithIds.put(2131231223, 25);
        sViewsWithIds.put(2131230913, 26);
        sViewsWithIds.put(2131232373, 27);
        sViewsWithIds.put(2131230940, 28);
        sViewsWithIds.put(2131230878, 29);
        sViewsWithIds.put(2131232401, 30);
        sViewsWithIds.put(2131232263, 31);
        sViewsWithIds.put(2131232170, 32);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogControlCloudPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id is a key in
        // sViewsWithIds at its mapped slot, and the root at slot 0. The count 33 must exceed the
        // largest slot, 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private DialogControlCloudPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must agree with sViewsWithIds and with the parent's parameter order. For
        // example, slot 17 is the first argument and becomes btnClipBoard, and slot 2 becomes
        // btnKey. The 0 is the local field count, because no observable is tracked.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[17]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[18]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[29]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[14]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[13]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[20]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[22]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[26]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[24]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[23]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[28]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[10]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[19]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[16]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 is the layout's root LinearLayout, kept privately with no public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can later look it up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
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
