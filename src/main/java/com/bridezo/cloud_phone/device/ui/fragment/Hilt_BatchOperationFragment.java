/*
 * Connects BatchOperationFragment to a Hilt fragment component. On attach it builds, once, a
 * context wrapper around the host context, which getContext() returns, then injects the fragment's
 * fields through the component from fragmentComponentManager(). That manager is created lazily and
 * also backs the view model factory. The layout inflater is cloned over a fragment-bound wrapper,
 * and attaching again to a different activity fails a state check.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;


import com.bridezo.cloud_phone.common.base.BaseSupportFragment;
import com.king.frame.mvvmframe.base.BaseViewModel;

public abstract class Hilt_BatchOperationFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements
    GeneratedComponentManager {

  /**
   * Built once from the first non-null host context and reused afterwards; getContext() hands this
   * out in place of the raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked null check in fragmentComponentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the flag when the wrapper is built; it is false until then, so a fragment that was
   * never attached reports a null context.
   */
  private boolean disableGetContextFix;

  /**
   * Set before the injector runs, so attaching through both onAttach overloads injects only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // The null check makes later calls from getContext() and either onAttach overload no-ops once
    // the wrapper exists.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Provides the FragmentComponentManager which is scoped to this fragment.
   *
   * @return The FragmentComponentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * Wraps the default view model factory of the superclass.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** @see FragmentComponentManager */
  public final FragmentComponentManager fragmentComponentManager() {
    // The outer test skips the lock once a manager exists; the inner test stops two threads that
    // both saw null from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The cast throws ClassCastException unless this is a BatchOperationFragment and the component
   * implements its injector.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BatchOperationFragment_GeneratedInjector) this.generatedComponent()).injectBatchOperationFragment((BatchOperationFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with the flag false this returns null
    // instead of the old wrapper, and with it true the old wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure an already created ContextWrapper wraps this same Activity.
    ContextWrapper wrappedContext = componentContext;
    // Example: a fragment first attached to activity A and later to B still holds a wrapper that
    // resolves to A, so the check fails with this message; a first attach, with no wrapper yet,
    // always passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No activity check on this path; the wrapper null check and the injected flag make a second
    // pass for the same attach harmless.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapper tied to this fragment, not only to
    // its host activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Re-declared abstract so BatchOperationFragment must supply its layout id and data setup.
   */
  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
