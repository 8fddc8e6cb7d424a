// Stand-in for MVVMFrame's Hilt view-model modules of BaseAndroidViewModel (com.king.frame.mvvmframe, library not
// served here): registers BaseAndroidViewModel in Hilt's view-model maps, as the app's own *_HiltModules do.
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

public final class BaseAndroidViewModel_HiltModules {
  private BaseAndroidViewModel_HiltModules() { }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @LazyClassKey(BaseAndroidViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BaseAndroidViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @LazyClassKey(BaseAndroidViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
