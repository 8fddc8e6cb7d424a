/*
 * Runs a transfer screen that sends chosen local apps and files to one or more cloud phone
 * instances and shows an uploading list beside a server-side history list. initData, or
 * onNewIntent when the screen is reused, reads the instances from the intent, and loadData merges
 * the chosen files into the uploading rows and starts the first waiting one. Uploads run one at a
 * time: viewModel.uploadApk answers through apkIsUploadResult, then doFileUrlCheck or
 * launchApkUpload, then the success or failure observer, which uses timers to remove or mark the
 * row and start the next one. Each finished file becomes an UploadApkBody in the uploadBodies
 * queue, and only the queue head is ever submitted. The history observer, driven by a 5-second
 * poll, drops that head and submits the next one once no server row is still in progress. Edit
 * mode adds check marks to both lists so rows can be selected and deleted together.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
import com.bridezo.cloud_phone.common.utils.ViewUtils
import com.bridezo.cloud_phone.databinding.ActivityTransferBinding
import com.bridezo.cloud_phone.device.data.DelHistoryBody
import com.bridezo.cloud_phone.device.data.DeviceInfo
import com.bridezo.cloud_phone.device.data.GetApkMd5Rsp
import com.bridezo.cloud_phone.device.data.LocalAppInfo
import com.bridezo.cloud_phone.device.data.UploadApkBody
import com.bridezo.cloud_phone.device.data.UploadFailed
import com.bridezo.cloud_phone.device.data.UploadHistoryBody
import com.bridezo.cloud_phone.device.data.UploadHistoryData
import com.bridezo.cloud_phone.device.data.UploadingApkData
import com.bridezo.cloud_phone.device.ui.HistoryApkAdapter
import com.bridezo.cloud_phone.device.ui.UploadingApkAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.delHistoryRequest
import com.bridezo.cloud_phone.mvvm.viewmodel.launchApkUpload
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.toast.Strings
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class TransferListAct: Hilt_TransferListAct<CloudPhoneViewModel, ActivityTransferBinding>() {

    /**
     * Parallel lists filled in the same DeviceInfo order, so index i of one names index i of the
     * other. The code-to-name map and the comma-joined phoneName of new rows both rely on that
     * pairing.
     */
    private var instanceCodes: ArrayList<String> = arrayListOf()
    private var instanceNames: ArrayList<String> = arrayListOf()

    private var editMode = false
    /**
     * Whether the header check of each list currently means "all selected". The header click flips
     * it, and each item click recomputes it by comparing the selection size with the list size.
     */
    private var isHistoryAll = false
    private var isUploadingAll = false
    /**
     * isHW is read only when there is a single instance; hasHW and hasOther are read when there
     * are several. They decide whether rows are selectable and which file URL apkIsUploadResult
     * checks.
     */
    private var isHW = false
    private var hasHW = false
    private var hasOther = false
    private var currentPath: String? = null
    private var isStartUpload = false

    /**
     * This list is handed to uploadingAdapter. Row status runs 1 waiting, 2 uploading, 3 done and
     * 4 failed, so every change here is followed by a notify call on that adapter.
     */
    private val uploadingApks: ArrayList<UploadingApkData> = arrayListOf()
    /**
     * Rebuilt wholesale on each history response, with placeholder rows for pending bodies
     * inserted into it. Rows are removed one by one after a delete result.
     */
    private val historyApks: CopyOnWriteArrayList<UploadHistoryData> = CopyOnWriteArrayList()

    /**
     * Track whether each section's group is shown. Clicking a header outside edit mode flips the
     * flag, and the arrow icon follows it.
     */
    var uploadingExpand = false
    var historyExpand = false
    val uploadingAdapter = UploadingApkAdapter(uploadingApks)
    private val historyAdapter = HistoryApkAdapter(historyApks)
    /**
     * Rows checked in edit mode. Their combined size is what updateBottomText shows, and the
     * delete button acts on both lists.
     */
    private val chooseUploads: ArrayList<UploadingApkData> = arrayListOf()
    private val chooseHistories: ArrayList<UploadHistoryData> = arrayListOf()

    /**
     * The 5-second history poll, where null means no poll is running. Several paths test for null
     * to decide whether the queue head may be submitted now.
     */
    private var disposable: Disposable? = null

    /**
     * Keyed by apkPath and filled from uploadStartResult. Delete uses it to cancel a task that has
     * not completed before its row is removed.
     */
    private val uploadAsyncTaskMap = hashMapOf<String, OSSAsyncTask<PutObjectResult>?>()

    /**
     * FIFO of bodies waiting to be submitted, with the head being the one that is in flight.
     * Success paths append to it, and the history observer removes the head.
     */
    private val uploadBodies = LinkedList<UploadApkBody>()

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer
    }

    /**
     * Sets up the screen from the launching intent. The call order is fixed: listeners first, then
     * loadData(null), which reads this.intent, then the LiveData observers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        val deviceInfoList = intent?.getParcelableArrayListExtra<DeviceInfo>("deviceInfoList")
        // With no instances there is nothing to upload to, so the screen shows a toast and leaves
        // through goBack before any list or adapter is set up.
        if (deviceInfoList.isNullOrEmpty()) {
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("获取云手机实例失败,请返回首页重新上传")
            goBack()
            return
        }

        instanceCodes.clear()
        instanceNames.clear()

        deviceInfoList.forEach {
            instanceCodes.add(it.instanceCode)
            instanceNames.add(it.instanceName)
        }

        isHW = intent?.getBooleanExtra("isHW", false) ?: false
        hasHW = intent?.getBooleanExtra("hasHW", false) ?: false
        hasOther = intent?.getBooleanExtra("hasOther", false) ?: false

        // Lets history rows show a name for their instanceCode. If the same code appears twice,
        // the later name wins.
        val map = hashMapOf<String, String>()
        instanceCodes.forEachIndexed { index, s ->
            map[s] = instanceNames[index]
        }
        historyAdapter.instanceNames = map

        binding.title.tvTitle.text = "传输列表"
        binding.title.tvRight.text = "编辑"
        binding.title.tvRight.visibility = View.VISIBLE

        binding.rvUploading.layoutManager = LinearLayoutManager(this)
        binding.rvUploading.adapter = uploadingAdapter

        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter

        setListener()
        loadData(null)
        setObserver()
    }

    /**
     * Starts the poll only when none exists, so repeated calls never stack timers.
     * Observable.interval emits its first tick after a full 5000 ms, not at once, and each tick
     * re-requests history with false as the second argument.
     */
    private fun queryInstallProgress() {
        if (disposable != null) {
            return
        }
        disposable = Observable.interval(5000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.getUploadHistory(UploadHistoryBody(instanceCodes = instanceCodes), false)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The poll holds this screen, so it ends with it.
        disposable?.dispose()
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    private fun loadData(intent: Intent?) {
        // Requests history right away only when no poll is alive, because a live poll already
        // fetches it every 5 s. The first load passes true here.
        if (disposable == null || disposable?.isDisposed!!) {
            viewModel.getUploadHistory(UploadHistoryBody(instanceCodes = instanceCodes), true)
        }

        // Rows are selectable for one instance unless isHW is set, and for several instances
        // unless any of them has hasHW.
        uploadingAdapter.selectable = if (instanceCodes.size == 1) !isHW else !hasHW
        uploadingAdapter.notifyDataSetChanged()

        // A null intent means the first load, so the chosen files come from the launching intent.
        // onNewIntent passes its own intent instead.
        val chooseApps = if (intent == null) {
            this@TransferListAct.intent.getParcelableArrayListExtra<LocalAppInfo>("chooseApps")
        } else {
            intent.getParcelableArrayListExtra<LocalAppInfo>("chooseApps")
        }
        if (chooseApps != null) {
            var changed = false
            // Rows are matched by apkPath. A failed match (status 4) is removed and appended again
            // at the end as a fresh waiting row, and any other match is skipped. Example: rows [A
            // done, B failed] and B is chosen again, giving [A, B waiting at 0%].
            chooseApps.forEach { apk ->
                val existed = uploadingApks.firstOrNull { it.apkPath == apk.apkPath }
                if (existed != null) {
                    // 仅当状态为4(错误)时移除后重新加入
                    if (existed.uploadStatus == 4) {
                        uploadingApks.remove(existed)
                    } else {
                        // 已存在且状态不是错误，不重复添加
                        return@forEach
                    }
                }
                // The icon comes from resolveInfo, else from appInfo. Without either, a name
                // ending in "txt" gets the file icon and anything else gets the apk icon. appName
                // must be non-null here.
                val drawable = if (apk.resolveInfo == null) {
                    if (apk.appInfo != null) {
                        apk.appInfo!!.loadIcon(packageManager)
                    } else {
                        if (apk.appName!!.endsWith("txt")) {
                            getDrawable(R.drawable.img_task_file)
                        } else {
                            getDrawable(R.drawable.img_task_apk)
                        }
                    }
                } else {
                    apk.resolveInfo!!.loadIcon(packageManager)
                }
                // New rows start waiting (status 1, progress 0) and name every instance,
                // comma-joined, as their target.
                uploadingApks.add(
                    UploadingApkData(
                        icon = drawable,
                        appName = apk.appName!!,
                        appSize = apk.appSize,
                        phoneName = instanceNames.joinToString(","),
                        apkPath = apk.apkPath!!,
                        packageName = apk.packageName.orEmpty(),
                        fileMD5 = apk.apkMd5,
                        uploadProgress = 0,
                        uploadStatus = 1,
                        versionName = apk.versionName
                    )
                )
                changed = true
            }
            if (changed) uploadingAdapter.notifyDataSetChanged()
            // Whenever rows exist the section opens and its count is refreshed, even when every
            // chosen file was a duplicate.
            if (uploadingApks.isNotEmpty()) {
                binding.groupUploading.visibility = View.VISIBLE
                uploadingExpand = true
                ViewUtils.setTextFromThreeParts("正在上传(", uploadingApks.size, ")", binding.tvUploading)
                // Keeps a single upload active. A new upload starts only when no row is in status
                // 2, and then at the lowest-index waiting row. Otherwise the new rows wait for the
                // success or failure observers to reach them.
                val uploading = uploadingApks.firstOrNull { it.uploadStatus == 2 }
                if (uploading == null) {
                    // 没有正在上传的项时，开始上传第一个等待中的项
                    for (index in uploadingApks.indices) {
                        if (uploadingApks[index].uploadStatus == 1) {
                            viewModel.uploadApk(index, uploadingApks[index], false)
                            break
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun setListener() {
        binding.title.ivBack.setOnClickListener {
            goBack()
        }

        // Toggles edit mode. The labels and check views switch first, then the flag flips and both
        // adapters are redrawn with the new mode.
        ClickUtils.applyGlobalDebouncing(binding.title.tvRight) {
            if (editMode) {
                binding.title.tvRight.text = "编辑"
                binding.gBottom.visibility = View.GONE
                binding.ivUploadingCheck.visibility = View.GONE
                binding.ivHistoryCheck.visibility = View.GONE
            } else {
                binding.title.tvRight.text = "取消"
                binding.gBottom.visibility = View.VISIBLE
                binding.ivUploadingCheck.visibility = View.VISIBLE
                binding.ivHistoryCheck.visibility = View.VISIBLE
            }
            editMode = !editMode
            uploadingAdapter.editMode = editMode
            uploadingAdapter.notifyDataSetChanged()
            historyAdapter.editMode = editMode
            historyAdapter.notifyDataSetChanged()
        }

        // Does nothing on an empty list. In edit mode it selects or clears every row and rebuilds
        // chooseUploads from scratch; outside edit mode it collapses or expands the section.
        ClickUtils.applyGlobalDebouncing(binding.clUploading) {
            if (uploadingApks.isEmpty()) {
                return@applyGlobalDebouncing
            }
            if (editMode) {
                if (isUploadingAll) {
                    binding.ivUploadingCheck.setImageResource(R.drawable.base_selector_check)
                    chooseUploads.clear()
                    uploadingApks.forEach {
                        it.isCheck = false
                    }
                } else {
                    binding.ivUploadingCheck.setImageResource(R.drawable.icon_check)
                    chooseUploads.clear()
                    uploadingApks.forEach {
                        chooseUploads.add(it)
                        it.isCheck = true
                    }
                }
                uploadingAdapter.notifyDataSetChanged()
                isUploadingAll = !isUploadingAll
                updateBottomText()
            } else {
                uploadingExpand = !uploadingExpand
                binding.groupUploading.visibility =
                    if (uploadingExpand) View.VISIBLE else View.GONE
                if (uploadingExpand) {
                    binding.ivUploading.setImageResource(R.drawable.img_arrow_down)
                } else {
                    binding.ivUploading.setImageResource(R.drawable.img_arrow_up)
                }
            }
        }

        ClickUtils.applyGlobalDebouncing(binding.clHistory) {
            if (historyApks.isEmpty()) {
                return@applyGlobalDebouncing
            }
            if (editMode) {
                if (isHistoryAll) {
                    binding.ivHistoryCheck.setImageResource(R.drawable.base_selector_check)
                    chooseHistories.clear()
                    historyApks.forEach {
                        it.isCheck = false
                    }
                } else {
                    binding.ivHistoryCheck.setImageResource(R.drawable.icon_check)
                    chooseHistories.clear()
                    historyApks.forEach {
                        chooseHistories.add(it)
                        it.isCheck = true
                    }
                }
                historyAdapter.notifyDataSetChanged()
                isHistoryAll = !isHistoryAll
                updateBottomText()
            } else {
                historyExpand = !historyExpand
                binding.groupHistory.visibility = if (historyExpand) View.VISIBLE else View.GONE
                if (historyExpand) {
                    binding.ivHistory.setImageResource(R.drawable.img_arrow_down)
                } else {
                    binding.ivHistory.setImageResource(R.drawable.img_arrow_up)
                }
            }
        }

        // Item taps count only in edit mode and outside the 500 ms fast-click window. The tapped
        // row's check is toggled, the selection is updated, and the header check is recomputed
        // from the sizes.
        uploadingAdapter.setOnItemClickListener { _, _, position ->
            if (!Utils.isFastClick(500L)) {
                if (!editMode) {
                    return@setOnItemClickListener
                }
                //编辑模式
                uploadingApks[position].isCheck = !uploadingApks[position].isCheck
                uploadingAdapter.notifyItemChanged(position, uploadingApks[position].isCheck)
                if (uploadingApks[position].isCheck) {
                    chooseUploads.add(uploadingApks[position])
                } else {
                    chooseUploads.remove(uploadingApks[position])
                }
                if (chooseUploads.size == uploadingApks.size) {
                    isUploadingAll = true
                    binding.ivUploadingCheck.setImageResource(R.drawable.icon_check)
                } else {
                    isUploadingAll = false
                    binding.ivUploadingCheck.setImageResource(R.drawable.base_selector_check)
                }
                updateBottomText()
            }
        }
        // The row action button retries one row. It is refused while any row is neither failed nor
        // at 100%, so it cannot run beside another upload. Retry passes isRetry true, and that
        // stops the success and failure observers from moving on to the next row.
        uploadingAdapter.callback = object : ActionButtonListener {
            override fun actionButtonClick(id: Int) {
                for (apk in uploadingApks) {
                    if (apk.uploadStatus != 4 && apk.uploadProgress != 100) {
                        Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("请等待其它应用上传完成")
                        return
                    }
                }
                val apkInfo = uploadingApks[id]
                // The adapter is asked for the row's index again by object, rather than trusting
                // id.
                viewModel.uploadApk(uploadingAdapter.getItemPosition(apkInfo), apkInfo, true)
            }

            override fun actionButtonClick(id: Int, status: Int) {
            }
        }
        // Same rules as the uploading list: it ignores fast repeat taps and taps outside edit
        // mode, and keeps chooseHistories and the header check in line with the rows' checks.
        historyAdapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick(500L)) {
                return@setOnItemClickListener
            }
            if (!editMode) {
                return@setOnItemClickListener
            }
            historyApks[position].isCheck = !historyApks[position].isCheck
            historyAdapter.notifyItemChanged(position, historyApks[position].isCheck)
            if (historyApks[position].isCheck) {
                chooseHistories.add(historyApks[position])
            } else {
                chooseHistories.remove(historyApks[position])
            }
            if (chooseHistories.size == historyApks.size) {
                isHistoryAll = true
                binding.ivHistoryCheck.setImageResource(R.drawable.icon_check)
            } else {
                isHistoryAll = false
                binding.ivHistoryCheck.setImageResource(R.drawable.base_selector_check)
            }
            updateBottomText()
        }

        // Deletes the selected uploading rows locally, cancelling any of their OSS tasks that have
        // not completed. When rows remain and none is uploading, the upload restarts from index 0.
        ClickUtils.applyGlobalDebouncing(binding.tvDel) {
            if (chooseUploads.isNotEmpty()) {
                for (index in 0 until chooseUploads.size) {
                    val uploadTask = uploadAsyncTaskMap[chooseUploads[index].apkPath]
                    if (uploadTask != null && !uploadTask.isCompleted) {
                        uploadTask.cancel()
                    }
                    uploadingApks.remove(chooseUploads[index])
                }
                uploadingAdapter.notifyDataSetChanged()
                ViewUtils.setTextFromThreeParts("正在上传(", uploadingApks.size, ")", binding.tvUploading)
                // An emptied section is collapsed and its header check reset, so the next edit
                // starts clean.
                if (uploadingApks.size == 0) {
                    uploadingExpand = false
                    binding.groupUploading.visibility = View.GONE
                    binding.ivUploading.setImageResource(R.drawable.img_arrow_up)
                    binding.ivUploadingCheck.setImageResource(R.drawable.base_selector_check)
                }
                chooseUploads.clear()
                if (uploadingApks.isNotEmpty()) {
                    if (uploadingApks.firstOrNull { it.uploadStatus == 2 } == null) {
                        viewModel.uploadApk(0, uploadingApks[0], false)
                    }
                }
            }
            // History rows are deleted on the server only. Local rows stay until delHistoryResult
            // reports the ids.
            if (chooseHistories.isNotEmpty()) {
                val ids = arrayListOf<Int>()
                for (index in 0 until chooseHistories.size) {
                    ids.add(chooseHistories[index].id)
                }
                viewModel.launchSafely(false) { viewModel.delHistoryRequest(DelHistoryBody(ids = ids)) }
            }
        }
    }

    /**
     * Handles reuse of the open screen. It reloads the instance data from the new intent as
     * initData does, clears the selection and check icons, and then merges the new files into the
     * uploading rows that are still there.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val deviceInfoList = intent?.getParcelableArrayListExtra<DeviceInfo>("deviceInfoList")
        if (deviceInfoList.isNullOrEmpty()) {
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE).show("获取云手机实例失败,请返回首页重新上传")
            goBack()
            return
        }
        instanceCodes.clear()
        instanceNames.clear()
        deviceInfoList.forEach {
            instanceCodes.add(it.instanceCode)
            instanceNames.add(it.instanceName)
        }
        isHW = intent?.getBooleanExtra("isHW", false) ?: false
        hasHW = intent?.getBooleanExtra("hasHW", false) ?: false
        hasOther = intent?.getBooleanExtra("hasOther", false) ?: false

        // 清理之前的历史提示点
        binding.historyDot.visibility = View.GONE

        // 记录是否还有待提交的上传任务
        isStartUpload = uploadBodies.isNotEmpty()

        val map = hashMapOf<String, String>()
        instanceCodes.forEachIndexed { index, s ->
            map[s] = instanceNames[index]
        }
        historyAdapter.instanceNames = map

        chooseUploads.clear()
        chooseHistories.clear()
        updateBottomText()

        binding.ivUploadingCheck.setImageResource(R.drawable.base_selector_check)
        binding.ivHistoryCheck.setImageResource(R.drawable.base_selector_check)

        loadData(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setObserver() {
        // Rebuilds the history list from each response. It also decides whether the queue head
        // counts as finished, which keeps the poll and the body queue in step with the server.
        viewModel.uploadHistoryResult.observe(this) { result ->
            val resp = result ?: return@observe
            resp.rows?.let { rows ->
                // 先用集合判断是否存在上传中状态
                val hasUploadingItem = rows.any { it.status == 0 || it.status == 10 }
                val extra = arrayListOf<UploadApkBody>()
                if (hasUploadingItem) {
                    if (disposable == null) {
                        queryInstallProgress()
                    }
                    extra.addAll(uploadBodies)
                } else {
                    // 无上传中项，停止轮询并清理当前上传体
                    disposable?.dispose()
                    disposable = null
                    // When nothing is in progress and the response is not the initial one, the
                    // head body is done. It is dropped, the rest are shown, and the new head is
                    // submitted. Example: a queue [X, Y] becomes [Y], and Y is sent.
                    if (uploadBodies.isNotEmpty() && !resp.isInit) {
                        uploadBodies.removeFirst()
                        extra.addAll(uploadBodies)
                        if (uploadBodies.isNotEmpty()) {
                            viewModel.uploadApkBody(uploadBodies.first)
                        }
                    }
                }

                // 统一处理历史记录数据
                if (rows.size > 1) {
                    // Newest first, keyed on updateTime or on createTime when updateTime is null.
                    rows.sortByDescending { it.updateTime ?: it.createTime }
                }
                // The server rows fully replace the list, so placeholders from the last response
                // disappear unless they are added again below.
                historyApks.clear()
                historyApks.addAll(rows)
                // 将待提交的上传任务插入到历史列表首项之后
                if (historyApks.isNotEmpty() && extra.isNotEmpty()) {
                    // Pending bodies appear as placeholder rows copied from row 0, with status
                    // -100 and blank times. A body whose fileName equals row 0's fileName is
                    // skipped, since that row already stands for it. Single-instance bodies go in
                    // at newPosition, which starts at 1: bodies A and B give A at 1 and B at 2. A
                    // body with several instance codes gets one row per code, and newPosition is
                    // first reset to the code count, or to the list's end when the list is
                    // shorter: 3 codes insert at 3, 4 and 5.
                    var newPosition = 1
                    for (index in 0 until extra.size) {
                        if (extra[index].fileName == historyApks[0].fileName) {
                            continue
                        }
                        if (extra[index].instanceCodes.size > 1) {
                            newPosition = minOf(extra[index].instanceCodes.size, historyApks.size)
                            for (index1 in 0 until extra[index].instanceCodes.size) {
                                historyApks.add(
                                    newPosition,
                                    historyApks[0].copy(
                                        instanceCode = extra[index].instanceCodes[index1],
                                        createTime = "",
                                        updateTime = "",
                                        status = -100,
                                        msg = if (extra[index].fileName?.endsWith(
                                                "apk"
                                            ) == true
                                        ) "等待安装中" else "等待上传中",
                                        fileName = extra[index].fileName,
                                        packageName = extra[index].packageName,
                                        iconUrl = extra[index].iconUrl ?: ""
                                    )
                                )
                                newPosition++
                            }
                        } else {
                            historyApks.add(
                                newPosition,
                                historyApks[0].copy(
                                    createTime = "",
                                    fileName = extra[index].fileName,
                                    updateTime = "",
                                    status = -100,
                                    msg = if (extra[index].fileName?.endsWith("apk") == true) "等待安装中" else "等待上传中",
                                    packageName = extra[index].packageName,
                                    iconUrl = extra[index].iconUrl ?: "",
                                )
                            )
                            newPosition++
                        }
                    }
                }

                historyAdapter.notifyDataSetChanged()
                ViewUtils.setTextFromThreeParts("上传历史(", historyApks.size, ")", binding.tvHistory)
            }

            // 控制历史展开状态显示
            if (historyApks.isNotEmpty()) {
                binding.ivHistory.setImageResource(R.drawable.img_arrow_down)
                binding.groupHistory.visibility = View.VISIBLE
                historyExpand = true
            }
        }

        // Each submitted body restarts the poll from zero, so its first history check comes 5 s
        // after the submit.
        viewModel.uploadApkBodyResult.observe(this) {
            if (disposable != null) {
                disposable?.dispose()
                disposable = null
            }
            queryInstallProgress()
        }
        // Ignores positions outside the current rows, since rows can be removed between the
        // request and the answer. The target row is then marked as uploading.
        viewModel.apkIsUploadResult.observe(this) {
            if (uploadingApks.size <= it.position || it.position < 0) {
                return@observe
            }
            if (uploadingApks[it.position].uploadStatus != 2) {
                uploadingApks[it.position].uploadStatus = 2
            }
            uploadingAdapter.notifyItemChanged(it.position, "status")
            currentPath = it.apkInfo.apkPath
            // A single instance checks the URL matching isHW. With several instances, both empty
            // means upload, and both set means the file is already stored, so nothing is uploaded.
            // If only fileUrl is empty, the upload reuses hwFileUrl; if only hwFileUrl is empty,
            // the row fails. A HW-only or other-only selection checks just its own URL.
            if (instanceCodes.size == 1) {
                doFileUrlCheck(it.position, it.apkInfo, it.isRetry, it.response, isHW)
            } else {
                if (hasHW && hasOther) {
                    if (it.response.fileUrl.isNullOrEmpty() && it.response.hwFileUrl.isNullOrEmpty()) {
                        viewModel.launchApkUpload(it.position, it.apkInfo, it.isRetry, it.response.hwFileUrl)
                    } else if (!it.response.fileUrl.isNullOrEmpty() && !it.response.hwFileUrl.isNullOrEmpty()) {
                        doFileUrlCheck(it.position, it.apkInfo, it.isRetry, it.response, false)
                    } else {
                        if (it.response.fileUrl.isNullOrEmpty()) {
                            viewModel.launchApkUpload(it.position, it.apkInfo, it.isRetry, it.response.hwFileUrl)
                        } else {
                            viewModel.uploadFailedResult.postValue(UploadFailed(it.position, it.apkInfo, it.isRetry))
                        }
                    }
                } else {
                    // With one kind only, just that kind's URL is checked: hwFileUrl for hasHW and
                    // fileUrl for hasOther.
                    if (hasHW) {
                        doFileUrlCheck(it.position, it.apkInfo, it.isRetry, it.response, true)
                    }
                    if (hasOther) {
                        doFileUrlCheck(it.position, it.apkInfo, it.isRetry, it.response, false)
                    }
                }
            }
        }
        // Each returned id removes the first history row with that id. The inner loop stops at
        // that removal, so indices are not reused after the list shifts.
        viewModel.delHistoryResult.observe(this) {
            chooseHistories.clear()
            for (index in 0 until it.ids!!.size) {
                for (index1 in 0 until historyApks.size) {
                    if (it.ids[index].toInt() == historyApks[index1].id) {
                        historyApks.remove(historyApks[index1])
                        break
                    }
                }
            }
            historyAdapter.notifyDataSetChanged()
            ViewUtils.setTextFromThreeParts("上传历史(", historyApks.size, ")", binding.tvHistory)
            if (historyApks.size == 0) {
                historyExpand = false
                binding.groupHistory.visibility = View.GONE
                binding.ivHistory.setImageResource(R.drawable.img_arrow_up)
                binding.ivHistoryCheck.setImageResource(R.drawable.base_selector_check)
            }
            updateBottomText()
        }
        // Records the running OSS task for this file so that a delete can cancel it.
        viewModel.uploadStartResult.observe(this) {
            uploadAsyncTaskMap[it.apkPath] = it.task
        }
        // The row is found by identity through the adapter, since its index may have shifted. The
        // redraw is posted to the UI thread.
        viewModel.uploadProgressResult.observe(this) {
            if (uploadingApks.contains(it.apkInfo)) {
                uploadingApks[uploadingAdapter.getItemPosition(it.apkInfo)].uploadProgress = it.progress
                runOnUiThread {
                    uploadingAdapter.notifyItemChanged(uploadingAdapter.getItemPosition(it.apkInfo), it.progress)
                }
            }
        }
        // Marks the row done at 100% and queues a body for it. fileUrl gets uploadUrl for a non-HW
        // response and otherFileUrl otherwise, and hwFileUrl gets the other of the two.
        viewModel.uploadSuccessResult.observe(this) {
            if (uploadingApks.contains(it.apkInfo)) {
                uploadingApks[uploadingAdapter.getItemPosition(it.apkInfo)].uploadStatus = 3
                // 升级到100%
                uploadingApks[uploadingAdapter.getItemPosition(it.apkInfo)].uploadProgress = 100
                runOnUiThread {
                    uploadingAdapter.notifyItemChanged(it.position, "status")
                }
                val uuid: String = UUID.randomUUID().toString()
                val url = if (!it.isHWResponse) it.uploadUrl else it.otherFileUrl
                // A file with an empty packageName is a plain file: its name is kept as is, type
                // is "2" and it is not installed. An app gets ".apk" appended, type "1" and is installed.
                uploadBodies.addLast(
                    UploadApkBody(
                        instanceCodes = instanceCodes,
                        fileUrl = url,
                        fileName = if (it.apkInfo.packageName.isEmpty()) it.apkInfo.appName else "${it.apkInfo.appName}.apk",
                        packageName = it.apkInfo.packageName,
                        fileMd5 = it.apkInfo.fileMD5,
                        fileType = if (it.apkInfo.packageName.isEmpty()) "2" else "1",
                        autoInstall = if (it.apkInfo.packageName.isEmpty()) 0 else 1,
                        uuid = uuid,
                        fileSize = it.apkInfo.appSize,
                        uploadTime = TimeUtils.getNowString(),
                        versionName = it.apkInfo.versionName,
                        hwFileUrl = if (it.isHWResponse) it.uploadUrl else it.otherFileUrl
                    )
                )
                // Two timers follow. After 500 ms the row is removed and the history dot shows;
                // after 1000 ms the queue head is submitted if no poll runs. Unless this was a
                // retry, the same position is then uploaded, because the removal moved the next
                // row into it. Example: in [A, B, C], A at 0 succeeds, A is removed at 500 ms, and
                // uploadApk(0, B) runs at 1000 ms.
                val removeTimer = Timer()
                removeTimer.schedule(object : TimerTask() {
                    override fun run() {
                        removeTimer.cancel()
                        runOnUiThread {
                            uploadingApks.remove(it.apkInfo)
                            uploadingAdapter.notifyItemRemoved(it.position)
                            uploadingAdapter.notifyItemRangeChanged(it.position, uploadingApks.size - 1)
                            binding.tvUploading.text = "正在上传(${uploadingApks.size})"
                            if (uploadingApks.isEmpty()) {
                                binding.groupUploading.visibility = View.GONE
                                uploadingExpand = false
                                binding.ivUploading.setImageResource(R.drawable.img_arrow_up)
                            }
                            binding.historyDot.visibility = View.VISIBLE
                            binding.groupHistory.visibility = View.VISIBLE
                            binding.ivHistory.setImageResource(R.drawable.img_arrow_down)
                            historyExpand = true
                            ViewUtils.setTextFromThreeParts("上传历史(", historyApks.size, ")", binding.tvHistory)
                        }
                    }
                }, 500)
                val nextTimer = Timer()
                nextTimer.schedule(object : TimerTask() {
                    override fun run() {
                        nextTimer.cancel()
                        runOnUiThread {
                            if (disposable == null && !uploadBodies.isEmpty()) {
                                viewModel.uploadApkBody(uploadBodies.first)
                            }
                            if (it.position < uploadingApks.size && !it.isRetry) {
                                viewModel.uploadApk(it.position, uploadingApks[it.position], false)
                            }
                        }
                    }
                }, 1000)
            }
        }
        // Marks the row failed but keeps it, so after 1000 ms the next row is at position + 1.
        // Example: in [A, B], A fails and uploadApk(1, B) runs. A retry does not move on.
        viewModel.uploadFailedResult.observe(this) {
            if (uploadingApks.contains(it.apkInfo)) {
                runOnUiThread {
                    uploadingApks[uploadingAdapter.getItemPosition(it.apkInfo)].uploadStatus = 4
                    uploadingAdapter.notifyItemChanged(uploadingAdapter.getItemPosition(it.apkInfo), "status")
                }
                val nextTimer = Timer()
                nextTimer.schedule(object : TimerTask() {
                    override fun run() {
                        nextTimer.cancel()
                        runOnUiThread {
                            // 失败后继续上传下一个
                            if (it.position + 1 < uploadingApks.size && !it.isRetry) {
                                viewModel.uploadApk(it.position + 1, uploadingApks[it.position + 1], false)
                            }
                        }
                    }
                }, 1000)
            }
        }
    }

    /**
     * Shows the total selection count across both lists, or just the label when nothing is
     * selected.
     */
    private fun updateBottomText() {
        if (chooseUploads.size + chooseHistories.size == 0) {
            binding.tvChoose.text = "已选："
        } else {
            binding.tvChoose.text = "已选：${chooseUploads.size + chooseHistories.size}"
        }
    }

    /**
     * The back key never reaches super. goBack runs instead, which leaves edit mode and sends the
     * task to the back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * onlyHW selects hwFileUrl instead of fileUrl. A non-empty URL means the file is already on
     * the server: the row is marked done without uploading and a body is queued with the server's
     * fileUrl and fileMd5. An empty URL starts an upload on a background thread when onlyHW is
     * false; with onlyHW there is no upload here, so the row fails and the queue moves on.
     */
    private fun doFileUrlCheck(position: Int, apkInfo: UploadingApkData, isRetry: Boolean, response: GetApkMd5Rsp, onlyHW: Boolean = false) {
        val url = if (onlyHW) response.hwFileUrl else response.fileUrl
        val failed = url.isNullOrEmpty()
        if (failed) {
            // The upload launch and the failure post both run on a new thread. postValue delivers
            // the failure to the main-thread observer.
            thread {
                if (!onlyHW) {
                    viewModel.launchApkUpload(position, apkInfo, isRetry, response.hwFileUrl)
                } else {
                    viewModel.uploadFailedResult.postValue(UploadFailed(position, apkInfo, isRetry))
                }
            }
        } else {
            // The server already has this file. The row is completed without an upload and queued
            // with the server's own fileUrl and fileMd5.
            uploadingApks[position].uploadStatus = 3
            uploadingApks[position].uploadProgress = 100
            uploadingAdapter.notifyItemChanged(position, "status")
            val uuid: String = UUID.randomUUID().toString()
            uploadBodies.addLast(
                UploadApkBody(
                    instanceCodes = instanceCodes,
                    fileUrl = response.fileUrl,
                    fileName =
                        if (apkInfo.packageName.isEmpty()) apkInfo.appName
                        else "${apkInfo.appName}.apk",
                    packageName = apkInfo.packageName,
                    fileMd5 = response.fileMd5,
                    fileType = if (apkInfo.packageName.isEmpty()) "2" else "1",
                    autoInstall = if (apkInfo.packageName.isEmpty()) 0 else 1,
                    uuid = uuid,
                    fileSize = apkInfo.appSize,
                    uploadTime = TimeUtils.getNowString(),
                    versionName = apkInfo.versionName,
                    hwFileUrl = response.hwFileUrl
                )
            )
            // Same 500 ms removal and 1000 ms follow-up as the success observer, using the same
            // position arithmetic and the same rule that a retry does not advance.
            val removeTimer = Timer()
            removeTimer.schedule(object : TimerTask() {
                override fun run() {
                    removeTimer.cancel()
                    runOnUiThread {
                        uploadingApks.remove(apkInfo)
                        uploadingAdapter.notifyItemRemoved(position)
                        uploadingAdapter.notifyItemRangeChanged(position, uploadingApks.size - 1)
                        binding.tvUploading.text = "正在上传(${uploadingApks.size})"
                        if (uploadingApks.size == 0) {
                            uploadingExpand = false
                            binding.groupUploading.visibility = View.GONE
                            binding.ivUploading.setImageResource(R.drawable.img_arrow_up)
                        }
                        binding.historyDot.visibility = View.VISIBLE
                        binding.groupHistory.visibility = View.VISIBLE
                        binding.ivHistory.setImageResource(R.drawable.img_arrow_down)
                        historyExpand = true
                        ViewUtils.setTextFromThreeParts("上传历史(", historyApks.size, ")", binding.tvHistory)
                    }
                }
            }, 500)
            val nextTimer = Timer()
            nextTimer.schedule(object : TimerTask() {
                override fun run() {
                    nextTimer.cancel()
                    // Submits the queue head only while no poll is running, as the success
                    // observer does.
                    if (disposable == null && !uploadBodies.isEmpty()) {
                        viewModel.uploadApkBody(uploadBodies.first)
                    }
                    runOnUiThread {
                        if (position < uploadingApks.size && !isRetry) {
                            viewModel.uploadApk(position, uploadingApks[position], false)
                        }
                    }
                }
            }, 1000)
        }
    }

    /**
     * Leaves edit mode first, clearing every check and each history row's isNew flag. It then
     * opens UploadFileActivity with the instance lists and moves the task to the back instead of
     * finishing, so this screen's queue and rows stay in memory.
     */
    private fun goBack() {
        if (editMode) {
            binding.title.tvRight.text = "编辑"
            binding.gBottom.visibility = View.GONE
            binding.ivUploadingCheck.visibility = View.GONE
            binding.ivUploadingCheck.setImageResource(R.drawable.base_selector_check)
            binding.ivHistoryCheck.visibility = View.GONE
            binding.ivHistoryCheck.setImageResource(R.drawable.base_selector_check)
            editMode = !editMode
            uploadingApks.forEach {
                it.isCheck = false
            }
            for (index in 0 until historyApks.size) {
                historyApks[index].isNew = false
                historyApks[index].isCheck = false
            }
            uploadingAdapter.editMode = editMode
            uploadingAdapter.notifyDataSetChanged()
            historyAdapter.editMode = editMode
            historyAdapter.notifyDataSetChanged()
        }
        val intent1 = Intent(this@TransferListAct, UploadFileActivity::class.java)
        intent1.putExtra("instanceCodes", instanceCodes)
        intent1.putExtra("instanceNames", instanceNames)
        startActivity(intent1)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        moveTaskToBack(true)
    }
}
