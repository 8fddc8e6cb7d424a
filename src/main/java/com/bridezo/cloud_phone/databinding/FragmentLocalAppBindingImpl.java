/*
 * Fills the fields of FragmentLocalAppBinding from one pass over the inflated fragment_local_app
 * tree, and keeps this binding in step with the included common_title binding. mapBindings
 * resolves 18 slots from the static include and id tables, and the private constructor casts each
 * slot into the superclass constructor. No expressions are bound here, so mDirtyFlags records only
 * title changes (0x1) and full invalidation (0x2). The methods that set or read it lock on this
 * instance, and executeBindings clears it before delegating to title. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed through to title.
 */
package com.bridezo.cloud_phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bridezo.cloud_phone.BR;
import com.bridezo.cloud_phone.R;

public class FragmentLocalAppBindingImpl extends FragmentLocalAppBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root LinearLayout, slot 1 the common_title include, and slots 2 to 17 come
    // from the id table.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
        new String[] {"common_title"},
        new int[] {1},
        new int[] {R.layout.common_title});
    // mapBindings looks up each key among the tree's views and stores the match in the slot given
    // as the value. The first entry fills slot 2, which is later passed on as tvInstalled.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131232275, 2);
    sViewsWithIds.put(2131231464, 3);
    sViewsWithIds.put(2131231553, 4);
    sViewsWithIds.put(2131232003, 5);
    sViewsWithIds.put(2131231462, 6);
    sViewsWithIds.put(2131231173, 7);
    sViewsWithIds.put(2131231418, 8);
    sViewsWithIds.put(2131231960, 9);
    sViewsWithIds.put(2131231292, 10);
    sViewsWithIds.put(2131232432, 11);
    sViewsWithIds.put(2131231515, 12);
    sViewsWithIds.put(2131231554, 13);
    sViewsWithIds.put(2131231977, 14);
    sViewsWithIds.put(2131231304, 15);
    sViewsWithIds.put(2131232195, 16);
    sViewsWithIds.put(2131232439, 17);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentLocalAppBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // All views are resolved here first, because the superclass takes them as constructor
    // arguments.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentLocalAppBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parameter order follows the superclass fields, not the slot numbers: etSearch is slot 7,
    // ivInstalled slot 3 and title slot 1. The 1 means one observed local field, title.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (androidx.constraintlayout.widget.Group) bindings[15]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.view.View) bindings[5]
        , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the tag that mapBindings relied on to identify this view.
    this.mboundView0.setTag(null);
    // Makes this binding the container of title, so the include's rebind requests are routed here.
    setContainedBinding(this.title);
    // Lets later lookups on root find this instance instead of mapping the tree again.
    setRootTag(root);
    // Overwrites the all-ones start value with 0x2 and queues the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops a pending 0x1, since 0x2 covers it.
        mDirtyFlags = 0x2L;
    }
    // title tracks its own flags and must be invalidated on its own.
    title.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Non-zero after any invalidateAll or title change, until executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also true while only the include has pending work.
    if (title.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, and the value is discarded.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the include observes with this binding's owner.
    title.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is title; every other id returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding TitleBinding, int fieldId) {
    switch (fieldId) {
      // Only BR._all marks 0x1; any other fieldId is ignored and returns false.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing first means a title change that arrives mid-execution marks the binding again
        // instead of being lost.
        mDirtyFlags = 0;
    }
    // The only work is running title's pending bindings.
    executeBindingsOn(title);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
