/*
 * Dagger factory for CloudPhoneRepository: create wraps a DataSource provider, and get pulls a
 * DataSource from it and hands it to newInstance, which calls the repository constructor.
 */
package com.bridezo.cloud_phone.mvvm.repository;

import com.king.frame.mvvmframe.data.datasource.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudPhoneRepository_Factory implements Factory<CloudPhoneRepository> {
  private final Provider<DataSource> dataSourceProvider;

  public CloudPhoneRepository_Factory(Provider<DataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CloudPhoneRepository get() {
    // Builds a new repository on every call; two repositories share a DataSource only if the
    // provider returns the same object.
    return newInstance(dataSourceProvider.get());
  }

  public static CloudPhoneRepository_Factory create(Provider<DataSource> dataSourceProvider) {
    return new CloudPhoneRepository_Factory(dataSourceProvider);
  }

  public static CloudPhoneRepository newInstance(DataSource dataSource) {
    return new CloudPhoneRepository(dataSource);
  }
}
