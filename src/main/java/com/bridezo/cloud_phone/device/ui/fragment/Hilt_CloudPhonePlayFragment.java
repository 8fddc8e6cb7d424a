/*
 * Gives a BaseSupportFragment subclass Hilt field injection. On attach, the host context is
 * wrapped in a component context. A lazily created FragmentComponentManager then supplies the
 * fragment component, and the fragment injects itself exactly once. That wrapper backs both
 * getContext and inflation. View models go through a factory that Hilt wraps around the default
 * one, so this fragment's bindings reach its views and view models.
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


public abstract class Hilt_CloudPhonePlayFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
    /**
     * Created on first need and reused afterwards; this, not the host context, is what getContext
     * returns.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Never cleared once set, so a later re-attach does not repeat injection.
     */
    private boolean injected = false;
    /**
     * Remains false until initializeComponentContext first runs; only getContext consults it.
     */
    private boolean disableGetContextFix;
    /**
     * Declared volatile so that a thread reading it outside the lock in getComponentManager sees a
     * complete object.
     */
    private volatile FragmentComponentManager componentManager;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Does work only while the wrapper is null; the fix flag comes from the same base context at
     * that point and stays fixed afterwards.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            boolean getContextFixDisabled;
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            this.disableGetContextFix = getContextFixDisabled;
        }
    }

    /**
     * The first caller takes the lock and creates the manager. Any thread that was waiting
     * re-checks inside the lock and reuses it. Later callers return without locking.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * In AndroidX, onAttach(Context) invokes this overload for an activity host, so both paths
     * normally run; the idempotent context setup and the injected flag absorb the repeat.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // False only when a component context already exists and FragmentComponentManager.findActivity on it is not this activity.
        if (!(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity)) {
            sameActivity = false;
        }
        // Fails with IllegalStateException when an existing wrapper was built for some other
        // activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The host context is available only after super.onAttach, and the component lookup during
        // injection depends on the wrapper existing first.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host context, this returns null unless the fix flag is disabled, in which case
        // the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Clones the inflater with this fragment's wrapper context so that inflated views can look up
     * the fragment component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Hilt resolves its own view models and falls back to the default factory for every other view
     * model.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast assumes this object is a CloudPhonePlayFragment; the component lookup needs the
     * fragment to be attached first.
     */
    public void inject() {
        if (!this.injected) {
            // The flag is raised before injecting, so a second attach call arriving at any point
            // skips this block.
            this.injected = true;
            ((CloudPhonePlayFragment_GeneratedInjector) generatedComponent()).injectCloudPhonePlayFragment((CloudPhonePlayFragment) this);
        }
    }

    /**
     * Stays abstract so the concrete subclass must provide the layout id and the data
     * initialisation.
     */
    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initData(Bundle savedInstanceState);
}
