/*
 * Lets the user authorize another account, entered as an ID or phone number, to use a chosen cloud
 * phone for 1 to 168 hours. The device comes back from ChooseCloudPhoneFragment through
 * onFragmentResult. The account, credential and hour count come from the form. On submit, the
 * click handler checks them in order and passes an EMPBody to viewModel.authorize. Code requests
 * go through viewModel.getVerifyCode; verifyCodeSentLiveData then starts the button countdown, and
 * authorizeResult shows a success message and a delayed goBack.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.CheckOrUpdatePhoneTimeCount
import com.bridezo.cloud_phone.databinding.FragmentEmPowerDeviceBinding
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mine.EMPBody
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * 授权设备
 */
@AndroidEntryPoint
class EmPowerDeviceFragment :
    Hilt_EmPowerDeviceFragment<MineViewModel, FragmentEmPowerDeviceBinding>() {

    /**
     * Tracks whether the password is shown. It flips at the end of each ivShowPwd click, so
     * starting at false means the first click reveals the text.
     */
    private var showPassword = false

    /**
     * Agreement state toggled by llTip; submission is refused while it is false.
     */
    private var check = false

    /**
     * Set only in onFragmentResult and null until a device is picked, which blocks submission; its
     * id is sent as the only element of the device list.
     */
    private var device: AuthorizeDevice? = null

    /**
     * true matches the password option (R.id.rbPwd). It decides which credential field submission
     * checks and sends.
     */
    private var usePwd = true

    /**
     * Countdown on tvGetCode; replaced on each sent code and cancelled in onDestroyView.
     */
    private var timeCount: CheckOrUpdatePhoneTimeCount? = null

    /**
     * Number of the next sent code for choosing the countdown length: starts at 1 and rises on
     * each successful send.
     */
    private var getCodeCount = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_em_power_device
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        CloudPhoneTipUtils.setHighlightLink(
            binding.qtvTip,
            getString(R.string.device_em_power_tip),
            "《示例应用授权协议》"
        ) { view ->
            //打开授权协议
            val intent = Intent(view.context, WebViewActivity::class.java)
            intent.putExtra("title", "emPower")
            view.context.startActivity(intent)
        }
        // Request code 1000 must match the check in onFragmentResult.
        ClickUtils.applyGlobalDebouncing(binding.llDevice) {
            //选择授权设备
            startForResult(ChooseCloudPhoneFragment.newInstance(), 1000)
        }
        // The number comes from the SP_USER_PHONE preference, not from etAccount, so the code goes
        // to the logged-in user; the countdown starts only when verifyCodeSentLiveData reports
        // true.
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) {
            //获取验证码
            viewModel.getVerifyCode(
                GetVerifyCodeBody(SPUtils.getInstance().getString("SP_USER_PHONE"), "authorize")
            )
        }
        // Checks run in a fixed order and stop at the first failure with one message: device,
        // account, credential for the chosen mode, then agreement.
        ClickUtils.applyGlobalDebouncing(binding.tvActionEP) {
            //提交授权
            if (null == device) {
                showMessage("请选择授权设备")
                return@applyGlobalDebouncing
            }
            if (binding.etAccount.text.isNullOrEmpty()) {
                showMessage("请输入被授权手机号或ID")
                return@applyGlobalDebouncing
            }
            val text = binding.etAccount.text.toString()
            // Accepted lengths are 8 and 11 or more; lengths 0 to 7, 9 and 10 are rejected, so a
            // 10-digit value fails here.
            if (text.length < 8 || text.length in 9..10) {
                showMessage("请输入正确的ID或手机号码！")
                return@applyGlobalDebouncing
            }
            // Only 11-character entries are matched as mobile numbers: a 1, then a digit 3 to 9,
            // then nine digits, so 13812345678 passes and 12812345678 fails.
            if (text.length == 11) {
                val regex = Regex("^1[3-9][0-9]{9}$")
                val match = regex.matchEntire(text)
                if (match == null) {
                    showMessage("手机号错误，请重新输入！")
                    return@applyGlobalDebouncing
                }
            }
            if (usePwd) {
                if (binding.etPwd.text.isNullOrEmpty()) {
                    showMessage("请输入密码")
                    return@applyGlobalDebouncing
                }
            } else {
                if (binding.etCode.text.isNullOrEmpty()) {
                    showMessage("请输入验证码")
                    return@applyGlobalDebouncing
                }
            }
            if (!check) {
                showMessage("请阅读并同意授权协议")
                return@applyGlobalDebouncing
            }
            // Exactly one of code and password is non-null, chosen by usePwd; the hour count is
            // read from etCount, which the watcher keeps between 1 and 168.
            val empBody = EMPBody(
                text,
                if (usePwd) null else binding.etCode.text.toString(),
                if (usePwd) binding.etPwd.text.toString() else null,
                arrayListOf(device!!.id!!),
                Integer.parseInt(binding.etCount.text.toString())
            )
            viewModel.authorize(empBody)
        }
        //减1
        ClickUtils.applyGlobalDebouncing(binding.viewReduce) {
            // An empty field resets to 1; otherwise the value drops by one but never below 1.
            if (binding.etCount.text.isNullOrEmpty()) {
                binding.etCount.setText(1.toString())
            } else {
                if (Integer.parseInt(binding.etCount.text.toString()) > 1) {
                    binding.etCount.setText((Integer.parseInt(binding.etCount.text.toString()) - 1).toString())
                }
            }
        }
        //加1
        ClickUtils.applyGlobalDebouncing(binding.viewIncrease) {
            if (binding.etCount.text.isNullOrEmpty()) {
                binding.etCount.setText(1.toString())
            } else {
                // The limit is 24 * 7 = 168 hours; at 168 a click leaves the value unchanged.
                if (Integer.parseInt(binding.etCount.text.toString()) < 24 * 7) {
                    binding.etCount.setText((Integer.parseInt(binding.etCount.text.toString()) + 1).toString())
                }
            }
        }
        //数量
        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Clamps every edit into 1..168: typing 200 becomes 168, 0 becomes 1, and clearing the
            // field becomes 1. Each setText here fires the watcher again, but the new value is in
            // range, so it stops after one more pass.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.etCount.text.isNotEmpty()) {
                    if (Integer.parseInt(binding.etCount.text.toString()) > 24 * 7) {
                        showMessage("最长可授权${24 * 7}小时！")
                        binding.etCount.setText((24 * 7).toString())
                    } else if (Integer.parseInt(binding.etCount.text.toString()) <= 0) {
                        showMessage("最少授权1小时！")
                        binding.etCount.setText(1.toString())
                    }
                } else {
                    showMessage("最少授权1小时！")
                    binding.etCount.setText(1.toString())
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        //同意授权协议
        binding.llTip.setOnClickListener {
            check = !check
            binding.ivCheck.setImageResource(if (check) R.mipmap.hot_check_true else R.mipmap.push_msg_close)
        }
        //选择授权方式
        binding.rgWay.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbPwd) {
                // Each mode clears the field it shows and hides the other; the hidden field keeps
                // its text, but usePwd decides which one submission reads.
                usePwd = true
                binding.etPwd.setText("")
                binding.flPwd.visibility = View.VISIBLE
                binding.flCode.visibility = View.GONE
            } else {
                usePwd = false
                binding.flPwd.visibility = View.GONE
                binding.etCode.setText("")
                binding.flCode.visibility = View.VISIBLE
            }
        }
        //切换密码否可见
        ClickUtils.applyGlobalDebouncing(binding.ivShowPwd) {
            if (showPassword) {
                binding.ivShowPwd.setImageResource(R.mipmap.password_invisuble)
                binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.ivShowPwd.setImageResource(R.mipmap.password_visuble)
                binding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text.
            if (binding.etPwd.text.isNotEmpty()) {
                binding.etPwd.setSelection(binding.etPwd.text.length)
            }
            showPassword = !showPassword
        }
        viewModel.verifyCodeSentLiveData.observe(this) {
            // Only true starts a countdown; false or null leaves the button as it is.
            if (it == true) {
                initTimeCount()
            }
        }
        viewModel.authorizeResult.observe(this) {
            if (it == true) {
                // Only true reacts; goBack is posted to the main looper with a delay instead of
                // being called at once.
                showMessage("已成功授权")
                //成功后 200 毫秒后返回上级界面
                Handler(Looper.getMainLooper()).postDelayed({ goBack() }, 2 * 100)
            }
        }
    }


    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Takes only an OK result from the picker started with request code 1000; a null bundle
        // keeps the previous device, and the row shows instanceName or empty text.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            data?.let {
                device = data.getSerializable("device") as AuthorizeDevice?
                binding.llDevice.setRightText(device?.instanceName ?: "")
            }
        }
    }

    /**
     * 验证码按钮倒计时
     */
    private fun initTimeCount() {
        // The first two sends (getCodeCount 1 and 2) use MILL_IS_IN_FUTURE; from the third send,
        // when the count is 3, the wait is 180000 ms.
        val mill = if (getCodeCount >= 3) {
            180000L//3分钟
        } else {
            CheckOrUpdatePhoneTimeCount.MILL_IS_IN_FUTURE
        }
        getCodeCount++
        timeCount = CheckOrUpdatePhoneTimeCount(
            mill,
            CheckOrUpdatePhoneTimeCount.COUNT_DOWN_INTERVAL,
            binding.tvGetCode
        ).apply {
            start()
        }
    }

    /**
     * Restores the shared DeviceActivity title whenever this fragment becomes visible.
     */
    override fun onSupportVisible() {
        (requireActivity() as DeviceActivity).setTitle("设备授权")
    }

    override fun onDestroyView() {
        // Cancels the countdown before the view is destroyed so it stops writing into the old
        // tvGetCode.
        timeCount?.cancel()
        timeCount = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): EmPowerDeviceFragment {
            return EmPowerDeviceFragment()
        }
    }
}
