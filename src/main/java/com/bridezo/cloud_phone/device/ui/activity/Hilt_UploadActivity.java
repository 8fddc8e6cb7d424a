/*
 * Wires Hilt injection into UploadActivity. The constructor registers a context-available listener
 * that calls inject(), which casts the component to UploadActivity_GeneratedInjector and injects
 * the concrete activity once. The ActivityComponentManager is built on first use under a lock and
 * shared by generatedComponent(), componentManager() and initSavedStateHandleHolder(). onCreate
 * fetches the SavedStateHandleHolder after the superclass has run, and onDestroy clears it.
 * Subclasses supply the layout id and data setup through the two abstract methods.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bridezo.cloud_phone.common.base.SupportActivity;
import com.king.frame.mvvmframe.base.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_UploadActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends SupportActivity<VM, VDB> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in lazyComponentManager sees a manager fully published
     * by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so the activity's fields are injected at most once per instance.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_UploadActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered from the constructor so injection waits until a context is available instead
        // of running during construction.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_UploadActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = lazyComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given this activity's default ViewModel creation extras; a
            // valid one is kept as it is.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through lazyComponentManager, so the manager is created on first use, which may be
        // the inject callback.
        return lazyComponentManager().generatedComponent();
    }

    /**
     * lazyComponentManager calls this inside the lock and keeps the result, so an override changes
     * the one manager every accessor shares.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's DefaultViewModelFactories, which returns the
        // factory used for this activity's ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting so a repeated callback or direct call does nothing; the cast to
            // UploadActivity means any other subclass throws ClassCastException here.
            this.injected = true;
            ((UploadActivity_GeneratedInjector) generatedComponent()).injectUploadActivity((UploadActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate. The holder stays null when the application is not a GeneratedComponentManager,
        // and onDestroy allows for that.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder2 = this.savedStateHandleHolder;
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.clear();
        }
    }

    // Double-checked lazy creation of the component manager.
    public final ActivityComponentManager lazyComponentManager() {
        // The first check skips the lock once a manager exists; the second, inside the lock, stops
        // two threads from each creating one.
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
     * Re-declared abstract here, so every concrete subclass must implement both this and initData.
     */
    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initData(Bundle savedInstanceState);
}
