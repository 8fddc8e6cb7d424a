/*
 * Supplies a LoginActivity with a MainPresenter: the stored provider is asked for a presenter on
 * every injectMembers call, and BaseActivity_MembersInjector.injectMPresenter performs the
 * assignment on the activity.
 */
package com.bridezo.cloud_phone.login.ui.activity;

import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The activity base's helper is used here, not the fragment one, since LoginActivity is handed
    // over as an activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
