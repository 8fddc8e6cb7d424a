/*
 * Builds FoundingPresenter for Dagger. provideInstance pulls the Model and View from their
 * providers for the constructor, then sets mErrorHandler, gson and mApplication through
 * FoundingPresenter_MembersInjector's static setters. get() takes values from all five providers
 * on each call and returns a new presenter every time. create() only stores the providers and
 * builds nothing yet.
 */
package com.bridezo.cloud_phone.founding.mvp.presenter;

import android.app.Application;

import com.bridezo.cloud_phone.founding.mvp.contract.FoundingContract;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * Dagger2 为注入 FoundingPresenter 的 Constructor 类构造对象
 * 提供注入
 *
 */
public final class FoundingPresenter_Factory implements Factory<FoundingPresenter> {
  private final Provider<FoundingContract.Model> modelProvider;
  private final Provider<FoundingContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> mApplicationProvider;

  public FoundingPresenter_Factory(
      Provider<FoundingContract.Model> modelProvider,
      Provider<FoundingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FoundingPresenter get() {
    return provideInstance(
        modelProvider, rootViewProvider, mErrorHandlerProvider, gsonProvider, mApplicationProvider);
  }

  public static FoundingPresenter provideInstance(
      Provider<FoundingContract.Model> modelProvider,
      Provider<FoundingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    // The Model is taken from its provider before the View, so any side effects of those providers
    // happen in that order. The constructor sees none of the error handler, Gson or Application,
    // which are still unset when it runs.
    FoundingPresenter instance =
        new FoundingPresenter(modelProvider.get(), rootViewProvider.get());
    FoundingPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    FoundingPresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    FoundingPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FoundingPresenter_Factory create(
      Provider<FoundingContract.Model> modelProvider,
      Provider<FoundingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FoundingPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, gsonProvider,
            mApplicationProvider);
  }

  /**
   * Skips field injection, so the returned presenter has mErrorHandler, gson and mApplication
   * unset until the three static setters or an injectMembers call fill them.
   */
  public static FoundingPresenter newFoundingPresenter(
      FoundingContract.Model model, FoundingContract.View rootView) {
    return new FoundingPresenter(model, rootView);
  }
}
