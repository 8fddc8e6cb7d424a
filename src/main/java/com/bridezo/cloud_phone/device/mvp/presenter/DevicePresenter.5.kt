package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.FlashSession
import com.bridezo.cloud_phone.device.data.NewPersonExperiencePackageData
import com.bridezo.cloud_phone.device.data.PayResult
import com.bridezo.cloud_phone.device.data.PhoneIdBody
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class DevicePresenter : BasePresenter<DeviceContract.Model?, DeviceContract.View?>() {

    fun requestNewPersonExperiencePackage() {
        // With no model, nothing is sent and the view is never notified.
        if (mModel == null)
            return
        val observable = mModel!!.requestNewPersonExperiencePackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>(
                mErrorHandler
            ) {

            override fun onNext(t: BaseResponse<ArrayList<NewPersonExperiencePackageData>>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                }else {
                    // A non-200 reply with a null msg shows nothing here. The other requests fall
                    // back to a default text instead.
                    t.msg?.let {
                        mRootView?.showMessage(it)
                    }
                }

            }

            // Overriding onError without calling super replaces the handler's default error
            // handling with this fixed message. The other requests do the same.
            override fun onError(t: Throwable) {
                mRootView?.showMessage("网络连接异常，请稍后重试！")
            }
        })
    }

    fun requestBuildPayOrder(
        packageId: Int,
        totalAmount: Double,
        count: Int,
        payType: Int,
        renewIds: ArrayList<Long>?,
        couponId: Long?,
        couponIds: ArrayList<Long>?
    ) {
        if (mModel == null)
            return
        val model = mModel!!.requestBuildPayOrder(
            BuildPayOrderBody(
                packageId,
                totalAmount,
                count,
                payType,
                renewIds,
                couponId = couponId,
                couponIds = couponIds
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showDialog()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<ACPayOrder>>(mRootView))
            .doFinally {
                mRootView?.hideDialog()
            }
        model.subscribe(object : ErrorHandleSubscriber<BaseResponse<ACPayOrder>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<ACPayOrder>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("生成订单失败,请稍后重试")
            }

        })
    }


    /**
     * orderNo is sent as is, and the view receives whatever PayResult the server returns on code
     * 200.
     */
    fun requestPayResult(orderNo: String, hide: Boolean = true) {
        if (mModel == null)
            return
        val model = mModel!!.requestPayResult(orderNo)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<PayResult>>(mRootView))
            .doFinally {
                // With hide = false the loading indicator stays up after this request ends, and
                // the caller must hide it.
                if (hide)
                    mRootView?.hideLoading()
            }

        model.subscribe(object : ErrorHandleSubscriber<BaseResponse<PayResult>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<PayResult>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("获取订单支付状态失败,请稍后重试")
            }

        })
    }

    fun requestFlashSession() {
        if (mModel == null)
            return
        val model = mModel!!.requestFlashSession()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<ArrayList<FlashSession>>>(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }

        model.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<FlashSession>>>(
            mErrorHandler
        ) {

            override fun onNext(t: BaseResponse<ArrayList<FlashSession>>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("获取限时抢购场次失败,请稍后重试")
            }

        })
    }

    fun requestFlashSessionDetail(id: Int) {
        if (mModel == null)
            return
        val model = mModel!!.requestFlashSessionDetail(id)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<FlashSession>>(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        model.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<FlashSession>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<FlashSession>) {
                if (t.code == 200) {
                    mRootView?.onGetServerEntity(t.data)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            // This empty override means a failed detail request shows no message at all.
            override fun onError(t: Throwable) {

            }
        })
    }

    fun requestFlashSale(id: Int) {
        if (mModel == null)
            return
        val model = mModel!!.requestFlashSale(id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<BaseResponse<Any>>(mRootView))
            .doFinally {
                mRootView?.hideLoading()
            }

        model.subscribe(object :
            ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

            override fun onNext(t: BaseResponse<Any>) {
                if (t.code == 200) {
                    // The response body is ignored, and the view only gets true when code is 200.
                    mRootView?.onGetServerEntity(true)
                } else {
                    mRootView?.showMessage(t.msg ?: "服务器异常，请联系客服！")
                }
            }

            override fun onError(t: Throwable) {
                mRootView?.showMessage("网络连接异常，请稍后重试！")
            }

        })
    }

    fun requestNewPhone(
        id: Long,
        isPad: Boolean = false,
        instanceCode: String = "",
        isCustom: Boolean = false,
        brand: String? = "",
        model: String? = "",
        manufacturer: String? = "",
        channel: String? = "baidu"
    ) {
        // The single id is wrapped in a one-element list so both overloads send the same
        // PhoneIdBody shape.
        val list = ArrayList<Long>()
        list.add(id)
        if (mModel == null)
            return
        // The initializer's mModel is still the presenter's property. The local of the same name
        // only comes into scope after this statement.
        val mModel = mModel!!.requestNewPhone(
            if (isPad) {
                PhoneIdBody(list, terminalGroup = 1)
            } else {
                if (isCustom) {
                    PhoneIdBody(list, brand = brand, model = model, manufacturer = manufacturer)
                } else {
                    PhoneIdBody(list)
                }
            }
        )
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle<Any>(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // NewPhoneSubscriber receives channel and instanceCode, which are not part of the request
        // body.
        mModel.subscribe(
            NewPhoneSubscriber(
                channel,
                this,
                instanceCode,
                mErrorHandler
            )
        )
    }

    fun requestNewPhone(
        ids: ArrayList<Long>,
        instanceCodes: ArrayList<String>,
        instanceChannels: ArrayList<String>,
        isPad: Boolean = false,
        isCustom: Boolean = false,
        brand: String? = "",
        model: String? = "",
        manufacturer: String? = ""
    ) {
        if (mModel == null)
            return
        val mModel = mModel!!.requestNewPhone(
            if (isPad) {
                PhoneIdBody(
                    ids,
                    terminalGroup = 1
                )
            } else {
                if (isCustom) {
                    PhoneIdBody(ids, brand = brand, model = model, manufacturer = manufacturer)
                } else {
                    PhoneIdBody(ids)
                }
            }
        )
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle<Any>(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The ids, instanceCodes and instanceChannels lists are handed over as given. Only ids go
        // into the request body.
        mModel.subscribe(
            NewPhoneListSubscriber(
                instanceChannels,
                this,
                instanceCodes,
                mErrorHandler
            )
        )
    }

    fun requestBuryingPoint(body: BuryingPointBody) {
        if (mModel == null)
            return
        val mModel = mModel!!.requestBuryingPoint(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle<Any>(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The result only goes to BuryingPointSubscriber, and the view is never called from here.
        mModel.subscribe(
            BuryingPointSubscriber(mErrorHandler)
        )
    }

}
