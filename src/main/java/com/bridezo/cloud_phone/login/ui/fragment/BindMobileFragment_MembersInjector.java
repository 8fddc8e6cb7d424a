/*
 * Gives a BindMobileFragment its MainPresenter: the constructor or create stores the provider, and
 * injectMembers obtains a presenter from it and passes it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMobileFragment_MembersInjector implements MembersInjector<BindMobileFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public BindMobileFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindMobileFragment> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new BindMobileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindMobileFragment instance) {
    // Presenter lookup happens at injection time, so a provider that fails on get() leaves the
    // fragment without a presenter assigned by this call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
