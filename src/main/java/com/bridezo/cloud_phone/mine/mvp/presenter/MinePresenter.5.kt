package com.bridezo.cloud_phone.mine.mvp.presenter

import android.annotation.SuppressLint
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.mine.mvp.GroupHistory
import com.bridezo.cloud_phone.mine.mvp.GroupInfo
import com.bridezo.cloud_phone.mine.mvp.PackageBody
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Presenter for the Mine screen. Every request here runs its network call on the io scheduler,
 * delivers results on the main thread and is composed with
 * RxLifecycleUtils.bindToLifecycle(mRootView), so the view is never touched from a background
 * thread.
 */
@ActivityScope
class MinePresenter @Inject constructor() : BasePresenter<MineContract.Model, MineContract.View>() {

    /**
     * @param packageId Int
     * @param totalAmount Double
     * @param count Int
     * @param payType Int
     * @param renewIds ArrayList<Long>
     * @param orderSource Int 2-双11活动
     */
    @SuppressLint("CheckResult")
    fun requestBuildPayOrder(packageId: Int, totalAmount: Double, count: Int, payType: Int, renewIds: ArrayList<Long>?, orderSource: Int) {
        // With no model there is nothing to call. The method returns silently, with no loading
        // indicator and no callback to the view.
        if (mModel == null) return
        // The first subscribeOn(io) is the one nearest the source, so the network call runs on io.
        // The later subscribeOn(mainThread) only moves doOnSubscribe, so showLoading runs on the
        // main thread. Keep this order, or the loading call lands on an io thread.
        mModel!!.requestBuildPayOrder(
          BuildPayOrderBody(packageId, totalAmount, count, payType, renewIds, orderSource)
        )
          .subscribeOn(Schedulers.io())
          .doOnSubscribe { mRootView?.showLoading() }
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .doFinally { mRootView?.hideLoading() }
          .subscribe(object : ErrorHandleSubscriber<BaseResponse<ACPayOrder>>(mErrorHandler) {
              override fun onNext(result: BaseResponse<ACPayOrder>) {
                  // Only code 200 counts as success. Any other code shows the server's msg, or a
                  // fixed fallback when msg is null.
                  if (result.code == 200) {
                      mRootView?.run {
                          onRequestSuccess(result.data)
                      }
                  } else {
                      mRootView?.run {
                          showMessage(result.msg ?: "服务器异常，请联系客服！")
                      }
                  }
              }

              // This override does not call the base onError, so a failure here only shows this
              // fixed message in place of the shared error handling.
              override fun onError(t: Throwable) {
                  mRootView?.run {
                      showMessage("生成订单失败,请稍后重试")
                  }
              }
          })
    }


    /**
     * orderSource defaults to 2, which the KDoc above marks as the 双11 campaign. orderNo and
     * reserveType are passed to BuildPayOrderBody only by name, so their position in that
     * constructor does not matter.
     */
    @SuppressLint("CheckResult")
    fun requestBuildDoubleElevenPayOrder(packageId: Int, totalAmount: Double, count: Int, payType: Int,
                                         renewIds: ArrayList<Long>? = null, orderSource: Int = 2, orderNo: String? = null,
                                         reserveType: Int? = null) {
        if (mModel == null) return
        mModel!!.requestBuildDoubleElevenPayOrder(
          BuildPayOrderBody(packageId, totalAmount, count, payType, renewIds, orderSource, orderNo = orderNo, reserveType = reserveType)
        )
          .subscribeOn(Schedulers.io())
          .doOnSubscribe { mRootView?.showLoading() }
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .doFinally { mRootView?.hideLoading() }
          .subscribe(object : ErrorHandleSubscriber<BaseResponse<ACPayOrder>>(mErrorHandler) {
              override fun onNext(result: BaseResponse<ACPayOrder>) {
                  if (result.code == 200) {
                      // The payType given by the caller is handed back with the order, so the view
                      // can choose the payment flow without keeping its own copy.
                      mRootView?.basePayCallback(result.data, payType)
                  } else {
                      mRootView?.run {
                          showMessage(result.msg ?: "服务器异常，请联系客服！")
                      }
                  }
              }

              override fun onError(t: Throwable) {
                  mRootView?.run {
                      showMessage("生成订单失败,请稍后重试")
                  }
              }
          })
    }


