package com.bridezo.cloud_phone.device.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.n0_2;

import com.bridezo.cloud_phone.common.base.BaseSupportFragment;

/**
 * Hilt base for ChooseFiveGridFragment. The cast in inject means only that subclass may extend it.
 */
public abstract class Hilt_ChooseFiveGridFragment<VM extends com.king.frame.mvvmframe.base.q_2, VDB extends ViewDataBinding> extends BaseSupportFragment<VM, VDB> implements U2.b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile S2.i_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Runs once. Later calls keep the first wrapper and flag even if the host context changes.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new S2.k_2(super.getContext(), this);
            this.disableGetContextFix = android.support.v4.media.session.a_2.x(super.getContext());
        }
    }

    public U2.b_2 componentManager() {
        return this.getComponentManagerInstance();
    }

    public S2.i_2 createComponentManager() {
        return new S2.i_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, and this returns null unless the flag captured
        // at init says otherwise.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public n0_2 getDefaultViewModelProviderFactory() {
        return e2.l.l(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before injecting, so repeated attaches inject only once.
     */
    public void inject() {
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
        return inflater.cloneInContext(new S2.k_2(inflater, this));
    }

    /**
     * Double-checked locking with a volatile field yields one manager even when threads race on
     * first access.
     */
    public final S2.i_2 getComponentManagerInstance() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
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
        // A wrapper exists only after an earlier attach. The message is paired with a check that
        // the new activity matches the one already wrapped.
        android.support.v4.media.session.a_2.d(wrapper == null || S2.i_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initData(Bundle bundle);

}
