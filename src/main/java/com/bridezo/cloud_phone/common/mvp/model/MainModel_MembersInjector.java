/*
 * Sets MainModel's mGson and mApplication fields for Dagger. injectMembers fetches one value from
 * each held provider and writes it through the two static methods.
 * MainModel_Factory.provideInstance also calls those methods directly right after construction.
 */
package com.bridezo.cloud_phone.common.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger's output for MainModel's injected fields, kept as source like its neighbours.
 */
public final class MainModel_MembersInjector implements MembersInjector<MainModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public MainModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<MainModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new MainModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(MainModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * A plain assignment with no null check, so a later call replaces the earlier value.
     */
    public static void injectMGson(MainModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(MainModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
