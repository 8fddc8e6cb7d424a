/*
 * Concrete binding for fragment_buy_record that owns two child bindings and keeps them in step
 * with itself. mapBindings uses sIncludes to build the title and refresh child bindings into slots
 * 1 and 2, with the root LinearLayout in slot 0. Invalidation, pending checks, the lifecycle owner
 * and execution all cascade from this binding to both children. onFieldChange turns a child's
 * change notification into a dirty bit here. mDirtyFlags uses bit 0x1 for title, 0x2 for
 * commonRefresh and 0x4 for a full invalidation.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentBuyRecordBindingImpl extends FragmentBuyRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the bindings array. Slot 0, the root, is declared to contain the two
        // layouts tagged common_title and layout_common_refresh, which land in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_title", "layout_common_refresh"},
            new int[] {1, 2},
            new int[] {com.bridezo.cloud_phone.R.layout.common_title,
                com.bridezo.cloud_phone.R.layout.layout_common_refresh});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBuyRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBuyRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 is title and index 1 is commonRefresh, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.bridezo.cloud_phone.databinding.LayoutCommonRefreshBinding) bindings[2]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of each child binding.
        setContainedBinding(this.commonRefresh);
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so one call here makes all three bindings rebind.
        title.invalidateAll();
        commonRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can have work pending even when this binding's flags are 0, so both are checked.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (commonRefresh.hasPendingBindings()) {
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
        commonRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
            case 1 :
                return onChangeCommonRefresh((com.bridezo.cloud_phone.databinding.LayoutCommonRefreshBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding TitleBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Example: a title notification with fieldId 0 turns flags 0 into 0x1 and
                    // returns true, which lets ViewDataBinding request a rebind; any other fieldId
                    // is ignored.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }
    private boolean onChangeCommonRefresh(com.bridezo.cloud_phone.databinding.LayoutCommonRefreshBinding CommonRefreshBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Same pattern for the refresh child, using bit 0x2, so the two children's
                    // changes stay distinguishable.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then each child's bindings are run through executeBindingsOn.
        executeBindingsOn(title);
        executeBindingsOn(commonRefresh);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
