/*
 * Concrete binding for the device layout. mapBindings fills three slots: the root LinearLayout at
 * 0, the included common title binding at 1, and flContent at 2. The title binding is observed as
 * local field 0 and registered as a child, so invalidation, pending checks, bind passes and the
 * lifecycle owner are passed down to it; its changes set dirty bit 0x1 while invalidateAll uses
 * 0x2.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class ActivityDeviceBindingImpl extends ActivityDeviceBinding {
    private final android.widget.LinearLayout mboundView0;
    
    /**
     * Three slots: root, included title, and the one view found by id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    /**
     * -1 sets every bit, so a bind is reported pending from construction.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // The include on root slot 0 puts the common_title layout's binding into slot 1.
        sIncludes.setIncludes(0, new String[]{"common_title"}, new int[]{1}, new int[]{2131427389});
        sViewsWithIds.put(2131231207, 2);
    }

    public ActivityDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Links the title as a child binding so its rebinding is scheduled through this one.
        setContainedBinding(this.clTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind here, kept apart from bit 0x1, which title changes
                // set.
                mDirtyFlags = 0x2L;
        }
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
        // A pending title bind keeps this binding pending, even with its own flags cleared.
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
        // Runs the title's pass; the device layout has no expressions of its own.
        executeBindingsOn(clTitle);
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        // No variables: nothing is stored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeClTitle( (com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Flags bit 0x1 only when the whole title binding changed; for other field ids it returns
     * false, so no rebind is requested.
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
        // Passes the same owner to the title so its observed data follows this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        clTitle.setLifecycleOwner(lifecycleOwner);
    }
}
