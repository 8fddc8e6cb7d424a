/*
 * Binds a layout made of a root LinearLayout and one included title. mapBindings fills a two-entry
 * array, and the private constructor passes slot 1 to the parent as the title, registers it as
 * contained and marks all dirty. The remaining methods keep this object's dirty bits and forward
 * invalidation, pending checks, lifecycle owner and execution to the title.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPromotionHandbookBindingImpl extends FragmentPromotionHandbookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root and slot 1 holds the included layout named here, which is why the
        // constructor reads bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_new"},
            new int[] {1},
            new int[] {2131427390});
        // No view is located by id, so only the root and the include fill slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPromotionHandbookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 must equal the IncludedLayouts size, or slot 1 would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionHandbookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CommonTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root tag used during mapping.
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        // The field's all-ones start value is overwritten here with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title alone is enough to report true.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title. Other ids return false.
                return onChangeTitle((CommonTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(CommonTitleNewBinding Title, int fieldId) {
        // Only fieldId 0 marks the title bit (0x1).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before delegation, so changes made meanwhile survive.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
