/*
 * Fills three fields of an existing MainPresenter: its error handler, its Gson instance and its
 * Application. injectMembers takes one value from each provider and assigns it through a static
 * setter. MainPresenter_Factory calls those same setters directly after construction, so both
 * routes share one assignment path. The setters write the fields directly, which requires them to
 * be visible within this package.
 */
package com.bridezo.cloud_phone.common.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> mApplicationProvider;

    public MainPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Gson> gsonProvider, Provider<Application> mApplicationProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.gsonProvider = gsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<MainPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider,
            Provider<Application> mApplicationProvider) {
        return new MainPresenter_MembersInjector(mErrorHandlerProvider, gsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        // Each provider is asked once per injection. A presenter injected twice ends up with the
        // values returned by the second call.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMErrorHandler(MainPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectGson(MainPresenter instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectMApplication(MainPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
