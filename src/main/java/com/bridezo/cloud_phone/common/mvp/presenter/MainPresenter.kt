/*
 * Presenter for the login and account screens that turns view calls into model requests and
 * reports results back through MainContract.View callbacks. Each request follows the same path:
 * the model's Observable runs on an IO thread, is tied to the view's lifecycle, is observed on the
 * main thread, and is consumed by an ErrorHandleSubscriber backed by the injected RxErrorHandler.
 * Successful logins of every kind end in saveUserData, which writes the session and preference
 * keys to SPUtils before handing the user to the view. The reminder request can chain into a
 * config lookup before it delivers its result.
 */
package com.bridezo.cloud_phone.common.mvp.presenter

import android.app.Application
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.ReminderData
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.common.mvp.contract.MainContract
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.login.data.BindUserBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.OneClickLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginResponse
import com.bridezo.cloud_phone.login.data.UpdatePwdBody
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Activity-scoped, so one instance serves one activity; model and view come from the constructor,
 * and the fields below are filled by member injection after construction.
 */
@ActivityScope
class MainPresenter @Inject constructor(model: MainContract.Model, rootView: MainContract.View) :
    BasePresenter<MainContract.Model, MainContract.View>(model, rootView) {
    /**
     * Passed to every ErrorHandleSubscriber here, so any stream error whose onError calls super
     * goes through this shared handler.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var gson: Gson

    /**
     * Sends a verification code. businessType defaults to "login", so callers for other flows must
     * pass their own value.
     */
    fun requestVerifyCode(phone: String, businessType: String = "login") {
        // A missing model makes the call a silent no-op: no request is made and the view gets no
        // callback.
        if (mModel == null) {
            return
        }
        // No loading indicator is shown for this request. Success and failure use different
        // callbacks, onGetServerEntity(true) and onRequestFailed, so the view can, for example,
        // start or reset a countdown.
        mModel.requestVerifyCode(GetVerifyCodeBody(phone, businessType)).subscribeOn(Schedulers.io())
            .compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    // Any code other than 200 counts as failure, and the server's msg is shown
                    // when present.
                    if (result.code == 200) {
                        mRootView?.showMessage("验证码已发送至您的手机")
                        mRootView?.onGetServerEntity(true)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                // Transport or parse errors go to the shared handler first, then the view gets the
                // same failure path as a non-200 reply.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("服务器异常，请联系客服！")
                    mRootView?.onRequestFailed()
                }
            })

    }

    /**
     * Logs in with phone and SMS code. LoginBody takes imei before oaid, which is the reverse of
     * this method's parameter order.
     */
    fun requestLogin(phone: String, code: String, oaid: String?, imei: String? = null) {
        if (mModel == null) {
            return
        }
        // subscribeOn(io) sits nearest the source, so the network call runs on IO. The later
        // subscribeOn(mainThread) decides where subscription happens, so showLoading in
        // doOnSubscribe runs on the main thread.
        mModel.requestLogin(LoginBody(phone, code, imei, oaid)).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(mRootView))
            .doFinally {
                // doFinally runs on completion, error or disposal, so the loading indicator is
                // hidden even when the lifecycle binding cancels the request.
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    if (result.code == 200) {
                        // Platform 1 marks phone-based login, which covers both the SMS code and
                        // password flows. Third-party and one-click logins write other values
                        // before calling saveUserData.
                        SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 1)
                        saveUserData(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**
     * Same pipeline as requestLogin, with phone and password in place of the SMS code. On success
     * it also records platform 1.
     */
    fun requestLoginByPwd(phone: String, password: String) {
        if (mModel == null) {
            return
        }
        mModel.requestLoginByPwd(LoginPwdBody(phone, password)).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    if (result.code == 200) {
                        SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 1)
                        saveUserData(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }


    /** 保存用户信息数据*/
    fun saveUserData(data: LoginUserData) {
        // Runs after every successful login or bind, and its last step hands data to the view, so
        // onGetServerEntity(LoginUserData) is the view's completion signal. The login time key
        // includes the user id, so id 42 gives "LOGIN_DATE_42", and each user keeps a separate
        // timestamp.
        SPUtils.getInstance().put("LOGIN_DATE_${data.id}", System.currentTimeMillis())//记录用户登录的时间
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", data.token)
        SPUtils.getInstance().put("SP_USER_ID", data.id)
        SPUtils.getInstance().put("SP_USER_UUID", data.uuid)
        SPUtils.getInstance().put("SP_USER_PHONE", data.phoneNumber)
        SPUtils.getInstance().put("SP_USER_NICK_NAME", data.nickName)
        SPUtils.getInstance().put("SP_USER_SEX", data.sex)
        SPUtils.getInstance().put("SP_USER_PASSWORD", data.password)
        SPUtils.getInstance().put("SP_USER_AVATAR", data.avatar)
        // The server sends these flags as strings, and only the exact value "1" becomes true. "0",
        // null or any other text is stored as false.
        SPUtils.getInstance().put("SP_USE_MIC", data.isMic == "1")
        SPUtils.getInstance().put("SP_USE_CAMERA", data.isCamera == "1")
        SPUtils.getInstance().put("SP_USE_SOUND", data.isVoice == "1")
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", data.isFull == "1")
        // A null authorizeCount is stored as 1.
        SPUtils.getInstance().put("SP_AT_ONCE_ACTION", data.authorizeCount ?: 1)
        // Signing in also marks the agreement as accepted and the app as opened before, and it
        // turns on the login-status query flag.
        SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true)
        SPUtils.getInstance().put("SP_FIRST_OPEN", false)
        SPUtils.getInstance().put("SP_QUERY_LOGIN_STATUS", true)
        mRootView?.onGetServerEntity(data)
    }

    /**请求忘记密码*/
    fun requestResetPassword(code: String, password: String, phoneNum: String) {
        // Resets a forgotten password. The body is built without a type argument, unlike
        // requestUpdatePassword.
        if (mModel == null) {
            return
        }
        // On 200 the view gets a no-argument onRequestSuccess. Any other code shows the server
        // message, and stream errors go only to the shared handler.
        mModel.requestResetPassword(UpdatePwdBody(code, password, phoneNum))
            .subscribeOn(Schedulers.io()).doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**请求修改密码*/
    fun requestUpdatePassword(
        code: String,
        password: String,
        phoneNum: String,
        type: String = "1"
    ) {
        // Changes the password with the same body type and endpoint shape as the reset. type
        // defaults to "1".
        if (mModel == null) {
            return
        }
        mModel.requestUpdatePassword(UpdatePwdBody(code, password, phoneNum, type))
            .subscribeOn(Schedulers.io()).doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /** 检查是否设置过密码*/
    fun requestCheckHasPassword() {
        // Reports whether a password is set through onRequestSuccess(Boolean).
        if (mModel == null) {
            return
        }
        // The doOnSubscribe and doFinally blocks are empty, so unlike the login calls this request
        // shows no loading indicator.
        mModel.requestCheckHasPassword()
            .subscribeOn(Schedulers.io()).doOnSubscribe {

            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(mRootView))
            .doFinally {

            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Boolean>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**请求阿里云签名
     * @param isUpdate 为 true 时通过 onRequestSuccess 回调结果，否则通过 onGetServerEntity 回调
     * */
    fun requestAliYunSign(isUpdate: Boolean = false) {
        // Uses no loading indicator. Only the 200 branch delivers data, and non-200 replies show
        // the server message.
        if (mModel == null) {
            return
        }
        mModel.requestAliYunSign()
            .subscribeOn(Schedulers.io()).compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<AliYunSign>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<AliYunSign>) {
                    if (result.code == 200) {
                        if (isUpdate){
                            mRootView?.onRequestSuccess(result.data)
                        }else{
                            mRootView?.onGetServerEntity(result.data)
                        }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                // After the shared handler runs, a network-error message is shown. The view gets
                // no data callback in this case.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常,请稍后重试")
                }
            })
    }

    /** 获取用户信息 */
    fun requestGetUserInfo() {
        // Refreshes the stored profile and media preferences. It does not notify the view on
        // success.
        if (mModel == null) {
            return
        }
        mModel.requestGetUserInfo()
            .subscribeOn(Schedulers.io()).doOnSubscribe {

            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(mRootView))
            .doFinally {

            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    if (result.code == 200) {
                        // Only the profile and preference keys are overwritten. Token, id, uuid,
                        // phone and password keep the values saveUserData wrote at login, and the
                        // flags use the same "1" rule.
                        SPUtils.getInstance().put("SP_USER_NICK_NAME", result.data.nickName)
                        SPUtils.getInstance().put("SP_USER_SEX", result.data.sex)
                        SPUtils.getInstance().put("SP_USER_AVATAR", result.data.avatar)
                        SPUtils.getInstance().put("SP_USE_MIC", result.data.isMic == "1")
                        SPUtils.getInstance().put("SP_USE_CAMERA", result.data.isCamera == "1")
                        SPUtils.getInstance().put("SP_USE_SOUND", result.data.isVoice == "1")
                        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", result.data.isFull == "1")
                        SPUtils.getInstance().put("SP_AT_ONCE_ACTION", result.data.authorizeCount ?: 1)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }


    /** 检查更新信息 */
    fun requestCheckUpdateVersion(versionCode:Int) {
        // Every outcome other than a 200 reply with data ends in onRequestEmpty, so the view can
        // treat "no update" and "check failed" the same way.
        if (mModel == null) {
            return
        }
        mModel.requestCheckUpdateVersion(UpdateVersionBody(versionCode)).subscribeOn(Schedulers.io())
            .compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<UpdateVersion>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<UpdateVersion>) {
                    if (result.code == 200) {
                        // A 200 reply with null data means no update is offered.
                        if (result.data != null){
                            mRootView?.onGetServerEntity(result.data!!)
                        }else{
                            mRootView?.onRequestEmpty()
                        }
                    }else {
                        mRootView?.onRequestEmpty()
                    }
                }

                // The shared handler runs first, then the view gets onRequestEmpty.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestEmpty()
                }
            })
    }

    /** 使用第三方登录授权 */
    fun requestThirdLogin(body: ThirdLoginBody, loginType: Int) {
        // loginType selects the endpoint and the stored platform: 1 uses the QQ call, and any
        // other value uses the WeChat call.
        if (mModel == null) {
            return
        }
        val requestLogin: Observable<BaseResponse<ThirdLoginResponse>> = when(loginType){
            1 ->{ mModel.requestQQLogin(body)}
            else ->{ mModel.requestWeChatLogin(body) }
        }
        requestLogin.subscribeOn(Schedulers.io())
            .compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :ErrorHandleSubscriber<BaseResponse<ThirdLoginResponse>>(mErrorHandler){
                override fun onNext(result: BaseResponse<ThirdLoginResponse>) {
                    if (result.code == 200) {
                        // bind true means the third-party account is already linked to a user, so
                        // the login completes here. Otherwise the view is asked to continue.
                        if (result.data.bind){
                            // Maps the login type to a stored platform: loginType 1 gives 3, and
                            // any other type, for example 2, gives 2.
                            val loginFrom = when(loginType){
                                1 -> 3
                                else -> 2
                            }
                            SPUtils.getInstance().put("SP_LOGIN_PLATFORM", loginFrom)
                            saveUserData(result.data.userInfo)
                        }else{
                            // The account is not yet linked, so the view receives the server id,
                            // the unionId from the request body and the login type, and can go on
                            // to a binding step.
                            mRootView?.thirdLoginSuccess(result.data.id,body.unionId,loginType)
                        }
                    }else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }


    /** 使用一键登录 */
    fun requestOneClickLogin(processId: String, token: String, authCode: String,oaid: String?,imei: String? = null) {
        // Logs in with a one-click authorization. Success stores platform 4.
        if (mModel == null) {
            return
        }
        mModel.requestOneClickLogin(OneClickLoginBody(processId,token,authCode,imei,oaid))
            .subscribeOn(Schedulers.io()).compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    // Unlike the other logins, a non-200 reply ignores the server msg and shows a
                    // fixed message. It then calls oneClickLoginFailed so the view can offer
                    // another login method.
                    if (result.code == 200) {
                        SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 4)
                        saveUserData(result.data)
                    } else {
                        mRootView?.showMessage("一键登录失败，请使用其它方式登录！")
                        mRootView?.oneClickLoginFailed()
                    }
                }

                // Stream errors end the same way as a non-200 reply, after the shared handler
                // runs.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("一键登录失败，请使用其它方式登录！")
                    mRootView?.oneClickLoginFailed()
                }
            })
    }

    /** 绑定用户 */
    fun requestBindUser(body: BindUserBody) {
        // Links a third-party identity to a user account and logs in with the returned user.
        if (mModel == null) {
            return
        }
        mModel.requestBindUser(body)
            .subscribeOn(Schedulers.io()).compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    if (result.code == 200) {
                        // SP_LOGIN_PLATFORM is not written here, so it keeps whatever value was
                        // stored before.
                        saveUserData(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /** 活动提醒 */
    fun requestReminder() {
        // Fetches the activity reminder. Nothing reaches the view unless the code is 200 and
        // data.show is true.
        if (mModel == null) {
            return
        }
        mModel.requestReminder()
            .subscribeOn(Schedulers.io()).compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ReminderData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ReminderData>) {
                    if (result.code == 200 && result.data.show) {
                        // Activity type 5 first needs the group-buy config, which is fetched by
                        // the next method. That method delivers the reminder itself, so this
                        // branch must not call the view too.
                        if (result.data.activityType == 5){
                            requestGroupBuySwitch(result.data)
                        }else{
                            mRootView?.onGetServerEntity(result.data)
                        }
                    }
                }
            })
    }
    /** 查询拼团开关配置 */
    fun requestGroupBuySwitch(reminderData: ReminderData) {
        // Unlike the other requests, this one does not check mModel for null.
        mModel.requestSysConfigValue("new_group_buy_2025")
            .subscribeOn(Schedulers.io()).compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<String>) {
                    if (result.code == 200 ){
                        // A null or empty config value leaves reminderData.lowVersion as it was.
                        result.data?.let {
                            if (it.isNotEmpty()){
                                val list = it.split(",")
                                // The value is read as comma-separated fields. "0,91" gives true,
                                // because there are two fields, the first is "0" and 91 is not 90.
                                // "0,90", "1,91" and a lone "0" all give false.
                                reminderData.lowVersion = list.size > 1 && list[0] == "0" && list[1].toInt() != 90
                            }
                        }
                    }
                    // The reminder is delivered whatever the reply code, so a failed config lookup
                    // never hides the reminder.
                    mRootView?.onGetServerEntity(reminderData)
                }

                // super.onError is not called, so the shared handler never sees this error, and
                // the reminder is still delivered.
                override fun onError(t: Throwable) {
                    mRootView?.onGetServerEntity(reminderData)
                }
            })
    }

    /** 埋点 */
    fun requestBuryingPoint(body:BuryingPointBody){
        // Sends a tracking event and ignores the reply.
        if (mModel == null) {
            return
        }
        mModel.requestBuryingPoint(body).subscribeOn(Schedulers.io())
            .compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    // Both branches are empty. A reply has no effect, and only stream errors reach
                    // the shared handler.
                    when (result.code) {
                        200 -> {}
                        else -> {}
                    }
                }
            })
    }
    /** 获取渠道列表 */
    fun requestChannels(){
        // Fetches the list of channels.
        if (mModel == null) {
            return
        }
        mModel.requestChannels().subscribeOn(Schedulers.io())
            .compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<String>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<String>>) {
                    when (result.code) {
                        200 -> {
                            // Only code 200 reaches the view, and null data becomes an empty list.
                            // Other codes are dropped without a message.
                            mRootView?.onRequestSuccess(result.data ?: arrayListOf<String>())
                        }
                    }
                }
            })
    }
    /** 获取系统配置值 */
    fun requestSysConfigValue(configKey: String) {
        // Delivers a config value through onRequestSuccess(String). Like requestGroupBuySwitch, it
        // does not check mModel for null.
        mModel.requestSysConfigValue(configKey)
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler){
                override fun onNext(result: BaseResponse<String>) {
                    if (result.code == 200){
                        // A non-200 code, null data and a stream error all give "", so the view
                        // cannot tell a missing value from a failed request.
                        mRootView?.onRequestSuccess(result.data ?: "")
                    }else{
                        mRootView?.onRequestSuccess("")
                    }
                }

                // super.onError is not called, so this error never reaches the shared handler.
                override fun onError(t: Throwable) {
                    mRootView?.onRequestSuccess("")
                }
            })
    }
}
