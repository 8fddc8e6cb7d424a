/*
 * Binds the five-grid layout, with its four preview cells and two SdkView surfaces from different
 * packages, to the fields of FragmentFiveGridBinding. The static table gives each view id a slot,
 * mapBindings fills those slots from the inflated tree, and the private constructor casts each
 * slot to its declared type. invalidateAll marks the binding dirty and executeBindings only clears
 * that mark. No data is pushed into any view.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFiveGridBindingImpl extends FragmentFiveGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // View ids map to slots 1 to 24; slot 0 is left for the root.
        sViewsWithIds.put(2131231410, 1);
        sViewsWithIds.put(2131231411, 2);
        sViewsWithIds.put(2131232127, 3);
        sViewsWithIds.put(2131230841, 4);
        sViewsWithIds.put(2131231209, 5);
        sViewsWithIds.put(2131231637, 6);
        sViewsWithIds.put(2131231448, 7);
        sViewsWithIds.put(2131231460, 8);
        sViewsWithIds.put(2131231506, 9);
        sViewsWithIds.put(2131231232, 10);
        sViewsWithIds.put(2131231684, 11);
        sViewsWithIds.put(2131231685, 12);
        sViewsWithIds.put(2131231220, 13);
        sViewsWithIds.put(2131231412, 14);
        sViewsWithIds.put(2131231413, 15);
        sViewsWithIds.put(2131232181, 16);
        sViewsWithIds.put(2131232182, 17);
        sViewsWithIds.put(2131232183, 18);
        sViewsWithIds.put(2131232184, 19);
        sViewsWithIds.put(2131231063, 20);
        sViewsWithIds.put(2131231064, 21);
        sViewsWithIds.put(2131231065, 22);
        sViewsWithIds.put(2131231066, 23);
        sViewsWithIds.put(2131232333, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFiveGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: one root slot plus the 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentFiveGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are tracked, hence the 0. The casts follow field order, so slots 4
        // and 3 become bottomGuide and topGuide, and slots 20 to 23 become the four mask buttons.
        // The cast of each slot must match the widget class that the layout places there, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[20]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[21]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[22]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[23]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[10]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[14]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[15]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (com.baidu.armvm.api.SdkView) bindings[11]
                , (com.smart.play.api.SdkView) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[24]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's layout tag and then stores this binding on the root, so the framework
        // can look it up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending pass so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the all-ones initial value with bit 0 alone; only zero versus nonzero
                // is ever checked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any set bit, and false only after executeBindings has zeroed the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, yet the call reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock is the whole pass, and every view keeps its
            // inflated state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
