/*
 * Builds a MainPresenter in two stages. The model and root view go in through the constructor,
 * then the error handler, Gson and Application are set as fields through the static setters of
 * MainPresenter_MembersInjector. get and provideInstance both use the same five providers, so each
 * get requests fresh values from every provider. The fields can only be set once the instance
 * exists, so any code in the MainPresenter constructor runs while those three fields are still
 * unset.
 */
package com.bridezo.cloud_phone.common.mvp.presenter;

import android.app.Application;

import com.bridezo.cloud_phone.common.mvp.contract.MainContract;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<MainContract.Model> modelProvider;

    private final Provider<MainContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> mApplicationProvider;

    public MainPresenter_Factory(Provider<MainContract.Model> modelProvider,
            Provider<MainContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider,
            Provider<Application> mApplicationProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.gsonProvider = gsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public MainPresenter get() {
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, gsonProvider, mApplicationProvider);
    }

    public static MainPresenter provideInstance(Provider<MainContract.Model> modelProvider,
            Provider<MainContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider,
            Provider<Application> mApplicationProvider) {
        // The model is requested before the view, matching the constructor's parameter order. If
        // either provider throws, no presenter is created and nothing below runs.
        MainPresenter instance = newMainPresenter(modelProvider.get(), rootViewProvider.get());
        // These are the same static setters that MainPresenter_MembersInjector.injectMembers
        // calls. Both paths therefore assign the three fields in the same order and the same way.
        MainPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        MainPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
        MainPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static MainPresenter_Factory create(Provider<MainContract.Model> modelProvider,
            Provider<MainContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider,
            Provider<Application> mApplicationProvider) {
        return new MainPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, gsonProvider, mApplicationProvider);
    }

    public static MainPresenter newMainPresenter(MainContract.Model model, MainContract.View rootView) {
        return new MainPresenter(model, rootView);
    }
}
