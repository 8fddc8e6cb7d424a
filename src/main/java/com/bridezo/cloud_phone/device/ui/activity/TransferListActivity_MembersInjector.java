/*
 * Injects TransferListActivity with a DevicePresenter: injectMembers asks the stored provider for
 * a presenter and passes it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferListActivity_MembersInjector implements MembersInjector<TransferListActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public TransferListActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransferListActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new TransferListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransferListActivity instance) {
    // No presenter is kept between calls, so what arrives here is whatever mPresenterProvider
    // returns at the moment of injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
