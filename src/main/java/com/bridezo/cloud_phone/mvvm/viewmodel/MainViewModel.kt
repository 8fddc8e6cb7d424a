/*
 * Fetches app data through MainRepository and publishes each result in its own lazily created
 * MutableLiveData for the UI to observe. This covers system config, sign data, user info, version
 * checks, reminders, redemption codes, channels, tracking events and paged listings. Each request
 * runs inside the base class's launch and sets the result with value. The APK download instead
 * reports through a listener, using postValue. On failure some requests publish an empty string,
 * null or false so observers still hear back, while others leave the previous value untouched.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bridezo.cloud_phone.common.AliYunSign
import com.bridezo.cloud_phone.common.ReminderData
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.MineBaseViewModel
import com.bridezo.cloud_phone.common.utils.DownloadUtil
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.founding.FoundingBody
import com.bridezo.cloud_phone.founding.FoundingData
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mvvm.repository.MainRepository

import java.io.File

import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    application: Application,
) : MineBaseViewModel(application) {
    //系统配置
    val liveDataSysConfigValue: MutableLiveData<String>
        by lazy { MutableLiveData() }

    val liveDataAliYunSign: MutableLiveData<AliYunSign>
        by lazy { MutableLiveData() }

    val liveDataUserInfo: MutableLiveData<LoginUserData>
        by lazy { MutableLiveData() }

    val liveDataUpdateVersion: MutableLiveData<UpdateVersion>
        by lazy { MutableLiveData() }

    val liveDataReminder: MutableLiveData<ReminderData>
        by lazy { MutableLiveData() }

    val liveDataApplyRedemptionCode: MutableLiveData<Boolean>
        by lazy { MutableLiveData() }

    //下载返回的进度
    val liveDataUploadProgress: MutableLiveData<Int>
        by lazy { MutableLiveData() }
    val liveDataUploadSuccess: MutableLiveData<File>
        by lazy { MutableLiveData() }

    val liveDataChannels: MutableLiveData<ArrayList<String>>
        by lazy { MutableLiveData() }

    val liveDataFoundingData: MutableLiveData<BasePagingData<FoundingData>>
        by lazy { MutableLiveData() }

    /**
     * A non-success response and a success with null data both publish an empty string, so
     * observers get a string rather than a stale value.
     */
    fun requestSysConfigValue(configKey: String) {
        launch(false) {
            val response = mainRepository.requestSysConfigValue(configKey)
            if (isSuccess(response)) {
                liveDataSysConfigValue.value = response.data ?: ""
            } else {
                liveDataSysConfigValue.value = ""
            }
        }
    }

    /**
     * The caller's isUpdate is stamped onto the returned object before publishing, so observers
     * can read which kind of call produced it; on failure nothing is published.
     */
    fun requestAliYunSign(isUpdate: Boolean = false) {
        launch(false) {
            val response = mainRepository.requestAliYunSign()
            if (response.isSuccess()) {
                response.data?.isUpdate = isUpdate
                liveDataAliYunSign.value = response.data
            }
        }
    }

    fun requestGetUserInfo() {
        launch(false) {
            val response = mainRepository.requestGetUserInfo()
            if (response.isSuccess()) {
                liveDataUserInfo.value = response.data
            }
        }
    }

    /**
     * A failed check publishes null, so observers must treat null as no update information.
     */
    fun requestCheckUpdateVersion(versionCode: Int) {
        launch(false) {
            val updateVersionBody = UpdateVersionBody(versionCode)
            val response = mainRepository.requestCheckUpdateVersion(updateVersionBody)
            if (response.isSuccess()) {
                liveDataUpdateVersion.value = response.data
            } else {
                liveDataUpdateVersion.value = null
            }
        }
    }

    /**
     * Data is published only when the response succeeds and its show flag is true; a false or null
     * flag leaves the previous value in place.
     */
    fun requestReminder() {
        launch(false) {
            val response = mainRepository.requestReminder()
            if (response.isSuccess() && response.data?.show == true) {
                liveDataReminder.value = response.data
            }
        }
    }

    /**
     * Exceptions from the repository are caught and reported as false, so observers receive true
     * or false rather than nothing.
     */
    fun requestApplyRedemptionCode(redemptionCode: String) {
        launch(false) {
            try {
                val response =
                    mainRepository.requestApplyRedemptionCode(redemptionCode)
                liveDataApplyRedemptionCode.value = isSuccess(response)
            } catch (e: Exception){
                liveDataApplyRedemptionCode.value = false
            }

        }
    }

    //是否完成下载
    private var downFinish = false

    private var tempDuration = 0L

    /**
     * The APK is saved in the app's private files directory under a name built from version, so
     * "2.1" gives ACCloudPhone_2.1.apk. Listener callbacks use postValue, which may be called from
     * a background thread.
     */
    fun downAndInstallApk(mContext: Context, downLoadUrl: String, version: String) {
        launch(false) {
            Utils.showLog("文件地址:$downLoadUrl")
            val file = File(mContext.filesDir, "ACCloudPhone_${version}.apk")
            DownloadUtil().downloadFile(
                downLoadUrl,
                file,
                object : DownloadUtil.DownloadListener {
                    override fun onProgress(progress: Int, total: Long, downloaded: Long) {
                        liveDataUploadProgress.postValue(progress)
                    }

                    override fun onSuccess(file: File) {
                        // Progress is forced to 100 before the file is published, so the progress
                        // bar ends full even if the last onProgress reported less.
                        liveDataUploadProgress.postValue(100)
                        liveDataUploadSuccess.postValue(file)
                    }

                    override fun onFailure(e: Throwable) {
                        ToastUtils.showToast("下载出现异常,请稍后重试")
                        // After the toast, progress is reset to 0 and no file is published.
                        liveDataUploadProgress.postValue(0)
                    }

                }
            )
        }
    }

    fun requestChannels() {
        launch(false) {
            val response = mainRepository.requestChannels()
            if (response.isSuccess()) {
                // A successful response with null data publishes an empty list instead of null.
                liveDataChannels.value = response.data ?: arrayListOf()
            }
        }
    }

    /**
     * Fire-and-forget: the response is ignored and nothing is published.
     */
    fun requestBuryingPoint(body: BuryingPointBody) {
        launch(false) {
            mainRepository.requestBuryingPoint(body)
        }
    }


    fun requestFoundingData(pageIndex: Int, type: Int) {
        launch(false) {
            // The page size is fixed at 20, with pageIndex and type passed through unchanged. A
            // failed request publishes null, so observers must handle a missing page.
            val foundingBody = FoundingBody(pageIndex, 20, type)
            val response = mainRepository.requestFoundingData(foundingBody)
            if (response.isSuccess()) {
                liveDataFoundingData.value = response.data
            } else {
                liveDataFoundingData.value = null
            }
        }
    }


}
