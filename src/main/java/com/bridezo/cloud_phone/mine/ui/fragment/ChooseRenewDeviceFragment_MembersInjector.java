/*
 * Supplies ChooseRenewDeviceFragment with a MinePresenter. Its single injection step reads the
 * provider and passes the result to the base fragment's static injector, which writes the
 * inherited presenter field.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseRenewDeviceFragment_MembersInjector implements MembersInjector<ChooseRenewDeviceFragment> {
    private final Provider<MinePresenter> mPresenterProvider;

    /**
     * Only records the provider; the presenter is not built until injectMembers runs.
     */
    public ChooseRenewDeviceFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChooseRenewDeviceFragment> create(
            Provider<MinePresenter> mPresenterProvider) {
        return new ChooseRenewDeviceFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChooseRenewDeviceFragment instance) {
        // A fresh lookup on every call, so injecting again replaces the earlier presenter
        // reference.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
