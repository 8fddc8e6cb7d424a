/*
 * Abstract Hilt base for WorldCupActivitiesFragment, sitting on top of BasePayFragment, that
 * injects the fragment and routes its context through Hilt's fragment component. Attaching creates
 * a component-aware ContextWrapper once, then casts the component of a lazily built
 * FragmentComponentManager to WorldCupActivitiesFragment_GeneratedInjector and injects this
 * instance once. The same component backs getContext, the inflater from onGetLayoutInflater and
 * the default ViewModel factory. The concrete fragment supplies getLayoutId.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bridezo.cloud_phone.common.base.BasePayFragment;
import com.king.frame.mvvmframe.base.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_WorldCupActivitiesFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BasePayFragment<VM, VDB> implements GeneratedComponentManager {
    /**
     * Created from the first host context and reused for the rest of the fragment's life;
     * onAttach(Activity) checks later attaches against it.
     */
    private ContextWrapper componentContext;
    /**
     * Read without the lock in getComponentManager, so it is volatile to publish the constructed
     * manager safely.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured with the wrapper; a false value makes getContext return null once the fragment has
     * no host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Set by the first inject call so that attach paths reaching inject more than once do not
     * inject fields again.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Skips work once the wrapper exists, so the flag and wrapper reflect only the first
        // context.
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
        // Both conditions must hold to return null; with the fix disabled, a detached fragment
        // still gets the stored wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory inside Hilt's fragment factory instead of replacing
        // it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag flips before the component is asked to inject, so a failed injection is not
        // attempted again; the cast needs the instance to be a WorldCupActivitiesFragment.
        if (!this.injected) {
            this.injected = true;
            ((WorldCupActivitiesFragment_GeneratedInjector) generatedComponent())
                    .injectWorldCupActivitiesFragment((WorldCupActivitiesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Order matters: super first so a host context exists, then the wrapper, then injection
        // before onCreate runs.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the fragment's component via the cloned
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Subclasses can override this; it runs at most once per instance, from getComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // The second null check inside the synchronized block stops a racing thread from building
        // a second manager.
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
     * Alias for getComponentManager typed as the interface.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On the first attach the wrapper is still null so the check passes; afterwards the
        // activity must match the one inside the stored wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public abstract int getLayoutId();
}
