/*
 * Connects CloudPhoneControlActivity to a Hilt activity component. The constructor registers a
 * context listener that injects the subclass's fields once. Injection, the view model factory and
 * the saved-state holder all go through one component manager, which activityComponentManager()
 * creates lazily. onCreate fills the holder's creation extras after the superclass has run, and
 * onDestroy clears them again.
 */
package com.bridezo.cloud_phone.device.ui.activity;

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

public abstract class Hilt_CloudPhoneControlActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends SupportActivity<VM, VDB>
    implements GeneratedComponentManager {

  /**
   * Written under componentManagerLock but read without it; volatile makes sure the unlocked null
   * check in activityComponentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the application does not implement GeneratedComponentManager, which is why
   * onDestroy checks it before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a repeated context callback or an explicit inject() call does
   * nothing the second time.
   */
  private boolean injected = false;

  public Hilt_CloudPhoneControlActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when the activity's context becomes available, early in creation, so
    // injected fields are set before subclass code that runs after super.onCreate reads them.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // An invalid holder has no extras yet; giving it this activity's default view model creation
      // extras lets saved-state view models find them.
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
    // The first null test skips the lock on the common path; the second, inside the lock, stops
    // two threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The cast throws ClassCastException unless this object really is a CloudPhoneControlActivity
   * and the component implements its injector.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CloudPhoneControlActivity_GeneratedInjector) this.generatedComponent()).injectCloudPhoneControlActivity((CloudPhoneControlActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The superclass runs first, so the context listener, and with it injection, has already fired
    // when the holder is prepared.
    super.onCreate(savedInstanceState);
    // Initialize ViewModel SavedStateHandle module
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (savedStateHandleHolder != null) {
      // clear the ViewModelCreationExtras (which was set on creation)
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Re-declared abstract so the concrete activity must still supply its layout id and its data
   * setup.
   */
  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
