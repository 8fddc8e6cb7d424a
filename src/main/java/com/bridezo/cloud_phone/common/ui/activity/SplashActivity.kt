/*
 * Chooses the first screen shown in the container: the privacy-policy fragment on first launch,
 * otherwise the splash fragment. The choice reads the boolean SP_FIRST_OPEN from the default
 * SPUtils store, which counts as true when the key has never been written.
 */
package com.bridezo.cloud_phone.common.ui.activity

import android.os.Bundle

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.fragment.PrivacyPolicyFragment
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment
import com.bridezo.cloud_phone.databinding.ActivitySplashBinding
import com.blankj.utilcode.util.SPUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class SplashActivity : Hilt_SplashActivity<BaseViewModel, ActivitySplashBinding>() {

    /**
     * 返回一个用于初始化View的布局资源
     *
     * @return 布局ID
     */
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData(savedInstanceState: Bundle?) {
        //状态栏透明和间距处理
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this) //通知栏文字颜色

        //第一次启动
        if (SPUtils.getInstance().getBoolean("SP_FIRST_OPEN", true)) {
            // Until false is stored under SP_FIRST_OPEN, every launch takes this branch.
            loadRootFragment(R.id.container,PrivacyPolicyFragment.newInstance())
        } else {
            loadRootFragment(R.id.container,SplashFragment.newInstance())
        }
    }
}
