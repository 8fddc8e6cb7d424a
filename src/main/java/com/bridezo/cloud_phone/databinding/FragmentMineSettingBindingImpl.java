/*
 * Wires one settings screen's inflated views to typed fields: a root ConstraintLayout, one
 * included title binding and six TextViews are pulled from an 8-slot array and handed to the
 * superclass. Change tracking is a bitmask, mDirtyFlags. The included title, watched as local
 * field 0, sets bit 0 when it reports a full change, and invalidateAll sets bit 1. executeBindings
 * applies no expressions of its own: it clears the mask and runs the title binding's pending work.
 * The lifecycle owner and invalidation are forwarded to the title so both bindings stay in step.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.BR;

public class FragmentMineSettingBindingImpl extends FragmentMineSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 8 binding slots; setIncludes says the view in slot 0 holds one include
        // tagged "common_title", whose binding lands in slot 1 and is inflated from the
        // common_title layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"common_title"}
            , new int[] {1}
            , new int[] {com.bridezo.cloud_phone.R.layout.common_title});
        // Each key is a view id found in the layout and each value is the bindings-array slot it
        // fills, here slots 2 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232330, 2);
        sViewsWithIds.put(2131232435, 3);
        sViewsWithIds.put(2131232152, 4);
        sViewsWithIds.put(2131232194, 5);
        sViewsWithIds.put(2131232190, 6);
        sViewsWithIds.put(2131232290, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled 8-slot array: slot 0 is the root,
        // slot 1 the included title binding, and slots 2 to 7 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMineSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the title binding only, which onFieldChange
        // sees as id 0. Slots are not passed in index order: slot 4 is the first TextView argument
        // and slot 2 the fifth.
        super(bindingComponent, root, 1
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, leaving the tag free for other use.
        this.mboundView0.setTag(null);
        // Links the title as a child binding so that its changes reach onFieldChange.
        setContainedBinding(this.title);
        setRootTag(root);
        // Sets the first flag state and schedules the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 0 is dropped; executeBindings treats every bit
                // the same, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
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
        // With no own flags set, work can still be pending inside the included title.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice marks bit 0; a change to one specific field of the title returns false
     * and leaves the mask untouched.
     */
    private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding Title, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before any work runs, so a change that arrives during the
            // pass sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the included title's pending bindings as part of this pass.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): null
    flag mapping end*/
}
