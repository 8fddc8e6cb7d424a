/*
 * Concrete binding for the customer service layout, which includes the common title layout as a
 * child binding. mapBindings fills four slots: the root at 0, the included title binding at 1, and
 * the two id-mapped views at 2 and 3. The child is observed as local field 0, so invalidation,
 * pending checks, bind passes and the lifecycle owner are forwarded to it, and a change it reports
 * sets dirty bit 0x1.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding {
    private final android.widget.LinearLayout mboundView0;
    
    /**
     * Four slots; the include entry on root slot 0 places the common_title layout's binding in
     * slot 1.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    private long mDirtyFlags = -1L;
    
    static {
        // The arrays line up by position: layout name common_title, target slot 1, and that
        // layout's id.
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{1}, new int[]{2131427389});
        sViewsWithIds.put(2131231005, 2);
        sViewsWithIds.put(2131232583, 3);
    }

    public ActivityCustomerServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCustomerServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for clTitle.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        // Registers clTitle as a child so its rebinding is driven from this binding.
        setContainedBinding(this.clTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind of this binding; bit 0x1 is left for title changes
                // set in onChangeClTitle.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated as well, so both bindings run a full pass.
        clTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here, even when this binding's own flags are
        // zero.
        if (clTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs the title's bind pass after clearing this binding's flags, since this layout has
        // nothing of its own to apply.
        executeBindingsOn(clTitle);
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is clTitle; any other id is ignored and returns false.
                return onChangeClTitle( (com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true only for a whole-binding change; other field ids leave the
     * flags untouched and return false, so no rebind is requested.
     */
    private boolean onChangeClTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding clTitle, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clTitle.setLifecycleOwner(lifecycleOwner);
    }
}
