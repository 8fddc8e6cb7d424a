/*
 * Stand-in for the generated BaseFragment_MembersInjector of the com.haife.mcas MVP framework (not
 * served): sets the presenter of an MVP fragment.
 */
package com.haife.mcas.base;

import com.haife.mcas.mvp.IPresenter;

public final class BaseFragment_MembersInjector {

    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseSupportFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
