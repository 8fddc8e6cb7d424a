/*
 * Connects DeviceContract.View to DeviceContract.Model. Most methods run one model call bound to
 * the view's lifecycle and turn its answer into view callbacks. Some answers start further calls
 * in this presenter: requestReceiveDevice and requestRegWelfare reload phones through
 * requestMinePhone, requestCheckReplaceResult connects through requestServerToken, and the token
 * and switch requests choose a route by channel code. Screenshot results that are still pending go
 * to ScreenshotInfoTimerTask on a new Timer, and requestUploadHistory can cancel stale uploads and
 * then reload itself. File uploads skip Rx: uploadApkByHWYun uploads synchronously and may hand
 * over to uploadApkByAliYun, whose progress fills the upper half of the scale.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import android.app.Application
import android.os.Build
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ReceiveBody
import com.bridezo.cloud_phone.device.data.RegWelfareRsp
import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ScreenshotRes
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Timer
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import android.app.Activity
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.device.data.BDOrZNYServerTokenBody
import com.bridezo.cloud_phone.device.data.OperateBody
import com.bridezo.cloud_phone.device.data.ServerTokenBody
import android.annotation.SuppressLint
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.getMimeType
import com.bridezo.cloud_phone.device.data.BuildCurrentUploadData
import com.bridezo.cloud_phone.device.data.CancelInstallBody
import com.bridezo.cloud_phone.device.data.DelHistoryBody
import com.bridezo.cloud_phone.device.data.GetApkMd5Body
import com.bridezo.cloud_phone.device.data.GetApkMd5Rsp
import com.bridezo.cloud_phone.device.data.InstallProgressBody
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadApkResponse
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadHistoryData
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.TimeUtils
import com.obs.services.exception.ObsException
import com.obs.services.model.ProgressListener
import com.obs.services.model.PutObjectRequest
import io.reactivex.ObservableTransformer
import java.io.File
import java.util.Date
import com.bridezo.cloud_phone.device.data.CheckContinuationRsp
import com.bridezo.cloud_phone.device.data.DevicePackageBody
import com.bridezo.cloud_phone.device.data.NewDevicePackageRes
import com.bridezo.cloud_phone.device.data.SignInBody
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.FlashSession
import com.bridezo.cloud_phone.device.data.NewPersonExperiencePackageData
import com.bridezo.cloud_phone.device.data.PayResult
import com.bridezo.cloud_phone.device.data.PhoneIdBody
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupOperationBody
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.NPEPackage
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.device.data.PhoneModelResponse
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.device.data.BuildUpgradeOrderBody
import com.bridezo.cloud_phone.device.data.UpgradePackages
import com.bridezo.cloud_phone.mine.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupBuyData

/**
 * Presenter for the device screen. Every request returns early when mModel is null, is bound to
 * the view's lifecycle and delivers its results on the main thread.
 *
 * Activity-scoped presenter. Each request is bound to the view's lifecycle through
 * RxLifecycleUtils and delivers its results on the main thread, so mRootView may already be null
 * when a callback runs.
 *
 * Each request maps code 200 to a view update, any other code to the server message or a fixed
 * fallback text, and a transport error to a network message.
 *
 * Presenter for device requests. Each request returns without doing anything while mModel is null,
 * and reports results to mRootView on the main thread.
 *
 * Every request method follows one pattern: the call runs on the io scheduler, is bound to the
 * view's lifecycle, and its results are observed on the main thread, so each mRootView call below
 * happens on the UI thread. A response code of 200 counts as success; anything else is shown to
 * the user through showMessage.
 *
 * Presenter for the device screen. Each request reports its result to the view on the main thread,
 * and most turn failures into a fallback callback instead of an error.
 */
