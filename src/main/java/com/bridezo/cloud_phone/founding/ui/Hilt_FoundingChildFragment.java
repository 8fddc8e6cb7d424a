package com.bridezo.cloud_phone.founding.ui;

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
 * Only FoundingChildFragment may extend this, because inject casts this to it.
 */
public abstract class Hilt_FoundingChildFragment<VM extends BaseViewModel, VDB extends ViewDataBinding>
    extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    // Built once; a later attach keeps the first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the flag is set. The flag is set only together with the
    // wrapper, so a null base is never wrapped here.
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
      // Set before injecting, so both onAttach overloads inject only once and a failed injection
      // is not retried.
      injected = true;
      ((FoundingChildFragment_GeneratedInjector) generatedComponent()).injectFoundingChildFragment((FoundingChildFragment) this);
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
    // A fresh wrapper per call, so inflated views see this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    // Fails when the fragment is attached again to a different activity.
    ContextWrapper wrappedContext = componentContext;
    // componentContext is still null on the first attach, so only a re-attach is compared.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
