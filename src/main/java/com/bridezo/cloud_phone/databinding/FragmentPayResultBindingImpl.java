/*
 * Concrete subclass of FragmentPayResultBinding. mapBindings walks the view tree into a 15-slot
 * array guided by sViewsWithIds, and the private constructor casts slots 1 to 14 into the parent's
 * fields. Here the root in slot 0 is a LinearLayout, separate from the ConstraintLayout clResult
 * held in slot 1. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * under the object's lock, and since no variables are bound, executing only clears it.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentPayResultBindingImpl extends FragmentPayResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fourteen ids map to slots 1 to 14. Slot 0 is left for the root, which mapBindings fills
        // without an entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231026, 1);
        sViewsWithIds.put(2131231485, 2);
        sViewsWithIds.put(2131232017, 3);
        sViewsWithIds.put(2131232327, 4);
        sViewsWithIds.put(2131231549, 5);
        sViewsWithIds.put(2131231820, 6);
        sViewsWithIds.put(2131231486, 7);
        sViewsWithIds.put(2131232328, 8);
        sViewsWithIds.put(2131232131, 9);
        sViewsWithIds.put(2131232546, 10);
        sViewsWithIds.put(2131232424, 11);
        sViewsWithIds.put(2131232422, 12);
        sViewsWithIds.put(2131230908, 13);
        sViewsWithIds.put(2131230905, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPayResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPayResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: slot 14 goes first as btnPayEnd and slot 13
        // second as btnRePay.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[14]
            , (QMUIRoundButton) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the tag that was
        // read during mapping does not stay on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
