/*
 * Builds MineViewModel for Dagger: get resolves the stored MineRepository and Application
 * providers and hands both to newInstance, which calls the constructor.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import android.app.Application;

import com.bridezo.cloud_phone.mvvm.repository.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModel_Factory implements Factory<MineViewModel> {
  private final Provider<MineRepository> mineRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public MineViewModel_Factory(Provider<MineRepository> mineRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.mineRepositoryProvider = mineRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MineViewModel get() {
    // Resolution happens on each call, so every get yields a distinct view model; the argument
    // order must match the constructor's.
    return newInstance(mineRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * create and the public constructor do the same thing, and neither resolves a provider.
   */
  public static MineViewModel_Factory create(Provider<MineRepository> mineRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new MineViewModel_Factory(mineRepositoryProvider, applicationProvider);
  }

  public static MineViewModel newInstance(MineRepository mineRepository, Application application) {
    return new MineViewModel(mineRepository, application);
  }
}
