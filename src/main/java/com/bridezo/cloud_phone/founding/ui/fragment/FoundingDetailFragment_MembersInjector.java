/*
 * Gives a FoundingDetailFragment a FoundingPresenter: create or the constructor keeps the
 * provider, and injectMembers fetches a presenter from it and hands the fragment and presenter to
 * BaseFragment_MembersInjector.injectMPresenter for the assignment.
 */
package com.bridezo.cloud_phone.founding.ui.fragment;

import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoundingDetailFragment_MembersInjector implements MembersInjector<FoundingDetailFragment> {
  private final Provider<FoundingPresenter> mPresenterProvider;

  public FoundingDetailFragment_MembersInjector(Provider<FoundingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FoundingDetailFragment> create(
      Provider<FoundingPresenter> mPresenterProvider) {
    return new FoundingDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FoundingDetailFragment instance) {
    // The provider is queried per call, so injecting the same fragment twice may replace its
    // presenter with another instance if the binding is not scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
