package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildUpgradeOrderBody
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.data.UpgradePackages
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.mine.mvp.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.mvp.NewGroupBuyData
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class DevicePresenter @Inject constructor(
    model: DeviceContract.Model,
    rootView: DeviceContract.View,
) : BasePresenter<DeviceContract.Model, DeviceContract.View>(model, rootView) {

    fun requestWeekSignIn(body: SignInInfo, week: Int, isNormalSignIn: Boolean) {
        // The first subscribeOn runs the request on the IO scheduler. The later mainThread
        // subscribeOn makes doOnSubscribe call showLoading on the main thread.
        mModel.requestWeekSignIn(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading(if (isNormalSignIn) "签到中" else "补签中")
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {
                // doFinally also runs on disposal, so the loading view is hidden on success, error
                // or lifecycle unbinding.
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    when (result.code) {
                        200 -> {
                            // A make-up sign-in always reports false here; only a normal sign-in
                            // passes the body's doubling flag on.
                            mRootView?.onRequestSuccess(
                                when (isNormalSignIn) {
                                    true -> body.isDoubling
                                    false -> false
                                }
                            )
                        }

                        else -> {
                            // On failure, clear the slot for this day so the mark is rolled back
                            // (0 is Monday through 5 Saturday; any other value clears Sunday).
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
                                    // Reset the doubling flag so a retry does not carry over the
                                    // failed request's choice.
                                    body.isDoubling = 0
                                }

                                // A failed make-up sign-in gives the spent count back to the pool
                                // it came from: the monthly free count or the given count.
                                false -> {
                                    mRootView?.showMessage(result.msg ?: "补签失败，请稍候重试！")
                                    if (body.isFreeSignNumber) {
                                        body.monthlyFreeSignNumber += 1
                                    } else {
                                        body.giveSignNumber += 1
                                    }
                                }
                            }
                            // The view gets the body with the day cleared and counts restored, so
                            // it can redraw from it without another request.
                            mRootView?.onRequestFailed(body)
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常,请稍候重试!")
                    // Same rollback as a failed response: clear the day and restore counts. The
                    // view still receives the body through onRequestFailed.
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
                    if (result.code == 200 && result.data != null) {
                        // A 200 with an empty list is still shown as a failure, because there is
                        // no package to offer.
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

    fun requestBuildUpgradeOrder(skuId: Int, totalAmount: Double, payType: Int, deviceId: Long) {
        // Return early when no model is present, so no request is built and no dialog is shown.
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
                // Runs on the main thread because of the mainThread subscribeOn below it. The
                // dialog is closed in doFinally.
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
                            // Only code 200 counts as success, and the order data is passed on
                            // unchecked. Any other code shows the server message or a fallback.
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
                        if (result.data.groupBuying == null) {
                            // 0 tells the view there is no countdown to show. Every failure path
                            // and error in this method sends 0 too.
                            mRootView?.groupBuyCountDown(0)
                        } else {
                            val endTimeArrays = ArrayList<Long>()
                            result.data.groupBuying!!.forEach {
                                // Only groups that have not ended (isEnd() == 0) count. The view
                                // gets the smallest countdown among them. For example, [300, 120]
                                // gives 120.
                                if (it.isEnd() == 0) {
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
                        var groupBuyingId: Long = 0
                        if (result.data.groupBuying != null && result.data.groupBuying!!.isNotEmpty()) {
                            result.data.groupBuying?.forEach {
                                // Match groups that are still running and led by the user stored
                                // under SP_USER_ID. If several match, the last one in the list
                                // wins.
                                if (it.commanderId == SPUtils.getInstance()
                                        .getInt("SP_USER_ID") && it.isEnd() == 0
                                ) {
                                    groupBuyingId = it.id
                                }
                            }
                        }
                        // 0L means the user leads no running group. A non-200 response or an error
                        // also reports 0L through onRequestSuccess, not a failure callback.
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
                        if (result.data == null) {
                            mRootView?.groupBuyCountDown(0)
                        } else {
                            // An ended group (isEnd() == 1) is shown as 0 rather than with its
                            // leftover countdown.
                            if (result.data.isEnd() == 1) {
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
