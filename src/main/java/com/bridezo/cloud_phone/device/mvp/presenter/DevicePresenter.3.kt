package com.bridezo.cloud_phone.device.mvp.presenter

import android.annotation.SuppressLint
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.constant.Constants
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.getMimeType
import com.bridezo.cloud_phone.device.data.BuildCurrentUploadData
import com.bridezo.cloud_phone.device.data.CancelInstallBody
import com.bridezo.cloud_phone.device.data.DelHistoryBody
import com.bridezo.cloud_phone.device.data.GetApkMd5Body
import com.bridezo.cloud_phone.device.data.GetApkMd5Rsp
import com.bridezo.cloud_phone.device.data.InstallProgressBody
import com.bridezo.cloud_phone.device.data.OperateBody
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadApkResponse
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadHistoryData
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.mvp.BasePresenter
import com.haife.mcas.utils.RxLifecycleUtils
import com.obs.services.exception.ObsException
import com.obs.services.model.ProgressListener
import com.obs.services.model.PutObjectRequest
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Each request maps code 200 to a view update, any other code to the server message or a fixed
 * fallback text, and a transport error to a network message.
 */
@ActivityScope
class DevicePresenter @Inject
constructor(model: DeviceContract.Model, rootView: DeviceContract.View) :
    BasePresenter<DeviceContract.Model, DeviceContract.View>(model, rootView) {
    private var tempDuration = 0L

    fun requestResetPhone(instanceCodes: ArrayList<String>) {
        mModel?.requestResetPhone(OperateBody(instanceCodes))
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView) as ObservableTransformer<in Any, out Any>)
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.showMessage("云手机将在三分钟内恢复出厂设置，期间无法操作！")
                        mRootView?.onRequestSuccess()
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    fun requestUploadApk(position: Int, body: UploadApkBody) {
        mModel?.requestUploadApk(body)
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe {
                mRootView?.showLoading()
            }
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView) as ObservableTransformer<in Any, out Any>)
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<ArrayList<UploadApkResponse>>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<ArrayList<UploadApkResponse>>) {
                    if (result.code == 200) {
                        //重新请求上传历史
                        requestUploadHistory(UploadHistoryBody(instanceCodes = body.instanceCodes))
                        // The history refresh starts before the task is built. A 200 reply must
                        // carry at least one entry, or indexing 0 throws.
                        mRootView?.buildUploadTask(position, body, result.data[0])
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    fun requestQueryInstallProgress(body: InstallProgressBody) {
        mModel?.requestQueryInstallProgress(body)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView) as ObservableTransformer<in Any, out Any>)
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<UploadHistoryData>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<UploadHistoryData>) {
                    if (result.code == 200) {
                        if (result.data != null) {
                            // Statuses 2 and 3 end the install flow. Any other status goes to
                            // uploadSuccess, and a 200 reply without data changes nothing.
                            if (result.data.status == 2 || result.data.status == 3) {
                                mRootView?.installEnd(result.data)
                            } else {
                                mRootView?.uploadSuccess(result.data.status, result.data, body)
                            }
                        }
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    // isInit is passed on to formatUploadApkForShow. Responses hide loading and finish the refresh
    // on every path.
    fun requestUploadHistory(body: UploadHistoryBody, isInit: Boolean = false) {

        mModel?.requestUploadHistory(body)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView) as ObservableTransformer<in Any, out Any>)
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ErrorHandleSubscriber<BaseResponse<UploadHistoryResponse>>(mErrorHandler) {
                @SuppressLint("CheckResult", "NewApi")
                override fun onNext(result: BaseResponse<UploadHistoryResponse>) {
                    // This hides the loading shown by requestUploadApk or by a cancel, because
                    // both of those paths end in this call.
                    mRootView?.hideLoading()
                    if (result.code == 200) {
                        mRootView?.finishRefresh()
                        if (result.data != null) {
                            //当前上传记录.对上传超过2小时的app进入失败流程
                            val currentList = ArrayList<UploadHistoryData>()
                            var nextPage = false
                            result.data.list?.forEach { uploadHistory ->

                                val status = if (System.currentTimeMillis() - uploadHistory.createTime >= 2 * 60 * 60 * 1000) {//超过2小时,修改为失败，取消上传

                                    if (uploadHistory.status == 1) {
                                        // Each stale in-progress record sends its own cancel
                                        // request with the same body, built from
                                        // Constants.INSTANCE_CODE rather than from the record.
                                        nextPage = true
                                        val cancelBody = CancelInstallBody(Constants.INSTANCE_CODE, 1)
                                        mModel.requestCancelInstall(cancelBody).subscribeOn(Schedulers.io())
                                            .doOnSubscribe {
                                                mRootView?.showLoading()
                                            }
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView) as ObservableTransformer<in Any, out Any>)
                                            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                                                override fun onNext(response: BaseResponse<Any>) {
                                                    if (response.code == 200) {
                                                        mRootView?.showMessage("取消上传成功！")
                                                        // isInit is not passed here, so the refresh after a
                                                        // cancel uses the default false.
                                                        requestUploadHistory(
                                                            UploadHistoryBody(
                                                                instanceCodes = body.instanceCodes
                                                            )
                                                        )
                                                    } else {
                                                        // Only failure paths hide the loading here; on
                                                        // success, the next history response hides it.
                                                        mRootView?.hideLoading()
                                                        mRootView?.showMessage(
                                                            response.msg
                                                                ?: "取消上传失败！"
                                                        )
                                                    }
                                                }

                                                override fun onError(t: Throwable) {
                                                    mRootView?.hideLoading()
                                                    mRootView?.showMessage("网络异常，请稍后重试！")
                                                }
                                            })


                                        4
                                    } else {
                                        uploadHistory.status
                                    }
                                } else
                                    uploadHistory.status
                                currentList.add(uploadHistory.copy(status))
                            }


                            // When any stale upload was cancelled, this response is dropped
                            // without updating the view; the cancel's success handler requests the
                            // history again, and that second response draws the list.
                            if (!nextPage) {
                                val currentUploadData = BuildCurrentUploadData(currentList)
                                //应该显示在正在上传列表的数据
                                val shouldShowCurrentUpload =
                                    if (currentUploadData.fileUploadStatus.none { it == 1 }) {//正在上传中没有上传中
                                        // app，停止延时任务
                                        mRootView?.stopCountDown()
                                        ArrayList()
                                    } else {
                                        // distinctBy keeps the first record per packageName before
                                        // filtering. A package whose first record is not status 1
                                        // is left out even if a later record is status 1.
                                        currentList.distinctBy { it.packageName }.filter { it.status == 1 }
                                    }
                                // installEnd fires only when nothing is uploading and the built
                                // data still lists app names.
                                if (shouldShowCurrentUpload.isEmpty() && currentUploadData.appNames.isNotEmpty()) {//正在上传更新为空，有上传失败的数据
                                    mRootView?.installEnd(result.data)
                                }
                                if (currentUploadData.fileUploadStatus.none { it == 1 || it == 0 } && shouldShowCurrentUpload.isNotEmpty()) {
                                    //获取当前当前上传进度
                                    shouldShowCurrentUpload.forEach {
                                        mRootView?.formatUploadApkForShow(it, isInit)
                                    }
                                }


                                // The list is replaced with the copies carrying the recomputed
                                // statuses, so the view sees stale uploads as status 4.
                                result.data.list = currentList
                                mRootView?.onGetServerEntity(result.data)
                            }
                        }
                    } else {
                        mRootView?.finishRefresh()
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }

                }

                override fun onError(t: Throwable) {
                    mRootView?.hideLoading()
                    mRootView?.finishRefresh()
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })

    }


    fun requestDelHistoryApk(body: DelHistoryBody) {
        mModel?.requestDelHistoryApk(body)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView) as ObservableTransformer<in Any, out Any>)
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<Any>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<Any>) {
                    if (result.code == 200) {
                        mRootView?.onGetServerEntity(body)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    fun requestApkIsUpload(position: Int, apkInfo: UploadingApkData, isRetry: Boolean) {
        mModel?.requestApkIsUpload(GetApkMd5Body(apkInfo.fileMD5 ?: ""))
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView) as ObservableTransformer<in Any, out Any>)
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object :
                ErrorHandleSubscriber<BaseResponse<GetApkMd5Rsp>>(mErrorHandler) {
                override fun onNext(result: BaseResponse<GetApkMd5Rsp>) {
                    if (result.code == 200) {
                        // A 200 reply without data throws at the non-null assertion.
                        mRootView?.apkUploadResult(position, apkInfo, isRetry, result.data!!)
                    } else {
                        mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
                    }
                }

                override fun onError(t: Throwable) {
                    mRootView?.showMessage("网络连接异常，请稍后重试！")
                }
            })
    }

    // Uploads the file to OBS. With needOSSUpload, it then uploads to Ali OSS with half set and
    // passes the OBS URL along; otherwise it reports success directly with aliFileUrl passed
    // through.
    fun uploadApkByHWYun(
        position: Int,
        apkInfo: UploadingApkData,
        isRetry: Boolean = false,
        needOSSUpload: Boolean = false,
        aliFileUrl: String? = null
    ) {

        val apkPath = apkInfo.apkPath

        lateinit var objectName: String
        // The folder is chosen by suffix and dated yyyyMMdd from the current clock, so an upload
        // that starts near midnight lands under that day's date.
        val dir = when {
            apkPath.endsWith("apk") -> {
                "files/apk/${TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd")}/"
            }
            getMimeType(apkInfo.apkPath).contains("image") -> {
                "files/image/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
            else -> {
                "files/file/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
        }

        // APKs are keyed packageName_uuid.apk, and other files uuid_appName. The Ali upload builds
        // the same key, so both stores hold the object under one name.
        objectName = when {
            apkInfo.apkPath.endsWith("apk") -> {
                "${dir}${apkInfo.packageName}_${
                    SPUtils.getInstance().getString("SP_USER_UUID")
                }" + ".apk"
            }
            else -> {

                "${dir}${SPUtils.getInstance().getString("SP_USER_UUID")}_${apkInfo.appName}"
            }
        }
        try {
            val request = PutObjectRequest(
                "sample-prod", objectName,
                File(apkPath)
            )
            // 设置进度回调
            request.progressListener = ProgressListener { status ->
                mRootView?.uploadProgress(
                    position,
                    if (needOSSUpload) status.transferPercentage / 2 else status.transferPercentage,
                    apkInfo
                )
                // Completion is detected inside the progress callback. At 100% the OBS URL either
                // starts the Ali upload as its second half or is reported as the final result.
                if (status
                        .transferPercentage == 100
                ) {
                    if (needOSSUpload) {
                        uploadApkByAliYun(
                            position, apkInfo, isRetry, true, "https://sample-prod" +
                                    ".obs.example/${objectName}"
                        )
                    } else {
                        mRootView?.aliYunUploadSuccess(
                            position,
                            apkInfo,
                            "https://sample-prod" +
                                    ".obs.example/${objectName}",
                            isRetry,
                            true,
                            aliFileUrl
                        )
                    }
                }
            }
            //每上传1M回调一次进度
            request.progressInterval = 1048576L
            // Only ObsException is caught here; any other exception from putObject propagates to
            // the caller.
            MainActivity.hwObsClient.putObject(request)
        } catch (e: ObsException) {
            // 发生异常时可再调用相应ObsException异常得方法，以获取服务器返回的更详细的错误信息。
            // 异常响应码
            e.printStackTrace();
            Utils.showLog("ResponseCode:" + e.responseCode);
            // 服务器返回的错误码
            Utils.showLog("ErrorCode:" + e.errorCode);
            // 错误信息
            Utils.showLog("ErrorMessage:" + e.errorMessage);
            // 请求ID
            Utils.showLog("Request ID:" + e.errorRequestId);
            // 服务器ID
            Utils.showLog("Host ID:" + e.errorHostId);
            // Failures are reported through the Ali failure callback, whichever store was used.
            mRootView?.aliYunUploadFailed(position, apkInfo, isRetry)
        }
    }


    /**
     * 阿里云oss上传
     *
     * @param position   位置
     * @param apkInfo    apk信息（包名）
     * @param isRetry    是否重试
     * @param half       是否为两份的一份
     * @param hwFileUrl  华为obs的链接
     */
    fun uploadApkByAliYun(
        position: Int,
        apkInfo: UploadingApkData,
        isRetry: Boolean = false,
        half: Boolean = false,
        hwFileUrl: String? = null
    ) {

        tempDuration = System.currentTimeMillis()

        val apkPath = apkInfo.apkPath

        var task: OSSAsyncTask<PutObjectResult>? = null
        lateinit var objectName: String
        val dir = when {
            apkPath.endsWith("apk") -> {
                "files/apk/${TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd")}/"
            }
            getMimeType(apkInfo.apkPath).contains("image") -> {
                "files/image/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
            else -> {
                "files/file/${
                    TimeUtils.date2String(
                        Date(System.currentTimeMillis()),
                        "yyyyMMdd"
                    )
                }/"
            }
        }

        objectName = when {
            apkInfo.apkPath.endsWith("apk") -> {
                "${dir}${apkInfo.packageName}_${
                    SPUtils.getInstance().getString("SP_USER_UUID")
                }" + ".apk"
            }
            else -> {

                "${dir}${SPUtils.getInstance().getString("SP_USER_UUID")}_${apkInfo.appName}"
            }
        }

        val put =
            com.alibaba.sdk.android.oss.model.PutObjectRequest(
                "sample-oss-prod",
                objectName,
                apkInfo.apkPath
            )

        // 异步上传时可以设置进度回调
        put.progressCallback =
            OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest> { request, currentSize, totalSize ->
                mRootView?.uploadProgress(
                    position,
                    if (half) ((currentSize * 100 / totalSize + 101) / 2.0f).toInt() else (currentSize * 100 / totalSize + 1 / 2.0f).toInt(),
                    apkInfo
                )
            }

        // If MainActivity.oss is null, no upload starts and task stays null, but aliYunUploadStart
        // still receives it.
        task = MainActivity.oss?.asyncPutObject(
            put,
            UploadApkByAliYunTask(
                objectName,
                this,
                position,
                apkInfo,
                isRetry,
                hwFileUrl
            )
        )
        mRootView?.aliYunUploadStart(apkPath, task)

    }

}
