/*
 * Dagger members injector that sets a BuyCloudPhoneFragment's presenter: create wraps a
 * DevicePresenter provider, and injectMembers fetches a presenter on each call and passes it to
 * the base-fragment injector.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyCloudPhoneFragment_MembersInjector implements MembersInjector<BuyCloudPhoneFragment> {
  /**
   * Kept unresolved until injectMembers runs.
   */
  private final Provider<DevicePresenter> mPresenterProvider;

  public BuyCloudPhoneFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuyCloudPhoneFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new BuyCloudPhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyCloudPhoneFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
