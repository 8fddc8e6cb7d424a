/*
 * Gives CloudPhoneV2SDKActivity its DevicePresenter: injectMembers reads one presenter from the
 * provider and leaves the assignment to BaseActivity_MembersInjector.injectMPresenter instead of
 * setting a field itself.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudPhoneV2SDKActivity_MembersInjector implements MembersInjector<CloudPhoneV2SDKActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public CloudPhoneV2SDKActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CloudPhoneV2SDKActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new CloudPhoneV2SDKActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CloudPhoneV2SDKActivity instance) {
    // This injector caches nothing, so every injectMembers call makes a new request to
    // mPresenterProvider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
