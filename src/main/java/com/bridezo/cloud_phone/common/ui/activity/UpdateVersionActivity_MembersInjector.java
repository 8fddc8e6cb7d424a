/*
 * Sets the presenter on an UpdateVersionActivity. It asks the MainPresenter provider for an
 * instance and passes it to the base activity's presenter setter, so the activity uses the base
 * class's injection path. Nothing else on the activity is set by this injector.
 */
package com.bridezo.cloud_phone.common.ui.activity;

import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter;
import com.haife.mcas.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateVersionActivity_MembersInjector implements MembersInjector<UpdateVersionActivity> {
    private final Provider<MainPresenter> mPresenterProvider;

    public UpdateVersionActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UpdateVersionActivity> create(
            Provider<MainPresenter> mPresenterProvider) {
        return new UpdateVersionActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UpdateVersionActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
