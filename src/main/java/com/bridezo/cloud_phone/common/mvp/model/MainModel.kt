/*
 * Each method in MainModel gets a Retrofit service interface from the repository manager, calls
 * one endpoint and returns its reply as an RxJava Observable of BaseResponse. The endpoints are
 * spread over LoginService, CommonService, MineService and CloudPhoneService, and there is one
 * endpoint per MainContract.Model method. Every method uses the same Observable.just(...).flatMap
 * { it } wrapping. The model keeps no state between calls, so the methods can be called in any
 * order. The presenter that owns this model is left to handle subscription, threading and errors.
 */
package com.bridezo.cloud_phone.common.mvp.model

import android.app.Application

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.mvp.CommonService
import com.bridezo.cloud_phone.common.ReminderData
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.common.mvp.contract.MainContract
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.mvp.CloudPhoneService
import com.bridezo.cloud_phone.login.LoginService
import com.bridezo.cloud_phone.login.data.BindUserBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.OneClickLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginResponse
import com.bridezo.cloud_phone.login.data.UpdatePwdBody
import com.bridezo.cloud_phone.mine.mvp.MineService
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.integration.IRepositoryManager
import com.haife.mcas.mvp.BaseModel

import io.reactivex.Observable

import java.util.ArrayList

import javax.inject.Inject

/**
 * Dagger passes the IRepositoryManager to the constructor, and BaseModel exposes it as
 * mRepositoryManager. All methods below use it to look up their service.
 */
@ActivityScope
class MainModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), MainContract.Model {

    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * The service lookup and the requestVerifyCode call run as soon as this method is invoked, not
     * when someone subscribes. Observable.just wraps the Observable that comes back, and flatMap {
     * it } subscribes to it, so subscribers get exactly its items, completion and errors. An
     * exception thrown during the lookup reaches the caller directly instead of arriving through
     * onError.
     */
    override fun requestVerifyCode(body: GetVerifyCodeBody): Observable<BaseResponse<Any>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestVerifyCode(body)
        ).flatMap { it }

    /**
     * Logs in with the LoginBody and, like the password and one-click logins, yields LoginUserData
     * on success.
     */
    override fun requestLogin(body: LoginBody): Observable<BaseResponse<LoginUserData>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestLogin(body)
        ).flatMap { it }

    override fun requestLoginByPwd(body: LoginPwdBody): Observable<BaseResponse<LoginUserData>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestLoginByPwd(body)
        ).flatMap { it }

    /**
     * Reset and update both send an UpdatePwdBody. They differ only in which LoginService endpoint
     * receives it.
     */
    override fun requestResetPassword(body: UpdatePwdBody): Observable<BaseResponse<Any>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestResetPassword(body)
        ).flatMap { it }

    override fun requestUpdatePassword(body: UpdatePwdBody): Observable<BaseResponse<Any>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestUpdatePassword(body)
        ).flatMap { it }

    /**
     * Takes no argument. The Boolean in the response is the server's answer to whether a password
     * is set.
     */
    override fun requestCheckHasPassword(): Observable<BaseResponse<Boolean>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestCheckHasPassword()
        ).flatMap { it }

    /**
     * This call and the update check, reminder, channels and config calls go through CommonService
     * rather than LoginService.
     */
    override fun requestAliYunSign(): Observable<BaseResponse<AliYunSign>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(CommonService::class.java)
                .requestAliYunSign()
        ).flatMap { it }

    /**
     * The user profile comes from MineService but has the same LoginUserData type as the login
     * replies.
     */
    override fun requestGetUserInfo(): Observable<BaseResponse<LoginUserData>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestGetUserInfo()
        ).flatMap { it }

    override fun requestCheckUpdateVersion(body: UpdateVersionBody): Observable<BaseResponse<UpdateVersion>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(CommonService::class.java)
                .requestCheckUpdateVersion(body)
        ).flatMap { it }

    /**
     * The QQ and WeChat logins share ThirdLoginBody and ThirdLoginResponse. Only the LoginService
     * endpoint they call is different.
     */
    override fun requestQQLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestQQLogin(body)
        ).flatMap { it }

    override fun requestWeChatLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestWeChatLogin(body)
        ).flatMap { it }

    /**
     * Sends a BindUserBody and returns the resulting LoginUserData.
     */
    override fun requestBindUser(body: BindUserBody): Observable<BaseResponse<LoginUserData>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestBindUser(body)
        ).flatMap { it }

    override fun requestReminder(): Observable<BaseResponse<ReminderData>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(CommonService::class.java)
                .requestReminder()
        ).flatMap { it }

    override fun requestOneClickLogin(body: OneClickLoginBody): Observable<BaseResponse<LoginUserData>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestOneClickLogin(body)
        ).flatMap { it }

    /**
     * The only call routed through CloudPhoneService. The Any payload means callers only look at
     * the response envelope.
     */
    override fun requestBuryingPoint(body: BuryingPointBody): Observable<BaseResponse<Any>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(CloudPhoneService::class.java)
                .requestBuryingPoint(body)
        ).flatMap { it }

    override fun requestChannels(): Observable<BaseResponse<ArrayList<String>>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(CommonService::class.java)
                .requestChannels()
        ).flatMap { it }

    /**
     * configKey is passed on unchanged, with no check here for an empty or unknown key.
     */
    override fun requestSysConfigValue(configKey: String): Observable<BaseResponse<String>> =
        Observable.just(
            mRepositoryManager.obtainRetrofitService(CommonService::class.java)
                .requestSysConfigValue(configKey)
        ).flatMap { it }

    /**
     * Adds nothing to BaseModel's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
