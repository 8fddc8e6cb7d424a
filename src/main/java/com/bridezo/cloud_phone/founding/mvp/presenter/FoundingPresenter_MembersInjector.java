/*
 * Sets the mErrorHandler, gson and mApplication fields of a FoundingPresenter that already exists.
 * injectMembers uses the stored providers, while FoundingPresenter_Factory calls the static
 * setters itself after construction.
 */
package com.bridezo.cloud_phone.founding.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FoundingPresenter_MembersInjector implements MembersInjector<FoundingPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> mApplicationProvider;

    public FoundingPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider, Provider<Application> mApplicationProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.gsonProvider = gsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<FoundingPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider, Provider<Application> mApplicationProvider) {
        return new FoundingPresenter_MembersInjector(mErrorHandlerProvider, gsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(FoundingPresenter instance) {
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * These setters write the fields directly, so the three fields in FoundingPresenter must not
     * be private. Making one private or renaming it breaks this class.
     */
    public static void injectMErrorHandler(FoundingPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectGson(FoundingPresenter instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectMApplication(FoundingPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
