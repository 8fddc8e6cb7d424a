/*
 * Holds the views of a sign-in dialog layout and keeps the binding bookkeeping for it. The public
 * constructor walks the inflated tree once with mapBindings, which uses sViewsWithIds to drop each
 * found view into a fixed slot. The private constructor then casts those slots and hands them, in
 * a fixed order, to the parent's constructor. The layout has no variables or observed fields, so
 * the rebind cycle only sets and clears mDirtyFlags. That cycle is invalidateAll, then
 * requestRebind, then executeBindings.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogSignInBindingImpl extends DialogSignInBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array; slots 1 to 63 are used here,
     * and slot 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 64 passed to mapBindings must be one more than the highest slot in
        // this table, so adding a view means adding an entry here and raising that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131232119, 1);
        sViewsWithIds.put(2131231423, 2);
        sViewsWithIds.put(2131231201, 3);
        sViewsWithIds.put(2131232423, 4);
        sViewsWithIds.put(2131231563, 5);
        sViewsWithIds.put(2131232428, 6);
        sViewsWithIds.put(2131231076, 7);
        sViewsWithIds.put(2131231077, 8);
        sViewsWithIds.put(2131231079, 9);
        sViewsWithIds.put(2131231078, 10);
        sViewsWithIds.put(2131231080, 11);
        sViewsWithIds.put(2131231082, 12);
        sViewsWithIds.put(2131231081, 13);
        sViewsWithIds.put(2131231083, 14);
        sViewsWithIds.put(2131231085, 15);
        sViewsWithIds.put(2131231084, 16);
        sViewsWithIds.put(2131231086, 17);
        sViewsWithIds.put(2131231088, 18);
        sViewsWithIds.put(2131231087, 19);
        sViewsWithIds.put(2131231089, 20);
        sViewsWithIds.put(2131231091, 21);
        sViewsWithIds.put(2131231090, 22);
        sViewsWithIds.put(2131231092, 23);
        sViewsWithIds.put(2131231094, 24);
        sViewsWithIds.put(2131231093, 25);
        sViewsWithIds.put(2131231634, 26);
        sViewsWithIds.put(2131232385, 27);
        sViewsWithIds.put(2131231657, 28);
        sViewsWithIds.put(2131232507, 29);
        sViewsWithIds.put(2131231523, 30);
        sViewsWithIds.put(2131232266, 31);
        sViewsWithIds.put(2131231658, 32);
        sViewsWithIds.put(2131232508, 33);
        sViewsWithIds.put(2131231524, 34);
        sViewsWithIds.put(2131232267, 35);
        sViewsWithIds.put(2131231659, 36);
        sViewsWithIds.put(2131232509, 37);
        sViewsWithIds.put(2131231525, 38);
        sViewsWithIds.put(2131232268, 39);
        sViewsWithIds.put(2131231660, 40);
        sViewsWithIds.put(2131232510, 41);
        sViewsWithIds.put(2131231526, 42);
        sViewsWithIds.put(2131232269, 43);
        sViewsWithIds.put(2131231661, 44);
        sViewsWithIds.put(2131232511, 45);
        sViewsWithIds.put(2131231527, 46);
        sViewsWithIds.put(2131232270, 47);
        sViewsWithIds.put(2131231662, 48);
        sViewsWithIds.put(2131232512, 49);
        sViewsWithIds.put(2131231528, 50);
        sViewsWithIds.put(2131232271, 51);
        sViewsWithIds.put(2131231663, 52);
        sViewsWithIds.put(2131232513, 53);
        sViewsWithIds.put(2131231529, 54);
        sViewsWithIds.put(2131232272, 55);
        sViewsWithIds.put(2131231642, 56);
        sViewsWithIds.put(2131231483, 57);
        sViewsWithIds.put(2131231436, 58);
        sViewsWithIds.put(2131231300, 59);
        sViewsWithIds.put(2131231644, 60);
        sViewsWithIds.put(2131232386, 61);
        sViewsWithIds.put(2131231498, 62);
        sViewsWithIds.put(2131231301, 63);
    }
    /**
     * Root view from slot 0; unlike the other views it is not handed to the parent constructor, so
     * it stays private to this class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object array of 64 slots from the view tree in a single pass, and
        // the private constructor consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the exact type the parent constructor expects at that position, so a
     * view of a different class in a slot throws ClassCastException here.
     */
    private DialogSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[16]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[19]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[22]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[59]
            , (androidx.constraintlayout.widget.Group) bindings[63]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[27]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[61]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, so the view keeps no stale
        // binding marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can later find it from the view.
        setRootTag(root);
        // Schedules the first binding pass; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 0x1 rather than OR-ing it in, then asks the library to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock as every writer, so a concurrent invalidateAll or
     * executeBindings cannot be half-seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and true is returned for any id or
     * value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so no change ever marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions there is nothing to write into the views; clearing the flags is the
     * whole pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x1
     * before any pass can read it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
