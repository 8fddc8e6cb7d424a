/*
 * Defines the MVP contract for the device feature: a Model that issues the network calls and a
 * View that receives the results on screen. Every Model call returns an RxJava Observable of
 * BaseResponse wrapping a typed payload, or Any when only success matters. Some calls chain their
 * types. requestScreenshot yields the list that requestScreenshotInfo accepts. requestSignInInfo
 * yields the SignInInfo that requestWeekSignIn sends back. requestApkIsUpload and
 * requestQueryInstallProgress produce the types handed to apkUploadResult and uploadSuccess. Every
 * View callback has an empty default body, so screens override only the callbacks they use.
 */
package com.bridezo.cloud_phone.device.mvp.contract

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.base.BaseView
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
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.haife.mcas.mvp.IModel

import io.reactivex.Observable

import java.util.ArrayList

/**
 * Serves only as a namespace, so other code refers to DeviceContract.Model and
 * DeviceContract.View.
 */
interface  DeviceContract {
    /**
     * The Model only builds and returns Observables; the caller subscribes and chooses threads. A
     * failed request reaches the subscriber either as an Observable error or inside the
     * BaseResponse, depending on the implementation.
     */
    interface  Model : IModel {
        fun requestMinePhone() : Observable<BaseResponse<ArrayList<CloudPhone>>>
        fun requestBanner(): Observable<BaseResponse<ArrayList<BannerData>>>
        fun requestShare() : Observable<BaseResponse<CloudPhone>>
        fun requestPlayCount() : Observable<BaseResponse<Int>>
        fun requestImageVerify() : Observable<BaseResponse<ImageVerify>>
        fun requestVerifyCode(body: GetVerifyCodeBody) : Observable<BaseResponse<Any>>
        fun requestFreePlay() : Observable<BaseResponse<Int>>
        /**
         * The queue lookup and the quit call below both take the same Int userId, so callers
         * leaving the queue pass the id they polled with.
         */
        fun requestFreePlayQueue(userId: Int) : Observable<BaseResponse<FreePlayQueue>>
        fun requestQuitQueue(userId: Int) : Observable<BaseResponse<Any>>
        fun requestServerToken(body: ServerTokenBody) : Observable<BaseResponse<ServerTokenData>>
        fun requestBDOrZNYServerToken(body: BDOrZNYServerTokenBody) : Observable<BaseResponse<ServerTokenResponseData>>
        fun requestResetPhone(body: OperateBody): Observable<BaseResponse<Any>>
        fun requestRestartPhone(body: OperateBody): Observable<BaseResponse<Any>>
        fun requestNewPhone(body: PhoneIdBody): Observable<BaseResponse<Any>>
        fun requestUploadApk(body: UploadApkBody) : Observable<BaseResponse<ArrayList<UploadApkResponse>>>
        fun requestSignInInfo() : Observable<BaseResponse<SignInInfo>>
        fun requestSignIn(body: SignInBody) : Observable<BaseResponse<CloudPhone>>
        /**
         * Takes a free-form config key and returns the raw String value. The View receives it
         * unchanged through onSystemConfigValue.
         */
        fun requestSysConfigValue(configKey: String): Observable<BaseResponse<String>>
        fun requestPhoneModel(): Observable<BaseResponse<PhoneModelResponse>>
        fun requestNewPersonExperiencePackage(): Observable<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>
        fun requestDevicePackage(body: DevicePackageBody): Observable<BaseResponse<DevicePackageRes>>
        fun requestDevicePackageNew(body: DevicePackageBody): Observable<BaseResponse<ArrayList<NewDevicePackageRes>>>
        /**
         * Returns an ACPayOrder. Payment status is then fetched separately with requestPayResult
         * using an order number string.
         */
        fun requestBuildPayOrder(body: BuildPayOrderBody) : Observable<BaseResponse<ACPayOrder>>
        fun requestPayResult(orderNo: String): Observable<BaseResponse<PayResult>>
        /**
         * The coupon list depends on both the package id and the order type, so the same package
         * can yield different coupons for different order types.
         */
        fun requestCanUseCoupon(packageId: Long, orderType: Int): Observable<BaseResponse<ArrayList<Coupon>>>
        fun requestReceiveDevice(body: ReceiveBody): Observable<BaseResponse<Any>>
        fun requestWeekSignIn(body: SignInInfo): Observable<BaseResponse<Any>>
        /**
         * Adding, deleting, renaming groups and moving instances into a group all send a
         * GroupOperationBody. Which fields each call needs is decided by the server, not by this
         * signature.
         */
        fun requestAddGroup(body: GroupOperationBody) : Observable<BaseResponse<Any>>
        fun requestCloudPhoneGroup() : Observable<BaseResponse<ArrayList<GroupData>>>
        fun requestDeleteGroup(body: GroupOperationBody) : Observable<BaseResponse<Any>>
        fun requestEditGroupName(body: GroupOperationBody) : Observable<BaseResponse<Any>>
        fun requestGroupAndPhone() : Observable<BaseResponse<ArrayList<GroupPhoneData>>>
        fun requestMoveInstanceToGroup(body: GroupOperationBody): Observable<BaseResponse<Any>>
        fun requestCustomPackage(): Observable<BaseResponse<ArrayList<CustomPackage>>>
        fun requestUpgradePackage(instanceId: Long) : Observable<BaseResponse<ArrayList<UpgradePackages>>>
        fun requestCanAuthorizeDevice() : Observable<BaseResponse<ArrayList<AuthorizeDevice>>>
        fun requestCustomizePackage() : Observable<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>
        fun requestNPEPackage() : Observable<BaseResponse<ArrayList<NPEPackage>>>
        fun requestFlashSale(id: Int) : Observable<BaseResponse<Any>>
        fun requestFlashSession(): Observable<BaseResponse<ArrayList<FlashSession>>>
        fun requestFlashSessionDetail(id: Int) : Observable<BaseResponse<FlashSession>>
        fun requestBuildUpgradeOrder(body: BuildUpgradeOrderBody) : Observable<BaseResponse<ACPayOrder>>
        fun requestApkIsUpload(body: GetApkMd5Body) : Observable<BaseResponse<GetApkMd5Rsp>>
        fun requestScreenshot(body: ScreenshotBody) : Observable<BaseResponse<ArrayList<ScreenshotRes>>>
        /**
         * Takes the exact list returned by requestScreenshot, so it can only run after that call
         * succeeds.
         */
        fun requestScreenshotInfo(body: ArrayList<ScreenshotRes>) : Observable<BaseResponse<ArrayList<ScreenshotInfo>>>
        fun requestUploadHistory(body: UploadHistoryBody) : Observable<BaseResponse<UploadHistoryResponse>>
        fun requestDelHistoryApk(body: DelHistoryBody) : Observable<BaseResponse<Any>>
        fun requestCancelInstall(body: CancelInstallBody) : Observable<BaseResponse<Any>>
        fun requestRegWelfare(loginType: Int, equipmentModel: String) : Observable<BaseResponse<RegWelfareRsp>>
        fun requestReNameMultiDevice(body: UpdateMultiDeviceNameBody) : Observable<BaseResponse<Any>>
        fun requestCurrentLoginStatus() : Observable<BaseResponse<String>>
        fun requestCheckContinuation() : Observable<BaseResponse<CheckContinuationRsp>>
        fun requestUpdateDeviceName(body: UpdateDeviceNameBody): Observable<BaseResponse<Any>>
        /**
         * Returns UploadHistoryData for one InstallProgressBody. uploadSuccess receives both the
         * data and the body, so the same body can be reused to poll again.
         */
        fun requestQueryInstallProgress(body: InstallProgressBody): Observable<BaseResponse<UploadHistoryData>>
        fun requestMultiGroupBuyData(): Observable<BaseResponse<MultiGroupBuyData>>
        fun requestNewGBData(): Observable<BaseResponse<NewGroupBuyData>>
        fun requestBuryingPoint(body: BuryingPointBody): Observable<BaseResponse<Any>>


