/*
 * Holds the login screen's LiveData and starts each login, binding, third-party, one-click and
 * verify-code request as a coroutine through launchSafely. saveLoginData persists a logged-in user
 * with SPUtils: first, optionally, the quick-switch account list, then the token, identity,
 * profile and device-setting keys.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.login.data.BindUserBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginResponse
import com.bridezo.cloud_phone.mine.Account
import com.bridezo.cloud_phone.mvvm.repository.LoginRepository
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 *   desc   : 登陆界面ViewModel
 */

class LoginViewModel(val loginRepository: LoginRepository, application: Application) :
    BaseViewModel(application) {

    // true once an SMS code was sent, false when sending failed
    val loginLiveData by lazy { MutableLiveData<Boolean>() }
    // the logged-in user, null when a login failed
    val loginUserLiveData by lazy { MutableLiveData<LoginUserData?>() }


    val codeLiveData2 by lazy { MutableLiveData<String>() }
    val bindLiveData by lazy { MutableLiveData<LoginUserData>() }
    val thirdLoginLiveData by lazy { MutableLiveData<ThirdLoginResponse>() }
    val authorizeLoginLiveData by lazy { MutableLiveData<Any>() }
    val bindStateLiveData by lazy { MutableLiveData<Any>() }
    val loginStateLiveData by lazy { MutableLiveData<Any>() }
    val resetPasswordLiveData by lazy { MutableLiveData<Boolean>() }
    val updatePasswordLiveData by lazy { MutableLiveData<Boolean>() }


    /**
     * isShowLoading is the flag the screens pass; it also decides whether the account joins the
     * quick-switch list (saveLoginData).
     */
    fun login(
        loginBody: LoginBody? = null,
        loginPwdBody: LoginPwdBody? = null,
        isShowLoading: Boolean = false
    ) {
        launchSafely(false) { login(loginBody, this, loginPwdBody, isShowLoading) }
    }

    /**
     * 绑定三方登录用户
     */
    fun bindUser(body: BindUserBody) {
        launchSafely(false) { bindUser(this, body) }
    }

    fun thirdLogin(body: ThirdLoginBody, type: Int, isShowLoading: Boolean) {
        launchSafely(false) { thirdPartyLoginCoroutine(type, body, isShowLoading) }
    }

    /**
     * 获取验证码
     */
    fun getVerifyCode(body: GetVerifyCodeBody, isShowDialog: Boolean) {
        // This is the only launcher here that lets the caller choose launchSafely's dialog flag;
        // every other one passes false.
        launchSafely(isShowDialog) { verifyCodeRequest(body) }
    }


    /**
     * 运营商一键登录
     */
    fun authorizeLogin(
        processId: String,
        token: String,
        authCode: String,
        sdkAppId: String?,
        sdkDeviceId: String?
    ) {
        launchSafely(false) {
            // The order is swapped here: sdkDeviceId is passed before sdkAppId, the reverse of
            // this method's parameter order.
            oneClickLoginCoroutine(processId, token, authCode, sdkDeviceId, sdkAppId)
        }
    }

    /**
         * 本地保存登陆的数据
         * @param loginUserData 登陆的数据实体
         * @param isCheck true时将账号加入快速切换账号列表
         * */
        fun saveLoginData(loginUserData: LoginUserData, isCheck: Boolean) {
            // When isCheck is false, the quick-switch list is left untouched, but all the session
            // keys below are still written.
            if (isCheck) {
                val quickSwitchAccountStr: String =
                    SPUtils.getInstance().getString("QUICK_SWITCH_ACCOUNT")
                // fromJson may yield null when nothing usable is stored; the nullable type and the
                // ?.forEach below then treat it as an empty list.
                val accounts: ArrayList<Account>? = Gson().fromJson(
                    quickSwitchAccountStr,
                    object : TypeToken<ArrayList<Account>>() {}.type
                )
                // 将当前账号放在第一个位置
                val lastAccount: ArrayList<Account> = arrayListOf()
                lastAccount.add(
                    Account(
                        loginUserData.uuid, loginUserData.id,
                        loginUserData.password, loginUserData.nickName, loginUserData.avatar
                    )
                )
                // 遍历之前存储的账号列表，如果存在用户ID相同的账号，则不加入
                accounts?.forEach {
                    // Entries are deduplicated by id only. With stored [B, A] and current user A,
                    // the saved list becomes [A with fresh data, B], so A's entry is refreshed and
                    // moved to the front.
                    if (it.id != loginUserData.id) {
                        // 添加之前的账号到新列表中
                        lastAccount.add(it)
                    }
                }
                // No length cap is applied, so the list keeps one entry per distinct id, with the
                // most recent login first.
                SPUtils.getInstance()
                    .put("QUICK_SWITCH_ACCOUNT", Gson().toJson(lastAccount))
            }
            // 更新本次登陆时间
            SPUtils.getInstance().put("LOGIN_DATE_" + loginUserData.id, System.currentTimeMillis())
            // 记录本次登陆用户
            SPUtils.getInstance().put("SP_LOGIN_TOKEN", loginUserData.token)
            SPUtils.getInstance().put("SP_USER_ID", loginUserData.id)
            SPUtils.getInstance().put("SP_USER_UUID", loginUserData.uuid)
            SPUtils.getInstance().put("SP_USER_PHONE", loginUserData.phoneNumber)
            SPUtils.getInstance().put("SP_USER_NICK_NAME", loginUserData.nickName)
            SPUtils.getInstance().put("SP_USER_SEX", loginUserData.sex)
            SPUtils.getInstance().put("SP_USER_PASSWORD", loginUserData.password)
            SPUtils.getInstance().put("SP_USER_AVATAR", loginUserData.avatar)
            // These flags arrive as strings, and only exactly "1" stores true; "0", null or any
            // other text stores false.
            SPUtils.getInstance().put("SP_USE_MIC", loginUserData.isMic == "1")
            SPUtils.getInstance().put("SP_USE_CAMERA", loginUserData.isCamera == "1")
            SPUtils.getInstance().put("SP_USE_SOUND", loginUserData.isVoice == "1")
            SPUtils.getInstance().put("SP_USE_FILL_SCREEN", loginUserData.isFull == "1")
            // Stores 1 when authorizeCount is null.
            SPUtils.getInstance().put("SP_AT_ONCE_ACTION", loginUserData.authorizeCount ?: 1)
            SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
            SPUtils.getInstance().put("SP_FIRST_OPEN", false)
            // Keeping this true allows dailyLivingRequest to launch queryLoginStatus after its
            // next successful response.
            SPUtils.getInstance().put("SP_QUERY_LOGIN_STATUS", true)
        }

}
