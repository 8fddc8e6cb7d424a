/*
 * Connects a ChooseFiveGridFragment to Hilt. On attach it wraps the host context, lazily builds a
 * component manager, and injects fields once through the ChooseFiveGridFragment_GeneratedInjector
 * contract. getContext, layout inflation and the default view-model factory all use that same
 * wrapper and component afterward. Subclasses still supply the layout id and initData.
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

public abstract class Hilt_ChooseFiveGridFragment<VM extends com.king.frame.mvvmframe.base.BaseViewModel, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements GeneratedComponentManager {
    /**
     * Wrapper around the host context, created on the first attach and kept for later ones; it is
     * null until then.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * The body runs only the first time, so the fix flag is read once, from the first attach's
     * context.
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
        // After detach super.getContext() is null, so with the fix on this returns null instead of
        // the cached wrapper. With the fix disabled, the old wrapper is returned.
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
        // Both onAttach overloads can run during one attach, and this flag keeps injection to a
        // single call.
        if (!this.injected) {
            this.injected = true;
            ((ChooseFiveGridFragment_GeneratedInjector) this.generatedComponent()).injectChooseFiveGridFragment((ChooseFiveGridFragment) this);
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
        // Views inflated by this fragment get the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManagerInstance() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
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
        // A later attach must reach the same activity as the stored wrapper. Otherwise checkState
        // throws rather than keep a component tied to the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initData(Bundle bundle);

}
