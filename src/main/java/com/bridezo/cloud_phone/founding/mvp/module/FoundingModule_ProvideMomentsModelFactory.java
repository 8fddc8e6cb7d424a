/*
 * Supplies FoundingContract.Model by getting a FoundingModel from its provider and passing it to
 * FoundingModule.provideMomentsModel. The contract type is bound to whatever that module method
 * returns.
 */
package com.bridezo.cloud_phone.founding.mvp.module;

import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract;
import com.bridezo.cloud_phone.founding.mvp.model.FoundingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoundingModule_ProvideMomentsModelFactory implements Factory<FoundingContract.Model> {
  private final FoundingModule module;

  private final Provider<FoundingModel> modelProvider;

  public FoundingModule_ProvideMomentsModelFactory(
      FoundingModule module, Provider<FoundingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FoundingContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static FoundingContract.Model provideInstance(
          FoundingModule module, Provider<FoundingModel> modelProvider) {
    // modelProvider.get() runs on every call, so the module method receives a new or reused
    // FoundingModel as that provider decides.
    return proxyProvideMomentsModel(module, modelProvider.get());
  }

  public static FoundingModule_ProvideMomentsModelFactory create(
          FoundingModule module, Provider<FoundingModel> modelProvider) {
    return new FoundingModule_ProvideMomentsModelFactory(module, modelProvider);
  }

  public static FoundingContract.Model proxyProvideMomentsModel(FoundingModule instance, FoundingModel model) {
    // checkNotNull throws a NullPointerException with this message if provideMomentsModel returns
    // null, so a missing model fails here rather than reaching whoever asked for the Model.
    return Preconditions.checkNotNull(
        instance.provideMomentsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
