/*
 * Declares the Retrofit login endpoints: password, mobile, one-click, WeChat and QQ login,
 * third-party account binding and password reset. Each is a suspend POST that returns
 * BaseResponse, and each is reached through LoginRepository.loginService.
 */
package com.bridezo.cloud_phone.mvvm.service

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.login.data.BindUserBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.OneClickLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginResponse
import com.bridezo.cloud_phone.login.data.UpdatePwdBody

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {

    @POST("api/app/account/login")
    suspend fun requestLoginByPwd(@Body body: LoginPwdBody): BaseResponse<LoginUserData>

    @POST("api/app/mobileLogin")
    suspend fun requestLogin(@Body body: LoginBody): BaseResponse<LoginUserData>

    /**
     * The WeChat and QQ logins return ThirdLoginResponse instead of LoginUserData. requestBindUser
     * is the third-party call that returns LoginUserData.
     */
    @POST("api/app/third/wxLogin")
    suspend fun requestWeChatLogin(@Body body: ThirdLoginBody): BaseResponse<ThirdLoginResponse>

    @POST("api/app/third/qqLogin")
    suspend fun requestQQLogin(@Body body: ThirdLoginBody): BaseResponse<ThirdLoginResponse>

    @POST("api/app/third/bindUser")
    suspend fun requestBindUser(@Body body: BindUserBody): BaseResponse<LoginUserData>

    /**
     * Reuses the UpdatePwdBody that CommonService.requestUpdatePassword posts, but sends it to a
     * separate reset path.
     */
    @POST("api/app/reset/password")
    suspend fun requestResetPassword(@Body body: UpdatePwdBody): BaseResponse<Any>

    @POST("api/app/oneClickLogin")
    suspend fun requestOneClickLogin(@Body body: OneClickLoginBody): BaseResponse<LoginUserData>


}
