/*
 * Gives FullControlOrWatchActivity its DevicePresenter: the injector holds one presenter provider,
 * and injectMembers forwards one fetched presenter to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullControlOrWatchActivity_MembersInjector implements MembersInjector<FullControlOrWatchActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public FullControlOrWatchActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * create only wraps the constructor and adds no checks, so a null provider fails later, when
   * injectMembers calls get() on it.
   */
  public static MembersInjector<FullControlOrWatchActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new FullControlOrWatchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FullControlOrWatchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
