/*
 * Turns view actions for the account area into calls on MineContract.Model and routes each reply
 * back to MineContract.View. Most methods share one shape: build a request body, run the call on
 * the io scheduler, observe on the main thread, bind the chain to the view's lifecycle, and then,
 * inside an ErrorHandleSubscriber, branch on result.code == 200 to reach a view callback such as
 * onGetServerEntity, onRequestSuccess, onRequestEmpty or onRequestFailed. Some calls chain into
 * others: requestRewardTime can start requestInviteAccounts, requestCheckCertification starts
 * requestWithdrawal, requestCheckUpdateVersion can fall back to requestSysConfigValue, and the
 * login methods end in saveUserData. State shared across calls is kept in SPUtils preferences,
 * which saveUserData and requestGetUserInfo write and uploadAvatarToAliYun reads.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.ACMessage
import com.bridezo.cloud_phone.mine.InviteAccount
import com.bridezo.cloud_phone.mine.RewardTime
import com.bridezo.cloud_phone.mine.UnreadMessage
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
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bridezo.cloud_phone.mine.ActivationCodePackage
import com.bridezo.cloud_phone.mine.BuyRecord
import com.bridezo.cloud_phone.mine.CancelEMPBody
import com.bridezo.cloud_phone.mine.mvp.CheckPhoneBody
import com.bridezo.cloud_phone.mine.CheckPhoneRsp
import com.bridezo.cloud_phone.mine.EMPBody
import com.bridezo.cloud_phone.mine.EMPManageDevice
import com.bridezo.cloud_phone.mine.EMPManageDeviceData
import com.bridezo.cloud_phone.mine.EMPRecord
import com.bridezo.cloud_phone.mine.UpdatePhoneBody
import io.reactivex.ObservableTransformer
import com.bridezo.cloud_phone.mine.ActivationCodeBody
import com.bridezo.cloud_phone.mine.ActivationResult
import com.bridezo.cloud_phone.mine.BindWeChatBody
import com.bridezo.cloud_phone.mine.CertificationBody
import com.bridezo.cloud_phone.mine.InviteRecord
import com.bridezo.cloud_phone.mine.PromotionUser
import io.reactivex.functions.Consumer
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.mine.ExchangeRewardsBody
import com.bridezo.cloud_phone.mine.GroupInfo
import com.bridezo.cloud_phone.mine.GroupPackageRes
import com.bridezo.cloud_phone.mine.WithdrawalBody
import com.bridezo.cloud_phone.mine.WithdrawalRecord
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.mine.GroupHistory
import com.bridezo.cloud_phone.mine.PackageBody
import com.bridezo.cloud_phone.mine.Account
import com.bridezo.cloud_phone.mine.CPSUserInfo
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.QuickLoginBody
import com.google.gson.reflect.TypeToken
import com.bridezo.cloud_phone.mine.InviteRegisterUser
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ReceiveData
import com.bridezo.cloud_phone.mine.RedEnvelopeRecordData
import com.bridezo.cloud_phone.mine.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.bridezo.cloud_phone.mine.PreSalePackageRes
import com.bridezo.cloud_phone.mine.RenewInstanceBody
import com.bridezo.cloud_phone.mine.TransferBody
import io.reactivex.disposables.Disposable

/**
 * Presenter for the "mine" screen. Every request returns at once when mModel is null, and results
 * are delivered on the main thread, bound to the view's lifecycle so they stop once the view is
 * gone.
 *
 * Presenter for the Mine screen. Every request here runs its network call on the io scheduler,
 * delivers results on the main thread and is composed with
 * RxLifecycleUtils.bindToLifecycle(mRootView), so the view is never touched from a background
 * thread.
 *
 * Activity-scoped, so one instance serves one screen. Each request shows loading while it runs,
 * reports success through onRequestSuccess, and reports failure through showMessage.
 *
 * Presenter for the "mine" screen. Each request runs its network call on the IO scheduler, shows
 * and hides loading on the main thread, and is tied to the view's lifecycle.
 */
