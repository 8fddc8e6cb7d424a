/*
 * Maps the proxy-center layout's 18 views with ids into the binding fields and runs a rebind cycle
 * that writes nothing. sViewsWithIds gives each view id a slot from 1 to 18, mapBindings fills a
 * 19-slot array with the root at 0, and the private constructor casts each slot to its field.
 * There are no includes, observables or variables, so the dirty flag only records that a rebind
 * was requested, and executeBindings just clears it.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.R;

public class FragmentProxyCenterBindingImpl extends FragmentProxyCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so only the id lookups below are needed.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
        sViewsWithIds.put(R.id.tvID, 4);
        sViewsWithIds.put(R.id.tvLevel, 5);
        sViewsWithIds.put(R.id.tvIncomeTotal, 6);
        sViewsWithIds.put(R.id.tvEstimateIncome, 7);
        sViewsWithIds.put(R.id.tvLastMonthIncome, 8);
        sViewsWithIds.put(R.id.tvRechargeTotal, 9);
        sViewsWithIds.put(R.id.tvRegisterUser, 10);
        sViewsWithIds.put(R.id.tvRegisterUserCount, 11);
        sViewsWithIds.put(R.id.tvWithDrawable, 12);
        sViewsWithIds.put(R.id.tvCashOut, 13);
        sViewsWithIds.put(R.id.tvPromotionTip1, 14);
        sViewsWithIds.put(R.id.tvShare, 15);
        sViewsWithIds.put(R.id.llPromotionCashOut, 16);
        sViewsWithIds.put(R.id.tvPromotionCashOut, 17);
        sViewsWithIds.put(R.id.btnSee, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProxyCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 id slots plus the root at index 0. It has to stay larger than the highest
        // index in sViewsWithIds, here 18, or that view would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentProxyCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The arguments follow the parent's alphabetical order: btnSee
        // takes slot 18, clTitle 1, ivBack 2, and so on, each matching its entry in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; once set, hasPendingBindings returns true until the next
                // executeBindings.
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
        // Always false, since nothing is observed that could mark a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and nothing else; no view is written during the rebind.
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
