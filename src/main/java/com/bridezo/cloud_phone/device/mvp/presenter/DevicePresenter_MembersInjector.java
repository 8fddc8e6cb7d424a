/*
 * Assigns DevicePresenter's mErrorHandler, gson and mApplication fields on an existing instance.
 * injectMembers pulls each value from a stored provider, while the three static setters take
 * values directly. DevicePresenter_Factory calls those static setters right after constructing a
 * presenter, so both paths leave the fields in the same state.
 */
package com.bridezo.cloud_phone.device.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DevicePresenter_MembersInjector implements MembersInjector<DevicePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DevicePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider, Provider<Application> mApplicationProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DevicePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DevicePresenter_MembersInjector(mErrorHandlerProvider, gsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DevicePresenter instance) {
    // Each provider is read once per injectMembers call, so injecting the same presenter again
    // overwrites all three fields with new provider results.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMErrorHandler(DevicePresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectGson(DevicePresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMApplication(DevicePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
