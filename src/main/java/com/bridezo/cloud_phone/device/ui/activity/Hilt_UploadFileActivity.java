/*
 * Connects UploadFileActivity to a Hilt activity component. A context listener added in the
 * constructor injects the subclass's fields one time only. Injection, the view model factory and
 * the saved-state holder go through one component manager, which activityComponentManager() builds
 * on demand. onCreate gives the holder its creation extras after the superclass runs, and
 * onDestroy clears them.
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

public abstract class Hilt_UploadFileActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends SupportActivity<VM, VDB>
    implements GeneratedComponentManager {

  /**
   * Assigned under the lock but read without it; volatile makes that unlocked read see the whole
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Null until onCreate, and it stays null if the application does not implement
   * GeneratedComponentManager, so onDestroy guards it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Turned on before injecting, so any later context callback or inject() call does nothing.
   */
  private boolean injected = false;

  public Hilt_UploadFileActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires as the context becomes available in creation, so UploadFileActivity's fields are ready
    // before its own code after super.onCreate.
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
      // A holder marked invalid has no extras; this activity's default view model creation extras
      // are put into it for saved-state view models.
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
    // The unlocked test keeps later calls cheap; the test inside the lock keeps two racing threads
    // from each creating a manager.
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
   * The cast throws ClassCastException unless this is an UploadFileActivity and the component
   * implements UploadFileActivity_GeneratedInjector.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((UploadFileActivity_GeneratedInjector) this.generatedComponent()).injectUploadFileActivity((UploadFileActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The superclass goes first, so injection has already happened when the holder is prepared.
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
   * Kept abstract so UploadFileActivity must provide its layout id and data setup.
   */
  @Override
  public abstract int getLayoutId();

  @Override
  public abstract void initData(Bundle savedInstanceState);
}
