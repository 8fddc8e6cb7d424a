/*
 * Builds the binding for a layout that includes one common_title layout as a nested binding.
 * mapBindings fills a 20-slot array: the root in slot 0, the included binding in slot 1 as
 * sIncludes says, and the id-mapped views in slots 2 to 19 from sViewsWithIds. The title is the
 * only observed local field. Its changes, invalidation, pending state, lifecycle owner and
 * execution are all forwarded between the two bindings.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTransferBindingImpl extends ActivityTransferBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 20 binding slots. setIncludes(0, ...) records that the root view at index 0
        // holds an include of common_title whose binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {2131427389});
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 2 because slot 0 is the root and slot 1 is the included title; the 18
        // ids fill slots 2 to 19.
        sViewsWithIds.put(2131231033, 2);
        sViewsWithIds.put(2131231517, 3);
        sViewsWithIds.put(2131232440, 4);
        sViewsWithIds.put(2131231516, 5);
        sViewsWithIds.put(2131231555, 6);
        sViewsWithIds.put(2131231978, 7);
        sViewsWithIds.put(2131231305, 8);
        sViewsWithIds.put(2131231011, 9);
        sViewsWithIds.put(2131231459, 10);
        sViewsWithIds.put(2131232262, 11);
        sViewsWithIds.put(2131231353, 12);
        sViewsWithIds.put(2131231458, 13);
        sViewsWithIds.put(2131231552, 14);
        sViewsWithIds.put(2131231958, 15);
        sViewsWithIds.put(2131231291, 16);
        sViewsWithIds.put(2131232195, 17);
        sViewsWithIds.put(2131232218, 18);
        sViewsWithIds.put(2131231262, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the title binding, the field onFieldChange
        // handles. Each cast takes the slot its id was given; for example, tvUploading reads
        // bindings[4].
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of title, so a rebind that title requests is routed
        // through this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the invalidate-all flag; flag 0 is kept for title changes.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, otherwise its own expressions would not be
        // evaluated again.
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
        // Pending work in the nested title also counts as pending here.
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
        // Forwarded so that LiveData observed by the included layout follows the same owner as
        // this binding.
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
     * Only fieldId 0 sets flag 0 and returns true, which makes the framework request a rebind. Any
     * other field id of the title is ignored.
     */
    private boolean onChangeTitle(CommonTitleBinding Title, int fieldId) {
        // 0 is the "all fields" id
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
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs the included binding's pending bindings so the title
        // is updated in the same pass.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
