/*
 * Injects a MinePresenter into AddAccountFragment. injectMembers takes a presenter from the
 * provider and stores it through BaseFragment_MembersInjector, so the field it fills lives in the
 * base fragment class.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountFragment_MembersInjector implements MembersInjector<AddAccountFragment> {
    private final Provider<MinePresenter> mPresenterProvider;

    /**
     * Only records the provider; calling it is deferred until injection.
     */
    public AddAccountFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AddAccountFragment> create(Provider<MinePresenter> mPresenterProvider) {
        return new AddAccountFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AddAccountFragment instance) {
        // Asks the provider on each call, so injecting twice replaces the earlier presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
