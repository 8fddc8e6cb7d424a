package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.PhoneModelResponse
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.founding.mvp.BannerData
import com.bridezo.cloud_phone.mine.mvp.Coupon
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * Presenter for the device screen. Each request reports its result to the view on the main thread,
 * and most turn failures into a fallback callback instead of an error.
 */
@ActivityScope
class DevicePresenter @Inject
constructor(model: DeviceContract.Model, rootView: DeviceContract.View) :
    BasePresenter<DeviceContract.Model, DeviceContract.View>(model, rootView) {

    /**
     * 获取活动时间点
     */
    fun requestActivityPeriods() {
        // The request runs on io and is tied to the view lifecycle. Disposal also happens on io,
        // and callbacks arrive on the main thread.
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
                            // This takes the first banner whose type is above 10, or null if there
                            // is none. Every failure path also reports null, so the view always
                            // gets exactly one callback.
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
                        // Codes other than 200 and 500 produce no callback or message.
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
                        // A 500 code or an error reports a count of 0. Other non-200 codes report
                        // nothing.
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
        // The user id is read from SPUtils under "SP_USER_ID", with SPUtils' default when the key
        // is absent.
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
        mModel.requestQuitQueue(SPUtils.getInstance().getInt("SP_USER_ID"))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<*>>(mErrorHandler) {

                // The response is ignored. Only errors reach the default handling.
                override fun onNext(response: BaseResponse<*>) {
                }
            })
    }

    /**
     * 请求可用红包
     */
    fun requestCanUseCoupon(packageId: Long, orderType: Int) {
        // The first subscribeOn runs the request on io. The later subscribeOn(mainThread) only
        // decides where doOnSubscribe runs.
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
                        // A 200 response with a null or empty list is treated the same as a
                        // failure.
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
                            // This is true only when the value is exactly "0". Null data, a
                            // non-200 code and errors all report false.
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
                            // The value is comma-separated: a flag, an optional integer, and an
                            // optional list. For example, "0,90" and "0,30,90" both show the
                            // entrance, "0,30" hides it with true, and "1,90" hides it with false.
                            val equipmentsArray = response.data.split(",")
                            val equipmentEnd = if (equipmentsArray.size > 1) {
                                // A non-numeric second field makes parseInt throw.
                                Integer.parseInt(equipmentsArray[1])
                            } else {
                                0
                            }
                            if (equipmentsArray[0] == "0") {
                                if (equipmentEnd == 90) {
                                    mRootView.handlerEntranceFlag()
                                } else {
                                    if (equipmentsArray.size > 2) {
                                        // contains matches anywhere in the third field, so "190"
                                        // also counts.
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
                                // Every non-"0" flag, null data, non-200 code or error ends in
                                // hideGroupBuyEntrance(false).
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
                            // Null data, a non-200 code and errors all report an empty string.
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
                    if (response.code == 200) {
                        // A 200 response without data is treated as empty.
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
                    // A 200 response with null data falls through to the message branch, using the
                    // server's msg when one is present.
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
}
