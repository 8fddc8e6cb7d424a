/*
 * Lets a user set a password: it requests a verification code for the phone number kept in
 * SPUtils, checks the new password locally, and submits it through LoginViewModel. Two LiveData
 * observers handle the results. A result on loginLiveData re-enables the code button and, if the
 * result is true, starts a countdown on it. A true result on updatePasswordLiveData opens
 * MainActivity. The click handlers share fragment state: showPassword tracks the visibility
 * toggle, and getCodeCount sets each countdown's length.
 */
package com.bridezo.cloud_phone.login.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.LinearLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.widget.LoginTimeCount
import com.bridezo.cloud_phone.databinding.FragmentUpdatePasswordBinding
import com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.updatePassword
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

@AndroidEntryPoint
class SetPasswordFragment :
    Hilt_SetPasswordFragment<LoginViewModel, FragmentUpdatePasswordBinding>() {
    override fun initData(savedInstanceState: Bundle?) {
        // Runs after the view is attached so its layout params exist; the cast assumes the title's
        // parent is a LinearLayout, and the top margin pushes the title below the status bar.
        binding.title.root.post {
            val lp = binding.title.root.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = Utils.getStatusBarSize(requireActivity())
            binding.title.root.layoutParams = lp
        }
        binding.title.ivBack.visibility = View.GONE
        binding.title.tvRight.text = "跳过"
        binding.title.tvRight.visibility = View.VISIBLE
        binding.tvTip.text = "您还未设置密码，请先设置密码"
        binding.title.tvTitle.text = "设置密码"
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) {

            // The same SPUtils key is read again on submit, so both requests use the stored phone.
            val phone = SPUtils.getInstance().getString("SP_USER_PHONE")
            val getVerifyCodeBody = GetVerifyCodeBody(phone, "passwordLogin")
            viewModel.getVerifyCode(getVerifyCodeBody, true)
        }
        ClickUtils.applyGlobalDebouncing(binding.btnSubmit) {
            if (binding.etVerifyCode.text.isNullOrEmpty()) {
                showMessage("请输入验证码!")
                return@applyGlobalDebouncing
            }
            if (binding.etPwd.text.isNullOrEmpty()) {
                showMessage("请输入密码!")
                return@applyGlobalDebouncing
            }
            // Length counts characters, so "abc12" (5) is rejected and "abc123" (6) passes.
            if (binding.etPwd.text.length < 6) {
                showMessage("密码长度最少为6位,请检查后重新输入!")
                return@applyGlobalDebouncing
            }
            // Rejects input that parses as an integer, e.g. "123456". Together with the digit check
            // below, a password must mix digits with non-digits.
            val toIntOrNull = binding.etPwd.text.toString().toBigIntegerOrNull()
            if (toIntOrNull != null) {
                showMessage("密码不能为纯数字!")
                return@applyGlobalDebouncing
            }
            // Requires at least one digit: "abcdef" fails here, while "abc123" passes both this
            // and the integer check.
            if (!binding.etPwd.text.toString().contains("[0-9]".toRegex())) {
                showMessage("密码不能为纯字母!")
                return@applyGlobalDebouncing
            }
            val code = binding.etVerifyCode.text.toString()
            // The result comes back through updatePasswordLiveData below, not from this call.
            viewModel.launchSafely(true) { viewModel.updatePassword(
                code,
                binding.etPwd.text.toString(),
                SPUtils.getInstance().getString("SP_USER_PHONE"),
                "1"
            ) }
        }
        ClickUtils.applyGlobalDebouncing(binding.ivShowPwd) {
            // showPassword holds the state before this click and is flipped only after the new
            // transformation is applied.
            if (showPassword) {
                binding.ivShowPwd.setImageResource(R.drawable.ic_no_visible)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.ivShowPwd.setImageResource(R.drawable.ic_visible)
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // 设置光标保持在文本末尾
            if (binding.etPwd.text.isNotEmpty()){
                binding.etPwd.setSelection(binding.etPwd.text.length)
            }
            showPassword = !showPassword
        }
        // Skipping takes the same route as a successful update: MainActivity with isFirstLogin,
        // and the host activity is finished.
        ClickUtils.applyGlobalDebouncing(binding.title.tvRight) {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.putExtra("isFirstLogin", true)
            startActivity(intent)
            requireActivity().finish()
        }
        // Observed with the fragment as owner; the button is re-enabled on every emitted value,
        // but the countdown starts only on true.
        viewModel.loginLiveData.observe(this) {
            binding.tvGetCode.isEnabled = true
            if (it == true) {
                initTimeCount()
            }
        }


        viewModel.updatePasswordLiveData.observe(this) {
            if (it == true) {
                showMessage("密码设置成功")
                // Navigation waits 200 ms after the success message; requireActivity() in this
                // callback throws if the fragment has been detached by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    val intent = Intent(requireActivity(), MainActivity::class.java)
                    intent.putExtra("isFirstLogin", true)
                    startActivity(intent)
                    requireActivity().finish()
                }, 200)

            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_update_password

    /**
     * Each new countdown replaces the previous reference.
     */
    private var timeCount: LoginTimeCount? = null
    private var getCodeCount = 1
    private var showPassword = false
    private fun initTimeCount() {
        // getCodeCount starts at 1, so the first and second countdowns use MILL_IS_IN_FUTURE, and
        // the third onward use 180000 ms (three minutes).
        val mill = if (getCodeCount < 3) {
            LoginTimeCount.MILL_IS_IN_FUTURE
        } else {
            180000L
        }
        getCodeCount++
        timeCount =
            LoginTimeCount(mill, LoginTimeCount.COUNT_DOWN_INTERVAL, binding.tvGetCode).apply {
                start()
            }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads everything it needs from SPUtils and the view
         * model.
         */
        fun newInstance(): SetPasswordFragment {
            return SetPasswordFragment()
        }
    }
}
