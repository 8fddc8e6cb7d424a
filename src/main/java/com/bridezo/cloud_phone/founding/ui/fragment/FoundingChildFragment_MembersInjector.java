/*
 * Gives a FoundingChildFragment its FoundingPresenter: the provider is stored once at
 * construction, and each injectMembers call asks it for a presenter and passes that, with the
 * fragment, to BaseFragment_MembersInjector.injectMPresenter to be assigned.
 */
package com.bridezo.cloud_phone.founding.ui.fragment;

import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundingChildFragment_MembersInjector implements MembersInjector<FoundingChildFragment> {
  private final Provider<FoundingPresenter> mPresenterProvider;

  public FoundingChildFragment_MembersInjector(Provider<FoundingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FoundingChildFragment> create(
      Provider<FoundingPresenter> mPresenterProvider) {
    return new FoundingChildFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FoundingChildFragment instance) {
    // get() runs on every injection, not once in the constructor, so whether fragments share one
    // presenter is decided by the provider's binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
