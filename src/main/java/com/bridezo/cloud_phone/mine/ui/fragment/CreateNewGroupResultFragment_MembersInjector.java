/*
 * Gives CreateNewGroupResultFragment a DevicePresenter, although the fragment is in the mine
 * package. injectMembers reads the stored provider and delegates the field write to
 * BaseFragment_MembersInjector, so the presenter lands in the base fragment.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewGroupResultFragment_MembersInjector implements MembersInjector<CreateNewGroupResultFragment> {

    private final Provider<DevicePresenter> mPresenterProvider;

    public CreateNewGroupResultFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that returns a new injector typed as the MembersInjector interface.
     */
    public static MembersInjector<CreateNewGroupResultFragment> create(
            Provider<DevicePresenter> mPresenterProvider) {
        return new CreateNewGroupResultFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CreateNewGroupResultFragment instance) {
        // The provider is consulted on each call, so repeated injection can swap the fragment's
        // presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
