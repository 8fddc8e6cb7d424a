/*
 * Runs a transfer screen that uploads apps or files chosen on the device to a set of cloud phone
 * instances and shows their server-side upload history. Rows from the intent queue in
 * uploadingApks and start one at a time through viewModel.uploadApk. The view model answers
 * through LiveData results (file check, task start, progress, success, failure), and the observers
 * here update rows and move the queue forward. Once a file's storage URLs are known, startUpload
 * appends an UploadApkBody to the uploadBodies FIFO, and only its head is sent. A five-second poll
 * of uploadHistory then watches for rows still installing, and when none remain it pops the head
 * and sends the next body. Edit mode keeps chooseUploads and chooseHistories in step with each
 * row's isCheck flag through the header icons, item clicks and the delete button.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.ActionButtonListener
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
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.mvvm.viewmodel.launchApkUpload

import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread
import kotlin.comparisons.compareValues

@SuppressLint("NotifyDataSetChanged")
class UploadActivity : Hilt_UploadActivity<CloudPhoneViewModel, ActivityTransferBinding>() {

    /**
     * Posts the delayed row-removal, queue-continuation and after-failure callbacks; onDestroy
     * removes all of them, so none runs after the activity is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Subscription created by queryInstallProgress. Null means no polling is running, and several
     * branches use that null test to decide whether to start polling or send a queued body.
     */
    private var disposable: Disposable? = null

    /**
     * While true, header clicks toggle select-all instead of expanding, item clicks toggle checks,
     * and the poll skips its request.
     */
    private var editMode = false
    private var uploadingExpand = false
    private var historyExpand = false
    /**
     * These two flags mirror whether every row of a section is chosen; updateItemSelection and the
     * header handlers keep them current.
     */
    private var isUploadingAll = false
    private var isHistoryAll = false
    /**
     * Filled from intent extras in initInstanceData; they pick which URL field handleCloudUpload
     * checks and whether uploading rows are selectable.
     */
    private var isHW = false
    private var hasHW = false
    private var hasOther = false
    /**
     * Filled together from the same DeviceInfo order, so index i of the codes matches index i of
     * the names; loadData pairs them by index for the history adapter.
     */
    private val instanceCodes = arrayListOf<String>()
    private val instanceNames = arrayListOf<String>()
    /**
     * Positions passed to the view model are indexes into this list at call time, and several
     * result handlers come back with them.
     */
    private val uploadingApks = arrayListOf<UploadingApkData>()
    /**
     * Rebuilt from each history response plus placeholder rows. As a CopyOnWriteArrayList, its
     * forEach passes iterate over a snapshot of the list.
     */
    private val historyApks = CopyOnWriteArrayList<UploadHistoryData>()
    /**
     * Each adapter wraps the same list instance held here, so every change to a list must be
     * followed by a notify call on its adapter.
     */
    private val uploadingAdapter = UploadingApkAdapter(uploadingApks)
    private val historyAdapter = HistoryApkAdapter(historyApks)

    /**
     * Rows picked in edit mode; their combined size feeds updateBottomText, and both lists are
     * cleared on delete and on reset.
     */
    private val chooseUploads = arrayListOf<UploadingApkData>()
    private val chooseHistories = arrayListOf<UploadHistoryData>()

    /**
     * Keyed by apkPath and filled by observeUploadStart. A later start for the same path replaces
     * the earlier entry. Used to cancel transfers on delete and in onDestroy.
     */
    private val uploadAsyncTaskMap =
        hashMapOf<String, OSSAsyncTask<PutObjectResult>?>()

    /**
     * FIFO of request bodies waiting to be sent. Only the first element is ever sent. Entries are
     * deduplicated by fileMd5 in startUpload and popped in observeUploadHistory.
     */
    private val uploadBodies = LinkedList<UploadApkBody>()

    /**
     * Checks whether the file is already stored for the side chosen by isHW. If so, the transfer
     * is skipped and startUpload registers it with both URLs from the response. If not, the non-HW
     * side launches an upload and the HW side reports a failure. Example: isHW true, hwFileUrl set
     * and fileUrl null gives startUpload(fileUrl = null, hwFileUrl = set).
     */
    private fun doFileUrlCheck(
        position: Int,
        uploadingApkData: UploadingApkData,
        isRetry: Boolean,
        data: GetApkMd5Rsp,
        isHW: Boolean = false
    ) {
        val fileUrl = if (isHW) data.hwFileUrl else data.fileUrl
        if (fileUrl.isNullOrEmpty().not()) {
            // Both URLs from the response are passed as received, whichever one was checked above.
            startUpload(
                position,
                uploadingApkData,
                data.fileUrl,
                data.fileMd5,
                data.hwFileUrl,
                isRetry
            )
        } else {
            // The upload is launched on a worker thread for the non-HW side. hwFileUrl is passed
            // along so that an existing HW copy is kept. The HW side has no upload here, so its
            // row fails and the queue moves on.
            thread {
                if (isHW.not()){
                    viewModel.launchApkUpload(
                        position,
                        uploadingApkData,
                        isRetry,
                        data.hwFileUrl
                    )
                } else {
                    viewModel.uploadFailedResult.postValue(UploadFailed(position, uploadingApkData, isRetry))
                }
            }
        }
    }

    /**
     * Called from onNewIntent before loadData, so a new batch starts with no selection, a zero
     * counter, unchecked header icons and a hidden history dot.
     */
    private fun resetEditMode() {
        if (editMode) exitEditMode()
        binding.historyDot.visibility = View.GONE
        chooseUploads.clear()
        chooseHistories.clear()
        updateBottomText()
        binding.ivUploadingCheck.setImageResource(R.drawable.ic_bg_circle_uncheck)
        binding.ivHistoryCheck.setImageResource(R.drawable.ic_bg_circle_uncheck)
    }

    /**
     * Clears isCheck on every row and isNew on every history row, then hides the edit controls;
     * the choose lists are left to the caller.
     */
    private fun exitEditMode() {
        editMode = false
        applyEditModeUI(false)
        binding.ivUploadingCheck.setImageResource(R.drawable.ic_bg_circle_uncheck)
        binding.ivHistoryCheck.setImageResource(R.drawable.ic_bg_circle_uncheck)
        uploadingApks.forEach { it.isCheck = false }
        historyApks.forEach {
            it.isNew = false
            it.isCheck = false
        }
        uploadingAdapter.editMode = false
        uploadingAdapter.notifyDataSetChanged()
        historyAdapter.editMode = false
        historyAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces, not appends, the instance lists, so a new intent fully redefines the target
     * instances.
     */
    private fun initInstanceData(instanceList: List<DeviceInfo>, intent: Intent) {
        instanceCodes.clear()
        instanceNames.clear()
        instanceList.forEach {
            instanceCodes.add(it.instanceCode)
            instanceNames.add(it.instanceName)
        }

        // Each extra defaults to false when the intent lacks it.
        isHW = intent.getBooleanExtra("isHW", false)
        hasHW = intent.getBooleanExtra("hasHW", false)
        hasOther = intent.getBooleanExtra("hasOther", false)
    }

    /**
     * The activity is not finished. It opens UploadFileActivity with the instance lists and moves
     * the task back, so queued uploads, pending callbacks and polling keep their state.
     */
    @SuppressLint("SetTextI18n")
    private fun goBack() {
        if (editMode) exitEditMode()
        startActivity(Intent(this, UploadFileActivity::class.java).apply {
            putExtra("instanceCodes", instanceCodes)
            putExtra("instanceNames", instanceNames)
        })
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        moveTaskToBack(true)
    }

    override fun getLayoutId(): Int = R.layout.activity_transfer

    /**
     * loadData runs before the adapters are attached and the listeners and observers are
     * registered; if it ends early through goBack, the rest of the setup still runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        loadData(intent)

        binding.title.tvTitle.text = "传输列表"
        binding.title.tvRight.text = "编辑"
        binding.title.tvRight.visibility = View.VISIBLE

        binding.rvUploading.layoutManager = LinearLayoutManager(this)
        binding.rvUploading.adapter = uploadingAdapter
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = historyAdapter

        setListener()
        addObserver()
    }

    /**
     * Rebuilds chooseList from scratch (every item when isAll, none otherwise), then applies
     * updateItem to every row; the caller must notify the adapter afterwards.
     */
    private fun <T> applySelectAll(
        isAll: Boolean,
        list: List<T>,
        chooseList: ArrayList<T>,
        ivCheck: ImageView,
        updateItem: (T) -> Unit
    ) {
        chooseList.clear()
        if (isAll) chooseList.addAll(list)
        for (item in list) updateItem(item)
        ivCheck.setImageResource(if (isAll) R.drawable.ic_bg_circle_check else R.drawable.ic_bg_circle_uncheck)
    }

    /**
     * Runs after a row's isCheck has been flipped: it adds or removes the row, then compares sizes
     * to set the select-all state. Example: 3 rows, 2 chosen, the third tapped gives a size of 3
     * == 3, so setAll(true) and a checked icon. Any item that is not UploadingApkData is cast to
     * UploadHistoryData.
     */
    private fun <T> updateItemSelection(
        item: T,
        chooseList: ArrayList<T>,
        allList: List<*>,
        ivCheck: ImageView,
        setAll: (Boolean) -> Unit
    ) {
        if (item is UploadingApkData) {
            if (item.isCheck) chooseList.add(item) else chooseList.remove(item)
        } else {
            if ((item as UploadHistoryData).isCheck) chooseList.add(item) else chooseList.remove(item)
        }
        val allSelected = chooseList.size == allList.size
        setAll(allSelected)
        ivCheck.setImageResource(if (allSelected) R.drawable.ic_bg_circle_check else R.drawable.ic_bg_circle_uncheck)
    }

    /**
     * The right title label switches between its edit and cancel texts; the bottom bar and both
     * header check icons are shown only in edit mode.
     */
    private fun applyEditModeUI(isEdit: Boolean) {
        binding.title.tvRight.text = if (isEdit) "取消" else "编辑"
        val visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.gBottom.visibility = visibility
        binding.ivUploadingCheck.visibility = visibility
        binding.ivHistoryCheck.visibility = visibility
    }

    /**
     * The icon changes only when iconView is an ImageView; other views just leave it as it is.
     */
    private fun toggleExpandUI(isExpand: Boolean, groupView: View, iconView: View) {
        groupView.visibility = if (isExpand) View.VISIBLE else View.GONE
        (iconView as? ImageView)?.setImageResource(
            if (isExpand) R.drawable.ic_expand else R.drawable.ic_collapse
        )
    }

    /**
     * Flips editMode and pushes it to both adapters. Unlike exitEditMode, it leaves isCheck flags
     * and the choose lists as they are.
     */
    private fun setupEditModeToggle() {
        ClickUtils.applyGlobalDebouncing(binding.title.tvRight) {
            editMode = !editMode
            applyEditModeUI(editMode)

            uploadingAdapter.editMode = editMode
            uploadingAdapter.notifyDataSetChanged()
            historyAdapter.editMode = editMode
            historyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Ignored when the section is empty. In edit mode it toggles select-all for the uploading
     * rows; otherwise it expands or collapses the section. The counter refreshes in both cases.
     */
    private fun setupUploadingHeaderClick() {
        ClickUtils.applyGlobalDebouncing(binding.clUploading) {
            if (uploadingApks.isEmpty()) return@applyGlobalDebouncing
            if (editMode) {
                isUploadingAll = !isUploadingAll
                applySelectAll(
                    isUploadingAll, uploadingApks, chooseUploads,
                    binding.ivUploadingCheck
                ) { item -> item.isCheck = isUploadingAll }
                uploadingAdapter.notifyDataSetChanged()
            } else {
                uploadingExpand = !uploadingExpand
                toggleExpandUI(uploadingExpand, binding.groupUploading, binding.ivUploading)
            }
            updateBottomText()
        }
    }

    /**
     * Same behaviour as the uploading header, applied to the history section and its flags.
     */
    private fun setupHistoryHeaderClick() {
        ClickUtils.applyGlobalDebouncing(binding.clHistory) {
            if (historyApks.isEmpty()) return@applyGlobalDebouncing
            if (editMode) {
                isHistoryAll = !isHistoryAll
                applySelectAll(
                    isHistoryAll, historyApks, chooseHistories,
                    binding.ivHistoryCheck
                ) { item -> item.isCheck = isHistoryAll }
                historyAdapter.notifyDataSetChanged()
            } else {
                historyExpand = !historyExpand
                toggleExpandUI(historyExpand, binding.groupHistory, binding.ivHistory)
            }
            updateBottomText()
        }
    }

    /**
     * Taps count only in edit mode and only when Utils.isFastClick(500L) does not flag them. The
     * new isCheck value is passed as the payload for a partial rebind.
     */
    private fun setupUploadingItemClick() {
        uploadingAdapter.setOnItemClickListener { _, _, position: Int ->
            if (!Utils.isFastClick(500L) && editMode) {
                uploadingApks[position].isCheck = !uploadingApks[position].isCheck
                uploadingAdapter.notifyItemChanged(
                    position,
                    uploadingApks[position].isCheck
                )
                updateItemSelection(
                    uploadingApks[position], chooseUploads, uploadingApks,
                    binding.ivUploadingCheck
                ) { v -> isUploadingAll = v }
                updateBottomText()
            }
        }
    }

    /**
     * Mirrors the uploading item handler for history rows and chooseHistories.
     */
    private fun setupHistoryItemClick() {
        historyAdapter.setOnItemClickListener { _, _, position: Int ->
            if (!Utils.isFastClick(500L) && editMode) {
                historyApks[position].isCheck = !historyApks[position].isCheck
                historyAdapter.notifyItemChanged(
                    position,
                    historyApks[position].isCheck
                )
                updateItemSelection(
                    historyApks[position], chooseHistories, historyApks,
                    binding.ivHistoryCheck
                ) { v -> isHistoryAll = v }
                updateBottomText()
            }
        }
    }

    /**
     * The row's action button retries its upload. The loop also visits the tapped row, which is
     * failed and so passes. Example: rows [failed, uploading at 40] show a toast and do nothing,
     * while [failed, done at 100] go on to retry.
     */
    private fun setupUploadingActionListener() {
        uploadingAdapter.callback = object : ActionButtonListener {
            override fun actionButtonClick(position: Int) {
                // A retry is only allowed once every other item has failed or finished
                for (uploadingApk in uploadingApks) {
                    if (
                        uploadingApk.uploadStatus != UPLOAD_FAILED &&
                        uploadingApk.uploadProgress != 100
                    ) {
                        Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE)
                            .show("请等待其它应用上传完成")
                        return
                    }
                }
                val data = uploadingApks[position]
                // isRetry = true stops observeUploadFailed and startUpload from moving the queue
                // on to the next row after this attempt.
                viewModel.uploadApk(uploadingAdapter.getItemPosition(data), data, true)
            }

            // The two-argument callback has no action on this screen.
            override fun actionButtonClick(p0: Int, p1: Int) {
            }
        }
    }

    /**
     * One click deletes both kinds. Uploading rows go at once, while history rows wait for the
     * server's delHistoryResult.
     */
    private fun setupDeleteClick() {
        ClickUtils.applyGlobalDebouncing(binding.tvDel) {
            deleteSelectedUploads()
            deleteSelectedHistories()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setListener() {
        binding.title.ivBack.setOnClickListener { goBack() }

        setupEditModeToggle()
        setupUploadingHeaderClick()
        setupHistoryHeaderClick()
        setupUploadingItemClick()
        setupUploadingActionListener()
        setupHistoryItemClick()
        setupDeleteClick()
    }

    /**
     * For each chosen row, cancels its stored task when that task has not completed, then removes
     * the row; the counter and collapse state refresh once after the loop.
     */
    private fun deleteSelectedUploads() {
        if (chooseUploads.isEmpty()) return
        chooseUploads.forEach { apk ->
            uploadAsyncTaskMap[apk.apkPath]?.let { task ->
                if (task.isCompleted.not()) task.cancel()
            }
            uploadingApks.remove(apk)
        }
        uploadingAdapter.notifyDataSetChanged()
        updateUploadingListUI()
        chooseUploads.clear()
        // If the deleted rows included the active upload, the queue restarts from the first
        // waiting item.
        tryStartNextUpload()
    }

    /**
     * Sends only the ids of the chosen rows; historyApks changes only when observeDelHistory
     * receives the result.
     */
    private fun deleteSelectedHistories() {
        if (chooseHistories.isEmpty()) return
        viewModel.delHistory(DelHistoryBody(ArrayList(chooseHistories.map { item -> item.id })))
    }

    /**
     * Keeps the header count current and, once the list is empty, collapses the section and resets
     * both of its icons.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUploadingListUI() {
        binding.tvUploading.text = "正在上传(${uploadingApks.size})"
        if (uploadingApks.isEmpty()) {
            uploadingExpand = false
            binding.groupUploading.visibility = View.GONE
            binding.ivUploading.setImageResource(R.drawable.ic_collapse)
            binding.ivUploadingCheck.setImageResource(R.drawable.ic_bg_circle_uncheck)
        }
    }

    /**
     * Besides collapsing an empty history, it stops polling, because there is nothing left to
     * watch.
     */
    @SuppressLint("SetTextI18n")
    private fun updateHistoryListUI() {
        binding.tvHistory.text = "上传历史(${historyApks.size})"
        if (historyApks.isEmpty()) {
            historyExpand = false
            binding.groupHistory.visibility = View.GONE
            binding.ivHistory.setImageResource(R.drawable.ic_collapse)
            binding.ivHistoryCheck.setImageResource(R.drawable.ic_bg_circle_uncheck)
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * Example: 2 uploading rows and 1 history row chosen shows a count of 3; at zero only the
     * label is shown.
     */
    @SuppressLint("SetTextI18n")
    private fun updateBottomText() {
        val total = chooseUploads.size + chooseHistories.size
        binding.tvChoose.text = if (total == 0) "已选：" else "已选：$total"
    }

    /**
     * Every observer uses this activity as its lifecycle owner, so results arrive on the main
     * thread only while it is active.
     */
    @SuppressLint("SetTextI18n")
    private fun addObserver() {
        observeApkIsUpload()
        observeUploadApk()
        observeUploadHistory()
        observeDelHistory()
        observeUploadStart()
        observeUploadProgress()
        observeUploadSuccess()
        observeUploadFailed()
    }

    /**
     * Result of the pre-upload file check. The index is bounds-checked because rows can be deleted
     * between the request and its answer. Marking the row as uploading makes hasActiveUpload true
     * until it succeeds or fails.
     */
    private fun observeApkIsUpload() {
        viewModel.apkIsUploadResult.observe(this) {
            if (it.position < 0 || it.position >= uploadingApks.size) return@observe
            if (uploadingApks[it.position].uploadStatus != UPLOAD_UPLOADING) {
                uploadingApks[it.position].uploadStatus = UPLOAD_UPLOADING
            }
            uploadingAdapter.notifyItemChanged(it.position, "status")
            handleCloudUpload(it.position, it.apkInfo, it.isRetry, it.response)
        }
    }

    /**
     * With one instance, the activity's isHW picks the side. With several, hasHW and hasOther
     * decide, and mixed targets take their own path. With several instances and neither flag set,
     * none of the branches runs.
     */
    private fun handleCloudUpload(position: Int, apkInfo: UploadingApkData, isRetry: Boolean, response: GetApkMd5Rsp) {
        if (instanceCodes.size == 1) {
            doFileUrlCheck(position, apkInfo, isRetry, response, isHW)
        } else if (hasHW && hasOther) {
            handleMixedCloudUpload(position, apkInfo, isRetry, response)
        } else if (hasHW) {
            doFileUrlCheck(position, apkInfo, isRetry, response, true)
        } else if (hasOther) {
            doFileUrlCheck(position, apkInfo, isRetry, response, false)
        }
    }

    /**
     * Both URLs present: the file goes straight to startUpload through doFileUrlCheck. fileUrl
     * missing: the non-HW upload is launched with whatever hwFileUrl exists. Only hwFileUrl
     * missing: the row fails.
     */
    private fun handleMixedCloudUpload(position: Int, apkInfo: UploadingApkData, isRetry: Boolean, response: GetApkMd5Rsp) {
        val otherValid = response.fileUrl.isNullOrEmpty().not()
        val hwValid = response.hwFileUrl.isNullOrEmpty().not()
        if (otherValid && hwValid) {
            doFileUrlCheck(position, apkInfo, isRetry, response, false)
        } else if (!otherValid) {
            viewModel.launchApkUpload(position, apkInfo, isRetry, response.hwFileUrl)
        } else {
            // Only the HW copy is missing, and the HW side has no upload here.
            viewModel.uploadFailedResult.postValue(UploadFailed(position, apkInfo, isRetry))
        }
    }

    /**
     * Disposes first because queryInstallProgress returns early while a subscription exists; this
     * makes polling start fresh after each accepted body.
     */
    private fun observeUploadApk() {
        viewModel.uploadApkResult.observe(this) {
            disposable?.dispose()
            disposable = null
            queryInstallProgress()
        }
    }

    /**
     * Each history response rebuilds the list and drives the body queue. If any row is still
     * pending, polling keeps running and all queued bodies appear as placeholders. If none is
     * pending, polling stops and, for non-initial responses, the head body counts as done: it is
     * popped and the next one is sent. Example: queue [A, B], no pending rows, isInit false: A is
     * dropped, B is sent and shown as a placeholder.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun observeUploadHistory() {
        viewModel.uploadHistoryResult.observe(this) { result ->
            val response = result ?: return@observe
            val applyList = response.rows ?: return@observe
            // Status 0 or 10 means the cloud side has not finished installing yet
            val hasUnApply = applyList.any { item -> item.status == 0 || item.status == 10 }
            val unApplyList = arrayListOf<UploadApkBody>()
            if (hasUnApply) {
                // Starts polling only when it is not already running.
                if (disposable == null) queryInstallProgress()
                unApplyList.addAll(uploadBodies)
            } else {
                disposable?.dispose()
                disposable = null
                // The head is popped only for non-initial responses.
                if (uploadBodies.isNotEmpty()&& response.isInit.not()) {
                    uploadBodies.removeFirst()
                    unApplyList.addAll(uploadBodies)
                    if (uploadBodies.isNotEmpty()) viewModel.uploadApkBody(uploadBodies.first)
                }
            }
            // Sorts newest first by updateTime, falling back to createTime. compareValues ranks
            // null lowest, so rows with neither time go to the end.
            if (applyList.size > 1) {
                applyList.sortWith { o1, o2 ->
                    compareValues(o2.updateTime ?: o2.createTime, o1.updateTime ?: o1.createTime)
                }
            }
            // Placeholders are added after the server rows because they are built as copies of the
            // newest row at index 0.
            historyApks.clear()
            historyApks.addAll(applyList)
            appendWaitingFilesToHistory(unApplyList)
            historyAdapter.notifyDataSetChanged()
            binding.tvHistory.text = "上传历史(${historyApks.size})"
            // The dot marks new pending work only on non-initial responses; resetEditMode hides it
            // again.
            if (response.isInit.not() && hasUnApply)
                binding.historyDot.visibility = View.VISIBLE
            // Any non-empty result forces the history section open.
            if (historyApks.isNotEmpty()) {
                binding.ivHistory.setImageResource(R.drawable.ic_expand)
                binding.groupHistory.visibility = View.VISIBLE
                historyExpand = true
            }
        }
    }

    // Shows queued bodies as placeholder entries right after the newest history item
    private fun appendWaitingFilesToHistory(waitingFiles: List<UploadApkBody>) {
        // Placeholders need historyApks[0] as a template, so without server rows nothing is shown.
        if (historyApks.isEmpty() || waitingFiles.isEmpty()) return
        // Starts at 1 so placeholders follow the newest row, in queue order.
        var insertPosition = 1
        waitingFiles.forEach { file ->
            if (file.fileName == historyApks[0].fileName) return@forEach
            // Names end in "apk" when startUpload added the .apk suffix, so apps get the
            // waiting-to-install label and other files the waiting-to-upload label.
            val statusMsg = if (file.fileName.endsWith("apk")) "等待安装" else "等待上传"
            // One placeholder per target instance. Example: 3 instance codes insert rows at
            // indexes 1, 2 and 3.
            if (file.instanceCodes.size > 1) {
                file.instanceCodes.forEach { instanceCode ->
                    historyApks.add(
                        insertPosition++,
                        historyApks[0].copy(
                            instanceCode = instanceCode,
                            fileName = file.fileName,
                            fileUrl = "",
                            status = HISTORY_WAITING,
                            msg = statusMsg,
                            packageName = file.packageName,
                            iconUrl = file.iconUrl ?: ""
                        )
                    )
                }
            } else {
                // With a single target, the placeholder keeps the newest row's instanceCode.
                historyApks.add(
                    insertPosition++,
                    historyApks[0].copy(
                        fileName = file.fileName,
                        fileUrl = "",
                        status = HISTORY_WAITING,
                        msg = statusMsg,
                        packageName = file.packageName,
                        iconUrl = file.iconUrl ?: ""
                    )
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeDelHistory() {
        // For each returned id, only the first row with that id is removed, then the section and
        // counter refresh.
        viewModel.delHistoryResult.observe(this) { request ->
            chooseHistories.clear()
            request.ids.forEach { id ->
                historyApks.find { it.id == id }?.let {
                    historyApks.remove(it)
                }
            }
            historyAdapter.notifyDataSetChanged()
            updateHistoryListUI()
            updateBottomText()
        }
    }

    private fun observeUploadStart() {
        viewModel.uploadStartResult.observe(this) {
            // Stored so the transfer can be cancelled later by apkPath.
            uploadAsyncTaskMap[it.apkPath] = it.task
        }
    }

    private fun observeUploadProgress() {
        // The index is looked up again through the adapter, because the position sent with the
        // request may be stale after removals.
        viewModel.uploadProgressResult.observe(this) {
            if (uploadingApks.contains(it.apkInfo)) {
                val position = uploadingAdapter.getItemPosition(it.apkInfo)
                uploadingApks[position].uploadProgress = it.progress
                uploadingAdapter.notifyItemChanged(position, it.progress)
            }
        }
    }

    private fun observeUploadSuccess() {
        viewModel.uploadSuccessResult.observe(this) {
            // isHWResponse tells which side was just uploaded. Example: false gives fileUrl =
            // uploadUrl and hwFileUrl = otherFileUrl; true swaps them.
            if (uploadingApks.contains(it.apkInfo)) {
                val accUrl: String?
                val hwFileUrl: String?

                if (!it.isHWResponse) {
                    accUrl = it.uploadUrl
                    hwFileUrl = it.otherFileUrl
                } else {
                    accUrl = it.otherFileUrl
                    hwFileUrl = it.uploadUrl
                }

                startUpload(
                    uploadingAdapter.getItemPosition(it.apkInfo),
                    it.apkInfo, accUrl,
                    it.apkInfo.fileMD5, hwFileUrl, it.isRetry
                )
            }
        }
    }

    private fun observeUploadFailed() {
        // The row is marked failed at its current index. After one second, the row after the
        // failed request's original position is started, unless the attempt was a retry.
        viewModel.uploadFailedResult.observe(this@UploadActivity){ failed ->
            if (uploadingApks.contains(failed.apkInfo).not()) return@observe
            val position = uploadingAdapter.getItemPosition(failed.apkInfo)
            uploadingApks[position].uploadStatus = UPLOAD_FAILED
            uploadingAdapter.notifyItemChanged(position, "status")
            mainHandler.postDelayed({
                // Move on to the next item unless this was a manual retry
                if (failed.position + 1 < uploadingApks.size && !failed.isRetry) {
                    viewModel.uploadApk(failed.position + 1, uploadingApks[failed.position + 1], false)
                }
            }, 1000)
        }
    }

    /**
     * A row counts as active only while its status is uploading; success and failure both end
     * that.
     */
    private fun hasActiveUpload(): Boolean {
        return uploadingApks.any { it.uploadStatus == UPLOAD_UPLOADING }
    }

    /**
     * Used after deletions: it does nothing when the list is empty or a row is already uploading.
     */
    private fun tryStartNextUpload() {
        if (uploadingApks.isEmpty()) return
        if (hasActiveUpload()) return
        startFirstWaitingUpload()
    }

    /**
     * Scans from the top, so the earliest waiting row starts first and at most one request is made
     * per call.
     */
    private fun startFirstWaitingUpload() {
        for (i in uploadingApks.indices) {
            if (uploadingApks[i].uploadStatus == UPLOAD_WAITING) {
                viewModel.uploadApk(i, uploadingApks[i], false)
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun loadData(intent: Intent) {
        val deviceInfoList = intent.getParcelableArrayListExtra<DeviceInfo>("deviceInfoList")
        if (deviceInfoList.isNullOrEmpty()) {
            Strings.make(Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE)
                .show("获取云手机实例失败,请返回首页重新上传")
            goBack()
            return
        }
        initInstanceData(deviceInfoList, intent)

        historyAdapter.instanceNames = hashMapOf<String, String>().apply {
            for (i in instanceCodes.indices) {
                put(instanceCodes[i], instanceNames[i])
            }
        }

        // Requests history once (initial flag true) only when no poll is running, because a
        // running poll refreshes it anyway.
        if (disposable == null || disposable?.isDisposed == true) {
            viewModel.uploadHistory(UploadHistoryBody(instanceCodes = instanceCodes), true)
        }

        // Example: one instance with isHW false gives selectable; several instances with hasHW
        // true gives not selectable.
        uploadingAdapter.selectable = if (instanceCodes.size == 1) isHW.not() else hasHW.not()
        uploadingAdapter.notifyDataSetChanged()
        processUploadFiles(intent)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun processUploadFiles(intent: Intent) {
        val chooseApps = intent.getParcelableArrayListExtra<LocalAppInfo>("chooseApps")
        if (chooseApps.isNullOrEmpty()) return
        var hasNewItems = false
        chooseApps.forEach { app ->
            val existing = uploadingApks.find {
                it.apkPath == app.apkPath && it.packageName == app.packageName
            }
            if (existing == null || existing.uploadStatus == UPLOAD_FAILED) {
                if (existing != null) uploadingApks.remove(existing)
                uploadingApks.add(createUploadingApkData(app))
                hasNewItems = true
            }
        }
        if (hasNewItems) uploadingAdapter.notifyDataSetChanged()
        if (uploadingApks.isNotEmpty()) {
            uploadingExpand = true
            binding.groupUploading.visibility = View.VISIBLE
            binding.tvUploading.text = "正在上传(${uploadingApks.size})"
            if (!hasActiveUpload()) startFirstWaitingUpload()
        }
    }

    /**
     * The icon comes from resolveInfo, then appInfo, then the file name's extension. appName and
     * apkPath must not be null. phoneName lists every target instance name.
     */
    private fun createUploadingApkData(app: LocalAppInfo): UploadingApkData {
        val icon = when {
            app.resolveInfo != null -> app.resolveInfo!!.loadIcon(packageManager)
            app.appInfo != null -> app.appInfo!!.loadIcon(packageManager)
            else -> getFileIcon(app.appName)
        }
        return UploadingApkData(
            icon = icon,
            appName = app.appName!!,
            appSize = app.appSize,
            phoneName = instanceNames.joinToString(","),
            fileMD5 = app.apkMd5,
            uploadProgress = 0,
            uploadStatus = UPLOAD_WAITING,
            apkPath = app.apkPath!!,
            packageName = app.packageName ?: "",
            versionName = app.versionName
        )
    }

    /**
     * Matches by suffix without a dot. Example: backup.7z gives the zip icon, notes.txt gives the
     * text icon, and a null name gives the unknown icon.
     */
    private fun getFileIcon(fileName: String?): Drawable? {
        return when {
            fileName?.endsWith("txt") == true -> Utils.getDrawable(this, R.drawable.ic_txt)
            fileName?.endsWith("zip") == true
                    || fileName?.endsWith("rar") == true
                    || fileName?.endsWith("7z") == true -> Utils.getDrawable(this, R.drawable.ic_zip)
            else -> Utils.getDrawable(this, R.drawable.ic_unknown)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startUpload(
        position: Int, uploadingApkData: UploadingApkData,
        fileUrl: String?, apkMD5: String?,
        hwFileUrl: String?, isRetry: Boolean
    ) {
        uploadingApks[position].uploadStatus = UPLOAD_SUCCESS
        uploadingApks[position].uploadProgress = 100
        uploadingAdapter.notifyItemChanged(position, "status")

        val isExist = uploadBodies.any { it.fileMd5 == uploadingApkData.fileMD5 }
        // A body that becomes the head has nothing ahead of it in flight, so it is sent directly.
        val isNewHead = !isExist && uploadBodies.isEmpty()
        if (!isExist) {
            val uuid = UUID.randomUUID().toString()
            // A non-empty packageName marks an app: fileType "1", autoInstall 1 and an .apk
            // suffix; anything else gets "2", 0 and no suffix.
            val isApk = uploadingApkData.packageName.isNotEmpty()
            val fileNameSuffix = if (isApk) ".apk" else ""

            uploadBodies.addLast(
                UploadApkBody(
                    instanceCodes,
                    fileUrl,
                    uploadingApkData.appName + fileNameSuffix,
                    uploadingApkData.packageName,
                    apkMD5,
                    fileType = if (isApk) "1" else "2",
                    autoInstall = if (isApk) 1 else 0,
                    uuid = uuid,
                    fileSize = uploadingApkData.appSize,
                    uploadTime = TimeUtils.getNowString(),
                    versionName = uploadingApkData.versionName,
                    hwFileUrl = hwFileUrl
                )
            )
        }

        mainHandler.postDelayed({
            // Removal is by object, while the notify uses the position captured at call time.
            uploadingApks.remove(uploadingApkData)
            uploadingAdapter.notifyItemRemoved(position)
            uploadingAdapter.notifyItemRangeChanged(position, uploadingApks.size - 1)
            binding.tvUploading.text = "正在上传(${uploadingApks.size})"
            if (uploadingApks.isEmpty()) {
                uploadingExpand = false
                binding.groupUploading.visibility = View.GONE
                binding.ivUploading.setImageResource(R.drawable.ic_collapse)
            }
        }, DELAY_REMOVE_FROM_LIST)

        mainHandler.postDelayed({
            // Only the head of uploadBodies is sent. If polling is running and an earlier body is
            // queued, observeUploadHistory sends the next body once nothing is still installing.
            if ((disposable == null || isNewHead) && uploadBodies.isNotEmpty()) {
                viewModel.uploadApkBody(uploadBodies.first)
            }
            // Skipped for retries, and when the removed row was the last one.
            if (position < uploadingApks.size && !isRetry) {
                viewModel.uploadApk(position, uploadingApks[position], false)
            }
        }, DELAY_CONTINUE_UPLOAD)
    }

    // Polls the upload history until no item is waiting for installation
    private fun queryInstallProgress() {
        // At most one subscription exists; callers that need a fresh start dispose it first.
        if (disposable != null) return
        // The first tick comes one interval after subscribing. Ticks are delivered on the main
        // thread, so the callback can use activity state directly.
        disposable = Observable.interval(
            POLLING_INTERVAL_MS,
            TimeUnit.MILLISECONDS
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skipped during edit mode, because a response would replace the rows being
                // checked.
                if (!editMode && disposable != null)
                    viewModel.uploadHistory(UploadHistoryBody(instanceCodes = instanceCodes), false)
            }
    }

    /**
     * Assumes a non-null intent; selections are cleared before the new batch is merged into the
     * existing queue.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        resetEditMode()
        loadData(intent!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through goBack, so the activity moves to the back instead of taking the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Pending callbacks go first so none touches rows or views after teardown; then polling
        // stops and every stored task is cancelled.
        mainHandler.removeCallbacksAndMessages(null)
        disposable?.dispose()
        disposable = null
        uploadAsyncTaskMap.values.forEach { task -> task?.cancel() }
        uploadAsyncTaskMap.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Row status values compared throughout the queue logic: waiting, uploading, done and
         * failed.
         */
        const val UPLOAD_WAITING = 1
        const val UPLOAD_UPLOADING = 2
        const val UPLOAD_SUCCESS = 3
        const val UPLOAD_FAILED = 4
        /**
         * Status given to placeholder history rows built by appendWaitingFilesToHistory.
         */
        const val HISTORY_WAITING = -100

        /**
         * Interval between history polls while a row is installing.
         */
        private const val POLLING_INTERVAL_MS = 5000L
        /**
         * Delay before a finished row leaves the uploading list.
         */
        private const val DELAY_REMOVE_FROM_LIST = 500L
        /**
         * Longer than the removal delay, so by the time the next upload starts, the finished row
         * is gone and the same position points to the following row.
         */
        private const val DELAY_CONTINUE_UPLOAD = 1000L
    }
}
