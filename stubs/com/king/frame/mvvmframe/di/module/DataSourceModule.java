// Stand-in for MVVMFrame's DataSourceModule (com.king.frame.mvvmframe, library not served here): a
// Hilt module that hands the app's repositories DefaultDataSource as their DataSource.
package com.king.frame.mvvmframe.di.module;

import com.king.frame.mvvmframe.data.datasource.DataSource;
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class DataSourceModule {

    @Binds
    public abstract DataSource bindDataSource(DefaultDataSource dataSource);
}
