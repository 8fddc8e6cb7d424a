/*
 * Declares the contract for account, login and version-check work. Model lists one server call per
 * operation, each returning an RxJava Observable of BaseResponse around its payload. View extends
 * BaseView with two callbacks that have empty default bodies. The two interfaces hold no state and
 * fix no order of calls.
 */
package com.bridezo.cloud_phone.common.mvp.contract

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.base.BaseView
import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.ReminderData
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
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
import com.haife.mcas.mvp.IModel
import io.reactivex.Observable

interface MainContract {

    /**
     * Operations typed BaseResponse<Any> declare no payload type, so the response wrapper is all a
     * caller can rely on.
     */
    interface Model : IModel {
        fun requestUpdatePassword(body: UpdatePwdBody): Observable<BaseResponse<Any>>
        fun requestLoginByPwd(body: LoginPwdBody): Observable<BaseResponse<LoginUserData>>
        fun requestCheckHasPassword(): Observable<BaseResponse<Boolean>>
        fun requestResetPassword(body: UpdatePwdBody): Observable<BaseResponse<Any>>
        fun requestCheckUpdateVersion(body: UpdateVersionBody): Observable<BaseResponse<UpdateVersion>>
        fun requestChannels(): Observable<BaseResponse<ArrayList<String>>>
        fun requestQQLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>>
        fun requestWeChatLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>>
        fun requestVerifyCode(body: GetVerifyCodeBody): Observable<BaseResponse<Any>>
        fun requestLogin(body: LoginBody): Observable<BaseResponse<LoginUserData>>
        fun requestGetUserInfo(): Observable<BaseResponse<LoginUserData>>
        fun requestOneClickLogin(body: OneClickLoginBody): Observable<BaseResponse<LoginUserData>>
        fun requestReminder(): Observable<BaseResponse<ReminderData>>
        fun requestAliYunSign(): Observable<BaseResponse<AliYunSign>>
        fun requestBindUser(body: BindUserBody): Observable<BaseResponse<LoginUserData>>
        /**
         * Looks up a single config value by its key string, and the value always comes back as a
         * String whatever it represents.
         */
        fun requestSysConfigValue(configKey: String): Observable<BaseResponse<String>>
        fun requestBuryingPoint(body: BuryingPointBody): Observable<BaseResponse<Any>>
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * handles, and a call to any other does nothing.
     */
    interface View : BaseView {
        fun thirdLoginSuccess(loginId: Int, unionId: String, loginType: Int) {}
        fun oneClickLoginFailed() {}
    }

}
