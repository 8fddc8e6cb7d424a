/*
 * Gives TransferListAct a DevicePresenter by fetching one from the stored provider and leaving the
 * assignment to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.device.ui.activity;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferListAct_MembersInjector implements MembersInjector<TransferListAct> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public TransferListAct_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransferListAct> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new TransferListAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransferListAct instance) {
    // Each call makes one provider lookup, so injecting the same activity twice repeats both the
    // lookup and the hand-off.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
