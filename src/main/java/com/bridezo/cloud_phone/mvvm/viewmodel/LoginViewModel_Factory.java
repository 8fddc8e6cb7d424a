/*
 * Supplies LoginViewModel to Dagger: the factory keeps providers for a LoginRepository and the
 * Application, and get resolves both in constructor order before calling newInstance.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import android.app.Application;

import com.bridezo.cloud_phone.mvvm.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are queried on every call, so each request produces a new LoginViewModel
    // built from whatever the providers return at that moment.
    return newInstance(loginRepositoryProvider.get(), applicationProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, applicationProvider);
  }

  /**
   * Direct constructor call that bypasses the providers entirely.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository, Application application) {
    return new LoginViewModel(loginRepository, application);
  }
}
