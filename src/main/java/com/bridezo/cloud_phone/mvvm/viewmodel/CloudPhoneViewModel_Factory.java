/*
 * Dagger factory for CloudPhoneViewModel: it stores providers for the repository and the
 * Application, and get resolves both and passes them to newInstance, which calls the view-model
 * constructor.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import android.app.Application;

import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudPhoneViewModel_Factory implements Factory<CloudPhoneViewModel> {
  private final Provider<CloudPhoneRepository> cloudPhoneRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public CloudPhoneViewModel_Factory(Provider<CloudPhoneRepository> cloudPhoneRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.cloudPhoneRepositoryProvider = cloudPhoneRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CloudPhoneViewModel get() {
    // The repository provider is called before the application provider, matching the
    // constructor's parameter order; each call yields a new view model.
    return newInstance(cloudPhoneRepositoryProvider.get(), applicationProvider.get());
  }

  public static CloudPhoneViewModel_Factory create(
      Provider<CloudPhoneRepository> cloudPhoneRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new CloudPhoneViewModel_Factory(cloudPhoneRepositoryProvider, applicationProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static CloudPhoneViewModel newInstance(CloudPhoneRepository cloudPhoneRepository,
      Application application) {
    return new CloudPhoneViewModel(cloudPhoneRepository, application);
  }
}
