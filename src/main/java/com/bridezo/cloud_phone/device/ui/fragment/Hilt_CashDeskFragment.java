/*
 * Connects CashDeskFragment, built on BasePayFragment, to a Hilt fragment component. On attach it
 * builds, once, a wrapper around the host context, which getContext() returns, then injects the
 * fragment's fields through the component from fragmentComponentManager(). That lazily made
 * manager also backs the view model factory. The inflater is cloned over a fragment-bound wrapper,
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


import com.bridezo.cloud_phone.common.base.BasePayFragment;
import com.king.frame.mvvmframe.base.BaseViewModel;

public abstract class Hilt_CashDeskFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BasePayFragment<VM, VDB> implements
    GeneratedComponentManager {

  /**
   * Built from the first non-null host context and kept; getContext() hands this out instead of
   * the raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so fragmentComponentManager()'s unlocked null check sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Copied from the flag when the wrapper is made; false before the first attach, so an unattached
   * fragment reports a null context.
   */
  private boolean disableGetContextFix;

  /**
   * Set before injecting, so both onAttach overloads together still inject only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Guarded by the null check, so repeat calls from getContext() and both onAttach overloads
    // keep the first wrapper.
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
    // The unlocked test keeps later calls lock-free; the locked test stops two threads that both
    // saw null from each creating a manager.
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
   * The cast throws ClassCastException unless this is a CashDeskFragment and the component
   * implements CashDeskFragment_GeneratedInjector.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CashDeskFragment_GeneratedInjector) this.generatedComponent()).injectCashDeskFragment((CashDeskFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with the flag false this returns null,
    // with it true the old wrapper is returned.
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
    // Example: first attached to activity A and later to B, the wrapper still resolves to A and
    // the check fails with this message; a first attach, with no wrapper, passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No activity check on this path; the wrapper null check and injected flag keep a second pass
    // for the same attach from repeating work.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapper tied to this fragment as well as its
    // host activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Only the layout id is re-declared abstract here, unlike the other fragment bases in this
   * package, which also re-declare initData.
   */
  @Override
  public abstract int getLayoutId();
}
