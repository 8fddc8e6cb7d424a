package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseVmDbFragment
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.SortData
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.dialog.SwitchSortPopupView
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.ui.HomeBannerAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.nortetec.commonplaysdk.BgsPreview
import com.nortetec.commonplaysdk.BgsPreviewView
import dagger.hilt.android.AndroidEntryPoint
import ext.getBoundsDrawable
import ext.isFastOption

@AndroidEntryPoint
class CloudPhoneFragment : BaseVmDbFragment<DeviceManageViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {

    var cdGBTimer: CountDownTimer? = null
    private lateinit var gridLayoutManager: GridLayoutManager
    lateinit var adapter: CloudPhoneAdapter
    lateinit var multiAdapter: CloudPhoneMultiAdapter
    var renewDevice: CloudPhone? = null
    val allPhoneList = arrayListOf<CloudPhone>()
    val phoneList = arrayListOf<CloudPhone>()
    private var sortPopupView: SwitchSortPopupView? = null

    /**
     * 是否显示中
     * */
    private var supportVisible = true

    /**
     * 排序 0,默认ing 1,设备名称 2,数字序号 3,首段数字 4,剩余时长 5,设备状态
     * */
    var currentSort: Int = 0

    /**
     * 设备管理轮播图
     * */
    private val banners = arrayListOf<BannerData>()
    private val imageAdapter = HomeBannerAdapter(null)

    private var showGroupBuy = true

    /**
     * Each list keeps two maps: instanceCode to preview, and view to the instanceCode it currently
     * shows. The second map is what detects a recycled view.
     */
    private val singlePreviewMap = HashMap<String, BgsPreview>()
    private val singlePreviewViewMap = HashMap<BgsPreviewView, String>()
    private val multiPreviewMap = HashMap<String, BgsPreview>()
    private val multiPreviewViewMap = HashMap<BgsPreviewView, String>()

    /**
     * 单推荐：当前第几个
     * */
    private var currentPage = 0

    /**
     * Requires currentPage to be a valid index into phoneList, because phoneList[currentPage]
     * throws otherwise. Does nothing while the fragment is not visible.
     */
    private fun resumeSinglePreview() {
        if (!supportVisible) {
            return
        }
        phoneList[currentPage].instanceName
        val bgsPreviewView = findBgsPreviewView(binding.rvPhone, currentPage)
        val previewByPhoneID = singlePreviewMap[phoneList[currentPage].instanceCode]
        // A recycled view can be rebound to another device, so an existing preview is resumed only
        // when this view is still mapped to the same instanceCode. Otherwise a new preview is
        // created for the view.
        if (previewByPhoneID != null && bgsPreviewView != null && singlePreviewViewMap[bgsPreviewView] == phoneList[currentPage].instanceCode) {
            //如果ID 相同，则不重复播放
            previewByPhoneID.resume()
        } else if (bgsPreviewView != null) {
            safeCreatePreview(
                phoneList[currentPage],
                bgsPreviewView,
                singlePreviewMap,
                singlePreviewViewMap,
                true
            )
        }
    }

