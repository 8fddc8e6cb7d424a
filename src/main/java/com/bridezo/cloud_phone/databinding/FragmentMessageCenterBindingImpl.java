/*
 * Binds the message-center layout, a root LinearLayout holding two included bindings: common_title
 * in slot 1 and layout_common_refresh in slot 2. The constructor maps three slots, registers both
 * children and queues a first pass. Each child is a watched local field with its own dirty bit,
 * 0x1 for the title and 0x2 for the refresh layout, while 0x4 marks a full invalidation.
 * Invalidation, pending checks, the lifecycle owner and binding passes are all handed down to both
 * children.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bridezo.cloud_phone.BR;
import com.bridezo.cloud_phone.R;

public class FragmentMessageCenterBindingImpl extends FragmentMessageCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: root, title and refresh layout. Both includes are children of
        // slot 0, and the names, indices and layout ids are parallel arrays matched by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"common_title", "layout_common_refresh"}
            , new int[] {1, 2}
            , new int[] {R.layout.common_title, R.layout.layout_common_refresh});
        // Null because, beyond the includes, no id'd view is mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, one per child. The parameter order is llCommonRefresh then
        // title, so slot 2 comes before slot 1.
        super(bindingComponent, root, 2
            , (LayoutCommonRefreshBinding) bindings[2]
            , (CommonTitleBinding) bindings[1]
            );
        // Both children are registered only after super has assigned the fields.
        setContainedBinding(this.title);
        setContainedBinding(this.llCommonRefresh);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-binding bit. Assignment clears any child bits, which is
                // harmless because every pass binds both children anyway.
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        // Both children are invalidated so that their own views rebind too.
        llCommonRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child with pending work makes this binding pending; the children are checked
        // after this binding's own flags.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (llCommonRefresh.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        llCommonRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the field order, 0 for the title and 1 for the refresh binding; any
        // other value returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((CommonTitleBinding) object, fieldId);
            case 1 :
                return onChangeLlCommonRefresh((LayoutCommonRefreshBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(CommonTitleBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlCommonRefresh(LayoutCommonRefreshBinding LlCommonRefresh, int fieldId) {
        // Example: with the title already flagged at 0x1, a BR._all change here gives 0x1 | 0x2 =
        // 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run in order, title then refresh layout, after the flags are cleared.
        executeBindingsOn(title);
        executeBindingsOn(llCommonRefresh);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): llCommonRefresh
        flag 2 (0x4L): null
    flag mapping end*/
}
