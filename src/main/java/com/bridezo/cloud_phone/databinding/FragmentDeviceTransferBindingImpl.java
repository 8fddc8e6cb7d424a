/*
 * Maps one inflated view tree onto the fields of FragmentDeviceTransferBinding and keeps the
 * included title binding in step with it. Construction runs mapBindings over 24 slots: slot 0 is
 * the root LinearLayout, slot 1 the included title binding, and slots 2 to 23 the views listed in
 * sViewsWithIds. Rebinding is tracked in mDirtyFlags under the instance lock: invalidateAll and
 * title changes set bits, hasPendingBindings reads them together with the title's own state, and
 * executeBindings clears them and forwards to the title. No expressions of its own are evaluated.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDeviceTransferBindingImpl extends FragmentDeviceTransferBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 0 holds one include, common_title, whose binding goes into slot 1 and
        // is inflated from the given layout id; 24 is the slot count and matches the mapBindings
        // call below.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {2131427389});
        // Maps each view id to a slot; for example, id 2131231158 lands in slot 9, which the
        // private constructor casts to EditText and passes as etAccount. The same id sits in slot
        // 3 in FragmentEmPowerDeviceBindingImpl, so slot numbers cannot be carried between
        // classes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231587, 2);
        sViewsWithIds.put(2131232226, 3);
        sViewsWithIds.put(2131231571, 4);
        sViewsWithIds.put(2131232564, 5);
        sViewsWithIds.put(2131232224, 6);
        sViewsWithIds.put(2131232301, 7);
        sViewsWithIds.put(2131231559, 8);
        sViewsWithIds.put(2131231158, 9);
        sViewsWithIds.put(2131231159, 10);
        sViewsWithIds.put(2131231932, 11);
        sViewsWithIds.put(2131231916, 12);
        sViewsWithIds.put(2131231910, 13);
        sViewsWithIds.put(2131231231, 14);
        sViewsWithIds.put(2131231172, 15);
        sViewsWithIds.put(2131231497, 16);
        sViewsWithIds.put(2131231206, 17);
        sViewsWithIds.put(2131231160, 18);
        sViewsWithIds.put(2131232254, 19);
        sViewsWithIds.put(2131231642, 20);
        sViewsWithIds.put(2131231415, 21);
        sViewsWithIds.put(2131231899, 22);
        sViewsWithIds.put(2131232201, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDeviceTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the filled slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the title binding is observed as local field 0, the case
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[11]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping is done; setRootTag then stores this binding
        // on root so it can later be retrieved from the view.
        this.mboundView0.setTag(null);
        // Makes the title route its rebind requests through this binding, which runs them through
        // executeBindingsOn in executeBindings.
        setContainedBinding(this.title);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled; it also
        // replaces the all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a different bit from the 0x1 that title changes set; any nonzero value
                // keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the title, so a full refresh covers the included layout; requestRebind
        // then schedules executeBindings.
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
        // This check sits outside the lock because the title keeps its own flags, so pending work
        // there counts even when this binding's flags are clear.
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
    private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding TitleBinding, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 and returns true to report that a rebind is needed; the title's
                    // other field ids fall through to false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the title runs, so a title change raised during that run
            // sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