    private fun initListener() {
        binding.run {
            ClickUtils.applyGlobalDebouncing(tvSort) {
                // Sorting is only offered when there are at least two devices.
                if (!allPhoneList.isNullOrEmpty() && allPhoneList.size >= 2) {
                    // Depends on initSwitchSortPopup having run before the first click.
                    sortPopupView!!.setCheckSort(currentSort)
                    XPopup.Builder(requireActivity())
                        .atView(binding.tvSort)
                        .isViewMode(true)
                        .hasShadowBg(false)
                        .offsetX(binding.tvSort.paddingStart)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(sortPopupView)
                        .show()
                }
            }
            ClickUtils.applyGlobalDebouncing(tvDetail) {
                jumpMineActivity("INVITE_FRIEND")
            }
            ClickUtils.applyGlobalDebouncing(ivSingIn) {
                setLoadingText("获取签到信息")
                viewModel.getSignInInfo(true)
            }
            ClickUtils.applyGlobalDebouncing(tvRenew) {
                renewDevice?.let {
                    Intent().apply {
                        setClass(requireActivity(), DeviceActivity::class.java)
                        putExtra("EXTRA_KEY_FRAGMENT", "TIME_LIMIT_RENEW")
                        putExtra("vipCode", it.vipCode)
                        putExtra("channelCode", it.channelCode)
                        putExtra("renewId", it.id)
                        putExtra("deviceName", it.instanceName)
                        startActivity(this)
                    }
                }
            }
            ivClose.setOnClickListener {
                llInvite.visibility = View.GONE
            }
            // The refresh button and the error view both trigger the same pull-to-refresh.
            ClickUtils.applyGlobalDebouncing(arrayOf(qflRefresh, clError)) {
                srl.autoRefresh()
            }
            ClickUtils.applyGlobalDebouncing(llInvite) {
                jumpMineActivity("INVITE_FRIEND")
            }
            ClickUtils.applyGlobalDebouncing(qflShowType) {
                showSwitchShowTypeDialog()
            }
            ClickUtils.applyGlobalDebouncing(tvGroup) {
                // Sets the arrow to point down before the dialog opens.
                tvGroup.setCompoundDrawables(null, null, getBoundsDrawable(requireActivity(), R.drawable.ic_arrow_down), null)
                showGroupDialog()
            }
            ClickUtils.applyGlobalDebouncing(tvBatch) {
                tvBatch.setCompoundDrawables(null, null, getBoundsDrawable(requireActivity(), R.drawable.ic_arrow_down), null)
                showBatchOperateDialog()
            }
            binding.banner
                .setAdapter(imageAdapter)
                .setIndicator(binding.indicator, false)
                .addBannerLifecycleObserver(this@CloudPhoneFragment)
                .setOnBannerListener { data, position ->
                    if (isFastOption()) return@setOnBannerListener
                    // The position indexes banners, so banners must stay in the same order as the
                    // adapter's data.
                    banners[position].apply {
                        g_2.w(
                            h5Url,
                            type,
                            vipCode,
                            requireActivity(),
                            false
                        )
                    }
                }
            ClickUtils.applyGlobalDebouncing(ivHide) {
                // Cancels the countdown so it stops running for an entrance that is now hidden.
                cdGBTimer?.cancel()
                cdGBTimer = null
                flEntrance.visibility = View.GONE
                showGroupBuy = false
                // Stores the time of dismissal rather than a flag, so the stored value carries
                // when the entrance was hidden.
                SPUtils.getInstance().put("SP_SHOW_3RD_ANNIVERSARY", System.currentTimeMillis())
            }
            ClickUtils.applyGlobalDebouncing(flEntrance) {
                jumpMineActivity("WORLD_CUP_ACTIVITIES")
            }
            ClickUtils.applyGlobalDebouncing(ivHide2) {
                flDoubleEleven.visibility = View.GONE
                SPUtils.getInstance().put("SP_SHOW_DOUBLE_ELEVEN_ENTRANCE", System.currentTimeMillis())
            }
            ClickUtils.applyGlobalDebouncing(arrayOf(flDoubleEleven, flSpringFestival)) {
                viewModel.getBanner()
            }
            ClickUtils.applyGlobalDebouncing(ivHideSpringFestival) {
                flSpringFestival.visibility = View.GONE
                SPUtils.getInstance().put("SP_SHOW_2026_SPRING_FESTIVAL", System.currentTimeMillis())
            }
            ClickUtils.applyGlobalDebouncing(qflBuy) {
                jumpDeviceActivity("BUY_DEVICE_MAIN", mapOf("vipCode" to "CUSTOM"))
            }
        }
    }

    fun initSingleCardBgsPreview() {
        CloudPhoneTipUtils.beforeInitPreview()
    }

    fun initMultiCardBgsPreview() {
        CloudPhoneTipUtils.beforeInitPreview()

        // 依次为组合推荐创建预览，每个间隔 delay 毫秒，全部创建后恢复播放
        fun initNext(
            pendingInits: ArrayList<Pair<Int, CloudPhone>>,
            fragment: CloudPhoneFragment,
            handler: Handler,
            delay: Long,
            index: Int
        ) {
            // Once every entry has been handled, resume waits a further 500 ms after the last
            // creation.
            if (index >= pendingInits.size) {
                fragment.multiPreviewMap.values.size
                handler.postDelayed({ fragment.resumeMultiPreview() }, 500L)
                return
            }
            val (position, phone) = pendingInits[index]
            val bgsPreviewView = fragment.findBgsPreviewView(fragment.binding.rvMulti, position)
            // A position with no laid-out view is skipped but still uses up one delay slot before
            // the next index.
            if (bgsPreviewView != null) {
                fragment.safeCreatePreview(
                    phone,
                    bgsPreviewView,
                    fragment.multiPreviewMap,
                    fragment.multiPreviewViewMap,
                    false,
                    true
                )
            }
            handler.postDelayed({ initNext(pendingInits, fragment, handler, delay, index + 1) }, delay)
        }
    }

    private fun initRecyclerView() {
        binding.run {
            // Orientation 0 is horizontal, one card per row.
            rvPhone.layoutManager = LinearLayoutManager(requireActivity(), 0, false)
            // Page changes on rvPhone are reported back to this fragment through
            // OnPageChangeListener.
            ScalableCardHelper(this@CloudPhoneFragment).attachToRecyclerView(rvPhone)
            //Adapter
            rvPhone.adapter = adapter
            // The multi view lays devices out in two columns.
            gridLayoutManager = GridLayoutManager(requireActivity(), 2)
            rvMulti.layoutManager = gridLayoutManager
            rvMulti.adapter = multiAdapter
            rvMulti.addOnScrollListener(CloudPhoneScrollListener(this@CloudPhoneFragment))
        }
    }

    private fun initSwitchSortPopup() {
        sortPopupView = SwitchSortPopupView(requireContext()).apply {
            // The entry order must match the currentSort values 0 to 5. Only the default entry
            // starts checked.
            listData = arrayListOf<SortData>().also {
                it.add(SortData("默认排序", true))
                it.add(SortData("设备名称", false))
                it.add(SortData("数字序号", false))
                it.add(SortData("首段数字", false))
                it.add(SortData("剩余时长", false))
                it.add(SortData("设备状态", false))
            }
            dismissListener = SortPreviewListener(this@CloudPhoneFragment)
        }
    }

    private fun clearGlideMemory(act: FragmentActivity) {
        // Skips clearing once the fragment is no longer attached.
        if (isAdded) {
            Glide.get(act).clearMemory()
        }
    }

}
