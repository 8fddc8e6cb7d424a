/*
 * Supplies ActivationCodeAddFragment with a MinePresenter. injectMembers reads the provider and
 * passes the result to BaseFragment_MembersInjector.injectMPresenter, so the field it fills
 * belongs to the shared base fragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationCodeAddFragment_MembersInjector implements MembersInjector<ActivationCodeAddFragment> {
    private final Provider<MinePresenter> mPresenterProvider;

    /**
     * Holds the provider without calling it; no presenter exists until injectMembers runs.
     */
    public ActivationCodeAddFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ActivationCodeAddFragment> create(
            Provider<MinePresenter> mPresenterProvider) {
        return new ActivationCodeAddFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ActivationCodeAddFragment instance) {
        // Each injection calls the provider again, so repeated injection may swap in a different
        // presenter instance.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
