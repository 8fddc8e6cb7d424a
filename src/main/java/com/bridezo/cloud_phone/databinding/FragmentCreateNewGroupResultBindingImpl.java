/*
 * Builds the concrete binding for fragment_create_new_group_result: it locates each view once and
 * passes it to the base constructor. mapBindings fills 14 slots. Slot 0 is the root LinearLayout,
 * slot 1 is the included common_title binding, and slots 2 to 13 come from the id table. No view
 * property is set here, so the dirty flags only track a full invalidation or a change of the title
 * binding, and executeBindings clears them and runs the pending work of the title.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.BR;
import com.bridezo.cloud_phone.R;

public class FragmentCreateNewGroupResultBindingImpl extends FragmentCreateNewGroupResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Has one entry per slot. The view in slot 0 includes common_title, and its binding is
        // placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
        // The keys are view ids and the values are slot indexes. These twelve entries cover slots
        // 2 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231026, 2);
        sViewsWithIds.put(2131231485, 3);
        sViewsWithIds.put(2131232327, 4);
        sViewsWithIds.put(2131232109, 5);
        sViewsWithIds.put(2131231605, 6);
        sViewsWithIds.put(2131231518, 7);
        sViewsWithIds.put(2131232291, 8);
        sViewsWithIds.put(2131231519, 9);
        sViewsWithIds.put(2131232293, 10);
        sViewsWithIds.put(2131231520, 11);
        sViewsWithIds.put(2131230885, 12);
        sViewsWithIds.put(2131230905, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCreateNewGroupResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the root tree once and produces the 14-entry array that the private
        // constructor distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCreateNewGroupResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts choose slots. For example, clResult takes slot 2, tvPayResult slot 4 and
        // btnInvite slot 12. Several parameters are ImageView or TextView, so a wrong order would
        // still compile.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag of the root after mapping. setRootTag below stores the binding
        // itself.
        this.mboundView0.setTag(null);
        // Makes this binding the parent of the title, so rebinds of the title are requested
        // through this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        // Called after the field initializer has run, so the all-ones starting value becomes 0x2
        // and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with the full-refresh bit (0x2), which also covers any
                // pending title change.
                mDirtyFlags = 0x2L;
        }
        // The included binding must be invalidated separately. Otherwise executeBindingsOn would
        // find nothing pending in it.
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
        // Pending work in the title counts here, because only executeBindings of this binding runs
        // it.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store, so every variableId is accepted and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included binding.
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
    private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding TitleObj, int fieldId) {
        // For BR._all, flag 0 (0x1) is ORed in and true is returned so a rebind follows. Any other
        // fieldId changes nothing.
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
        synchronized(this) {
            // Cleared before the child runs, so changes made while the child binds are not lost.
            mDirtyFlags = 0;
        }
        // The only work done in a pass: it runs any pending bindings of the title layout.
        executeBindingsOn(title);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
