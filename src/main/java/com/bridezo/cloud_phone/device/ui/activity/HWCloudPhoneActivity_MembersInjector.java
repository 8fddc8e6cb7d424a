/*
 * Gives HWCloudPhoneActivity a DevicePresenter from the stored provider when injectMembers runs,
 * and leaves the assignment itself to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HWCloudPhoneActivity_MembersInjector implements MembersInjector<HWCloudPhoneActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public HWCloudPhoneActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HWCloudPhoneActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new HWCloudPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HWCloudPhoneActivity instance) {
    // A presenter is fetched per call, so the provider's scoping decides whether separate
    // activities share one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