    @SuppressLint("CheckResult")
    fun requestDeviceListByPackage(skuId: Int) {
        if (mModel == null) return
        // No loading indicator here, because doOnSubscribe and doFinally are empty.
        mModel!!.requestDeviceListByPackage(PackageBody(skuId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<CloudPhone>>>(mErrorHandler) {
                    override fun onNext(result: BaseResponse<ArrayList<CloudPhone>>) {
                        if (result.code == 200) {
                            // A null list and an empty list both end in onRequestEmpty("Device"),
                            // so onRequestSuccess never gets an empty list. data is non-null
                            // inside this branch.
                            if (result.data != null && !result.data.isNullOrEmpty()) {
                                mRootView?.run {
                                    onRequestSuccess(result.data!!)
                                }
                            } else {
                                mRootView?.apply {
                                    onRequestEmpty("Device")
                                }
                            }
                        } else {
                            mRootView?.apply {
                                // A non-200 code shows a message, while the group record and
                                // history requests below report it as empty instead.
                                showMessage(result.msg ?: "服务器异常")
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView?.run {
                            showMessage("网络连接异常，请稍后重试！")
                        }
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun requestMineGroupRecord() {
        if (mModel == null) return
        mModel!!.requestMineGroupRecord()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<GroupInfo>>>(mErrorHandler) {
                    // For group records, success with no data, a non-200 code and a transport
                    // error all end in onRequestEmpty("Record"). The view cannot tell them apart,
                    // and no message is shown.
                    override fun onNext(result: BaseResponse<ArrayList<GroupInfo>>) {
                        if (result.code == 200) {
                            if (result.data != null && !result.data.isNullOrEmpty()) {
                                mRootView?.onRequestSuccess(result.data!!)
                            } else {
                                mRootView?.apply {
                                    onRequestEmpty("Record")
                                }
                            }
                        } else {
                            mRootView?.onRequestEmpty("Record")
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView?.onRequestEmpty("Record")
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun requestGroupHistory() {
        if (mModel == null) return
        mModel!!.requestGroupHistory()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<GroupHistory>>>(mErrorHandler) {
                    // Same mapping as the records: every outcome other than a non-empty list
                    // becomes onRequestEmpty("History").
                    override fun onNext(result: BaseResponse<ArrayList<GroupHistory>>) {
                        if (result.code == 200) {
                            if (result.data != null && !result.data.isNullOrEmpty()) {
                                mRootView?.onRequestSuccess(result.data!!)
                            } else {
                                mRootView?.apply {
                                    onRequestEmpty("History")
                                }
                            }
                        } else {
                            mRootView?.apply {
                                onRequestEmpty("History")
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView?.apply {
                            onRequestEmpty("History")
                        }
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun requestLogin(phone: String, code: String) {
        if (mModel == null) return
        mModel!!.requestLogin(LoginBody(phone, code))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    mRootView?.showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                    mRootView?.hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                    // Only onNext is overridden, so network failures go through the base
                    // ErrorHandleSubscriber and mErrorHandler.
                    override fun onNext(result: BaseResponse<LoginUserData>) {
                        if (result.code == 200) {
                            // Phone-code and password logins both write platform 1 before saving
                            // the user. The third-party path below never writes this key and
                            // leaves any earlier value in place.
                            SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 1)
                            saveUserData(result.data)
                        } else {
                            mRootView?.run {
                                showMessage(result.msg ?: "服务器异常，请联系客服！")
                            }
                        }
                    }

                })
    }

    fun requestLoginByPwd(phone: String, password: String) {
        if (mModel == null) return
        mModel!!.requestLoginByPwd(LoginPwdBody(phone, password))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    mRootView?.showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                    mRootView?.hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                    override fun onNext(result: BaseResponse<LoginUserData>) {
                        if (result.code == 200) {
                            SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 1)
                            saveUserData(result.data)
                        } else {
                            mRootView?.run {
                                showMessage(result.msg ?: "服务器异常，请联系客服！")
                            }
                        }
                    }
                })
    }

    /**
     * 登录类型 loginType : 1-QQ 2-WeChat
     */
    fun requestThirdLogin(body: ThirdLoginBody, loginType: Int) {
        if (mModel == null) return
        // Only 1 selects QQ. Every other value, unknown ones included, goes to WeChat.
        val observable = if (loginType == 1) {
            mModel!!.requestQQLogin(body)
        } else {
            mModel!!.requestWeChatLogin(body)
        }
        // Unlike the phone logins, this path shows no loading indicator. unsubscribeOn(io) runs
        // the upstream disposal on an io thread, not on the thread that disposes.
        observable.subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                    override fun onNext(result: BaseResponse<LoginUserData>) {
                        if (result.code == 200) {
                            saveUserData(result.data)
                        } else {
                            mRootView?.run {
                                showMessage(result.msg ?: "服务器异常，请联系客服！")
                            }
                        }
                    }
                })
    }

}
