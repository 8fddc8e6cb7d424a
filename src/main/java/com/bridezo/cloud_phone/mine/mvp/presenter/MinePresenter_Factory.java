/*
 * Builds a MinePresenter for Dagger in two steps. The model and view go in through the
 * constructor. The error handler, Gson and Application are then written into fields through
 * MinePresenter_MembersInjector's static setters. get() forwards the five stored providers to
 * provideInstance, which takes one value from each on every call. newMinePresenter performs only
 * the constructor step.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter;

import android.app.Application;

import com.bridezo.cloud_phone.mine.mvp.contract.MineContract;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  /**
   * The first two providers feed the constructor and the last three feed field injection, matching
   * the order used in provideInstance.
   */
  private final Provider<MineContract.Model> modelProvider;

  private final Provider<MineContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MinePresenter_Factory(Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider, Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MinePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, gsonProvider, mApplicationProvider);
  }

  public static MinePresenter provideInstance(Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider, Provider<Application> mApplicationProvider) {
    // Construction has to come first because the setters need an instance to write into; until
    // they run, the three injected fields hold no value.
    MinePresenter instance = new MinePresenter(modelProvider.get(), rootViewProvider.get());
    // The three setters only assign fields and do not depend on each other. All three finish
    // before the presenter is returned, so callers never see it half injected.
    MinePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MinePresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    MinePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MinePresenter_Factory create(
      Provider<MineContract.Model> modelProvider, Provider<MineContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MinePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, gsonProvider, mApplicationProvider);
  }

  /**
   * Unlike provideInstance, this leaves mErrorHandler, gson and mApplication unset, and a caller
   * using it must assign them itself.
   */
  public static MinePresenter newMinePresenter(MineContract.Model model,
      MineContract.View rootView) {
    return new MinePresenter(model, rootView);
  }
}
