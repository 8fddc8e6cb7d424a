/*
 * Dagger modules that register MineBaseViewModel under a lazy class key. BindsModule puts the view
 * model into the map of ViewModel bindings. KeyModule puts a boolean into a second map under the
 * same key, so both maps have an entry for the class.
 */
package com.bridezo.cloud_phone.common.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers MineBaseViewModel in Hilt's view-model maps under a lazy class key.
 */
public final class MineBaseViewModel_HiltModules {
  private MineBaseViewModel_HiltModules() { }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @LazyClassKey(MineBaseViewModel.class)
    public abstract ViewModel binds(MineBaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoMap
    @LazyClassKey(MineBaseViewModel.class)
    public static boolean provide() {
      // The value is a constant; only the key is looked up.
      return true;
    }
  }
}
