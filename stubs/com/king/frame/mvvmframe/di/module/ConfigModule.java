// Stand-in for MVVMFrame's ConfigModule (com.king.frame.mvvmframe, library not served here): a Hilt
// module that collects the app's settings. It reads the application's manifest meta-data, builds
// each class whose value is "FrameConfigModule" and lets it fill in the Builder.
package com.king.frame.mvvmframe.di.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.king.frame.mvvmframe.config.FrameConfigModule;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@Module
@InstallIn(SingletonComponent.class)
public final class ConfigModule {

    private static final String META_VALUE = "FrameConfigModule";

    /** Changes the OkHttp client before it is built. */
    public interface OkHttpClientOptions {
        void applyOptions(OkHttpClient.Builder builder);
    }

    /** What the app's FrameConfigModule sets. */
    public static final class Builder {
        public HttpUrl baseUrl;
        public OkHttpClientOptions okHttpClientOptions;
    }

    private ConfigModule() {
    }

    @Provides
    @Singleton
    public static Builder provideConfigModuleBuilder(@ApplicationContext Context context) {
        Builder builder = new Builder();
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                if (META_VALUE.equals(metaData.get(key))) {
                    newConfigModule(key).applyOptions(context, builder);
                }
            }
        }
        return builder;
    }

    @Provides
    @Singleton
    public static HttpUrl provideBaseUrl(Builder builder) {
        if (builder.baseUrl == null) throw new NullPointerException("baseUrl == null");
        return builder.baseUrl;
    }

    private static FrameConfigModule newConfigModule(String className) {
        try {
            return (FrameConfigModule) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot build FrameConfigModule " + className, e);
        }
    }
}
