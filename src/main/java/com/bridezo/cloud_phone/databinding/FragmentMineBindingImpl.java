/*
 * Concrete binding for fragment_mine that finds all 28 views in one pass and keeps a dirty-flag
 * word for rebinding. A static table maps each view id to a slot in the array that mapBindings
 * fills. The private constructor reads those slots and passes them to the parent constructor in
 * that constructor's own parameter order. The layout binds no variables and observes no fields, so
 * rebinding only touches the flag: invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * No layouts are included, so mapBindings receives no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 27 are keyed by view id, and slot 0 is left for the root, which becomes
        // idContainer. Example: the view with id tvTip lands in bindings[27] and ends up as the
        // tvTip field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 1);
        sViewsWithIds.put(R.id.ivSetting, 2);
        sViewsWithIds.put(R.id.ivMsgCenter, 3);
        sViewsWithIds.put(R.id.msgDot, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvID, 7);
        sViewsWithIds.put(R.id.bgCS, 8);
        sViewsWithIds.put(R.id.clCS, 9);
        sViewsWithIds.put(R.id.icon, 10);
        sViewsWithIds.put(R.id.btnContactCS, 11);
        sViewsWithIds.put(R.id.llFunction, 12);
        sViewsWithIds.put(R.id.tvUpload, 13);
        sViewsWithIds.put(R.id.tvSetting, 14);
        sViewsWithIds.put(R.id.tvEmPower, 15);
        sViewsWithIds.put(R.id.tvBuyRecord, 16);
        sViewsWithIds.put(R.id.tvActivation, 17);
        sViewsWithIds.put(R.id.tvPromotion, 18);
        sViewsWithIds.put(R.id.tvCoupon, 19);
        sViewsWithIds.put(R.id.tvRedeem, 20);
        sViewsWithIds.put(R.id.tvInvite, 21);
        sViewsWithIds.put(R.id.tvTransfer, 22);
        sViewsWithIds.put(R.id.tvProxy, 23);
        sViewsWithIds.put(R.id.tvGroupBuy, 24);
        sViewsWithIds.put(R.id.tvCPS, 25);
        sViewsWithIds.put(R.id.clOpenQQ, 26);
        sViewsWithIds.put(R.id.tvTip, 27);
    }

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count, one more than the highest index in sViewsWithIds; mapBindings
        // walks root's tree once and returns the views by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells ViewDataBinding that no observable fields are tracked. The casts pick a slot for
        // each sorted parameter, e.g. bindings[8] becomes bgCS and bindings[0] becomes
        // idContainer.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's plain tag, which marked it during mapping; the binding itself is
        // attached by setRootTag next.
        this.idContainer.setTag(null);
        // Associates this binding with root so it can later be looked up from the view.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all ones to 0x1 before the
        // constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; reads take the same lock as writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so every id and value is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any input, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, executing only resets the flag under the lock.
            mDirtyFlags = 0;
        }
    }

    /**
     * Guarded by this object's lock, and replaced by invalidateAll during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
