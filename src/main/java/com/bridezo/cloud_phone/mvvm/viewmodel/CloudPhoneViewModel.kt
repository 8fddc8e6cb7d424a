/*
 * Holds LiveData for the cloud phone home, list and control screens and maps each screen action
 * onto a coroutine started through launchSafely. Many public methods are aliases: several names
 * all call loadGroupAndPhone, and the upload results are the base class's LiveData under new
 * names. Other actions build helper objects such as SignInInfoLoader or ScreenshotLoader around
 * this view model and invoke them inside the coroutine. Each LiveData field is created lazily on
 * first access.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ScreenshotRes
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody
import com.bridezo.cloud_phone.device.data.UpgradePackages
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.mvvm.repository.CloudPhoneRepository
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import kotlinx.coroutines.delay

/**
 * 云手机：首页列表、打开与操作云手机、上传、升级与支付
 */
class CloudPhoneViewModel(
    val cloudPhoneRepository: CloudPhoneRepository,
    application: Application
) : DeviceManageViewModel(cloudPhoneRepository, application) {

    /** 阿里云上传进度的节流起点 */
    var tempDuration = 0L

    /** 轮播图 */
    val bannerLiveData by lazy { MutableLiveData<ArrayList<BannerData>>() }

    /** 活动入口对应的轮播图（type 2026） */
    val activityBanner by lazy { MutableLiveData<BannerData?>() }

    /** 系统配置（周年团购入口开关） */
    val sysConfigLiveData by lazy { MutableLiveData<String>() }

    /** 春节活动入口开关 */
    val springFestivalSwitch by lazy { MutableLiveData<String>() }

    /** 本周签到状态 */
    val signInState by lazy { MutableLiveData<SignInInfo?>() }

    /** 打开签到弹窗 */
    val signInSheet by lazy { MutableLiveData<SignInInfo>() }

    /** 领取设备 / 每日签到的图形验证码 */
    val imageVerify by lazy { MutableLiveData<com.bridezo.cloud_phone.device.data.ImageVerify>() }

    /** 每日签到后云手机的新到期时间 */
    val phoneExpireTime by lazy { MutableLiveData<CloudPhone>() }

    /** 云手机自带连接信息时直接打开的位置 */
    val openPhoneIndex by lazy { MutableLiveData<Int>() }

    /** 列表截图 */
    val screenshotList by lazy { MutableLiveData<ArrayList<ScreenshotInfo>?>() }

    /** 五宫格预览截图 */
    val screenshotsLiveData by lazy { MutableLiveData<ArrayList<ScreenshotRes>>() }

    /** 五宫格中已到期的云手机 */
    val expiredInstanceLiveData by lazy { MutableLiveData<ArrayList<String>?>() }

    /** 换机失败提示关闭后的 id */
    val resetReplaceResultLiveData by lazy { MutableLiveData<Long>() }

    /** 修改设备名称 */
    val deviceNameUpdateLiveData by lazy { MutableLiveData<UpdateDeviceNameBody>() }

    /** 可升级的套餐 */
    val upgradePackagesLiveData by lazy { MutableLiveData<ArrayList<UpgradePackages>?>() }

    /**
     * A getter over the base class's object, so observers of either name see the same values; the
     * three below work the same way.
     */
    val uploadStartResult get() = liveDataUploadStart

    val uploadProgressResult get() = liveDataUploadProgress

    val uploadSuccessResult get() = liveDataUploadSuccess

    val uploadFailedResult get() = liveDataUploadFailed

    /**
     * 首页信息：签到状态、机型列表、周年团购开关与团购数据
     */
    fun loadInfo() {
        // Sign-in state is reloaded on every call, but phone models are fetched only while
        // phoneModelLiveData has no value.
        launchSafely(false) { SignInInfoLoader(this)() }
        if (phoneModelLiveData.value == null) {
            launchSafely(false) { PhoneModelLambda(this, 0L)() }
        }
        // Fixed config key for the anniversary entry; other callers pass their own key to
        // loadSysConfig.
        loadSysConfig("ac_3rd_anniversary")
        newGroupBuy()
    }

    /** 我的分组与云手机 */
    fun loadMyPhone() = loadGroupAndPhone()

    /**
     * loadGroupList, loadData and queryInstanceList do exactly what loadMyPhone does.
     */
    fun loadGroupList() = loadGroupAndPhone()

    fun loadData() = loadGroupAndPhone()

    fun queryInstanceList() = loadGroupAndPhone()

    /** 分组列表与被授权设备 */
    fun loadGroupsAndAuthorizedPhones() {
        loadGroupAndPhone()
        requestMineCloudPhones(3)
    }

    /**
     * 每日福利检查后拉取云手机列表（结果在 minePhoneLiveData），并检查异地登录
     */
    fun loadDailyLiving(delayMillis: Long) {
        launchSafely(false) {
            // The delay suspends inside the coroutine, so the caller is not blocked; loadPhoneList
            // passes 0 to run the request at once.
            delay(delayMillis)
            dailyLivingRequest()
        }
    }

    fun loadPhoneList() = loadDailyLiving(0L)

    fun refreshMyPhone() {
        loadPhoneList()
        loadGroupAndPhone()
    }

    fun loadBannerList() {
        launchSafely(false) { banner(this) }
    }

    /** 首页活动入口：取 type 2026 的活动页 */
    fun getBanner() {
        launchSafely { BannerLoadLambda(this)() }
    }

    suspend fun bannerDatas(type: String): ArrayList<BannerData> {
        // The type argument is not sent with the request; a failed response or null data both
        // yield an empty list, so callers never receive null.
        val response = repository.commonService.requestBanner()
        return if (response.isSuccess()) response.data ?: arrayListOf() else arrayListOf()
    }

    fun loadSysConfig(configKey: String) {
        launchSafely(false) { SysConfigLoader(this, configKey)() }
    }

    fun newGroupBuy() = loadNewGroupBuyData()

    /** 首页卡片截图 */
    fun loadScreenShot(instanceCodes: ArrayList<String>, isMulti: Boolean) {
        launchSafely(false) { queryScreenshots(instanceCodes, isMulti, false) }
    }

    /** 五宫格预览截图 */
    fun fetchScreenshots(instanceCodes: ArrayList<String>) {
        launchSafely(false) { ScreenshotLoader(this, instanceCodes)() }
    }

    /** 控制页右侧菜单的重启 */
    fun releaseInstances(instanceCodes: ArrayList<String>) = restartInstances(instanceCodes)

    /** 五宫格切换预览的云手机 */
    fun loadInstanceView(instanceCode: String, position: Int, isExpired: Boolean, currentView: QMUIRadiusImageView) =
        loadCloudPhoneView(instanceCode, position, isExpired, currentView)

    fun getSignInInfo(showSheet: Boolean) {
        launchSafely(showSheet) {
            SignInInfoLoader(this)()
            // The sheet LiveData is set only when showSheet is true and signInState holds a value
            // after the loader returns.
            if (showSheet) signInState.value?.let { signInSheet.setValue(it) }
        }
    }

    /** 签到后刷新签到信息，打开着的签到弹窗随之更新 */
    fun loadSignInInfo() {
        launchSafely(false) {
            SignInInfoLoader(this)()
            // Copies the value into the base class's signInLiveData; nothing is posted while
            // signInState is null.
            signInState.value?.let { signInLiveData.setValue(it) }
        }
    }

    /**
     * Same as loadSignInInfo.
     */
    fun mergeDays() = loadSignInInfo()

    fun loadImageVerify(isSignIn: Boolean) {
        launchSafely { ImageVerifyLoader(this, isSignIn)() }
    }

    fun replaceDevice(id: Long, isCopy: Boolean) {
        launchSafely { ReplaceCloudPhoneLambda(this, id, isCopy)() }
    }

    /** 更换中的云手机：重新查询，更换完成后打开 */
    fun queryReplaceResult(id: Long, position: Int) {
        // checkMinePhone runs inside the coroutine with the id and list position.
        launchSafely { checkMinePhone(id, position) }
    }

    fun resetReplaceResult(id: Long) {
        launchSafely(false) { resetReplaceResultAction(this, id) }
    }

    fun updateDeviceName(body: UpdateDeviceNameBody) {
        launchSafely { DeviceNameUpdateAction(this, body)() }
    }

    fun getUpgradePackages(deviceId: Long) {
        launchSafely { UpgradePackageLambda(this, deviceId)() }
    }

    /**
     * All arguments pass through unchanged; isUpgradeWithApplication is an Int, not a Boolean.
     */
    fun buildUpgradeOrder(skuId: Int, totalAmount: Double, payType: Int, deviceId: Long, isUpgradeWithApplication: Int) {
        launchSafely { buildUpgradeOrderCoroutine(skuId, totalAmount, payType, deviceId, isUpgradeWithApplication) }
    }

    fun getUploadHistory(body: UploadHistoryBody, isInit: Boolean) = uploadHistory(body, isInit)


    /** 控制页截图结果（requestControlScreenshot）：成功为列表，失败为空列表，异常为 null */
    val liveDataControlScreenshot by lazy { MutableLiveData<ArrayList<ScreenshotInfo>?>() }
}
