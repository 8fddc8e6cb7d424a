/*
 * Wires a MinePresenter into ActivationCodeRenewFragment. The single injection step reads the
 * stored provider and delegates the field write to the base fragment's injector, which owns the
 * presenter field.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationCodeRenewFragment_MembersInjector implements MembersInjector<ActivationCodeRenewFragment> {

    private final Provider<MinePresenter> mPresenterProvider;

    public ActivationCodeRenewFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that returns a new injector typed as the MembersInjector interface.
     */
    public static MembersInjector<ActivationCodeRenewFragment> create(
            Provider<MinePresenter> mPresenterProvider) {
        return new ActivationCodeRenewFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ActivationCodeRenewFragment instance) {
        // The provider is queried once per call, so whether fragments share a presenter depends on
        // that provider's scoping.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
