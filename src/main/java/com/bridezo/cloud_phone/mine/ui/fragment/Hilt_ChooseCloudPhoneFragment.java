/*
 * Hooks a ChooseCloudPhoneFragment into Hilt. On attach, it wraps the host context in a
 * component-aware ContextWrapper and injects the fragment once through its fragment component. A
 * FragmentComponentManager, created lazily under double-checked locking, backs generatedComponent,
 * and inject casts that to the injector interface. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory return Hilt-aware versions, so later views and view models
 * see the same component. Because inject casts this to ChooseCloudPhoneFragment, any other
 * subclass throws ClassCastException.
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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ChooseCloudPhoneFragment<VM extends com.king.frame.mvvmframe.base.BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
  /**
   * Set on the first attach or getContext call and kept for the instance's life; later hosts never
   * replace it.
   */
  private ContextWrapper componentContext;

  /**
   * It is volatile so that readers skipping the lock in getOrCreateComponentManager never see a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, which both onAttach overloads call, so the component injects this instance only
   * once.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getOrCreateComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no base context and the flag unset (it starts false), this returns null rather than the
    // wrapper from a past attach. With the flag set, the wrapper is still returned after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Marking before the injector call means a failed injection is not attempted again.
      injected = true;
      ((ChooseCloudPhoneFragment_GeneratedInjector) generatedComponent())
              .injectChooseCloudPhoneFragment((ChooseCloudPhoneFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecks under the lock so that only the first thread to arrive creates the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This captures any wrapper left by an earlier attach before initializeComponentContext could
    // create one, so a first attach always passes the check.
    ContextWrapper wrappedContext = componentContext;
    // Fails with the message below unless no wrapper exists yet or FragmentComponentManager.findActivity of it is this
    // activity.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
