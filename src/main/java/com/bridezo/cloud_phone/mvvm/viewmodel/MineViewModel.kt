/*
 * Backs the account screens: each request method starts a coroutine through launchSafely around a
 * helper object built with this view model, and results reach the UI through the MutableLiveData
 * holders exposed here. The fire-and-forget methods pass the helper with a Boolean that decides
 * the loading indicator, while the suspend methods invoke the helper directly in the caller's
 * coroutine. Order building talks to the repository's commonService inline, APK updates go through
 * the system DownloadManager and a broadcast receiver that starts installation, and avatar images
 * are uploaded through the Alibaba Cloud OSS client. A local launchSafely overload folds its many
 * parameter names into one block for the base launcher, and the trailing getters hand out the same
 * holders under the names the group-buy screen uses.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.InstanceProxyBody
import com.bridezo.cloud_phone.device.data.ManageProxyBody
import com.bridezo.cloud_phone.device.data.ProxyData
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.ACMessage
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bridezo.cloud_phone.mine.ActivationResult
import com.bridezo.cloud_phone.mine.AliBind
import com.bridezo.cloud_phone.mine.BuyRecord
import com.bridezo.cloud_phone.mine.CPSUserInfo
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.EMPBody
import com.bridezo.cloud_phone.mine.EMPManageDevice
import com.bridezo.cloud_phone.mine.EMPManageDeviceData
import com.bridezo.cloud_phone.mine.EMPRecord
import com.bridezo.cloud_phone.mine.InviteAccount
import com.bridezo.cloud_phone.mine.InviteRegisterUser
import com.bridezo.cloud_phone.mine.MineBet
import com.bridezo.cloud_phone.mine.MineBetRecord
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ReceiveData
import com.bridezo.cloud_phone.mine.RewardTime
import com.bridezo.cloud_phone.mine.TransferBody
import com.bridezo.cloud_phone.mine.UnreadMessage
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.bridezo.cloud_phone.mine.WithdrawalRecord
import com.bridezo.cloud_phone.mvvm.repository.MineRepository
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import java.io.File
import java.util.Date

/**
 * The Application goes only to BaseViewModel; calls that need an Android context, such as
 * downloadApk, take an activity as an argument instead.
 */
