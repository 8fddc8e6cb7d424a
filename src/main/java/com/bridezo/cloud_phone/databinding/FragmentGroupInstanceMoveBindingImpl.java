/*
 * Fills FragmentGroupInstanceMoveBinding from a three-slot array and passes rebinding work on to
 * the included title binding. mapBindings places the root LinearLayout in slot 0, the title's
 * binding in slot 1 and the RecyclerView in slot 2. mDirtyFlags uses bit 0x1 for a change reported
 * by title and bit 0x2 for a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on title, which keeps the two bindings in
 * step. Every access to mDirtyFlags holds the lock on this.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bridezo.cloud_phone.R;

public class FragmentGroupInstanceMoveBindingImpl extends FragmentGroupInstanceMoveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots for the whole layout. setIncludes on slot 0 records that the root contains
        // one include of common_title_new, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_new"},
            new int[] {1},
            new int[] {R.layout.common_title_new});
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id entry, because the include table places the title.
        sViewsWithIds.put(2131231957, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGroupInstanceMoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGroupInstanceMoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because title is observed as local field 0, and onFieldChange
        // relies on that numbering.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.bridezo.cloud_phone.databinding.CommonTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes title a child of this binding, so changes inside it are reported here through
        // onFieldChange.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and leaves 0x1 for title changes. title is invalidated as well, so
                // both bindings rebind.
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
        // Pending work in the title counts even when this binding's own flags are zero.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title uses the same lifecycle owner.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is title, matching the count passed to the super constructor.
                return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks this binding dirty: it sets bit 0x1 and returns true. Any other field
     * id returns false and leaves the flags unchanged.
     */
    private boolean onChangeTitle(CommonTitleNewBinding TitleObj, int fieldId) {
        switch (fieldId) {
            // 0 is the "all properties" field id
            case 0: {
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
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so rebinding here means running the title's
        // pending bindings.
        executeBindingsOn(title);
    }
}
