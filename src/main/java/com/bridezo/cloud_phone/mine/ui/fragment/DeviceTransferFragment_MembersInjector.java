/*
 * Supplies DeviceTransferFragment with a MinePresenter, while the similarly named
 * ChooseTransferDeviceFragment receives a DevicePresenter. injectMembers fetches from the provider
 * and writes through the base fragment's static injector.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceTransferFragment_MembersInjector implements MembersInjector<DeviceTransferFragment> {
    private final Provider<MinePresenter> mPresenterProvider;

    /**
     * Only records the provider; no presenter is built until injection.
     */
    public DeviceTransferFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DeviceTransferFragment> create(
            Provider<MinePresenter> mPresenterProvider) {
        return new DeviceTransferFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DeviceTransferFragment instance) {
        // Each injection reads the provider anew, so the presenter received follows that
        // provider's scoping.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
