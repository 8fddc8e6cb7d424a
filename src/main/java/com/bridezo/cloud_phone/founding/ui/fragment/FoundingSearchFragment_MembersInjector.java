/*
 * Dagger injector that sets the presenter on a FoundingSearchFragment by taking a
 * FoundingPresenter from the held provider and passing it to the base fragment's injector.
 */
package com.bridezo.cloud_phone.founding.ui.fragment;

import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundingSearchFragment_MembersInjector implements MembersInjector<FoundingSearchFragment> {
  private final Provider<FoundingPresenter> mPresenterProvider;

  public FoundingSearchFragment_MembersInjector(Provider<FoundingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FoundingSearchFragment> create(
      Provider<FoundingPresenter> mPresenterProvider) {
    return new FoundingSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FoundingSearchFragment instance) {
    // Calls get() on every injection, so whether fragments share one presenter depends on how the
    // provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