@ActivityScope
class MinePresenter @Inject constructor(model: MineContract.Model, rootView: MineContract.View) :
    BasePresenter<MineContract.Model, MineContract.View>(model, rootView) {

    /**
     * Field-injected after the constructor runs, like the two fields below. Because they are
     * lateinit, reading any of them before injection completes throws
     * UninitializedPropertyAccessException, so none of them may be used from constructor code.
     */
    @Inject
    lateinit var gson: Gson

    /**
     * Application context supplied by the same field-injection pass as gson and mErrorHandler, and
     * held for as long as this activity-scoped presenter lives.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * Passed to every ErrorHandleSubscriber in this class. It handles an error only when the
     * subscriber keeps the default onError or calls super.onError; overrides that skip super, as
     * in requestMessageList or requestMinePhone, bypass it, and their own message is then the only
     * report.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    /**
     * 获取用户详情
     */
    @SuppressLint("CheckResult")
    fun requestGetUserInfo() {
        // This guard makes the call a silent no-op when there is no model: no request is sent and
        // the view receives no callback of any kind, not even onRequestEmpty.
        if (mModel == null) return
        // compose(bindToLifecycle) ties the subscription to the view, so once the view's lifecycle
        // ends the chain is disposed and neither onNext nor onError runs against it. No loading
        // indicator is shown for this request.
        mModel.requestGetUserInfo()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginUserData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<LoginUserData>) {
                    // Only code 200 with non-null data reaches onRequestSuccess. A 200 whose data
                    // is null falls through the elvis to onRequestEmpty, as do any other code and
                    // transport errors, so on each path the view gets one of the two callbacks.
                    if (result.code == 200) {
                        result.data?.let {
                            // ——sp存储设备的状态值
                            SPUtils.getInstance().put("SP_USE_MIC", it.isMic == "1")
                            SPUtils.getInstance().put("SP_USE_CAMERA", it.isCamera == "1")
                            SPUtils.getInstance().put("SP_USE_SOUND", it.isVoice == "1")
                            SPUtils.getInstance().put("SP_USE_FILL_SCREEN", it.isFull == "1")
                            // A null authorizeCount is stored as 1, so SP_AT_ONCE_ACTION receives
                            // a value on every successful fetch.
                            SPUtils.getInstance().put("SP_AT_ONCE_ACTION", it.authorizeCount ?: 1)
                            mRootView?.onRequestSuccess(it)
                        } ?: mRootView?.onRequestEmpty()
                    } else {
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    // super runs first so mErrorHandler reports the error, then the view is moved
                    // to its empty state.
                    super.onError(t)
                    mRootView?.onRequestEmpty()
                }
            })
    }


    /**
     * Sends the profile update and picks the view's success hooks from which fields the caller set
     * in body, not from anything the server returns. There is no onError override, so transport
     * failures reach only mErrorHandler and the view gets no callback for them.
     */
    fun requestUpdateUserInfo(body: UpdateUserBody) {
        if (mModel == null) return
        // unsubscribeOn(io) makes disposal of the upstream, for example when the lifecycle binding
        // ends, run on an io thread instead of the main thread.
        mModel.requestUpdateUserInfo(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    // Any code other than 200 calls onRequestEmpty and shows the fixed text "修改失败"
                    // ("update failed") regardless of result.msg; the early return keeps the
                    // success hooks below from firing.
                    if (result.code != 200) {
                        mRootView?.run {
                            onRequestEmpty()
                            showMessage("修改失败")
                        }
                        return
                    }

                    // The two checks are independent: a body with both nickName and address set
                    // fires both hooks, and a body with neither set fires none even though the
                    // server accepted it.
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
     * Uploads the local image at path through the OSS client held in MainActivity.oss and gives
     * the resulting object key to the view. It never touches mModel, so it has no model guard; if
     * MainActivity.oss is null the safe call skips the upload and neither callback ever fires.
     */
    fun uploadAvatarToAliYun(path: String) {
        // The key groups uploads by day and by user: a file uploaded by uuid U at millisecond T
        // becomes files/image/<yyyyMMdd>/U_T. Having the millisecond time in the name keeps two
        // uploads by the same user on the same day from sharing a key, provided they start at
        // different milliseconds.
        val today: String = TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd")
        val filePath = "files/image/$today/"
        // The uuid part is read from SP_USER_UUID, the key that saveUserData writes at login, so
        // the name reflects the most recently stored account.
        val fileName = SPUtils.getInstance().getString("SP_USER_UUID") + "_" + System.currentTimeMillis()
        val objectKey: String = filePath + fileName
        // The bucket name is fixed in code; the third argument is the local file path the SDK
        // reads the bytes from, and objectKey is where they land in the bucket.
        val putRequest = PutObjectRequest("example-prod", objectKey, path)
        MainActivity.oss?.asyncPutObject(putRequest, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Both outcomes are re-posted to the main thread with scheduleDirect before
                // mRootView is touched, because view methods must run there and the SDK callback
                // is not assumed to arrive on it.
                AndroidSchedulers.mainThread().scheduleDirect {
                    if (objectKey.isNotEmpty()) {
                        // The view receives the object key itself, the same string placed in
                        // putRequest, rather than any URL.
                        mRootView?.onGetServerEntity(objectKey)
                    } else {
                        mRootView?.killMyself()
                    }
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // Every failure, client-side or service-side, closes the view through killMyself;
                // neither exception is inspected or shown.
                AndroidSchedulers.mainThread().scheduleDirect { mRootView?.killMyself() }
            }
        })
    }

    /**
     * 退出登录
     */
    @SuppressLint("CheckResult")
    fun requestLoginOut() {
        // Logout calls the server and then acts through global utilities rather than the view:
        // results are shown with ToastUtils directly, and there is no onError override, so
        // transport errors go only to mErrorHandler.
        if (mModel == null) return
        mModel.requestLoginOut()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {

                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        // On 200 every activity except the newest one on the stack is finished and
                        // a success toast ("退出成功") is shown; any other code shows only a failure
                        // toast and leaves the activity stack as it is.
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
        // Non-200 replies are ignored and onError is empty without a super call, so every failure,
        // server-side or network, leaves the view untouched and skips mErrorHandler as well.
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
                        // result.data is forwarded as it arrives, null included, through the same
                        // onGetServerEntity callback other requests use.
                        mRootView?.onGetServerEntity(result.data)
                }

                override fun onError(t: Throwable) {}
            })
    }

    /**
     * 一键标记已读
     */
    @SuppressLint("CheckResult")
    fun requestReadAllMessage() {
        // Sends the mark-all-read request; onError is not overridden, so transport errors go to
        // mErrorHandler and the view receives nothing for them.
        if (mModel == null) return
        mModel.requestReadAllMessage()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<Any>) {

                }
            })
    }

    /**
     * 获取消息列表
     */
    @SuppressLint("CheckResult")
    fun requestMessageList(pageIndex: Int, pageSize: Int = 10) {
        // Pages are requested by index with a default size of 10, both carried in BasePagingBody;
        // for example requestMessageList(3) asks for page 3 with up to 10 items.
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
                    // Success forwards the paging data; both failure paths show a message and then
                    // pass false, so the view receives a Boolean rather than paging data whenever
                    // the load did not succeed.
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg)
                        mRootView?.onGetServerEntity(false)
                    }
                }

                // Overridden without super, so mErrorHandler is not called; the fixed retry text
                // and the false signal are the only report.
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
        // Wraps versionCode in UpdateVersionBody. No onError override, so network errors go to
        // mErrorHandler only.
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
                        // A 200 reply without an UpdateVersion falls back to
                        // requestSysConfigValue("android_temp_update"), whose String result also
                        // arrives through onGetServerEntity; one call can therefore deliver either
                        // an UpdateVersion or a String to the view.
                        if (result.data == null) {
                            requestSysConfigValue("android_temp_update")
                        } else {
                            mRootView?.onGetServerEntity(result.data!!)
                        }
                    } else {
                        // A non-200 reply shows the server's message and sends nothing to
                        // onGetServerEntity.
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
        // Sends only the verification code. Success is reported through cancelAccountSuccess; a
        // non-200 shows the server text when present, otherwise a fixed message asking the user to
        // contact support.
        if (mModel == null) return
        mModel.requestCancelAccount(verifyCode)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) //线程切换发射数据
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.cancelAccountSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "注销失败,请联系客服处理！")
                    }
                }

                // No super call, so mErrorHandler is skipped and the fixed retry message is the
                // only report.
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
        // retry controls chaining: with the default retry = false a successful reward-time reply
        // is followed by requestInviteAccounts() with its defaults, while retry = true fetches the
        // time alone. A non-200 reply never starts the invite request.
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
                        // result.data is forwarded before the invite request starts, so the view
                        // gets the reward time first and the invite list in a later callback.
                        mRootView?.onGetServerEntity(result.data)
                        if (!retry) {
                            requestInviteAccounts()
                        }
                    } else {
                        mRootView?.showMessage(result.msg)
                    }
                }

                // Empty and without super, so network errors here produce no message, no view
                // callback and no mErrorHandler report.
                override fun onError(t: Throwable) {
                }
            })
    }

    /**
     * 邀请好友列表
     */
    @SuppressLint("CheckResult")
    fun requestInviteAccounts(pageNum: Int = 1, pageSize: Int = 1000) {
        // With no arguments, as called from requestRewardTime, this asks for page 1 with up to
        // 1000 rows in a single request.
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
                        // isNullOrEmpty is applied to data?.rows, so a missing data object, null
                        // rows and an empty rows list all go to onRequestEmpty; only a non-empty
                        // list reaches onGetServerEntity.
                        if (result.data?.rows.isNullOrEmpty()) {
                            mRootView?.onRequestEmpty()
                        } else {
                            mRootView?.onGetServerEntity(result.data)
                        }
                    } else {
                        mRootView?.showMessage(result.msg)
                    }
                }

                // Errors are swallowed: no message, no callback and no mErrorHandler report.
                override fun onError(t: Throwable) {}
            })
    }

    /**
     * 兑换时长
     */
    @SuppressLint("CheckResult")
    fun requestExchangeRewardTime() {
        // Exchanges reward time; the reply carries a CloudPhone, which is forwarded on 200 even if
        // null. A non-200 shows the server message.
        if (mModel == null) return
        mModel.requestExchangeRewardTime()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<CloudPhone>>(mErrorHandler) {
                @SuppressLint("CheckResult")
                override fun onNext(result: BaseResponse<CloudPhone>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg)
                    }
                }

                // super passes the error to mErrorHandler, then the view shows a message.
                override fun onError(t: Throwable) {
                    // Unlike most overrides here, this one keeps the mErrorHandler report and adds
                    // a fixed network message for the view.
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 购买记录
     */
    fun requestBuyRecord(pageIndex: Int, pageSize: Int) {
        // Paged purchase history; unlike requestMessageList both paging values must be supplied.
        // Failure handling mirrors it: a message, then false.
        if (mModel == null) return
        mModel.requestBuyRecord(BasePagingBody(pageIndex, pageSize))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<BasePagingData<BuyRecord>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<BasePagingData<BuyRecord>>) {
                    if (result.code == 200) {
                        // Data is forwarded on 200 even when null or empty; only non-200 and
                        // errors produce the false signal.
                        mRootView?.onGetServerEntity(result.data)
                    } else {
                        mRootView?.showMessage(result.msg)
                        mRootView?.onGetServerEntity(false)
                    }
                }

                // No super, so mErrorHandler is skipped; the fixed message and false are the only
                // report.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("获取购买记录失败,请稍后再试")
                    mRootView?.onGetServerEntity(false)
                }
            })
    }

    /**
     * 请求验证码
     */
    fun requestVerifyCode(phone: String, businessType:String = "login") {
        // businessType defaults to "login" and is sent together with the phone number in
        // GetVerifyCodeBody.
        if (mModel == null) return
        mModel.requestVerifyCode(GetVerifyCodeBody(phone, businessType))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    // On 200 the view gets a fixed confirmation and then true. Non-200 shows the
                    // server text or a default and sends no false, and errors reach only
                    // mErrorHandler.
                    if (result.code == 200) {
                        mRootView?.showMessage("验证码已发送至您的手机")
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
        // Sends the code in CheckPhoneBody and forwards the CheckPhoneRsp on 200. There is no
        // onError override, so network errors reach only mErrorHandler.
        if (mModel == null) return
        mModel.requestCheckPhone(CheckPhoneBody(code))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<CheckPhoneRsp>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<CheckPhoneRsp>) {
                    if (result.code == 200) {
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
        // The reply carries no payload, so success is signalled with the literal string "SUCCESS"
        // through onGetServerEntity; requestEMP uses the same marker.
        if (mModel == null) return
        mModel.requestUpdatePhone(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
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
        // Submits body and reuses the "SUCCESS" string marker on 200. A non-200 shows a message;
        // network errors go only to mErrorHandler.
        if (mModel == null) return
        mModel.requestEMP(body)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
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
        // Both code 200 and non-null data are required: a 200 with null data takes the failure
        // branch, showing the server text or the default and then calling onRequestFailed.
        if (mModel == null) return
        mModel.requestEMPManageList()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<EMPManageDeviceData>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<EMPManageDeviceData>) {
                    if (result.code == 200 && result.data != null) {
                        mRootView?.onGetServerEntity(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                        mRootView?.onRequestFailed()
                    }
                }

                // super reports through mErrorHandler, then onRequestFailed lets the view leave
                // its loading state.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestFailed()
                }
            })
    }

    /**
     * 取消设备的EMP
     */
    fun requestCancelEMP(device: EMPManageDevice) {
        // Only device.id is sent. Because the reply carries no data, success hands back the same
        // EMPManageDevice object that was passed in, so the view learns which device the success
        // belongs to.
        if (mModel == null) return
        mModel.requestCancelEMP(CancelEMPBody(id = device.id))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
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
        // The record list is forwarded on 200 even if null or empty; a non-200 shows a message and
        // calls onRequestFailed, and errors call onRequestFailed after mErrorHandler.
        if (mModel == null) return
        mModel.requestEMPRecordList()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<EMPRecord>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<EMPRecord>>) {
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

    /**
     * 获取可激活套餐列表
     */
    fun requestPackageList() {
        // Same handling as requestEMPRecordList, for the list of packages that codes can activate.
        if (mModel == null) return
        mModel.requestPackageList()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<ActivationCodePackage>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<ActivationCodePackage>>) {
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

    /**
     * 可激活套餐设备列表
     */
    fun requestDeviceByPackage(skuId: Int) {
        // skuId is passed straight to the model as an Int; handling matches requestPackageList.
        if (mModel == null) return
        mModel.requestDeviceByPackage(skuId)
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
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

    /**
     * Activates new devices with the given codes and keeps a loading indicator up for the whole
     * request: showLoading runs in doOnSubscribe and hideLoading in doFinally, which runs after
     * success, error or disposal alike.
     */
    fun requestActivationFromAdd(activationCodes: ArrayList<String>) {
        if (mModel == null) {
            return
        }
        // Operator order matters here: the upstream subscribeOn(io) moves the network call off the
        // main thread, while the later subscribeOn(mainThread) makes the subscription, and so
        // doOnSubscribe with showLoading, happen on the main thread.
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
                        // An empty message is treated like a null one: both fall back to "服务器异常"
                        // ("server error").
                        mRootView?.showMessage(if (result.msg.isNullOrEmpty()) "服务器异常" else result.msg)
                        mRootView?.onRequestFailed()
                    }
                }

                // super reports through mErrorHandler, then the view also gets a fixed network
                // message and onRequestFailed.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                    mRootView?.onRequestFailed()
                }
            })
    }

    /**
     * Renewal variant: loading and error handling match requestActivationFromAdd, but the body
     * also carries the instance ids to extend and the skuId, and it goes to a separate model call.
     */
    fun requestActivationFromRenew(
        activationCodes: ArrayList<String>,
        userInstanceIds: ArrayList<String>,
        skuId: String
    ) {
        if (mModel == null) {
            return
        }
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

    /**
     * Promotion user info: forwarded on 200, possibly null; a null or empty message falls back to
     * fixed text, followed by onRequestFailed. No loading indicator.
     */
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

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestFailed()
                }
            })
    }

    /**
     * Every outcome other than a non-empty list on 200, meaning an empty list, a non-200 or an
     * error, ends in onRequestEmpty; only the non-200 path also shows a message.
     */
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
                        if (result.data.isNullOrEmpty()) {
                            mRootView?.onRequestEmpty()
                        } else {
                            mRootView?.onGetServerEntity(result.data)
                        }
                    } else {
                        mRootView?.showMessage(
                            if (result.msg == null)
                                "服务器异常，请联系客服！" else result.msg
                        )
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onRequestEmpty()
                }
            })
    }




 /**
  * The Boolean is forwarded as received on 200, null included, and false is sent for non-200
  * replies and errors, so the view always gets one value per call.
  */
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
                        mRootView?.onGetServerEntity(false)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.onGetServerEntity(false)
                }
            })
    }

    /**
     * openId goes in BindWeChatBody; 200 calls bindWechatSuccess, a non-200 shows the server text
     * or a default, and errors show a fixed network message after mErrorHandler.
     */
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
     * Withdrawal is gated by the certification check: this asks whether the account is certified
     * and only data == true goes on to requestWithdrawal with the same amount and
     * withdrawalSource. For example data true sends the withdrawal, while data false or null calls
     * onRequestEmpty and the withdrawal request is never sent.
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
                        // Comparing with true handles the nullable Boolean: null takes the same
                        // branch as false.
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

    /**
     * Sends name and idCard in CertificationBody. 200 calls certificationSuccess; a non-200 shows
     * a message and also calls onRequestEmpty; errors show only a network message.
     */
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
                        mRootView?.onRequestEmpty()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    //申请提现
    private fun requestWithdrawal(amount: Double, withdrawalSource: Int) {
        // Reached from requestCheckCertification after a positive check; being private, it cannot
        // be called from outside that path.
        if (mModel == null) {
            return
        }
        mModel!!.requestWithdrawal(WithdrawalBody(amount, withdrawalSource))
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.withdrawalSuccess()
                    } else {
                        mRootView?.showMessage(
                            result.msg.let {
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
                    super.onError(t)
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    //微信解绑
    fun requestUnBindingWechat() {
        // Unbinds WeChat; 200 calls unBindingWechatSuccess, and every failure is reported only as
        // a message.
        if (mModel == null) {
            return
        }
        mModel!!.requestUnBindingWechat()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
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
        // Withdrawal records: an empty or null list, a non-200 reply and an error all call
        // onRequestEmpty(true), so the view receives the same signal for no records and for a
        // failed load.
        if (mModel == null) {
            return
        }

        mModel!!.requestWithdrawalRecord()
            .subscribeOn(Schedulers.io())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<WithdrawalRecord>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<WithdrawalRecord>>) {
                    if (result.code == 200) {
                        // Checking null before isEmpty keeps the empty check from running on a
                        // missing list.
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
        // Fetches the user's cloud phones with loading shown. A non-empty list goes to
        // onRequestSuccess, an empty or null one to onRequestEmpty, and a non-200 shows a message.
        if (mModel == null) {
            return
        }
        mModel!!.requestMinePhone()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<ArrayList<CloudPhone>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<CloudPhone>>) {
                    if (result.code == 200) {
                        if (!result.data.isNullOrEmpty()) {
                            mRootView?.onRequestSuccess(result.data)
                        } else {
                            mRootView?.onRequestEmpty()
                        }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常")
                    }
                }

                // No super and no onRequestEmpty on error: the view sees only a message, while
                // doFinally still clears the loading indicator.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    /**
     * 兑换奖励
     */
    fun requestExchangeRewards(id: Long, time: Int) {
        // Wraps id and time in ExchangeRewardsBody; success calls the no-argument
        // onRequestSuccess, since the reply carries nothing to pass on.
        if (mModel == null) {
            return
        }
        mModel!!.requestExchangeRewards(ExchangeRewardsBody(id, time))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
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
        // Group packages; no loading indicator is shown for this request. On 200 data is forwarded
        // even when null.
        if (mModel == null) {
            return
        }
        mModel!!.requestGroupPackage()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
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
        // Group info with loading shown for the duration of the request.
        if (mModel == null) {
            return
        }
        mModel!!.requestGroupInfo()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mRootView?.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<GroupInfo>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<GroupInfo>) {
                    if (result.code == 200) {
                        // A reply with no data, or with data whose id is null, both count as
                        // having no group. The string tag passed to onRequestEmpty here and below
                        // ("Info", "Device", "Record", "History") tells the view which request
                        // came back empty, since they share one callback.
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
        // Creates a group pay order through the same requestBuildPayOrder model call that
        // requestBuildPayOrder uses, but fills groupId by name instead of renewIds; orderSource
        // defaults to 2.
        if (mModel == null) {
            return
        }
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
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .doFinally { mRootView?.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ACPayOrder>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ACPayOrder>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                // No super, so mErrorHandler is skipped; the order-failure message is the only
                // report.
                override fun onError(t: Throwable) {
                    mRootView?.showMessage("生成订单失败,请稍后重试")
                }
            })
    }

    /**
     * @param packageId Int
     * @param totalAmount Double
     * @param count Int
     * @param payType Int
     * @param renewIds ArrayList<Long>
     * @param orderSource Int 2-双11活动
     */
    @SuppressLint("CheckResult")
    fun requestBuildPayOrder(packageId: Int, totalAmount: Double, count: Int, payType: Int, renewIds: ArrayList<Long>?, orderSource: Int = 2) {
        // Builds a pay order with loading shown. renewIds may be null and is placed positionally
        // after payType; on 200 the ACPayOrder, possibly null, goes to onRequestSuccess.
        if (mModel == null) return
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

              override fun onError(t: Throwable) {
                  mRootView?.run {
                      showMessage("生成订单失败,请稍后重试")
                  }
              }
          })
    }


    /**
     * Same body fields as requestBuildPayOrder plus optional orderNo and reserveType, sent to its
     * own model call. On 200 the caller's payType is passed back to basePayCallback together with
     * the order.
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
        // Wraps skuId in PackageBody; no loading indicator. A non-empty list goes to
        // onRequestSuccess, a null or empty one to onRequestEmpty("Device"), and a non-200 shows a
        // message.
        if (mModel == null) return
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
        // Every outcome other than a non-empty list, including non-200 replies and errors, ends in
        // onRequestEmpty("Record") with no message.
        if (mModel == null) return
        mModel!!.requestMineGroupRecord()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<GroupInfo>>>(mErrorHandler) {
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
        // Same handling as requestMineGroupRecord, tagged "History" instead.
        if (mModel == null) return
        mModel!!.requestGroupHistory()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally {
                }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<GroupHistory>>>(mErrorHandler) {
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
        // Code-based login with loading shown. On 200 the session is stored and the view informed
        // through saveUserData; non-200 shows a message, and errors reach only mErrorHandler
        // because onError is not overridden.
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
                    override fun onNext(result: BaseResponse<LoginUserData>) {
                        if (result.code == 200) {
                            // SP_LOGIN_PLATFORM is written here, before saveUserData, which does
                            // not write it.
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
        // Password login; the success path is the same as requestLogin: platform 1, then
        // saveUserData with the account list updated.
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
        // loginType 1 selects the QQ endpoint; every other value, 2 or not, selects WeChat. Both
        // yield the same observable type, so one chain serves either.
        if (mModel == null) return
        val observable = if (loginType == 1) {
            mModel!!.requestQQLogin(body)
        } else {
            mModel!!.requestWeChatLogin(body)
        }
        // Result handling lives in RequestThirdLoginSubscriber, which is given loginType, this
        // presenter and mErrorHandler; nothing here reacts to the reply.
        observable.subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RequestThirdLoginSubscriber(loginType, this, mErrorHandler))
    }

    /**
     * Quick switch to a stored account using its userId, uuid and password, with loading shown.
     */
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
                    // Three outcomes: 200 stores the session with needSave = false, so the
                    // quick-switch account list is not rewritten; 405 calls onRequestFailed with
                    // no message; any other code shows a message.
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

    /**
     * Stores a successful login. With needSave = true it first rebuilds the quick-switch account
     * list, then writes the session and preference keys, and only then hands data to the view
     * through onGetServerEntity, so the view's callback runs after every key has been written.
     */
    fun saveUserData(data: LoginUserData, needSave: Boolean = true) {
        if (needSave) {
            // Keep the quick-switch account list with the current account first and no duplicates
            val savedAccountsJson = SPUtils.getInstance().getString("QUICK_SWITCH_ACCOUNT")
            // The TypeToken gives Gson the full generic type so the JSON parses into
            // ArrayList<Account> objects; a null result is handled by the isNullOrEmpty check
            // below.
            val accountList = Gson().fromJson<ArrayList<Account>?>(
                savedAccountsJson,
                object : TypeToken<ArrayList<Account>>() {}.type
            )
            // The current account goes first, then stored entries with a different id. For example
            // stored [A(id 1), B(id 2), C(id 3)] with a login as id 2 becomes [B', A, C], where B'
            // carries fresh uuid, password, nickName and avatar; a login as id 4 gives [D, A, B,
            // C]. The list is never trimmed.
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
        // The login time is stored under a key containing the user id, so each account on the
        // device keeps its own last-login timestamp.
        SPUtils.getInstance().put("LOGIN_DATE_${data.id}", System.currentTimeMillis())
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", data.token)
        SPUtils.getInstance().put("SP_USER_ID", data.id)
        SPUtils.getInstance().put("SP_USER_UUID", data.uuid)
        SPUtils.getInstance().put("SP_USER_PASSWORD", data.password)
        SPUtils.getInstance().put("SP_USER_PHONE", data.phoneNumber)
        SPUtils.getInstance().put("SP_USER_NICK_NAME", data.nickName)
        SPUtils.getInstance().put("SP_USER_SEX", data.sex)
        SPUtils.getInstance().put("SP_USER_AVATAR", data.avatar)
        // Same "1"-means-true mapping as requestGetUserInfo, so both paths leave identical values
        // for these preferences.
        SPUtils.getInstance().put("SP_USE_MIC", data.isMic == "1")
        SPUtils.getInstance().put("SP_USE_CAMERA", data.isCamera == "1")
        SPUtils.getInstance().put("SP_USE_SOUND", data.isVoice == "1")
        SPUtils.getInstance().put("SP_USE_FILL_SCREEN", data.isFull == "1")
        SPUtils.getInstance().put("SP_AT_ONCE_ACTION", data.authorizeCount ?: 1)
        // also runs its block after the first put in every case, so agreeing to the agreement and
        // clearing SP_FIRST_OPEN always happen together on login.
        SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true).also {
            SPUtils.getInstance().put("SP_FIRST_OPEN", false)
        }
        SPUtils.getInstance().put("SP_QUERY_LOGIN_STATUS", true)
        mRootView?.onGetServerEntity(data)
    }

    /**
     * Claims a coupon with loading shown; 200 calls the no-argument onRequestSuccess, and errors
     * show a fixed message without reaching mErrorHandler.
     */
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

    /**
     * type is passed straight to the model. On 200 null data is replaced by an empty list, so
     * onRequestSuccess always receives a list; failures show a message and call onRequestFailed.
     */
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
                        mRootView?.onRequestSuccess(result.data ?: arrayListOf<Coupon>())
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

    /**
     * Same handling as requestCouponList, for the coupons usable with packageId and orderType.
     */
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
                        mRootView?.onRequestSuccess(result.data ?: arrayListOf<Coupon>())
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

    /**
     * Applies a redemption code with no loading indicator; on a non-200 onRequestFailed is called
     * before the message is shown.
     */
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

    /**
     * Fetches a config value by key. The view receives one String per call: data when present,
     * otherwise the empty string for null data, non-200 replies and errors alike.
     * requestCheckUpdateVersion calls this as its fallback.
     */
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

    /**
     * CPS user info with loading shown; data is forwarded on 200 even if null, and errors show a
     * fixed message.
     */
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

    /**
     * 请求邀请注册的用户
     */
    fun requestInviteUser() {
        // Users registered through the user's invitations; data is forwarded on 200 even if null,
        // with loading shown throughout.
        if (mModel == null) return
        mModel.requestInviteUser().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<InviteRegisterUser>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<InviteRegisterUser>>) {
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

    /**
     * 核对激活码
     */
    fun requestCheckCode(activationCodes: ArrayList<String>) {
        // Checks activation codes; a 200 must also carry a non-null Long, otherwise the server
        // text or a default is shown as for any failure.
        if (mModel == null) return
        mModel.requestCheckCode(activationCodes).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Long>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<Long>) {
                    if (result.code == 200 && result.data != null) {
                        mRootView?.onRequestSuccess(result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * 请求新拼团套餐列表数据
     */
    fun requestNewGBPackage() {
        // New group-buy package list, forwarded on 200 even if null; failures show the server text
        // or a default.
        if (mModel == null) return
        mModel.requestNewGBPackage().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<NewGroupPackageData>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<NewGroupPackageData>>) {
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

    /**
     * 请求新拼团数据详情
     */
    fun requestNewGBData() {
        // Details of the new group-buy, handled the same way as requestNewGBPackage.
        if (mModel == null) return
        mModel.requestNewGBData().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<NewGroupBuyData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<NewGroupBuyData>) {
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

    /**
     * 请求新拼团记录
     */
    fun requestNewGBRecord() {
        if (mModel == null) return
        // Success requires a non-empty list; an empty list on 200 takes the failure branch and
        // shows result.msg or the default text.
        mModel.requestNewGBRecord().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<ReceiveData>>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<ArrayList<ReceiveData>>) {
                    if (result.code == 200 && result.data.isNotEmpty()) {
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

    /**
     * 请求红包记录
     */
    fun requestRedEnvelopeRecord() {
        // Red envelope records, forwarded on 200 even if null; loading is shown throughout.
        if (mModel == null) return
        mModel.requestRedEnvelopeRecord().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<RedEnvelopeRecordData>>(
                mErrorHandler
            ) {
                override fun onNext(result: BaseResponse<RedEnvelopeRecordData>) {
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

    /**
     * 请求领取红包
     */
    fun requestReceiveRedEnvelope(rpId: Long) {
        // Claims red envelope rpId. On 200 the Double is forwarded, possibly null; failures call
        // onRequestFailed("redPacket") before the message is shown.
        if (mModel == null) return
        mModel.requestReceiveRedEnvelope(rpId).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                mRootView?.showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).doFinally {
                mRootView?.hideLoading()
            }.subscribe(object : ErrorHandleSubscriber<BaseResponse<Double>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Double>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data)
                    } else {
                        mRootView?.onRequestFailed("redPacket")
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onRequestFailed("redPacket")
                    mRootView?.showMessage("服务器异常，请联系客服！")
                }
            })
    }

    /**
     * Wraps the three strings in RenewInstanceBody. An empty or null list on 200, a non-200 and an
     * error all call onRequestFailed("renew") with no message.
     */
    fun requestInstanceBuyVipCode(vipCode: String, deviceVersionCode: String, channelCode: String) {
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
                        if (result.data.isNullOrEmpty()) {
                            mRootView?.onRequestFailed("renew")
                        } else {
                            mRootView?.onRequestSuccess(result.data!!)
                        }
                    } else {
                        mRootView?.onRequestFailed("renew")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.onRequestFailed("renew")
                }
            })
    }

    /**
     * Multi group-buy data with loading; on 200 data goes to onRequestSuccess, and failures show
     * the server text or a default.
     */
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

    /**
     * Multi group-buy package list, handled like requestMultiGroupBuyData.
     */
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

    /**
     * Transfers devices per body; on 200 a null list becomes an empty ArrayList<Int> before it
     * reaches the view.
     */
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
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<Int>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<Int>>) {
                    if (result.code == 200) {
                        mRootView?.onRequestSuccess(result.data?:ArrayList<Int>())
                    } else {
                        mRootView?.showMessage(result.msg ?: "转移失败，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("设备转移失败，请稍后再试或联系客服！")
                }
            })
    }

    /**
     * Pre-sale packages. requestMineDepositOrder returns the same PreSalePackageRes type, so type
     * is set here to tell the two apart in a shared onRequestSuccess.
     */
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
                    if (result.code == 200 && result.data != null) {
                        // The field is written on the response object itself, so any later read of
                        // this instance sees 0 whatever the server sent.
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

    /**
     * Deposit order: same flow as requestDoubleElevenPackages, but the response is marked with
     * type = 1 before it reaches the view.
     */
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
