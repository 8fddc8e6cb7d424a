/*
 * Supplies CloudPhoneV2SDKFullActivity with a DevicePresenter. The constructor or create stores a
 * presenter provider, and injectMembers fetches from it and hands the result to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudPhoneV2SDKFullActivity_MembersInjector implements MembersInjector<CloudPhoneV2SDKFullActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public CloudPhoneV2SDKFullActivity_MembersInjector(
      Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CloudPhoneV2SDKFullActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new CloudPhoneV2SDKFullActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CloudPhoneV2SDKFullActivity instance) {
    // The activity must already exist when this runs, because injection only passes a presenter to
    // it and never constructs it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
