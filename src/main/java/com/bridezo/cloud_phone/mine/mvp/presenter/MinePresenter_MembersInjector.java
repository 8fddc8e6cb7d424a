/*
 * Fills the three injectable fields of an existing MinePresenter: the error handler, Gson and
 * Application. injectMembers takes one value from each provider and writes it through the static
 * setters. MinePresenter_Factory also calls those setters directly with values it has already
 * fetched. The setters assign the presenter's fields directly, so those fields must be reachable
 * from this package.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers is called.
   */
  public MinePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> gsonProvider, Provider<Application> mApplicationProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MinePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> gsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MinePresenter_MembersInjector(mErrorHandlerProvider, gsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // Every call reads all providers again, so injecting the same presenter twice overwrites each
    // field with whatever the providers return at that moment.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMErrorHandler(MinePresenter instance, RxErrorHandler mErrorHandler) {
    // A plain assignment with no null check, so a null argument leaves the field null.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectGson(MinePresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMApplication(MinePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
