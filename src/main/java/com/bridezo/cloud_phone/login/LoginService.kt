/*
 * Declares the Retrofit HTTP endpoints for verification codes, login, third-party binding and
 * password management. Each method returns an RxJava Observable of BaseResponse, and Retrofit
 * sends the request only when that Observable is subscribed. Request data goes in the JSON body
 * through @Body, and every path is relative to the base URL set on the Retrofit instance.
 */
package com.bridezo.cloud_phone.login

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.login.data.BindUserBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.OneClickLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginResponse
import com.bridezo.cloud_phone.login.data.UpdatePwdBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginService {

    /**
     *  发送验证码
     */
    @POST("api/app/sendCode")
    fun requestVerifyCode(@Body body: GetVerifyCodeBody): Observable<BaseResponse<Any>>

    /**
     * One-click, password and mobile login all return LoginUserData, so callers can handle their
     * results the same way.
     */
    @POST("api/app/oneClickLogin")
    fun requestOneClickLogin(@Body body: OneClickLoginBody): Observable<BaseResponse<LoginUserData>>

    @POST("api/app/account/login")
    fun requestLoginByPwd(@Body body: LoginPwdBody): Observable<BaseResponse<LoginUserData>>

    @POST("api/app/mobileLogin")
    fun requestLogin(@Body body: LoginBody): Observable<BaseResponse<LoginUserData>>

    /**
     * The QQ and WeChat logins share ThirdLoginBody and return ThirdLoginResponse rather than
     * LoginUserData. Of the third/ paths, only requestBindUser returns LoginUserData.
     */
    @POST("api/app/third/qqLogin")
    fun requestQQLogin(@Body body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>>

    @POST("api/app/third/wxLogin")
    fun requestWeChatLogin(@Body body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>>

    @POST("api/app/third/bindUser")
    fun requestBindUser(@Body body: BindUserBody): Observable<BaseResponse<LoginUserData>>

    /**
     * Reset and modify both send UpdatePwdBody and differ only in their path.
     */
    @POST("api/app/reset/password")
    fun requestResetPassword(@Body body: UpdatePwdBody): Observable<BaseResponse<Any>>

    @POST("api/app/modify/password")
    fun requestUpdatePassword(@Body body: UpdatePwdBody): Observable<BaseResponse<Any>>

    /**
     * This is the only GET here and sends no body; the Boolean payload answers whether a password
     * is set.
     */
    @GET("api/app/user/check/password")
    fun requestCheckHasPassword(): Observable<BaseResponse<Boolean>>
}
