/*
 * Concrete binding for fragment_update_password that maps the inflated tree into a 10-slot array
 * and passes the slots to the superclass constructor in field order. sIncludes places the included
 * common_title binding in slot 1 under the root in slot 0. sViewsWithIds sends each other view id
 * to slots 2 to 9. Dirty state lives in mDirtyFlags: bit 0x1 marks a change reported by the title
 * binding, and bit 0x2 is set by invalidateAll. executeBindings clears both bits and then runs the
 * title's own pending bindings, since this layout declares no variables of its own.
 */
package com.bridezo.cloud_phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUpdatePasswordBindingImpl extends FragmentUpdatePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 10 must equal the slot count passed to mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Index 0 is the slot of the parent holding the include, which is the root LinearLayout;
        // the common_title binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {1},
            new int[] {com.bridezo.cloud_phone.R.layout.common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index cast in the private constructor; for example,
        // tv_tip goes to slot 2, which becomes tvTip.
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_tip, 2);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.code, 3);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.et_verify_code, 4);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.tv_get_code, 5);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.pwd, 6);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.et_pwd, 7);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.iv_show_pwd, 8);
        sViewsWithIds.put(com.bridezo.cloud_phone.R.id.btn_submit, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUpdatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 10-element array, using the two static
        // tables to decide which view or included binding lands in which slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the title binding, which is observed as local field 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag below then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        // Makes title a child of this binding, so a rebind that title requests is routed through
        // this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        // Marks everything dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2 set; the title is invalidated
                // separately on the next line.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any flag bit is set here or the title still has its own
            // pending bindings.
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
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title observes the same lifecycle as this binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding TitleInOrNull, int fieldId) {
        // Field id 0 stands for a change to the whole object; only then is bit 0x1 set and true
        // returned so a rebind is queued.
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
            // Flags are cleared under the lock before the work starts, so a change that arrives
            // during the pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings within this pass instead of waiting for a separate
        // one.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
