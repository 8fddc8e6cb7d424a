/*
 * Dagger factory for MainViewModel: providers for MainRepository and Application are stored at
 * construction, and get resolves them, repository first, and passes both to newInstance.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import android.app.Application;

import com.bridezo.cloud_phone.mvvm.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public MainViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainViewModel get() {
    // Nothing is cached, so each call constructs a new MainViewModel, and an exception thrown by
    // either provider propagates out of get.
    return newInstance(mainRepositoryProvider.get(), applicationProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new MainViewModel_Factory(mainRepositoryProvider, applicationProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static MainViewModel newInstance(MainRepository mainRepository, Application application) {
    return new MainViewModel(mainRepository, application);
  }
}
