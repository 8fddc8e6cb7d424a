/*
 * Injects a DevicePresenter into a ChooseCloudPhoneActivity by taking one presenter from the
 * stored provider and passing it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCloudPhoneActivity_MembersInjector implements MembersInjector<ChooseCloudPhoneActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public ChooseCloudPhoneActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseCloudPhoneActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new ChooseCloudPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseCloudPhoneActivity instance) {
    // The provider is asked for a presenter on every call, so which instance arrives depends on
    // how that provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
