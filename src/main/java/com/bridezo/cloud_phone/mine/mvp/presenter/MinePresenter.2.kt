package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.mvp.BasePagingBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mine.mvp.ActivationCodeDevice
import com.bridezo.cloud_phone.mine.mvp.ActivationCodePackage
import com.bridezo.cloud_phone.mine.mvp.BuyRecord
import com.bridezo.cloud_phone.mine.mvp.CancelEMPBody
import com.bridezo.cloud_phone.mine.mvp.CheckPhoneBody
import com.bridezo.cloud_phone.mine.mvp.CheckPhoneRsp
import com.bridezo.cloud_phone.mine.mvp.EMPBody
import com.bridezo.cloud_phone.mine.mvp.EMPManageDevice
import com.bridezo.cloud_phone.mine.mvp.EMPManageDeviceData
import com.bridezo.cloud_phone.mine.mvp.EMPRecord
import com.bridezo.cloud_phone.mine.mvp.UpdatePhoneBody
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

// Each request calls the model, applies the scheduler and lifecycle wiring,
// and forwards the outcome to the view.
@ActivityScope
class MinePresenter @Inject constructor(
    model: MineContract.Model,
    rootView: MineContract.View
) : BasePresenter<MineContract.Model, MineContract.View>(model, rootView) {

    /**
     * 购买记录
     */
    fun requestBuyRecord(pageIndex: Int, pageSize: Int) {
        // With no model the call returns silently and the view gets no callback of any kind.
        if (mModel == null) return
        // Work runs on the io scheduler and results come back on the main thread, so every
        // mRootView call below touches the UI safely from that thread. The lifecycle binding ends
        // the request with the view's lifecycle.
        mModel.requestBuyRecord(BasePagingBody(pageIndex, pageSize))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<BasePagingData<BuyRecord>>, BaseResponse<BasePagingData<BuyRecord>>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<BasePagingData<BuyRecord>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<BasePagingData<BuyRecord>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg)
                        // The same false signal is sent when the server answers with a non-200
                        // code, so the view handles both failure paths in one place.
                        mRootView?.onGetServerEntity(false)
                    }
                }

                // This override does not call super.onError, so the shared mErrorHandler never
                // sees the error; the fixed message below is the only report the user gets.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("获取购买记录失败,请稍后再试")
                    // Boolean false is the failure signal for this request, so the view's
                    // onGetServerEntity must tell false apart from paging data.
                    mRootView?.onGetServerEntity(false)
                }
            })
    }

    /**
     * 请求验证码
     */
    fun requestVerifyCode(phone: String, businessType:String = "login") {
        if (mModel == null) return
        // businessType defaults to "login" when the caller omits it.
        mModel.requestVerifyCode(GetVerifyCodeBody(phone, businessType))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<Any>, BaseResponse<Any>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.showMessage("验证码已发送至您的手机")
                        // Boolean true marks a sent code. On a non-200 reply only a message is
                        // shown and the view receives no entity.
                        mRootView?.onGetServerEntity(true)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**
     * 验证手机号
     */
    fun requestCheckPhone(code: String) {
        if (mModel == null) return
        mModel.requestCheckPhone(CheckPhoneBody(code))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<CheckPhoneRsp?>, BaseResponse<CheckPhoneRsp?>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<CheckPhoneRsp?>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<CheckPhoneRsp?>) {
                    if (result.code == 200) {
                        // data is nullable and is forwarded as is, so the view must accept null
                        // even on a 200 reply.
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**
     * 修改手机号
     */
    fun requestUpdatePhone(body: UpdatePhoneBody) {
        if (mModel == null) return
        mModel.requestUpdatePhone(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<Any>, BaseResponse<Any>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        // The payload is untyped, so the string "SUCCESS" is the marker the view
                        // checks for a completed change.
                        mRootView?.onGetServerEntity("SUCCESS")
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }



    /**
     * 提交EMP申请
     */
    fun requestEMP(body: EMPBody) {
        if (mModel == null) return
        mModel.requestEMP(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<Any>, BaseResponse<Any>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        // Same "SUCCESS" marker as the phone update, so one view handler can serve
                        // both.
                        mRootView?.onGetServerEntity("SUCCESS")
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**
     * 获取EMP管理设备列表
     */
    fun requestEMPManageList() {
        if (mModel == null) return
        mModel.requestEMPManageList()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<EMPManageDeviceData?>, BaseResponse<EMPManageDeviceData?>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<EMPManageDeviceData?>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<EMPManageDeviceData?>) {
                    // A 200 reply with null data counts as a failure here; msg may then be null
                    // too, which the fallback message covers.
                    if (result.code == 200 && result.data != null) {
                        // The null check on the line above is what keeps this !! from throwing, so
                        // keep the two together.
                        mRootView?.onGetServerEntity(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    // super.onError runs first so the shared handler reports the error;
                    // onRequestFailed then lets the view leave its waiting state.
                    super.onError(t)
                    mRootView?.onRequestFailed()
                }
            })
    }

    /**
     * 取消设备的EMP
     */
    fun requestCancelEMP(device: EMPManageDevice) {
        if (mModel == null) return
        // Only the device id is sent to the server; the rest of the device is kept for the success
        // callback.
        mModel.requestCancelEMP(CancelEMPBody(id = device.id))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<Any>, BaseResponse<Any>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        // The device passed in is sent back, not the response body, so the view
                        // knows which entry was cancelled.
                        mRootView?.onGetServerEntity(device)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }
            })
    }

    /**
     * 获取EMP记录
     */
    fun requestEMPRecordList() {
        if (mModel == null) return
        mModel.requestEMPRecordList()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<ArrayList<EMPRecord>?>, BaseResponse<ArrayList<EMPRecord>?>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<EMPRecord>?>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<EMPRecord>?>) {
                    if (result.code == 200) {
                        // A null list on a 200 reply is passed through unchanged, unlike the EMP
                        // device list, which treats null data as failure.
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestFailed()
                }
            })
    }

    /**
     * 获取可激活套餐列表
     */
    fun requestPackageList() {
        if (mModel == null) return
        mModel.requestPackageList()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<ArrayList<ActivationCodePackage>>, BaseResponse<ArrayList<ActivationCodePackage>>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<ActivationCodePackage>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<ActivationCodePackage>>) {
                    if (result.code == 200) {
                        // A non-200 reply and a thrown error both end in onRequestFailed, so the
                        // view has a single failure path.
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestFailed()
                }
            })
    }

    /**
     * 可激活套餐设备列表
     */
    fun requestDeviceByPackage(skuId: Int) {
        if (mModel == null) return
        // skuId goes to the model unchanged; no range check is made here.
        mModel.requestDeviceByPackage(skuId)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(
                mRootView
            ) as ObservableTransformer<BaseResponse<ArrayList<ActivationCodeDevice>>, BaseResponse<ArrayList<ActivationCodeDevice>>>)
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<ActivationCodeDevice>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<ActivationCodeDevice>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestFailed()
                }
            })
    }
}
