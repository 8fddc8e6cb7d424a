/*
 * Shows the uploads and the upload/install history for one cloud phone instance, and drives the
 * uploads. APKs passed in the "chooseApps" extra become rows in uploadingApks. Each row is checked
 * through requestApkIsUpload; apkUploadResult then either reuses the file the server already has
 * or puts the file through the OSS client in uploadApk. Every finished APK adds an UploadApkBody
 * to uploadBodies, and the bodies are sent one at a time with requestUploadApk. The presenter
 * callbacks buildUploadTask, uploadSuccess and installEnd update the history rows, poll install
 * progress and send the next body. The two lists with their adapters, the two polling disposables,
 * currentUpload and isStartUpload are shared by these callbacks and the timers.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.DelHistoryBody
import com.bridezo.cloud_phone.device.data.GetApkMd5Rsp
import com.bridezo.cloud_phone.device.data.InstallProgressBody
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadApkResponse
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadHistoryData
import com.bridezo.cloud_phone.device.data.UploadHistoryResponse
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.HistoryApkAdapter
import com.bridezo.cloud_phone.device.ui.UploadingApkAdapter
import com.bridezo.cloud_phone.founding.BannerData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Implements DeviceContract.View, so the presenter's results arrive through the overridden
 * callbacks below; mPresenter is filled by setupActivityComponent.
 */
class TransferListActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View {

    /**
     * Poller started by refreshUpload to redraw upload progress; null means none is running, and
     * refreshUpload relies on that to keep a single poller.
     */
    internal var disposable: Disposable? = null
    /**
     * Install-progress poller from queryInstallProgress; it is set back to null when disposed so a
     * later upload can start a new one.
     */
    private var installProgressDisposable: Disposable? = null
    /**
     * Cleared only in goBack here, which also passes the value to both adapters.
     */
    private var editMode = false
    private var historyExpand = false
    private var uploadingExpand = false
    private var isHistoryAll = false
    private var isUploadingAll = false
    /**
     * Row order matters: positions passed to the presenter and used by the timers are indexes into
     * this list, and each removal moves the later rows up by one.
     */
    internal val uploadingApks = ArrayList<UploadingApkData>()
    /**
     * The delete branch of onGetServerEntity removes items while iterating with for-in, which this
     * list type allows because its iterator walks a snapshot.
     */
    private val historyApks = CopyOnWriteArrayList<UploadHistoryData>()
    /**
     * The adapter draws straight from uploadingApks, so each change to the list is followed by a
     * notify call.
     */
    internal val uploadingAdapter = UploadingApkAdapter(uploadingApks)
    private val historyAdapter = HistoryApkAdapter(historyApks)
    private val chooseUploads = ArrayList<UploadingApkData>()
    private val chooseHistories = ArrayList<UploadHistoryData>()

    /**
     * Holds the single code from the "instanceCode" extra; index 0 is used for the history query
     * and the whole list goes into every UploadApkBody.
     */
    internal val instanceCodes = ArrayList<String>()

