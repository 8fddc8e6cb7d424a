/*
 * Builds the binding from an inflated view tree. mapBindings walks the tree once and fills a
 * 28-slot array, using sViewsWithIds to place views that carry only an id, and the private
 * constructor casts each slot into the abstract class's fields. The layout declares no variables
 * or observable fields, so the binding tracks a single dirty flag. invalidateAll sets that flag
 * and schedules a rebind, and executeBindings only clears it.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMultiControlBindingImpl extends ActivityMultiControlBinding {

    /**
     * The layout has no include tags, so mapBindings receives null for the included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices run from 1 to 27 with none repeated. Slot 0 stays free for the root
        // ConstraintLayout, which the constructor reads.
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
        sViewsWithIds.put(2131232287, 14);
        sViewsWithIds.put(2131230945, 15);
        sViewsWithIds.put(2131230878, 16);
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
        sViewsWithIds.put(2131232333, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMultiControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: the root in slot 0 plus the 27 id-mapped views. Adding a view to
        // the table means raising this count, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMultiControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing here is observed. Each cast takes the slot that
        // sViewsWithIds gave the view's id; for example, bottomGuide reads bindings[4], the slot
        // of the fourth id put in the static block.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[16]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[15]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[23]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[24]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[25]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[17]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.baidu.armvm.api.SdkView) bindings[11]
            , (com.smart.play.api.SdkView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The plain tag on the root was read during mapping and is cleared here. setRootTag then
        // stores this binding on the root, where bind and DataBindingUtil.getBinding later find
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty at creation so the next frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only flag, meaning all bindings are invalid. It replaces
                // the field's initial all-ones value.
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
            // With no expressions to evaluate, clearing the flags is all a rebind does; afterwards
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
