/*
 * Base class that hooks a FiveGridSyncFragment into Hilt. Attaching wraps the host context,
 * creates the component manager on first use, and injects fields once through the
 * FiveGridSyncFragment_GeneratedInjector contract. The same wrapper and component then serve
 * getContext, layout inflation and the default view-model factory. The concrete fragment must
 * still provide getLayoutId and initData.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.lifecycle.ViewModelProvider;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

public abstract class Hilt_FiveGridSyncFragment<VM extends com.king.frame.mvvmframe.base.BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
    /**
     * Holds the Hilt-wrapped host context; it stays null until the first attach and is then
     * reused.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper and reads the fix flag. Later calls change nothing.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManagerInstance();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null, so with the fix enabled callers get null
        // instead of the stale wrapper. With the fix disabled, they still get the cached one.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // One attach can call both onAttach overloads, so this guard stops a second injection.
        if (!this.injected) {
            this.injected = true;
            ((FiveGridSyncFragment_GeneratedInjector) this.generatedComponent()).injectFiveGridSyncFragment((FiveGridSyncFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views it creates use the fragment's Hilt context wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManagerInstance() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                // Re-checking under the lock keeps racing threads from creating two managers;
                // volatile makes the stored reference visible to readers outside the lock.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // If a wrapper already exists, its activity must be this one. Otherwise checkState throws
        // instead of reusing a component bound to a previous activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initData(Bundle bundle);

}
