// Stand-in for MVVMFrame's Hilt view-model modules of BaseViewModel (com.king.frame.mvvmframe, library not
// served here): registers BaseViewModel in Hilt's view-model maps, as the app's own *_HiltModules do.
package com.king.frame.mvvmframe.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() { }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @LazyClassKey(BaseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BaseViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @LazyClassKey(BaseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
