/*
 * Gives AccountManageFragment its MinePresenter. injectMembers fetches one from the stored
 * provider and hands it to the base fragment's injector, which owns the presenter field.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManageFragment_MembersInjector implements MembersInjector<AccountManageFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  public AccountManageFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<AccountManageFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new AccountManageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountManageFragment instance) {
    // A fresh provider lookup on every call, so injecting again replaces the presenter the
    // fragment held.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
