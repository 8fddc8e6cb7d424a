/*
 * Adds dependency injection to a ManageProxyFragment built on BaseSupportFragment. Attaching wraps
 * the host context and then injects the subclass through the component of a lazily created
 * FragmentComponentManager. The wrapper backs both getContext and layout inflation, so lookups
 * through them resolve via this fragment. Injection happens at most once per instance.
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

public abstract class Hilt_ManageProxyFragment<VM extends com.king.frame.mvvmframe.base.BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
    /**
     * Stays null until attach or getContext first builds it from the host context. It is reused
     * from then on.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    /**
     * Volatile, so the double-checked creation in getFragmentComponentManager publishes a complete
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    /**
     * Builds the wrapper on the first call only. The get-context flag is sampled from the host
     * context at that same point and never re-read.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context parent = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parent, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Sets the flag before the injector call, so the two attach overloads, which both reach this
     * method, inject only once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ManageProxyFragment_GeneratedInjector) generatedComponent()).injectManageProxyFragment(((ManageProxyFragment) this));
        }
    }

    /**
     * An unlocked check, then a second one under componentManagerLock, keep concurrent first calls
     * from creating two managers.
     */
    public final FragmentComponentManager getFragmentComponentManager() {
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
        ContextWrapper wrappedContext = componentContext;
        // Holds before the first wrapper exists, or when FragmentComponentManager.findActivity of it is this activity. A
        // retained instance re-attached to a different host fails it.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Clones the inflater over a wrapper of its own context, so views it inflates resolve through
     * this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Returns null when there is no host and the flag is clear. When the flag is set, a detached
     * fragment still gets the wrapper.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public abstract int getLayoutId();

    /**
     * Hands the base factory to the factory built for this fragment as its delegate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
