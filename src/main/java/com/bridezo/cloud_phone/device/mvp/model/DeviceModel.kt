/*
 * Gives the device screens their network data layer. Each request method looks up a Retrofit
 * service interface through the injected repository manager, calls one endpoint method on it, and
 * returns that call's Observable of BaseResponse envelopes. Most calls go to CloudPhoneService,
 * and a few go to LoginService, FoundingService, MineService or CommonService. Arguments pass
 * through unchanged, and nothing is cached, mapped or scheduled here, so the subscriber handles
 * threading, errors and reading the envelope. The service is fetched anew on every call rather
 * than kept in a field.
 */
package com.bridezo.cloud_phone.device.mvp.model

import android.app.Application

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.mvp.CommonService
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
import com.bridezo.cloud_phone.device.mvp.CloudPhoneService
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.mvp.FoundingService
import com.bridezo.cloud_phone.login.LoginService
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.mvp.MineService
import com.bridezo.cloud_phone.mine.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.integration.IRepositoryManager
import com.haife.mcas.mvp.BaseModel

import io.reactivex.Observable

import java.util.ArrayList

import javax.inject.Inject

/**
 * ActivityScope makes the Dagger component for an activity share one instance across its injection
 * points. The constructor hands the repository manager to BaseModel, and each request method reads
 * it back as mRepositoryManager.
 */
