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

/**
 * Presenter for the device screen. Every request returns early when mModel is null, is bound to
 * the view's lifecycle and delivers its results on the main thread.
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

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    private var tempDuration: Long = 0

    @JvmOverloads
    fun requestMinePhone(isReceiver: Boolean = true) {
        if (mModel == null) {
            return
        }
        // doOnSubscribe sits after subscribeOn(io) and before subscribeOn(mainThread), so
        // showLoading runs on the main thread while the request runs on io. doFinally hides the
        // loader after success, error or disposal.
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
                        if (result.data.isNotEmpty()) {
                            mRootView?.onGetServerEntity(result.data)
                        } else {
                            // An empty list is a successful reply, not a failure. isReceiver is
                            // passed on so the view can tell which flow found no device.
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
     * Fetches the phone list again to check that the device with this id is not being replaced
     * before asking for a token. If the list is empty, nothing is shown and no token is requested.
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
                        if (result.data.isNotEmpty()) {
                            val filter = result.data.filter { it.id == id }.firstOrNull()
                            if (filter == null) {
                                mRootView?.showMessage("设备正在更换中，请稍后重进。")
                                return
                            }

                            // A null flag counts as not replacing. Only replaceFlag == 1 blocks
                            // the token request.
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


    @JvmOverloads
    fun requestImageVerify(isSignIn: Boolean = false) {
        if (mModel == null) {
            return
        }

        val observable = mModel.requestImageVerify()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(ImageVerifySubscriber(isSignIn, this, mErrorHandler))

    }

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
                        // A successful claim reloads the list with isReceiver = true.
                        requestMinePhone()
                    } else {
                        mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                    }
                }

                // Because super is not called, the base subscriber's error handling does not run,
                // so a failed claim shows nothing.
                override fun onError(t: Throwable) {

                }
            })
    }


    fun requestRegWelfare() {
        if (mModel == null) {
            return
        }
        // An unset value defaults to 1, which is sent as 0.
        val loginPlatform =
            SPUtils.getInstance().getInt("SP_LOGIN_PLATFORM", 1)
        // Map the stored login platform to the platform code the server expects
        val platform = when (loginPlatform) {
            // For example, a stored 3 is sent as 1, and a stored 2 is sent unchanged as 2.
            1 -> 0
            3 -> 1
            else -> loginPlatform
        }
        // For example, "BRAND_MODEL" joined with an underscore.
        val productNo: String = Build.BRAND + "_" + Build.MODEL
        mModel.requestRegWelfare(platform, productNo)
            .subscribeOn(Schedulers.io())
            .compose<BaseResponse<RegWelfareRsp>>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<RegWelfareRsp>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<RegWelfareRsp>) {
                    if (result.code == 200) {
                        when (result.data.type) {
                            2 -> { // 闪售
                                mRootView?.flashSaleCloudPhone()
                            }

                            // Type 0 loads the list with isReceiver = false. Any other type except
                            // 2 uses true.
                            0 -> {
                                requestMinePhone(false)
                            }
                            else -> {
                                requestMinePhone()
                            }
                        }
                        if (result.data.isSuccess == true) {
                            // The flag defaults to true and is cleared once a login warning has
                            // been shown, so the status is queried only until then.
                            val sp = SPUtils.getInstance().getBoolean("SP_QUERY_LOGIN_STATUS", true)
                            if (sp) {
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
                override fun onNext(t: BaseResponse<String>) {
                    if (t.code == 200) {
                        t.data.let {
                            if (it != null && it.isNotEmpty()) {
                                // The flag is cleared before the warning is shown, so later calls
                                // to requestRegWelfare skip this query. An empty or null message
                                // leaves it set.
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
     * Does nothing for an empty list. isMulti sets the retry delay and isHsPod sets the last body
     * value.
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
                        if (result.code == 200 && result.data != null && result.data.size > 0) {
                            val screenshots = ArrayList<ScreenshotInfo>()
                            val waitQueryRes = ArrayList<ScreenshotRes>()
                            result.data.forEach {
                                // Each result goes into exactly one bucket: a non-empty url gives
                                // status "7", no url and no taskId gives "8", and anything with a
                                // pending taskId is queued for a later query.
                                if (it.url != null && it.url.isNotEmpty()) {
                                    screenshots.add(ScreenshotInfo(instanceCode = it.instanceCode, url = it.url, status = "7"))
                                } else if (it.taskId == null) {
                                    screenshots.add(ScreenshotInfo(instanceCode = it.instanceCode, url = it.url, status = "8"))
                                } else {
                                    waitQueryRes.add(it)
                                }
                            }
                            if (screenshots.isNotEmpty()) {
                                mRootView?.onGetServerEntity(screenshots)
                            }
                            if (waitQueryRes.isNotEmpty()) {
                                // A fresh Timer is created for each batch. The pending items are
                                // handed to ScreenshotTask after 1000 ms for multi requests and
                                // after 500 ms otherwise.
                                Timer().schedule(ScreenshotTask(this@DevicePresenter, waitQueryRes), if (isMulti) 1000L else 500L)
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                    }
                })
        }
    }
}
