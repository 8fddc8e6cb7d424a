/*
 * Fills the FragmentFiveGridSyncBinding view fields from the inflated view tree and keeps a
 * dirty-flag word for rebinding. A static table maps view ids to array slots. The public
 * constructor asks mapBindings to collect the views into a 27-slot array, and the private
 * constructor casts each slot to its field type. The layout has no variables or observed fields,
 * so executeBindings only clears the flags and the class works as a typed view holder. Every read
 * and write of mDirtyFlags takes the lock on this.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFiveGridSyncBindingImpl extends FragmentFiveGridSyncBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them and treats every slot
        // as a plain view.
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is absent from this table because it holds the root ConstraintLayout. The entries
        // fill slots 1 to 26, so the array size passed to mapBindings must be the highest slot
        // plus one, which is 27.
        sViewsWithIds.put(2131231410, 1);
        sViewsWithIds.put(2131231411, 2);
        sViewsWithIds.put(2131232127, 3);
        sViewsWithIds.put(2131231014, 4);
        sViewsWithIds.put(2131231637, 5);
        sViewsWithIds.put(2131231448, 6);
        sViewsWithIds.put(2131231460, 7);
        sViewsWithIds.put(2131231506, 8);
        sViewsWithIds.put(2131231232, 9);
        sViewsWithIds.put(2131231687, 10);
        sViewsWithIds.put(2131231220, 11);
        sViewsWithIds.put(2131232287, 12);
        sViewsWithIds.put(2131230945, 13);
        sViewsWithIds.put(2131230878, 14);
        sViewsWithIds.put(2131232333, 15);
        sViewsWithIds.put(2131230841, 16);
        sViewsWithIds.put(2131231412, 17);
        sViewsWithIds.put(2131231413, 18);
        sViewsWithIds.put(2131232181, 19);
        sViewsWithIds.put(2131232182, 20);
        sViewsWithIds.put(2131232183, 21);
        sViewsWithIds.put(2131232184, 22);
        sViewsWithIds.put(2131231063, 23);
        sViewsWithIds.put(2131231064, 24);
        sViewsWithIds.put(2131231065, 25);
        sViewsWithIds.put(2131231066, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFiveGridSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root at 0 plus the 26 table entries. Adding a view with an id means
        // raising this count and extending the table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentFiveGridSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 16 becomes
        // bottomGuide, slot 14 btnExit, slot 13 btnSync and slot 4 clMainControl. If a slot holds
        // a view of another type, its cast throws ClassCastException when this constructor runs.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[14]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[23]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[24]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[25]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[26]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[17]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.smart.play.api.SdkView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            );
        // The root ConstraintLayout is kept privately and has no public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root, so a later lookup
        // on that view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because nothing else in this binding can become dirty.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every variable id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view receives values from a
            // binding expression.
            mDirtyFlags = 0;
        }
    }
}
