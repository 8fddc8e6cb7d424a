/*
 * Supplies the Mine screen's view contract to Dagger by calling MineModule.provideMomentsView. The
 * module is its only dependency, so nothing is looked up from other providers.
 */
package com.bridezo.cloud_phone.mine.mvp.module;

import com.bridezo.cloud_phone.mine.mvp.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideMomentsViewFactory implements Factory<MineContract.View> {
  private final MineModule module;

  public MineModule_ProvideMomentsViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    return provideInstance(module);
  }

  public static MineContract.View provideInstance(MineModule module) {
    // Calls the module each time, so the returned view is the module's choice.
    return proxyProvideMomentsView(module);
  }

  public static MineModule_ProvideMomentsViewFactory create(MineModule module) {
    return new MineModule_ProvideMomentsViewFactory(module);
  }

  public static MineContract.View proxyProvideMomentsView(MineModule instance) {
    // A null view raises a NullPointerException with this message here rather than reaching
    // whatever receives the view.
    return Preconditions.checkNotNull(instance.provideMomentsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
