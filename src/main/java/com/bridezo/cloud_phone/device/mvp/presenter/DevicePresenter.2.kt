package com.bridezo.cloud_phone.device.mvp.presenter

import android.app.Activity
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.BDOrZNYServerTokenBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.OperateBody
import com.bridezo.cloud_phone.device.data.ScreenshotBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ScreenshotRes
import com.bridezo.cloud_phone.device.data.ServerTokenBody
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import javax.inject.Inject
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Activity-scoped presenter. Each request is bound to the view's lifecycle through
 * RxLifecycleUtils and delivers its results on the main thread, so mRootView may already be null
 * when a callback runs.
 */
@ActivityScope
class DevicePresenter @Inject constructor(model: DeviceContract.Model?) :
    BasePresenter<DeviceContract.Model?, DeviceContract.View?>(model) {

    /**
     * 请求截图信息
     */
    fun requestScreenshot(instanceCode: String) {
        // The body takes a list of instance codes, so the single code is wrapped in a one-element
        // list.
        val list = arrayListOf<String>()
        list.add(instanceCode)

        val screenshotBody = ScreenshotBody(
            instanceCodes = list,
            width = 100,
            height = 100,
            time = 5,
            isHsPod = false,
            quality = 720,
            padMode = 16
        )
        // Without a model the call silently does nothing and the view gets no callback.
        mModel ?: return
        mModel!!.requestScreenshot(screenshotBody)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<ScreenshotRes>>>(mErrorHandler) {

                // Overriding onError replaces the base subscriber's handling, so failures reach
                // the view only through onRequestFailed.
                override fun onError(t: Throwable) {
                    mRootView?.onRequestFailed()
                }

                override fun onNext(result: BaseResponse<ArrayList<ScreenshotRes>>) {
                    // A non-200 code reports a failure. A 200 response with null or empty data
                    // produces no view callback at all.
                    if (result.code == 200) {
                        //200，接口返回成功，成功后的处理
                        if (result.data != null && result.data!!.size > 0) {
                            val screenshotInfoList = arrayListOf<ScreenshotInfo>()
                            val screenshotRes = arrayListOf<ScreenshotRes>()
                            //taskId不为空，重试
                            result.data!!.forEach {
                                // Each result lands in exactly one bucket: with a url it is
                                // reported as imageType "7"; with no url and no taskId it is
                                // reported as imageType "8" with a null or empty url; with no url
                                // but a taskId it is queued for a retry.
                                if (it.url.isNullOrEmpty().not()) {
                                    screenshotInfoList.add(
                                        ScreenshotInfo(
                                            url = it.url!!,
                                            imageType = "7",
                                            instanceCode = it.instanceCode,
                                            isSelected = true
                                        )
                                    )
                                } else if (it.taskId == null) {
                                    //url为空 && taskId为空
                                    screenshotInfoList.add(
                                        ScreenshotInfo(
                                            url = it.url,
                                            imageType = "8",
                                            instanceCode = it.instanceCode,
                                            isSelected = true
                                        )
                                    )
                                } else {
                                    screenshotRes.add(it)
                                }
                            }
                            // Finished entries are reported before the retry is scheduled, so the
                            // view gets the ready screenshots without waiting for the pending
                            // ones.
                            if (screenshotInfoList.isNotEmpty()) {
                                mRootView?.onGetServerEntity(screenshotInfoList)
                            }

                            // Entries that are still pending are retried one second later by
                            // ScreenshotRetryTask. A new Timer is created on each call, and the
                            // view can receive onGetServerEntity once here and again after the
                            // retry for the same request.
                            if (screenshotRes.isNotEmpty()) {
                                //获取url，url为空并且taskId不为空重试
                                Timer().schedule(ScreenshotRetryTask(this@DevicePresenter, screenshotRes), 1000)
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
        mModel ?: return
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
        mModel ?: return
        // The account id is "<stored user id>_<Android id>", for example 42 and "a1b2" give
        // "42_a1b2".
        val accId =
            "${SPUtils.getInstance().getInt("SP_USER_ID")}_${ACApplication.getAndroidId()}"
        mModel!!.requestBDOrZNYServerToken(
            BDOrZNYServerTokenBody(
                instanceCode = instanceCode, accid = accId,
                channelCode = channel, expireSeconds = onlineTime, userId = userId,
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
                    channel,
                    position,
                    this,
                    instanceCode,
                    onlineTime,
                    userId,
                    mErrorHandler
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

        mModel ?: return
        // The token response is handled by SwitchCloudPhoneObserver, which gets the activity and
        // position needed to carry out the switch.
        mModel!!.requestServerToken(ServerTokenBody(instanceCode = cloudPhone.instanceCode))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SwitchCloudPhoneObserver(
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
        // Same "<user id>_<Android id>" format as in the other token request. It is also passed to
        // the observer so it can reuse the exact value sent here.
        val accId =
            "${SPUtils.getInstance().getInt("SP_USER_ID")}_${ACApplication.getAndroidId()}"
        // Precondition: cloudPhone.channelCode must be non-null, or the !! throws before any
        // request is made.
        mModel!!.requestBDOrZNYServerToken(
            BDOrZNYServerTokenBody(
                instanceCode = cloudPhone.instanceCode,
                accId,
                channelCode = cloudPhone.channelCode!!,
                expireSeconds = cloudPhone.expireSeconds,
                userId = cloudPhone.userId,
            )
        )
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BDOrZNYCloudPhoneObserver(
                    cloudPhone,
                    currentChannelCode,
                    position,
                    this,
                    activity,
                    accId,
                    mErrorHandler
                )
            )
    }

    /**
     * 请求截图信息
     */
    fun requestScreenshotInfo(tasks: ArrayList<ScreenshotRes>) {
        // Precondition: every task must carry a non-null taskId. Otherwise the !! throws here,
        // before the model check and before any request is sent.
        val taskIds = arrayListOf<Long>()
        tasks.forEach {
            taskIds.add(it.taskId!!)
        }
        mModel ?: return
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
                            // If the view is gone, the data is dropped without any callback.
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
        val list = arrayListOf<String>()
        list.add(instanceCode)
        mModel ?: return
        mModel!!.requestRestartPhone(OperateBody(instanceCodes = list))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                // On success the message is shown before onRequestSuccess. The reset handler below
                // calls them in the opposite order.
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        //200，接口返回成功，成功后的处理
                        mRootView?.showMessage("云手机将在一分钟内重启，期间无法操作！")
                        mRootView?.onRequestSuccess()
                    } else {
                        // Falls back to a generic server-error message when the response carries
                        // no msg.
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                // Any transport or parsing error is shown to the user as a network failure.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 重启
     */
    fun requestRestartPhone(instanceCodes: ArrayList<String>) {
        // The list is sent as given. Any check for emptiness or duplicates is left to the caller.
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
}
