/*
 * Hosts fragments on the shared common layout: once data setup runs, the status bar switches to
 * light mode, and fragment transitions default to a horizontal slide.
 */
package com.bridezo.cloud_phone.founding.ui.activity

import android.os.Bundle

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.founding.mvp.presenter.FoundingPresenter
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class FoundingActivity : BaseSupportActivity<FoundingPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Light mode draws the status-bar icons and text dark, so they stay readable over a light
        // background.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        intent.getStringExtra("EXTRA_KEY_FRAGMENT")
    }

    /**
     * 设置全局动画
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }
}
