/*
 * Gives a VePhoneControlFullActivity its DevicePresenter by calling the stored provider once per
 * injectMembers call. The result goes to BaseActivity_MembersInjector.injectMPresenter, which
 * receives the activity as well.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VePhoneControlFullActivity_MembersInjector implements MembersInjector<VePhoneControlFullActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public VePhoneControlFullActivity_MembersInjector(
      Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VePhoneControlFullActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new VePhoneControlFullActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VePhoneControlFullActivity instance) {
    // The presenter type is fixed to DevicePresenter, the same presenter class used by every
    // activity injector in this package.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
