/*
 * Builds CommonRepository instances for Dagger: the constructor or create stores a DataSource
 * provider, and each get asks that provider for a DataSource and passes it to newInstance.
 */
package com.bridezo.cloud_phone.mvvm.repository;

import com.king.frame.mvvmframe.data.datasource.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Factory<CommonRepository> {
  private final Provider<DataSource> dataSourceProvider;

  public CommonRepository_Factory(Provider<DataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CommonRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static CommonRepository_Factory create(Provider<DataSource> dataSourceProvider) {
    return new CommonRepository_Factory(dataSourceProvider);
  }

  /**
   * Plain constructor call, usable without a provider when the DataSource is already at hand.
   */
  public static CommonRepository newInstance(DataSource dataSource) {
    return new CommonRepository(dataSource);
  }
}
