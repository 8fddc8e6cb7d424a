/*
 * Builds DeviceModel objects for dependency injection. get() takes a repository manager, a Gson
 * and an Application from the three stored providers. It constructs the model with the repository
 * manager only, then sets the Gson and Application fields through DeviceModel_MembersInjector.
 * Because field injection comes after construction, both fields are still null while DeviceModel's
 * constructor runs.
 */
package com.bridezo.cloud_phone.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.haife.mcas.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModel_Factory implements Factory<DeviceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DeviceModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DeviceModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static DeviceModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Every call constructs a new DeviceModel, and each provider is asked once per call, so the
    // providers' own scoping decides whether the dependencies are shared.
    DeviceModel instance = new DeviceModel(repositoryManagerProvider.get());
    DeviceModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DeviceModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DeviceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeviceModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, so mGson and mApplication stay unset unless a caller injects them
   * afterwards.
   */
  public static DeviceModel newDeviceModel(IRepositoryManager repositoryManager) {
    return new DeviceModel(repositoryManager);
  }
}
