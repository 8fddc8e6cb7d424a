/*
 * Dagger factory that supplies MainRepository: get resolves the stored DataSource provider and
 * forwards the result to newInstance, which invokes the constructor.
 */
package com.bridezo.cloud_phone.mvvm.repository;

import com.king.frame.mvvmframe.data.datasource.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<DataSource> dataSourceProvider;

  public MainRepository_Factory(Provider<DataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MainRepository get() {
    // The provider is resolved at each call and never in the constructor, so a DataSource is
    // fetched only when a repository is requested.
    return newInstance(dataSourceProvider.get());
  }

  public static MainRepository_Factory create(Provider<DataSource> dataSourceProvider) {
    return new MainRepository_Factory(dataSourceProvider);
  }

  public static MainRepository newInstance(DataSource dataSource) {
    return new MainRepository(dataSource);
  }
}
