/*
 * Builds FoundingModel for Dagger in two steps: the constructor takes the repository manager, then
 * FoundingModel_MembersInjector fills the Gson and Application fields. get() passes its three
 * providers to provideInstance, which asks each provider once per call, so every get() constructs
 * a new model.
 */
package com.bridezo.cloud_phone.founding.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.haife.mcas.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * Dagger2 为注入 FoundingModel 的 Constructor 类构造对象
 * 提供注入
 *
 */
public final class FoundingModel_Factory implements Factory<FoundingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public FoundingModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FoundingModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FoundingModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs before either field is set, so FoundingModel's constructor cannot use
    // mGson or mApplication.
    FoundingModel instance = new FoundingModel(repositoryManagerProvider.get());
    FoundingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FoundingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FoundingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FoundingModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model with the constructor only, so mGson and mApplication stay unset until
   * injectMGson and injectMApplication are called on it.
   */
  public static FoundingModel newFoundingModel(IRepositoryManager repositoryManager) {
    return new FoundingModel(repositoryManager);
  }
}
