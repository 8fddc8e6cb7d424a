/*
 * Holds the LiveData that callers observe and turns calls into coroutines started with
 * launchSafely. Most public methods just wrap one private suspend helper or a per-call helper
 * object (loader, lambda, continuation) that talks to CloudPhoneRepository and publishes into the
 * fields here. A caller invokes a method, then observes the matching LiveData. Most fields are
 * created on first read and kept for the view model's life; a few are bare Lazy holders or aliases
 * of other fields. The only logic in the class itself is the sign-in rollback, the choice of
 * PhoneIdBody shape, and which phones to restart after a new-phone request.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.ApkIsUploadResp
import com.bridezo.cloud_phone.device.data.CheckReplaceResult
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.PhoneModelResponse
import com.bridezo.cloud_phone.device.data.DelHistoryBody
import com.bridezo.cloud_phone.device.data.LocalScreenshotDao
import com.bridezo.cloud_phone.device.data.NPEPackage
import com.bridezo.cloud_phone.device.data.NewDevicePackageRes
import com.bridezo.cloud_phone.device.data.PayResult
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.data.ServerTokenSwitchData
import com.bridezo.cloud_phone.device.data.UpdateMultiDeviceNameBody
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.MineCloudPhoneResponse
import com.bridezo.cloud_phone.device.data.PhoneIdBody
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository
import com.bridezo.cloud_phone.R
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import app.toast.Strings

/**
 * The class is open so it can be subclassed. repository is public so extensions such as
 * requestMinePhone can reach repository.commonService.
 */