@ActivityScope
class DevicePresenter @Inject constructor(
    model: DeviceContract.Model,
    rootView: DeviceContract.View
) : BasePresenter<DeviceContract.Model, DeviceContract.View>(model, rootView) {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Every ErrorHandleSubscriber and every custom subscriber built in this class receives this
     * handler. A subscriber that does not override onError passes failures to it, as in
     * requestVerifyCode, requestFreePlayQueue and requestQuitQueue. An empty onError override
     * instead keeps the failure away from the handler entirely.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    // Time of the last upload progress report, used to throttle updates to once per second
    private var tempDuration: Long = 0

    @JvmOverloads
    fun requestMinePhone(isReceiver: Boolean = true) {
        if (mModel == null) {
            return
        }
        // The first subscribeOn puts the network call on the io scheduler. The second subscribeOn
        // sits below doOnSubscribe, so showLoading runs on the main thread. doFinally hides the
        // loader after success, after an error and after disposal by the lifecycle binding, so the
        // loader never stays up once the chain ends. The other chains in this class that pair
        // doOnSubscribe with two subscribeOn calls work the same way.
        mModel.requestMinePhone()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<CloudPhone>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<CloudPhone>>) {
                    if (result.code == 200) {
                        // A 200 with an empty list is the "no phone" state, not a failure. Any
                        // other code and a transport error both end in homePageInitFailed, so the
                        // view cannot tell these two cases apart.
                        if (result.data.isNotEmpty()) {
                            mRootView?.onGetServerEntity(result.data)
                        } else {
                            mRootView?.notHaveCloudPhone(isReceiver)
                        }
                    } else {
                        mRootView?.homePageInitFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.homePageInitFailed()
                }
            })
    }

    /**
     * Reads the whole phone list again to find out whether the phone with this id has finished
     * being replaced. position is not used here; it is only carried through to reloadReplaceFlag
     * and to the token request.
     */
    fun requestCheckReplaceResult(id: Long, position: Int) {
        if (mModel == null) {
            return
        }
        mModel.requestMinePhone()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<CloudPhone>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<CloudPhone>>) {
                    if (result.code == 200) {
                        // A 200 with an empty list does nothing at all: no message is shown and no
                        // token is requested.
                        if (result.data.isNotEmpty()) {
                            // filter followed by firstOrNull picks the first phone whose id
                            // matches. If no phone matches, the case is treated like a replacement
                            // that is still running, and the same message is shown.
                            val filter = result.data.filter { it.id == id }.firstOrNull()
                            if (filter == null) {
                                mRootView?.showMessage("设备正在更换中，请稍后重进。")
                                return
                            }

                            // A replaceFlag of 1 means the replacement is still running. A null
                            // flag or any other value lets the connection go ahead. If the phone
                            // has no channelCode, the request uses "baidu", which sends it down
                            // the requestBDOrZNYServerToken route. For example, channelCode null
                            // with replaceFlag 0 produces reloadReplaceFlag followed by a
                            // loading-message token request.
                            if (filter.replaceFlag == null || filter.replaceFlag != 1) {
                                mRootView?.reloadReplaceFlag(filter, position)
                                //获取 Token
                                requestServerToken(
                                    position,
                                    filter.instanceCode,
                                    filter.channelCode ?: "baidu",
                                    filter.expireSeconds,
                                    filter.userId
                                )
                            } else {
                                mRootView?.showMessage("设备正在更换中，请稍后重进。")
                            }
                        }
                    } else {
                        mRootView?.showMessage("设备正在更换中，请稍后重进。")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("设备正在更换中，请稍后重进。")
                }
            })
    }


    /**
     * Sends the image-verify request and hands the response to ImageVerifySubscriber together with
     * isSignIn and this presenter, so the handling of the result lives in that class. Unlike
     * requestMinePhone, no loading indicator is shown.
     */
    @JvmOverloads
    fun requestImageVerify(isSignIn: Boolean = false) {
        if (mModel == null) {
            return
        }

        // unsubscribeOn(io) moves the disposal of the upstream call off the main thread, for
        // example when the lifecycle binding ends the chain. Most plain request chains below use
        // the same io / lifecycle / unsubscribeOn / main-thread order.
        val observable = mModel.requestImageVerify()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(ImageVerifySubscriber(mErrorHandler, isSignIn, this))

    }

    /**
     * Claims a device. On 200 it reloads the phone list through requestMinePhone with the default
     * isReceiver of true, so a list that is still empty is reported through
     * notHaveCloudPhone(true). Any other code shows the server message or the fallback text.
     */
    fun requestReceiveDevice(body: ReceiveBody) {
        if (mModel == null) {
            return
        }

        mModel
            .requestReceiveDevice(body)
            .subscribeOn(Schedulers.io())
            .compose<BaseResponse<Any>>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(t: BaseResponse<Any>) {
                    if (t.code == 200) {
                        requestMinePhone()
                    } else {
                        mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                    }
                }

                // The empty override keeps transport errors away from mErrorHandler, so a network
                // failure here produces no view callback.
                override fun onError(t: Throwable) {

                }
            })
    }


    fun requestRegWelfare() {
        if (mModel == null) {
            return
        }
        // SP_LOGIN_PLATFORM defaults to 1 when it is unset. 1 maps to platform 0 and a stored 3
        // becomes 1. Any other value, such as 2, is sent unchanged.
        val loginPlatform =
            SPUtils.getInstance().getInt("SP_LOGIN_PLATFORM", 1)
        // Map the stored login platform to the platform code the server expects
        val platform = when (loginPlatform) {
            1 -> 0
            3 -> 1
            else -> loginPlatform
        }
        // The product number joins the device brand and model with an underscore. For example,
        // brand "X" and model "Y" give "X_Y".
        val productNo: String = Build.BRAND + "_" + Build.MODEL
        mModel.requestRegWelfare(platform, productNo)
            .subscribeOn(Schedulers.io())
            .compose<BaseResponse<RegWelfareRsp>>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<RegWelfareRsp>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<RegWelfareRsp>) {
                    if (result.code == 200) {
                        // Type 2 leaves the phone list unloaded and calls flashSaleCloudPhone.
                        // Type 0 loads the list with isReceiver false, and any other type loads it
                        // with isReceiver true.
                        when (result.data.type) {
                            2 -> { // 闪售
                                mRootView?.flashSaleCloudPhone()
                            }

                            0 -> {
                                requestMinePhone(false)
                            }
                            else -> {
                                requestMinePhone()
                            }
                        }
                        // This check runs after the type dispatch and does not depend on it. The
                        // login-status query runs only while SP_QUERY_LOGIN_STATUS is true, which
                        // is also its default. requestCurrentLoginStatus clears the flag once it
                        // receives a warning, so the warning is shown at most once until something
                        // sets the flag again.
                        if (result.data.isSuccess == true) {
                            val queryLoginStatus = SPUtils.getInstance().getBoolean("SP_QUERY_LOGIN_STATUS", true)
                            if (queryLoginStatus) {
                                requestCurrentLoginStatus()
                            }
                        }
                    } else {
                        mRootView?.homePageInitFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.homePageInitFailed()
                }
            })
    }

    fun requestCurrentLoginStatus() {
        if (mModel == null) {
            return
        }

        mModel
            .requestCurrentLoginStatus()
            .subscribeOn(Schedulers.io())
            .compose<BaseResponse<String>>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                // Only a 200 with a non-empty string counts. The flag is written before
                // loginWarning, so a later call from requestRegWelfare is skipped even if the view
                // ignores the warning. Non-200 codes and errors change nothing.
                override fun onNext(t: BaseResponse<String>) {
                    if (t.code == 200) {
                        t.data.let {
                            if (it != null && it.isNotEmpty()) {
                                SPUtils.getInstance().put("SP_QUERY_LOGIN_STATUS", false)
                                mRootView?.loginWarning(it)
                            }
                        }
                    }
                }

                override fun onError(t: Throwable) {
                }
            })
    }

    /**
     * Requests screenshots for a batch of phones. isMulti changes only the retry delay, and
     * isHsPod changes only the last ScreenshotBody argument, 50 instead of 3. An empty
     * instanceCodes list or a null mModel sends nothing.
     */
    fun requestScreenshot(instanceCodes: ArrayList<String>, isMulti: Boolean = false, isHsPod: Boolean = false) {
        if (instanceCodes.isNotEmpty() && mModel != null) {
            val body = ScreenshotBody(instanceCodes, 50, 50, if (isHsPod) 50 else 3)
            if (mModel == null) {
                return
            }

            mModel
                .requestScreenshot(body)
                .subscribeOn(Schedulers.io())
                .compose<BaseResponse<ArrayList<ScreenshotRes>>>(RxLifecycleUtils.bindToLifecycle(mRootView))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<ScreenshotRes>>>(mErrorHandler) {
                    override fun onNext(result: BaseResponse<ArrayList<ScreenshotRes>>) {
                        // Nothing is reported when the code is not 200 or the list is null or
                        // empty. The empty onError also swallows transport errors, so the view
                        // keeps whatever it showed before.
                        if (result.code == 200 && result.data != null && result.data.size > 0) {
                            val screenshots = ArrayList<ScreenshotInfo>()
                            val waitQueryRes = ArrayList<ScreenshotRes>()
                            // Results are split in the same three ways as in the single-phone
                            // overload. For example, results A (url), B (no url, no taskId) and C
                            // (no url, taskId 5) produce one onGetServerEntity call holding A as
                            // "7" and B as "8", and only C is handed to the timer task.
                            result.data.forEach {
                                if (!it.url.isNullOrEmpty()) {
                                    screenshots.add(ScreenshotInfo(instanceCode = it.instanceCode, url = it.url, taskStatus = "7"))
                                } else if (it.taskId == null) {
                                    screenshots.add(ScreenshotInfo(instanceCode = it.instanceCode, url = it.url, taskStatus = "8"))
                                } else {
                                    waitQueryRes.add(it)
                                }
                            }
                            if (screenshots.isNotEmpty()) {
                                mRootView?.onGetServerEntity(screenshots)
                            }
                            if (waitQueryRes.isNotEmpty()) {
                                // A fresh Timer is created for each batch. The pending items are
                                // handed to ScreenshotInfoTimerTask after 1000 ms for multi requests and
                                // after 500 ms otherwise.
                                Timer().schedule(ScreenshotInfoTimerTask(this@DevicePresenter, waitQueryRes), if (isMulti) 1000L else 500L)
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                    }
                })
        }
    }

    /**
     * 请求截图信息
     */
    fun requestScreenshot(instanceCode: String) {
        val list = arrayListOf<String>()
        list.add(instanceCode)

        val screenshotBody = ScreenshotBody(
            instanceCodes = list,
            pictureQuality = 100,
            fullQuality = 100,
            scale = 720
        )
        // The elvis return exits while mModel is null, so the !! on the next line cannot throw for
        // that reason.
        mModel ?: return
        mModel!!.requestScreenshot(screenshotBody)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<ScreenshotRes>>>(mErrorHandler) {

                override fun onError(t: Throwable) {
                    mRootView?.onRequestFailed()
                }

                override fun onNext(result: BaseResponse<ArrayList<ScreenshotRes>>) {
                    if (result.code == 200) {
                        //200，接口返回成功，成功后的处理
                        if (result.data != null && result.data!!.size > 0) {
                            val screenshotInfoList = arrayListOf<ScreenshotInfo>()
                            val screenshotRes = arrayListOf<ScreenshotRes>()
                            //taskId不为空，重试
                            result.data!!.forEach {
                                // Each result lands in exactly one bucket: with a url it is
                                // reported with taskStatus "7"; with no url and no taskId it is
                                // reported with taskStatus "8" with a null or empty url; with no url
                                // but a taskId it is queued for a retry.
                                if (it.url.isNullOrEmpty().not()) {
                                    screenshotInfoList.add(
                                        ScreenshotInfo(
                                            url = it.url!!,
                                            taskStatus = "7",
                                            instanceCode = it.instanceCode
                                        )
                                    )
                                } else if (it.taskId == null) {
                                    //url为空 && taskId为空
                                    screenshotInfoList.add(
                                        ScreenshotInfo(
                                            url = it.url,
                                            taskStatus = "8",
                                            instanceCode = it.instanceCode
                                        )
                                    )
                                } else {
                                    screenshotRes.add(it)
                                }
                            }
                            if (screenshotInfoList.isNotEmpty()) {
                                mRootView?.onGetServerEntity(screenshotInfoList)
                            }

                            // Entries that are still pending are retried one second later by
                            // ScreenshotInfoTimerTask. A new Timer is created on each call, and the
                            // view can receive onGetServerEntity once here and again after the
                            // retry for the same request.
                            if (screenshotRes.isNotEmpty()) {
                                //获取url，url为空并且taskId不为空重试
                                Timer().schedule(ScreenshotInfoTimerTask(this@DevicePresenter, screenshotRes), 1000)
                            }
                        }

                    } else {
                        mRootView?.onRequestFailed()
                    }
                }
            })
    }

    /**
     * 请求服务器连接Token
     */
    fun requestServerToken(
        position: Int,
        instanceCode: String,
        channel: String,
        onlineTime: Long,
        userId: Long,
        isRetry: Boolean = false
    ) {
        // position and the phone identifiers pass unchanged to whichever route is taken.
        // onlineTime and userId are used only by requestBDOrZNYServerToken; the default route
        // sends instanceCode alone. isRetry defaults to false, so a first call for a "baidu" or
        // "intelligent" phone always takes the other route.
        mModel ?: return
        // Baidu and intelligent phones take their own token route; its 503 comes back here with isRetry.
        if (!isRetry && (channel == "baidu" || channel == "intelligent")) return requestBDOrZNYServerToken(position, instanceCode, channel, onlineTime, userId)
        // ServerTokenObserver receives position and this presenter. No loading indicator is shown
        // while this route waits, unlike the route for the two named channels.
        mModel!!.requestServerToken(ServerTokenBody(instanceCode = instanceCode))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServerTokenObserver(position, this, mErrorHandler))
    }

    /**
     * 请求BDOrZNY服务器Token
     */
    private fun requestBDOrZNYServerToken(
        position: Int,
        instanceCode: String,
        channel: String,
        onlineTime: Long,
        userId: Long
    ) {
        // accId is "<SP_USER_ID>_<androidId>". For example, user 42 gives "42_" followed by the
        // device's android id. The switch overload below builds the same format.
        mModel ?: return
        val accId =
            "${SPUtils.getInstance().getInt("SP_USER_ID")}_${ACApplication.androidId}"
        mModel!!.requestBDOrZNYServerToken(
            BDOrZNYServerTokenBody(
                instanceCode = instanceCode, uuid = accId,
                channelCode = channel, onlineTime = onlineTime, userId = userId,
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading("云手机连接中，请稍候") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(
                BDOrZNYServerTokenObserver(
                    mErrorHandler,
                    channel,
                    position,
                    this,
                    instanceCode,
                    onlineTime,
                    userId
                )
            )
    }


    /**
     * 切换云手机
     */
    fun switchCloudPhone(
        activity: Activity,
        position: Int,
        currentChannelCode: String,
        cloudPhone: CloudPhone,
        isRetry: Boolean = false
    ) {

        // The route is chosen by the target phone's own channelCode. currentChannelCode does not
        // affect the choice; it is only passed through to the subscribers.
        mModel ?: return
        // Baidu and intelligent phones take their own token route; its 503 comes back here with isRetry.
        if (!isRetry && (cloudPhone.channelCode == "baidu" || cloudPhone.channelCode == "intelligent")) return requestBDOrZNYServerToken(activity, position, currentChannelCode, cloudPhone)
        // The token response is handled by SwitchCloudPhoneSubscriber, which gets the activity and
        // position needed to carry out the switch.
        mModel!!.requestServerToken(ServerTokenBody(instanceCode = cloudPhone.instanceCode))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SwitchCloudPhoneSubscriber(
                    currentChannelCode,
                    cloudPhone,
                    position,
                    this,
                    activity,
                    mErrorHandler
                )
            )
    }

    /**
     * 切换云手机时请求BDOrZNY服务器Token
     */
    private fun requestBDOrZNYServerToken(
        activity: Activity,
        position: Int,
        currentChannelCode: String,
        cloudPhone: CloudPhone
    ) {
        // There is no null check on mModel here, because the only caller, switchCloudPhone, has
        // already returned when it is null. channelCode!! cannot throw on this path either, since
        // switchCloudPhone comes here only when the channel equals "baidu" or "intelligent".
        val accId =
            "${SPUtils.getInstance().getInt("SP_USER_ID")}_${ACApplication.androidId}"
        // Unlike the position-based overload, this one shows no loading message. It also passes
        // accId on to ServerTokenSwitchSubscriber along with the activity, so that subscriber does
        // not need to rebuild it.
        mModel!!.requestBDOrZNYServerToken(
            BDOrZNYServerTokenBody(
                instanceCode = cloudPhone.instanceCode,
                accId,
                channelCode = cloudPhone.channelCode!!,
                onlineTime = cloudPhone.expireSeconds,
                userId = cloudPhone.userId,
            )
        )
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ServerTokenSwitchSubscriber(
                    mErrorHandler,
                    cloudPhone,
                    currentChannelCode,
                    position,
                    this,
                    activity,
                    accId
                )
            )
    }

    /**
     * 请求截图信息
     */
    fun requestScreenshotInfo(tasks: ArrayList<ScreenshotRes>) {
        // Every task must carry a non-null taskId; otherwise the loop throws before any request is
        // sent. The screenshot methods above queue only entries that have a taskId and no url.
        val taskIds = arrayListOf<Long>()
        tasks.forEach {
            taskIds.add(it.taskId!!)
        }
        mModel ?: return
        // The ScreenshotRes list itself is sent, and the answers come back as ScreenshotInfo. Here
        // a null or empty list counts as a failure and calls onRequestFailed, unlike in the
        // requestScreenshot overloads.
        mModel!!.requestScreenshotInfo(tasks)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<ScreenshotInfo>>>(mErrorHandler) {

                override fun onError(t: Throwable) {
                    mRootView?.onRequestFailed()
                }

                override fun onNext(result: BaseResponse<ArrayList<ScreenshotInfo>>) {
                    if (result.code == 200) {
                        //200，接口返回成功，成功后的处理
                        if (result.data != null && result.data!!.size > 0) {
                            val view = mRootView ?: return
                            view.onGetServerEntity(result.data!!)
                        } else {
                            mRootView?.onRequestFailed()
                        }

                    } else {
                        mRootView?.onRequestFailed()
                    }
                }
            })
    }

    /**
     * 重启
     */
    fun requestRestartPhone(instanceCode: String) {
        // The single code is wrapped in a one-element list, so one OperateBody shape serves both
        // one phone and many. The list overload below handles the response identically.
        val list = arrayListOf<String>()
        list.add(instanceCode)
        mModel ?: return
        mModel!!.requestRestartPhone(OperateBody(instanceCodes = list))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        //200，接口返回成功，成功后的处理
                        mRootView?.showMessage("云手机将在一分钟内重启，期间无法操作！")
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 重启
     */
    fun requestRestartPhone(instanceCodes: ArrayList<String>) {
        mModel ?: return
        mModel!!.requestRestartPhone(OperateBody(instanceCodes = instanceCodes))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        //200，接口返回成功，成功后的处理
                        mRootView?.showMessage("云手机将在一分钟内重启，期间无法操作！")
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 重置
     */
    fun requestResetPhone(instanceCode: String) {
        val list = arrayListOf<String>()
        list.add(instanceCode)
        mModel ?: return
        mModel!!.requestResetPhone(OperateBody(instanceCodes = list))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        //200，接口返回成功，成功后的处理
                        mRootView?.onRequestSuccess()
                        mRootView?.showMessage("云手机将在三分钟内恢复出厂设置，期间无法操作！")
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    fun requestResetPhone(instanceCodes: ArrayList<String>) {
        // With the safe-call chain, a null mModel makes the whole expression null and nothing is
        // subscribed. This has the same effect as the explicit early return in the other
        // overloads.
        mModel?.requestResetPhone(OperateBody(instanceCodes))
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.showMessage("云手机将在三分钟内恢复出厂设置，期间无法操作！")
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * showLoading has no matching hideLoading in this chain. The loader is cleared when the
     * history reload started below answers, because requestUploadHistory calls hideLoading in both
     * its onNext and its onError.
     */
    fun requestUploadApk(position: Int, body: UploadApkBody) {
        mModel?.requestUploadApk(body)
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe {
                mRootView?.showLoading()
            }
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<UploadApkResponse>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<UploadApkResponse>>) {
                    if (result.code == 200) {
                        //重新请求上传历史
                        requestUploadHistory(UploadHistoryBody(instanceCodes = body.instanceCodes))
                        mRootView?.buildUploadTask(position, body, result.data[0])
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    fun requestQueryInstallProgress(body: InstallProgressBody) {
        mModel?.requestQueryInstallProgress(body)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<UploadHistoryData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<UploadHistoryData>) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            // Status 2 and status 3 go to installEnd. Any other status, such as 1,
                            // goes to uploadSuccess together with the query body. A 200 with null
                            // data produces no callback.
                            if (result.data.status == 2 || result.data.status == 3) {
                                mRootView?.installEnd(result.data)
                            } else {
                                mRootView?.uploadSuccess(result.data.status, result.data, body)
                            }
                        }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * Loads the upload records and rebuilds the view's upload state. isInit is forwarded only to
     * formatUploadApkForShow. The reloads this method starts itself use the default false.
     */
    fun requestUploadHistory(body: UploadHistoryBody, isInit: Boolean = false) {

        mModel?.requestUploadHistory(body)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<UploadHistoryResponse>>(mErrorHandler) {
                @SuppressLint("CheckResult", "NewApi")
                override fun onNext(result: BaseResponse<UploadHistoryResponse>) {
                    // hideLoading runs first, whatever the code is, so it also clears a loader
                    // left by requestUploadApk or by the cancel requests below.
                    mRootView?.hideLoading()
                    if (result.code == 200) {
                        mRootView?.finishRefresh()
                        if (result.data != null) {
                            //当前上传记录.对上传超过2小时的app进入失败流程
                            val currentList = ArrayList<UploadHistoryData>()
                            var nextPage = false
                            result.data.rows?.forEach { uploadHistory ->

                                val status = if (System.currentTimeMillis() - TimeUtils.string2Millis(uploadHistory.createTime) >= 2 * 60 * 60 * 1000) {//超过2小时,修改为失败，取消上传

                                    if (uploadHistory.status == 1) {
                                        // Each stale in-progress record sends a cancel request
                                        // for its own phone.
                                        nextPage = true
                                        // The cancel body takes the record's instanceCode and 1.
                                        // On success, history is requested again for the same
                                        // instanceCodes, and that reload renders the list. On
                                        // failure only a message is shown, and this response still
                                        // stays unrendered because nextPage was already set.
                                        val cancelBody = CancelInstallBody(uploadHistory.instanceCode, 1)
                                        mModel.requestCancelInstall(cancelBody).subscribeOn(Schedulers.io())
                                            .doOnSubscribe {
                                                mRootView?.showLoading()
                                            }
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                                                override fun onNext(response: BaseResponse<Any>) {
                                                    if (response.code == 200) {
                                                        mRootView?.showMessage("取消上传成功！")
                                                        requestUploadHistory(
                                                            UploadHistoryBody(
                                                                instanceCodes = body.instanceCodes
                                                            )
                                                        )
                                                    } else {
                                                        mRootView?.hideLoading()
                                                        mRootView?.showMessage(
                                                            response.msg
                                                                ?: "取消上传失败！"
                                                        )
                                                    }
                                                }

                                                override fun onError(t: Throwable) {
                                                    mRootView?.hideLoading()
                                                    mRootView?.showMessage("网络异常，请稍后重试！")
                                                }
                                            })


                                        // The block's last expression, 4, becomes the value of
                                        // status for this record.
                                        4
                                    } else {
                                        uploadHistory.status
                                    }
                                } else
                                    uploadHistory.status
                                // copy leaves the server's record unchanged and puts the adjusted
                                // status into currentList.
                                currentList.add(uploadHistory.copy(status = status))
                            }


                            // If any stale in-progress record was found, nothing below runs and
                            // the view gets no list from this response. The view then relies on
                            // the reload triggered by a successful cancel; with several stale
                            // records, each successful cancel starts its own reload.
                            if (!nextPage) {
                                val currentUploadData = BuildCurrentUploadData(currentList)
                                //应该显示在正在上传列表的数据
                                val shouldShowCurrentUpload =
                                    if (currentUploadData.fileUploadStatus.none { it == 1 }) {//正在上传中没有上传中
                                        // app，停止延时任务
                                        mRootView?.stopCountDown()
                                        ArrayList()
                                    } else {
                                        currentList.distinctBy { it.packageName }.filter { it.status == 1 }
                                    }
                                // When nothing is in progress but appNames is not empty, every
                                // record in currentList is passed to installEnd, not only the
                                // failed ones.
                                if (shouldShowCurrentUpload.isEmpty() && currentUploadData.appNames.isNotEmpty()) {//正在上传更新为空，有上传失败的数据
                                    currentList.forEach { mRootView?.installEnd(it) }
                                }
                                // Each in-progress record is handed to formatUploadApkForShow with
                                // the isInit value of this call.
                                if (currentUploadData.fileUploadStatus.any { it == 1 } && shouldShowCurrentUpload.isNotEmpty()) {
                                    //获取当前当前上传进度
                                    shouldShowCurrentUpload.forEach {
                                        mRootView?.formatUploadApkForShow(it, isInit)
                                    }
                                }


                                // rows is replaced with the copies built above, and then the whole
                                // response object goes to the view.
                                result.data.rows = currentList
                                mRootView?.onGetServerEntity(result.data)
                            }
                        }
                    } else {
                        mRootView?.finishRefresh()
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }

                }

                override fun onError(t: Throwable) {
                    mRootView?.hideLoading()
                    mRootView?.finishRefresh()
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })

    }


    /**
     * On success the view receives the DelHistoryBody it sent, not data from the response.
     */
    fun requestDelHistoryApk(body: DelHistoryBody) {
        mModel?.requestDelHistoryApk(body)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(body)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    fun requestApkIsUpload(position: Int, apkInfo: UploadingApkData, isRetry: Boolean) {
        // A null fileMD5 is sent as an empty string. On 200, result.data!! requires a body, and
        // position, apkInfo and isRetry are handed back to apkUploadResult unchanged.
        mModel?.requestApkIsUpload(GetApkMd5Body(apkInfo.fileMD5 ?: ""))
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<GetApkMd5Rsp>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<GetApkMd5Rsp>) {
                    if (result.code == 200) {
                        mRootView?.apkUploadResult(position, apkInfo, isRetry, result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * Uploads the file at apkInfo.apkPath with the OBS client held in MainActivity. needOSSUpload
     * makes this upload the first half of a two-store upload, whose second half is
     * uploadApkByAliYun. aliFileUrl is forwarded to aliYunUploadSuccess only when there is no
     * second half.
     */
    fun uploadApkByHWYun(
        position: Int,
        apkInfo: UploadingApkData,
        isRetry: Boolean = false,
        needOSSUpload: Boolean = false,
        aliFileUrl: String? = null
    ) {

        val apkPath = apkInfo.apkPath

        lateinit var objectName: String
        // The directory depends on the path and on today's date. A path ending in "apk" goes under
        // files/apk/<yyyyMMdd>/, a MIME type containing "image" goes under files/image/, and
        // everything else goes under files/file/. The check is a plain suffix test on the path, so
        // no dot is required before "apk".
        val dir = when {
            apkPath.endsWith("apk") -> {
                "files/apk/${TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd")}/"
            }
            getMimeType(apkInfo.apkPath).contains("image") -> {
                "files/image/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
            else -> {
                "files/file/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
        }

        // For an apk, the key is the directory, the package name, "_", the stored SP_USER_UUID and
        // ".apk". For example, package a.b gives files/apk/<yyyyMMdd>/a.b_<uuid>.apk. Any other
        // file gets the directory, the uuid, "_" and its appName.
        objectName = when {
            apkInfo.apkPath.endsWith("apk") -> {
                "${dir}${apkInfo.packageName}_${
                    SPUtils.getInstance().getString("SP_USER_UUID")
                }" + ".apk"
            }
            else -> {

                "${dir}${SPUtils.getInstance().getString("SP_USER_UUID")}_${apkInfo.appName}"
            }
        }
        try {
            // The OBS request names the bucket, the object key built above and the local file.
            val request = PutObjectRequest(
                "sample-prod", objectName,
                File(apkPath)
            )
            // 设置进度回调
            request.progressListener = ProgressListener { status ->
                mRootView?.uploadProgress(
                    position,
                    if (needOSSUpload) status.transferPercentage / 2 else status.transferPercentage,
                    apkInfo
                )
            }
            //每上传1M回调一次进度
            request.progressInterval = 1048576L
            // putObject is the synchronous OBS call. It blocks the calling thread until the
            // transfer ends or throws, so the view calls after it run on that same thread, not
            // through the main-thread scheduler used by the Rx requests.
            MainActivity.hwObsClient.putObject(request)
            // Completion is detected after putObject returns, not from the 100% progress event.
            // The OBS URL either starts the Ali upload as its second half or is reported as the
            // final result.
            if (needOSSUpload) {
                // The OBS address built from objectName is passed as hwFileUrl, with half = true
                // so that OSS progress starts at 50.
                uploadApkByAliYun(
                    position, apkInfo, isRetry, true, "https://sample-prod" +
                            ".obs.example/${objectName}"
                )
            } else {
                mRootView?.aliYunUploadSuccess(
                    position,
                    apkInfo,
                    "https://sample-prod" +
                            ".obs.example/${objectName}",
                    isRetry,
                    true,
                    aliFileUrl
                )
            }
        } catch (e: ObsException) {
            // 发生异常时可再调用相应ObsException异常得方法，以获取服务器返回的更详细的错误信息。
            // 异常响应码
            e.printStackTrace();
            // Each detail of the ObsException is written through Utils.showLog before the view is
            // notified.
            Utils.showLog("ResponseCode:" + e.responseCode);
            // 服务器返回的错误码
            Utils.showLog("ErrorCode:" + e.errorCode);
            // 错误信息
            Utils.showLog("ErrorMessage:" + e.errorMessage);
            // 请求ID
            Utils.showLog("Request ID:" + e.errorRequestId);
            // 服务器ID
            Utils.showLog("Host ID:" + e.errorHostId);
            // An ObsException is reported through aliYunUploadFailed with the same position,
            // apkInfo and isRetry. Exception types other than ObsException are not caught here.
            mRootView?.aliYunUploadFailed(position, apkInfo, isRetry)
        }
    }


    /**
     * 阿里云oss上传
     *
     * @param position   位置
     * @param apkInfo    apk信息（包名）
     * @param isRetry    是否重试
     * @param half       是否为两份的一份
     * @param hwFileUrl  华为obs的链接
     */
    fun uploadApkByAliYun(
        position: Int,
        apkInfo: UploadingApkData,
        isRetry: Boolean = false,
        half: Boolean = false,
        hwFileUrl: String? = null
    ) {

        // Each OSS upload resets this timestamp to the current time. Two uploads running at the
        // same time share the one field.
        tempDuration = System.currentTimeMillis()

        val apkPath = apkInfo.apkPath

        var task: OSSAsyncTask<PutObjectResult>? = null
        lateinit var objectName: String
        // The directory and key follow the same rules as in uploadApkByHWYun, so in the two-step
        // upload both stores get the same key unless the date changes between the two calls.
        val dir = when {
            apkPath.endsWith("apk") -> {
                "files/apk/${TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd")}/"
            }
            getMimeType(apkInfo.apkPath).contains("image") -> {
                "files/image/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
            else -> {
                "files/file/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
        }

        objectName = when {
            apkInfo.apkPath.endsWith("apk") -> {
                "${dir}${apkInfo.packageName}_${
                    SPUtils.getInstance().getString("SP_USER_UUID")
                }" + ".apk"
            }
            else -> {

                "${dir}${SPUtils.getInstance().getString("SP_USER_UUID")}_${apkInfo.appName}"
            }
        }

        // The OSS request takes the bucket, the same objectName and the local path given as a
        // string.
        val put =
            com.alibaba.sdk.android.oss.model.PutObjectRequest(
                "sample-oss-prod",
                objectName,
                apkInfo.apkPath
            )

        // 异步上传时可以设置进度回调
        put.progressCallback =
            OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest> { request, currentSize, totalSize ->
                mRootView?.uploadProgress(
                    position,
                    if (half) ((currentSize * 100 / totalSize + 101) / 2.0f).toInt() else (currentSize * 100 / totalSize + 1 / 2.0f).toInt(),
                    apkInfo
                )
            }

        // asyncPutObject returns at once, and the result arrives in ApkUploadCallback along with
        // objectName, this presenter, position, apkInfo, isRetry and hwFileUrl. When
        // MainActivity.oss is null, task stays null and no upload starts, but aliYunUploadStart
        // still runs, with a null task.
        task = MainActivity.oss?.asyncPutObject(
            put,
            ApkUploadCallback(
                objectName,
                this,
                position,
                apkInfo,
                isRetry,
                hwFileUrl
            )
        )
        mRootView?.aliYunUploadStart(apkPath, task)

    }

    /**
     * On success the view is given body.id and body.instanceName from the request, not values from
     * the response.
     */
    fun requestUpdateDeviceName(body: UpdateDeviceNameBody) {
        if (mModel == null) {
            return
        }
        mModel.requestUpdateDeviceName(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.updateNameSuccess(body.id, body.instanceName);
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * Follows the same flow as requestUpdateDeviceName, but success is reported only as
     * onRequestSuccess, with no id or name.
     */
    fun requestUpdateMultiDeviceName(body: UpdateMultiDeviceNameBody) {
        if (mModel == null) {
            return
        }
        mModel.requestReNameMultiDevice(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess();
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * A 200 passes result.data to onGetServerEntity as it is, null included. Transport errors
     * produce no callback.
     */
    fun requestCheckContinuation() {
        if (mModel == null) {
            return
        }
        mModel.requestCheckContinuation()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<CheckContinuationRsp>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                }

                override fun onNext(result: BaseResponse<CheckContinuationRsp>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data);
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**
     * The CloudPhone from this request goes to the same onGetServerEntity callback that
     * requestShare uses. Transport errors are swallowed.
     */
    fun requestSignIn(body: SignInBody) {
        if (mModel == null) {
            return
        }
        mModel.requestSignIn(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<CloudPhone>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                }

                override fun onNext(result: BaseResponse<CloudPhone>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data);
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    fun requestShare() {
        if (mModel == null) {
            return
        }
        mModel.requestShare()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<CloudPhone>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                }

                override fun onNext(result: BaseResponse<CloudPhone>) {
                    if (result.code == 200) {
                        // isShare is set on the response object before it is handed over. This is
                        // the only difference from how requestSignIn handles its CloudPhone.
                        result.data.isShare = true
                        mRootView?.onGetServerEntity(result.data);
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**
     * isCopy is both sent to the model and given to ReplaceCloudPhoneSubscriber, which handles the
     * whole response.
     */
    fun requestReplaceCloudPhone(id: String, isCopy: Boolean = false) {
        if (mModel == null) {
            return
        }
        mModel.requestReplaceCloudPhone(id, isCopy)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReplaceCloudPhoneSubscriber(isCopy, this, mErrorHandler))
    }

    /**
     * The view's onResetReplaceFlag(id) runs for any response code and for transport errors alike,
     * so the local flag is reset whatever the server answers.
     */
    fun requestResetReplaceResult(id: Long) {
        if (mModel == null) {
            return
        }
        mModel.requestResetReplaceResult(id)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                    mRootView?.onResetReplaceFlag(id)
                }

                override fun onNext(t: BaseResponse<Any>) {
                    mRootView?.onResetReplaceFlag(id)
                }
            })
    }

    /**
     * Sends a code to the number stored under SP_USER_PHONE with the purpose "signIn". There is no
     * onError override, so failures go to mErrorHandler. On 200 the view gets
     * onGetServerEntity(true).
     */
    fun requestVerifyCode() {
        if (mModel == null) {
            return
        }
        mModel.requestVerifyCode(
            GetVerifyCodeBody(
                SPUtils.getInstance().getString("SP_USER_PHONE"),
                "signIn"
            )
        )
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.showMessage("验证码已发送至您的手机")
                        mRootView?.onGetServerEntity(true)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })

    }

    /**
     * All four filters are optional and go into DevicePackageBody unchanged. A 200 with a null or
     * empty list shows a message and returns before onGetServerEntity.
     */
    fun requestDevicePackageNew(
        vipCode: String? = null,
        renewIds: ArrayList<Long>? = null,
        isGroupRenew: Boolean? = false,
        channelCode: String? = null,
    ) {
        if (mModel == null) {
            return
        }

        mModel.requestDevicePackageNew(
            DevicePackageBody(
                vipCode = vipCode,
                renewIds = renewIds,
                isGroupRenew = isGroupRenew,
                channelCode = channelCode
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<NewDevicePackageRes>>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("获取价格失败,请稍后重试")
                }

                override fun onNext(result: BaseResponse<ArrayList<NewDevicePackageRes>>) {
                    if (result.code == 200) {
                        if (result.data.isNullOrEmpty()) {
                            mRootView?.showMessage("未获取到套餐信息，请稍后再试！")
                            return
                        }
                        mRootView?.onGetServerEntity(result.data)
                    } else {

                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })

    }

    fun requestNewPersonExperiencePackage() {
        if (mModel == null)
            return
        val observable = mModel!!.requestNewPersonExperiencePackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>(
                mErrorHandler
            ) {

            override fun onNext(t: BaseResponse<ArrayList<NewPersonExperiencePackageData>>) {
                // A non-200 code shows the server message only when one exists; there is no
                // fallback text.
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                }else {
                    t.msg?.let {
                        mRootView?.showMessage(it)
                    }
                }

            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("网络连接异常，请稍后重试！")
            }
        })
    }

    /**
     * This request uses showDialog and hideDialog instead of the loading indicator. hideDialog
     * runs after success, after an error and after disposal.
     */
    fun requestBuildPayOrder(
        packageId: Int,
        totalAmount: Double,
        count: Int,
        payType: Int,
        renewIds: ArrayList<Long>?,
        couponId: Long?,
        couponIds: ArrayList<Long>?
    ) {
        if (mModel == null)
            return
        val model = mModel!!.requestBuildPayOrder(
            BuildPayOrderBody(
                packageId,
                totalAmount,
                count,
                payType,
                renewIds,
                couponId = couponId,
                couponIds = couponIds
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showDialog()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<ACPayOrder>>(mRootView))
            .doFinally {
                mRootView?.hideDialog()
            }
        model.subscribe(object : ErrorHandleSubscriber<BaseResponse<ACPayOrder>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<ACPayOrder>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("生成订单失败,请稍后重试")
            }

        })
    }


    /**
     * With hide = false the loading indicator stays visible when the request ends, and the caller
     * has to hide it.
     */
    fun requestPayResult(orderNo: String, hide: Boolean = true) {
        if (mModel == null)
            return
        val model = mModel!!.requestPayResult(orderNo)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<PayResult>>(mRootView))
            .doFinally {
                if (hide)
                    mRootView?.hideLoading()
            }

        model.subscribe(object : ErrorHandleSubscriber<BaseResponse<PayResult>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<PayResult>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("获取订单支付状态失败,请稍后重试")
            }

        })
    }

    fun requestFlashSession() {
        if (mModel == null)
            return
        val model = mModel!!.requestFlashSession()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<ArrayList<FlashSession>>>(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }

        model.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<FlashSession>>>(
            mErrorHandler
        ) {

            override fun onNext(t: BaseResponse<ArrayList<FlashSession>>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("获取限时抢购场次失败,请稍后重试")
            }

        })
    }

    /**
     * Neither a loading indicator nor a transport-error message is shown for the session detail.
     */
    fun requestFlashSessionDetail(id: Int) {
        if (mModel == null)
            return
        val model = mModel!!.requestFlashSessionDetail(id)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<FlashSession>>(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        model.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<FlashSession>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<FlashSession>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {

            }
        })
    }

    /**
     * Success is reported as onGetServerEntity(true), with no data from the response.
     */
    fun requestFlashSale(id: Int) {
        if (mModel == null)
            return
        val model = mModel!!.requestFlashSale(id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<Any>>(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }

        model.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<Any>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(true)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("网络连接异常，请稍后重试！")
            }

        })
    }

    /**
     * Wraps id in a one-element list. isPad takes precedence and sends flag = 1. Otherwise
     * isCustom sends brand, model and manufacturer, and a plain body is sent when neither flag is
     * set. channel and instanceCode are not sent; they go to NewPhoneSubscriber.
     */
    fun requestNewPhone(
        id: Long,
        isPad: Boolean = false,
        instanceCode: String = "",
        isCustom: Boolean = false,
        brand: String? = "",
        model: String? = "",
        manufacturer: String? = "",
        channel: String? = "baidu"
    ) {
        val list = ArrayList<Long>()
        list.add(id)
        if (mModel == null)
            return
        // The local val named mModel is the prepared Observable and shadows the presenter's model
        // field from here on. The next statement subscribes to this Observable.
        val mModel = mModel!!.requestNewPhone(
            if (isPad) {
                PhoneIdBody(list, flag = 1)
            } else {
                if (isCustom) {
                    PhoneIdBody(list, brand = brand, model = model, manufacturer = manufacturer)
                } else {
                    PhoneIdBody(list)
                }
            }
        )
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mModel.subscribe(
            NewPhoneSubscriber(
                mErrorHandler,
                channel,
                this,
                instanceCode
            )
        )
    }

    /**
     * Uses the same body rules as the single-phone overload, but for many ids. instanceCodes and
     * instanceChannels are not sent; they are given, in the order received, to
     * RestartPhonesSubscriber.
     */
    fun requestNewPhone(
        ids: ArrayList<Long>,
        instanceCodes: ArrayList<String>,
        instanceChannels: ArrayList<String>,
        isPad: Boolean = false,
        isCustom: Boolean = false,
        brand: String? = "",
        model: String? = "",
        manufacturer: String? = ""
    ) {
        if (mModel == null)
            return
        val mModel = mModel!!.requestNewPhone(
            if (isPad) {
                PhoneIdBody(
                    ids,
                    flag = 1
                )
            } else {
                if (isCustom) {
                    PhoneIdBody(ids, brand = brand, model = model, manufacturer = manufacturer)
                } else {
                    PhoneIdBody(ids)
                }
            }
        )
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mModel.subscribe(
            RestartPhonesSubscriber(
                mErrorHandler,
                instanceChannels,
                this,
                instanceCodes
            )
        )
    }

    /**
     * The response is handled entirely by BuryingPointSubscriber, which receives only
     * mErrorHandler.
     */
    fun requestBuryingPoint(body: BuryingPointBody) {
        if (mModel == null)
            return
        val mModel = mModel!!.requestBuryingPoint(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mModel.subscribe(
            BuryingPointSubscriber(mErrorHandler)
        )
    }

    fun requestNPEPackage() {
        if (mModel == null) return
        mModel!!.requestNPEPackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<NPEPackage>>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<ArrayList<NPEPackage>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        result.msg?.let {
                            mRootView?.showMessage(it)
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }

            })
    }


    fun requestCustomizePackage() {
        if (mModel == null) return
        mModel!!.requestCustomizePackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>(
                    mErrorHandler
                ) {

                override fun onNext(result: BaseResponse<ArrayList<NewPersonExperiencePackageData>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }

                override fun onError(t: Throwable) {

                }

            })
    }

    fun requestCustomPackage() {
        if (mModel == null) return
        mModel!!.requestCustomPackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<CustomPackage>>>(
                    mErrorHandler
                ) {

                override fun onNext(result: BaseResponse<ArrayList<CustomPackage>>) {
                    if (result.code == 200) {
                        // A 200 with null data produces no callback.
                        result.data?.let { mRootView?.onGetServerEntity(it) }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }

                override fun onError(t: Throwable) {

                }

            })
    }


    fun requestCanAuthorizeDevice() {
        if (mModel == null) return
        mModel!!.requestCanAuthorizeDevice()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<AuthorizeDevice>>>(
                    mErrorHandler
                ) {

                override fun onNext(result: BaseResponse<ArrayList<AuthorizeDevice>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }

                override fun onError(t: Throwable) {

                }

            })
    }


    /**
     * 查询 群组与设备信息
     */
    fun requestCloudPhoneGroup() {
        // The group list goes to onRequestSuccess unfiltered, whether it is empty or not.
        if (mModel == null) return
        mModel!!.requestCloudPhoneGroup()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<GroupData>>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<ArrayList<GroupData>>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }

            })
    }


    /**
     * 查询出 设备和分组信息
     */
    fun requestGroupAndPhone() {
        if (mModel == null) return
        mModel!!.requestGroupAndPhone()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<GroupPhoneData>>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<ArrayList<GroupPhoneData>>) {
                    if (result.code == 200) {
                        // Unlike requestCloudPhoneGroup, an empty list, any non-200 code and a
                        // transport error all end in onRequestEmpty; for a non-200 code a message
                        // is shown first.
                        if (result.data.isNotEmpty()) mRootView?.onRequestSuccess(result.data)
                        else mRootView?.onRequestEmpty()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                        mRootView?.onRequestEmpty()
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.onRequestEmpty()
                }


            })
    }

    /**
     * 新增分组
     */
    fun requestAddGroup(groupName: String) {
        if (mModel == null) return
        mModel!!.requestAddGroup(GroupOperationBody(groupName = groupName))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }

            })
    }

    /**
     * 删除分组
     */
    fun requestDeleteGroup(id: Int) {
        if (mModel == null) return
        val list = ArrayList<Int>()
        list.add(id)
        // Deletion takes a list of ids, so the single id is wrapped in a one-element list.
        mModel!!.requestDeleteGroup(GroupOperationBody(deleteGroupIds = list))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }


            })
    }

    /**
     * 修改分组名称
     */
    fun requestEditGroupName(id: Int, groupName: String) {
        if (mModel == null) return
        // id selects the group, and groupName is its new name.
        mModel!!.requestEditGroupName(GroupOperationBody(id = id, groupName = groupName))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }


            })
    }

    /**
     * 移动云手机到指定分组
     */
    fun requestMoveInstanceToGroup(
        id: Int,
        deviceIds: ArrayList<Long>
    ) {
        if (mModel == null) return
        // id selects the target group, and deviceIds lists the phones to move into it.
        mModel!!.requestMoveInstanceToGroup(GroupOperationBody(id = id, deviceIds = deviceIds))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }


            })
    }


    fun requestBanner() {
        // mModel!! requires a model; this method has no early return. A 200 with an empty list and
        // any failure produce no callback.
        mModel!!.requestBanner()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<BannerData>>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<ArrayList<BannerData>>) {
                    if (result.code == 200) {
                        if (result.data.isNotEmpty())
                            mRootView?.onRequestSuccess(result.data)
                    }
                }

                override fun onError(t: Throwable) {
                }


            })
    }

    /**
     * 获取活动时间点
     */
    fun requestActivityPeriods() {
        mModel.requestBanner()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<BannerData>>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<ArrayList<BannerData>>) {
                    if (response.code == 200) {
                        if (response.data?.isNotEmpty() == true) {
                            // The first banner with a type above 10 is handed to the view. For
                            // example, types [3, 12, 15] give the banner with type 12, and types
                            // [3, 5] give null.
                            val periods = response.data.find { it.type > 10 }
                            mRootView?.callbackDoubleElevenPeriods(periods)
                        } else {
                            mRootView?.callbackDoubleElevenPeriods(null)
                        }
                    } else {
                        mRootView?.callbackDoubleElevenPeriods(null)
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.callbackDoubleElevenPeriods(null)
                }
            })
    }

    /**
     * 请求免费游玩
     */
    fun requestFreePlay() {
        mModel.requestFreePlay()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Int>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<Int>) {
                    if (response.code == 200) {
                        mRootView?.onRequestSuccess(response.data)
                    } else {
                        // Only code 500 shows a message; any other non-200 code is silent.
                        if (response.code == 500) {
                            mRootView?.showMessage(response.msg ?: "服务器异常，请稍后再试！")
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请稍后再试！")
                }
            })
    }

    /**
     * 请求游玩次数
     */
    fun requestPlayCount() {
        mModel.requestPlayCount()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Int>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<Int>) {
                    if (response.code == 200) {
                        mRootView?.onGetServerEntity(response.data)
                    } else {
                        // A 500 and a transport error both read as zero plays. Other non-200 codes
                        // produce no callback.
                        if (response.code == 500) {
                            mRootView?.onGetServerEntity(0)
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onGetServerEntity(0)
                }
            })
    }

    /**
     * 请求免费游玩排队
     */
    fun requestFreePlayQueue(queryCount: Boolean = false) {
        // Queues the user stored under SP_USER_ID. queryCount true suppresses the message for a
        // non-200 code. There is no onError override, so transport errors go to mErrorHandler.
        mModel.requestFreePlayQueue(SPUtils.getInstance().getInt("SP_USER_ID"))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<*>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<*>) {
                    if (response.code == 200) {
                        mRootView?.onRequestSuccess(response.data)
                    } else if (!queryCount) {
                        response.msg?.let { mRootView?.showMessage(it) }
                    }
                }
            })
    }

    /**
     * 退出免费游玩排队
     */
    fun requestQuitQueue() {
        // The response is ignored; only transport errors reach mErrorHandler, through the default
        // onError.
        mModel.requestQuitQueue(SPUtils.getInstance().getInt("SP_USER_ID"))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<*>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<*>) {
                }
            })
    }

    /**
     * 请求可用红包
     */
    fun requestCanUseCoupon(packageId: Long, orderType: Int) {
        mModel.requestCanUseCoupon(packageId, orderType)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {
            }
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<Coupon>>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<ArrayList<Coupon>>) {
                    if (response.code == 200) {
                        // A null or empty list, a non-200 code and a transport error all map to
                        // onRequestEmpty, so the view sees one single no-coupon state.
                        if (response.data.isNullOrEmpty()) {
                            mRootView?.onRequestEmpty()
                        } else {
                            mRootView?.onRequestSuccess(response.data)
                        }
                    } else {
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onRequestEmpty()
                }
            })
    }

    /**
     * 根据系统参数key获取参数值
     */
    fun requestSysConfigValue(configKey: String) {
        mModel.requestSysConfigValue(configKey)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<String>) {
                    if (response.code == 200) {
                        if (response.data != null) {
                            // The view gets true only when the value is exactly "0". For example,
                            // "1", a null value, a non-200 code and a transport error all give
                            // false.
                            mRootView?.onRequestSuccess("0" == response.data)
                        } else {
                            mRootView?.onRequestSuccess(false)
                        }
                    } else {
                        mRootView?.onRequestSuccess(false)
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onRequestSuccess(false)
                }
            })
    }

    /**
     * 根据系统参数key获取参数值
     */
    fun requestSysConfigValue2(configKey: String) {
        mModel.requestSysConfigValue(configKey)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<String>) {
                    if (response.code == 200) {
                        if (response.data != null) {
                            // The value is split on commas. For example, "0,90" calls
                            // handlerEntranceFlag. "0,30,190" also calls it, because the third
                            // field test is a substring test for "90". "0,30" and "0" give
                            // hideGroupBuyEntrance(true). "1,90", a null value, a non-200 code and
                            // an error give hideGroupBuyEntrance(false).
                            val equipmentsArray = response.data.split(",")
                            val equipmentEnd = if (equipmentsArray.size > 1) {
                                Integer.parseInt(equipmentsArray[1])
                            } else {
                                0
                            }
                            if (equipmentsArray[0] == "0") {
                                if (equipmentEnd == 90) {
                                    mRootView.handlerEntranceFlag()
                                } else {
                                    if (equipmentsArray.size > 2) {
                                        if (equipmentsArray[2].contains("90")) {
                                            mRootView.handlerEntranceFlag()
                                        } else {
                                            mRootView?.hideGroupBuyEntrance(true)
                                        }
                                    } else {
                                        mRootView?.hideGroupBuyEntrance(true)
                                    }
                                }
                            } else {
                                mRootView?.hideGroupBuyEntrance(false)
                            }
                        } else {
                            mRootView?.hideGroupBuyEntrance(false)
                        }
                    } else {
                        mRootView?.hideGroupBuyEntrance(false)
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.hideGroupBuyEntrance(false)
                }
            })
    }

    fun requestSysConfigValue3(configKey: String) {
        mModel.requestSysConfigValue(configKey)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<String>) {
                    if (response.code == 200) {
                        if (response.data != null) {
                            // A missing value, a non-200 code and a transport error all give the
                            // view an empty string, so it cannot tell them apart.
                            mRootView?.onSystemConfigValue(response.data ?: "")
                        } else {
                            mRootView?.onSystemConfigValue("")
                        }
                    } else {
                        mRootView?.onSystemConfigValue("")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onSystemConfigValue("")
                }
            })
    }

    /**
     * 获取机型
     */
    fun requestPhoneModel() {
        mModel.requestPhoneModel()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<PhoneModelResponse>>(mErrorHandler) {

                override fun onNext(response: BaseResponse<PhoneModelResponse>) {
                    // A null payload, a non-200 code and a transport error all become
                    // onRequestEmpty.
                    if (response.code == 200) {
                        if (response.data != null) {
                            mRootView?.onRequestSuccess(response.data)
                        } else {
                            mRootView?.onRequestEmpty()
                        }
                    } else {
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onRequestEmpty()
                }
            })
    }

    /**
     * 获取签到信息
     */
    fun requestSignInInfo() {
        mModel.requestSignInInfo()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<SignInInfo>>(mErrorHandler) {
                override fun onNext(response: BaseResponse<SignInInfo>) {
                    // A 200 without data is treated like a failure and shows the server message or
                    // the fallback text.
                    if (response.code == 200 && response.data != null) {
                        mRootView?.onRequestSuccess(response.data)
                    } else {
                        mRootView?.showMessage(response.msg ?: "获取签到信息失败,请稍候重试!")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常,请稍候重试!")
                }
            })
    }

    /**
     * isNormalSignIn picks the loading text and how a failure is rolled back. week selects the day
     * field: 0 for monday through 5 for saturday, and any other value, 6 included, for sunday.
     */
    fun requestWeekSignIn(body: SignInInfo, week: Int, isNormalSignIn: Boolean) {
        mModel.requestWeekSignIn(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading(if (isNormalSignIn) "签到中" else "补签中")
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    when (result.code) {
                        200 -> {
                            // A normal sign-in reports body.isDoubling, and a make-up sign-in
                            // always reports false.
                            mRootView?.onRequestSuccess(
                                when (isNormalSignIn) {
                                    true -> body.isDoubling
                                    false -> false
                                }
                            )
                        }

                        else -> {
                            // On failure the body is rolled back in place before
                            // onRequestFailed(body). The chosen day is cleared. A normal sign-in
                            // resets isDoubling to 0. A make-up sign-in adds one back to
                            // monthlyFreeSignNumber when isFreeSignNumber is set, and to
                            // giveSignNumber otherwise. For example, week 2 with isFreeSignNumber
                            // true and a count of 1 leaves wednesday null and the count at 2.
                            when (week) {
                                0 -> body.monday = null
                                1 -> body.tuesday = null
                                2 -> body.wednesday = null
                                3 -> body.thursday = null
                                4 -> body.friday = null
                                5 -> body.saturday = null
                                else -> body.sunday = null
                            }
                            when (isNormalSignIn) {
                                true -> {
                                    mRootView?.showMessage(result.msg ?: "签到失败，请稍候重试！")
                                    body.isDoubling = 0
                                }

                                false -> {
                                    mRootView?.showMessage(result.msg ?: "补签失败，请稍候重试！")
                                    if (body.isFreeSignNumber) {
                                        body.monthlyFreeSignNumber += 1
                                    } else {
                                        body.giveSignNumber += 1
                                    }
                                }
                            }
                            mRootView?.onRequestFailed(body)
                        }
                    }
                }

                // A transport error applies the same rollback as a non-200 code, but always shows
                // the fixed server-error message instead of the server's msg.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常,请稍候重试!")
                    when (week) {
                        0 -> body.monday = null
                        1 -> body.tuesday = null
                        2 -> body.wednesday = null
                        3 -> body.thursday = null
                        4 -> body.friday = null
                        5 -> body.saturday = null
                        else -> body.sunday = null
                    }
                    when (isNormalSignIn) {
                        true -> {
                            body.isDoubling = 0
                        }

                        false -> {
                            // 补签失败，返还次数
                            if (body.isFreeSignNumber) {
                                body.monthlyFreeSignNumber += 1
                            } else {
                                body.giveSignNumber += 1
                            }
                        }
                    }
                    mRootView?.onRequestFailed(body)
                }
            })
    }

    fun requestUpgradePackage(deviceId: Long) {
        mModel.requestUpgradePackage(deviceId)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<UpgradePackages>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<UpgradePackages>>) {
                    // A 200 with null data falls to the else branch and shows the server message
                    // or the fallback. A 200 with an empty list shows the fixed text.
                    if (result.code == 200 && result.data != null) {
                        if (result.data!!.isNotEmpty()) {
                            mRootView?.onRequestSuccess(result.data!!)
                        } else {
                            mRootView?.showMessage("获取套餐升级信息失败，请稍候重试！")
                        }
                    } else {
                        mRootView?.showMessage(result.msg ?: "获取套餐升级信息失败，请稍候重试！")
                    }

                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常,请稍候重试！")

                }

            })
    }

    /**
     * The dialog pair is used instead of the loading indicator, as in requestBuildPayOrder. On
     * 200, result.data goes to onRequestSuccess.
     */
    fun requestBuildUpgradeOrder(skuId: Int, totalAmount: Double, payType: Int, deviceId: Long) {
        mModel ?: return

        mModel.requestBuildUpgradeOrder(
            BuildUpgradeOrderBody(
                skuId,
                totalAmount,
                payType,
                deviceId
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showDialog()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {
                mRootView?.hideDialog()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ACPayOrder>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ACPayOrder>) {
                    when (result.code) {
                        200 -> {
                            mRootView?.onRequestSuccess(result.data)
                        }

                        else -> {
                            mRootView?.showMessage(result.msg ?: "生成订单失败，请稍后重试！")

                        }
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常,请稍后重试！")

                }
            })
    }

    fun requestNewGBData() {
        if (mModel == null) {
            return
        }
        mModel.requestNewGBData()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {

            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<NewGroupBuyData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<NewGroupBuyData>) {
                    if (result.code == 200) {
                        // A missing groupBuying list, no open group, a non-200 code and a
                        // transport error all report 0.
                        if (result.data.groupBuying == null) {
                            mRootView?.groupBuyCountDown(0)
                        } else {
                            val endTimeArrays = ArrayList<Long>()
                            result.data.groupBuying!!.forEach {
                                // Only groups that have not ended (isEnd == 0) count. The view
                                // gets the smallest countdown among them. For example, [300, 120]
                                // gives 120.
                                if (it.isEnd == 0) {
                                    endTimeArrays.add(it.countdown)
                                }
                            }
                            if (endTimeArrays.isNotEmpty()) {
                                if (endTimeArrays.size > 1) {
                                    endTimeArrays.sortBy { it }
                                }
                                mRootView?.groupBuyCountDown(endTimeArrays[0]) // 传入 Long 类型
                            } else {
                                mRootView?.groupBuyCountDown(0)
                            }
                        }
                    } else {
                        mRootView?.groupBuyCountDown(0)
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.groupBuyCountDown(0)
                }
            })
    }

    fun requestMineGroup() {
        if (mModel == null) {
            return
        }
        mModel.requestNewGBData()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {

            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<NewGroupBuyData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<NewGroupBuyData>) {
                    if (result.code == 200) {
                        // Looks for an open group led by the current user: commanderId must equal
                        // SP_USER_ID widened to Long, and isEnd must be 0. forEach keeps
                        // overwriting, so with two matches the later one's id wins. With no match,
                        // or on any failure, 0 is reported.
                        var groupBuyingId: Long = 0
                        if (result.data.groupBuying != null && result.data.groupBuying!!.isNotEmpty()) {
                            result.data.groupBuying?.forEach {
                                if (it.commanderId == SPUtils.getInstance()
                                        .getInt("SP_USER_ID").toLong() && it.isEnd == 0
                                ) {
                                    groupBuyingId = it.id
                                }
                            }
                        }
                        mRootView?.onRequestSuccess(groupBuyingId)
                    } else {
                        mRootView?.onRequestSuccess(0L)
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onRequestSuccess(0L)
                }
            })
    }

    fun requestMultiGroupBuyData() {
        if (mModel == null) {
            return
        }
        mModel.requestMultiGroupBuyData()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {

            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {

            }
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<MultiGroupBuyData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<MultiGroupBuyData>) {
                    if (result.code == 200) {
                        // A null payload, a non-200 code and a transport error report 0, the same
                        // as an ended group.
                        if (result.data == null) {
                            mRootView?.groupBuyCountDown(0)
                        } else {
                            // An ended group (isEnd == 1) is shown as 0 rather than with its
                            // leftover countdown.
                            if (result.data.isEnd == 1) {
                                mRootView?.groupBuyCountDown(0)
                            } else {
                                mRootView?.groupBuyCountDown(result.data.countdown)
                            }
                        }
                    } else {
                        mRootView?.groupBuyCountDown(0)
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.groupBuyCountDown(0)
                }
            })
    }
}
