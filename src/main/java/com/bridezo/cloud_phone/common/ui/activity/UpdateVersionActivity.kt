/*
 * Checks for a newer app version, shows an update dialog, and when the dialog calls back,
 * downloads the APK from OSS, saves it to external storage and starts installation.
 * setupActivityComponent injects MainPresenter with this activity as its view. initData asks the
 * presenter using the installed version code, and the presenter replies through onGetServerEntity.
 * downApk starts an async download whose progress and completion callbacks both act on the shared
 * dialog. tempDuration throttles progress updates, and downFinish stops them once the file is
 * saved.
 */
package com.bridezo.cloud_phone.common.ui.activity

import android.os.Bundle
import android.os.Environment

import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.mvp.component.DaggerMainComponent
import com.bridezo.cloud_phone.common.mvp.contract.MainContract
import com.bridezo.cloud_phone.common.mvp.module.MainModule
import com.bridezo.cloud_phone.common.mvp.presenter.MainPresenter
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.UpdateVersionDialog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.blankj.utilcode.util.AppUtils
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils

import java.io.File
import java.io.FileOutputStream

class UpdateVersionActivity : BaseSupportActivity<MainPresenter>(), MainContract.View {

    /**
     * Time in milliseconds of the last progress push; because it starts at 0, the first progress
     * callback always gets through.
     */
    private var tempDuration: Long = 0
    /**
     * Created in onGetServerEntity; the download callbacks dereference it with !!, so it must
     * exist before downApk runs.
     */
    var dialog: UpdateVersionDialog? = null
    /**
     * Set only after a complete APK is saved, so a late progress callback cannot overwrite the
     * final 100.
     */
    var downFinish: Boolean = false


    override fun initView(savedInstanceState: Bundle?): Int {
        return 0

    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Passing this activity into MainModule makes the injected presenter's view this screen.
        DaggerMainComponent.builder()
            .appComponent(appComponent)
            .mainModule(MainModule(this))
            .build()
            .inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter?.requestCheckUpdateVersion(Utils.getVersionCode(this))
    }

    override fun onGetServerEntity(data: Any) {
        if (data is UpdateVersion) {
            dialog =
                UpdateVersionDialog.newInstance(this, data.run { // the dialog takes the MVVM twin of this data class
                    com.bridezo.cloud_phone.common.UpdateVersion(id, version, versionCode, channelCode, fileUrl, content, forceUpdate)
                }, object : CommonCallBack {
                    override fun callback() {
                        // Reads fileUrl and version from the original response, not from the copy
                        // given to the dialog: fileUrl is the object key and version names the
                        // saved file.
                        downApk(data!!.fileUrl, data!!.version)
                    }
                })
            dialog!!.showDialog()
        }
    }

    /**
     * 下载最新的APK
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun downApk(fileUrl: String, version: String) {
        val get = GetObjectRequest("example-prod", fileUrl)
        // Progress is pushed at most once every 500 ms, using float math; for example, 512000 of
        // 2048000 bytes gives 512000 * 100 / 2048000 = 25.
        get.setProgressListener(OSSProgressCallback<GetObjectRequest> { _, currentSize, totalSize ->
            if (System.currentTimeMillis() - tempDuration >= 500 && !downFinish) {
                dialog!!.updateProgress((currentSize * 100f / totalSize).toInt())
                tempDuration = System.currentTimeMillis()
            }
        })
        // If MainActivity.oss is null, the safe call does nothing, so no download starts and the
        // dialog does not change.
        MainActivity.oss?.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                // 请求成功
                val contentLength = result!!.getContentLength()
                // A content length of zero or less skips all handling and leaves the dialog at its
                // current progress.
                if (contentLength > 0){
                    // The whole body is held in memory, and the Long length is narrowed to Int for
                    // the array size.
                    val buffer = ByteArray(contentLength.toInt())
                    var offset = 0
                    // read may return fewer bytes than asked, so the loop keeps filling from
                    // offset until the buffer is full, the stream ends or a read throws.
                    while (offset < contentLength) {
                        try {
                            val read = result.getObjectContent().read(buffer, offset, buffer.size - offset);
                            // 流提前结束
                            if (read == -1) {
                                break
                            }
                            offset += read;
                        } catch (e: java.lang.Exception) {
                            OSSLog.logInfo(e.toString())
                            break
                        }
                    }
                    runCatching { result.getObjectContent().close() }
                    // With version 2.1.0 the file is acCloudPhone_2.1.0.apk in the external
                    // storage root, and an existing file of that name is overwritten.
                    val apk = File(Environment.getExternalStorageDirectory(), "acCloudPhone_$version.apk")
                    // True only when every expected byte was read; an early end or a read error
                    // leaves offset short, so nothing is written.
                    var saved = offset.toLong() == contentLength
                    try {
                        if (saved) FileOutputStream(apk).use { it.write(buffer) }
                        Utils.showLog("apk保存地址:" + apk.absolutePath)
                    } catch (e: Exception) {
                        OSSLog.logInfo(e.toString())
                        saved = false
                    }
                    // On failure the progress bar is reset and downFinish stays false, so a later
                    // attempt can report progress again.
                    if (!saved) {
                        this@UpdateVersionActivity.runOnUiThread {
                            ToastUtils.show("下载出现异常,请稍后重试")
                            dialog!!.updateProgress(0)
                        }
                        return
                    }
                    downFinish = true
                    this@UpdateVersionActivity.runOnUiThread {
                        dialog!!.updateProgress(100)
                        AppUtils.installApp(apk)
                        dialog!!.dismissDialog()
                    }
                }
            }

            override fun onFailure(request: GetObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace()
                }
                if (serviceException != null) {
                    Utils.showLog("ErrorCode:" + serviceException.errorCode);
                    Utils.showLog("RequestId:" + serviceException.requestId);
                    Utils.showLog("HostId:" + serviceException.hostId);
                    Utils.showLog("RawMessage:" + serviceException.rawMessage);
                }
                ToastUtils.show("下载出现异常,请稍后重试")
                dialog!!.updateProgress(0)
            }
        })
    }

    override fun showMessage(message: String) {
        ToastUtils.show(message)
    }
}
