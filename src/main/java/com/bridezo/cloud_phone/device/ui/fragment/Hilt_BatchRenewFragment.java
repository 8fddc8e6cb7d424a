/*
 * Connects BatchRenewFragment to a Hilt fragment component. Attaching builds, once, a context
 * wrapper over the host context, which getContext() then returns, and injects the fragment's
 * fields through the component from fragmentComponentManager(). That lazily created manager also
 * feeds the view model factory. The inflater is cloned over a fragment-bound wrapper, and
 * reattaching to a different activity fails a state check.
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

public abstract class Hilt_BatchRenewFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements
    GeneratedComponentManager {

  /**
   * Created from the first non-null host context and kept; getContext() returns it rather than the
   * raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * volatile lets the lock-free null check in fragmentComponentManager() observe a complete
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Taken from the flag when the wrapper is made; false before the first attach, so an unattached
   * fragment reports a null context.
   */
  private boolean disableGetContextFix;

  /**
   * Flipped before injecting, so running both onAttach overloads still injects only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Once the wrapper exists, calls from getContext() and either onAttach overload leave it
    // untouched.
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
    // Double-checked locking: only the first caller that finds null under the lock creates the
    // manager; later calls skip the lock.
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
   * The cast throws ClassCastException unless this is a BatchRenewFragment and the component
   * implements BatchRenewFragment_GeneratedInjector.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BatchRenewFragment_GeneratedInjector) this.generatedComponent()).injectBatchRenewFragment((BatchRenewFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null; with the flag false this returns null,
    // while with it true the earlier wrapper is still returned.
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
    // Example: attached first to activity A, then to B, the wrapper still resolves to A and the
    // check fails with this message; with no wrapper yet it always passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No activity check here; the wrapper null check and the injected flag let both attach paths
    // run for one attach without repeating work.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper bound to this fragment as well as to its host activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Re-declared abstract so BatchRenewFragment must provide its layout id and data setup.
   */
  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
