package com.bridezo.cloud_phone.device.mvp.presenter

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupOperationBody
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.NPEPackage
import com.bridezo.cloud_phone.device.data.NewPersonExperiencePackageData
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.founding.mvp.BannerData
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Every request method follows one pattern: the call runs on the io scheduler, is bound to the
 * view's lifecycle, and its results are observed on the main thread, so each mRootView call below
 * happens on the UI thread. A response code of 200 counts as success; anything else is shown to
 * the user through showMessage.
 */
@ActivityScope
class DevicePresenter : BasePresenter<DeviceContract.Model, DeviceContract.View>() {

    fun requestNPEPackage() {
        // Without a model the call is dropped silently and the view gets no callback at all.
        if (mModel == null) return
        mModel!!.requestNPEPackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<NPEPackage>>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<ArrayList<NPEPackage>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        // Unlike the other requests, a failed response without msg shows nothing
                        // here, because there is no fallback text.
                        result.msg?.let {
                            mRootView?.showMessage(it)
                        }
                    }
                }

                // There is no super call, so the base subscriber's handling of t is skipped and
                // only this fixed message is shown.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }

            })
    }


    fun requestCustomizePackage() {
        if (mModel == null) return
        mModel!!.requestCustomizePackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<NewPersonExperiencePackageData>>>(
                    mErrorHandler
                ) {

                override fun onNext(result: BaseResponse<ArrayList<NewPersonExperiencePackageData>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }

                override fun onError(t: Throwable) {

                }

            })
    }

    fun requestCustomPackage() {
        if (mModel == null) return
        mModel!!.requestCustomPackage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<CustomPackage>>>(
                    mErrorHandler
                ) {

                override fun onNext(result: BaseResponse<ArrayList<CustomPackage>>) {
                    if (result.code == 200) {
                        // A 200 with null data is ignored instead of being passed on to the view
                        // as null.
                        result.data?.let { mRootView?.onGetServerEntity(it) }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }

                override fun onError(t: Throwable) {

                }

            })
    }


    fun requestCanAuthorizeDevice() {
        if (mModel == null) return
        mModel!!.requestCanAuthorizeDevice()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<AuthorizeDevice>>>(
                    mErrorHandler
                ) {

                override fun onNext(result: BaseResponse<ArrayList<AuthorizeDevice>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }

                override fun onError(t: Throwable) {

                }

            })
    }


    /**
     * 查询 群组与设备信息
     */
    fun requestCloudPhoneGroup() {
        if (mModel == null) return
        mModel!!.requestCloudPhoneGroup()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<GroupData>>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<ArrayList<GroupData>>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }

            })
    }


    /**
     * 查询出 设备和分组信息
     */
    fun requestGroupAndPhone() {
        if (mModel == null) return
        mModel!!.requestGroupAndPhone()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<GroupPhoneData>>>(mErrorHandler) {

                // Every outcome of this call ends in either onRequestSuccess or onRequestEmpty, so
                // the view always hears back.
                override fun onNext(result: BaseResponse<ArrayList<GroupPhoneData>>) {
                    if (result.code == 200) {
                        // An empty list on success is reported as onRequestEmpty, never as
                        // onRequestSuccess with no items.
                        if (result.data.isNotEmpty()) mRootView?.onRequestSuccess(result.data)
                        else mRootView?.onRequestEmpty()
                    } else {
                        // On failure the message is shown first, and then the view is told the
                        // result is empty.
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                        mRootView?.onRequestEmpty()
                    }
                }


                override fun onError(t: Throwable) {
                    // A network error shows no message here; the view only learns that the list is
                    // empty.
                    mRootView?.onRequestEmpty()
                }


            })
    }

    /**
     * 新增分组
     */
    fun requestAddGroup(groupName: String) {
        if (mModel == null) return
        // Only groupName is set; the other fields of the body keep their default values.
        mModel!!.requestAddGroup(GroupOperationBody(groupName = groupName))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        // No data comes back, so the view is only told that the operation
                        // succeeded.
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }

            })
    }

    /**
     * 删除分组
     */
    fun requestDeleteGroup(id: Int) {
        if (mModel == null) return
        // The body takes a list of ids, so a single id is wrapped: deleting group 7 sends
        // deleteGroupIds = [7].
        val list = ArrayList<Int>()
        list.add(id)
        mModel!!.requestDeleteGroup(GroupOperationBody(deleteGroupIds = list))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }


            })
    }

    /**
     * 修改分组名称
     */
    fun requestEditGroupName(id: Int, groupName: String) {
        if (mModel == null) return
        mModel!!.requestEditGroupName(GroupOperationBody(id = id, groupName = groupName))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }


            })
    }

    /**
     * 移动云手机到指定分组
     */
    fun requestMoveInstanceToGroup(
        id: Int,
        deviceIds: ArrayList<Long>
    ) {
        if (mModel == null) return
        // All deviceIds are moved to group id in one request, and the view gets a single
        // onRequestSuccess for the whole batch.
        mModel!!.requestMoveInstanceToGroup(GroupOperationBody(id = id, deviceIds = deviceIds))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请稍后再试！")
                    }
                }


                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }


            })
    }


    fun requestBanner() {
        mModel!!.requestBanner()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<BannerData>>>(mErrorHandler) {

                override fun onNext(result: BaseResponse<ArrayList<BannerData>>) {
                    // Only a 200 with at least one banner reaches the view. A failure or an empty
                    // list leaves the view unchanged and shows no message.
                    if (result.code == 200) {
                        if (result.data.isNotEmpty())
                            mRootView?.onRequestSuccess(result.data)
                    }
                }

                override fun onError(t: Throwable) {
                }


            })
    }

}
