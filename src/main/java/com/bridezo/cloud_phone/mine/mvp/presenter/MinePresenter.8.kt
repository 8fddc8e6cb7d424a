package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.mvp.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.mvp.MultiGroupPackageData
import com.bridezo.cloud_phone.mine.mvp.PreSalePackageRes
import com.bridezo.cloud_phone.mine.mvp.RenewInstanceBody
import com.bridezo.cloud_phone.mine.mvp.TransferBody
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/**
 * Presenter for the "mine" screen. Each request runs its network call on the IO scheduler, shows
 * and hides loading on the main thread, and is tied to the view's lifecycle.
 */
@ActivityScope
class MinePresenter @Inject constructor(model: MineContract.Model, rootView: MineContract.View) :
    BasePresenter<MineContract.Model, MineContract.View>(model, rootView) {

    fun requestInstanceBuyVipCode(vipCode: String, deviceVersionCode: String, channelCode: String) {
        // Returns before subscribing when there is no model, so no loading is shown and the view
        // gets no callback.
        if (mModel == null) return
        mModel
            .requestInstanceBuyVipCode(RenewInstanceBody(vipCode, deviceVersionCode, channelCode))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable? -> mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<CloudPhone>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<CloudPhone>>) {
                    if (result.code == 200) {
                        // A code of 200 with a null or empty list counts as a failure. The view
                        // gets the same "renew" tag for all three failure paths.
                        if (result.data.isNullOrEmpty()) {
                            mRootView?.onRequestFailed("renew")
                        } else {
                            mRootView?.onRequestSuccess(result.data!!)
                        }
                    } else {
                        mRootView?.onRequestFailed("renew")
                    }
                }

                // Overriding onError replaces the shared error handler's reporting. The view only
                // gets the "renew" failure callback.
                override fun onError(t: Throwable) {
                    mRootView?.onRequestFailed("renew")
                }
            })
    }

    fun requestMultiGroupBuyData() {
        if (mModel == null) return
        mModel.requestMultiGroupBuyData()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<MultiGroupBuyData>>(mErrorHandler) {
                // Any transport or parsing error shows one fixed message, whatever the cause.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }

                override fun onNext(result: BaseResponse<MultiGroupBuyData>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

            })
    }

    fun requestMultiGroupBuyPackage() {
        if (mModel == null) return
        mModel.requestMultiGroupBuyPackage()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<MultiGroupPackageData>>>(mErrorHandler) {
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }

                override fun onNext(result: BaseResponse<ArrayList<MultiGroupPackageData>>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

            })
    }

    fun requestDeviceTransfer(body: TransferBody) {
        if (mModel == null) return
        mModel
            .requestDeviceTransfer(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable? -> mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<Int>?>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<Int>?>) {
                    if (result.code == 200) {
                        // A null payload becomes an empty list, so the view always receives a
                        // non-null list on success.
                        mRootView?.onRequestSuccess(result.data?:ArrayList())
                    } else {
                        // A server message takes priority. The fixed text is used only when msg is
                        // null.
                        mRootView?.showMessage(result.msg ?: "转移失败，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("设备转移失败，请稍后再试或联系客服！")
                }
            })
    }

    fun requestDoubleElevenPackages() {
        if (mModel == null) return
        mModel
            .requestDoubleElevenPackages()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable? -> mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<PreSalePackageRes>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<PreSalePackageRes>) {
                    // Unlike the multi-group requests, a missing payload here goes to the message
                    // path instead of onRequestSuccess.
                    if (result.code == 200 && result.data != null) {
                        // This and requestMineDepositOrder deliver the same PreSalePackageRes
                        // type. The view can tell them apart only by type: 0 here and 1 there.
                        result.data!!.type = 0
                        mRootView?.onRequestSuccess(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "获取预售套餐信息失败，请稍后重试！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("获取预售套餐信息失败，请稍后重试！")
                }
            })
    }

    fun requestMineDepositOrder() {
        if (mModel == null) return
        mModel
            .requestMineDepositOrder()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable? -> mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<PreSalePackageRes>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<PreSalePackageRes>) {
                    if (result.code == 200 && result.data != null) {
                        // Marks the result as coming from this request (1), as opposed to 0 from
                        // requestDoubleElevenPackages.
                        result.data!!.type = 1
                        mRootView?.onRequestSuccess(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "获取预购套餐信息失败，请稍后重试！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("获取预购套餐信息失败，请稍后重试！")
                }
            })
    }
}
