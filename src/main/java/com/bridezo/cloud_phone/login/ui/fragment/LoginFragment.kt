/*
 * Sign-in screen offering SMS-code or password login, WeChat/QQ login through UMShareAPI and
 * carrier one-click login through OneLoginHelper. Each click listener calls a companion function
 * that takes the fragment, checks the phone and agreement state, then calls a LoginViewModel
 * method. Three LiveData observers react to the results: one starts the code countdown, one saves
 * the phone history and opens MainActivity, and one opens MainActivity or BindMobileFragment. The
 * flags check, showPassword and loginPassword are shared between these functions. initData must
 * run before any click, because it creates mShareApi and selects the starting mode.
 */
package com.bridezo.cloud_phone.login.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ResultCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.LoginPhoneHistoryPopupView
import com.bridezo.cloud_phone.common.widget.LoginTimeCount
import com.bridezo.cloud_phone.common.widget.showLoginTipsDialog
import com.bridezo.cloud_phone.databinding.FragmentLoginBinding
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.mvvm.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.geetest.onelogin.listener.OneLoginAuthCallback
import com.lxj.xpopup.XPopup
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * 登录页: 验证码 / 密码登录, 微信、QQ 与运营商一键登录
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginViewModel, FragmentLoginBinding>() {

    /**
     * A new countdown is built each time a code is sent, and onDestroy cancels the current one.
     */
    private var timeCount: LoginTimeCount? = null
    /**
     * Counts the codes sent by this fragment instance. Values 1 and 2 pick the short wait, and 3
     * or more pick 180000 ms.
     */
    private var getCodeCount = 1
    /**
     * Set only by newInstance. When it is true, initData shows the expired-session dialog.
     */
    private var loginOut = false
    /**
     * Created in initData and released in onDestroy. Third-party login reads it with !!, so it
     * must be set before those clicks.
     */
    private var mShareApi: UMShareAPI? = null
    /**
     * Stays null when no phone history is saved, and then the arrow button does nothing.
     */
    private var phonePopup: LoginPhoneHistoryPopupView? = null

    /**
     * Agreement tick state, flipped by toggleAgreement. Every login path calls agreementChecked,
     * which needs it to be true.
     */
    private var check = false
    private var showPassword = false
    /**
     * True means password mode and false means code mode. initData sets it to true and then
     * toggles it, so the screen opens in code mode.
     */
    private var loginPassword = false

    companion object {

        /**
         * @param loginOut true when the session ended elsewhere (token "logout")
         */
        fun newInstance(loginOut: Boolean): LoginFragment {
            return LoginFragment().apply { this.loginOut = loginOut }
        }

        // The one-click sign-in page's own views and auth step need nothing from this screen.
        @JvmStatic
        fun ignoreContext(context: Context) {
        }

        @JvmStatic
        fun ignoreAuthCallback(context: Context, callback: OneLoginAuthCallback) {
        }

        @JvmStatic
        fun ignoreClick(v: View) {
        }

        @JvmStatic
        fun openAgreementPage(v: View) = openWebPage(v, "agreement")

        @JvmStatic
        fun openPrivacyPage(v: View) = openWebPage(v, "privacy")

        @JvmStatic
        fun openReliefPage(v: View) = openWebPage(v, "relief")

        /**
         * The only extra the web page receives is the "title" string.
         */
        private fun openWebPage(v: View, title: String) {
            val intent = Intent(v.context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            v.context.startActivity(intent)
        }

        /**
         * The regex is anchored and needs exactly 11 digits, starting with 1 followed by 3–9. For
         * example, "13812345678" passes, "12812345678" fails at the second digit, and the 10-digit
         * "1381234567" fails.
         */
        private fun phoneChecked(fragment: LoginFragment): Boolean {
            if (fragment.binding.etPhone.text.isNullOrEmpty()) {
                fragment.showMessage("请输入手机号！")
                return false
            }
            if (!fragment.binding.etPhone.text.toString().matches(Regex("^1[3-9][0-9]{9}$"))) {
                fragment.showMessage("手机号错误，请重新输入！")
                return false
            }
            return true
        }

        /**
         * Besides gating, this records SP_AGREE_AGREEMENT as true in preferences the first time
         * the agreement is accepted.
         */
        private fun agreementChecked(fragment: LoginFragment): Boolean {
            if (!fragment.check) {
                fragment.showMessage("请您阅读并同意用户协议")
                return false
            }
            if (!SPUtils.getInstance().getBoolean("SP_AGREE_AGREEMENT", false)) {
                SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
            }
            return true
        }

        private fun onGetCodeClick(fragment: LoginFragment, v: View) {
            // The phone is checked before the agreement, so a bad number shows its message even
            // when the box is unticked.
            if (!phoneChecked(fragment) || !agreementChecked(fragment)) return
            fragment.viewModel.getVerifyCode(
                GetVerifyCodeBody(fragment.binding.etPhone.text.toString()), true
            )
        }

        private fun onLoginClick(fragment: LoginFragment, v: View) {
            // Checks run in this order: phone, then the field for the current mode, then the
            // agreement. In password mode, "12345" is rejected for being under 6 characters, while
            // code mode only needs a non-empty code.
            if (!phoneChecked(fragment)) return
            val binding = fragment.binding
            if (fragment.loginPassword) {
                if (binding.etPwd.text.isNullOrEmpty()) {
                    fragment.showMessage("请输入密码！")
                    return
                }
                if (binding.etPwd.text.length < 6) {
                    fragment.showMessage("密码长度最少为6位,请检查后重新输入！")
                    return
                }
            } else if (binding.etVerifyCode.text.isNullOrEmpty()) {
                fragment.showMessage("请输入验证码！")
                return
            }
            if (!agreementChecked(fragment)) return
            if (fragment.loginPassword) {
                fragment.viewModel.login(
                    loginPwdBody = LoginPwdBody(binding.etPhone.text.toString(), binding.etPwd.text.toString()),
                    isShowLoading = true
                )
            } else {
                fragment.viewModel.login(
                    loginBody = LoginBody(binding.etPhone.text.toString(), binding.etVerifyCode.text.toString()),
                    isShowLoading = true
                )
            }
        }

        /**
         * WeChat signs in with "uid" as type 2, QQ with "unionid" as type 1.
         */
        private fun onThirdLoginClick(fragment: LoginFragment, platform: SHARE_MEDIA) {
            // Only the agreement is checked, because third-party login does not use the phone
            // field.
            if (!agreementChecked(fragment)) return
            val isQQ = platform == SHARE_MEDIA.QQ
            if (!fragment.mShareApi!!.isInstall(fragment.requireActivity(), platform)) {
                fragment.showMessage(if (isQQ) "您的手机尚未安装QQ" else "您的手机尚未安装微信")
                return
            }
            // This call runs before every platform-info request, for WeChat as well as QQ.
            Tencent.setIsPermissionGranted(true, Build.MODEL)
            fragment.mShareApi!!.getPlatformInfo(fragment.requireActivity(), platform, object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {}

                // A null map is ignored silently. The id key, "iconurl" and "name" are all read
                // with !!, so each must be present in the map.
                override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>?) {
                    if (null != map) {
                        val uid = map[if (isQQ) "unionid" else "uid"]!!
                        fragment.viewModel.thirdLogin(
                            ThirdLoginBody(uid, map["iconurl"]!!, map["name"]!!),
                            if (isQQ) 1 else 2,
                            isShowLoading = true
                        )
                    }
                }

                // Errors and cancels only go to the stack trace or are dropped; the user sees no
                // message.
                override fun onError(share_media: SHARE_MEDIA, i: Int, t: Throwable?) {
                    t?.printStackTrace()
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {}
            })
        }

        /**
         * Carrier one-click login: the OneLogin SDK hands back a process id, token and auth code
         * that the backend turns into a session.
         */
        private fun onOneClickLoginClick(fragment: LoginFragment, v: View) {
            if (!agreementChecked(fragment)) return
            OneLoginHelper.with().requestToken(object : AbstractOneLoginListener() {
                override fun onResult(jsonObject: JSONObject) {
                    // Only status 200 continues. The last two authorizeLogin arguments are passed
                    // as null.
                    if (jsonObject.optInt("status") == 200) {
                        fragment.viewModel.authorizeLogin(
                            jsonObject.optString("process_id"),
                            jsonObject.optString("token"),
                            jsonObject.optString("authcode"),
                            null, null
                        )
                    } else {
                        fragment.showMessage("一键登录失败，请使用其它方式登录！")
                    }
                }
            })
        }

        /**
         * The branch uses the state before the flip. When the password is currently shown, it is
         * masked again and the "visible" icon is set. setSelection puts the cursor back at the end
         * after the transformation changes.
         */
        private fun togglePasswordVisibility(fragment: LoginFragment, v: View) {
            val etPwd = fragment.binding.etPwd
            if (fragment.showPassword) {
                fragment.binding.ivShowPwd.setImageResource(R.drawable.ic_login_pwd_visible)
                etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                fragment.binding.ivShowPwd.setImageResource(R.drawable.ic_login_pwd_invisible)
                etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            etPwd.setSelection(etPwd.text.length)
            fragment.showPassword = !fragment.showPassword
        }

        /**
         * The icon is picked from the old state, then the flag is flipped, so the image always
         * matches the new state.
         */
        private fun toggleAgreement(fragment: LoginFragment, v: View) {
            fragment.binding.ivCheck.setImageResource(
                if (fragment.check) R.drawable.ic_agreement_uncheck else R.drawable.ic_agreement_check
            )
            fragment.check = !fragment.check
        }

        /**
         * The popup opens only when its list is non-empty. A second tap while it is showing
         * dismisses it.
         */
        private fun togglePhoneHistoryPopup(fragment: LoginFragment, v: View) {
            fragment.phonePopup?.let {
                if (it.isShow) {
                    it.dismiss()
                } else if (!it.currentData.isNullOrEmpty()) {
                    XPopup.Builder(fragment.requireActivity())
                        .atView(fragment.binding.etPhone)
                        .isViewMode(true)
                        .hasShadowBg(false)
                        .asCustom(it).show()
                }
            }
        }

        /**
         * The label names the mode a tap switches to; the hidden field is emptied.
         */
        private fun toggleLoginWay(fragment: LoginFragment, v: View) {
            val binding = fragment.binding
            // The flag is flipped first, so everything below describes the new mode. Going from
            // code to password mode shows groupPwd and tvFindPwd, labels the button "验证码登录", and
            // clears etVerifyCode.
            fragment.loginPassword = !fragment.loginPassword
            binding.tvLoginWay.text = if (fragment.loginPassword) "验证码登录" else "密码登录"
            binding.groupCode.isVisible = !fragment.loginPassword
            binding.groupPwd.isVisible = fragment.loginPassword
            binding.tvFindPwd.isVisible = fragment.loginPassword
            (if (fragment.loginPassword) binding.etVerifyCode else binding.etPwd).setText("")
        }
    }

    /**
     * Global debouncing is shared across these views, so a tap on one is ignored if it comes too
     * soon after a tap on another. The agreement line and the clear button use plain listeners.
     */
    private fun addListener() {
        binding.ivBack.setOnClickListener { goBack() }
        ClickUtils.applyGlobalDebouncing(binding.btnLogin) { onLoginClick(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.tvGetCode) { onGetCodeClick(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.ivWechat) { onThirdLoginClick(this, SHARE_MEDIA.WEIXIN) }
        ClickUtils.applyGlobalDebouncing(binding.ivQQ) { onThirdLoginClick(this, SHARE_MEDIA.QQ) }
        ClickUtils.applyGlobalDebouncing(binding.btnOneClickLogin) { onOneClickLoginClick(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.tvLoginWay) { toggleLoginWay(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.ivShowPwd) { togglePasswordVisibility(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.ivArrow) { togglePhoneHistoryPopup(this, it) }
        ClickUtils.applyGlobalDebouncing(binding.tvFindPwd) { start(FindPasswordFragment.newInstance()) }
        ClickUtils.applyGlobalDebouncing(binding.llContactCS) {
            startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
        }
        binding.llTip.setOnClickListener { toggleAgreement(this, it) }
        binding.ivClear.setOnClickListener { binding.etPhone.setText("") }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled when the phone field is non-empty and at least one of the
                // code and password fields is non-empty. Switching modes clears the hidden field,
                // so in practice this tests the visible one. For example, in password mode with a
                // phone number but an empty password, the button is disabled.
                binding.btnLogin.isEnabled = !binding.etPhone.text.isNullOrEmpty() &&
                        !(binding.etVerifyCode.text.isNullOrEmpty() && binding.etPwd.text.isNullOrEmpty())
            }
        }
        binding.etPhone.addTextChangedListener(watcher)
        binding.etVerifyCode.addTextChangedListener(watcher)
        binding.etPwd.addTextChangedListener(watcher)

        viewModel.loginLiveData.observe(this) {
            // true means a code was sent; only then does the countdown start.
            if (it == true) initTimeCount()
        }
        // The number saved is whatever is in the phone field when the login result arrives.
        viewModel.loginUserLiveData.observe(this) {
            if (it != null) {
                savePhoneHistory(binding.etPhone.text.toString())
                jumpMain()
            }
        }
        // A WeChat/QQ account with no phone yet goes on to bind one.
        viewModel.thirdLoginLiveData.observe(this) {
            // When bind is false, BindMobileFragment receives the id, unionId and loginType from
            // the result.
            if (it.bind) {
                jumpMain()
            } else {
                start(BindMobileFragment.newInstance(it.id, it.unionId, it.loginType))
            }
        }
    }

    /**
     * Newest number first, at most 8, comma-joined in SP_LOGIN_PHONE_HISTORY.
     */
    private fun savePhoneHistory(phone: String) {
        // Without a popup, the list starts empty. Example with 8 saved numbers and a new number X:
        // X goes to the front, the size becomes 9, and the oldest entry at index 8 is dropped.
        // Re-using a saved number only moves it to the front, keeping the size at 8.
        val data = phonePopup?.currentData ?: arrayListOf()
        data.remove(phone)
        data.add(0, phone)
        if (data.size > 8) data.removeAt(8)
        SPUtils.getInstance().put("SP_LOGIN_PHONE_HISTORY", data.joinToString(","))
    }

    private fun jumpMain() {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        // The host activity is finished, so Back from MainActivity does not return to this screen.
        requireActivity().finish()
    }

    private fun initTimeCount() {
        // The first two codes wait LoginTimeCount.MILL_IS_IN_FUTURE, later ones 3 minutes.
        val count = if (getCodeCount < 3) LoginTimeCount.MILL_IS_IN_FUTURE else 180000L
        // The counter only goes up and lives in the fragment, so a new LoginFragment instance
        // starts again at the short wait.
        getCodeCount++
        timeCount = LoginTimeCount(count, LoginTimeCount.COUNT_DOWN_INTERVAL, binding.tvGetCode)
        timeCount?.start()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This must come before addListener's click paths use mShareApi with !!.
        mShareApi = UMShareAPI.get(requireActivity())
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        mShareApi!!.setShareConfig(config)
        // Listeners are attached before the history text and the mode toggle below, so their
        // setText calls run the watcher and set the login button state.
        addListener()
        // "上次使用" marks the platform of the last login: 2 WeChat, 3 QQ.
        val platform = SPUtils.getInstance().getInt("SP_LOGIN_PLATFORM", 0)
        binding.tvLastWechat.isVisible = platform == 2
        binding.tvLastQQ.isVisible = platform == 3
        // The one-click button is shown only when the OneLogin SDK reports a successful init.
        binding.btnOneClickLogin.isVisible = OneLoginHelper.with().isInitSuccess()
        // The three document names in the agreement line open their pages.
        CloudPhoneTipUtils.setLinkSpans(binding.tvTip, getString(R.string.agreement_tip),
            arrayListOf("《用户使用协议》", "《隐私政策》", "《免责声明》"),
            arrayListOf(View.OnClickListener { openAgreementPage(it) }, View.OnClickListener { openPrivacyPage(it) },
                View.OnClickListener { openReliefPage(it) }))
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        // Clearing the highlight color stops a tapped link from leaving a colored background.
        binding.tvTip.highlightColor = Color.TRANSPARENT
        val phoneHistory = SPUtils.getInstance().getString("SP_LOGIN_PHONE_HISTORY", null)?.split(",")
        if (!phoneHistory.isNullOrEmpty()) {
            phonePopup = LoginPhoneHistoryPopupView(requireActivity(), ArrayList(phoneHistory), object : ResultCallback {
                override fun callback(result: String) {
                    binding.etPhone.setText(result)
                }
            })
            // Index 0 is the newest number, matching the order that savePhoneHistory writes.
            binding.etPhone.setText(phoneHistory[0])
        }
        // Starts in code login.
        loginPassword = true
        // This call also clears etPwd and sets the label and groups for code mode.
        toggleLoginWay(this, binding.tvLoginWay)
        if (loginOut) {
            showLoginTipsDialog(requireActivity(), "登录状态已过期，请重新登录").showDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun onDestroy() {
        super.onDestroy()
        timeCount?.cancel()
        mShareApi?.release()
    }
}
