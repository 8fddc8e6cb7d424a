package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.mine.mvp.InviteRegisterUser
import com.bridezo.cloud_phone.mine.mvp.NewGroupBuyData
import com.bridezo.cloud_phone.mine.mvp.NewGroupPackageData
import com.bridezo.cloud_phone.mine.mvp.ReceiveData
import com.bridezo.cloud_phone.mine.mvp.RedEnvelopeRecordData
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * Activity-scoped, so one instance serves one screen. Each request shows loading while it runs,
 * reports success through onRequestSuccess, and reports failure through showMessage.
 */
@ActivityScope
class MinePresenter @Inject constructor(
    model: MineContract.Model,
    rootView: MineContract.View
) : BasePresenter<MineContract.Model, MineContract.View>(model, rootView) {

    /**
     * 请求邀请注册的用户
     */
    fun requestInviteUser() {
        // A missing model ends the call silently: no loading indicator and no message.
        if (mModel == null) return
        mModel.requestInviteUser().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<InviteRegisterUser>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<InviteRegisterUser>>) {
                    // Only code 200 counts as success. Any other code shows the server's msg, or
                    // the fixed fallback text when msg is null.
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                // This override does not call super, so mErrorHandler never sees the failure.
                // Every transport or parse error shows the same fixed message.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * 核对激活码
     */
    fun requestCheckCode(activationCodes: ArrayList<String>) {
        if (mModel == null) return
        mModel.requestCheckCode(activationCodes).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Long>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Long>) {
                    // data is nullable here. A 200 with no data is treated as a failure, which
                    // keeps the !! on the next line from throwing.
                    if (result.code == 200 && result.data != null) {
                        mRootView?.onRequestSuccess(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * 请求新拼团套餐列表数据
     */
    fun requestNewGBPackage() {
        if (mModel == null) return
        mModel.requestNewGBPackage().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<NewGroupPackageData>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<NewGroupPackageData>>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * 请求新拼团数据详情
     */
    fun requestNewGBData() {
        if (mModel == null) return
        mModel.requestNewGBData().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<NewGroupBuyData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<NewGroupBuyData>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * 请求新拼团记录
     */
    fun requestNewGBRecord() {
        if (mModel == null) return
        mModel.requestNewGBRecord().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<ReceiveData>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<ReceiveData>>) {
                    // A 200 with an empty list also goes to showMessage. If msg is null, an empty
                    // record list appears as the server-error text rather than an empty screen.
                    if (result.code == 200 && result.data.isNotEmpty()) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * 请求红包记录
     */
    fun requestRedEnvelopeRecord() {
        if (mModel == null) return
        mModel.requestRedEnvelopeRecord().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<RedEnvelopeRecordData>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<RedEnvelopeRecordData>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * 请求领取红包
     */
    fun requestReceiveRedEnvelope(rpId: Long) {
        if (mModel == null) return
        mModel.requestReceiveRedEnvelope(rpId).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Double>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Double>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        // onRequestFailed comes before the message on both failure paths. The
                        // "redPacket" tag lets the view tell which request failed, so it can reset
                        // its red envelope state.
                        mRootView?.onRequestFailed("redPacket")
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onRequestFailed("redPacket")
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }
}
