/*
 * Builds DevicePresenter objects for injection. get() reads a model and a root view from their
 * providers and passes them to the constructor. It then fills mErrorHandler, gson and mApplication
 * through DevicePresenter_MembersInjector. Since field injection follows construction, the
 * presenter's constructor sees only the model and view, and the other three fields stay null until
 * provideInstance returns. The static create and newDevicePresenter helpers build the factory or a
 * bare presenter without going through get().
 */
package com.bridezo.cloud_phone.device.mvp.presenter;

import android.app.Application;

import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  private final Provider<DeviceContract.Model> modelProvider;

  private final Provider<DeviceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DevicePresenter_Factory(
      Provider<DeviceContract.Model> modelProvider,
      Provider<DeviceContract.View> rootViewProvider,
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
  public DevicePresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        gsonProvider,
        mApplicationProvider);
  }

  public static DevicePresenter provideInstance(
      Provider<DeviceContract.Model> modelProvider,
      Provider<DeviceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    // The model and view providers are each called once per get(), so every call yields a new
    // presenter holding whatever model and view those providers return at that moment.
    DevicePresenter instance =
        new DevicePresenter(modelProvider.get(), rootViewProvider.get());
    DevicePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DevicePresenter_MembersInjector.injectGson(instance, gsonProvider.get());
    DevicePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DevicePresenter_Factory create(
      Provider<DeviceContract.Model> modelProvider,
      Provider<DeviceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DevicePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        gsonProvider,
        mApplicationProvider);
  }

  /**
   * Produces a presenter with only a model and a view; mErrorHandler, gson and mApplication stay
   * unset unless they are injected later.
   */
  public static DevicePresenter newDevicePresenter(
      DeviceContract.Model model, DeviceContract.View rootView) {
    return new DevicePresenter(model, rootView);
  }
}
