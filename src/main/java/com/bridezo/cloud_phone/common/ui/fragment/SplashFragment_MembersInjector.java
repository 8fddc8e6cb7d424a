/*
 * Sets the presenter on a SplashFragment. It requests a MainPresenter from the provider and hands
 * it to the base fragment's presenter setter. Nothing else on the fragment is injected here, and
 * each injection asks the provider again.
 */
package com.bridezo.cloud_phone.common.ui.fragment;

import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
    private final Provider<MainPresenter> mPresenterProvider;

    public SplashFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SplashFragment> create(
            Provider<MainPresenter> mPresenterProvider) {
        return new SplashFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SplashFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
