package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.mine.mvp.ActivationCodeBody
import com.bridezo.cloud_phone.mine.mvp.ActivationResult
import com.bridezo.cloud_phone.mine.mvp.BindWeChatBody
import com.bridezo.cloud_phone.mine.mvp.CertificationBody
import com.bridezo.cloud_phone.mine.mvp.InviteRecord
import com.bridezo.cloud_phone.mine.mvp.PromotionUser
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MinePresenter : BasePresenter<MineContract.Model, MineContract.View>() {

    fun requestActivationFromAdd(activationCodes: ArrayList<String>) {
        if (mModel == null) {
            return
        }
        // The first subscribeOn decides the thread of the request, so it runs on io. The later
        // subscribeOn(mainThread) only moves doOnSubscribe, which keeps showLoading on the UI
        // thread. Without it, showLoading runs on whichever thread calls this method.
        mModel?.requestActivationFromAdd(ActivationCodeBody(activationCodes))
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe(Consumer {
                mRootView?.showLoading()
            })
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.doFinally {
                mRootView?.hideLoading()
            }
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ActivationResult>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ActivationResult>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        // A null or empty msg falls back to the generic text. Every non-200 code
                        // is handled as a failure.
                        mRootView?.showMessage(if (result.msg.isNullOrEmpty()) "服务器异常" else result.msg)
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    // super hands the error to mErrorHandler first. The view then gets its own
                    // message and the failure callback.
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                    mRootView?.onRequestFailed()
                }
            })
    }

    fun requestActivationFromRenew(
        activationCodes: ArrayList<String>,
        userInstanceIds: ArrayList<String>,
        skuId: String
    ) {
        if (mModel == null) {
            return
        }
        // Renew sends the instance ids and skuId alongside the codes. Otherwise it is handled
        // exactly like requestActivationFromAdd.
        mModel?.requestActivationFromRenew(
            ActivationCodeBody(activationCodes, userInstanceIds, skuId)
        )
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe(Consumer {
                mRootView?.showLoading()
            })
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.doFinally {
                mRootView?.hideLoading()
            }
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ActivationResult>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ActivationResult>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(if (result.msg.isNullOrEmpty()) "服务器异常" else result.msg)
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                    mRootView?.onRequestFailed()
                }
            })
    }

    fun requestPromotionUserInfo() {
        if (mModel == null) {
            return
        }
        mModel?.requestPromotionUserInfo()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<PromotionUser>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<PromotionUser>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(if (result.msg.isNullOrEmpty()) "获取用户信息失败" else result.msg)
                        mRootView?.onRequestFailed()
                    }
                }

                // No message is shown here. Only mErrorHandler reports the error, and then the
                // view gets the failure callback.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestFailed()
                }
            })
    }

    fun requestMineInviteRecord() {
        if (mModel == null) {
            return
        }
        mModel?.requestMineInviteRecord()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<InviteRecord>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<InviteRecord>>) {
                    if (result.code == 200) {
                        // A null list and an empty list both count as no records.
                        if (result.data.isNullOrEmpty()) {
                            mRootView?.onRequestEmpty()
                        } else {
                            mRootView?.onGetServerEntity(result.data)
                        }
                    } else {
                        // Only a null msg is replaced by the default text. An empty msg is shown
                        // as it is.
                        mRootView?.showMessage(
                            if (result.msg == null)
                                "服务器异常，请联系客服！" else result.msg
                        )
                        // Server errors and network errors also end in the empty state, so the
                        // view has a single fallback for this list.
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestEmpty()
                }
            })
    }




 fun requestCheckWeChatBind() {
        if (mModel == null) {
            return
        }
        mModel?.requestCheckWeChatBind()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Boolean>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(
                            if (result.msg == null)
                                "服务器异常，请联系客服！" else result.msg
                        )
                        // A failed check is reported as not bound (false), the same value a
                        // successful "not bound" reply gives.
                        mRootView?.onGetServerEntity(false)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Network errors are also reported as not bound.
                    mRootView?.onGetServerEntity(false)
                }
            })
    }

    fun requestBindWechat(openId:String) {
        if (mModel == null) {
            return
        }
        mModel?.requestBindWechat(BindWeChatBody(openId))
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.bindWechatSuccess()
                    } else {
                        mRootView?.showMessage(
                            if (result.msg == null)
                                "服务器异常，请联系客服！" else result.msg
                        )
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * Certification is checked first, and the withdrawal follows only if it passes. amount and
     * withdrawalSource are forwarded unchanged, and withdrawalSource is 0 when not given.
     */
    fun requestCheckCertification(amount: Double, withdrawalSource: Int = 0) {
        if (mModel == null) {
            return
        }
        mModel?.requestCheckCertification()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Boolean>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Boolean>) {
                    if (result.code == 200) {
                        // Only an explicit true starts the withdrawal. A false or null data goes
                        // to onRequestEmpty, which is how "not certified" reaches the view.
                        if (result.data == true) {
                            requestWithdrawal(amount, withdrawalSource)
                        } else {
                            mRootView?.onRequestEmpty()
                        }
                    } else {
                        mRootView?.showMessage(
                            if (result.msg == null)
                                "服务器异常，请联系客服！" else result.msg
                        )
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    fun requestCertification(name: String, idCard: String) {
        if (mModel == null) {
            return
        }
        mModel?.requestCertification(CertificationBody(name,idCard))
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.certificationSuccess()
                    } else {
                        mRootView?.showMessage(
                            if (result.msg == null)
                                "服务器异常，请联系客服！" else result.msg
                        )
                        // A rejected certification signals onRequestEmpty after the message. A
                        // network error shows only the message.
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }
}
