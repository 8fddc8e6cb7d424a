package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import async.DisposableTask
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.PreviewStartCallback
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.showReplaceDeviceDialog
import com.bridezo.cloud_phone.common.widget.showTipDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nortetec.commonplaysdk.BgsPreview
import com.nortetec.commonplaysdk.BgsPreviewView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CloudPhoneFragment : Hilt_CloudPhoneFragment<CloudPhoneViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {

    private lateinit var adapter: CloudPhoneAdapter
    private lateinit var multiAdapter: CloudPhoneMultiAdapter

    private val allPhoneList = ArrayList<CloudPhone>()
    private val phoneList = ArrayList<CloudPhone>()

    private var currentGroup = 0
    private var showType = 1

    private var disposable: DisposableTask? = null
    private var tcDisposable: DisposableTask? = null

    private var supportVisible = true
    /**
     * Kept as the inverse of multiPreviewViewMap; safeCreatePreview updates both together.
     */
    private val multiPreviewMap = HashMap<String, BgsPreview>()

    private val multiPreviewViewMap = HashMap<BgsPreviewView, String>()

    private var multiRefresh = false

    private fun openCloudPhone(position: Int) {
        // Oversold devices only offer replacement and are never opened.
        if (this.phoneList[position].overSoldDevice == true) {
            val activity: FragmentActivity = requireActivity()
            showReplaceDeviceDialog(
                activity, object : GroupCallback {
                    override fun callback() {
                        viewModel.replaceDevice(
                            this@CloudPhoneFragment.phoneList[position].id,
                            false
                        )
                    }
                }).showDialog()
            return
        }
        val state: Int? = this.phoneList[position].replaceFlag
        // A replaceFlag of 1 means a replacement is pending, so its result is queried instead of
        // opening the phone.
        if (state == null || state != 1) {
            if (!NetworkUtils.isWifiConnected()) {
                if (!SPUtils.getInstance().getBoolean("SP_NET_TIP_CHECK", false)) {
                    val activity: FragmentActivity = requireActivity()
                    showTipDialog(
                        activity,
                        object : GroupCallback {
                            override fun callback() {
                                // The expiry and maintenance checks run only after the user
                                // confirms the tip.
                                if (this@CloudPhoneFragment.phoneList[position].expireSeconds <= 0) {
                                    this@CloudPhoneFragment.showMessage("云手机已到期,无法操作!")
                                } else if (this@CloudPhoneFragment.phoneList[position].maintenanceStatus > 0) {
                                    showMessage("云手机正在维护中,无法操作!")
                                } else {
                                    viewModel.openPhone(
                                        position,
                                        this@CloudPhoneFragment.phoneList[position].instanceCode
                                    )
                                }
                            }
                        }).showDialog()
                } else if (System.currentTimeMillis() - SPUtils.getInstance()
                        .getLong("SP_NET_TIP_SHOW_TIME", 0L) > 3 * 24 * 3600 * 1000
                ) {
                    // The tip is shown again once three days have passed since SP_NET_TIP_SHOW_TIME
                    val activity: FragmentActivity = requireActivity()
                    showTipDialog(
                        activity,
                        object : GroupCallback {
                            override fun callback() {
                                if (this@CloudPhoneFragment.phoneList[position].expireSeconds <= 0) {
                                    this@CloudPhoneFragment.showMessage("云手机已到期,无法操作!")
                                } else if (this@CloudPhoneFragment.phoneList[position].maintenanceStatus > 0) {
                                    showMessage("云手机正在维护中,无法操作!")
                                } else {
                                    viewModel.openPhone(
                                        position,
                                        this@CloudPhoneFragment.phoneList[position].instanceCode
                                    )
                                }
                            }
                        }).showDialog()
                } else if (this.phoneList[position].expireSeconds <= 0) {
                    showMessage("云手机已到期,无法操作!")
                } else if (this.phoneList[position].maintenanceStatus > 0) {
                    showMessage("云手机正在维护中,无法操作!")
                } else {
                    this.viewModel.openPhone(position, this.phoneList[position].instanceCode)
                }
            } else if (this.phoneList[position].expireSeconds <= 0) {
                showMessage("云手机已到期,无法操作!")
            } else if (this.phoneList[position].maintenanceStatus > 0) {
                showMessage("云手机正在维护中,无法操作!")
            } else {
                this.viewModel.openPhone(position, this.phoneList[position].instanceCode)
            }
            return
        }
        this.viewModel.queryReplaceResult(
            this.phoneList[position].id,
            position
        )
    }

    private fun pauseMultiPreview() {
        multiPreviewMap.values.forEach { preview ->
            preview.pause()
        }
    }

    private fun preInitDeviceSortStatus() {
        allPhoneList.forEach {
            // 259200 seconds is three days. The checks run in order, so a phone close to expiry
            // sorts as 0 whatever its authorization or maintenance state.
            if (it.expireSeconds <= 259200) {
                it.sortStatus = 0
            } else if (it.isAuthorized == 2) {
                it.sortStatus = 2
            } else if (it.isAuthorized == 1) {
                it.sortStatus = 3
            } else if (it.maintenanceStatus == 1) {
                it.sortStatus = 4
            } else {
                it.sortStatus = 1
            }
        }
    }

    private fun refreshData(needMultiRefresh: Boolean = false) {
        multiRefresh = needMultiRefresh
        // Pending tasks are cancelled before reloading so their results cannot land on the new
        // list.
        disposable?.dispose()
        disposable = null
        tcDisposable?.dispose()
        tcDisposable = null
        currentGroup = 0
        // Only the adapter for the current showType has its countdowns cancelled.
        if (showType == 1) {
            adapter.cancelAllCountDowns()
        } else {
            multiAdapter.cancelAllCountDowns()
        }
        viewModel.loadPhoneList()
        viewModel.loadGroupList()
    }

    private fun <T : BaseQuickAdapter<CloudPhone, *>> refreshReplaceFlag(adapter: T, bean: CloudPhone, position: Int) {
        // The row is matched by id, so the fields are copied even if the item has moved; the
        // refresh itself uses the given position.
        var index = adapter.data.indexOfFirst { it.id == bean.id }
        if (index != -1) {
            adapter.data[index].replaceFlag = bean.replaceFlag
            adapter.data[index].replaceResult = bean.replaceResult
            adapter.data[index].expireSeconds = bean.expireSeconds
            adapter.data[index].instanceCode = bean.instanceCode
            adapter.data[index].instanceId = bean.instanceId
            adapter.data[index].instanceName = bean.instanceName
        }
        // Refreshes with the "resumePreview" payload only while the position is still within the
        // adapter's data.
        if (position < adapter.data.size) {
            adapter.notifyItemChanged(
                position,
                "resumePreview"
            )
        }
    }

    private fun resumeMultiPreview() {
        val firstPosition = (binding.rvMulti.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastPosition = (binding.rvMulti.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        if (firstPosition == -1 || lastPosition == -1) {
            return
        }
        val pendingResumes = ArrayList<Pair<Int, CloudPhone>>()
        for (adapterPosition in firstPosition..lastPosition) {
            // Adapter positions are one ahead of the phoneList indexes
            if (adapterPosition > 0) {
                val dataIndex = adapterPosition - 1
                if (dataIndex < phoneList.size) {
                    val cloudPhone = phoneList[dataIndex]
                    // Only visible phones with a real id that are not under maintenance, oversold
                    // or being replaced, and only on the "baidu" channel, get a preview.
                    if (cloudPhone.id > 0 && cloudPhone.maintenanceStatus <= 0 &&
                        cloudPhone.overSoldDevice != true
                    ) {
                        if (cloudPhone.replaceFlag != 1 && cloudPhone.channelCode == "baidu") {
                            pendingResumes.add(Pair(adapterPosition, cloudPhone))
                        }
                    }
                }
            }
        }
        if (pendingResumes.isEmpty()) {
            return
        }
        // Previews are resumed 80 ms apart, so five pending cells start over about 320 ms.
        val mainHandler = Handler(Looper.getMainLooper())
        val resumeInterval = 80L

        // Resumes the previews one after another, spaced out on the main thread
        fun resumeNext(index: Int) {
            if (index >= pendingResumes.size) {
                return
            }
            val (adapterPosition, cloudPhone) = pendingResumes[index]
            val instanceCode = cloudPhone.instanceCode
            // A cell whose view is not found is skipped, but the chain still moves on to the next
            // one.
            val previewView = findBgsPreviewView(binding.rvMulti, adapterPosition) ?: run {
                mainHandler.postDelayed({
                    resumeNext(index + 1)
                }, resumeInterval)
                return
            }
            val existingPreview = multiPreviewMap[instanceCode]
            // A new preview is needed when none exists or when this view is bound to a different
            // instance; otherwise the existing one is resumed.
            if (existingPreview == null || multiPreviewViewMap[previewView] != instanceCode) {
                safeCreatePreview(
                    cloudPhone,
                    previewView,
                    multiPreviewMap,
                    multiPreviewViewMap,
                    true,
                    isMultiGrid = true
                )
            } else {
                existingPreview.resume()
            }
            mainHandler.postDelayed({ resumeNext(index + 1) }, resumeInterval)
        }

        resumeNext(0)
    }

    /**
     * Creates a preview for the phone on the given view and keeps both maps in step: each instance
     * code maps to one preview and each view to one instance code, so an old preview on either
     * side is stopped before the new one is bound.
     */
    private fun safeCreatePreview(
        cloudPhone: CloudPhone,
        previewView: BgsPreviewView,
        previewMap: HashMap<String, BgsPreview>,
        viewMap: HashMap<BgsPreviewView, String>,
        needResume: Boolean,
        isMultiGrid: Boolean = false
    ): BgsPreview {
        val instanceCode = cloudPhone.instanceCode

        // A recycled view may still be bound to another instance; that preview is stopped so it
        // does not keep streaming into a view it no longer owns.
        val oldInstanceCode = viewMap[previewView]
        if (oldInstanceCode != null && oldInstanceCode != instanceCode) {
            previewMap.remove(oldInstanceCode)?.let {
                try {
                    it.stopPhone()
                } catch (e: Exception) {
                    e.message
                }
            }
        }

        // Any earlier preview for this instance is dropped along with every view entry pointing at
        // it, so the instance never has two live previews.
        previewMap.remove(instanceCode)?.let { oldPreview ->
            viewMap.entries.removeAll { it.value == instanceCode }
            // A failing stopPhone is swallowed so the new preview is still created.
            try {
                oldPreview.stopPhone()
            } catch (e: Exception) {
                e.message
            }
        }

        val bgsPreview = BgsPreview(requireActivity())
        bgsPreview.initPhone(
            hashMapOf<String, Any?>().apply {
                // Falls back to the stored user UUID; if both are null the !! throws.
                put("uuid", (cloudPhone.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID"))!!)
                put("sdkView", previewView)
                // Grid cells get a lighter stream than the single view: 180x320 at 5 fps and
                // bitrate 128, against 360x640 at 10 fps and 256.
                put("width", if (isMultiGrid) 180 else 360)
                put("height", if (isMultiGrid) 320 else 640)
                put("fps", if (isMultiGrid) 5 else 10)
                put("bitrate", if (isMultiGrid) 128 else 256)
                put("sdkCallback", PreviewStartCallback(cloudPhone, bgsPreview))
            })
        previewMap[instanceCode] = bgsPreview
        viewMap[previewView] = instanceCode
        if (needResume) {
            bgsPreview.resume()
        }
        return bgsPreview
    }

}
