/*
 * Declares the Retrofit endpoints for cloud phones: listing and controlling instances, APK upload
 * and install tracking, packages and payment orders, groups, promotions, free-play queueing,
 * sign-in and screenshots. Each method maps to a path relative to the client's base URL. Each
 * returns an RxJava Observable of BaseResponse wrapping that endpoint's payload, so no request is
 * sent until the caller subscribes. @Body parameters are serialized by the client's converter,
 * @Path values are put into the URL and @Query values are appended as query parameters. Some
 * methods accept exactly the type another returns, which links them into sequences.
 */
package com.bridezo.cloud_phone.device.mvp

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.CancelInstallBody
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.bridezo.cloud_phone.device.data.BDOrZNYServerTokenBody
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.BuildUpgradeOrderBody
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CheckContinuationRsp
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.DelHistoryBody
import com.bridezo.cloud_phone.device.data.DevicePackageBody
import com.bridezo.cloud_phone.device.data.DevicePackageRes
import com.bridezo.cloud_phone.device.data.FlashSession
import com.bridezo.cloud_phone.device.data.FreePlayQueue
import com.bridezo.cloud_phone.device.data.GetApkMd5Body
import com.bridezo.cloud_phone.device.data.GetApkMd5Rsp
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupOperationBody
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.ImageVerify
import com.bridezo.cloud_phone.device.data.InstallProgressBody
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
import com.bridezo.cloud_phone.device.data.ServerTokenResponseData
import com.bridezo.cloud_phone.device.data.SignInBody
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpgradePackages
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadApkResponse
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadHistoryData
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CloudPhoneService {


    /**
     * 获取已购的云机设备
     */
    @GET("api/app/instance/list")
    fun requestMinePhone(): Observable<BaseResponse<ArrayList<CloudPhone>>>

    /**
     * A GET with no parameters whose wrapped payload is a String, so whatever the server returns
     * there must deserialize as text.
     */
    @GET("api/app/remoteLoginReminder")
    fun requestCurrentLoginStatus(): Observable<BaseResponse<String>>


    /**
     *   重启设备
     */
    @POST("api/app/command/reboot")
    fun requestRestartPhone(@Body body: OperateBody): Observable<BaseResponse<Any>>

    /**
     * 重置设备
     */
    @POST("api/app/command/reset")
    fun requestResetPhone(@Body body: OperateBody): Observable<BaseResponse<Any>>

    /**
     * 重置设备查询状态
     */
    @GET("api/app/instance/reset/replaceFlag")
    fun requestResetReplaceResult(@Query("userInstanceId") instanceId: Long): Observable<BaseResponse<Any>>

    /**
     * 更换设备
     */
    @POST("api/app/instance/change/V2/{id}")
    fun requestReplaceCloudPhone(
        @Path("id") id: String,
        @Query("copy") copy: Boolean
    ): Observable<BaseResponse<Any>>

    /**
     * 上传apk文件
     */
    @POST("api/app/instance/file")
    fun requestUploadApk(@Body body: UploadApkBody): Observable<BaseResponse<ArrayList<UploadApkResponse>>>


    /**
     * 历史上传apk文件
     */
    @POST("api/app/instance/file/list")
    fun requestUploadHistory(@Body body: UploadHistoryBody): Observable<BaseResponse<UploadHistoryResponse>>

    /**
     * 查询安装进度
     */
    @POST("api/app/instance/file/taskInfo")
    fun requestQueryInstallProgress(@Body body: InstallProgressBody): Observable<BaseResponse<UploadHistoryData>>

    /**
     *  重命名设备
     */
    @POST("api/app/instance/update")
    fun requestUpdateDeviceName(@Body body: UpdateDeviceNameBody): Observable<BaseResponse<Any>>


    /**
     *   获取手机型号列表
     */
    @GET("api/admin/app/instance/phoneModelList")
    fun requestPhoneModel(): Observable<BaseResponse<PhoneModelResponse>>

    /**
     *  获取可授权设备列表
     */
    @GET("api/app/authorize/instance/list")
    fun requestCanAuthorizeDevice(): Observable<BaseResponse<ArrayList<AuthorizeDevice>>>

    /**
     *   领取设备
     */
    @POST("api/app/activity/receive")
    fun requestReceiveDevice(@Body body: ReceiveBody): Observable<BaseResponse<Any>>


    /**
     *   查询套餐数据
     */
    @GET("api/app/vip/v3/customize/package/list")
    fun requestCustomPackage(): Observable<BaseResponse<ArrayList<CustomPackage>>>

    /**
     *   更新设备名称
     */
    @POST("api/app/instance/rename")
    fun requestReNameMultiDevice(@Body body: UpdateMultiDeviceNameBody): Observable<BaseResponse<Any>>


    /**
     *   自定义套餐列表
     */
    @POST("api/app/vip/package")
    fun requestDevicePackage(@Body body: DevicePackageBody): Observable<BaseResponse<DevicePackageRes>>

    /**
     *   构建支付订单
     */
    @POST("api/app/order/create")
    fun requestBuildPayOrder(@Body body: BuildPayOrderBody): Observable<BaseResponse<ACPayOrder>>


    /**
     *   BD 或者 智能优 Token
     */
    @POST("api/app/command/baiduOrIntelligent/serverToken")
    fun requestBDOrZNYServerToken(@Body body: BDOrZNYServerTokenBody): Observable<BaseResponse<ServerTokenResponseData>>


    /**
     *   获取购买设备是否成功
     */
    @GET("api/app/order/info/{orderNo}")
    fun requestPayResult(@Path("orderNo") orderNo: String): Observable<BaseResponse<PayResult>>

    /**
     * Returns NewPersonExperiencePackageData items, the same element type as
     * requestCustomizePackage, while the v4 list behind requestNPEPackage uses NPEPackage instead.
     */
    @GET("api/app/vip/v3/novice/package/list")
    fun requestNewPersonExperiencePackage(): Observable<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>

    /**
     * Group list without parameters; requestGroupAndPhone serves a separate v2 list typed
     * GroupPhoneData rather than GroupData.
     */
    @GET("api/app/group/list")
    fun requestCloudPhoneGroup(): Observable<BaseResponse<ArrayList<GroupData>>>

    /**
     * Add, update, delete and move all post the same GroupOperationBody type, so on the client
     * side only the path tells the four operations apart.
     */
    @POST("api/app/group/add")
    fun requestAddGroup(@Body body: GroupOperationBody): Observable<BaseResponse<Any>>

    /**
     * Renaming a group reuses GroupOperationBody, and the response carries no typed payload, only
     * Any.
     */
    @POST("api/app/group/update")
    fun requestEditGroupName(@Body body: GroupOperationBody): Observable<BaseResponse<Any>>

    /**
     * Deletion also posts GroupOperationBody and returns Any, so its body type alone does not
     * distinguish it from add or update.
     */
    @POST("api/app/group/delete")
    fun requestDeleteGroup(@Body body: GroupOperationBody): Observable<BaseResponse<Any>>


    /**
     * Moves instances into a group, again with GroupOperationBody; the result comes back untyped
     * as Any.
     */
    @POST("api/app/group/move/instance")
    fun requestMoveInstanceToGroup(@Body body: GroupOperationBody): Observable<BaseResponse<Any>>

    /**
     * instanceId is sent as a query parameter, for example instanceId=42, and a list of
     * UpgradePackages comes back; the upgrade order itself is created through
     * requestBuildUpgradeOrder with a BuildUpgradeOrderBody.
     */
    @GET("api/app/vip/userSetMenuUpgradeByInstanceId")
    fun requestUpgradePackage(@Query("instanceId") instanceId: Long): Observable<BaseResponse<ArrayList<UpgradePackages>>>

    /**
     *   自定义套餐列表
     */
    @POST("api/app/vip/v2/package/versionList")
    fun requestDevicePackageNew(@Body body: DevicePackageBody): Observable<BaseResponse<ArrayList<NewDevicePackageRes>>>


    /**
     *   构建支付订单
     */
    @POST("api/app/order/setMenuUpgradeCreate")
    fun requestBuildUpgradeOrder(@Body body: BuildUpgradeOrderBody): Observable<BaseResponse<ACPayOrder>>

    /**
     * This path lacks the v3 segment used by requestCustomPackage, and it returns
     * NewPersonExperiencePackageData rather than CustomPackage, so the two results are not
     * interchangeable.
     */
    @GET("api/app/vip/customize/package/list")
    fun requestCustomizePackage(): Observable<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>


    /**
     *   埋点上报
     */
    @POST("api/app/report/page")
    fun requestBuryingPoint(@Body body: BuryingPointBody): Observable<BaseResponse<Any>>


    /**
     *  新人体验套餐列表
     */
    @GET("api/app/vip/v4/novice/package/list")
    fun requestNPEPackage(): Observable<BaseResponse<ArrayList<NPEPackage>>>

    /**
     *  抢购云机设备
     */
    @POST("api/app/activity/flash/seckill/{id}")
    fun requestFlashSale(@Path("id") id: Int): Observable<BaseResponse<Any>>

    /**
     * 获取服务器Token
     */
    @POST("api/app/instance/serverToken")
    fun requestServerToken(@Body body: ServerTokenBody): Observable<BaseResponse<ServerTokenData>>

    /**
     * 获取验证码
     */
    @GET("api/app/activity/captchaImage")
    fun requestImageVerify(): Observable<BaseResponse<ImageVerify>>

     /**
     * 获取剩余免费游玩次数
     */
    @GET("api/app/activity/query/playCount")
    fun requestPlayCount(): Observable<BaseResponse<Int>>

    /**
     * 免费游玩
     */
    @GET("api/app/activity/attempt/play")
    fun requestFreePlay(): Observable<BaseResponse<Int>>


    /**
     * 免费游玩查询排队人数
     */
    @GET("api/app/activity/query/queue/{userId}")
    fun requestFreePlayQueue(@Path("userId") userId: Int): Observable<BaseResponse<FreePlayQueue>>


    /**
     * 退出排队
     */
    @GET("api/app/activity/quie/queue/{userId}")
    fun requestQuitQueue(@Path("userId") userId: Int): Observable<BaseResponse<Any>>

    /**
     * 获取群组信息列表
     */
    @GET("api/app/group/v2/instance/list")
    fun requestGroupAndPhone(): Observable<BaseResponse<ArrayList<GroupPhoneData>>>

    /**
     * 新手试玩、限时套餐查询场次列表
     */
    @GET("api/app/activity/flash/session/list")
    fun requestFlashSession(): Observable<BaseResponse<ArrayList<FlashSession>>>


    /**
     * 新手试玩、限时套餐已选相同场次重新拉去列表
     */
    @GET("api/app/activity/flash/session/{id}")
    fun requestFlashSessionDetail(@Path("id") id: Int): Observable<BaseResponse<FlashSession>>


    /**
     * 查询连续未签到次数
     */
    @GET("api/app/activity/checkSignIn")
    fun requestCheckContinuation(): Observable<BaseResponse<CheckContinuationRsp>>

    /**
     * 查询新人注册并登陆有无奖励
     */
    @GET("api/app/activity/regWelfare")
    fun requestRegWelfare(
        @Query("loginType") loginType: Int,
        @Query("equipmentModel") equipmentModel: String
    ): Observable<BaseResponse<RegWelfareRsp>>


    /**
     * apk上传检测接口
     */
    @POST("api/app/upload/getFileMd5")
    fun requestApkIsUpload(@Body body: GetApkMd5Body): Observable<BaseResponse<GetApkMd5Rsp>>

    /**
     * 删除历史上传轨迹
     */
    @POST("api/app/instance/file/deleteHistory")
    fun requestDelHistoryApk(@Body body: DelHistoryBody): Observable<BaseResponse<Any>>

    /**
     * 取消上传（安装中的记录）
     */
    @POST("api/app/instance/file/cancel")
    fun requestCancelInstall(@Body body: CancelInstallBody): Observable<BaseResponse<Any>>


    /**
     * A POST without a body whose result is a SignInInfo, the same type requestWeekSignIn takes as
     * its body.
     */
    @POST("api/appUserWeeklySign/getAppUserWeeklySignByUserId")
    fun requestSignInInfo(): Observable<BaseResponse<SignInInfo>>


    /**
     * Posts a SignInInfo body, so a caller can send back an object obtained from
     * requestSignInInfo; the response is untyped.
     */
    @POST("api/appUserWeeklySign/userSign")
    fun requestWeekSignIn(@Body body: SignInInfo): Observable<BaseResponse<Any>>

    /**
      *  分享云机
     */
    @POST("api/app/activity/share")
    fun requestShare(): Observable<BaseResponse<CloudPhone>>

    /**
     *  新人体验云机截图
     */
    @POST("api/app/command/screenshot")
    fun requestScreenshot(@Body body: ScreenshotBody): Observable<BaseResponse<ArrayList<ScreenshotRes>>>


    /**
     *  新人体验云机截图
     */
    @POST("api/app/command/screenshot-info")
    fun requestScreenshotInfo(@Body body: ArrayList<ScreenshotRes>): Observable<BaseResponse<ArrayList<ScreenshotInfo>>>


    /**
     * Sends a PhoneIdBody to the newPad command path; the reboot and reset commands use
     * OperateBody instead, so the two body types are not swapped between these calls.
     */
    @POST("api/app/command/newPad")
    fun requestNewPhone(@Body body: PhoneIdBody): Observable<BaseResponse<Any>>


    /**
     *  签到礼物领取
     */
    @POST("api/app/activity/signIn")
    fun requestSignIn(@Body body: SignInBody): Observable<BaseResponse<CloudPhone>>


    /**
     *   构建双十一支付订单
     */
    @POST("api/app/order/setMenuReserveCreateOrder")
    fun requestBuildDoubleElevenPayOrder(@Body body: BuildPayOrderBody): Observable<BaseResponse<ACPayOrder>>

}