@ActivityScope
class DeviceModel @Inject constructor(
    repositoryManager: IRepositoryManager
) : BaseModel(repositoryManager), DeviceContract.Model {

    /**
     * Field injection fills this lateinit property after the constructor runs, so it cannot be
     * used in the constructor. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * Same lifecycle as mApplication: it is injected after construction and is only readable once
     * the Dagger component has populated this instance.
     */
    @Inject
    lateinit var mGson: Gson


    /**
     * Trace of the pattern that every request method repeats. Observable.just wraps the service's
     * Observable, giving an Observable of Observables that emits once. flatMap { it } subscribes
     * to that inner stream and forwards its items, completion or error. If the service stream
     * emits one BaseResponse and completes, the subscriber sees that one BaseResponse, then
     * onComplete.
     */
    override fun requestMinePhone(): Observable<BaseResponse<ArrayList<CloudPhone>>> {

        // Observable.just takes a ready value, so obtainRetrofitService and the service method run
        // now, on the caller's thread, even if the result is never subscribed. An exception raised
        // there escapes this method as a throw, not as onError.
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestMinePhone()
        ).flatMap { it }
        // No subscribeOn, observeOn or error operator is attached, so the caller chooses the
        // threads and must handle onError, including non-success envelopes if BaseResponse signals
        // them.
        return observable
    }

    /**
     * The element type of the returned list, ScreenshotRes, is the parameter type of
     * requestScreenshotInfo, so a caller can feed this result straight into that call.
     */
    override fun requestScreenshot(body: ScreenshotBody): Observable<BaseResponse<ArrayList<ScreenshotRes>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestScreenshot(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Sends the given list as is. An empty list is forwarded unchanged, and the service decides
     * how to answer it.
     */
    override fun requestScreenshotInfo(body: ArrayList<ScreenshotRes>): Observable<BaseResponse<ArrayList<ScreenshotInfo>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestScreenshotInfo(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The ServerTokenBody goes to the service untouched, and the ServerTokenData result arrives
     * inside the BaseResponse envelope.
     */
    override fun requestServerToken(body: ServerTokenBody): Observable<BaseResponse<ServerTokenData>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestServerToken(body)
        ).flatMap { it }
        return observable
    }

    /**
     * A separate endpoint from requestServerToken, with its own body and result types
     * (BDOrZNYServerTokenBody in, ServerTokenResponseData out), so the two cannot be swapped by
     * the caller.
     */
    override fun requestBDOrZNYServerToken(body: BDOrZNYServerTokenBody): Observable<BaseResponse<ServerTokenResponseData>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestBDOrZNYServerToken(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Uses the same OperateBody type as requestResetPhone. Only the chosen service method tells
     * the two operations apart.
     */
    override fun requestRestartPhone(body: OperateBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestRestartPhone(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The payload is typed Any, so callers can only act on the BaseResponse envelope, not on a
     * typed result.
     */
    override fun requestResetPhone(body: OperateBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestResetPhone(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Returns a list of UploadApkResponse for one UploadApkBody. The size of that list is decided
     * by the service, not here.
     */
    override fun requestUploadApk(body: UploadApkBody): Observable<BaseResponse<ArrayList<UploadApkResponse>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestUploadApk(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Each call makes one request, so polling progress means calling this repeatedly. Every call
     * fetches the service again.
     */
    override fun requestQueryInstallProgress(body: InstallProgressBody): Observable<BaseResponse<UploadHistoryData>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestQueryInstallProgress(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The paging or filter fields carried by UploadHistoryBody reach the service unchanged.
     */
    override fun requestUploadHistory(body: UploadHistoryBody): Observable<BaseResponse<UploadHistoryResponse>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestUploadHistory(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The result is typed Any, so success is judged from the envelope alone.
     */
    override fun requestDelHistoryApk(body: DelHistoryBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestDelHistoryApk(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The CancelInstallBody is forwarded unchanged, and the Any payload carries no typed data.
     */
    override fun requestCancelInstall(body: CancelInstallBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestCancelInstall(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The two plain arguments go to the service method in the same order. No body object is built
     * here.
     */
    override fun requestRegWelfare(
        loginType: Int,
        equipmentModel: String
    ): Observable<BaseResponse<RegWelfareRsp>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestRegWelfare(loginType, equipmentModel)
        ).flatMap { it }
        return observable
    }

    /**
     * The status arrives as a String inside the envelope. Any interpretation of its value happens
     * in the caller.
     */
    override fun requestCurrentLoginStatus(): Observable<BaseResponse<String>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestCurrentLoginStatus()
        ).flatMap { it }
        return observable
    }

    /**
     * Takes no arguments. Each call triggers its own service request, so repeated calls return
     * separate ImageVerify results.
     */
    override fun requestImageVerify(): Observable<BaseResponse<ImageVerify>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestImageVerify()
        ).flatMap { it }
        return observable
    }

    /**
     * The ReceiveBody is sent as given. The result is untyped (Any), so only the envelope tells
     * success from failure.
     */
    override fun requestReceiveDevice(body: ReceiveBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestReceiveDevice(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The request body type is GetApkMd5Body and the answer is GetApkMd5Rsp. The caller builds the
     * body and reads the answer; this method only relays both.
     */
    override fun requestApkIsUpload(body: GetApkMd5Body): Observable<BaseResponse<GetApkMd5Rsp>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestApkIsUpload(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Handles a single device. For several devices at once, requestReNameMultiDevice takes an
     * UpdateMultiDeviceNameBody instead.
     */
    override fun requestUpdateDeviceName(body: UpdateDeviceNameBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestUpdateDeviceName(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Has no parameters. The CheckContinuationRsp comes back wrapped in BaseResponse for the
     * caller to unpack.
     */
    override fun requestCheckContinuation(): Observable<BaseResponse<CheckContinuationRsp>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestCheckContinuation()
        ).flatMap { it }
        return observable
    }

    /**
     * Although it takes a SignInBody, the payload type is CloudPhone, the same element type that
     * requestMinePhone lists.
     */
    override fun requestSignIn(body: SignInBody): Observable<BaseResponse<CloudPhone>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestSignIn(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Takes a SignInInfo, the same type requestSignInInfo returns, so a caller can fetch that
     * object, adjust it and send it back here.
     */
    override fun requestWeekSignIn(body: SignInInfo): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestWeekSignIn(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The Long instanceId is passed straight through. The list of UpgradePackages it yields is not
     * filtered or sorted here.
     */
    override fun requestUpgradePackage(instanceId: Long): Observable<BaseResponse<ArrayList<UpgradePackages>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestUpgradePackage(instanceId)
        ).flatMap { it }
        return observable
    }

    /**
     * Returns ACPayOrder, the same type as requestBuildPayOrder, so both order paths give callers
     * one order shape to handle.
     */
    override fun requestBuildUpgradeOrder(body: BuildUpgradeOrderBody): Observable<BaseResponse<ACPayOrder>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestBuildUpgradeOrder(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Takes no input, and the payload is typed CloudPhone like requestSignIn.
     */
    override fun requestShare(): Observable<BaseResponse<CloudPhone>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestShare()
        ).flatMap { it }
        return observable
    }

    /**
     * Both the String id and the Boolean copy flag go to the service in this order, with no
     * defaulting here.
     */
    override fun requestReplaceCloudPhone(
        id: String,
        copy: Boolean
    ): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestReplaceCloudPhone(id, copy)
        ).flatMap { it }
        return observable
    }

    /**
     * Keyed by the Long instanceId, as in requestUpgradePackage. The payload is untyped.
     */
    override fun requestResetReplaceResult(instanceId: Long): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestResetReplaceResult(instanceId)
        ).flatMap { it }
        return observable
    }

    /**
     * Routes to LoginService rather than CloudPhoneService, which the repository manager resolves
     * separately from the device service.
     */
    override fun requestVerifyCode(body: GetVerifyCodeBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                LoginService::class.java
            ).requestVerifyCode(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Shares DevicePackageBody with requestDevicePackageNew, but this call returns a single
     * DevicePackageRes rather than a list.
     */
    override fun requestDevicePackage(body: DevicePackageBody): Observable<BaseResponse<DevicePackageRes>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestDevicePackage(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The same body as requestDevicePackage yields an ArrayList of NewDevicePackageRes, so callers
     * must handle an empty list as well as several entries.
     */
    override fun requestDevicePackageNew(body: DevicePackageBody): Observable<BaseResponse<ArrayList<NewDevicePackageRes>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestDevicePackageNew(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The BuildPayOrderBody is relayed unchanged, and the resulting ACPayOrder is what callers
     * hand on to payment.
     */
    override fun requestBuildPayOrder(body: BuildPayOrderBody): Observable<BaseResponse<ACPayOrder>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestBuildPayOrder(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The orderNo string goes to the service verbatim. No trimming or empty check is applied
     * before the request.
     */
    override fun requestPayResult(orderNo: String): Observable<BaseResponse<PayResult>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestPayResult(orderNo)
        ).flatMap { it }
        return observable
    }

    /**
     * Returns the whole list of FlashSession entries. One entry can be fetched again by its Int id
     * through requestFlashSessionDetail.
     */
    override fun requestFlashSession(): Observable<BaseResponse<ArrayList<FlashSession>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestFlashSession()
        ).flatMap { it }
        return observable
    }

    /**
     * The Int id is relayed as given, and the answer is a single FlashSession rather than a list.
     */
    override fun requestFlashSessionDetail(id: Int): Observable<BaseResponse<FlashSession>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestFlashSessionDetail(id)
        ).flatMap { it }
        return observable
    }

    /**
     * Uses the same Int id parameter as the detail call, but the payload is untyped, so only the
     * envelope reports the outcome.
     */
    override fun requestFlashSale(id: Int): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestFlashSale(id)
        ).flatMap { it }
        return observable
    }

    /**
     * The PhoneIdBody is forwarded as is, and the Any payload carries no typed data back.
     */
    override fun requestNewPhone(body: PhoneIdBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestNewPhone(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The BuryingPointBody is sent in full. The result is untyped, and the method never inspects
     * it.
     */
    override fun requestBuryingPoint(body: BuryingPointBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestBuryingPoint(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The element type NewPersonExperiencePackageData is shared with requestCustomizePackage, so
     * one adapter can display both lists.
     */
    override fun requestNewPersonExperiencePackage(): Observable<BaseResponse<ArrayList<NewPersonExperiencePackageData>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestNewPersonExperiencePackage()
        ).flatMap { it }
        return observable
    }

    /**
     * A separate endpoint returning NPEPackage elements, distinct from the
     * NewPersonExperiencePackageData list above.
     */
    override fun requestNPEPackage(): Observable<BaseResponse<ArrayList<NPEPackage>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestNPEPackage()
        ).flatMap { it }
        return observable
    }

    /**
     * Returns the same element type as requestNewPersonExperiencePackage, yet it is a different
     * service method.
     */
    override fun requestCustomizePackage(): Observable<BaseResponse<ArrayList<NewPersonExperiencePackageData>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestCustomizePackage()
        ).flatMap { it }
        return observable
    }

    /**
     * Takes no parameters. An empty AuthorizeDevice list arrives as an ordinary successful
     * emission, not as an error.
     */
    override fun requestCanAuthorizeDevice(): Observable<BaseResponse<ArrayList<AuthorizeDevice>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestCanAuthorizeDevice()
        ).flatMap { it }
        return observable
    }

    /**
     * Returns CustomPackage elements, a type distinct from the NewPersonExperiencePackageData
     * returned by requestCustomizePackage.
     */
    override fun requestCustomPackage(): Observable<BaseResponse<ArrayList<CustomPackage>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestCustomPackage()
        ).flatMap { it }
        return observable
    }

    /**
     * Lists GroupData only. requestGroupAndPhone returns the GroupPhoneData type instead.
     */
    override fun requestCloudPhoneGroup(): Observable<BaseResponse<ArrayList<GroupData>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestCloudPhoneGroup()
        ).flatMap { it }
        return observable
    }

    /**
     * Takes no parameters, and each call fetches a fresh GroupPhoneData list.
     */
    override fun requestGroupAndPhone(): Observable<BaseResponse<ArrayList<GroupPhoneData>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestGroupAndPhone()
        ).flatMap { it }
        return observable
    }

    /**
     * The batch counterpart of requestUpdateDeviceName. The UpdateMultiDeviceNameBody is sent
     * unchanged.
     */
    override fun requestReNameMultiDevice(body: UpdateMultiDeviceNameBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestReNameMultiDevice(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Add, edit-name, move and delete all take the same GroupOperationBody type. Only the service
     * method called decides which operation runs, so a caller picks the method, not a body flag.
     */
    override fun requestAddGroup(body: GroupOperationBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestAddGroup(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Same body type as requestAddGroup, routed to the name-editing service method.
     */
    override fun requestEditGroupName(body: GroupOperationBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestEditGroupName(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Same GroupOperationBody as the other group calls, routed to the service method for moving
     * instances.
     */
    override fun requestMoveInstanceToGroup(body: GroupOperationBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestMoveInstanceToGroup(body)
        ).flatMap { it }
        return observable
    }

    /**
     * The last of the four group operations. Its payload is untyped, like the other three.
     */
    override fun requestDeleteGroup(body: GroupOperationBody): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestDeleteGroup(body)
        ).flatMap { it }
        return observable
    }

    /**
     * Routes to FoundingService rather than CloudPhoneService. The BannerData type also comes from
     * the founding package.
     */
    override fun requestBanner(): Observable<BaseResponse<ArrayList<BannerData>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                FoundingService::class.java
            ).requestBanner()
        ).flatMap { it }
        return observable
    }

    /**
     * The payload is a bare Int inside the envelope, passed through without range checks.
     */
    override fun requestPlayCount(): Observable<BaseResponse<Int>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestPlayCount()
        ).flatMap { it }
        return observable
    }

    /**
     * Shares the Int payload type with requestPlayCount, but calls a different service method.
     */
    override fun requestFreePlay(): Observable<BaseResponse<Int>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestFreePlay()
        ).flatMap { it }
        return observable
    }

    /**
     * The Int userId is relayed unchanged, and the answer is a FreePlayQueue object.
     */
    override fun requestFreePlayQueue(userId: Int): Observable<BaseResponse<FreePlayQueue>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestFreePlayQueue(userId)
        ).flatMap { it }
        return observable
    }

    /**
     * Takes the same userId parameter as requestFreePlayQueue, and its payload is untyped.
     */
    override fun requestQuitQueue(userId: Int): Observable<BaseResponse<Any>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestQuitQueue(userId)
        ).flatMap { it }
        return observable
    }

    /**
     * Routes to MineService. packageId (Long) and orderType (Int) are passed in that order, and
     * the result is a list of Coupon elements.
     */
    override fun requestCanUseCoupon(
        packageId: Long,
        orderType: Int
    ): Observable<BaseResponse<ArrayList<Coupon>>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                MineService::class.java
            ).requestCanUseCoupon(packageId, orderType)
        ).flatMap { it }
        return observable
    }

    /**
     * Routes to CommonService. The configKey string is sent as is, and the value returns as a
     * String payload.
     */
    override fun requestSysConfigValue(configKey: String): Observable<BaseResponse<String>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CommonService::class.java
            ).requestSysConfigValue(configKey)
        ).flatMap { it }
        return observable
    }

    /**
     * Takes no parameters and returns one PhoneModelResponse inside the envelope.
     */
    override fun requestPhoneModel(): Observable<BaseResponse<PhoneModelResponse>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestPhoneModel()
        ).flatMap { it }
        return observable
    }

    /**
     * Its SignInInfo result is the input type of requestWeekSignIn.
     */
    override fun requestSignInInfo(): Observable<BaseResponse<SignInInfo>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                CloudPhoneService::class.java
            ).requestSignInInfo()
        ).flatMap { it }
        return observable
    }

    /**
     * Routes to MineService, like requestMultiGroupBuyData, and returns a NewGroupBuyData payload.
     */
    override fun requestNewGBData(): Observable<BaseResponse<NewGroupBuyData>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                MineService::class.java
            ).requestNewGBData()
        ).flatMap { it }
        return observable
    }

    /**
     * Also routes to MineService. The MultiGroupBuyData type comes from the mine package.
     */
    override fun requestMultiGroupBuyData(): Observable<BaseResponse<MultiGroupBuyData>> {
        val observable = Observable.just(
            mRepositoryManager.obtainRetrofitService(
                MineService::class.java
            ).requestMultiGroupBuyData()
        ).flatMap { it }
        return observable
    }

    /**
     * Adds nothing to BaseModel's teardown. This class holds no subscriptions of its own to
     * dispose, because streams are returned to and owned by the caller.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


}
