/*
 * A fragment tied to MainPresenter that inflates the fragment_login layout. initData and
 * setupFragmentComponent are empty, so it does no data loading or AppComponent setup.
 */
package com.bridezo.cloud_phone.login.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent

class RegisterFragment : BaseSupportFragment<MainPresenter>() {


    companion object {
        /**
         * Returns a new instance with no arguments Bundle attached.
         */
        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The false argument leaves attaching the view to the fragment host.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setupFragmentComponent(appComponent: AppComponent) {

    }
}
