/*
 * Connects the views of an inflated layout to typed fields and keeps an included title binding in
 * step with this one. Two static tables tell mapBindings which slot of a 12-entry array each view
 * or included binding fills. The private constructor casts those slots into the parent's fields,
 * registers the title as a contained binding and marks everything dirty. Invalidation, pending
 * checks, lifecycle owner and execution each act on this object's dirty bits and then pass on to
 * the title binding.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class FragmentPromotionCenterBindingImpl extends FragmentPromotionCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, 0 to 11. The include found under the root (slot 0) is the layout named
        // "common_title_new" with the paired layout id, and it fills slot 1; the constructor reads
        // the title from bindings[1].
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_new"},
            new int[] {1},
            new int[] {2131427390});
        // Each entry maps a view id to a slot. For example, the id put with slot 2 is later cast
        // to the ImageView argument, and slot 5 is cast to the first QMUIRoundButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131232126, 2);
        sViewsWithIds.put(2131231643, 3);
        sViewsWithIds.put(2131232297, 4);
        sViewsWithIds.put(2131230869, 5);
        sViewsWithIds.put(2131230938, 6);
        sViewsWithIds.put(2131230907, 7);
        sViewsWithIds.put(2131231644, 8);
        sViewsWithIds.put(2131232298, 9);
        sViewsWithIds.put(2131230870, 10);
        sViewsWithIds.put(2131230939, 11);
    }
    /**
     * The root view from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentPromotionCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 must match the IncludedLayouts size and cover every index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and local field 0 is the title. Arguments follow the
        // parent constructor's order, not slot order: slots 5, 10, 7, 6 and 11 feed the five
        // buttons in turn.
        super(bindingComponent, root, 1
            , (QMUIRoundButton) bindings[5]
            , (QMUIRoundButton) bindings[10]
            , (QMUIRoundButton) bindings[7]
            , (QMUIRoundButton) bindings[6]
            , (QMUIRoundButton) bindings[11]
            , (QMUIRoundLinearLayout) bindings[3]
            , (QMUIRoundLinearLayout) bindings[8]
            , (CommonTitleNewBinding) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that mapping read, so the root is left without that marker.
        this.mboundView0.setTag(null);
        // Makes the title a child, so its rebind requests go through this binding.
        setContainedBinding(this.title);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. The title's own bits are reset by the next call instead.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, and the title is asked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable field exists here, so any id leaves state unchanged and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Only local field 0, the title, is tracked. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((CommonTitleNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(CommonTitleNewBinding Title, int fieldId) {
        // Only fieldId 0 sets flag 0 (0x1). Other title properties return false.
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
            // Flags are cleared under the lock before work starts, so a change during execution
            // sets new bits instead of being lost.
            mDirtyFlags = 0;
        }
        // Nothing else is bound here, so execution only flushes the title binding's pending work.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
