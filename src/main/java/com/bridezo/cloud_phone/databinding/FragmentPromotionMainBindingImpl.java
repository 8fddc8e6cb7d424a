/*
 * Fills the 36 declared views and the included CommonTitleBinding from a 37-slot array built by
 * mapBindings. The static tables give one slot to the include and one to each listed view id, and
 * the private constructor casts each slot to the type the parent expects. After construction, the
 * dirty-flag methods track only the title and the initial flag, and forward invalidation, pending
 * checks, lifecycle owner and execution to the included binding.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class FragmentPromotionMainBindingImpl extends FragmentPromotionMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty-seven slots. The include under the root, named "common_title" with its paired
        // layout id, fills slot 1 and becomes the title.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {2131427389});
        // Maps each view id to a slot. For example, the id put with slot 11 becomes btnCashOut,
        // the first parent argument, and the one put with slot 2 becomes nsvContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231781, 2);
        sViewsWithIds.put(2131231244, 3);
        sViewsWithIds.put(2131231453, 4);
        sViewsWithIds.put(2131232303, 5);
        sViewsWithIds.put(2131232273, 6);
        sViewsWithIds.put(2131231468, 7);
        sViewsWithIds.put(2131232350, 8);
        sViewsWithIds.put(2131232546, 9);
        sViewsWithIds.put(2131232189, 10);
        sViewsWithIds.put(2131230861, 11);
        sViewsWithIds.put(2131231230, 12);
        sViewsWithIds.put(2131232418, 13);
        sViewsWithIds.put(2131232153, 14);
        sViewsWithIds.put(2131232154, 15);
        sViewsWithIds.put(2131232128, 16);
        sViewsWithIds.put(2131231612, 17);
        sViewsWithIds.put(2131232337, 18);
        sViewsWithIds.put(2131232338, 19);
        sViewsWithIds.put(2131232339, 20);
        sViewsWithIds.put(2131232340, 21);
        sViewsWithIds.put(2131231607, 22);
        sViewsWithIds.put(2131232341, 23);
        sViewsWithIds.put(2131232342, 24);
        sViewsWithIds.put(2131232343, 25);
        sViewsWithIds.put(2131232344, 26);
        sViewsWithIds.put(2131231568, 27);
        sViewsWithIds.put(2131232301, 28);
        sViewsWithIds.put(2131232129, 29);
        sViewsWithIds.put(2131231642, 30);
        sViewsWithIds.put(2131232278, 31);
        sViewsWithIds.put(2131232300, 32);
        sViewsWithIds.put(2131231646, 33);
        sViewsWithIds.put(2131231961, 34);
        sViewsWithIds.put(2131231235, 35);
        sViewsWithIds.put(2131232384, 36);
    }
    /**
     * The root is a ConstraintLayout here, unlike the LinearLayout roots of the other screens.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPromotionMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 37 must match the IncludedLayouts size, and slots 0 to 36 are all read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, slot 35 goes to
        // flRule, slot 34 to rvInvite, and slots 18 to 21 and 23 to 26 become tvPrice1 to
        // tvPrice8, skipping slot 22, which is llMore.
        super(bindingComponent, root, 1
            , (TextView) bindings[11]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[35]
            , (FrameLayout) bindings[3]
            , (QMUIRadiusImageView) bindings[4]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[30]
            , (QMUIRoundLinearLayout) bindings[33]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[34]
            , (CommonTitleBinding) bindings[1]
            , (ImageView) bindings[16]
            , (ImageView) bindings[29]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[28]
            , (TextView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[8]
            , (TextView) bindings[36]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the root tag read while mapping.
        this.mboundView0.setTag(null);
        // Registers the title as a child so its rebind requests go through this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        // Runs after every field is assigned, and replaces the all-ones start value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, because the title is invalidated separately next.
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
        // The title's pending state also counts as pending here.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no variable field, so every id returns true with no effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title the same lifecycle owner.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only tracked field.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(CommonTitleBinding Title, int fieldId) {
        // Only fieldId 0 sets the title bit (0x1). Other property ids return false.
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
            // Cleared under the lock first, so a change made during execution sets new bits and is
            // not lost.
            mDirtyFlags = 0;
        }
        // Flushing the title is the only binding work done here.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
