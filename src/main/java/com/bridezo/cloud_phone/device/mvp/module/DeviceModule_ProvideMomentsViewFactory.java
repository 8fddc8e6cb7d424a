/*
 * Supplies DeviceContract.View by calling DeviceModule.provideMomentsView on the stored module,
 * which alone decides the view because no other dependency is passed in.
 */
package com.bridezo.cloud_phone.device.mvp.module;

import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideMomentsViewFactory implements Factory<DeviceContract.View> {
  private final DeviceModule module;

  public DeviceModule_ProvideMomentsViewFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public DeviceContract.View get() {
    return provideInstance(module);
  }

  public static DeviceContract.View provideInstance(DeviceModule module) {
    return proxyProvideMomentsView(module);
  }

  public static DeviceModule_ProvideMomentsViewFactory create(DeviceModule module) {
    return new DeviceModule_ProvideMomentsViewFactory(module);
  }

  public static DeviceContract.View proxyProvideMomentsView(DeviceModule instance) {
    // A null view fails here with a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideMomentsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
