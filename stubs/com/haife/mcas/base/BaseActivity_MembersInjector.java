/*
 * Stand-in for the generated BaseActivity_MembersInjector of the com.haife.mcas MVP framework (not
 * served): sets the presenter of an MVP activity.
 */
package com.haife.mcas.base;

import com.haife.mcas.mvp.IPresenter;

public final class BaseActivity_MembersInjector {

    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseSupportActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
