/*
 * Fills FragmentUpdateNickNameBinding from a 4-slot array: the root in slot 0, the included
 * common_title binding in slot 1, and etNickName and ivClear in slots 2 and 3. Invalidation,
 * pending checks, the lifecycle owner and execution are all passed on to the title binding.
 * mDirtyFlags, guarded by this object's lock, uses 0x2 for a full invalidation and 0x1 for a
 * change reported by title.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridezo.cloud_phone.BR;
import com.bridezo.cloud_phone.R;

public class FragmentUpdateNickNameBindingImpl extends FragmentUpdateNickNameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // setIncludes(0, ...) places the include directly under the root in slot 0, with its
        // binding stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[]{"common_title"}
            , new int[]{1}
            , new int[]{R.layout.common_title});
        // Only the two plain views are found by id; slot 1 comes from the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_nick_name, 2);
        sViewsWithIds.put(R.id.iv_clear, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentUpdateNickNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one more than the highest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentUpdateNickNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of title, so rebind requests from title are
        // passed up here.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 marks everything dirty, and title is invalidated before the rebind is scheduled.
     */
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
        // Returns true when this binding has no flags set but title still has pending work.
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
     * Only BR._all sets 0x1 and reports the change. For example, flags at 0 become 0x1, and
     * hasPendingBindings turns true.
     */
    private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared before title runs, so a change title raises during its pass stays
        // pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
