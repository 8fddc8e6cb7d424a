/*
 * Supplies a LoginFragment with a MainPresenter: injectMembers draws a presenter from the provider
 * kept at construction and lets BaseFragment_MembersInjector.injectMPresenter assign it to the
 * fragment.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public LoginFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<MainPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Calling injectMembers again on the same fragment fetches another presenter and overwrites
    // the earlier assignment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
