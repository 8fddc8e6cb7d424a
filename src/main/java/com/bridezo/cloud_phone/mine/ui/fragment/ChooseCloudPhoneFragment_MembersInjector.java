/*
 * Injects a DevicePresenter, not a MinePresenter, into ChooseCloudPhoneFragment, even though the
 * class sits in the mine package. The presenter is fetched from the provider and written through
 * the base fragment's injector into the inherited field.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCloudPhoneFragment_MembersInjector implements MembersInjector<ChooseCloudPhoneFragment> {

    private final Provider<DevicePresenter> mPresenterProvider;

    public ChooseCloudPhoneFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that returns the injector typed as the MembersInjector interface.
     */
    public static MembersInjector<ChooseCloudPhoneFragment> create(
            Provider<DevicePresenter> mPresenterProvider) {
        return new ChooseCloudPhoneFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChooseCloudPhoneFragment instance) {
        // Reads the provider on every call, so injecting twice can leave the fragment with a
        // different presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
