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
import androidx.lifecycle.L_2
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

class MineViewModel constructor(val mineRepository: MineRepository, application: Application) :
    BaseViewModel(application) {

    // 系统配置值 (fetchConfig)
    val secondaryLiveData by lazy { L_2<String>() }
    // true once a verify code was sent, false when sending failed
    val primaryLiveData by lazy { L_2<Boolean>() }
    val redeemResult by lazy { L_2<Boolean>() }
    val unreadMessage by lazy { L_2<UnreadMessage?>() }
    // user/update went through (nickname, avatar, switches)
    val updateNickNameResult by lazy { L_2<Boolean>() }
    // the simultaneous-operation count saved, -1 when the update failed
    val authorizeCountData by lazy { L_2<Int>() }
    val userInfoData by lazy { L_2<LoginUserData?>() }
    val hasPasswordResult by lazy { L_2<Boolean?>() }
    val updatePasswordResult by lazy { L_2<Boolean>() }
    val logOffLiveData by lazy { L_2<Boolean>() }
    val updateVersionLiveData by lazy { L_2<UpdateVersion?>() }
    val downloadProgressLiveData by lazy { L_2<Int>() }
    val apkFileLiveData by lazy { L_2<File>() }
    val messageLiveData by lazy { L_2<BasePagingData<ACMessage>?>() }
    val buyRecordLiveData by lazy { L_2<BasePagingData<BuyRecord>?>() }
    // coupons usable for an order (SELECT_COUPON)
    val couponList by lazy { L_2<ArrayList<Coupon>>() }
    // my coupons of one type (unused / used / expired)
    val couponsLiveData by lazy { L_2<ArrayList<Coupon>>() }
    // quick login: true signed in, false when the account must log in again (405)
    val loginLiveData by lazy { L_2<Boolean>() }
    // skuId of the codes checked for a renewal, null when the check failed
    val renewCheckResult by lazy { L_2<Long?>() }
    val activationResult by lazy { L_2<ActivationResult?>() }
    val aliBindInfo by lazy { L_2<AliBind?>() }
    val canAuthorizeDevices by lazy { L_2<ArrayList<AuthorizeDevice>>() }
    val deviceData by lazy { L_2<EMPManageDeviceData?>() }
    val authorizeResult by lazy { L_2<Boolean>() }
    val recordLiveData by lazy { L_2<ArrayList<EMPRecord>>() }
    val bindAliResult by lazy { L_2<Boolean>() }
    val bindWechatResult by lazy { L_2<Boolean>() }
    val unbindAliResult by lazy { L_2<Boolean>() }
    val unbindWechatResult by lazy { L_2<Boolean>() }
    val removedDevice by lazy { L_2<EMPManageDevice>() }
    val certificationResult by lazy { L_2<Boolean>() }
    val channelWithdrawalLiveData by lazy { L_2<Double>() }
    val wechatBindStatus by lazy { L_2<Boolean>() }
    val exchangeResultLiveData by lazy { L_2<Boolean>() }
    val packageListLiveData by lazy { L_2<ArrayList<MultiGroupPackageData>>() }
    val instanceProxy by lazy { L_2<ArrayList<ProxyData>>() }
    val inviteHistoryLiveData by lazy { L_2<BasePagingData<InviteAccount>?>() }
    val listLiveData by lazy { L_2<ArrayList<InviteRegisterUser>>() }
    // operationType of the proxy change that went through
    val manageProxy by lazy { L_2<Int>() }
    val betRecordLiveData by lazy { L_2<MineBetRecord?>() }
    val minePhonesLiveData by lazy { L_2<ArrayList<CloudPhone>>() }
    val restartAction by lazy { L_2<Boolean>() }
    val newGBDataLiveData by lazy { L_2<NewGroupBuyData?>() }
    val newGBRecordLiveData by lazy { L_2<ArrayList<ReceiveData>>() }
    val newGBPackageLiveData by lazy { L_2<ArrayList<NewGroupPackageData>>() }
    val renewDevicesLiveData by lazy { L_2<ArrayList<CloudPhone>>() }
    val cpsUserInfoLiveData by lazy { L_2<CPSUserInfo>() }
    val packageDevices by lazy { L_2<ArrayList<ActivationCodeDevice>>() }
    val rewardTimeLiveData by lazy { L_2<RewardTime>() }
    val betIdLiveData by lazy { L_2<Int?>() }
    val betSubmittedLiveData by lazy { L_2<Boolean>() }
    // ids of the devices whose transfer failed
    val deviceLazy by lazy { L_2<ArrayList<Int>>() }
    val withdrawalResult by lazy { L_2<Boolean>() }
    val withdrawalRecords by lazy { L_2<ArrayList<WithdrawalRecord>>() }
    val payOrderLiveData by lazy { L_2<ACPayOrder>() }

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
        launchSafely {
            val body = BuildPayOrderBody(packageId, totalAmount, 1, payType, renewIds,
                groupId = groupId, inviterUserId = inviterUserId?.toInt())
            mineRepository.commonService.requestBuildPayOrder(body).apply {
                if (checkResponseOrToast(this)) {
                    data?.let {
                        it.payWay = payType
                        it.groupId = groupId
                        payOrderLiveData.i(it)
                    }
                }
            }
        }
    }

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
        launchSafely(false) {
            val apkFile = File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "cloudPhone_$version.apk"
            )
            val request = DownloadManager.Request(Uri.parse(fileUrl))
                .setDestinationUri(Uri.fromFile(apkFile))
            //创建下载任务
            val appDownloadId = (mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // 检查下载的apk是否是当前项目的更新apk
                    val completeDownLoadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                    if (completeDownLoadId == appDownloadId) {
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

    fun activateDevices(activationCodes: ArrayList<String>, userInstanceIds: ArrayList<String>, skuId: String) {
        launchSafely(true, ActivationFromRenewLambda(this, activationCodes, userInstanceIds, skuId))
    }

    fun redeemVipCode(vipCode: String, deviceVersionCode: String, channelCode: String) {
        launchSafely(false, RenewInstanceVipCoroutine(this, vipCode, deviceVersionCode, channelCode))
    }

    // quick login of a saved account (the screen runs quickLogin itself)
    fun updatePassword(userId: String, uuid: String, password: String) {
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

    fun requestSubmitBet(bet: MineBet, isRealBet: Boolean = true) {
        launchSafely(true, SubmitBetContinuation(this, bet, isRealBet))
    }

    fun requestPackageList_Guess_Activity() {
        launchSafely(false, GuessActivityPackageLambda(this))
    }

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
        val run = block ?: action ?: continuation ?: launchBlock ?: lambda?.let { l -> suspend { l(this@MineViewModel) } } ?: return
        launchSafely(showDialog, run)
    }

    // names the group-buy screen reads its data under
    fun getConfigValue() = secondaryLiveData
    fun getPackageList() = newGBPackageLiveData
    fun getMultiGroupPackageList() = packageListLiveData
    fun getWinningRecordList() = newGBRecordLiveData
    fun getGroupBuyData() = newGBDataLiveData
    fun getRenewDeviceList() = renewDevicesLiveData
    fun getPayOrder() = payOrderLiveData
}
