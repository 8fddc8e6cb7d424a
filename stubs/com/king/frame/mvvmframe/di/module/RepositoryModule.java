// Stand-in for MVVMFrame's RepositoryModule (com.king.frame.mvvmframe, library not served here):
// the app's Hilt component lists it; the app takes nothing from it (its repositories get the
// DataSource from DataSourceModule), so it provides nothing.
package com.king.frame.mvvmframe.di.module;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class RepositoryModule {

    private RepositoryModule() {
    }
}
