/*
 * Hosts the login flow in a single container and picks the first fragment from the intent extras:
 * NotLoginFragment when isFirst is true, otherwise LoginFragment. Fragment transitions slide
 * horizontally, and activity results are passed on to UMShareAPI.
 */
package com.bridezo.cloud_phone.login.ui.activity

import android.content.Intent
import android.os.Bundle
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.databinding.ActivityLoginBinding
import com.bridezo.cloud_phone.login.ui.fragment.LoginFragment
import com.bridezo.cloud_phone.login.ui.fragment.NotLoginFragment
import com.king.frame.mvvmframe.base.BaseViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.umeng.socialize.UMShareAPI
import dagger.hilt.android.AndroidEntryPoint
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

/**
 * 登录界面
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<BaseViewModel, ActivityLoginBinding>() {

    override fun getLayoutId() = R.layout.activity_login

    override fun initData(savedInstanceState: Bundle?) {
        // Makes the status bar translucent with dark icons before any fragment is loaded.
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        if (intent.getBooleanExtra("isFirst", false)) {
            loadRootFragment(R.id.fl_container, NotLoginFragment.newInstance())
        } else {
            // Only the value 1 marks a logout; a missing extra reads as 0, so LoginFragment gets
            // false.
            val loginOut = intent.getIntExtra("LOGIN_OUT", 0)
            loadRootFragment(
                R.id.fl_container,
                LoginFragment.newInstance(loginOut == 1)
            )
        }
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UMShareAPI after the default handling, so its pending callbacks
        // receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