        /**
         * The device id here is a String and copy selects the replacement variant.
         * requestResetReplaceResult below takes a Long instance id, so callers must convert
         * between the two forms.
         */
        fun requestReplaceCloudPhone(id: String, copy: Boolean): Observable<BaseResponse<Any>>
        fun requestResetReplaceResult(instanceId: Long): Observable<BaseResponse<Any>>
    }
    /**
     * The View extends BaseView with callbacks that all have empty default bodies. A presenter
     * calling a callback the screen has not overridden therefore does nothing and raises no error.
     */
    interface View : BaseView {
        fun handlerEntranceFlag() {}
        fun loginWarning(message: String) {}
        fun homePageInitFailed() {}
        fun onSystemConfigValue(value: String) {}
        /**
         * The position here is a Long, unlike the Int positions in the upload callbacks below. It
         * comes back with the new name so the screen can update the matching row.
         */
        fun updateNameSuccess(position: Long, newName: String) {}
        //阿里云相关
        fun buildUploadTask(position: Int, body: UploadApkBody, task: UploadApkResponse) {}
        /**
         * The task is nullable, so implementations must handle a start notice that has no OSS
         * task. Keeping a non-null task lets the screen cancel it later through the OSS SDK's
         * OSSAsyncTask API.
         */
        fun aliYunUploadStart(apkPath: String, task: OSSAsyncTask<PutObjectResult>?) {}
        /**
         * Carries the GetApkMd5Rsp returned by requestApkIsUpload together with the list position
         * and the isRetry flag. The screen can use this to decide whether the file still needs
         * uploading.
         */
        fun apkUploadResult(position: Int, apkInfo: UploadingApkData, isRetry: Boolean, response: GetApkMd5Rsp) {}
        fun uploadProgress(position: Int, progress: Int, apkInfo: UploadingApkData) {}
        /**
         * isHWResponse distinguishes the two kinds of success responses, and otherFileUrl may be
         * null when no second file URL exists. The isRetry flag is the same one passed through
         * apkUploadResult and aliYunUploadFailed for that position.
         */
        fun aliYunUploadSuccess(position: Int, apkInfo: UploadingApkData, uploadUrl: String, isRetry: Boolean, isHWResponse: Boolean, otherFileUrl: String?) {}
        fun aliYunUploadFailed(position: Int, apkInfo: UploadingApkData, isRetry: Boolean) {}
        /**
         * uploadStatus is a raw Int whose meaning is defined by the server response.
         */
        fun uploadSuccess(uploadStatus: Int, uploadHistory: UploadHistoryData, body: InstallProgressBody) {}
        fun installEnd(uploadHistory: UploadHistoryData) {}
        fun finishRefresh() {}
        fun stopCountDown() {}
        fun formatUploadApkForShow(uploadHistory: UploadHistoryData, isInit: Boolean) {}
        fun onResetReplaceFlag(id: Long) {}
        /**
         * Receives the full CloudPhone and its list position so a single row can be refreshed
         * without reloading the whole list.
         */
        fun reloadReplaceFlag(cloudPhone: CloudPhone, position: Int) {}

        fun hideGroupBuyEntrance(lowVersion: Boolean) {}
        /**
         * The countdown is passed as a raw Long; its unit is whatever the presenter supplies.
         */
        fun groupBuyCountDown(countDown: Long) {}
        fun showDialog() {}
        fun hideDialog() {}
        fun flashSaleCloudPhone() {}
        /**
         * The banner is nullable, so implementations must handle a call that carries no banner
         * data.
         */
        fun callbackDoubleElevenPeriods(bannerData: BannerData?) {}
        fun notHaveCloudPhone(isReceive: Boolean) {}
    }
}
