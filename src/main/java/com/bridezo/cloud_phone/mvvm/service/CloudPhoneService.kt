/*
 * Declares the Retrofit endpoints for cloud phone instances: packages and upgrade orders, uploaded
 * files, replacement, reset, reboot and screenshots, groups, activity calls, renaming and order
 * lookup. Each method is a suspend call whose result arrives wrapped in BaseResponse, and Retrofit
 * throws HttpException for non-2xx replies. The paths have no leading slash, so they resolve under
 * the base URL's path. Some types link calls together: requestScreenshotInfo posts the same
 * ScreenshotRes list type that requestScreenshot returns, and requestSignInInfo returns the same
 * SignInInfo type that requestWeekSignIn posts.
 */
package com.bridezo.cloud_phone.mvvm.service

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildUpgradeOrderBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.DelHistoryBody
import com.bridezo.cloud_phone.device.data.DevicePackageBody
import com.bridezo.cloud_phone.device.data.GetApkMd5Body
import com.bridezo.cloud_phone.device.data.GetApkMd5Rsp
import com.bridezo.cloud_phone.device.data.GroupOperationBody
import com.bridezo.cloud_phone.device.data.ImageVerify
import com.bridezo.cloud_phone.device.data.NPEPackage
import com.bridezo.cloud_phone.device.data.NewDevicePackageRes
import com.bridezo.cloud_phone.device.data.NewPersonExperiencePackageData
import com.bridezo.cloud_phone.device.data.OperateBody
import com.bridezo.cloud_phone.device.data.PayResult
import com.bridezo.cloud_phone.device.data.PhoneIdBody
import com.bridezo.cloud_phone.device.data.PhoneModelResponse
import com.bridezo.cloud_phone.device.data.ReceiveBody
import com.bridezo.cloud_phone.device.data.RegWelfareRsp
import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ScreenshotRes
import com.bridezo.cloud_phone.device.data.ServerTokenBody
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.data.SignInBody
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpgradePackages
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadApkResponse
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CloudPhoneService {

    /**
     * This path has no version. requestCustomPackage calls the v3 variant and returns
     * CustomPackage items, not NewPersonExperiencePackageData.
     */
    @GET("api/app/vip/customize/package/list")
    suspend fun requestCustomizePackage(): BaseResponse<ArrayList<NewPersonExperiencePackageData>>

    @POST("api/app/order/setMenuUpgradeCreate")
    suspend fun requestBuildUpgradeOrder(@Body body: BuildUpgradeOrderBody): BaseResponse<ACPayOrder>



    /**
     * 云机下的关于文件的接口
     */

    @POST("api/app/instance/file/list")
    suspend fun requestUploadHistory(@Body body: UploadHistoryBody): BaseResponse<UploadHistoryResponse>

    @POST("api/app/instance/file/deleteHistory")
    suspend fun requestDelHistoryApk(@Body body: DelHistoryBody): BaseResponse<Any>


    /**
     * id is written into the path as text, and copy is added as a query parameter rendered as true
     * or false. For example, id 42 with copy set to true gives
     * api/app/instance/change/V2/42?copy=true.
     */
    @POST("api/app/instance/change/V2/{id}")
    suspend fun requestReplaceCloudPhone(@Path("id") id: Long, @Query("copy") copy: Boolean): BaseResponse<Any>


    /**
     * The Kotlin parameter instanceId is sent under the query key userInstanceId.
     */
    @GET("api/app/instance/reset/replaceFlag")
    suspend fun requestResetReplaceResult(@Query("userInstanceId") instanceId: Long): BaseResponse<Any>


    @POST("api/app/instance/serverToken")
    suspend fun requestServerToken(@Body body: ServerTokenBody): BaseResponse<ServerTokenData>

    /**
     * The whole body is a JSON array, using the same ScreenshotRes list type that
     * requestScreenshot returns.
     */
    @POST("api/app/command/screenshot-info")
    suspend fun requestScreenshotInfo(@Body body: ArrayList<ScreenshotRes>): BaseResponse<ArrayList<ScreenshotInfo>>

    @POST("api/app/instance/file")
    suspend fun requestUploadApk(@Body body: UploadApkBody): BaseResponse<ArrayList<UploadApkResponse>>
    @POST("api/app/upload/getFileMd5")
    suspend fun requestApkIsUpload(@Body body: GetApkMd5Body): BaseResponse<GetApkMd5Rsp>


    /**
     * requestResetPhone and requestRestartPhone both post OperateBody and differ only in their
     * path.
     */
    @POST("api/app/command/reset")
    suspend fun requestResetPhone(@Body body: OperateBody): BaseResponse<Any>

    @POST("api/app/command/reboot")
    suspend fun requestRestartPhone(@Body body: OperateBody): BaseResponse<Any>

    @POST("api/app/command/screenshot")
    suspend fun requestScreenshot(@Body body: ScreenshotBody): BaseResponse<ArrayList<ScreenshotRes>>


    /**
     * All four group calls post GroupOperationBody. Because they share this type, the compiler
     * does not check which fields each call fills in.
     */
    @POST("api/app/group/add")
    suspend fun requestAddGroup(@Body body: GroupOperationBody): BaseResponse<Any>

    @POST("api/app/group/update")
    suspend fun requestEditGroupName(@Body body: GroupOperationBody): BaseResponse<Any>

    @POST("api/app/group/delete")
    suspend fun requestDeleteGroup(@Body body: GroupOperationBody): BaseResponse<Any>

    @POST("api/app/group/move/instance")
    suspend fun requestMoveInstanceToGroup(@Body body: GroupOperationBody): BaseResponse<Any>

    @POST("api/app/command/newPad")
    suspend fun requestNewPhone(@Body body: PhoneIdBody): BaseResponse<Any>

    /**
     * Both values are sent as query parameters, and loginType is rendered as its decimal text.
     */
    @GET("api/app/activity/regWelfare")
    suspend fun requestDailyLiving(@Query("loginType") loginType: Int, @Query("equipmentModel") equipmentModel: String): BaseResponse<RegWelfareRsp>


    @GET("api/app/remoteLoginReminder")
    suspend fun requestCurrentLoginStatus(): BaseResponse<String>

    /**
     * This path sits under api/admin, unlike the api/app paths around it.
     */
    @GET("api/admin/app/instance/phoneModelList")
    suspend fun requestPhoneModel(): BaseResponse<PhoneModelResponse>


    /**
     * instanceId is a query parameter, and the result is a list even though only one instance id
     * is passed.
     */
    @GET("api/app/vip/userSetMenuUpgradeByInstanceId")
    suspend fun requestUpgradePackage(@Query("instanceId") instanceId: Long): BaseResponse<ArrayList<UpgradePackages>>


    @POST("api/app/activity/signIn")
    suspend fun requestSignIn(@Body body: SignInBody): BaseResponse<CloudPhone>

    @POST("api/app/activity/share")
    suspend fun requestShare(): BaseResponse<CloudPhone>

    @POST("api/app/activity/receive")
    suspend fun requestReceiveDevice(@Body body: ReceiveBody): BaseResponse<Any>

    @GET("api/app/activity/captchaImage")
    suspend fun requestImageVerify(): BaseResponse<ImageVerify>

    /**
     * Renaming a single instance uses api/app/instance/update. requestReNameMultiDevice below uses
     * a separate rename path and its own body type.
     */
    @POST("api/app/instance/update")
    suspend fun requestUpdateDeviceName(@Body body: UpdateDeviceNameBody): BaseResponse<Any>

    @POST("api/app/instance/rename")
    suspend fun requestReNameMultiDevice(@Body body: UpdateMultiDeviceNameBody): BaseResponse<Any>


    @POST("api/app/vip/v2/package/versionList")
    suspend fun requestVipPackage(@Body body: DevicePackageBody): BaseResponse<ArrayList<NewDevicePackageRes>>

    /**
     * The v3 and v4 novice package lists return different element types:
     * NewPersonExperiencePackageData here, and NPEPackage in requestNPEPackage.
     */
    @GET("api/app/vip/v3/novice/package/list")
    suspend fun requestNewPersonExperiencePackage(): BaseResponse<ArrayList<NewPersonExperiencePackageData>>

    @GET("api/app/vip/v3/customize/package/list")
    suspend fun requestCustomPackage(): BaseResponse<ArrayList<CustomPackage>>

    @GET("api/app/vip/v4/novice/package/list")
    suspend fun requestNPEPackage(): BaseResponse<ArrayList<NPEPackage>>


    @POST("api/appUserWeeklySign/userSign")
    suspend fun requestWeekSignIn(@Body body: SignInInfo): BaseResponse<Any>

    @GET("api/app/order/info/{orderNo}")
    suspend fun requestPayResult(@Path("orderNo") orderNo: String): BaseResponse<PayResult>

    /**
     * This POST takes no parameters, so Retrofit sends it with an empty body.
     */
    @POST("api/appUserWeeklySign/getAppUserWeeklySignByUserId")
    suspend fun requestSignInInfo(): BaseResponse<SignInInfo>
}
