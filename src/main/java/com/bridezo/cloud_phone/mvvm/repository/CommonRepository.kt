/*
 * Wraps each call of a Retrofit service interface, obtained from the injected DataSource, as a
 * suspend function that forwards its arguments unchanged and returns the service's BaseResponse as
 * is. Nothing is cached, mapped or caught here, so callers must run these from a coroutine and
 * read the wrapper's status themselves.
 */
package com.bridezo.cloud_phone.mvvm.repository

import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.UpdatePwdBody
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.bridezo.cloud_phone.mvvm.service.CommonService
import com.king.frame.mvvmframe.data.datasource.DataSource

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

/**
 * @contain 通用的接口抽取
 */
@Singleton
open class CommonRepository @Inject constructor(private val dataSource: DataSource) {

    /**
     * The service proxy is built on first use rather than at injection, and the same instance then
     * serves every later request on this repository.
     */
    private val commonService: CommonService by lazy {
        dataSource.getRetrofitService(CommonService::class.java)
    }

    /**
     * 申请兑换码
     */
    suspend fun requestApplyRedemptionCode(redemptionCode: String): BaseResponse<Any> {
        // Network or parsing failures thrown by the suspend service call are not caught, so they
        // reach the calling coroutine.
        return commonService.requestApplyRedemptionCode(redemptionCode)
    }

    suspend fun requestUpdateUserInfo(body: UpdateUserBody): BaseResponse<Any> {
        return commonService.requestUpdateUserInfo(body)
    }

    /**
     * The list type is the java.util ArrayList imported above, matching what the service declares.
     */
    suspend fun requestBanner(): BaseResponse<ArrayList<BannerData>> {
        return commonService.requestBanner()
    }

    suspend fun requestBuryingPoint(body: BuryingPointBody): BaseResponse<Any> {
        return commonService.requestBuryingPoint(body)
    }

    suspend fun requestVerifyCode(body: GetVerifyCodeBody): BaseResponse<Any> {
        return commonService.requestVerifyCode(body)
    }

    suspend fun requestCheckHasPassword(): BaseResponse<Boolean> {
        return commonService.requestCheckHasPassword()
    }

    suspend fun requestUpdatePassword(body: UpdatePwdBody): BaseResponse<Any> {
        return commonService.requestUpdatePassword(body)
    }

    /**
     * The version body goes out untouched; any comparison of versions is left to the server and to
     * whoever reads the returned UpdateVersion.
     */
    suspend fun requestCheckUpdateVersion(body: UpdateVersionBody): BaseResponse<UpdateVersion> {
        return commonService.requestCheckUpdateVersion(body)
    }

    suspend fun requestGroupAndPhone(): BaseResponse<ArrayList<GroupPhoneData>> {
        return commonService.requestGroupAndPhone()
    }

    suspend fun requestMinePhone(): BaseResponse<ArrayList<CloudPhone>> {
        return commonService.requestMinePhone()
    }

    suspend fun requestGetUserInfo(): BaseResponse<LoginUserData> {
        return commonService.requestGetUserInfo()
    }

    /**
     * The key string is sent exactly as given, and the payload comes back as a raw string for the
     * caller to interpret.
     */
    suspend fun requestSysConfigValue(configKey: String): BaseResponse<String> {
        return commonService.requestSysConfigValue(configKey)
    }

    suspend fun requestCanUseCoupon(
        packageId: Long,
        orderType: Int
    ): BaseResponse<ArrayList<Coupon>> {
        // Both values are forwarded without checks, so a packageId of 0 or any orderType reaches
        // the server as is.
        return commonService.requestCanUseCoupon(packageId, orderType)
    }

}
