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
import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.mine.UpdateUserBody
import com.bridezo.cloud_phone.mvvm.repository.MineRepository
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import java.io.File
import java.util.Date

class MineViewModel constructor(val mineRepository: MineRepository, application: Application) :
    BaseViewModel(application) {

    val mutableLive28 by lazy { L_2<Any?>() }
    val mutableLive1 by lazy { L_2<Any?>() }
    val mutableLive2 by lazy { L_2<Any?>() }
    val factoryLiveQ by lazy { L_2<Any?>() }
    val mutableLive14 by lazy { L_2<Any?>() }
    val factoryLiveR by lazy { L_2<Any?>() }
    val secondaryLive8 by lazy { L_2<Any?>() }
    val secondaryLive6 by lazy { L_2<Any?>() }
    val secondaryLive7 by lazy { L_2<Any?>() }
    val mutableLive24 by lazy { L_2<Any?>() }
    val secondaryLive9 by lazy { L_2<Any?>() }
    val secondaryLive10 by lazy { L_2<Any?>() }
    val secondaryLive11 by lazy { L_2<Any?>() }
    val mutableLive22 by lazy { L_2<Any?>() }
    val mutableLive3 by lazy { L_2<Any?>() }
    val mutableLive11 by lazy { L_2<Any?>() }
    val factoryLiveS by lazy { L_2<Any?>() }
    val factoryLiveY by lazy { L_2<Any?>() }
    val factoryLiveT by lazy { L_2<Any?>() }
    val mutableLive12 by lazy { L_2<Any?>() }
    val mutableLive21 by lazy { L_2<Any?>() }
    val factoryLiveU by lazy { L_2<Any?>() }
    val factoryLiveB by lazy { L_2<Any?>() }
    val secondaryLive2 by lazy { L_2<Any?>() }
    val secondaryLive12 by lazy { L_2<Any?>() }
    val factoryLiveA by lazy { L_2<Any?>() }
    val secondaryLive1 by lazy { L_2<Any?>() }
    val secondaryLive5 by lazy { L_2<Any?>() }
    val mutableLive19 by lazy { L_2<Any?>() }
    val mutableLive15 by lazy { L_2<Any?>() }
    val mutableLive18 by lazy { L_2<Any?>() }
    val mutableLive27 by lazy { L_2<Any?>() }
    val mutableLive29 by lazy { L_2<Any?>() }
    val mutableLive16 by lazy { L_2<Any?>() }
    val mutableLive7 by lazy { L_2<Any?>() }
    val factoryLiveZ by lazy { L_2<Any?>() }
    val mutableLive5 by lazy { L_2<Any?>() }
    val mutableLive6 by lazy { L_2<Any?>() }
    val mutableLive23 by lazy { L_2<Any?>() }
    val factoryLiveD by lazy { L_2<Any?>() }
    val mutableLive17 by lazy { L_2<Any?>() }
    val mutableLive4 by lazy { L_2<Any?>() }
    val factoryLiveE by lazy { L_2<Any?>() }
    val secondaryLive13 by lazy { L_2<Any?>() }
    val factoryLiveW by lazy { L_2<Any?>() }
    val factoryLiveV by lazy { L_2<Any?>() }
    val mutableLive0 by lazy { L_2<Any?>() }
    val factoryLiveC by lazy { L_2<Any?>() }
    val secondaryLive4 by lazy { L_2<Any?>() }
    val secondaryLive3 by lazy { L_2<Any?>() }
    val mutableLive9 by lazy { L_2<Any?>() }
    val factoryLiveP by lazy { L_2<Any?>() }
    val mutableLive26 by lazy { L_2<Any?>() }
    val mutableLive8 by lazy { L_2<Any?>() }
    val mutableLive10 by lazy { L_2<Any?>() }
    val payOrderLiveData by lazy { L_2<ACPayOrder>() }
    val mutableLive20 by lazy { L_2<Any?>() }
    val secondaryLive0 by lazy { L_2<Any?>() }
    val mutableLive25 by lazy { L_2<Any?>() }
    val mutableLive13 by lazy { L_2<Any?>() }

    fun requestBuildPayOrder(
        packageId: Int,
        totalAmount: Double,
        count: Int = 1,
        payType: Int,
        renewIds: ArrayList<Long>,
        groupId: Long? = null
    ) {
        launchSafely {
            val body = BuildPayOrderBody(packageId, totalAmount, count, payType, renewIds)
            mineRepository.commonService.requestBuildPayOrder(body).apply {
                if (checkResponseIsNo(this)) {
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
        launchSafely(false) {
            mineRepository.getInviteReward(page, pageSize).let {
                if (checkResponseIsNo(it)) mutableLive23.i(it)
            }
        }
    }

    fun voucherRecord(page: Int, pageSize: Int = 10) {
        launchSafely(false) {
            mineRepository.voucherRecord(page, pageSize).apply {
                if (checkResponseIsNo(this)) factoryLiveD.i(this)
            }
        }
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

    fun activateByCodes(activationCodes: ArrayList<String>, userInstanceIds: ArrayList<Long>, skuId: String) {
        launchSafely {
            mineRepository.activateByCodes(activationCodes, userInstanceIds, skuId).apply {
                if (checkResponseIsNo(this)) mutableLive1.i(this)
            }
        }
    }

    fun requestVip(vipCode: String, deviceVersionCode: String, channelCode: String) {
        launchSafely(false) {
            mineRepository.requestVip(vipCode, deviceVersionCode, channelCode).apply {
                if (checkResponseIsNo(this)) mutableLive2.i(this)
            }
        }
    }

    fun updatePassword(userId: String, uuid: String, password: String) {
        launchSafely {
            mineRepository.updatePassword(userId, uuid, password).apply {
                if (checkResponseIsNo(this)) factoryLiveQ.i(this)
            }
        }
    }

    fun getConfig(configKey: String) {
        launchSafely(false) {
            mineRepository.getConfig(configKey).apply {
                if (checkResponseIsNo(this)) mutableLive14.i(this)
            }
        }
    }

    fun updateUser(body: UpdateUserBody) {
        launchSafely(false) {
            mineRepository.updateUser(body).apply {
                if (checkResponseIsNo(this)) factoryLiveR.i(this)
            }
        }
    }

    fun getVerifyCode(body: GetVerifyCodeBody) {
        launchSafely(false) {
            mineRepository.getVerifyCode(body).apply {
                if (checkResponseIsNo(this)) secondaryLive8.i(this)
            }
        }
    }

    /**
     * 上传图片
     */
    fun uploadImage(path: String) {
        val objectKey = "files/image/" + TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd") + "/" +
                SPUtils.getInstance().getString("SP_USER_UUID") + "_" + System.currentTimeMillis()
        val put = PutObjectRequest("example-bucket", objectKey, path)
        MainActivity.oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                factoryLiveC.i(objectKey)
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                // 请求异常
                clientExcepion?.printStackTrace()
                // 服务异常
                serviceException?.printStackTrace()
            }
        })
    }
}
