/*
 * Supplies the Mine screen's model contract to Dagger. get() forwards the stored module and
 * MineModel provider to provideInstance. That method pulls a concrete MineModel, passes it to
 * MineModule.provideMomentsModel and returns the result as MineContract.Model. The static create
 * and proxy methods let a component build the factory, or call the module directly, without going
 * through get().
 */
package com.bridezo.cloud_phone.mine.mvp.module;

import com.bridezo.cloud_phone.mine.mvp.contract.MineContract;
import com.bridezo.cloud_phone.mine.mvp.model.MineModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideMomentsModelFactory implements Factory<MineContract.Model> {
  private final MineModule module;

  /**
   * Not read until get() runs, so building the factory creates no model.
   */
  private final Provider<MineModel> modelProvider;

  public MineModule_ProvideMomentsModelFactory(MineModule module,
      Provider<MineModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MineContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static MineContract.Model provideInstance(MineModule module,
      Provider<MineModel> modelProvider) {
    // The provider is asked again on every call, so whether callers share one model depends on how
    // that provider is scoped.
    return proxyProvideMomentsModel(module, modelProvider.get());
  }

  public static MineModule_ProvideMomentsModelFactory create(MineModule module,
      Provider<MineModel> modelProvider) {
    return new MineModule_ProvideMomentsModelFactory(module, modelProvider);
  }

  public static MineContract.Model proxyProvideMomentsModel(MineModule instance, MineModel model) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being handed on.
    return Preconditions.checkNotNull(instance.provideMomentsModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
