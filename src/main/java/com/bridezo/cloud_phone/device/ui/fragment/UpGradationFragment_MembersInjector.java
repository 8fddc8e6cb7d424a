/*
 * Injects UpGradationFragment the same way: create() stores a DevicePresenter provider, and
 * injectMembers passes one presenter from it to the base-fragment injector, which sets it on the
 * given fragment.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpGradationFragment_MembersInjector implements MembersInjector<UpGradationFragment> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public UpGradationFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpGradationFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new UpGradationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpGradationFragment instance) {
    // The presenter is fetched from the provider when injectMembers runs, not when the injector is
    // created.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
