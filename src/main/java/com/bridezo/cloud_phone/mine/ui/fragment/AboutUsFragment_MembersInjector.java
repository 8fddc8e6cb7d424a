/*
 * Injects a MinePresenter into AboutUsFragment by delegating to
 * BaseFragment_MembersInjector.injectMPresenter. The presenter is stored in the base fragment's
 * field, not in one declared here.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  /**
   * Keeps the provider unused until injection, so building this injector creates no presenter.
   */
  public AboutUsFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutUsFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new AboutUsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    // The provider is asked anew on each injection; sharing depends on its scoping.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
