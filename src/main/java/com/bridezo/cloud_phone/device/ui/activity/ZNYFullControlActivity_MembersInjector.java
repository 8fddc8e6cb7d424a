/*
 * Injects a DevicePresenter into ZNYFullControlActivity: injectMembers fetches one presenter from
 * the stored provider and hands it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZNYFullControlActivity_MembersInjector implements MembersInjector<ZNYFullControlActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public ZNYFullControlActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZNYFullControlActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new ZNYFullControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZNYFullControlActivity instance) {
    // Every call makes a new provider request, so injecting again may pass a different presenter
    // if the provider is unscoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
