/*
 * Concrete binding for the transfer-device layout, which binds no expressions and includes one
 * title bar. The static tables tell mapBindings which array slot each view lands in: slot 0 is the
 * root, slot 1 the included title binding, and slots 2 to 5 the id-tagged views. A single long of
 * dirty bits records pending work. invalidateAll, or a whole-object change reported for the title,
 * sets bits and leads to a rebind. executeBindings then clears the bits and forwards to the
 * title's own bindings.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridezo.cloud_phone.BR;

public class FragmentChooseTransferDeviceBindingImpl extends FragmentChooseTransferDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots match the six-entry bindings array that mapBindings builds in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include sits under slot 0 (the root) and is stored in slot 1 as a CommonTitleBinding
        // inflated from common_title.
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {com.bridezo.cloud_phone.R.layout.common_title});
        // Each id maps to its array slot. For example, rv_phone lands in bindings[2] and is later
        // cast to RecyclerView for rvPhone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.rv_phone, 2);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_bottom, 3);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_check_count, 4);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.btn_operation, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentChooseTransferDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six entries, and any slot whose view is not found stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChooseTransferDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the title, which is the only id
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag has served its purpose during mapping and is cleared.
        this.mboundView0.setTag(null);
        // Links the included title binding to this one, so the title's rebinding is driven from
        // this parent.
        setContainedBinding(this.title);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // This call must come after every field is set, because invalidateAll touches title and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the no-variable flag. The title is invalidated directly on the next
                // line rather than through bit 0x1.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included title also counts, so a caller waiting on this binding
        // also waits for the title.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: any id and value are accepted, and the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title the same owner, so both bindings follow one lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the title. Any other id falls through and returns false.
                return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(CommonTitleBinding Title, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true. A change to any
        // single property of the title returns false.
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
            // Flags are cleared before the work, so a change that arrives during binding sets them
            // again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings right away, so the included view is current when this
        // call returns.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
