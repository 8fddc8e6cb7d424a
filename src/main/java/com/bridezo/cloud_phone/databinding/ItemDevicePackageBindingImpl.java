/*
 * Maps the ten views with ids in this item layout into the fields of ItemDevicePackageBinding, and
 * runs a rebind cycle that writes nothing. mapBindings fills an 11-slot array, with the root
 * LinearLayout at 0 and each view at the slot set in sViewsWithIds. The private constructor then
 * casts each slot to the parent's field type. mDirtyFlags holds one bit, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reports.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public class ItemDevicePackageBindingImpl extends ItemDevicePackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activities, 1);
        sViewsWithIds.put(R.id.clPrice, 2);
        sViewsWithIds.put(R.id.tvActivityDesc, 3);
        sViewsWithIds.put(R.id.tvAfter, 4);
        sViewsWithIds.put(R.id.tvAvg, 5);
        sViewsWithIds.put(R.id.tvFront, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvRenewTime, 8);
        sViewsWithIds.put(R.id.unit, 9);
        sViewsWithIds.put(R.id.viewBg, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDevicePackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten id slots plus the root at 0; the highest index in sViewsWithIds, 10, must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDevicePackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on sViewsWithIds: slot 3, tvActivityDesc's id, is cast to
        // QMUIRoundButton, and slot 10, viewBg, to a plain View. Changing a view's class in the
        // layout means changing its cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind: the flags go from all ones to 0x1, and executeBindings later
        // clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
