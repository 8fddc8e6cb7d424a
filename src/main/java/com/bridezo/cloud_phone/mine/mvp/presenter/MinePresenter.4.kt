package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.mine.mvp.ExchangeRewardsBody
import com.bridezo.cloud_phone.mine.mvp.GroupInfo
import com.bridezo.cloud_phone.mine.mvp.GroupPackageRes
import com.bridezo.cloud_phone.mine.mvp.WithdrawalBody
import com.bridezo.cloud_phone.mine.mvp.WithdrawalRecord
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MinePresenter : BasePresenter<MineContract.Model, MineContract.View> {

    //申请提现
    private fun requestWithdrawal(amount: Double, withdrawalSource: Int) {
        // Without a model nothing is sent and the view gets no callback at all, not even an empty
        // or error state.
        if (mModel == null) {
            return
        }
        // This chain has no loading step. Disposal of the upstream runs on io rather than the main
        // thread.
        mModel!!.requestWithdrawal(WithdrawalBody(amount, withdrawalSource))
            .subscribeOn(Schedulers.io())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        // Only code 200 counts as success. Any other code is shown as a message
                        // and withdrawalSuccess is not called.
                        mRootView?.withdrawalSuccess()
                    } else {
                        mRootView?.showMessage(
                            result.msg.let {
                                // Both a null and an empty msg fall back to the default text here.
                                // The ?: used in the other calls only replaces null, so an empty
                                // server msg would be shown as is.
                                if (it.isNullOrEmpty()) {
                                    "提现失败"
                                } else {
                                    it
                                }
                            }
                        )
                    }
                }

                override fun onError(t: Throwable) {
                    // super.onError passes the throwable to mErrorHandler before the fixed network
                    // message is shown.
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    //微信解绑
    fun requestUnBindingWechat() {
        if (mModel == null) {
            return
        }
        mModel!!.requestUnBindingWechat()
            .subscribeOn(Schedulers.io())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.unBindingWechatSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 获取提现记录
     */
    fun requestWithdrawalRecord() {
        if (mModel == null) {
            return
        }

        mModel!!.requestWithdrawalRecord()
            .subscribeOn(Schedulers.io())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<WithdrawalRecord>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<WithdrawalRecord>>) {
                    if (result.code == 200) {
                        // Null data, an empty list, a non-200 code and a network error all end in
                        // onRequestEmpty(true). The view cannot tell them apart and gets no
                        // message.
                        if (result.data == null || result.data.isEmpty()) {
                            mRootView?.onRequestEmpty(true)
                        } else {
                            mRootView?.onGetServerEntity(result.data)
                        }
                    } else {
                        mRootView?.onRequestEmpty(true)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestEmpty(true)
                }
            })
    }

    /**
     * 获取用户拥有的手机
     */
    fun requestMinePhone() {
        if (mModel == null) {
            return
        }
        // The first subscribeOn runs the request on io, while the later subscribeOn(mainThread)
        // makes doOnSubscribe call showLoading on the main thread. doFinally runs after success,
        // error or a lifecycle disposal, so the loading view is always hidden once showLoading has
        // run.
        mModel!!.requestMinePhone()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<CloudPhone>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<CloudPhone>>) {
                    if (result.code == 200) {
                        if (result.data.isNotEmpty()) {
                            mRootView?.onRequestSuccess(result.data)
                        } else {
                            // A 200 response with an empty list shows the empty state instead of a
                            // message.
                            mRootView?.onRequestEmpty()
                        }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常")
                    }
                }

                // super.onError is not called here, so mErrorHandler never sees the throwable.
                // Only the fixed message is shown, and the same holds for the other overrides
                // without super.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 兑换奖励
     */
    fun requestExchangeRewards(id: Long, time: Int) {
        if (mModel == null) {
            return
        }
        mModel!!.requestExchangeRewards(ExchangeRewardsBody(id, time))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 获取分组套餐
     */
    fun requestGroupPackage() {
        if (mModel == null) {
            return
        }
        mModel!!.requestGroupPackage()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { }
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<GroupPackageRes>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<GroupPackageRes>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 获取分组信息
     */
    fun requestGroupInfo() {
        if (mModel == null) {
            return
        }
        mModel!!.requestGroupInfo()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<GroupInfo>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<GroupInfo>) {
                    if (result.code == 200) {
                        // A group whose id is null counts as no group, the same as null data. Both
                        // call onRequestEmpty("Info"), so onRequestSuccess only ever gets a
                        // GroupInfo with an id.
                        if (result.data == null) {
                            mRootView?.onRequestEmpty("Info")
                        } else if (result.data.id == null) {
                            mRootView?.onRequestEmpty("Info")
                        } else {
                            mRootView?.onRequestSuccess(result.data)
                        }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    // 创建分组支付订单
    fun requestBuildMultiGBPayOrder(
        packageId: Int,
        totalAmount: Double,
        count: Int,
        payType: Int,
        groupId: Long,
        orderSource: Int = 2
    ) {
        if (mModel == null) {
            return
        }
        // When orderSource is omitted, 2 is sent. groupId is always part of the body, which is
        // what separates this order from others built through requestBuildPayOrder.
        mModel!!.requestBuildPayOrder(
            BuildPayOrderBody(
                packageId = packageId,
                totalAmount = totalAmount,
                count = count,
                payType = payType,
                orderSource = orderSource,
                groupId = groupId
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Any>(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ACPayOrder>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ACPayOrder>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    // Every failure shows this one order-specific text, and the throwable does not
                    // reach mErrorHandler.
                    mRootView?.showMessage("生成订单失败,请稍后重试")
                }
            })
    }
}
