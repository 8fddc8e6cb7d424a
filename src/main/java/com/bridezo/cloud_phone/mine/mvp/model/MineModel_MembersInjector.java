/*
 * Fills the mGson and mApplication fields of an already constructed MineModel. injectMembers takes
 * one value from each stored provider and passes it to the two static setters, which
 * MineModel_Factory also calls directly right after running the constructor.
 */
package com.bridezo.cloud_phone.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineModel_MembersInjector implements MembersInjector<MineModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MineModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MineModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MineModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MineModel instance) {
    // Gson is fetched and set first; if the Application provider then throws, mGson stays assigned
    // while mApplication keeps its earlier value.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MineModel instance, Gson mGson) {
    // Writes the field directly, so mGson must be visible from this package; any value already
    // there is overwritten.
    instance.mGson = mGson;
  }

  public static void injectMApplication(MineModel instance, Application mApplication) {
    // Same direct write as injectMGson, replacing any Application previously held by the model.
    instance.mApplication = mApplication;
  }
}
