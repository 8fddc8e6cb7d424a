/*
 * Sets the MinePresenter on a BuyRecordFragment. The one injection step fetches from the stored
 * provider and writes through the base fragment's static injector, which owns the presenter field.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyRecordFragment_MembersInjector implements MembersInjector<BuyRecordFragment> {
    private final Provider<MinePresenter> mPresenterProvider;

    public BuyRecordFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static entry point equivalent to the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<BuyRecordFragment> create(
            Provider<MinePresenter> mPresenterProvider) {
        return new BuyRecordFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BuyRecordFragment instance) {
        // Provider lookup happens here on every call, not at construction, so the presenter is
        // built only when injection occurs.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
