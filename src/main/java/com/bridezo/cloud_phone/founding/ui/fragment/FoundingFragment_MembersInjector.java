/*
 * Attaches a FoundingPresenter to a FoundingFragment by holding a presenter provider and, on each
 * injectMembers call, pulling a presenter from it and delegating the assignment to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.bridezo.cloud_phone.founding.ui.fragment;

import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundingFragment_MembersInjector implements MembersInjector<FoundingFragment> {
  private final Provider<FoundingPresenter> mPresenterProvider;

  public FoundingFragment_MembersInjector(Provider<FoundingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FoundingFragment> create(
      Provider<FoundingPresenter> mPresenterProvider) {
    return new FoundingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FoundingFragment instance) {
    // Each call asks the provider again, so whether every fragment gets a new presenter or a
    // shared one follows from that provider's binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
