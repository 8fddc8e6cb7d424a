/*
 * Tracks the views of a group-buy screen and drives the binding of its included title layout as a
 * child. mapBindings fills 11 slots, and slot 1 receives the child binding. The child is
 * registered as local field 0, so its changes set bit 0x1 through onFieldChange. Invalidation,
 * pending checks, lifecycle owner and each binding pass are forwarded to the child.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class Fragment51GroupBuyBindingImpl extends Fragment51GroupBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the common_title layout, and the binding for that include is
        // placed in slot 1 of the 11-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"common_title"}
            , new int[] {1}
            , new int[] {2131427389});
        // Named views take slots 2 to 10, after the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231781, 2);
        sViewsWithIds.put(2131232568, 3);
        sViewsWithIds.put(2131231237, 4);
        sViewsWithIds.put(2131232396, 5);
        sViewsWithIds.put(2131232118, 6);
        sViewsWithIds.put(2131231957, 7);
        sViewsWithIds.put(2131231982, 8);
        sViewsWithIds.put(2131231603, 9);
        sViewsWithIds.put(2131232287, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Fragment51GroupBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private Fragment51GroupBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0 for the included title binding, which
        // is the id onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.bridezo.cloud_phone.common.widget.AutoScrollRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the child, so the child's rebind requests flow
        // through this binding.
        setContainedBinding(this.commonTitle);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 marks a full invalidation, and bit 0x1 is kept for child changes; the child is
     * invalidated too so both rebind together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the child is dirty, even if this binding's own flags
        // are clear.
        if (commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so this reports true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the child can observe lifecycle-aware data with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title child, is observed; any other id yields false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the child as a whole changed. For example, with the flags at 0 after a
     * pass, this sets them to 0x1, so hasPendingBindings turns true.
     */
    private boolean onChangeCommonTitle(CommonTitleBinding CommonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears its own flags first, then runs the child's pending bindings through the library
     * helper.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonTitle);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