    /**
     * DeviceModule(this) gives the presenter this activity as its view, and inject fills
     * mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Returns the layout resource id for this screen instead of inflating a view.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.frgament_transfer_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The extra is required; the !! throws if it is missing. onNewIntent does not add to this
        // list, so it keeps one element.
        instanceCodes.add(intent.getStringExtra("instanceCode")!!)
        loadData()
    }

    /**
     * Asks for the upload history, then appends the chosen apps that are not already rows,
     * compared by apkPath. Example: rows hold A and the extra holds A and B, so only B is appended
     * and the adapter is refreshed once.
     */
    private fun loadData() {
        mPresenter?.requestUploadHistory(UploadHistoryBody(instanceCode = instanceCodes[0]))
        val chooseApps: ArrayList<LocalAppInfo>? = intent.getParcelableArrayListExtra("chooseApps")
        chooseApps?.let {
            var addData = false
            chooseApps.forEach { localAppInfo ->
                val isAdd = uploadingApks.none { it.apkPath == localAppInfo.apkPath }
                if (isAdd) {
                    // The icon comes from resolveInfo when present, else from appInfo; if both are
                    // null the !! throws.
                    val icon: Drawable = if (localAppInfo.resolveInfo == null)
                        localAppInfo.appInfo!!.loadIcon(packageManager)
                    else localAppInfo.resolveInfo!!.loadIcon(packageManager)
                    // appName, apkPath and packageName must be non-null here, or the !! throws.
                    uploadingApks.add(
                        UploadingApkData(
                            icon,
                            localAppInfo.appName!!,
                            localAppInfo.appSize,
                            "云手机V1-1",
                            uploadProgress = localAppInfo.uploadProgress,
                            uploadStatus = localAppInfo.uploadStatus,
                            apkPath = localAppInfo.apkPath!!,
                            packageName = localAppInfo.packageName!!,
                            versionName = localAppInfo.versionName
                        )
                    )
                    addData = true
                }
            }
            // The adapter is refreshed only when at least one row was appended.
            if (addData) {
                uploadingAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * True while bodies are being sent; it is checked so that only one send chain runs.
     */
    var isStartUpload = false

    /**
     * Bodies waiting to be sent; the index passed to requestUploadApk is an index into this list
     * and comes back through buildUploadTask.
     */
    internal val uploadBodies = ArrayList<UploadApkBody>()

    /**
     * Upload tasks keyed by apkPath; the completion callbacks look up their own task here.
     */
    internal val uploadAsyncTaskMap = HashMap<String, OSSAsyncTask<PutObjectResult>?>()

    /**
     * apkPath of the last upload started; refreshUpload only redraws the row whose path still
     * matches it.
     */
    private var currentPath: String? = null

    /**
     * Index in uploadBodies of the body whose task was built last; uploadSuccess and installEnd
     * send the body at currentUpload + 1.
     */
    private var currentUpload: Int = 0

    override fun showMessage(message: String) {
    }

    /**
     * Marks the row as uploading (status 2) and puts the file under a key of the form
     * files/apk/<yyyyMMdd>/<packageName>_<stored user uuid>.apk, so the same package from the same
     * user on the same day gets the same key. On success the row becomes status 3, on failure
     * status 4.
     */
    private fun uploadApk(position: Int, apkInfo: UploadingApkData, isRetry: Boolean = false) {
        // The row is redrawn only when the status actually changes, for example on a retry of a
        // row that is already uploading.
        if (uploadingApks[position].uploadStatus != 2) {
            uploadingApks[position].uploadStatus = 2
            uploadingAdapter.notifyItemChanged(position, "status")
        }
        currentPath = apkInfo.apkPath
        val dirPath =
            "files/apk/" + TimeUtils.date2String(Date(System.currentTimeMillis()), "yyyyMMdd") + "/"
        val objectKey =
            dirPath + apkInfo.packageName + "_" + SPUtils.getInstance()
                .getString("SP_USER_UUID") + ".apk"
        val put = PutObjectRequest("aochen-prod", objectKey, apkInfo.apkPath)
        // A callback with currentSize >= totalSize is ignored, so the value 100 is only set by
        // onSuccess. Example: 512 of 2048 bytes gives 25.
        put.progressCallback = OSSProgressCallback { _, currentSize, totalSize ->
            if (currentSize >= totalSize)
                return@OSSProgressCallback
            val progress = (currentSize * 100f / totalSize).toInt()
            // Only rising values are stored; the row itself is redrawn by the refreshUpload poller
            // on its own 500 ms tick, not once per callback.
            if (uploadingApks[position].uploadProgress < progress) {
                uploadingApks[position].uploadProgress = progress
                refreshUpload(position)
            }
        }
        // When MainActivity.oss is null no request is made, and null is stored in the map.
        val task = MainActivity.oss?.asyncPutObject(put, object :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                Utils.showLog("APK存储地址:" + MainActivity.aliYunSign.host + "/" + objectKey)
                uploadAsyncTaskMap[apkInfo.apkPath]!!.cancel()
                runOnUiThread {
                    uploadingApks[position].uploadStatus = 3
                    uploadingApks[position].uploadProgress = 100
                    uploadingAdapter.notifyItemChanged(position, "status")
                }
                // The file URL is the signed host plus the object key, and the MD5 is computed
                // from the local file.
                val body =
                    UploadApkBody(
                        instanceCodes,
                        MainActivity.aliYunSign.host + "/" + objectKey,
                        apkInfo.appName + ".apk",
                        apkInfo.packageName,
                        Utils.getFileMD5(File(apkInfo.apkPath)),
                        fileSize = apkInfo.appSize,
                        versionName = apkInfo.versionName
                    )
                // The bodies are queued on the main thread, where uploadSuccess and installEnd
                // send and clear them.
                runOnUiThread {
                    uploadBodies.add(body)
                    // Only the first finished APK starts sending bodies, from index 0 (again once
                    // the chain has cleared the list). Later bodies are sent by uploadSuccess or
                    // installEnd through currentUpload + 1.
                    if (!isStartUpload) {
                        isStartUpload = true
                        mPresenter?.requestUploadApk(0, uploadBodies[0])
                    }
                }
                // The row is finished, so the progress poller is stopped and cleared for the next
                // upload.
                disposable?.dispose()
                disposable = null
                // After 500 ms the finished row is removed on the main thread; the rows after it
                // move up one position.
                val removeTimer = Timer()
                removeTimer.schedule(object :
                    TimerTask() {
                    override fun run() {
                        removeTimer.cancel()
                        runOnUiThread {
                            uploadingApks.remove(apkInfo)
                            uploadingAdapter.notifyItemRemoved(position)
                            uploadingAdapter.notifyItemRangeChanged(
                                position,
                                uploadingApks.size - 1
                            )
                        }
                    }
                }, 500)
                // At 1000 ms the removal has already run, so the row now at the same position is
                // the next APK. Example: rows A, B, C with A at 0: A is removed at 500 ms, B moves
                // to 0, and at 1000 ms B is checked at position 0. Retries do not continue the
                // chain.
                val nextTimer = Timer()
                nextTimer.schedule(object :
                    TimerTask() {
                    override fun run() {
                        nextTimer.cancel()
                        runOnUiThread {
                            if (position < uploadingApks.size && !isRetry)
                                mPresenter?.requestApkIsUpload(
                                    position,
                                    uploadingApks[position],
                                    false
                                )
                        }
                    }
                }, 1000)
            }

            // Logs the error, marks the row as failed (status 4) and keeps it, so the next APK is
            // still at position + 1.
            override fun onFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                // 请求异常。
                clientExcepion?.printStackTrace()
                Utils.showLog("clientException : $clientExcepion")

                if (serviceException != null) {
                    // 服务异常。
                    Utils.showLog("ErrorCode:" + serviceException.errorCode)
                    Utils.showLog("RequestId:" + serviceException.requestId)
                    Utils.showLog("HostId:" + serviceException.hostId)
                    Utils.showLog("RawMessage:" + serviceException.rawMessage)
                }
                uploadAsyncTaskMap[apkInfo.apkPath]!!.cancel()
                runOnUiThread {
                    uploadingApks[position].uploadStatus = 4
                    uploadingAdapter.notifyItemChanged(position, "status")
                }
                // Move on to the next apk after a failed upload
                val nextTimer = Timer()
                nextTimer.schedule(object :
                    TimerTask() {
                    override fun run() {
                        nextTimer.cancel()
                        runOnUiThread {
                            // Example: with rows A, B and A failing at 0, B is checked at position
                            // 1 after 1000 ms, unless this was a retry.
                            if (position + 1 < uploadingApks.size && !isRetry)
                                mPresenter?.requestApkIsUpload(position + 1, uploadingApks[position + 1], false)
                        }
                    }
                }, 1000)
            }
        })
        // The task is stored after asyncPutObject returns, under the same apkPath key that the
        // callbacks read.
        uploadAsyncTaskMap[apkInfo.apkPath] = task
    }