class MineViewModel constructor(val mineRepository: MineRepository, application: Application) :
    BaseViewModel(application) {

    // 系统配置值 (fetchConfig)
    val configValueLiveData by lazy { MutableLiveData<String>() }
    // true once a verify code was sent, false when sending failed
    val verifyCodeSentLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Every holder here is created through lazy on first access, so a screen that never reads one
     * never creates it, and the observer and the code that posts to it share that single instance.
     */
    val redeemResult by lazy { MutableLiveData<Boolean>() }
    val unreadMessage by lazy { MutableLiveData<UnreadMessage?>() }
    // user/update went through (nickname, avatar, switches)
    val updateNickNameResult by lazy { MutableLiveData<Boolean>() }
    // the simultaneous-operation count saved, -1 when the update failed
    val authorizeCountData by lazy { MutableLiveData<Int>() }
    val userInfoData by lazy { MutableLiveData<LoginUserData?>() }
    val hasPasswordResult by lazy { MutableLiveData<Boolean?>() }
    val updatePasswordResult by lazy { MutableLiveData<Boolean>() }
    val logOffLiveData by lazy { MutableLiveData<Boolean>() }
    val updateVersionLiveData by lazy { MutableLiveData<UpdateVersion?>() }
    val downloadProgressLiveData by lazy { MutableLiveData<Int>() }
    val apkFileLiveData by lazy { MutableLiveData<File>() }
    val messageLiveData by lazy { MutableLiveData<BasePagingData<ACMessage>?>() }
    val buyRecordLiveData by lazy { MutableLiveData<BasePagingData<BuyRecord>?>() }
    // coupons usable for an order (SELECT_COUPON)
    val couponList by lazy { MutableLiveData<ArrayList<Coupon>>() }
    // my coupons of one type (unused / used / expired)
    val couponsLiveData by lazy { MutableLiveData<ArrayList<Coupon>>() }
    // quick login: true signed in, false when the account must log in again (405)
    val loginLiveData by lazy { MutableLiveData<Boolean>() }
    // skuId of the codes checked for a renewal, null when the check failed
    val renewCheckResult by lazy { MutableLiveData<Long?>() }
    val activationResult by lazy { MutableLiveData<ActivationResult?>() }
    val aliBindInfo by lazy { MutableLiveData<AliBind?>() }
    val canAuthorizeDevices by lazy { MutableLiveData<ArrayList<AuthorizeDevice>>() }
    val deviceData by lazy { MutableLiveData<EMPManageDeviceData?>() }
    val authorizeResult by lazy { MutableLiveData<Boolean>() }
    val recordLiveData by lazy { MutableLiveData<ArrayList<EMPRecord>>() }
    val bindAliResult by lazy { MutableLiveData<Boolean>() }
    val bindWechatResult by lazy { MutableLiveData<Boolean>() }
    val unbindAliResult by lazy { MutableLiveData<Boolean>() }
    val unbindWechatResult by lazy { MutableLiveData<Boolean>() }
    val removedDevice by lazy { MutableLiveData<EMPManageDevice>() }
    val certificationResult by lazy { MutableLiveData<Boolean>() }
    val channelWithdrawalLiveData by lazy { MutableLiveData<Double>() }
    val wechatBindStatus by lazy { MutableLiveData<Boolean>() }
    val exchangeResultLiveData by lazy { MutableLiveData<Boolean>() }
    val packageListLiveData by lazy { MutableLiveData<ArrayList<MultiGroupPackageData>>() }
    val instanceProxy by lazy { MutableLiveData<ArrayList<ProxyData>>() }
    val inviteHistoryLiveData by lazy { MutableLiveData<BasePagingData<InviteAccount>?>() }
    val listLiveData by lazy { MutableLiveData<ArrayList<InviteRegisterUser>>() }
    // operationType of the proxy change that went through
    val manageProxy by lazy { MutableLiveData<Int>() }
    val betRecordLiveData by lazy { MutableLiveData<MineBetRecord?>() }
    val minePhonesLiveData by lazy { MutableLiveData<ArrayList<CloudPhone>>() }
    val restartAction by lazy { MutableLiveData<Boolean>() }
    val newGBDataLiveData by lazy { MutableLiveData<NewGroupBuyData?>() }
    val newGBRecordLiveData by lazy { MutableLiveData<ArrayList<ReceiveData>>() }
    val newGBPackageLiveData by lazy { MutableLiveData<ArrayList<NewGroupPackageData>>() }
    val renewDevicesLiveData by lazy { MutableLiveData<ArrayList<CloudPhone>>() }
    val cpsUserInfoLiveData by lazy { MutableLiveData<CPSUserInfo>() }
    val packageDevices by lazy { MutableLiveData<ArrayList<ActivationCodeDevice>>() }
    val rewardTimeLiveData by lazy { MutableLiveData<RewardTime>() }
    val betIdLiveData by lazy { MutableLiveData<Int?>() }
    val betSubmittedLiveData by lazy { MutableLiveData<Boolean>() }
    // ids of the devices whose transfer failed
    val transferredDevicesLiveData by lazy { MutableLiveData<ArrayList<Int>>() }
    val withdrawalResult by lazy { MutableLiveData<Boolean>() }
    val withdrawalRecords by lazy { MutableLiveData<ArrayList<WithdrawalRecord>>() }
    val payOrderLiveData by lazy { MutableLiveData<ACPayOrder>() }

    // the personal-info screen's name for the user/update result
    val updateAvatarSuccess get() = updateNickNameResult

    /**
     * 下单: renewIds only for a renewal, groupId and inviterUserId only when joining a group.
     */
    fun requestBuildPayOrder(
        packageId: Int,
        totalAmount: Double,
        payType: Int,
        renewIds: ArrayList<Long>?,
        groupId: Long? = null,
        inviterUserId: Long? = null
    ) {
        // With only a trailing block given, showLoading keeps its default of true, so the
        // indicator shows while the order is built.
        launchSafely {
            // renewIds, groupId and inviterUserId go into the body as null when the caller leaves
            // them out.
            val body = BuildPayOrderBody(packageId, totalAmount, 1, payType, renewIds,
                groupId = groupId, inviterUserId = inviterUserId?.toInt())
            mineRepository.commonService.requestBuildPayOrder(body).apply {
                // Only a response that passes checkResponseOrToast and carries data reaches the
                // observer; a failed check or a null data leaves payOrderLiveData unchanged, so no
                // event is posted.
                if (checkResponseOrToast(this)) {
                    data?.let {
                        // The returned order is stamped with the chosen payType and groupId, so
                        // its observer knows the payment way and group without keeping them
                        // itself.
                        it.payWay = payType
                        it.groupId = groupId
                        payOrderLiveData.setValue(it)
                    }
                }
            }
        }
    }

    /**
     * The helper lands in the action parameter of the overload below; pageSize defaults to 10 and
     * no loading indicator is shown.
     */
    fun getInviteReward(page: Int, pageSize: Int = 10) {
        launchSafely(false, InviteAccountsCoroutine(this, page, pageSize))
    }

    // 购买记录, one page
    fun refreshDevice(page: Int, pageSize: Int = 10) {
        launchSafely(false, FetchOrderRecordContinuation(this, page, pageSize))
    }

    // 消息列表, one page
    fun refreshDeviceList(page: Int, pageSize: Int = 10) {
        launchSafely(false, MessageListRequest(this, page, pageSize))
    }

    fun downloadApk(mContext: FragmentActivity, fileUrl: String, version: String) {
        // The trailing lambda binds to the block parameter of the launchSafely overload below.
        launchSafely(false) {
            // The file sits in the app's own external Downloads folder and is named by version, so
            // version 2.1 becomes cloudPhone_2.1.apk and a repeat download of one version targets
            // the same file.
            val apkFile = File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "cloudPhone_$version.apk"
            )
            val request = DownloadManager.Request(Uri.parse(fileUrl))
                .setDestinationUri(Uri.fromFile(apkFile))
            //创建下载任务
            val appDownloadId = (mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            // The receiver hears every download-complete broadcast and acts only when the finished
            // id equals the one enqueue returned; a broadcast without the extra yields 0.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // 检查下载的apk是否是当前项目的更新apk
                    val completeDownLoadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                    if (completeDownLoadId == appDownloadId) {
                        // It unregisters itself as soon as its own download finishes, so it does
                        // not stay registered after the job; if the file is missing at that point
                        // the install is skipped without any message.
                        context?.unregisterReceiver(this)
                        //下载完成后自动打开安装界面
                        if (apkFile.exists()) {
                            AppUtils.installApp(apkFile)
                        }
                    }
                }
            }
            mContext.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /**
     * From here through requestPackageList_Guess_Activity each method wraps its arguments and this
     * view model in a helper, passes it as action, and returns nothing; the Boolean picks whether
     * the loading indicator shows.
     */
    fun activateDevices(activationCodes: ArrayList<String>, userInstanceIds: ArrayList<String>, skuId: String) {
        launchSafely(true, ActivationFromRenewLambda(this, activationCodes, userInstanceIds, skuId))
    }

    fun redeemVipCode(vipCode: String, deviceVersionCode: String, channelCode: String) {
        launchSafely(false, RenewInstanceVipCoroutine(this, vipCode, deviceVersionCode, channelCode))
    }

    // quick login of a saved account (the screen runs quickLogin itself)
    fun updatePassword(userId: String, uuid: String, password: String) {
        // Launched with the loading indicator and returns nothing to the caller, unlike
        // quickLogin, which suspends its caller until the helper finishes.
        launchSafely(true, QuickLoginLambda(this, userId, uuid, password))
    }

    fun fetchConfig(configKey: String) {
        launchSafely(false, ConfigValueFetchLambda(this, configKey))
    }

    fun requestConfig(configKey: String) = fetchConfig(configKey)

    fun updateUser(body: UpdateUserBody) {
        launchSafely(false, UpdateUserInfoLambda(this, body))
    }

    fun getVerifyCode(body: GetVerifyCodeBody) {
        launchSafely(false, VerifyCodeLambda(this, body))
    }

    fun loginOut() {
        launchSafely(false, LoginOutLambda(this))
    }

    fun checkUpdateVersion(versionCode: Int) {
        launchSafely(true, CheckUpdateVersionLambda(this, versionCode))
    }

    fun inviteRegisterUser() {
        launchSafely(false, InviteUserLambda(this))
    }

    fun instanceProxy(body: InstanceProxyBody) {
        launchSafely(true, InstanceProxyCoroutine(this, body))
    }

    fun manageProxy(body: ManageProxyBody) {
        launchSafely(true, ManageProxyLambda(this, body))
    }

    fun restartAction(instanceCodes: ArrayList<String>) {
        launchSafely(true, MineRestartPhoneAction(this, instanceCodes))
    }

    fun transferDevices(body: TransferBody) {
        launchSafely(true, TransferDevicesLambda(this, body))
    }

    fun authorize(body: EMPBody) {
        launchSafely(true, AuthorizeLambda(this, body))
    }

    fun requestBet() {
        launchSafely(false, MineBetRequest(this))
    }

    /**
     * isRealBet defaults to true and is only handed on to SubmitBetContinuation.
     */
    fun requestSubmitBet(bet: MineBet, isRealBet: Boolean = true) {
        launchSafely(true, SubmitBetContinuation(this, bet, isRealBet))
    }

    fun requestPackageList_Guess_Activity() {
        launchSafely(false, GuessActivityPackageLambda(this))
    }

    /**
     * These suspend variants build the helper and call its invoke at once in the caller's
     * coroutine, so the caller waits for it and gets its return value; launchSafely, and with it
     * the loading flag, is not used.
     */
    suspend fun readAllMessages() = ReadAllMessagesAction(this)()

    suspend fun cancelAccount(verifyCode: String) = CancelAccountContinuation(this, verifyCode)()

    suspend fun gtCouponList(type: Int) = CouponListLambda(this, type)()

    suspend fun userInfo() = UserInfoLambda(this)()

    suspend fun quickLogin(userId: String, uuid: String, password: String) =
        QuickLoginLambda(this, userId, uuid, password)()

    suspend fun getGroupBuyPackages() = GroupBuyPackageLambda(this)()

    suspend fun requestGroupBuyData() = NewGBDataLambda(this)()

    suspend fun getGroupLotteryRecord() = NewGBRecordLambda(this)()

    /**
     * 上传图片
     */
    fun uploadImage(path: String) {
        // Key layout is files/image/<today as yyyyMMdd>/<saved SP_USER_UUID>_<epoch millis>; the
        // millis suffix keeps two uploads by the same user on one day apart.
        val objectKey = "files/image/" + TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd") + "/" +
                SPUtils.getInstance().getString("SP_USER_UUID") + "_" + System.currentTimeMillis()
        val put = PutObjectRequest("example-bucket", objectKey, path)
        // on success the avatar's address goes to user/update
        MainActivity.oss?.asyncPutObject(put, UploadNameCallback(this, objectKey))
    }

    /**
     * launchSafely under the names its callers give the block (block, action, continuation,
     * launchBlock, or lambda, which runs on this view model) and the flags they pass: showLoading
     * (showDialog where given) decides the loading indicator as in BaseViewModel.launchSafely;
     * checkLogin and the trailing Int change nothing.
     */
    fun launchSafely(
        showLoading: Boolean = true,
        action: (suspend () -> Unit)? = null,
        flags: Int = 0,
        continuation: (suspend () -> Unit)? = null,
        launchBlock: (suspend () -> Unit)? = null,
        lambda: (suspend MineViewModel.() -> Unit)? = null,
        checkLogin: Boolean = true,
        showDialog: Boolean = showLoading,
        block: (suspend () -> Unit)? = null,
    ) {
        // Picks the first non-null of block, action, continuation, launchBlock and lambda,
        // wrapping lambda so it runs with this view model as receiver; with all five null nothing
        // is launched. Example: downloadApk's trailing lambda lands in block, the helper objects
        // land in action.
        val run = block ?: action ?: continuation ?: launchBlock ?: lambda?.let { l -> suspend { l(this@MineViewModel) } } ?: return
        // showDialog defaults to showLoading, so launchSafely(false, x, showDialog = true) still
        // shows the indicator.
        launchSafely(showDialog, run)
    }

    // names the group-buy screen reads its data under
    fun getConfigValue() = configValueLiveData
    /**
     * Each getter returns the same holder object as its property, so observing either name sees
     * the same values.
     */
    fun getPackageList() = newGBPackageLiveData
    fun getMultiGroupPackageList() = packageListLiveData
    fun getWinningRecordList() = newGBRecordLiveData
    fun getGroupBuyData() = newGBDataLiveData
    fun getRenewDeviceList() = renewDevicesLiveData
    fun getPayOrder() = payOrderLiveData
}
