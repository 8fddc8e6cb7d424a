/*
 * Gives WithdrawalFragment, which extends this class, a context wrapper and one-time injection
 * tied to its attach. The first onAttach wraps the host context through FragmentComponentManager
 * and stores it; getContext and the cloned layout inflater both build on that wrapper. The
 * component manager is created lazily with double-checked locking, and its component is cast to
 * the injector interface inside inject. Both onAttach overloads build the context first and then
 * inject, and an injected flag keeps injection to a single run.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;
import com.king.frame.mvvmframe.base.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base of @AndroidEntryPoint WithdrawalFragment (what Hilt's Gradle plugin would generate; missing from the
 * tree, written in the form of the other Hilt_* bases): injects through WithdrawalFragment_GeneratedInjector and
 * gives the fragment Hilt's view-model factory.
 */
public abstract class Hilt_WithdrawalFragment<VM extends BaseViewModel, VDB extends ViewDataBinding>
    extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
  /**
   * Stays null until the first attach and is never replaced afterwards.
   */
  private ContextWrapper componentContext;
  /**
   * Volatile so a manager published by one thread is seen fully built by another outside the lock.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Fixed when the wrapper is first built; it controls whether getContext still hands out the
   * wrapper once the fragment is detached.
   */
  private boolean disableGetContextFix;
  /**
   * Flipped before the injector call, so neither onAttach overload repeats injection, even if the
   * first try threw.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext is needed here because this class's getContext calls this method and
      // would loop.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Checked again under the lock, so racing threads cannot each create their own manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext is null and the result is null unless the flag is set; then
    // the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the base class's factory and falls back to it for view models Hilt does
    // not create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WithdrawalFragment_GeneratedInjector) generatedComponent()).injectWithdrawalFragment((WithdrawalFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Accepts the first attach, or a repeat with the same activity; a different activity for a
    // retained instance throws IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gives views inflated for this fragment the fragment-scoped wrapper, while the
    // host's inflater stays as it was.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
