/*
 * Lets a user reset a password in two steps: enter a phone number to get a verification code, then
 * enter the code and a new password. Each button click is debounced and checked locally before it
 * calls LoginViewModel. The results come back through two LiveData observers. A true loginLiveData
 * swaps the phone panel for the password panel and starts the resend countdown on tvGetCode. A
 * true resetPasswordLiveData shows a message and returns to the previous page.
 */
package com.bridezo.cloud_phone.login.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.widget.LoginTimeCount
import com.bridezo.cloud_phone.databinding.FragmentFindPasswordBinding
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.resetPasswordCoroutine
import com.blankj.utilcode.util.ClickUtils
import dagger.hilt.android.AndroidEntryPoint
import com.bridezo.cloud_phone.common.utils.Utils

@AndroidEntryPoint
class FindPasswordFragment :
    Hilt_FindPasswordFragment<LoginViewModel, FragmentFindPasswordBinding>() {
    /**
     * Tracks whether etPwd currently shows plain text; it starts hidden and is flipped after each
     * eye-icon click.
     */
    private var showPassword = false

    //验证码获取倒着计时器
    private var timeCount: LoginTimeCount? = null

    //记录获取验证码点击次数
    private var getCodeCount = 1

    companion object {
        fun newInstance() = FindPasswordFragment()
    }


    /**
     * Creates a new countdown on tvGetCode and starts it each time a code is sent. getCodeCount
     * starts at 1, so the first and second sends use LoginTimeCount.MILL_IS_IN_FUTURE. The third
     * and every later send use 180000L.
     */
    private fun initTimeCount() {
        timeCount = LoginTimeCount(
            if (getCodeCount < 3) LoginTimeCount.MILL_IS_IN_FUTURE else 180000L,
            LoginTimeCount.COUNT_DOWN_INTERVAL,
            binding.tvGetCode
        )
        timeCount?.start()
        // Incremented after the duration is chosen, so the value tested above counts the sends
        // before this one.
        getCodeCount++
    }


    override fun initData(savedInstanceState: Bundle?) {

        // Posted so it runs after the view is attached and its layoutParams are set; the top
        // margin then moves the back button below the status bar.
        binding.ivBack.post {
            // 获取设备顶部安全区域高度
            val statusBarHeight = Utils.getStatusBarSize(requireActivity())
            // 动态调整返回按钮的位置
            val params = binding.ivBack.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = statusBarHeight
            binding.ivBack.layoutParams = params
        }
        binding.ivBack.setOnClickListener {
            // 返回上一页
            goBack()
        }
        // First-step send. The number must be non-empty and match 11 digits starting with 1 then 3
        // to 9, so 13912345678 passes and 12345678901 fails.
        ClickUtils.applyGlobalDebouncing(binding.btnSendCode) {
            if (binding.etPhone.text == null || binding.etPhone.text.isEmpty()) {
                showMessage("请输入手机号！")
                return@applyGlobalDebouncing
            }

            // 验证手机号格式
            val phoneRegex = "^1[3-9][0-9]{9}$"
            if (!binding.etPhone.text.toString().matches(phoneRegex.toRegex())) {
                showMessage("手机号错误，请重新输入！")
                return@applyGlobalDebouncing
            }
            // 调用获取验证码接口
            viewModel.getVerifyCode(
                GetVerifyCodeBody(
                    binding.etPhone.text.toString(),
                    "passwordLogin"
                ), isShowDialog = false
            )

        }
        // Resend from the password panel reuses whatever etPhone holds from the first step and
        // does not repeat the format checks.
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) {
            // 调用获取验证码接口
            viewModel.getVerifyCode(
                GetVerifyCodeBody(
                    binding.etPhone.text.toString(),
                    "passwordLogin"
                ), isShowDialog = false
            )
        }
        // A password passes only if it is at least 6 characters and has both a digit and a
        // non-digit. For example, 123456 fails the pure-digit check, abcdef fails the digit check,
        // and abc123 passes.
        ClickUtils.applyGlobalDebouncing(binding.btnSubmit) {
            //检查验证码输入
            if (binding.etVerifyCode.text == null || binding.etVerifyCode.text.isEmpty()) {
                showMessage("请输入验证码!")
                return@applyGlobalDebouncing
            }
            //检查密码输入
            if (binding.etPwd.text == null || binding.etPwd.text.isEmpty()) {
                showMessage("请输入密码!")
                return@applyGlobalDebouncing
            }
            //检查密码长度
            if (binding.etPwd.text.length < 6) {
                showMessage("密码长度最少为6位,请检查后重新输入!")
                return@applyGlobalDebouncing
            }
            //检查密码是否为纯数字
            if (Regex("[0-9]+").matches(binding.etPwd.text.toString())) {
                showMessage("密码不能为纯数字!")
                return@applyGlobalDebouncing
            }
            //检查密码是否为纯字母
            val containsDigits = Regex("[0-9]").containsMatchIn(binding.etPwd.text.toString())
            if (!containsDigits) {
                showMessage("密码不能为纯字母!")
                return@applyGlobalDebouncing
            }

            // The reset result is not returned here; it arrives through resetPasswordLiveData,
            // which is observed below.
            viewModel.launchSafely(false) { viewModel.resetPasswordCoroutine(
                binding.etVerifyCode.text.toString(),
                binding.etPwd.text.toString(),
                binding.etPhone.text.toString()
            ) }

        }

        ClickUtils.applyGlobalDebouncing(binding.ivShowPwd) {
            if (showPassword) {
                // 隐藏密码
                binding.ivShowPwd.setImageResource(R.drawable.icon_eye_close)
                binding.etPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                // 显示密码
                binding.ivShowPwd.setImageResource(R.drawable.icon_eye_open)
                binding.etPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of any existing text.
            if (binding.etPwd.text.length > 0) {
                binding.etPwd.setSelection(binding.etPwd.text.length)
            }
            showPassword = !showPassword
        }
        //获取验证码
        viewModel.loginLiveData.observe(this) { loginResp ->
            // Only a sent code moves on to the password step and starts the countdown.
            if (loginResp != true) return@observe
            // Only runs for a true value, so a failed send leaves the phone panel in place. A
            // successful resend runs this again and restarts the countdown.
            binding.llPhone.visibility = View.GONE
            binding.clPwd.visibility = View.VISIBLE
            binding.tvPhone.text = String.format(getString(R.string.setting_pwd_describe), binding.etPhone.text.toString())
            //开始计时
            initTimeCount()
        }

        //密码重置成功后返回上一页
        viewModel.resetPasswordLiveData.observe(this) {
            if (it == true) {
                showMessage("密码重置成功!")
                // goBack runs 200 ms later on the main looper, after showMessage has been called.
                val handler = Handler(Looper.getMainLooper())
                // 延时200毫秒执行代码
                handler.postDelayed({
                    // 返回上一页
                    goBack()

                }, 200)
            }

        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_find_password
    }


}
