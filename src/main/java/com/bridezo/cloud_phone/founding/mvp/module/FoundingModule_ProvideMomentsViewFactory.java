/*
 * Supplies FoundingContract.View straight from FoundingModule.provideMomentsView, with no other
 * dependencies. The view is whatever object that one module instance returns.
 */
package com.bridezo.cloud_phone.founding.mvp.module;

import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoundingModule_ProvideMomentsViewFactory implements Factory<FoundingContract.View> {
  private final FoundingModule module;

  public FoundingModule_ProvideMomentsViewFactory(FoundingModule module) {
    this.module = module;
  }

  @Override
  public FoundingContract.View get() {
    return provideInstance(module);
  }

  public static FoundingContract.View provideInstance(FoundingModule module) {
    return proxyProvideMomentsView(module);
  }

  public static FoundingModule_ProvideMomentsViewFactory create(FoundingModule module) {
    return new FoundingModule_ProvideMomentsViewFactory(module);
  }

  public static FoundingContract.View proxyProvideMomentsView(FoundingModule instance) {
    // A null view from the module throws a NullPointerException with this message instead of being
    // returned to the caller.
    return Preconditions.checkNotNull(
        instance.provideMomentsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
