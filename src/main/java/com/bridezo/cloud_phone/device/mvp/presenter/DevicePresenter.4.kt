package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.CheckContinuationRsp
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.DevicePackageBody
import com.bridezo.cloud_phone.device.data.NewDevicePackageRes
import com.bridezo.cloud_phone.device.data.SignInBody
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Presenter for device requests. Each request returns without doing anything while mModel is null,
 * and reports results to mRootView on the main thread.
 */
@ActivityScope
class DevicePresenter : BasePresenter<DeviceContract.Model, DeviceContract.View> {

    // Time of the last upload progress report, used to throttle updates to once per second
    private var tempDuration: Long = 0

    fun requestUpdateDeviceName(body: UpdateDeviceNameBody) {
        if (mModel == null) {
            return
        }
        // The first subscribeOn(io) is closest to the source, so the request runs on io. The later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showLoading touches views on the
        // main thread.
        mModel.requestUpdateDeviceName(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any?>) {
                    // Only code 200 counts as success. Any other code shows the server message, or
                    // the fallback text when msg is null.
                    if (result.code == 200) {
                        mRootView?.updateNameSuccess(body.id, body.instanceName);
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                // Overrides without calling super, so mErrorHandler never sees this error and only
                // the fixed message is shown.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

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
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any?>) {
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
     * No loading indicator here. unsubscribeOn(io) keeps disposal work off the main thread.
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
                ErrorHandleSubscriber<BaseResponse<CheckContinuationRsp?>>(mErrorHandler) {
                // Failures are dropped silently: no message and no callback reach the view.
                override fun onError(t: Throwable) {
                }

                override fun onNext(result: BaseResponse<CheckContinuationRsp?>) {
                    if (result.code == 200) {
                        // data is nullable and is passed to the view as is.
                        mRootView?.onGetServerEntity(result.data);
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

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
                        // requestSignIn also hands a CloudPhone to onGetServerEntity. This flag is
                        // set on every successful share result so the view can tell the two apart.
                        result.data.share = true
                        mRootView?.onGetServerEntity(result.data);
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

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

    fun requestResetReplaceResult(id: Long) {
        if (mModel == null) {
            return
        }
        mModel.requestResetReplaceResult(id)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(mErrorHandler) {
                // The flag is reset on error as well as on any response, whatever its code, so the
                // view never stays waiting on this request.
                override fun onError(t: Throwable) {
                    mRootView?.onResetReplaceFlag(id)
                }

                override fun onNext(t: BaseResponse<Any?>) {
                    mRootView?.onResetReplaceFlag(id)
                }
            })
    }

    fun requestVerifyCode() {
        if (mModel == null) {
            return
        }
        // The phone number comes from the stored preference, and the code is requested for the
        // "signIn" purpose.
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
                // onError is not overridden, so failures go to mErrorHandler.
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.showMessage("验证码已发送至您的手机")
                        // true tells the view the code was sent. Other requests use the same
                        // callback with their own result types.
                        mRootView?.onGetServerEntity(true)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })

    }

    /**
     * All filters are optional. A null is passed into DevicePackageBody unchanged, and
     * isGroupRenew defaults to false.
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
                        // A 200 response with a null or empty list is treated as a failure, so the
                        // view never receives an empty package list.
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


}