    private fun refreshUpload(position: Int) {
        // Only one poller runs at a time. Every 500 ms it redraws the row whose apkPath is
        // currentPath. It is disposed on success, at 100 or when the screen is destroyed.
        if (disposable != null)
            return
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The position is fixed when the poller starts, and the timers may have removed
                // rows since, so the index is checked against the current size on each tick.
                if (position < uploadingApks.size) {
                    if (uploadingApks[position].apkPath == currentPath) {
                        Utils.showLog("refreshUpload 第${position + 1}条,进度:${uploadingApks[position].uploadProgress}")
                        uploadingAdapter.notifyItemChanged(
                            position,
                            uploadingApks[position].uploadProgress
                        )
                        if (uploadingApks[position].uploadProgress == 100) {
                            disposable?.dispose()
                            disposable = null
                        }
                    }
                }
            }
    }

    /**
     * The new extras replace the old intent before loadData reads them. The chain flag is set from
     * whether bodies are still queued; instanceCodes keeps the first code.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        isStartUpload = uploadBodies.isNotEmpty()
        loadData()
    }

    /**
     * Records which body the server has accepted, so the chain knows which index to send next.
     */
    override fun buildUploadTask(
        position: Int,
        body: UploadApkBody,
        task: UploadApkResponse
    ) {
        currentUpload = position
    }

    /**
     * A status of 0 is matched to a history row by taskId; any other status is matched by id. On
     * the first match of a row still marked isInit, the server's fields are copied in and install
     * polling starts with body. Later matches update only msg and status.
     */
    override fun uploadSuccess(
        uploadStatus: Int,
        uploadHistory: UploadHistoryData,
        body: InstallProgressBody
    ) {
        when {
            uploadStatus == 0 -> {
                val index = historyApks.indexOfFirst {
                    it.taskId == uploadHistory.taskId
                }
                // With no history row for this task, install polling stops and the next body is
                // sent. After the last body, the list is cleared and the next finished APK starts
                // sending again.
                if (index == -1) {
                    installProgressDisposable?.dispose()
                    installProgressDisposable = null
                    if (currentUpload + 1 < uploadBodies.size)
                        mPresenter?.requestUploadApk(currentUpload + 1, uploadBodies[currentUpload + 1])
                    else {
                        uploadBodies.clear()
                        isStartUpload = false
                    }
                } else {
                    val uploadData = historyApks[index]
                    // isInit is cleared here, so the fields are copied and queryInstallProgress is
                    // called once for each row.
                    if (uploadData.isInit) {
                        uploadData.isInit = false
                        uploadData.id = uploadHistory.id
                        uploadData.userId = uploadHistory.userId
                        uploadData.msg = uploadHistory.msg
                        uploadData.fileUrl = uploadHistory.fileUrl
                        uploadData.createTime = uploadHistory.createTime
                        uploadData.updateTime = uploadHistory.updateTime
                        uploadData.instanceCode = uploadHistory.instanceCode
                        uploadData.status = uploadHistory.status
                        queryInstallProgress(body)
                    } else {
                        uploadData.msg = uploadHistory.msg
                        uploadData.status = uploadHistory.status
                    }
                    historyAdapter.notifyItemChanged(index, "update")
                }
            }
            else -> {
                // Rows not found by id are skipped.
                val index = historyApks.indexOfFirst {
                    it.id == uploadHistory.id
                }
                if (index != -1) {
                    historyApks[index].status = uploadHistory.status
                    historyApks[index].msg = uploadHistory.msg
                    historyAdapter.notifyItemChanged(index, "update")
                }
            }
        }
    }

    /**
     * Each tick resends the same body; the replies come back through uploadSuccess and installEnd.
     */
    private fun queryInstallProgress(body: InstallProgressBody) {
        // One install poll runs at a time. It resends the same body every 3 s until installEnd
        // disposes it or the screen is destroyed.
        if (installProgressDisposable != null)
            return
        installProgressDisposable = Observable.interval(3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mPresenter?.requestQueryInstallProgress(body)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both polls hold this screen, so they end with it.
        disposable?.dispose()
        installProgressDisposable?.dispose()
    }

    /**
     * Updates the row's status and message, stops install polling, then sends the next body or
     * ends the chain. Example: with 3 queued bodies and currentUpload 1, body 2 is sent; with
     * currentUpload 2, 3 is not below 3, so the queue is cleared and isStartUpload is reset.
     */
    override fun installEnd(uploadHistory: UploadHistoryData) {
        val index = historyApks.indexOfFirst {
            it.id == uploadHistory.id
        }
        if (index != -1) {
            historyApks[index].status = uploadHistory.status
            historyApks[index].msg = uploadHistory.msg
        }
        historyAdapter.notifyItemChanged(index, "update")
        installProgressDisposable?.dispose()
        installProgressDisposable = null
        if (currentUpload + 1 < uploadBodies.size)
            mPresenter?.requestUploadApk(currentUpload + 1, uploadBodies[currentUpload + 1])
        else {
            uploadBodies.clear()
            isStartUpload = false
        }

    }

    /**
     * A non-empty fileUrl means the server already holds this file, so its URL and MD5 are queued
     * without uploading. Otherwise the file goes through uploadApk with the same position and
     * retry flag.
     */
    override fun apkUploadResult(
        position: Int,
        apkInfo: UploadingApkData,
        isRetry: Boolean,
        response: GetApkMd5Rsp
    ) {
        if (response.fileUrl.isNullOrEmpty()) {
            uploadApk(position, apkInfo, isRetry)
        } else {
            // Marks the row done (status 3, progress 100), the same way onSuccess does after a
            // real upload.
            uploadingApks[position].uploadStatus = 3
            uploadingApks[position].uploadProgress = 100
            uploadingAdapter.notifyItemChanged(position, "status")
            uploadBodies.add(
                UploadApkBody(
                    instanceCodes,
                    response.fileUrl,
                    apkInfo.appName + ".apk",
                    apkInfo.packageName,
                    response.fileMd5,
                    fileSize = apkInfo.appSize,
                    versionName = apkInfo.versionName
                )
            )
            disposable?.dispose()
            disposable = null
            // The row is removed 1500 ms later, on the main thread.
            val removeTimer = Timer()
            removeTimer.schedule(object :
                TimerTask() {
                override fun run() {
                    removeTimer.cancel()
                    runOnUiThread {
                        uploadingApks.remove(apkInfo)
                        uploadingAdapter.notifyItemRemoved(position)
                        uploadingAdapter.notifyItemRangeChanged(
                            position,
                            uploadingApks.size - 1
                        )
                    }
                }
            }, 1500)
            val nextTimer = Timer()
            // At 2000 ms the chain is started from index 0 if none is running, and the row now at
            // position (the next APK after the removal) is checked, unless this was a retry.
            nextTimer.schedule(object :
                TimerTask() {
                override fun run() {
                    nextTimer.cancel()
                    if (!isStartUpload) {
                        isStartUpload = true
                        mPresenter?.requestUploadApk(0, uploadBodies[0])
                    }
                    runOnUiThread {
                        if (position < uploadingApks.size && !isRetry)
                            mPresenter?.requestApkIsUpload(position, uploadingApks[position], false)
                    }
                }
            }, 2000)
        }
    }

    /**
     * A history response adds only rows whose id is not present yet. A DelHistoryBody removes the
     * matching rows, clears the chosen histories and refreshes the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onGetServerEntity(data: Any) {
        if (data is UploadHistoryResponse) {
            data.rows?.forEach { historyApk ->
                if (historyApks.none { it.id == historyApk.id })
                    historyApks.add(historyApk)
            }
            historyAdapter.notifyDataSetChanged()
        } else if (data is DelHistoryBody) {
            chooseHistories.clear()
            data.ids.forEach { t ->
                val id = t.toInt()
                // Stops at the first row with that id.
                for (historyApk in historyApks) {
                    if (id == historyApk.id) {
                        historyApks.remove(historyApk)
                        break
                    }
                }
            }
            historyAdapter.notifyDataSetChanged()
            updateBottomText()
        }
    }

    private fun updateBottomText() {
    }

    /**
     * For the back key, goBack runs and super.onKeyDown is not called; other keys go to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            false
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Leaves edit mode by clearing every check mark and the history isNew flags, then moves the
     * task to the background instead of finishing, so the activity and its running uploads and
     * polls stay alive.
     */
    private fun goBack() {
        if (editMode) {
            editMode = !editMode
            uploadingApks.forEach { it.isCheck = false }
            historyApks.forEach {
                it.isNew = false
                it.isCheck = false
            }
            uploadingAdapter.editMode = editMode
            historyAdapter.editMode = editMode
        }
        moveTaskToBack(true)
    }
}
