/*
 * Runs an add-account screen that signs an account in by phone, using either a password or a
 * verification code, or through a third-party platform via UMShareAPI. initData wires it all up:
 * it sets up the share API, calls addListener, builds the agreement links and the saved-phone
 * popup, and starts in password mode. Click handlers are private companion functions. They read
 * and flip the fragment's check, showPassword and loginPassword flags and pass requests to
 * LoginViewModel. Results come back through the view model's LiveData, where success saves the
 * phone history and a per-account login time, finishes every activity and opens MainActivity.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.LoginPhoneHistoryPopupView
import com.bridezo.cloud_phone.common.widget.LoginTimeCount
import com.bridezo.cloud_phone.databinding.FragmentLoginBinding
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects

@AndroidEntryPoint
class AddAccountFragment : Hilt_AddAccountFragment<LoginViewModel, FragmentLoginBinding>() {

    // 倒计时
    private var timeCount: LoginTimeCount? = null
    /**
     * Counts verification-code countdowns started by initTimeCount. It starts at 1 and is never
     * reset, so it decides which countdown length this fragment instance uses.
     */
    private var getCodeCount = 1

    /**
     * Read on first use from the "CURRENT_USER_ID" argument that newInstance writes. A fragment
     * made without arguments gets 0.
     */
    private val currentUserId: Int by lazy { arguments?.getInt("CURRENT_USER_ID") ?: 0 }
    /**
     * Set in initData and released in onDestroy. The third-party click handlers dereference it
     * with !!, so they depend on initData having run first.
     */
    private var mShareApi: UMShareAPI? = null
    /**
     * Created in initData only when saved phone history exists. While it is null, the arrow toggle
     * does nothing, and a successful login writes only the current phone.
     */
    private var phonePopup: LoginPhoneHistoryPopupView? = null

    /**
     * Agreement checkbox state. It starts unchecked, and every code, login and third-party action
     * stops with a prompt until toggleAgreement sets it.
     */
    private var check = false
    /**
     * True while etPwd shows plain text. togglePasswordVisibility reads it and then flips it.
     */
    private var showPassword = false
    /**
     * True in password mode, false in verification-code mode. initData sets it to true, and
     * onLoginClick uses it to decide which field to check and which body to send.
     */
    private var loginPassword = false

    companion object {

        /**
         * Puts the current user id into the arguments under the key that currentUserId reads, so
         * login timestamps go under that account's key.
         */
        fun newInstance(currentId: Int): AddAccountFragment {
            return AddAccountFragment().apply {
                arguments = Bundle().apply { putInt("CURRENT_USER_ID", currentId) }
            }
        }

        /**
         * Clearing the text also fires etPhone's TextWatcher, which disables the login button
         * through checkLoginBtnStatus.
         */
        private fun clearPhoneInput(fragment: AddAccountFragment, v: View) {
            fragment.binding.etPhone.setText("")
        }

        /**
         * The branch is chosen from the old showPassword value, and the flag is flipped
         * afterwards. From false, HideReturnsTransformationMethod makes the text readable, and
         * showPassword becomes true.
         */
        private fun togglePasswordVisibility(fragment: AddAccountFragment, v: View) {
            if (fragment.showPassword) {
                fragment.binding.ivShowPwd.setImageResource(R.drawable.ic_login_pwd_visible)
                fragment.binding.etPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                fragment.binding.ivShowPwd.setImageResource(R.drawable.ic_login_pwd_invisible)
                fragment.binding.etPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Changing transformationMethod can move the cursor, so it is put back at the end of
            // any existing text.
            if (fragment.binding.etPwd.text.isNotEmpty()) {
                fragment.binding.etPwd.setSelection(fragment.binding.etPwd.text.length)
            }
            fragment.showPassword = !fragment.showPassword
        }

        /**
         * The icon comes from the old value before the flip. When check is false, the checked icon
         * is shown and check becomes true.
         */
        private fun toggleAgreement(fragment: AddAccountFragment, v: View) {
            fragment.binding.ivCheck.setImageResource(
                if (fragment.check) R.drawable.ic_agreement_uncheck else R.drawable.ic_agreement_check
            )
            fragment.check = !fragment.check
        }

        private fun onBackClick(fragment: AddAccountFragment, v: View) {
            fragment.goBack()
        }

        /**
         * Three checks run in order, and the first failure shows a message and returns: the phone
         * is empty, the phone does not match the pattern, or the agreement is unchecked. Only then
         * does it ask the view model for a code, with the loading flag set to true.
         */
        private fun onGetCodeClick(fragment: AddAccountFragment, v: View) {
            if (fragment.binding.etPhone.text.isNullOrEmpty()) {
                fragment.showMessage("请输入手机号！")
                return
            }
            // The whole text must be 11 digits, start with 1 and have 3–9 as its second digit. A
            // number starting "12" or with 10 digits is rejected.
            val matched =
                fragment.binding.etPhone.text.toString().matches(Regex("^1[3-9][0-9]{9}$"))
            if (!matched) {
                fragment.showMessage("手机号错误，请重新输入！")
                return
            }
            if (!fragment.check) {
                fragment.showMessage("请您阅读并同意用户协议")
                return
            }
            fragment.viewModel.getVerifyCode(
                GetVerifyCodeBody(
                    fragment.binding.etPhone.text.toString()
                ), true
            )
        }

        /**
         * After the agreement check, the agreement acceptance is also saved to SPUtils, so later
         * reads of SP_AGREE_AGREEMENT see true.
         */
        private fun onWechatLoginClick(fragment: AddAccountFragment, v: View) {
            if (!fragment.check) {
                fragment.showMessage("请您阅读并同意用户协议")
                return
            }
            if (!SPUtils.getInstance().getBoolean("SP_AGREE_AGREEMENT", false)) {
                SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
            }
            val platform = SHARE_MEDIA.WEIXIN
            if (!fragment.mShareApi!!.isInstall(fragment.requireActivity(), platform)) {
                fragment.showMessage("您的手机尚未安装微信")
            } else {
                // Called just before the platform request, passing the device model.
                Tencent.setIsPermissionGranted(true, Build.MODEL)
                // Because initData enables isNeedAuthOnGetUserInfo, this asks the platform for
                // authorization and user info. Only onComplete with a non-null map moves on to
                // login.
                fragment.mShareApi!!.getPlatformInfo(
                    fragment.requireActivity(),
                    platform,
                    object : UMAuthListener {
                        override fun onStart(share_media: SHARE_MEDIA) {}

                        override fun onComplete(
                            share_media: SHARE_MEDIA,
                            i: Int,
                            map: Map<String, String>?
                        ) {
                            if (null != map) {
                                // The WEIXIN branch uses the "uid" entry as the id and passes
                                // platform code 2 to thirdLogin. The QQ branch below uses
                                // "unionid" and code 1.
                                val uid = map["uid"]!!
                                val name = map["name"]!!
                                val portrait = map["iconurl"]!!
                                fragment.viewModel.thirdLogin(
                                    ThirdLoginBody(uid, portrait, name),
                                    2,
                                    isShowLoading = true
                                )
                            }
                        }

                        override fun onError(
                            share_media: SHARE_MEDIA,
                            i: Int,
                            t: Throwable?
                        ) {
                            // Errors are only printed; no message is shown and no login is
                            // attempted.
                            t?.printStackTrace()
                        }

                        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {}
                    })
            }
        }

        /**
         * Mirrors onWechatLoginClick except for the platform constant, the missing-app message,
         * the id key and the platform code.
         */
        private fun onQqLoginClick(fragment: AddAccountFragment, v: View) {
            if (!fragment.check) {
                fragment.showMessage("请您阅读并同意用户协议")
                return
            }
            if (!SPUtils.getInstance().getBoolean("SP_AGREE_AGREEMENT", false)) {
                SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
            }
            val platform = SHARE_MEDIA.QQ
            if (!fragment.mShareApi!!.isInstall(fragment.requireActivity(), platform)) {
                fragment.showMessage("您的手机尚未安装QQ")
            } else {
                Tencent.setIsPermissionGranted(true, Build.MODEL)
                // Success arrives through viewModel.thirdLoginLiveData, which addListener
                // observes.
                fragment.mShareApi!!.getPlatformInfo(
                    fragment.requireActivity(),
                    platform,
                    object : UMAuthListener {
                        override fun onStart(share_media: SHARE_MEDIA) {}

                        override fun onComplete(
                            share_media: SHARE_MEDIA,
                            i: Int,
                            map: Map<String, String>?
                        ) {
                            if (null != map) {
                                val uid = map["unionid"]!!
                                val name = map["name"]!!
                                val portrait = map["iconurl"]!!
                                fragment.viewModel.thirdLogin(
                                    ThirdLoginBody(uid, portrait, name),
                                    1,
                                    isShowLoading = true
                                )
                            }
                        }

                        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                            Objects.toString(t)
                        }

                        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {}
                    })
            }
        }

        /**
         * Validation runs in a fixed order: phone present, phone format, then the field for the
         * current mode, then the agreement. Only after all of these pass is the agreement flag
         * saved and the request sent.
         */
        private fun onLoginClick(fragment: AddAccountFragment, v: View) {
            if (fragment.binding.etPhone.text.isNullOrEmpty()) {
                fragment.showMessage("请输入手机号！")
                return
            }
            val matched =
                fragment.binding.etPhone.text.toString().matches(Regex("^1[3-9][0-9]{9}$"))
            if (!matched) {
                fragment.showMessage("手机号错误，请重新输入！")
                return
            }

            if (fragment.loginPassword) {
                if (fragment.binding.etPwd.text.isNullOrEmpty()) {
                    fragment.showMessage("请输入密码！")
                    return
                }
                // Password mode needs at least 6 characters, so "12345" is rejected.
                // Verification-code mode only checks that the code is non-empty.
                if (fragment.binding.etPwd.text.length < 6) {
                    fragment.showMessage("密码长度最少为6位,请检查后重新输入！")
                    return
                }
            } else {
                if (fragment.binding.etVerifyCode.text.isNullOrEmpty()) {
                    fragment.showMessage("请输入验证码！")
                    return
                }
            }

            if (!fragment.check) {
                fragment.showMessage("请您阅读并同意用户协议")
                return
            }
            if (!SPUtils.getInstance().getBoolean("SP_AGREE_AGREEMENT", false)) {
                SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
            }

            // Calls the same view model login with a differently named argument: loginPwdBody
            // carries phone and password, while loginBody below carries phone and code.
            if (fragment.loginPassword) {
                fragment.viewModel.login(
                    loginPwdBody = LoginPwdBody(
                        fragment.binding.etPhone.text.toString(),
                        fragment.binding.etPwd.text.toString()
                    ), isShowLoading = true
                )
            } else {
                fragment.viewModel.login(
                    loginBody = LoginBody(
                        fragment.binding.etPhone.text.toString(),
                        fragment.binding.etVerifyCode.text.toString()
                    ), isShowLoading = true
                )
            }
        }

        /**
         * Each of the three link handlers opens WebViewActivity and tells it which page to load
         * through the "title" extra. This one passes "agreement", the others "privacy" and
         * "relief".
         */
        private fun openUserAgreement(v: View) {
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("title", "agreement")
            v.context.startActivity(intent)
        }

        private fun openPrivacyPolicy(v: View) {
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("title", "privacy")
            v.context.startActivity(intent)
        }

        private fun openReliefStatement(v: View) {
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("title", "relief")
            v.context.startActivity(intent)
        }

        /**
         * A second tap while the popup is shown dismisses it. An empty history list means no popup
         * at all.
         */
        private fun togglePhoneHistoryPopup(fragment: AddAccountFragment, v: View) {
            fragment.phonePopup?.let {
                if (it.isShow) {
                    it.dismiss()
                } else {
                    if (it.currentData.isNullOrEmpty()) {
                        return
                    }
                    // Anchored below etPhone with no shadow. The callbacks switch the arrow icon
                    // to up on show and down on dismiss, keeping it in step with visibility.
                    XPopup.Builder(fragment.requireActivity())
                        .atView(fragment.binding.etPhone)
                        .isViewMode(true)
                        .hasShadowBg(false)
                        .isCenterHorizontal(true)
                        .popupPosition(PopupPosition.Bottom)
                        .setPopupCallback(object : XPopupCallback {
                            override fun onShow(popupView: BasePopupView?) {
                                fragment.binding.ivArrow.setImageResource(R.drawable.ic_arrow_up)
                            }

                            override fun onDismiss(popupView: BasePopupView?) {
                                fragment.binding.ivArrow.setImageResource(R.drawable.ic_arrow_down)
                            }

                            override fun beforeDismiss(popupView: BasePopupView?) {}
                            override fun beforeShow(popupView: BasePopupView?) {}
                            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                return false
                            }

                            override fun onKeyBoardStateChanged(
                                popupView: BasePopupView?,
                                height: Int
                            ) {
                            }

                            override fun onDrag(
                                popupView: BasePopupView?,
                                value: Int,
                                percent: Float,
                                upOrLeft: Boolean
                            ) {
                            }

                            override fun onClickOutside(popupView: BasePopupView?) {}
                            override fun onCreated(popupView: BasePopupView?) {}
                        }).asCustom(fragment.phonePopup).show()
                }
            }
        }

        /**
         * The label is set to the name of the other mode, which is what the next tap switches to.
         * The field of the mode being hidden is cleared, so a stale password or code is never
         * sent.
         */
        private fun toggleLoginWay(fragment: AddAccountFragment, v: View) {
            if (fragment.loginPassword) {
                fragment.binding.tvLoginWay.text = "密码登录"
                fragment.binding.groupCode.visibility = View.VISIBLE
                fragment.binding.groupPwd.visibility = View.GONE
                fragment.binding.etPwd.setText("")
            } else {
                fragment.binding.tvLoginWay.text = "验证码登录"
                fragment.binding.groupCode.visibility = View.GONE
                fragment.binding.groupPwd.visibility = View.VISIBLE
                fragment.binding.etVerifyCode.setText("")
            }
            // The flag is flipped only after the UI has been updated, so the branch above reads
            // the mode being left.
            fragment.loginPassword = !fragment.loginPassword
        }
    }

    /**
     * Login, code, third-party, password-eye, arrow and mode-switch clicks go through global
     * debouncing. Back, agreement and clear use plain listeners.
     */
    private fun addListener() {
        binding.ivBack.setOnClickListener { onBackClick(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.btnLogin) { onLoginClick(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) { onGetCodeClick(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.ivWechat) { onWechatLoginClick(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.ivQQ) { onQqLoginClick(this, it) }
        binding.llTip.setOnClickListener { toggleAgreement(this, it) }
        binding.ivClear.setOnClickListener { clearPhoneInput(this, it) }
        // All three input watchers call checkLoginBtnStatus after each change, including changes
        // made by code through setText.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnStatus()
            }
        })
        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnStatus()
            }
        })
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnStatus()
            }
        })
        ClickUtils.applyGlobalDebouncing(binding.ivShowPwd) { togglePasswordVisibility(this, it) }
        // A true value starts the code-button countdown. Any other value is ignored.
        viewModel.loginLiveData.observe(this) {
            if (it == true) initTimeCount()
        }
        // Only a non-null user counts as success. Before leaving, it records the typed phone in
        // the comma-separated history that initData reads back.
        viewModel.loginUserLiveData.observe(this) {
            if (it != null) {
                val phone = binding.etPhone.text.toString()
                if (phonePopup != null) {
                    val data = phonePopup!!.currentData
                    if (!data.isNullOrEmpty()) {
                        // With eight saved numbers a..h, logging in as x removes h and stores
                        // x,a..g. A number already in the list keeps its place, but the list is
                        // still written back. This edits the list that currentData returns in
                        // place.
                        if (!data.contains(phone)) {
                            // 不存在 超过8个 把最旧的删除 ，然后添加
                            if (data.size == 8) {
                                data.removeAt(7)
                            }
                            data.add(0, phone)
                        }
                        SPUtils.getInstance().put("SP_LOGIN_PHONE_HISTORY", data.joinToString(","))
                    } else {
                        // When the popup exists but its list is empty, or there is no popup, the
                        // stored history is replaced by this single phone.
                        SPUtils.getInstance().put("SP_LOGIN_PHONE_HISTORY", phone)
                    }
                } else {
                    SPUtils.getInstance().put("SP_LOGIN_PHONE_HISTORY", phone)
                }
                // Key is per currentUserId, which newInstance puts in the arguments; 0 without them.
                SPUtils.getInstance()
                    .put("LOGIN_DATE_$currentUserId", System.currentTimeMillis())
                // Every activity is finished before MainActivity starts. The
                // FLAG_ACTIVITY_NEW_TASK flag lets it start as a new task while the old stack is
                // cleared.
                ActivityUtils.finishAllActivities()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        // Unlike loginUserLiveData, any emission here counts as success, and no phone history is
        // written.
        viewModel.thirdLoginLiveData.observe(this) {
            SPUtils.getInstance()
                .put("LOGIN_DATE_$currentUserId", System.currentTimeMillis())
            ActivityUtils.finishAllActivities()
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * 根据输入内容更新登录按钮是否可用
     */
    private fun checkLoginBtnStatus() {
        // The login button turns on when the phone is non-empty and at least one of code or
        // password has text, whichever mode is shown. onLoginClick still checks the field for the
        // current mode.
        val phoneEmpty = binding.etPhone.text.toString().isNullOrEmpty()
        val codeEmpty = binding.etVerifyCode.text.toString().isNullOrEmpty()
        val pwdEmpty = binding.etPwd.text.toString().isNullOrEmpty()
        binding.btnLogin.isEnabled = !phoneEmpty && !(codeEmpty && pwdEmpty)
    }

    private fun initTimeCount() {
        // The first two countdowns use LoginTimeCount.MILL_IS_IN_FUTURE, and the third and later
        // ones use 180000 ms. With getCodeCount at 1 and then 2, the default is used; at 3 it is
        // three minutes.
        val count = if (getCodeCount < 3) {
            LoginTimeCount.MILL_IS_IN_FUTURE
        } else {
            180000L
        }
        getCodeCount++
        timeCount = LoginTimeCount(
            count, LoginTimeCount.COUNT_DOWN_INTERVAL, binding.tvGetCode
        )
        timeCount?.start()
    }

    /**
     * The base class calls this once the view is set up. The order matters: the share API must
     * exist before any click can reach the third-party handlers that use it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.text.text = "添加账号"
        // 分享初始化
        mShareApi = UMShareAPI.get(requireActivity())
        val config = UMShareConfig()
        // Makes getPlatformInfo request authorization when fetching user info.
        config.isNeedAuthOnGetUserInfo(true)
        mShareApi!!.setShareConfig(config)
        binding.ivBack.visibility = View.VISIBLE
        binding.llContactCS.visibility = View.GONE
        addListener()
        // 三方登录
        binding.tvLastWechat.visibility = View.GONE
        // 上次使用
        binding.tvLastQQ.visibility = View.GONE
        ClickUtils.applyGlobalDebouncing(binding.tvLoginWay) { toggleLoginWay(this, it) }
        // Labels and listeners are matched by index, so the first label opens the user agreement,
        // the second the privacy page and the third the relief page. Reordering one list without
        // the other would send a label to the wrong page.
        val agreements = ArrayList<String>()
        val clickListenerList: ArrayList<View.OnClickListener> = ArrayList()
        agreements.add("《用户使用协议》")
        agreements.add("《隐私政策》")
        agreements.add("《免责声明》")
        clickListenerList.add(View.OnClickListener { openUserAgreement(it) })
        clickListenerList.add(View.OnClickListener { openPrivacyPolicy(it) })
        clickListenerList.add(View.OnClickListener { openReliefStatement(it) })
        CloudPhoneTipUtils.setLinkSpans(
            binding.tvTip,
            getString(R.string.agreement_tip),
            agreements,
            clickListenerList
        )
        // History is a comma-joined string. A missing key gives null, so no popup is created and
        // the arrow does nothing.
        val phoneHistory = SPUtils.getInstance().getString("SP_LOGIN_PHONE_HISTORY", null)
            ?.split(",")
        if (!phoneHistory.isNullOrEmpty()) {
            phonePopup = LoginPhoneHistoryPopupView(
                requireActivity(),
                ArrayList(phoneHistory),
                object : ResultCallback {
                    // Picking a saved number fills etPhone, and its TextWatcher then updates the
                    // login button.
                    override fun callback(newName: String) {
                        binding.etPhone.setText(newName)
                    }
                }
            )
        }
        ClickUtils.applyGlobalDebouncing(binding.ivArrow) { togglePhoneHistoryPopup(this, it) }

        // Starts in password mode, with the mode label offering the code mode. This leaves the UI
        // and loginPassword in the same state toggleLoginWay would produce from code mode.
        binding.tvLoginWay.text = "验证码登录"
        binding.groupCode.visibility = View.GONE
        binding.groupPwd.visibility = View.VISIBLE
        binding.etVerifyCode.setText("")
        loginPassword = true
    }

    /**
     * Reuses the login layout, which matches the FragmentLoginBinding type of this fragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe call covers the case where initData never set the share API.
        mShareApi?.release()
    }

}
