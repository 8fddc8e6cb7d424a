/*
 * Wires a DevicePresenter into ChooseTransferDeviceFragment even though the fragment lives in the
 * mine package. injectMembers fetches the presenter from the provider and delegates to
 * BaseFragment_MembersInjector, which assigns the inherited field.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseTransferDeviceFragment_MembersInjector implements MembersInjector<ChooseTransferDeviceFragment> {
    private final Provider<DevicePresenter> mPresenterProvider;

    public ChooseTransferDeviceFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static entry point equivalent to the constructor, typed as the MembersInjector interface.
     */
    public static MembersInjector<ChooseTransferDeviceFragment> create(
            Provider<DevicePresenter> mPresenterProvider) {
        return new ChooseTransferDeviceFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChooseTransferDeviceFragment instance) {
        // Calls the provider per injection, so the presenter the fragment receives follows the
        // provider's scoping.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
