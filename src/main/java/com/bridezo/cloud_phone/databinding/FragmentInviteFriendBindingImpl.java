/*
 * Concrete binding for fragment_invite_friend. Its constructor walks the inflated tree once
 * through mapBindings, which fills an 18-slot array from the include table and id table built in
 * the static block, then hands the slots to the superclass fields. The layout binds no expressions
 * of its own, so the only tracked state is mDirtyFlags: bit 0x1 marks a change reported by the
 * included title binding and bit 0x2 marks a full invalidation. invalidateAll and onChangeTitle
 * set these bits under the object lock, and executeBindings clears them and then runs title's
 * pending bindings. Invalidation and the lifecycle owner are forwarded to title so both bindings
 * stay in step.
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

public class FragmentInviteFriendBindingImpl extends FragmentInviteFriendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 18 slots: slot 0 is the root LinearLayout, slot 1 the common_title include, and slots 2 to
    // 17 the views from the id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // The include sits directly under slot 0, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"common_title"},
        new int[] {1},
        new int[] {R.layout.common_title});
    // mapBindings matches each key against the views of the tree and stores the match in the slot
    // given as the value. For example, the first entry fills slot 2, which the constructor passes
    // on as top.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131232126, 2);
    sViewsWithIds.put(2131232115, 3);
    sViewsWithIds.put(2131231503, 4);
    sViewsWithIds.put(2131230814, 5);
    sViewsWithIds.put(2131231504, 6);
    sViewsWithIds.put(2131230815, 7);
    sViewsWithIds.put(2131231505, 8);
    sViewsWithIds.put(2131232063, 9);
    sViewsWithIds.put(2131231466, 10);
    sViewsWithIds.put(2131232116, 11);
    sViewsWithIds.put(2131231640, 12);
    sViewsWithIds.put(2131232419, 13);
    sViewsWithIds.put(2131232167, 14);
    sViewsWithIds.put(2131231439, 15);
    sViewsWithIds.put(2131231958, 16);
    sViewsWithIds.put(2131232410, 17);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentInviteFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings must run before the private constructor, because the superclass constructor
    // needs every view already resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentInviteFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order follows the superclass fields, not the slot numbers: arrow1 comes from slot
    // 5, ivInvite from slot 10 and title from slot 1. The 1 is a single tracked local field, the
    // title binding at local field id 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (com.bridezo.cloud_phone.databinding.CommonTitleBinding) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings read while locating this view.
    this.mboundView0.setTag(null);
    // Registers this binding as the container of title, so rebind requests from the include are
    // routed through this binding.
    setContainedBinding(this.title);
    // Stores this binding on the root view, so a later lookup on the same view returns this
    // instance instead of mapping the tree again.
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: a pending title bit 0x1 is dropped because the
        // full-invalidation bit 0x2 covers it.
        mDirtyFlags = 0x2L;
    }
    // title keeps its own dirty state, so it has to be invalidated separately.
    title.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Example: after onChangeTitle sets 0x1, this returns true until executeBindings clears
        // the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // This binding's own flags can be zero while the include still has work, so title is checked
    // as well.
    if (title.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as set and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title binding observes with the same owner as this binding.
    title.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the title binding, is tracked; any other id returns false and causes no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((com.bridezo.cloud_phone.databinding.CommonTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(com.bridezo.cloud_phone.databinding.CommonTitleBinding TitleBinding, int fieldId) {
    switch (fieldId) {
      // Only a whole-binding change of title marks this binding dirty. Returning true tells
      // ViewDataBinding that a rebind is needed.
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
        // The flags are cleared before title runs, so a change reported while title executes sets
        // a bit again instead of being lost.
        mDirtyFlags = 0;
    }
    // No view here holds an expression, so the only work is flushing title's pending bindings.
    executeBindingsOn(title);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
