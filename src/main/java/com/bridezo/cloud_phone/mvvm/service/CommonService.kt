/*
 * Declares the Retrofit endpoints reached through BaseRepository.commonService. They cover report
 * posting, version checks, banners, pay orders, system config, redemption codes, user profile and
 * password, the instance list, group-buy data, coupons, grouped instances and verification codes.
 * Each call is a suspend function returning BaseResponse, and Retrofit throws HttpException on
 * non-2xx replies.
 */
package com.bridezo.cloud_phone.mvvm.service

import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.UpdatePwdBody
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommonService {

    /**
     * The result is declared as BaseResponse<Any>, so no payload type is decoded beyond the
     * envelope.
     */
    @POST("api/app/report/page")
    suspend fun requestBuryingPoint(@Body body: BuryingPointBody): BaseResponse<Any>

    @POST("api/app/version/check")
    suspend fun requestCheckUpdateVersion(@Body body: UpdateVersionBody): BaseResponse<UpdateVersion>

    @GET("api/app/activity/banner")
    suspend fun requestBanner(): BaseResponse<ArrayList<BannerData>>

    @POST("api/app/order/create")
    suspend fun requestBuildPayOrder(@Body body: BuildPayOrderBody): BaseResponse<ACPayOrder>


    /**
     * configKey is sent as a query parameter, and the config value comes back as a single String.
     */
    @GET("api/common/getSysConfigByConfigKey")
    suspend fun requestSysConfigValue(@Query("configKey") configKey: String): BaseResponse<String>

    @GET("api/app/activation/applyRedemptionCode")
    suspend fun requestApplyRedemptionCode(@Query("redemptionCode") redemptionCode: String): BaseResponse<Any>


    @GET("api/app/user/info")
    suspend fun requestGetUserInfo(): BaseResponse<LoginUserData>

    @POST("api/app/user/update")
    suspend fun requestUpdateUserInfo(@Body body: UpdateUserBody): BaseResponse<Any>

    @POST("api/app/modify/password")
    suspend fun requestUpdatePassword(@Body body: UpdatePwdBody): BaseResponse<Any>


    /**
     * Returns only a Boolean; the response type carries no password data.
     */
    @GET("api/app/user/check/password")
    suspend fun requestCheckHasPassword(): BaseResponse<Boolean>

    /**
     * requestMinePhone returns a flat CloudPhone list, while requestGroupAndPhone below returns
     * GroupPhoneData items from the v2 group path.
     */
    @GET("api/app/instance/list")
    suspend fun requestMinePhone(): BaseResponse<ArrayList<CloudPhone>>

    @GET("api/app/group/booking/getGroupBuyingAndRedEnvelopeDataByUser")
    suspend fun requestNewGBData(): BaseResponse<NewGroupBuyData>



    /**
     * Both ids are path segments. For example, packageId 7 with orderType 2 gives
     * api/app/coupon/7/2.
     */
    @GET("api/app/coupon/{packageId}/{orderType}")
    suspend fun requestCanUseCoupon(@Path("packageId") packageId: Long, @Path("orderType") orderType: Int): BaseResponse<ArrayList<Coupon>>

    @GET("api/app/group/v2/instance/list")
    suspend fun requestGroupAndPhone(): BaseResponse<ArrayList<GroupPhoneData>>

    @POST("api/app/sendCode")
    suspend fun requestVerifyCode(@Body body: GetVerifyCodeBody): BaseResponse<Any>
}
