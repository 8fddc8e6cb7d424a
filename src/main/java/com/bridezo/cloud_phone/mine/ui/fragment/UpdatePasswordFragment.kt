/*
 * Sets or changes the account password using a verification code sent to the stored phone number.
 * On start it asks the view model whether a password exists. hasPasswordResult then decides the
 * title, the tip, the authType sent and what happens after success. A true verifyCodeSentLiveData
 * starts a countdown on the get-code button. Submit checks the inputs locally before launching
 * UpdatePasswordCoroutine. A true updatePasswordResult shows a message, then after 200 ms calls
 * reLogin when a password existed and goBack when it was first set.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.LoginTimeCount
import com.bridezo.cloud_phone.databinding.FragmentUpdatePasswordBinding
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mvvm.viewmodel.CheckHasPasswordLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.UpdatePasswordCoroutine
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdatePasswordFragment :
    Hilt_UpdatePasswordFragment<MineViewModel, FragmentUpdatePasswordBinding>() {

    companion object {
        fun newInstance() = UpdatePasswordFragment()
    }

    /**
     * Stays false until hasPasswordResult arrives, so a submit before then is sent with authType
     * "1".
     */
    var hasPassword = false
    private var showPassword = false
    private var timeCount: LoginTimeCount? = null
    /**
     * Counts confirmed code sends, starting at 1. This lets initTimeCount lengthen the countdown
     * from the third send onward.
     */
    private var getCodeCount = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_password
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.ivBack.setOnClickListener(this::onBackClicked)
        // Runs without the loading indicator. The answer comes back through hasPasswordResult
        // below.
        viewModel.launchSafely(showLoading = false, block = CheckHasPasswordLambda(viewModel, null))

        // The three views share one global debounce window, so rapid taps across them are dropped
        // after the first.
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode, this::onGetCodeClicked)
        ClickUtils.applyGlobalDebouncing(binding.btnSubmit, this::onSubmitClicked)
        ClickUtils.applyGlobalDebouncing(binding.ivShowPwd, this::onShowPasswordClicked)

        viewModel.hasPasswordResult.observe(this) {
            // A null result is treated as having no password.
            hasPassword = it ?: false
            binding.title.tvTitle.setText(if (hasPassword) "修改密码" else "设置密码")
            if (hasPassword) {
                binding.tvTip.setText("修改密码")
            } else {
                binding.tvTip.setText("您还未设置密码，请先设置密码")
            }
        }
        viewModel.verifyCodeSentLiveData.observe(this) {
            if (it == true) {
                initTimeCount()
            }
        }

        viewModel.updatePasswordResult.observe(this) {
            if (it == true) {
                showMessage("密码${if (hasPassword) "修改" else "设置"}成功")
                Handler(Looper.getMainLooper()).postDelayed({
                    if (hasPassword) com.bridezo.cloud_phone.common.utils.Utils.reLogin(requireActivity()) else goBack()
                }, 200)
            }
        }

    }

    private fun onShowPasswordClicked(view: View) {
        // showPassword still holds the state from before this tap, so each branch switches to the
        // other mode. The flag flips only at the end.
        if (showPassword) {
            binding.ivShowPwd.setImageResource(R.mipmap.login_hide)
            binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.ivShowPwd.setImageResource(R.mipmap.login_show)
            binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Moves the cursor back to the end of the text after the display mode changes.
        if (binding.etPwd.text.isNotEmpty()) binding.etPwd.setSelection(binding.etPwd.text.length)
        showPassword = !showPassword
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onGetCodeClicked(view: View) {
        // SPUtils returns an empty string when no phone is saved, and that value is sent as-is.
        val phone = SPUtils.getInstance().getString("SP_USER_PHONE")
        viewModel.getVerifyCode(GetVerifyCodeBody(phone, "passwordLogin"))
    }

    private fun onSubmitClicked(view: View) {


        if (binding.etVerifyCode.text.isNullOrEmpty()) {
            showMessage("请输入验证码!")
            return
        }

        if (binding.etPwd.text.isNullOrEmpty()) {
            showMessage("请输入密码!")
            return
        }

        // Checks run in order and stop at the first failure, showing one message per tap.
        if (binding.etPwd.text.length < 6) {
            showMessage("密码长度最少为6位,请检查后重新输入!")
            return
        }

        // toBigIntegerOrNull accepts any all-digit string, so "123456" is rejected. The next check
        // rejects text with no digit, such as "abcdef". "abc123" passes both.
        if (binding.etPwd.text.toString().toBigIntegerOrNull() != null) {
            showMessage("密码不能为纯数字!")
            return
        }

        if (!binding.etPwd.text.toString().contains("[0-9]".toRegex())) {
            showMessage("密码不能为纯字母!")
            return
        }

        val phone = SPUtils.getInstance().getString("SP_USER_PHONE")
        // authType is "2" when an existing password is being changed and "1" when the first one is
        // set.
        viewModel.launchSafely(
            block = UpdatePasswordCoroutine(
                viewModel = viewModel,
                verifyCode = binding.etVerifyCode.text.toString(),
                password = binding.etPwd.text.toString(),
                account = phone,
                authType = if (hasPassword) "2" else "1",
                continuation = null,
            )
        )
    }

    private fun initTimeCount() {
        // With getCodeCount at 1 or 2, the countdown uses MILL_IS_IN_FUTURE. From the third
        // confirmed send on it uses 3 * 60 * 1000 = 180000 ms.
        val millisInFuture = if (getCodeCount < 3) LoginTimeCount.MILL_IS_IN_FUTURE else 3 * 60 * 1000
        getCodeCount++
        timeCount = LoginTimeCount(
            millisInFuture.toLong(),
            LoginTimeCount.COUNT_DOWN_INTERVAL,
            binding.tvGetCode
        )
        // Starts the countdown on tvGetCode, ticking every COUNT_DOWN_INTERVAL.
        timeCount?.start()
    }
}
