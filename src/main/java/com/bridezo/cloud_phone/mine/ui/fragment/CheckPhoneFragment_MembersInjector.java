/*
 * Hands CheckPhoneFragment its MinePresenter. injectMembers pulls a presenter from the provider
 * and passes it to BaseFragment_MembersInjector.injectMPresenter, so the presenter ends up in the
 * inherited base-fragment field.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckPhoneFragment_MembersInjector implements MembersInjector<CheckPhoneFragment> {

    private final Provider<MinePresenter> mPresenterProvider;

    /**
     * Stores the provider without invoking it, so no presenter is created yet.
     */
    public CheckPhoneFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CheckPhoneFragment> create(
            Provider<MinePresenter> mPresenterProvider) {
        return new CheckPhoneFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CheckPhoneFragment instance) {
        // Each call fetches anew; sharing between fragments follows the provider's scoping.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
