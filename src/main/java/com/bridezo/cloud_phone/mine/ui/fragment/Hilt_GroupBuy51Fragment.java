/*
 * Abstract Hilt layer between BasePayFragment and GroupBuy51Fragment that makes sure fields are
 * injected before the fragment does its own setup. The first attach builds a ContextWrapper around
 * the host context, then asks the component of a lazily created FragmentComponentManager, cast to
 * GroupBuy51Fragment_GeneratedInjector, to inject this instance once. That wrapped context is then
 * served by getContext and by the layout inflater, and ViewModel creation goes through Hilt's
 * fragment factory, so all three see the same component.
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

public abstract class Hilt_GroupBuy51Fragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends BasePayFragment<VM, VDB> implements GeneratedComponentManager {
    /**
     * Set only inside initializeComponentContext and kept afterwards, so it always reflects the
     * activity of the first attach.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile because getComponentManager reads it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context at the same moment as the wrapper; when true, getContext keeps
     * returning the wrapper after super.getContext() becomes null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run even though an attach can go through both onAttach(Context)
     * and onAttach(Activity).
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The null check makes later calls no-ops, so a second attach cannot replace the wrapper.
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
        // Returns null only when the host context is gone and the fix is enabled; in every other
        // case the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models get Hilt's fragment factory, which falls back to the factory the superclass
        // would have used.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Marked done before injecting, so a throw here leaves the flag set; the cast to
        // GroupBuy51Fragment fails for any other subclass.
        if (!this.injected) {
            this.injected = true;
            ((GroupBuy51Fragment_GeneratedInjector) generatedComponent())
                    .injectGroupBuy51Fragment((GroupBuy51Fragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Runs after super.onAttach so super.getContext() is no longer null when the wrapper is
        // created.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a copy of the inflater bound to a component-aware wrapper, not the
        // inflater returned by super.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Hook called once by getComponentManager to build the manager for this fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on componentManagerLock: cheap unlocked reads after the first
        // call, and a single manager even if two threads race here.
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
     * Same manager as getComponentManager, exposed through the GeneratedComponentManager
     * interface.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Example: attached first to activity A, the fragment later attached to activity B finds a
        // wrapper whose activity is A, so checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public abstract int getLayoutId();
}
