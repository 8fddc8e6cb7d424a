/*
 * A Dagger members injector for CloudPhoneListFragment. create() wraps a DevicePresenter provider,
 * and injectMembers takes one presenter from it and hands it to the shared base-fragment injector
 * to set on the instance.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudPhoneListFragment_MembersInjector implements MembersInjector<CloudPhoneListFragment> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public CloudPhoneListFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CloudPhoneListFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new CloudPhoneListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CloudPhoneListFragment instance) {
    // get() is called on every injection. Whether each fragment gets a new or a shared presenter
    // depends on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
