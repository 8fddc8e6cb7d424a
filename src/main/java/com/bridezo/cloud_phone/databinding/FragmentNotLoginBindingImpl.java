/*
 * Concrete subclass of FragmentNotLoginBinding for a layout with no binding variables. mapBindings
 * fills a 9-slot array from the view tree using sViewsWithIds. The private constructor casts slots
 * 1 to 8 into the parent's fields and keeps slot 0, the root ConstraintLayout, for itself.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock,
 * and because nothing is bound, executing a rebind only clears the flag.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class FragmentNotLoginBindingImpl extends FragmentNotLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, the view placed at
        // slot 8 is cast to BottomNavigationView and becomes bnv, so any slot change here must be
        // mirrored in the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231032, 1);
        sViewsWithIds.put(2131231859, 2);
        sViewsWithIds.put(2131231856, 3);
        sViewsWithIds.put(2131231402, 4);
        sViewsWithIds.put(2131232407, 5);
        sViewsWithIds.put(2131231899, 6);
        sViewsWithIds.put(2131230882, 7);
        sViewsWithIds.put(2131230839, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentNotLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNotLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: slot 1, clTop, is the
        // third argument, and slot 8, bnv, is the first.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[8]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (QMUIRadiusImageView) bindings[4]
            , (QMUIRoundFrameLayout) bindings[3]
            , (QMUIRoundFrameLayout) bindings[2]
            , (QMUISpanTouchFixTextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so a rebind is requested as soon as construction
        // finishes.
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
