package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.mvp.Account
import com.bridezo.cloud_phone.mine.mvp.CPSUserInfo
import com.bridezo.cloud_phone.mine.mvp.Coupon
import com.bridezo.cloud_phone.mine.mvp.QuickLoginBody
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MinePresenter :
    BasePresenter<MineContract.Model, MineContract.View> {


    fun requestQuickLogin(userId: String, uuid: String, password: String) {
        if (mModel == null) {
            return
        }
        mModel.requestQuickLogin(QuickLoginBody(userId, uuid, password))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    when (result.code) {
                        200 -> {
                            SPUtils.getInstance().put("SP_LOGIN_PLATFORM", 1)
                            saveUserData(result.data!!, needSave = false)
                        }

                        405 -> {
                            mRootView?.onRequestFailed()
                        }

                        else -> {
                            mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        }
                    }
                }
            })
    }

    fun saveUserData(data: LoginUserData, needSave: Boolean = true) {
        if (needSave) {
            // Keep the quick-switch account list with the current account first and no duplicates
            val string = SPUtils.getInstance().getString("QUICK_SWITCH_ACCOUNT")
            val accountList = Gson().fromJson<ArrayList<Account>?>(
                string,
                object : TypeToken<ArrayList<Account>>() {}.type
            )
            val newAccountList: ArrayList<Account> = ArrayList()
            newAccountList.add(
                Account(
                    data.uuid,
                    data.id,
                    data.password,
                    data.nickName,
                    data.avatar
                )
            )
            if (!accountList.isNullOrEmpty()) {
                accountList.forEach { item ->
                    if (item.id != data.id) {
                        newAccountList.add(item)
                    }
                }
            }
            SPUtils.getInstance().put("QUICK_SWITCH_ACCOUNT", Gson().toJson(newAccountList))
        }
        SPUtils.getInstance().put("LOGIN_DATE_${data.id}", System.currentTimeMillis())
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", data.token)
        SPUtils.getInstance().put("SP_USER_ID", data.id)
        SPUtils.getInstance().put("SP_USER_UUID", data.uuid)
        SPUtils.getInstance().put("SP_USER_PASSWORD", data.password)
        SPUtils.getInstance().put("SP_USER_PHONE", data.phoneNumber)
        SPUtils.getInstance().put("SP_USER_NICK_NAME", data.nickName)
        SPUtils.getInstance().put("SP_USER_SEX", data.sex)
        SPUtils.getInstance().put("SP_USER_AVATAR", data.avatar)
        SPUtils.getInstance().put("SP_USE_MIC", data.isMic == "1")
        SPUtils.getInstance().put("SP_USE_CAMERA", data.isCamera == "1")
        SPUtils.getInstance().put("SP_USE_SOUND", data.isVoice == "1")
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", data.isFull == "1")
        SPUtils.getInstance().put("SP_AT_ONCE_ACTION", data.authorizeCount ?: 1)
        SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true).also {
            SPUtils.getInstance().put("SP_FIRST_OPEN", false)
        }
        SPUtils.getInstance().put("SP_QUERY_LOGIN_STATUS", true)
        mRootView?.onGetServerEntity(data)
    }

    fun requestReceiveCoupon() {
        if (mModel == null) {
            return
        }
        mModel.requestReceiveCoupon().subscribeOn(Schedulers.io()).doOnSubscribe {
            mRootView?.showLoading()
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("领取失败，请稍候重试！")
                }
            })
    }

    fun requestCouponList(type: Int) {
        if (mModel == null) {
            return
        }
        mModel.requestCouponList(type).subscribeOn(Schedulers.io()).doOnSubscribe {
            mRootView?.showLoading()
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<Coupon>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<Coupon>>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data ?: arrayListOf())
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("查询失败，请稍候重试！")
                    mRootView?.onRequestFailed()
                }
            })
    }

    fun requestCanUseCoupon(packageId: Long, orderType: Int) {
        if (mModel == null) {
            return
        }
        mModel.requestCanUseCoupon(packageId, orderType).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<Coupon>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<Coupon>>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data ?: arrayListOf())
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("查询失败，请稍候重试！")
                    mRootView?.onRequestFailed()
                }
            })
    }

    fun requestApplyRedemptionCode(redemptionCode: String) {
        if (mModel == null) {
            return
        }
        mModel.requestApplyRedemptionCode(redemptionCode).subscribeOn(Schedulers.io())
            .compose(
                RxLifecycleUtils
                    .bindToLifecycle(mRootView)
            ).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.onRequestFailed()
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("兑换失败，请稍后再试！")
                    mRootView?.onRequestFailed()
                }
            })
    }

    fun requestSysConfigValue(configKey: String) {
        mModel.requestSysConfigValue(configKey).subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<String>) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            mRootView?.onGetServerEntity(result.data!!)
                        } else {
                            mRootView?.onGetServerEntity("")
                        }
                    } else {
                        mRootView?.onGetServerEntity("")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onGetServerEntity("")
                }
            })
    }

    fun requestCpsUserInfo() {
        if (mModel == null) {
            return
        }
        mModel.requestCpsUserInfo().subscribeOn(Schedulers.io()).doOnSubscribe {
            mRootView?.showLoading()
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<CPSUserInfo>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<CPSUserInfo>) {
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

}
