/*
 * Injects a DevicePresenter, not the Mine presenter, into CreateGroupResultFragment. The presenter
 * is taken from the provider and stored through the base fragment's static injector into the field
 * it inherits.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGroupResultFragment_MembersInjector implements MembersInjector<CreateGroupResultFragment> {

    private final Provider<DevicePresenter> mPresenterProvider;

    /**
     * Stores the provider only; it is first called in injectMembers.
     */
    public CreateGroupResultFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CreateGroupResultFragment> create(
            Provider<DevicePresenter> mPresenterProvider) {
        return new CreateGroupResultFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CreateGroupResultFragment instance) {
        // A new provider lookup on every call, so sharing depends on the provider's scoping.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
