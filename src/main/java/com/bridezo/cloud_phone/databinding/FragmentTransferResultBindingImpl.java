/*
 * Wires the included title layout into this binding's update cycle. mapBindings fills ten slots
 * from both the include table and the id table, and the constructor registers title as a contained
 * binding. Invalidation, pending checks, the lifecycle owner and execution are each passed on to
 * title. A change reported for title sets bit 0 of mDirtyFlags, while invalidation sets bit 1.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentTransferResultBindingImpl extends FragmentTransferResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ten slots are the root at 0, the included title at 1, and plain views at 2 to 9. The
        // include entry says that inside slot 0 a layout tagged common_title has its binding
        // placed in slot 1, using the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {2131427389});
        // Ids for the plain views start at index 2 because slots 0 and 1 belong to the root and
        // the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231493, 2);
        sViewsWithIds.put(2131232017, 3);
        sViewsWithIds.put(2131232370, 4);
        sViewsWithIds.put(2131231591, 5);
        sViewsWithIds.put(2131231157, 6);
        sViewsWithIds.put(2131230868, 7);
        sViewsWithIds.put(2131230867, 8);
        sViewsWithIds.put(2131230879, 9);
    }
    private final LinearLayout mboundView0;

    public FragmentTransferResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTransferResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is declared: the title binding, handled as field 0 in
        // onFieldChange. Slot 1 is cast to CommonTitleBinding rather than a View because
        // mapBindings stores the include's binding there.
        super(bindingComponent, root, 1
            , (QMUIRoundButton) bindings[8]
            , (QMUIRoundButton) bindings[7]
            , (QMUIRoundButton) bindings[9]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (CommonTitleBinding) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers title as a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the general invalidation flag. Title is invalidated as well, so both
                // layouts rebind.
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
        // Even when this binding's own flags are clear, work is still pending if the included
        // title has any.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title observes the same lifecycle owner as this binding.
        this.title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the title; any other id reports no change.
                return onChangeTitle((CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(CommonTitleBinding Title, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true; any other property id returns false and
        // leaves the flags as they are.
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
            // Flags are cleared first, then title runs its own pending bindings, since this layout
            // has no expressions of its own.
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
