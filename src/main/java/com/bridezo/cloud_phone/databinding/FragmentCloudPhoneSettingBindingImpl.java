/*
 * Builds the concrete binding for fragment_cloud_phone_setting: it locates every view in the
 * inflated tree once and hands each one to the base constructor. The static tables guide
 * mapBindings. Slot 0 is the root layout, slot 1 receives the binding of the included common_title
 * layout, and slots 2 to 25 receive views looked up by id. No view property is set here, so the
 * dirty flags only record a full invalidation or a change of the title binding. executeBindings
 * clears those flags and delegates to the title binding.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bridezo.cloud_phone.BR;
import com.bridezo.cloud_phone.R;

public class FragmentCloudPhoneSettingBindingImpl extends FragmentCloudPhoneSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 26 binding slots. The single include entry says that the view in slot 0
        // contains common_title, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
        // Maps a view id (the key) to its slot index in the bindings array (the value). The 24
        // entries fill slots 2 to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231991, 2);
        sViewsWithIds.put(2131231987, 3);
        sViewsWithIds.put(2131231994, 4);
        sViewsWithIds.put(2131231990, 5);
        sViewsWithIds.put(2131231993, 6);
        sViewsWithIds.put(2131231989, 7);
        sViewsWithIds.put(2131231992, 8);
        sViewsWithIds.put(2131231585, 9);
        sViewsWithIds.put(2131231988, 10);
        sViewsWithIds.put(2131231986, 11);
        sViewsWithIds.put(2131231566, 12);
        sViewsWithIds.put(2131231927, 13);
        sViewsWithIds.put(2131231913, 14);
        sViewsWithIds.put(2131231915, 15);
        sViewsWithIds.put(2131231561, 16);
        sViewsWithIds.put(2131231454, 17);
        sViewsWithIds.put(2131232155, 18);
        sViewsWithIds.put(2131231929, 19);
        sViewsWithIds.put(2131231918, 20);
        sViewsWithIds.put(2131231914, 21);
        sViewsWithIds.put(2131231911, 22);
        sViewsWithIds.put(2131232375, 23);
        sViewsWithIds.put(2131231965, 24);
        sViewsWithIds.put(2131231603, 25);
    }
    /**
     * The root LinearLayout from slot 0. Here it is used only in the constructor, to clear its
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root once and returns the 26-entry array before the private
     * constructor reads it.
     */
    public FragmentCloudPhoneSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPhoneSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks one slot. For example, ivHelp3 comes from slot 17, title from slot 1 and
        // tvSave from slot 23. The order must match the base constructor exactly, because the nine
        // SwitchButtonLayout arguments share one type and a swap would still compile.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.bridezo.cloud_phone.common.widget.LinearLayoutItem) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[11]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[3]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[10]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[7]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[5]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[2]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[8]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[6]
            , (com.bridezo.cloud_phone.common.widget.SwitchButtonLayout) bindings[4]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the parent of the title binding, so rebind requests from the title
        // are routed through this binding.
        setContainedBinding(this.title);
        // Stores this binding on the root view, so looking up the binding of that view later
        // returns this instance.
        setRootTag(root);
        // Runs after the field initializer, so the flags end as 0x2 and a first rebind is
        // requested at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 1 (0x2) alone marks a full refresh, and it
                // replaces any pending title flag.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, because executeBindings only runs the pending work of
        // the title and does not force a refresh of it.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that the writers take, so a flag set from another thread is
            // seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This class has no variable fields, so the value is discarded and true is returned for
        // every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner, so anything it observes follows the same
        // lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding, the only field counted by the 1 given to the base
        // constructor. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding TitleObj, int fieldId) {
        // Only a whole-object change marks flag 0: flags of 0x0 become 0x1, and returning true
        // tells the base class that a rebind is needed. Any other fieldId returns false and leaves
        // the flags alone.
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
            // The flags are cleared before the title runs, so a change that arrives during that
            // rebind sets a fresh flag instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
