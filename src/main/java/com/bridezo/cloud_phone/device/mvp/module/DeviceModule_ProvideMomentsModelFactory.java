/*
 * Supplies DeviceContract.Model by taking a DeviceModel from its provider and passing it to
 * DeviceModule.provideMomentsModel. Anyone who asks for the contract type gets whatever that
 * module method returns for the concrete model.
 */
package com.bridezo.cloud_phone.device.mvp.module;

import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract;
import com.bridezo.cloud_phone.device.mvp.model.DeviceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideMomentsModelFactory implements Factory<DeviceContract.Model> {
  private final DeviceModule module;

  private final Provider<DeviceModel> modelProvider;

  public DeviceModule_ProvideMomentsModelFactory(DeviceModule module,
      Provider<DeviceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static DeviceContract.Model provideInstance(DeviceModule module,
      Provider<DeviceModel> modelProvider) {
    // A DeviceModel is requested on every call, and this factory caches neither it nor the
    // returned contract object.
    return proxyProvideMomentsModel(module, modelProvider.get());
  }

  public static DeviceModule_ProvideMomentsModelFactory create(DeviceModule module,
      Provider<DeviceModel> modelProvider) {
    return new DeviceModule_ProvideMomentsModelFactory(module, modelProvider);
  }

  public static DeviceContract.Model proxyProvideMomentsModel(DeviceModule instance,
      DeviceModel model) {
    // A null from provideMomentsModel becomes a NullPointerException with this message at once,
    // instead of null reaching whoever asked for the model.
    return Preconditions.checkNotNull(instance.provideMomentsModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
