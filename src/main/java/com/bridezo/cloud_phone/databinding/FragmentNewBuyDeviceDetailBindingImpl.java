/*
 * Fills the abstract detail binding from an inflated tree and tracks whether a rebind is pending.
 * mapBindings fills a 56-slot array: slot 0 is the root, slot 1 is found by its binding tag, and
 * slots 2 to 55 come from a view-id map. The slots are then passed to the superclass constructor
 * in its parameter order. The layout has no included layouts, variables or observed fields, so the
 * one dirty flag only records that invalidateAll was called, and executeBindings just clears it.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public class FragmentNewBuyDeviceDetailBindingImpl extends FragmentNewBuyDeviceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value tells mapBindings that no included layouts exist, so no slot holds a child
        // binding.
        sIncludes = null;
        // Maps each view id to a bindings slot. For example, the entry whose value is 53 puts that
        // view in slot 53, which the constructor passes as btnPay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231607, 2);
        sViewsWithIds.put(2131231781, 3);
        sViewsWithIds.put(2131231930, 4);
        sViewsWithIds.put(2131231905, 5);
        sViewsWithIds.put(2131231906, 6);
        sViewsWithIds.put(2131231907, 7);
        sViewsWithIds.put(2131231293, 8);
        sViewsWithIds.put(2131231302, 9);
        sViewsWithIds.put(2131232118, 10);
        sViewsWithIds.put(2131231966, 11);
        sViewsWithIds.put(2131232119, 12);
        sViewsWithIds.put(2131231980, 13);
        sViewsWithIds.put(2131232120, 14);
        sViewsWithIds.put(2131231969, 15);
        sViewsWithIds.put(2131232121, 16);
        sViewsWithIds.put(2131231642, 17);
        sViewsWithIds.put(2131232408, 18);
        sViewsWithIds.put(2131232400, 19);
        sViewsWithIds.put(2131232410, 20);
        sViewsWithIds.put(2131232411, 21);
        sViewsWithIds.put(2131232412, 22);
        sViewsWithIds.put(2131232413, 23);
        sViewsWithIds.put(2131232414, 24);
        sViewsWithIds.put(2131232415, 25);
        sViewsWithIds.put(2131231242, 26);
        sViewsWithIds.put(2131231976, 27);
        sViewsWithIds.put(2131231582, 28);
        sViewsWithIds.put(2131232208, 29);
        sViewsWithIds.put(2131231592, 30);
        sViewsWithIds.put(2131232251, 31);
        sViewsWithIds.put(2131231613, 32);
        sViewsWithIds.put(2131231928, 33);
        sViewsWithIds.put(2131231908, 34);
        sViewsWithIds.put(2131231919, 35);
        sViewsWithIds.put(2131231564, 36);
        sViewsWithIds.put(2131231415, 37);
        sViewsWithIds.put(2131231899, 38);
        sViewsWithIds.put(2131232416, 39);
        sViewsWithIds.put(2131231002, 40);
        sViewsWithIds.put(2131232546, 41);
        sViewsWithIds.put(2131232424, 42);
        sViewsWithIds.put(2131232422, 43);
        sViewsWithIds.put(2131232222, 44);
        sViewsWithIds.put(2131231581, 45);
        sViewsWithIds.put(2131232567, 46);
        sViewsWithIds.put(2131231491, 47);
        sViewsWithIds.put(2131232561, 48);
        sViewsWithIds.put(2131231162, 49);
        sViewsWithIds.put(2131232563, 50);
        sViewsWithIds.put(2131231463, 51);
        sViewsWithIds.put(2131231059, 52);
        sViewsWithIds.put(2131230904, 53);
        sViewsWithIds.put(2131231220, 54);
        sViewsWithIds.put(2131232287, 55);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNewBuyDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 is one more than the highest slot index, 55.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private FragmentNewBuyDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false. The root in slot 0 becomes clContent, while slot 1 is kept privately as
        // mboundView0.
        super(bindingComponent, root, 0
            , (Button) bindings[53]
            , (ConstraintLayout) bindings[40]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[52]
            , (EditText) bindings[49]
            , (FrameLayout) bindings[54]
            , (FrameLayout) bindings[26]
            , (Group) bindings[8]
            , (Group) bindings[9]
            , (ImageView) bindings[37]
            , (ImageView) bindings[51]
            , (ImageView) bindings[47]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[30]
            , (View) bindings[2]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[17]
            , (NestedScrollView) bindings[3]
            , (TextView) bindings[38]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[34]
            , (RadioButton) bindings[35]
            , (RadioGroup) bindings[33]
            , (RadioGroup) bindings[4]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[27]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[29]
            , (TextView) bindings[44]
            , (TextView) bindings[31]
            , (TextView) bindings[55]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[39]
            , (TextView) bindings[43]
            , (TextView) bindings[42]
            , (TextView) bindings[41]
            , (FrameLayout) bindings[48]
            , (QMUIRoundFrameLayout) bindings[50]
            , (QMUIRoundFrameLayout) bindings[46]
            );
        // clContent is the root from slot 0, so its lookup tag is cleared just like the private
        // view's.
        this.clContent.setTag(null);
        // Slot 1 is not in the id map; mapBindings fills it from the tag on that view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit used; it only marks that a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag counts, because there is no child binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: any id and value report true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change notice can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are evaluated; the pass only clears the flag so hasPendingBindings
        // reports false afterwards.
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
