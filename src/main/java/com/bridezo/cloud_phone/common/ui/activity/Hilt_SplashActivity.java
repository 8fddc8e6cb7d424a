package com.bridezo.cloud_phone.common.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.bridezo.cloud_phone.common.base.SupportActivity;
import com.king.frame.mvvmframe.base.BaseViewModel;

/**
 * Base for SplashActivity; the component manager is built lazily and field injection runs once per
 * instance.
 */
public abstract class Hilt_SplashActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends SupportActivity<VM, VDB>
    implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_SplashActivity() {
    // Only registers the callback here; injection happens once a context is available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Set only when the application is a GeneratedComponentManager; otherwise the holder stays
      // null, which onDestroy allows for.
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Provides the ActivityComponentManager which is scoped to this activity.
   *
   * @return The ActivityComponentManager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  /**
   * Wraps the default view model factory of the superclass.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** @see ActivityComponentManager */
  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking on componentManagerLock; volatile ensures readers see a fully built
    // manager, so createComponentManager runs once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so later calls do nothing; the cast of this
      // fails unless the instance is a SplashActivity.
      injected = true;
      ((SplashActivity_GeneratedInjector) this.generatedComponent()).injectSplashActivity((SplashActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initialize ViewModel SavedStateHandle module
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null when setup was skipped in onCreate, so only clear when it was set.
    if (savedStateHandleHolder != null) {
      // clear the ViewModelCreationExtras (which was set on creation)
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
