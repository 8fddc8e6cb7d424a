/*
 * Abstract base that wires CreateNewGroupResultFragment into Hilt's fragment component before the
 * subclass uses its injected fields. On attach it wraps the host context in a component-aware
 * ContextWrapper, then injects the instance at most once through the
 * CreateNewGroupResultFragment_GeneratedInjector taken from a lazily built
 * FragmentComponentManager. getContext, the layout inflater and the default ViewModel factory are
 * all routed through that component. Subclasses supply the layout id and initData.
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

public abstract class Hilt_CreateNewGroupResultFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
    /**
     * Built on the first attach from the host context and never cleared, so it ties this instance
     * to that first activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null test in getComponentManager only sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is first built; it decides what getContext
     * returns once the host context is gone.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and androidx calls onAttach(Activity) from
     * onAttach(Context), so without this flag one attach would inject twice.
     */
    private boolean injected = false;

    /**
     * Does nothing once the wrapper exists, so the wrapper and the flag are fixed by the first
     * context seen.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // app.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach super.getContext() is null; with disableGetContextFix false this
        // returns null, and with it true it returns the wrapper kept from the last attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory as its fallback for view models
        // that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before the call, so an injection that throws is not retried on a later
        // attach; the cast also requires the runtime class to be CreateNewGroupResultFragment.
        if (!this.injected) {
            this.injected = true;
            ((CreateNewGroupResultFragment_GeneratedInjector) generatedComponent())
                    .injectCreateNewGroupResultFragment((CreateNewGroupResultFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super runs first so the host context exists when the wrapper is built, and injecting
        // here puts fields in place before onCreate.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component-aware context, so views inflated for this
        // fragment can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked lazy init: the outer check keeps later calls lock-free, and the inner
        // check under the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Returns the same lazily built manager as getComponentManager, typed as the interface.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The first attach passes because no wrapper exists yet; a later attach must come from the
        // same activity as the stored wrapper, or checkState throws with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public abstract int getLayoutId();

    /**
     * The concrete fragment provides this along with getLayoutId, since this layer does not
     * implement either.
     */
    @Override
    public abstract void initData(Bundle bundle);
}
