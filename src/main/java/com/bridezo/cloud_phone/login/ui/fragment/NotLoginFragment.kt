/*
 * Home screen for a user who is not signed in. It moves the top card below the status bar once the
 * card has been laid out, and it sends every action button to LoginFragment.
 */
package com.bridezo.cloud_phone.login.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.databinding.FragmentNotLoginBinding
import com.blankj.utilcode.util.ClickUtils
import com.king.frame.mvvmframe.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 未登录时的首页: 展示样式、刷新与领取都先去登录
 */
@AndroidEntryPoint
class NotLoginFragment : Hilt_NotLoginFragment<BaseViewModel, FragmentNotLoginBinding>() {

    companion object {
        fun newInstance() = NotLoginFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_not_login

    override fun initData(savedInstanceState: Bundle?) {
        // The top card sits below the status bar.
        binding.clTop.post {
            val lp = binding.clTop.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = Utils.getStatusBarSize(requireActivity())
            binding.clTop.layoutParams = lp
        }
        val toLogin = View.OnClickListener { start(LoginFragment.newInstance(false)) }
        // All three buttons share one debounced listener. Passing false means LoginFragment shows
        // no expired-session dialog.
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.qflShowType, binding.qflRefresh, binding.btnGetIn), toLogin)
    }
}