open class DeviceManageViewModel(
    val repository: CloudPhoneRepository,
    application: Application
) : BaseViewModel(application) {

    /**
     * Nothing in this class reads or writes lastTime; it starts at 0.
     */
    var lastTime = 0L

    /**
     * Each by lazy field is built on first access and then reused, so every setter and observer of
     * one name shares a single instance. Values typed Any? have to be cast by whoever reads them.
     */
    val filterCountLiveData by lazy { MutableLiveData<Any?>() }

    val advertCountLiveData by lazy { MutableLiveData<Any?>() }

    val titleCountLiveData by lazy { MutableLiveData<Any?>() }

    val openXPopwindowLiveData by lazy { MutableLiveData<Any?>() }

    val popupResultLiveData by lazy { MutableLiveData<Any?>() }

    val refreshMineLiveData by lazy { MutableLiveData<Any?>() }

    val monthPackageLiveData by lazy { MutableLiveData<Any?>() }

    val activationRecordLiveData by lazy { MutableLiveData<Any?>() }

    val allPackageLiveData by lazy { MutableLiveData<Any?>() }

    val ladderBarList by lazy { MutableLiveData<Any?>() }

    val currentCloudPhone by lazy { MutableLiveData<Any?>() }

    /** 获取签到信息 */
    val signInLiveData : MutableLiveData<SignInInfo> by lazy { MutableLiveData() }

    /**
     * This is a separate instance from mineLiveData. requestMinePhone sets mineLiveData, not this
     * field.
     */
    val minePhoneLiveData by lazy { MutableLiveData<MineCloudPhoneResponse?>() }

    /**
     * moveToGroupLiveData returns this same object, so a value set through either name reaches
     * observers of both.
     */
    val instanceLiveData by lazy { MutableLiveData<Boolean?>() }
    /**
     * 我的云手机
     */
    val mineLiveData by lazy { MutableLiveData<MineCloudPhoneResponse?>() }

    val phoneLiveData by lazy { MutableLiveData<ArrayList<GroupPhoneData>?>() }

    val modelVersionLiveData by lazy { MutableLiveData<Any?>() }

    val decodeImgLiveData by lazy { MutableLiveData<Any?>() }

    val downloadPluginLiveData by lazy { MutableLiveData<Any?>() }

    val marketLiveData by lazy { MutableLiveData<Any?>() }

    val openCloudLiveData by lazy { MutableLiveData<Any?>() }

    val isLinkCloudPhoneLiveData by lazy { MutableLiveData<Any?>() }

    val resetPhoneLiveData by lazy { MutableLiveData<Any?>() }

    val shareCloudPhoneLiveData by lazy { MutableLiveData<Any?>() }

    val groupListLiveData by lazy { MutableLiveData<Any?>() }

    val mineShareListLiveData by lazy { MutableLiveData<Any?>() }

    val privateKeyLiveData by lazy { MutableLiveData<Any?>() }

    val previewList by lazy { MutableLiveData<Any?>() }

    val rankListLiveData by lazy { MutableLiveData<Any?>() }

    val apkUploadLiveData by lazy { MutableLiveData<Any?>() }

    val isNeedUploadApkLiveData by lazy { MutableLiveData<Any?>() }

    val apkBodyUploadLiveData by lazy { MutableLiveData<Any?>() }

    val searchResultLiveData by lazy { MutableLiveData<Any?>() }

    val historyIdsSetLiveData by lazy { MutableLiveData<Any?>() }

    val restartServiceLiveData by lazy { MutableLiveData<Any?>() }

    val unBindDeviceLiveData by lazy { MutableLiveData<Any?>() }

    val addQuickPhoneLiveData by lazy { MutableLiveData<Any?>() }

    val lastConnectCloudPhoneLiveData by lazy { MutableLiveData<Any?>() }

    val lastConnectCloudPhoneCodeLiveData by lazy { MutableLiveData<Any?>() }

    val searchAllLiveData by lazy { MutableLiveData<Any?>() }

    val authorizeRecordLiveData by lazy { MutableLiveData<Any?>() }

    val popupAdLiveData by lazy { MutableLiveData<Any?>() }

    val screenMirrorLiveData by lazy { MutableLiveData<Any?>() }

    val extractSubPackageLiveData by lazy { MutableLiveData<Any?>() }

    val cloudDeviceDisconnectedLiveData by lazy { MutableLiveData<Any?>() }

    val phoneSwitchLiveData by lazy { MutableLiveData<Any?>() }

    val isZombieDeviceLiveData by lazy { MutableLiveData<Any?>() }

    val cleanOverdueDeviceLiveData by lazy { MutableLiveData<Any?>() }

    val selectFreeCloudPhoneLiveData by lazy { MutableLiveData<Any?>() }

    val buildOrderPayLiveData by lazy { MutableLiveData<Any?>() }

    val ruleTipLiveData by lazy { MutableLiveData<Any?>() }

    val taskCenterLiveData by lazy { MutableLiveData<Any?>() }

    val loadViewLiveData by lazy { MutableLiveData<Any?>() }

    val postPlazaLiveData by lazy { MutableLiveData<Any?>() }

    val buyPreviewLiveData by lazy { MutableLiveData<Any?>() }

    val addCollectLiveData by lazy { MutableLiveData<Any?>() }

    val monopolyInstanceLiveData by lazy { MutableLiveData<Any?>() }

    val hideBackIconLiveData by lazy { MutableLiveData<Any?>() }

    fun uploadApk(index: Int, apkInfo: UploadingApkData, publish: Boolean, specialPublishTip: String? = null) {
        // Goes through requestApkUpload to apkIsUpload, the same helper that checkApkUpload
        // reaches, with index and publish passed in that order.
        launchSafely(false) { requestApkUpload(apkInfo, false, index, publish, specialPublishTip) }
    }

    /**
     * 签到失败后还原当天状态、提示并重新发布签到信息
     * @param dayIndex 0..5 对应周一到周六，其余为周日
     */
    fun onSignInFailed(message: String?, info: SignInInfo, dayIndex: Int, isSignIn: Boolean) {
        // Clears the failed day so it no longer counts as signed. For example, dayIndex 2 clears
        // wednesday, while 6, 7 or -1 all fall to else and clear sunday.
        when (dayIndex) {
            0 -> info.monday = null
            1 -> info.tuesday = null
            2 -> info.wednesday = null
            3 -> info.thursday = null
            4 -> info.friday = null
            5 -> info.saturday = null
            else -> info.sunday = null
        }
        // isSignIn separates a normal sign-in from a make-up one. Each branch has its own fixed
        // fallback text, used only when message is null.
        if (isSignIn) {
            val text = message ?: "\u7b7e\u5230\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01"
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show(text)
            // A failed normal sign-in also resets the doubling flag to 0.
            info.isDoubling = 0
        } else {
            val text = message ?: "\u8865\u7b7e\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01"
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show(text)
            // A failed make-up sign gives one use back to the counter picked by isFreeSignNumber.
            // For example, monthlyFreeSignNumber goes from 2 to 3 when the flag is true; otherwise
            // giveSignNumber rises by one.
            if (info.isFreeSignNumber) {
                info.monthlyFreeSignNumber = info.monthlyFreeSignNumber + 1
            } else {
                info.giveSignNumber = info.giveSignNumber + 1
            }
        }
        // Republishes the same mutated object, so observers are notified even though the reference
        // is unchanged. MutableLiveData.setValue must be called on the main thread.
        signInLiveData.setValue(info)
    }

    fun createPayOrder(
        packageId: Int,
        totalAmount: Double,
        count: Int,
        payType: Int,
        renewIds: ArrayList<Long>? = null,
        couponId: Long? = null,
        couponIds: ArrayList<Long>? = null
    ) {
        // The optional lists and couponId default to null and are passed through unchanged.
        launchSafely { requestBuildPayOrder(packageId, totalAmount, count, payType, renewIds, couponId, couponIds) }
    }

    fun getPackageByVipCode(code: String, renewIds: ArrayList<Long> = arrayListOf(), channelCode: String = "") {
        // A fixed false is inserted between renewIds and channelCode, so channelCode is the fourth argument.
        launchSafely(false) { requestVipPackage(code, renewIds, false, channelCode) }
    }

    /**
     * requestGroupPhones and queryPhones are aliases of this method. Each call builds a fresh
     * GroupAndPhoneLoader.
     */
    fun loadGroupAndPhone() {
        launchSafely(false) { requestGroupAndPhone() }
    }

    fun refresh(force: Boolean = false) {
        // Runs the same GroupAndPhoneLoader path as loadGroupAndPhone.
        launchSafely(false) { requestRefresh(force) }
    }

    fun operatePhone(
        id: Long,
        typeFlag: Boolean,
        instanceCode: String,
        withExtras: Boolean = false,
        extraFirst: String = "",
        extraSecond: String = "",
        extraThird: String = "",
        channelCode: String?
    ) {
        // Wraps the single id in a list so that one phone and many phones share the same
        // PhoneIdBody and request path.
        val ids = ArrayList<Long>()
        ids.add(id)
        // typeFlag wins over withExtras. When typeFlag is true, the extras are ignored and the
        // five-argument body ending in 1 is sent. The extras are used only when typeFlag is false
        // and withExtras is true.
        val body = if (typeFlag) PhoneIdBody(ids, null, null, null, 1)
        else if (withExtras) PhoneIdBody(ids, extraFirst, extraSecond, extraThird)
        else PhoneIdBody(ids)
        // channelCode and instanceCode travel beside the body, not inside it. Only the body goes
        // to the server; these two decide the restart step afterwards.
        launchSafely { requestPhoneOperation(body, channelCode, instanceCode) }
    }

    fun operatePhones(
        ids: ArrayList<Long>,
        instanceCodes: ArrayList<String>,
        instanceChannels: ArrayList<String>,
        typeFlag: Boolean,
        withExtras: Boolean,
        extraFirst: String?,
        extraSecond: String?,
        extraThird: String?
    ) {
        // Uses the same body rule as operatePhone. ids go into the body, while instanceCodes and
        // instanceChannels are paired by index in requestPhonesOperation.
        val body = if (typeFlag) PhoneIdBody(ids, null, null, null, 1)
        else if (withExtras) PhoneIdBody(ids, extraFirst, extraSecond, extraThird)
        else PhoneIdBody(ids)
        launchSafely { requestPhonesOperation(body, instanceChannels, instanceCodes) }
    }

    fun queryOrder(orderNo: String) {
        // queryPayResult is an alias. The order data, or null, lands in payResultLiveData.
        launchSafely(false) { requestOrderQuery(orderNo) }
    }

    fun restartInstances(instanceCodes: ArrayList<String>) {
        // restartPhones is an alias, and resetInstances has resetPhones in the same way.
        launchSafely { requestRestartInstances(instanceCodes) }
    }

    fun resetInstances(instanceCodes: ArrayList<String>) {
        launchSafely { requestResetInstances(instanceCodes) }
    }

    fun openDevice(position: Int, instanceCode: String) {
        launchSafely { requestOpenDevice(position, instanceCode) }
    }

    fun uploadApkBody(body: UploadApkBody) {
        launchSafely(false) { requestUploadApkBody(body) }
    }

    fun uploadHistory(body: UploadHistoryBody, showResult: Boolean) {
        // showResult reaches UploadHistoryLambda as its isInit argument.
        launchSafely(false) { requestUploadHistory(body, showResult) }
    }

    fun signIn(body: SignInInfo, dayIndex: Int, isSignIn: Boolean) {
        // The argument order shifts on the way: dayIndex moves behind isSignIn in requestSignIn
        // and WeekSignInLambda.
        launchSafely { requestSignIn(body, isSignIn, dayIndex) }
    }

    fun loadCloudPhoneView(instanceCode: String, position: Int, tokenSwitch: Boolean, view: QMUIRadiusImageView) {
        // tokenSwitch becomes serverTokenSwitch's autoSwitch flag, and the view is passed ahead of
        // it.
        launchSafely(false) { requestServerToken(instanceCode, position, view, tokenSwitch) }
    }

    fun checkApkUpload(index: Int, apkInfo: UploadingApkData, publish: Boolean) {
        launchSafely(false) { requestCheckApkUpload(apkInfo, index, publish) }
    }

    fun reportBuryingPoint(body: BuryingPointBody) {
        launchSafely(false) { requestBuryingPoint(body) }
    }

    /** 首页列表首次加载失败 */
    val loadSuccess by lazy { MutableLiveData<Boolean>() }

    /** 异地登录提醒 */
    val loginStatusLiveData by lazy { MutableLiveData<String?>() }

    /** 上传前的文件查重结果 */
    val apkIsUploadResult by lazy { MutableLiveData<ApkIsUploadResp>() }

    /** 提交安装包到云手机的结果 */
    val uploadApkResult by lazy { MutableLiveData<Boolean>() }

    /**
     * Returns the same MutableLiveData as uploadApkResult, so both names observe one stream.
     */
    val uploadApkBodyResult get() = uploadApkResult

    /** 上传历史 */
    val uploadHistoryResult by lazy { MutableLiveData<UploadHistoryResponse?>() }

    /** 删除的上传历史 */
    val delHistoryResult by lazy { MutableLiveData<DelHistoryBody>() }

    /** 订单创建结果 */
    val payOrderLiveData by lazy { MutableLiveData<ACPayOrder?>() }

    /**
     * This is an alias of payOrderLiveData; reading it creates that lazy instance if it does not
     * exist yet.
     */
    val payOrderData get() = payOrderLiveData

    /** 订单支付结果 */
    val payResultLiveData by lazy { MutableLiveData<PayResult?>() }

    /**
     * This is an alias of payResultLiveData, which requestOrderQuery fills.
     */
    val payResultData get() = payResultLiveData

    /** 打开云手机取得的 serverToken */
    val serverTokenLiveData by lazy { MutableLiveData<ServerTokenData>() }

    /** 打开云手机超时的位置 */
    val timeoutPositionLiveData = lazy { MutableLiveData<Int>() }

    /** 同渠道切换云手机取得的 serverToken */
    val channelLiveData by lazy { MutableLiveData<ServerTokenData>() }

    /** 切换预览云手机取得的 serverToken */
    val serverTokenSwitchLiveData by lazy { MutableLiveData<ServerTokenSwitchData>() }

    /** 切换时云手机已不存在：自动切换 / 手动切换 */
    val switchFailedLiveData by lazy { MutableLiveData<String>() }

    val switchExpiredLiveData by lazy { MutableLiveData<String>() }

    /** 腾讯云手机截图地址：instanceCode to url */
    val tencentScreenshots by lazy { MutableLiveData<ArrayList<Pair<String?, String>>>() }

    /** 签到成功：双倍标记 */
    val signInSuccess by lazy { MutableLiveData<Int>() }

    /** 分组的增、改、删结果 */
    val groupAddedLiveData = lazy { MutableLiveData<Boolean>() }

    /**
     * Like groupAddedLiveData and groupDeletedLiveData, this is a Lazy holder rather than a
     * delegate, so callers must go through .value to reach the MutableLiveData.
     */
    val groupRenamedLiveData = lazy { MutableLiveData<Boolean>() }

    val groupDeletedLiveData = lazy { MutableLiveData<Boolean>() }

    /** 分组移动结果 */
    val moveToGroupLiveData get() = instanceLiveData

    /** 套餐 */
    val vipPackageLiveData = lazy { MutableLiveData<ArrayList<NewDevicePackageRes>>() }

    /**
     * vipPackageLiveData is a Lazy, so .value here yields the MutableLiveData itself, created on
     * first read, not the package list it holds.
     */
    val devicePackageData get() = vipPackageLiveData.value

    val customPackageData by lazy { MutableLiveData<ArrayList<CustomPackage>?>() }

    val npePackageData by lazy { MutableLiveData<ArrayList<NPEPackage>?>() }

    val couponData by lazy { MutableLiveData<ArrayList<Coupon>>() }

    /**
     * Unlike the lazy fields, this one is created eagerly with the view model and starts with no
     * value.
     */
    val newGroupBuyData = MutableLiveData<NewGroupBuyData?>()

    /** 更换中的云手机重新查询后的结果 */
    val checkReplaceLiveData by lazy { MutableLiveData<CheckReplaceResult>() }

    /** 一键新机可选的品牌型号 */
    val phoneModelLiveData by lazy { MutableLiveData<PhoneModelResponse?>() }

    /**
     * Nothing in this class touches uploadStartTime or lastProgressTime; both start at 0.
     */
    var uploadStartTime = 0L

    var lastProgressTime = 0L

    /**
     * Created once through LocalScreenshotDaoProvider on first access and then reused.
     */
    val localScreenshotDao: LocalScreenshotDao by lazy { LocalScreenshotDaoProvider() }

    fun restartPhones(instanceCodes: ArrayList<String>) = restartInstances(instanceCodes)

    fun resetPhones(instanceCodes: ArrayList<String>) = resetInstances(instanceCodes)

    fun updateMultiDeviceName(body: UpdateMultiDeviceNameBody) {
        // A new RenameMultiDeviceLambda is built for each call and invoked at once inside the
        // coroutine.
        launchSafely { RenameMultiDeviceLambda(this, body)() }
    }

    /**
     * Forwards unchanged to operatePhones; its defaults leave the extras off.
     */
    fun oneKeyNewPhone(
        ids: ArrayList<Long>,
        instanceCodes: ArrayList<String>,
        instanceChannels: ArrayList<String>,
        typeFlag: Boolean,
        withExtras: Boolean = false,
        extraFirst: String? = null,
        extraSecond: String? = null,
        extraThird: String? = null
    ) = operatePhones(ids, instanceCodes, instanceChannels, typeFlag, withExtras, extraFirst, extraSecond, extraThird)

    fun requestGroupPhones() = loadGroupAndPhone()

    fun queryPhones() = loadGroupAndPhone()

    /**
     * 我的云手机（含被授权设备），结果在 minePhoneLiveData；state 只区分调用方，不随请求发送
     */
    fun requestMineCloudPhones(state: Int) {
        launchSafely(false) { fetchMinePhone(false) }
    }

    /**
     * setPageState is an alias of requestMineCloudPhones.
     */
    fun setPageState(state: Int) = requestMineCloudPhones(state)

    fun addGroup(groupName: String) {
        // A new AddGroupLambda is built and invoked for each call.
        launchSafely { AddGroupLambda(this, groupName)() }
    }

    fun editGroupName(id: Int, groupName: String) {
        launchSafely { editGroupNameRequest(id, groupName) }
    }

    fun deleteGroup(groupId: Int) {
        launchSafely { deleteGroupRequest(groupId) }
    }

    fun moveToGroup(id: Int, deviceIds: ArrayList<Long>) {
        launchSafely { moveToGroupRequest(id, deviceIds) }
    }

    fun getCustomGamePackage() {
        launchSafely { requestCustomPackage() }
    }

    fun canUseCoupon(packageId: Long, orderType: Int = 1) {
        launchSafely(false) { canUseCouponCoroutine(packageId, orderType) }
    }

    fun queryPayResult(orderNo: String) = queryOrder(orderNo)

    fun loadNewGroupBuyData() {
        // A new NewGbDataLoader is built and invoked for each call.
        launchSafely(false) { NewGbDataLoader(this)() }
    }

    fun delHistory(body: DelHistoryBody) {
        launchSafely { delHistoryRequest(body) }
    }

    private suspend fun requestApkUpload(apkInfo: UploadingApkData, unused: Boolean, index: Int, isRetry: Boolean, tip: String?) =
        apkIsUpload(this, apkInfo, index, isRetry)

    private suspend fun requestBuildPayOrder(
        packageId: Int, totalAmount: Double, count: Int, payType: Int,
        renewIds: ArrayList<Long>?, couponId: Long?, couponIds: ArrayList<Long>?
    ) = buildPayOrder(this, packageId, totalAmount, count, payType, renewIds, couponId, couponIds)

    private suspend fun requestVipPackage(vipCode: String, renewIds: ArrayList<Long>, isGroupRenew: Boolean, channelCode: String) =
        vipPackage(vipCode, renewIds, isGroupRenew, channelCode)

    /**
     * requestRefresh runs the same loader, so both entry points produce the same update.
     */
    private suspend fun requestGroupAndPhone() = GroupAndPhoneLoader(this)()

    /** 分组列表，被授权设备随后由 setPageState(3) 取回 */
    private suspend fun requestRefresh(force: Boolean) = GroupAndPhoneLoader(this)()

    /**
     * 一键新机；百度和智能渠道自行重启，其它渠道随后下发重启
     */
    private suspend fun requestPhoneOperation(body: PhoneIdBody, channel: String?, instanceCode: String) =
        requestPhonesOperation(body, arrayListOf(channel ?: "baidu"), arrayListOf(instanceCode))

    /**
     * Sends one request for the whole body. If checkResponseOrToast rejects the response, the
     * method returns before any restart or notice.
     */
    private suspend fun requestPhonesOperation(body: PhoneIdBody, instanceChannels: ArrayList<String>, instanceCodes: ArrayList<String>) {
        val response = repository.requestNewPhone(body)
        if (!checkResponseOrToast(response)) return
        val restartCodes = ArrayList<String>()
        // Pairs each code with the channel at the same index. For example, codes A, B, C with
        // channels baidu and tencent give restart list B, C: C has no channel, and its null
        // matches neither excluded value.
        instanceCodes.forEachIndexed { index, code ->
            val channel = instanceChannels.getOrNull(index)
            if (channel != "baidu" && channel != "intelligent") restartCodes.add(code)
        }
        // When every phone is baidu or intelligent, nothing is restarted and only the fixed notice
        // is shown. Otherwise restartPhoneAction gets the collected codes and no notice is shown.
        if (restartCodes.isEmpty()) {
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("云手机将在一分钟内重启，期间无法操作！")
        } else {
            restartPhoneAction(this, restartCodes)
        }
    }

    private suspend fun requestOrderQuery(orderNo: String) {
        val response = repository.cloudPhoneService.requestPayResult(orderNo)
        // A non-success response publishes null. Exceptions are not caught here.
        payResultLiveData.setValue(if (response.isSuccess()) response.data else null)
    }

    private suspend fun requestRestartInstances(instanceCodes: ArrayList<String>) = restartPhoneAction(this, instanceCodes)

    private suspend fun requestResetInstances(instanceCodes: ArrayList<String>) = resetPhoneAction(this, instanceCodes)

    private suspend fun requestOpenDevice(position: Int, instanceCode: String) =
        OpenDeviceWithPositionContinuation(this, instanceCode, position)()

    private suspend fun requestUploadApkBody(body: UploadApkBody) = UploadApkLambda(this, body)()

    private suspend fun requestUploadHistory(body: UploadHistoryBody, isInit: Boolean) = UploadHistoryLambda(this, body, isInit)()

    private suspend fun requestSignIn(body: SignInInfo, isSignIn: Boolean, dayIndex: Int) = WeekSignInLambda(this, body, isSignIn, dayIndex)()

    private suspend fun requestServerToken(instanceCode: String, position: Int, view: QMUIRadiusImageView, autoSwitch: Boolean) =
        serverTokenSwitch(instanceCode, position, view, autoSwitch)

    /** 重新上传：与 uploadApk 相同，先查重再上传 */
    private suspend fun requestCheckApkUpload(apkInfo: UploadingApkData, index: Int, isRetry: Boolean) =
        apkIsUpload(this, apkInfo, index, isRetry)

    private suspend fun requestBuryingPoint(body: BuryingPointBody) = buryingPointCoroutine(body)
}
