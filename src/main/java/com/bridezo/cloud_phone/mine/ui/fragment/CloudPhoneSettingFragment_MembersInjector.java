/*
 * Sets a MinePresenter on CloudPhoneSettingFragment. injectMembers takes one from the stored
 * provider and hands it to BaseFragment_MembersInjector.injectMPresenter, so the field written is
 * the base fragment's.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

import com.bridezo.cloud_phone.mine.mvp.presenter.MinePresenter;
import com.haife.mcas.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudPhoneSettingFragment_MembersInjector implements MembersInjector<CloudPhoneSettingFragment> {
    private final Provider<MinePresenter> mPresenterProvider;

    /**
     * Holds the provider without calling it, so no presenter exists before injection.
     */
    public CloudPhoneSettingFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CloudPhoneSettingFragment> create(
            Provider<MinePresenter> mPresenterProvider) {
        return new CloudPhoneSettingFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CloudPhoneSettingFragment instance) {
        // Each call queries the provider again, so injecting twice may replace the presenter
        // instance.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
