/*
 * Gives VePhoneControlActivity a DevicePresenter: injectMembers pulls one from the provider set at
 * construction and forwards it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VePhoneControlActivity_MembersInjector implements MembersInjector<VePhoneControlActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public VePhoneControlActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VePhoneControlActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new VePhoneControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VePhoneControlActivity instance) {
    // The provider is read only inside injectMembers, so building this injector does not create a
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
