/*
 * Concrete binding for fragment_withdrawal that maps the inflated tree into 21 slots: the root
 * LinearLayout in slot 0 and the twenty views named in sViewsWithIds in slots 1 to 20. It passes
 * them to the superclass constructor in field order. The layout has no includes, variables or
 * observed fields. mDirtyFlags therefore has a single bit, 0x1, set by invalidateAll and cleared
 * by executeBindings. No other state changes during a pass, and onFieldChange never queues a
 * rebind.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentWithdrawalBindingImpl extends FragmentWithdrawalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null and only the id table decides the slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the index cast in the private constructor; for example,
        // title goes to slot 1, which is passed as the ConstraintLayout title.
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.title, 1);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_back, 2);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_title, 3);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.balance, 4);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_balance, 5);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_tips, 6);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.btn_cashOut, 7);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.way, 8);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_alipay, 9);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_alipay, 10);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_bind_alipay, 11);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_ali_bind_info, 12);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.view_line, 13);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_wechat, 14);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_wechat, 15);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_bind, 16);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_loading, 17);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_data, 18);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.rv_record, 19);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.ll_empty, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWithdrawalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root slot plus the twenty id slots, 0 to 20; a smaller count would leave no
        // room for the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs, even though it only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no child bindings, setting bit 0x1 and requesting a rebind is all
                // invalidation does.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flag counts, since there is no child binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a change notification is never turned into a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated from here, so views are set
            // directly by whatever code holds this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
