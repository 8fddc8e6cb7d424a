/*
 * Attaches a MainPresenter to a FindPasswordFragment by keeping one presenter provider and, for
 * each injectMembers call, fetching a presenter and delegating the assignment to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPasswordFragment_MembersInjector implements MembersInjector<FindPasswordFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public FindPasswordFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindPasswordFragment> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new FindPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindPasswordFragment instance) {
    // A fresh get() per call means instance sharing across the login fragments depends only on how
    // MainPresenter is bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
