// Stand-in for MVVMFrame's HttpModule (com.king.frame.mvvmframe, library not served here): a Hilt
// module that builds the OkHttp client (with the app's OkHttp options), Gson and the Retrofit
// instance on the configured base URL.
package com.king.frame.mvvmframe.di.module;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
@InstallIn(SingletonComponent.class)
public final class HttpModule {

    private HttpModule() {
    }

    @Provides
    @Singleton
    public static OkHttpClient provideOkHttpClient(ConfigModule.Builder config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config.okHttpClientOptions != null) {
            config.okHttpClientOptions.applyOptions(builder);
        }
        return builder.build();
    }

    @Provides
    @Singleton
    public static Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public static Retrofit provideRetrofit(HttpUrl baseUrl, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
