/*
 * Runs the screen that binds a phone number to an account signed in by another login type,
 * identified by loginId, unionId and loginType. The phone field is checked against a mainland
 * mobile pattern before a code request or a bind. A bind first goes through a READ_PHONE_STATE
 * check, which may add a device id as imei. The view model's loginLiveData starts a resend
 * countdown, and bindLiveData stores the login platform and moves to SetPasswordFragment. The OAID
 * arrives asynchronously through OaidCallback and is cleared when the view is destroyed.
 */
package com.bridezo.cloud_phone.login.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.LoginTimeCount
import com.bridezo.cloud_phone.databinding.FragmentBindMobileBinding
import com.bridezo.cloud_phone.login.data.BindUserBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.AndroidEntryPoint
import com.tbruyelle.rxpermissions2.RxPermissions

@AndroidEntryPoint
class BindMobileFragment : Hilt_BindMobileFragment<LoginViewModel, FragmentBindMobileBinding>() {

    private var timeCount: LoginTimeCount? = null
    /**
     * Counts code requests that have started a countdown, from 1; initTimeCount reads it to pick
     * the countdown length.
     */
    private var getCodeCount = 1
    private var loginId = -1
    private var unionId = ""
    private var loginType = -1
    private val mRxPermissions: RxPermissions by lazy { RxPermissions(this) }
    /**
     * Kept across bind attempts, so once filled it is sent again even if a later permission
     * request fails.
     */
    private var deviceId: String? = null
    /**
     * Holds the empty string until the OAID listener has run; the bind body takes whatever value
     * is here when the button is pressed.
     */
    private var oAid: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_mobile
    }
    /**
     * The bind button is enabled only while both fields are non-empty; format checks happen later,
     * on click.
     */
    private fun checkLoginBtnStatus() {
        val phone = binding.etPhone.text.toString()
        val verifyCode = binding.etVerifyCode.text.toString()
        binding.btnBind.isEnabled = !StringUtils.isEmpty(phone) && !StringUtils.isEmpty(verifyCode)
    }

    private fun initTimeCount() {
        // With getCodeCount starting at 1, the first two countdowns use MILL_IS_IN_FUTURE (counts
        // 1 and 2), and the third and later use 180000L.
        timeCount = LoginTimeCount(
            if (getCodeCount < 3) LoginTimeCount.MILL_IS_IN_FUTURE else 180000L,
            LoginTimeCount.COUNT_DOWN_INTERVAL,
            binding.tvGetCode
        )
        getCodeCount++
        timeCount!!.start()
    }

    private fun checkPermission(bindUserBody: BindUserBody) {
        // If the permission is missing, the dialog asks first: a check value of 0 goes on to the
        // system request, and any other value binds without a device id.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonCenterDialog.newInstance(requireActivity(), "提示",
                false,
                "获取设备识别码是为了提高更好的账号安全登录体验，是否确认授权？", object : GroupCallback {
                    override fun callback(member: Int) {
                    }

                    override fun callback() {
                    }

                    override fun callback(close: Boolean) {
                    }

                    override fun checkCallback(data: NewGroupPackageData) {
                    }

                    override fun callback(groupId: String) {
                    }

                    override fun checkCallback(check: Int) {
                        if (check == 0) {
                            requestPermission(bindUserBody)
                        } else {
                            viewModel.bindUser(bindUserBody)
                        }
                    }

                }).showDialog()
        } else {
            // Already granted: the request still runs so that the same path fills imei.
            requestPermission(bindUserBody)
        }
    }

    @SuppressLint("CheckResult")
    private fun requestPermission(bindUserBody: BindUserBody) {
        // The bind is sent in finally, so it happens whether the permission is granted, denied, or
        // reading the device id throws; imei is then null unless an earlier attempt filled
        // deviceId.
        mRxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe { granted ->
            try {
                if (granted) {
                    deviceId = DeviceUtils.getUniqueDeviceId()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                bindUserBody.imei = deviceId
                viewModel.bindUser(bindUserBody)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        OaidCallback.listener = { oAid = it }
        UMConfigure.getOaid(requireActivity(), OaidCallback)
        ClickUtils.applyGlobalDebouncing(binding.btnBind) {
            if (binding.etPhone.text.isNullOrEmpty()) {
                showMessage("请输入手机号！")
                return@applyGlobalDebouncing
            }
            // Accepts exactly 11 digits starting with 1 then 3–9, such as "13812345678"; this also
            // makes the later toLong call succeed.
            if (binding.etPhone.text.toString().matches("^1[3-9][0-9]{9}$".toRegex()).not()) {
                showMessage("手机号错误，请重新输入！")
                return@applyGlobalDebouncing
            }
            if (binding.etVerifyCode.text.isNullOrEmpty()) {
                showMessage("请输入验证码！")
                return@applyGlobalDebouncing
            }
            val bindUserBody = BindUserBody(
                loginId, unionId, binding.etPhone.text.toString().toLong(), binding.etVerifyCode.text.toString(), loginType,oaid = this.oAid
            )
            checkPermission(bindUserBody)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) {
            if (binding.etPhone.text.isNullOrEmpty()) {
                showMessage("请输入手机号！")
                return@applyGlobalDebouncing
            }
            if (binding.etPhone.text.toString().matches("^1[3-9][0-9]{9}$".toRegex()).not()) {
                showMessage("手机号错误，请重新输入！")
                return@applyGlobalDebouncing
            }
            // Getting a code uses the same empty and format checks as binding, but does not need
            // the verification code field.
            viewModel.getVerifyCode(GetVerifyCodeBody(binding.etPhone.text.toString(), "bind"), true)
        }
        binding.ivClear.setOnClickListener {
            binding.etPhone.setText("")
        }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the phone field has text.
                binding.ivClear.isVisible = s.isNullOrEmpty().not()
                checkLoginBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        viewModel.loginLiveData.observe(this) {
            // Any result re-enables the get-code view; only true starts a new countdown.
            binding.tvGetCode.isEnabled = true
            if (it == true) {
                initTimeCount()
            }
        }
        viewModel.bindLiveData.observe(this) { data: LoginUserData ->
            val loginType = if (loginType == 1) 3 else 2

            SPUtils.getInstance().put("SP_LOGIN_PLATFORM", loginType)
            showMessage("绑定成功")
            replaceFragment(SetPasswordFragment.newInstance(), false)
        }
    }

    override fun onDestroyView() {
        // Drops the listener so a late OAID result no longer writes into this fragment.
        OaidCallback.listener = null
        super.onDestroyView()
    }

    companion object {

        /**
         * The values are set directly on the fields rather than through arguments, so they exist
         * only on this instance.
         */
        fun newInstance(loginId: Int, unionId: String, loginType: Int): BindMobileFragment {
            val fragment = BindMobileFragment()
            fragment.loginId = loginId
            fragment.unionId = unionId
            fragment.loginType = loginType
            return fragment
        }
    }
}
