package com.bridezo.cloud_phone.device.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bridezo.cloud_phone.common.base.SupportActivity;
import com.king.frame.mvvmframe.base.q_2;

public abstract class Hilt_UploadActivity<VM extends q_2, VDB extends ViewDataBinding> extends SupportActivity implements U2.b_2 {
    /**
     * Volatile so the unlocked first check in lazyComponentManager sees a fully built manager.
     */
    private volatile S2.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private S2.j_2 savedStateHandleHolder;

    public Hilt_UploadActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for the context-available callback instead of running in the
        // constructor.
        this.addOnContextAvailableListener(new f.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_UploadActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof U2.b_2) {
            S2.j_2 holder = lazyComponentManager().b();
            this.savedStateHandleHolder = holder;
            if (holder.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public S2.b_2 createComponentManager() {
        return new S2.b_2(this);
    }

    public U2.b_2 componentManager() {
        return lazyComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e2.l.i(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes repeated calls do nothing. It is set before injecting, so a failed
        // injection is not retried. The cast means only UploadActivity may extend this class.
        if (!this.injected) {
            this.injected = true;
            ((UploadActivity_GeneratedInjector) generatedComponent()).injectUploadActivity((UploadActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate. The holder stays null when the application is not a U2.b_2,
        // and onDestroy allows for that.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored creation extras so the holder does not keep them after this activity
        // is gone.
        S2.j_2 savedStateHandleHolder2 = this.savedStateHandleHolder;
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.a = null;
        }
    }

    // Double-checked lazy creation of the component manager.
    public final S2.b_2 lazyComponentManager() {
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
    public abstract int getLayoutId();

    @Override
    public abstract void initData(Bundle savedInstanceState);
}
