/*
 * Creates MineRepository objects for Dagger: get reads a DataSource from the held provider and
 * passes it to newInstance.
 */
package com.bridezo.cloud_phone.mvvm.repository;

import com.king.frame.mvvmframe.data.datasource.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineRepository_Factory implements Factory<MineRepository> {
  private final Provider<DataSource> dataSourceProvider;

  public MineRepository_Factory(Provider<DataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MineRepository get() {
    // Nothing is cached here, so two get calls give two distinct repositories.
    return newInstance(dataSourceProvider.get());
  }

  public static MineRepository_Factory create(Provider<DataSource> dataSourceProvider) {
    return new MineRepository_Factory(dataSourceProvider);
  }

  /**
   * Takes the DataSource directly, so a caller already holding one can skip the provider.
   */
  public static MineRepository newInstance(DataSource dataSource) {
    return new MineRepository(dataSource);
  }
}
