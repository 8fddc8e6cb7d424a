/*
 * Wires the cash desk layout's views, 44 slots in all, into FragmentCashDeskBinding, and keeps the
 * included item_device_package binding in step with it. mapBindings fills the array from the
 * tables in the static block. The private constructor casts each slot into the superclass
 * parameters, registers the package item as a contained binding and marks the whole binding dirty.
 * A change of the whole package item sets bit 0x1, and invalidateAll resets the flags to 0x2 and
 * passes down to the item. executeBindings clears the flags and then runs only the item's
 * bindings, because no view here takes a bound value.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bridezo.cloud_phone.BR;
import com.bridezo.cloud_phone.R;

/**
 * All view access comes from the superclass fields; this class adds only the root reference and
 * the dirty-state bookkeeping.
 */
public class FragmentCashDeskBindingImpl extends FragmentCashDeskBinding {

    /**
     * Include table, read by mapBindings when the public constructor runs.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 44 entries, one per slot of the bindings array; only the root's entry, slot 0, holds an
        // include.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // The item_device_package include is a direct child of the root at slot 0, and its binding
        // goes to slot 7, which the constructor casts to ItemDevicePackageBinding.
        sIncludes.setIncludes(0
            , new String[] {"item_device_package"}
            , new int[] {7}
            , new int[] {R.layout.item_device_package});
        // Each id gets a fixed slot from 1 to 43. Slot 7 is absent because the include takes it,
        // and slot 0 is the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnPay, 1);
        sViewsWithIds.put(R.id.btnVip, 2);
        sViewsWithIds.put(R.id.clPackage, 3);
        sViewsWithIds.put(R.id.clTip, 4);
        sViewsWithIds.put(R.id.clTitle, 5);
        sViewsWithIds.put(R.id.flTip, 6);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.ivCheck, 9);
        sViewsWithIds.put(R.id.ivCustom, 10);
        sViewsWithIds.put(R.id.ivLevelIcon, 11);
        sViewsWithIds.put(R.id.ivPackage, 12);
        sViewsWithIds.put(R.id.llAgreement, 13);
        sViewsWithIds.put(R.id.llBottom, 14);
        sViewsWithIds.put(R.id.llPackage, 15);
        sViewsWithIds.put(R.id.llPayWay, 16);
        sViewsWithIds.put(R.id.llTip, 17);
        sViewsWithIds.put(R.id.nsvContent, 18);
        sViewsWithIds.put(R.id.qtvTip, 19);
        sViewsWithIds.put(R.id.rgPayWay, 20);
        sViewsWithIds.put(R.id.rbAlipay, 21);
        sViewsWithIds.put(R.id.rbWechat, 22);
        sViewsWithIds.put(R.id.rvTip, 23);
        sViewsWithIds.put(R.id.title3, 24);
        sViewsWithIds.put(R.id.tvDetail, 25);
        sViewsWithIds.put(R.id.tvPackageTip1, 26);
        sViewsWithIds.put(R.id.tvPackageTip2, 27);
        sViewsWithIds.put(R.id.tvSingleSystem, 28);
        sViewsWithIds.put(R.id.tvSystem, 29);
        sViewsWithIds.put(R.id.tvTip1, 30);
        sViewsWithIds.put(R.id.tvTip3, 31);
        sViewsWithIds.put(R.id.tvTip4, 32);
        sViewsWithIds.put(R.id.tvTip5, 33);
        sViewsWithIds.put(R.id.tvTip6, 34);
        sViewsWithIds.put(R.id.tvTip7, 35);
        sViewsWithIds.put(R.id.tvTip8, 36);
        sViewsWithIds.put(R.id.tvTips, 37);
        sViewsWithIds.put(R.id.tvTitle, 38);
        sViewsWithIds.put(R.id.tvTotalAfter, 39);
        sViewsWithIds.put(R.id.tvTotalFront, 40);
        sViewsWithIds.put(R.id.tvVip, 41);
        sViewsWithIds.put(R.id.unit, 42);
        sViewsWithIds.put(R.id.viewTop, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCashDeskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 44 covers slots 0 through 43.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentCashDeskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the package item. Arguments follow the
        // superclass parameter order, so slots are not always ascending: slots 21 and 22, the
        // rbAlipay and rbWechat ids, are passed before slot 20, the rgPayWay id.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (ItemDevicePackageBinding) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[43]
            );
        // Registers the package item from slot 7, so its changes arrive as local field 0 and it is
        // rebound along with this binding.
        setContainedBinding(this.itemPackage);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the first dirty state so the first pass also binds the package item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Writing it instead of OR-ing drops a pending item
                // bit, which the item's own invalidateAll below covers.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the package item's own bindings rerun.
        itemPackage.invalidateAll();
        // Asks for a rebind, which the library runs later rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock; the item's state is checked after the lock is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the package item counts as pending here too.
        if (itemPackage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled, so nothing is stored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included item the same lifecycle owner as this binding.
        itemPackage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the package item registered by setContainedBinding.
            case 0 :
                return onChangeItemPackage((ItemDevicePackageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPackage(ItemDevicePackageBinding ItemPackage, int fieldId) {
        // Only a whole-item change (BR._all) marks bit 0x1; for example, flags of 0x2 become 0x3
        // and the method returns true. Any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before running the item, so a change reported during that run marks
            // a new pass.
            mDirtyFlags = 0;
        }
        // Runs the package item's pending bindings, the only bindings this layout has.
        executeBindingsOn(itemPackage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemPackage
        flag 1 (0x2L): null
    flag mapping end*/
}
