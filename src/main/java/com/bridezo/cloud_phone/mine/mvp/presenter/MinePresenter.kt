package com.bridezo.cloud_phone.mine.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.mvp.BasePagingBody
import com.bridezo.cloud_phone.common.mvp.UpdateVersion
import com.bridezo.cloud_phone.common.mvp.UpdateVersionBody
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.mvp.ACMessage
import com.bridezo.cloud_phone.mine.mvp.InviteAccount
import com.bridezo.cloud_phone.mine.mvp.RewardTime
import com.bridezo.cloud_phone.mine.mvp.UnreadMessage
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Presenter for the "mine" screen. Every request returns at once when mModel is null, and results
 * are delivered on the main thread, bound to the view's lifecycle so they stop once the view is
 * gone.
 */
@ActivityScope
class MinePresenter @Inject constructor(model: MineContract.Model, rootView: MineContract.View) :
    BasePresenter<MineContract.Model, MineContract.View>(model, rootView) {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * 获取用户详情
     */
    @SuppressLint("CheckResult")
    fun requestGetUserInfo() {
        if (mModel == null) return
        // The subscribeOn closest to the source decides where the request runs, so it runs on io.
        // The later main-thread subscribeOn only governs the doOnSubscribe step above it.
        mModel.requestGetUserInfo()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    if (result.code == 200) {
                        // A 200 reply with null data ends in onRequestEmpty, the same as a non-200
                        // reply.
                        result.data?.let {
                            // ——sp存储设备的状态值
                            SPUtils.getInstance().put("SP_USE_MIC", it.isMic == "1")
                            SPUtils.getInstance().put("SP_USE_CAMERA", it.isCamera == "1")
                            SPUtils.getInstance().put("SP_USE_SOUND", it.isVoice == "1")
                            SPUtils.getInstance().put("SP_USE_FILL_SCREEN", it.isFull == "1")
                            // A missing authorizeCount is stored as 1.
                            SPUtils.getInstance().put("SP_AT_ONCE_ACTION", it.authorizeCount ?: 1)
                            mRootView?.onRequestSuccess(it)
                        } ?: mRootView?.onRequestEmpty()
                    } else {
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    // super passes the error to mErrorHandler first. The view is then told the
                    // result is empty so it can leave its loading state.
                    super.onError(t)
                    mRootView?.onRequestEmpty()
                }
            })
    }


    fun requestUpdateUserInfo(body: UpdateUserBody) {
        if (mModel == null) return
        mModel.requestUpdateUserInfo(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<Any?>>(mErrorHandler) {
                // The view learns of a failure through onRequestEmpty, plus a fixed message.
                override fun onNext(result: BaseResponse<Any?>) {
                    if (result.code != 200) {
                        mRootView?.run {
                            onRequestEmpty()
                            showMessage("修改失败")
                        }
                        return
                    }

                    // Which success callbacks fire depends on the fields sent in body, not on the
                    // reply. Both fire if nickName and address were both set, and neither fires if
                    // both were null.
                    mRootView?.run {
                        if (body.nickName != null)
                            showEditUserNameSuccess()

                        if (body.address != null)
                            showEditProvinceSuccess()
                    }

                }
            })
    }

    /**
     * The object key is "files/image/" + the day as yyyyMMdd + "/" + SP_USER_UUID + "_" + current
     * millis. The millis suffix keeps repeated uploads by the same user on one day apart.
     */
    fun uploadAvatarToAliYun(path: String) {
        val today: String = TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd")
        val filePath = "files/image/$today/"
        val fileName = SPUtils.getInstance().getString("SP_USER_UUID") + "_" + System.currentTimeMillis()
        val objectKey: String = filePath + fileName
        val put = PutObjectRequest("example-prod", objectKey, path)
        // If MainActivity.oss is null, no upload starts and neither callback runs, so the view
        // receives no result at all.
        MainActivity.oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                if (objectKey.isNotEmpty()) {
                    // The view receives the object key, not a full URL.
                    mRootView?.onGetServerEntity(objectKey)
                } else {
                    mRootView?.killMyself()
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // Client-side and server-side failures are handled the same way: the view is
                // closed.
                mRootView?.killMyself()
            }
        })
    }

    /**
     * 退出登录
     */
    @SuppressLint("CheckResult")
    fun requestLoginOut() {
        if (mModel == null) return
        mModel.requestLoginOut()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(mErrorHandler) {

                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<Any?>) {
                    // The toast is shown after finishAllActivitiesExceptNewest, so only the newest
                    // activity stays open while it shows.
                    if (result.code == 200) {
                        ActivityUtils.finishAllActivitiesExceptNewest()
                        ToastUtils.showShort("退出成功")
                    } else {
                        ToastUtils.showShort("退出失败")
                    }
                }
            })
    }

    /**
     * 获取未读消息数
     */
    @SuppressLint("CheckResult")
    fun requestUnreadMessage() {
        if (mModel == null) return
        mModel.requestUnreadMessage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<UnreadMessage>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<UnreadMessage>) {
                    if (result.code == 200)
                        mRootView?.onGetServerEntity(result.data)
                }

                // Errors are swallowed without calling super, so mErrorHandler never sees them and
                // the unread count is left as it was.
                override fun onError(t: Throwable) {}
            })
    }

    /**
     * 一键标记已读
     */
    @SuppressLint("CheckResult")
    fun requestReadAllMessage() {
        if (mModel == null) return
        mModel.requestReadAllMessage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(mErrorHandler) {
                // The reply is ignored, so the view gets no callback whether or not marking
                // succeeded.
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<Any?>) {

                }
            })
    }

    /**
     * 获取消息列表
     */
    @SuppressLint("CheckResult")
    fun requestMessageList(pageIndex: Int, pageSize: Int = 10) {
        // pageSize defaults to 10 rows per page.
        if (mModel == null) return
        val basePagingBody = BasePagingBody(pageIndex, pageSize)
        mModel.requestMessageList(basePagingBody)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<BasePagingData<ACMessage>>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<BasePagingData<ACMessage>>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg)
                        // false is passed in place of data so the view can tell a failed load from
                        // a page of messages.
                        mRootView?.onGetServerEntity(false)
                    }
                }

                // super is not called, so mErrorHandler does not report this error. The view shows
                // its own message and receives false as on a non-200 reply.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("获取消息列表失败,请稍后再试")
                    mRootView?.onGetServerEntity(false)
                }
            })
    }

    /**
     * 检查更新
     */
    @SuppressLint("CheckResult")
    fun requestCheckUpdateVersion(versionCode: Int) {
        if (mModel == null) return
        mModel.requestCheckUpdateVersion(UpdateVersionBody(versionCode))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<UpdateVersion>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<UpdateVersion>) {
                    if (result.code == 200) {
                        // A 200 reply with no data falls back to the "android_temp_update" config
                        // value instead of reporting anything to the view.
                        if (result.data == null) {
                            requestSysConfigValue("android_temp_update")
                        } else {
                            // null was ruled out on the branch just above.
                            mRootView?.onGetServerEntity(result.data!!)
                        }
                    } else {
                        mRootView?.showMessage(result.msg)
                    }
                }
            })
    }

    /**
     * 注销账户
     */
    @SuppressLint("CheckResult")
    fun requestCancelAccount(verifyCode: String) {
        if (mModel == null) return
        mModel.requestCancelAccount(verifyCode)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) //线程切换发射数据
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<Any?>) {
                    if (result.code == 200) {
                        mRootView?.cancelAccountSuccess()
                    } else {
                        // A null server message falls back to the fixed text.
                        mRootView?.showMessage(result.msg ?: "注销失败,请联系客服处理！")
                    }
                }

                // super is not called, so only this message is shown for a failed request.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("注销失败,请稍后再试")
                }
            })
    }

    /**
     * 云机总时长
     */
    @SuppressLint("CheckResult")
    fun requestRewardTime(retry: Boolean = false) {
        // On the first load (retry false), a successful reward-time reply also fetches the invite
        // list. Passing true refreshes only the time.
        if (mModel == null) return
        mModel.requestRewardTime()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<RewardTime>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<RewardTime>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                        if (!retry) {
                            requestInviteAccounts()
                        }
                    } else {
                        mRootView?.showMessage(result.msg)
                    }
                }

                // Errors are swallowed without calling super, so nothing reaches the view or
                // mErrorHandler.
                override fun onError(t: Throwable) {
                }
            })
    }

    /**
     * 邀请好友列表
     */
    @SuppressLint("CheckResult")
    fun requestInviteAccounts(pageNum: Int = 1, pageSize: Int = 1000) {
        // The default pageSize of 1000 asks for all invites in a single page, and pageNum stays at
        // 1.
        if (mModel == null) return
        mModel.requestInviteAccounts(BasePagingBody(pageNum, pageSize))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<BasePagingData<InviteAccount>>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<BasePagingData<InviteAccount>>) {
                    if (result.code == 200) {
                        // A null or empty rows list is reported as empty rather than passed on as
                        // data.
                        if (result.data.rows == null || result.data.rows.isEmpty()) {
                            mRootView?.onRequestEmpty()
                        } else {
                            mRootView?.onGetServerEntity(result.data)
                        }
                    } else {
                        mRootView?.showMessage(result.msg)
                    }
                }

                // Errors are swallowed without calling super, so nothing reaches the view or
                // mErrorHandler.
                override fun onError(t: Throwable) {}
            })
    }

    /**
     * 兑换时长
     */
    @SuppressLint("CheckResult")
    fun requestExchangeRewardTime() {
        if (mModel == null) return
        mModel.requestExchangeRewardTime()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<CloudPhone>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<CloudPhone>) {
                    // On success, the view receives the CloudPhone returned by the exchange.
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg)
                    }
                }

                // Errors are swallowed without calling super, so nothing reaches the view or
                // mErrorHandler.
                override fun onError(t: Throwable) {
                }
            })
    }

}
