/*
 * Fills the mGson and mApplication fields of an existing FoundingModel. It does this through
 * injectMembers with the stored providers, or through the static setters that
 * FoundingModel_Factory calls directly after construction.
 */
package com.bridezo.cloud_phone.founding.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * Dagger2 为注入 FoundingModel 的 Field 类构造对象
 * 提供注入
 *
 */
public final class FoundingModel_MembersInjector implements MembersInjector<FoundingModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public FoundingModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<FoundingModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new FoundingModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(FoundingModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(FoundingModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(FoundingModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
