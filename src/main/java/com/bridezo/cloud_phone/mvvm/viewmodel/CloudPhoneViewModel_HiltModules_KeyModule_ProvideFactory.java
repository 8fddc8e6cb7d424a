/*
 * Dagger factory for KeyModule's binding: get and provide both forward to KeyModule.provide, which
 * returns true, and create returns one shared instance.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import dagger.internal.Factory;

public final class CloudPhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CloudPhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CloudPhoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final CloudPhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudPhoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
