/*
 * Wires the inflated view tree of a layout with no binding variables into the typed fields of
 * FragmentNewPersonExperienceBinding. The public constructor asks mapBindings to walk the view
 * tree into a 15-slot array, using sViewsWithIds to put each view with an id into a fixed slot.
 * The private constructor then casts those slots into the parent's fields and keeps slot 0, the
 * root ConstraintLayout, for itself. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object's lock: invalidating sets the flag, a rebind is reported as pending
 * while it is non-zero, and executing clears it without touching any view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FragmentNewPersonExperienceBindingImpl extends FragmentNewPersonExperienceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array, using slots 1 to 14. Each
        // slot number must match the index cast in the private constructor; for example, the view
        // stored at slot 5 becomes the QMUIRadiusImageView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232264, 1);
        sViewsWithIds.put(2131231508, 2);
        sViewsWithIds.put(2131231959, 3);
        sViewsWithIds.put(2131231636, 4);
        sViewsWithIds.put(2131231484, 5);
        sViewsWithIds.put(2131232320, 6);
        sViewsWithIds.put(2131232316, 7);
        sViewsWithIds.put(2131232336, 8);
        sViewsWithIds.put(2131231602, 9);
        sViewsWithIds.put(2131232286, 10);
        sViewsWithIds.put(2131231962, 11);
        sViewsWithIds.put(2131231590, 12);
        sViewsWithIds.put(2131232242, 13);
        sViewsWithIds.put(2131231954, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentNewPersonExperienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: root slot 0 plus the 14 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentNewPersonExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (QMUIRadiusImageView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, and 1 is the only flag this binding uses.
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
