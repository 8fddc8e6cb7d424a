package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.L_2
import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.MineCloudPhoneResponse
import com.bridezo.cloud_phone.device.data.PhoneIdBody
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import app.toast.Strings as ToastBuilder

class DeviceManageViewModel(
    val repository: CloudPhoneRepository,
    application: Application
) : BaseViewModel(application) {

    var lastTime = 0L

    /**
     * Each holder below is built on first access through by lazy and is then reused for the life
     * of this view model. The untyped ones accept any value, null included.
     */
    val filterCountLiveData by lazy { L_2<Any?>() }

    val advertCountLiveData by lazy { L_2<Any?>() }

    val titleCountLiveData by lazy { L_2<Any?>() }

    val openXPopwindowLiveData by lazy { L_2<Any?>() }

    val popupResultLiveData by lazy { L_2<Any?>() }

    val refreshMineLiveData by lazy { L_2<Any?>() }

    val monthPackageLiveData by lazy { L_2<Any?>() }

    val activationRecordLiveData by lazy { L_2<Any?>() }

    val allPackageLiveData by lazy { L_2<Any?>() }

    val ladderBarList by lazy { L_2<Any?>() }

    val currentCloudPhone by lazy { L_2<Any?>() }

    /** 获取签到信息 */
    val signInLiveData : L_2<SignInInfo> by lazy { L_2() }

    val minePhoneLiveData by lazy { L_2<Any?>() }

    val instanceLiveData by lazy { L_2<Any?>() }
    /**
     * 我的云手机
     */
    val mineLiveData by lazy { L_2<MineCloudPhoneResponse?>() }

    val phoneLiveData by lazy { L_2<Any?>() }

    val modelVersionLiveData by lazy { L_2<Any?>() }

    val decodeImgLiveData by lazy { L_2<Any?>() }

    val downloadPluginLiveData by lazy { L_2<Any?>() }

    val marketLiveData by lazy { L_2<Any?>() }

    val openCloudLiveData by lazy { L_2<Any?>() }

    val isLinkCloudPhoneLiveData by lazy { L_2<Any?>() }

    val resetPhoneLiveData by lazy { L_2<Any?>() }

    val shareCloudPhoneLiveData by lazy { L_2<Any?>() }

    val groupListLiveData by lazy { L_2<Any?>() }

    val mineShareListLiveData by lazy { L_2<Any?>() }

    val privateKeyLiveData by lazy { L_2<Any?>() }

    val previewList by lazy { L_2<Any?>() }

    val rankListLiveData by lazy { L_2<Any?>() }

    val apkUploadLiveData by lazy { L_2<Any?>() }

    val isNeedUploadApkLiveData by lazy { L_2<Any?>() }

    val apkBodyUploadLiveData by lazy { L_2<Any?>() }

    val searchResultLiveData by lazy { L_2<Any?>() }

    val historyIdsSetLiveData by lazy { L_2<Any?>() }

    val restartServiceLiveData by lazy { L_2<Any?>() }

    val unBindDeviceLiveData by lazy { L_2<Any?>() }

    val addQuickPhoneLiveData by lazy { L_2<Any?>() }

    val lastConnectCloudPhoneLiveData by lazy { L_2<Any?>() }

    val lastConnectCloudPhoneCodeLiveData by lazy { L_2<Any?>() }

    val searchAllLiveData by lazy { L_2<Any?>() }

    val authorizeRecordLiveData by lazy { L_2<Any?>() }

    val popupAdLiveData by lazy { L_2<Any?>() }

    val screenMirrorLiveData by lazy { L_2<Any?>() }

    val extractSubPackageLiveData by lazy { L_2<Any?>() }

    val cloudDeviceDisconnectedLiveData by lazy { L_2<Any?>() }

    val phoneSwitchLiveData by lazy { L_2<Any?>() }

    val isZombieDeviceLiveData by lazy { L_2<Any?>() }

    val cleanOverdueDeviceLiveData by lazy { L_2<Any?>() }

    val selectFreeCloudPhoneLiveData by lazy { L_2<Any?>() }

    val buildOrderPayLiveData by lazy { L_2<Any?>() }

    val ruleTipLiveData by lazy { L_2<Any?>() }

    val taskCenterLiveData by lazy { L_2<Any?>() }

    val loadViewLiveData by lazy { L_2<Any?>() }

    val postPlazaLiveData by lazy { L_2<Any?>() }

    val buyPreviewLiveData by lazy { L_2<Any?>() }

    val addCollectLiveData by lazy { L_2<Any?>() }

    val monopolyInstanceLiveData by lazy { L_2<Any?>() }

    val hideBackIconLiveData by lazy { L_2<Any?>() }

    fun uploadApk(index: Int, apkInfo: UploadingApkData, publish: Boolean, specialPublishTip: String?) {
        // requestApkUpload takes apkInfo first, then a fixed false, then index. This order differs
        // from uploadApk's own parameters.
        launch(false) { requestApkUpload(apkInfo, false, index, publish, specialPublishTip) }
    }

    /**
     * 签到失败后还原当天状态、提示并重新发布签到信息
     * @param dayIndex 0..5 对应周一到周六，其余为周日
     */
    fun onSignInFailed(message: String?, info: SignInInfo, dayIndex: Int, isSignIn: Boolean) {
        // Only 0..5 map to Monday through Saturday; every other index, including negative ones and
        // 7 or more, clears sunday. The info object is changed in place.
        when (dayIndex) {
            0 -> info.monday = null
            1 -> info.tuesday = null
            2 -> info.wednesday = null
            3 -> info.thursday = null
            4 -> info.friday = null
            5 -> info.saturday = null
            else -> info.sunday = null
        }
        // A failed sign-in resets doubling to 0. A failed make-up sign-in adds one back to the
        // count chosen by isFreeSignNumber; for example, monthlyFreeSignNumber 2 becomes 3, and
        // giveSignNumber is left alone.
        if (isSignIn) {
            val text = message ?: "\u7b7e\u5230\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01"
            // A non-null message is shown as given; only a null message falls back to the fixed
            // text. Both branches use the same toast settings.
            ToastBuilder.make(17, 0, 100, 2131165722, -1).show(text)
            info.doubling = 0
        } else {
            val text = message ?: "\u8865\u7b7e\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01"
            ToastBuilder.make(17, 0, 100, 2131165722, -1).show(text)
            if (info.isFreeSignNumber) {
                info.monthlyFreeSignNumber = info.monthlyFreeSignNumber + 1
            } else {
                info.giveSignNumber = info.giveSignNumber + 1
            }
        }
        // This is the same instance that was changed above, so any code that still holds info
        // already sees the cleared day and the adjusted counts.
        signInLiveData.i(info)
    }

    fun buildPayOrder(
        biz: Int,
        shopId: Double,
        op: Int,
        period: Int,
        redeemCodes: ArrayList<Long>? = null,
        payType: Long? = null,
        cookies: ArrayList<String>? = null
    ) {
        // The optional lists and payType default to null and are passed through unchanged.
        launch { requestBuildPayOrder(biz, shopId, op, period, redeemCodes, payType, cookies) }
    }

    fun createVipPackage(code: String?, vipInfo: ArrayList<String?>? = null, pack: String? = null) {
        // A fixed false is inserted between vipInfo and pack, so pack is the fourth argument.
        launch(false) { requestVipPackage(code, vipInfo, false, pack) }
    }

    fun loadGroupAndPhone() {
        launch(false) { requestGroupAndPhone() }
    }

    fun refresh(force: Boolean = false) {
        launch(false) { requestRefresh(force) }
    }

    fun operatePhone(
        id: Long,
        typeFlag: Boolean,
        instanceCode: String,
        withExtras: Boolean = false,
        extraFirst: String = "",
        extraSecond: String = "",
        extraThird: String = "",
        message: String?
    ) {
        // The single id is wrapped in a one-element list so that PhoneIdBody has the same shape as
        // in the batch call.
        val ids = ArrayList<Long>()
        ids.add(id)
        // typeFlag takes precedence over withExtras: when typeFlag is true, the three extras are
        // dropped and the body gets nulls plus a trailing 1.
        val body = if (typeFlag) PhoneIdBody(ids, null, null, null, 1)
        else if (withExtras) PhoneIdBody(ids, extraFirst, extraSecond, extraThird)
        else PhoneIdBody(ids)
        launch { requestPhoneOperation(body, message, instanceCode) }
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
        // This follows the same body rules as operatePhone. The ids list is handed over as given,
        // and an empty list is not rejected here.
        val body = if (typeFlag) PhoneIdBody(ids, null, null, null, 1)
        else if (withExtras) PhoneIdBody(ids, extraFirst, extraSecond, extraThird)
        else PhoneIdBody(ids)
        launch { requestPhonesOperation(body, instanceChannels, instanceCodes) }
    }

    fun queryOrder(orderNo: String) {
        launch(false) { requestOrderQuery(orderNo) }
    }

    fun submitInstances(instanceCodes: ArrayList<String>) {
        launch { requestSubmitInstances(instanceCodes) }
    }

    fun checkInstances(instanceCodes: ArrayList<String>) {
        launch { requestCheckInstances(instanceCodes) }
    }

    fun openDevice(position: Int, instanceCode: String) {
        launch { requestOpenDevice(position, instanceCode) }
    }

    fun connectInstances(activity: FragmentActivity, instances: ArrayList<CloudPhone>, isBatch: Boolean) {
        launch(false) { requestConnectInstances(instances, activity, isBatch) }
    }

    fun uploadApkBody(body: UploadApkBody) {
        launch(false) { requestUploadApkBody(body) }
    }

    fun uploadHistory(body: UploadHistoryBody, showResult: Boolean) {
        launch(false) { requestUploadHistory(body, showResult) }
    }

    /**
     * requestSignIn takes isSignIn before dayIndex, the reverse of this method's order. Two
     * adjacent parameters swapped by mistake here would still compile.
     */
    fun signIn(body: SignInInfo, dayIndex: Int, isSignIn: Boolean) {
        launch { requestSignIn(body, isSignIn, dayIndex) }
    }

    /**
     * requestConnectCloudPhone takes cloudPhone first and position last, unlike this method.
     */
    fun connectCloudPhone(activity: Activity, position: Int, currentChannel: String, cloudPhone: CloudPhone) {
        launch(false) { requestConnectCloudPhone(cloudPhone, currentChannel, activity, position) }
    }

    /**
     * The argument order changes here: view goes before tokenSwitch in requestServerToken.
     */
    fun loadCloudPhoneView(instanceCode: String, serviceSerial: Int, tokenSwitch: Boolean, view: QMUIRadiusImageView) {
        launch(false) { requestServerToken(instanceCode, serviceSerial, view, tokenSwitch) }
    }

    fun checkApkUpload(index: Int, apkInfo: UploadingApkData, publish: Boolean) {
        launch(false) { requestCheckApkUpload(apkInfo, index, publish) }
    }

    fun reportBuryingPoint(body: BuryingPointBody) {
        launch(false) { requestBuryingPoint(body) }
    }
}
