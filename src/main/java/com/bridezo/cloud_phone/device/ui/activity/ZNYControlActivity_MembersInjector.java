/*
 * Gives ZNYControlActivity a DevicePresenter from the stored provider whenever injectMembers runs,
 * and leaves the assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZNYControlActivity_MembersInjector implements MembersInjector<ZNYControlActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public ZNYControlActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZNYControlActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new ZNYControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZNYControlActivity instance) {
    // Injection needs a non-null provider; a null one passed to create shows up here as a
    // NullPointerException on get().
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
