/*
 * Binds an inflated fragment layout (a root ConstraintLayout plus 62 views found by id) to the
 * FragmentUpGradationBinding fields, with no variables and no expressions. The public constructor
 * has mapBindings walk the view tree into a 63-slot array. The private constructor then casts each
 * slot to the type the superclass constructor expects at that position. Dirty state lives in
 * mDirtyFlags and is guarded by this object's lock: construction and invalidateAll set it,
 * hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUpGradationBindingImpl extends FragmentUpGradationBinding {

    /**
     * No layout includes are mapped here, so mapBindings receives null and fills slots only from
     * the id table below and from the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot index in the bindings array. Slots 1 to 62 are listed here; slot
     * 0 is the root, which the constructor reads separately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every key must be distinct, because SparseIntArray.put overwrites an existing key. A
        // repeated id would leave one slot unfilled, and its cast in the constructor would pass
        // null to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232569, 1);
        sViewsWithIds.put(2131231031, 2);
        sViewsWithIds.put(2131231401, 3);
        sViewsWithIds.put(2131232038, 4);
        sViewsWithIds.put(2131231249, 5);
        sViewsWithIds.put(2131232559, 6);
        sViewsWithIds.put(2131230963, 7);
        sViewsWithIds.put(2131232460, 8);
        sViewsWithIds.put(2131231244, 9);
        sViewsWithIds.put(2131231197, 10);
        sViewsWithIds.put(2131231652, 11);
        sViewsWithIds.put(2131230949, 12);
        sViewsWithIds.put(2131230950, 13);
        sViewsWithIds.put(2131230951, 14);
        sViewsWithIds.put(2131231653, 15);
        sViewsWithIds.put(2131230952, 16);
        sViewsWithIds.put(2131230964, 17);
        sViewsWithIds.put(2131230927, 18);
        sViewsWithIds.put(2131230928, 19);
        sViewsWithIds.put(2131231654, 20);
        sViewsWithIds.put(2131230955, 21);
        sViewsWithIds.put(2131230929, 22);
        sViewsWithIds.put(2131230961, 23);
        sViewsWithIds.put(2131230930, 24);
        sViewsWithIds.put(2131231655, 25);
        sViewsWithIds.put(2131230958, 26);
        sViewsWithIds.put(2131230931, 27);
        sViewsWithIds.put(2131230932, 28);
        sViewsWithIds.put(2131230965, 29);
        sViewsWithIds.put(2131231246, 30);
        sViewsWithIds.put(2131231664, 31);
        sViewsWithIds.put(2131230917, 32);
        sViewsWithIds.put(2131230918, 33);
        sViewsWithIds.put(2131231665, 34);
        sViewsWithIds.put(2131230919, 35);
        sViewsWithIds.put(2131230920, 36);
        sViewsWithIds.put(2131231666, 37);
        sViewsWithIds.put(2131230921, 38);
        sViewsWithIds.put(2131230922, 39);
        sViewsWithIds.put(2131231198, 40);
        sViewsWithIds.put(2131231629, 41);
        sViewsWithIds.put(2131230953, 42);
        sViewsWithIds.put(2131230954, 43);
        sViewsWithIds.put(2131231630, 44);
        sViewsWithIds.put(2131230956, 45);
        sViewsWithIds.put(2131230957, 46);
        sViewsWithIds.put(2131231631, 47);
        sViewsWithIds.put(2131230959, 48);
        sViewsWithIds.put(2131230960, 49);
        sViewsWithIds.put(2131231247, 50);
        sViewsWithIds.put(2131231667, 51);
        sViewsWithIds.put(2131230923, 52);
        sViewsWithIds.put(2131231668, 53);
        sViewsWithIds.put(2131230924, 54);
        sViewsWithIds.put(2131231199, 55);
        sViewsWithIds.put(2131231632, 56);
        sViewsWithIds.put(2131230925, 57);
        sViewsWithIds.put(2131231633, 58);
        sViewsWithIds.put(2131230926, 59);
        sViewsWithIds.put(2131231303, 60);
        sViewsWithIds.put(2131232578, 61);
        sViewsWithIds.put(2131231603, 62);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * The slot count 63 must be one more than the highest slot in sViewsWithIds (62). A smaller
     * count would make mapBindings write past the end of the array.
     */
    public FragmentUpGradationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    /**
     * The casts are positional: each argument must be the slot whose view has the type of that
     * superclass parameter. Reordering either the id table or this list causes a
     * ClassCastException or binds the wrong view. The 0 passed as the local field count means no
     * observable is watched, which matches onFieldChange returning false.
     */
    private FragmentUpGradationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[32]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[33]
                , (android.widget.TextView) bindings[35]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[36]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[39]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[52]
                , (android.widget.TextView) bindings[54]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[57]
                , (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[18]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[19]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[22]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[24]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[16]
                , (android.widget.TextView) bindings[42]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[43]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[21]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[45]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[46]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[26]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[48]
                , (android.widget.TextView) bindings[49]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[23]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[17]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[40]
                , (android.widget.FrameLayout) bindings[55]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[50]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[60]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[62]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[47]
                , (android.widget.LinearLayout) bindings[56]
                , (android.widget.LinearLayout) bindings[58]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[53]
                , (android.widget.Space) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.view.View) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[61]
        );
        // Slot 0 is the root. Clearing its tag drops the marker mapBindings used to find it, and
        // setRootTag then stores this binding on the root so that DataBindingUtil.getBinding can
        // return it later.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last so that the first scheduled pass runs only after every field is
        // assigned.
        invalidateAll();
    }

    /**
     * 0x1 is the only flag in the mapping below, so assigning it marks everything dirty.
     * requestRebind then schedules a later executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use. For example, right after construction
     * mDirtyFlags is 0x1, so this returns true until executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this binding: any id and value are accepted and discarded, and
     * the result is true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0, nothing is registered for observation, so no change can mark
     * this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; no view is written, because this binding has no expressions to
        // evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
