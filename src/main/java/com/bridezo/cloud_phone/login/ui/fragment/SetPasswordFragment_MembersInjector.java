/*
 * Attaches a MainPresenter to a SetPasswordFragment: the provider passed to create or the
 * constructor is stored, and injectMembers pulls a presenter from it for
 * BaseFragment_MembersInjector.injectMPresenter to assign.
 */
package com.bridezo.cloud_phone.login.ui.fragment;

import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordFragment_MembersInjector implements MembersInjector<SetPasswordFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public SetPasswordFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetPasswordFragment> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new SetPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetPasswordFragment instance) {
    // Because get() is called per injection, each fragment instance receives whatever the provider
    // returns at that moment, shared or new.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
