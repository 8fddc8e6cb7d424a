/*
 * Gives ChoosePackageFragment a MinePresenter. injectMembers obtains one from the stored provider
 * and delegates the assignment to BaseFragment_MembersInjector, so the field it fills belongs to
 * the base fragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePackageFragment_MembersInjector implements MembersInjector<ChoosePackageFragment> {

    private final Provider<MinePresenter> mPresenterProvider;

    /**
     * Keeps the provider unused until injection, so construction is cheap.
     */
    public ChoosePackageFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChoosePackageFragment> create(Provider<MinePresenter> mPresenterProvider) {
        return new ChoosePackageFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChoosePackageFragment instance) {
        // The provider is asked each time, so whether the presenter is shared depends on its
        // scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
