/*
 * Connects BuyCustomPackageFragment to a Hilt fragment component. On attach it builds, once, a
 * wrapper around the host context, which getContext() returns, and injects the fragment's fields
 * through the component from fragmentComponentManager(). That manager is made on first use and
 * also serves the view model factory. The inflater is cloned over a fragment-bound wrapper, and a
 * later attach to a different activity fails a state check.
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

public abstract class Hilt_BuyCustomPackageFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements
    GeneratedComponentManager {

  /**
   * Made from the first non-null host context and reused; getContext() returns it instead of the
   * raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the lock-free read in fragmentComponentManager() never sees a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Copied from the flag when the wrapper is built; until then it is false, so a never-attached
   * fragment reports a null context.
   */
  private boolean disableGetContextFix;

  /**
   * Set ahead of the injector call, so both onAttach overloads together inject only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // After the first call the wrapper exists, so calls from getContext() and either onAttach
    // overload change nothing.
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
    // The outer null test avoids the lock on later calls; the inner one keeps two racing threads
    // from each building a manager.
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
   * The cast throws ClassCastException unless this is a BuyCustomPackageFragment and the component
   * implements its injector.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BuyCustomPackageFragment_GeneratedInjector) this.generatedComponent()).injectBuyCustomPackageFragment((BuyCustomPackageFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with the flag false the result is null,
    // with it true the previous wrapper comes back.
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
    // Example: attached to activity A and later to B, the wrapper still resolves to A, so this
    // check fails with the message given; a first attach has no wrapper and passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // This overload has no activity check; the wrapper null check and injected flag make running
    // both attach paths for one attach harmless.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment see a context wrapper that is bound to this fragment, not
    // only to the activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Re-declared abstract so BuyCustomPackageFragment must supply its layout id and data setup.
   */
  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
