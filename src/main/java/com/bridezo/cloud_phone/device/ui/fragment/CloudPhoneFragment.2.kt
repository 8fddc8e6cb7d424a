package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneActionListener
import com.bridezo.cloud_phone.common.base.CloudPhoneListener
import com.bridezo.cloud_phone.common.base.launchSafely
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.ui.HomeBannerAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.BannerLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.DailyLivingRequest
import com.bridezo.cloud_phone.mvvm.viewmodel.DeleteInstanceScreenshotsLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.PhoneModelLambda
import com.bridezo.cloud_phone.mvvm.viewmodel.ResetReplaceResultAction
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.nortetec.commonplaysdk.BgsPreview
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CloudPhoneFragment : BaseMviFragment<DeviceManageViewModel, FragmentCloudPhoneListBinding>(), ScalableCardHelper.OnPageChangeListener {

    companion object {
        /**
         * Held in the companion object, so this list is shared by every instance of the fragment
         * and outlives any one of them; refresh loads phone models only while it is still empty.
         */
        private val phoneModelList = ArrayList<PhoneModel>()
    }

    /** 是否展示接收设备 */
    var isReceiveDevice: Boolean = true

    /** 1为单列表展示, 其他为多列表展示 */
    var showType = 1

    private val banners = ArrayList<BannerData>()
    private val imageAdapter = HomeBannerAdapter(null)

    /** 该列表数据可以修改 */
    val allPhoneList = ArrayList<CloudPhone>()

    /** 提供给adapter预安装使用的排序列表没有banner */
    val sortPhoneList = ArrayList<CloudPhone>()

    /** 提供给adapter展示使用的列表有banner */
    val phoneList = ArrayList<CloudPhone>()

    lateinit var adapter: CloudPhoneAdapter
    private lateinit var multiAdapter: CloudPhoneMultiAdapter

    private var headBanner: Banner<BannerData, HomeBannerAdapter>? = null

    /** 需要轮巡的数据 */
    private val instanceCodes = ArrayList<String>()
    private val tcInstanceCodes = ArrayList<CloudPhone>()

    /** 存放当前实例和播放器之间的关系 */
    private val singlePreviewMap = HashMap<String, BgsPreview>()
    private val multiPreviewMap = HashMap<String, BgsPreview>()
    var currentGroup = 0

    private var checkPhone: CloudPhone? = null

    private var disposable: Y2.b_2? = null
    private var tcDisposable: Y2.b_2? = null

    /** 竖行滑动使用到的position*/
    private var currentPage = 0

    override fun initData() {
        LogUtils.e("cloud,initData")
        android.util.Log.d("[PERF] CloudPhone", "开始 ${System.currentTimeMillis()}")
        // The top margin is applied only while the fragment is attached to an activity.
        activity?.let { fragmentActivity ->
            binding.apply {
                clTop.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = I.i_2.t(fragmentActivity)
                    }
                }
            }
        }

        //初始化adapter
        initAdapter()
        //初始化recycler view
        if (showType == 1) {
            // A single-list fling can pass several cards before snapping, while multi-list mode
            // snaps exactly one page at a time.
            LinearSnapHelper().attachToRecyclerView(binding.rvPhone)
        } else {
            PagerSnapHelper().attachToRecyclerView(binding.rvPhone)
        }

        // Requires initAdapter to have run, since both adapter properties are lateinit.
        binding.rvPhone.apply {
            val lm: RecyclerView.LayoutManager
            val divider: RecyclerView.ItemDecoration
            // The qualifier is needed because, inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = if (showType == 1) {
                this@CloudPhoneFragment.adapter
            } else {
                this@CloudPhoneFragment.multiAdapter
            }

            // Both modes scroll horizontally; only the item decoration differs.
            if (showType == 1) {
                lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                divider = HorizontalDivider(requireContext())
            } else {
                lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                divider = HorizontalSpaceItemDecoration(40)
            }
            layoutManager = lm
            addItemDecoration(divider)

            if (showType == 2) {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                        layoutManager?.let {
                            val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                            // Position 0 is skipped; in multi-list mode it is the banner header
                            // added in initHeadBanner. onPageSelect fires only when the first
                            // visible position changes, not on every scroll event.
                            if (firstVisibleItemPosition != 0) {
                                if (currentPage != firstVisibleItemPosition) {
                                    currentPage = firstVisibleItemPosition
                                    onPageSelect(firstVisibleItemPosition)
                                }
                            }
                        }
                    }
                })
            }
        }

        binding.apply {
            //开启刷新
            refreshLayout.setEnableRefresh(true)

            // The two polling subscriptions are disposed before the adapter is reset and data is
            // reloaded, so nothing keeps polling for cards that are about to be replaced.
            refreshLayout.setOnRefreshListener {
                if (disposable != null) {
                    disposable?.dispose()
                    disposable = null
                }
                if (tcDisposable != null) {
                    tcDisposable?.dispose()
                    tcDisposable = null
                }
                if (showType == 1) {
                    adapter.a()
                } else {
                    multiAdapter.a()
                }
                if (isReceiveDevice) {
                    // Receiving mode goes back to group 0 before devices and groups are reloaded.
                    currentGroup = 0
                    viewModel.loadDevices(2)
                    viewModel.loadDeviceGroups()
                } else {
                    viewModel.launchSafely(block = DailyLivingRequest(viewModel, null))
                }
                viewModel.launchSafely(block = BannerLambda(viewModel, null))
                if (phoneModelList.isEmpty()) {
                    viewModel.launchSafely(block = PhoneModelLambda(viewModel, 0L, null))
                }
            }

            //初始化头部Banner
            initHeadBanner()
        }

        android.util.Log.d("[PERF] CloudPhone", "结束 ${System.currentTimeMillis()}")
    }

    //初始化头部Banner

    private fun initHeadBanner() {
        // With a null parent, the header root's XML layout params are ignored until the adapter
        // adds it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.header_cloud_phone, null)
        headBanner = inflate.findViewById<Banner<BannerData, HomeBannerAdapter>>(R.id.banner)
        headBanner!!.apply {
            val indicator = inflate.findViewById<RectangleIndicator>(R.id.indicator)
            setAdapter(imageAdapter)
            setIndicator(indicator, false)
            // Ties the banner's autoplay to this fragment's lifecycle.
            addBannerLifecycleObserver(this@CloudPhoneFragment)
            setOnBannerListener { _, position ->
                if (I.i_2.y()) {
                    return@setOnBannerListener
                }
                // Banner positions index straight into banners, so banners must hold the same
                // items, in the same order, as imageAdapter.
                val data = banners[position]
                com.bumptech.glide.g_2.w(data.h5Url, data.type, data.vipCode, requireActivity(), false)
            }
        }
        // The header goes only into multiAdapter, so the banner appears only in multi-list mode.
        // This needs initAdapter to have run first, because multiAdapter is lateinit.
        multiAdapter.addHeaderView(inflate)
    }

    //初始化adapter
    private fun initAdapter() {
        // Both adapters wrap the same phoneList instance, so any change to phoneList shows up in
        // whichever adapter is attached.
        adapter = CloudPhoneAdapter(phoneList)
        multiAdapter = CloudPhoneMultiAdapter(phoneList, ScreenUtils.getAppScreenWidth())
        adapter.setOnItemClickListener { _, _, position ->
            // 点击的不是当前卡片时先滑动到该卡片
            if (currentPage != position && position >= 0 && position < phoneList.size) {
                binding.rvPhone.smoothScrollToPosition(position)
                return@setOnItemClickListener
            }
            if (I.i_2.y()) {
                return@setOnItemClickListener
            }
            doAdapterItemClick(position, phoneList[position])
        }
        adapter.listener = object : CloudPhoneActionListener {
            override fun onOperateAction(cloudPhone: CloudPhone) {
                // Operate actions are ignored while the list is empty.
                if (phoneList.isNullOrEmpty()) {
                    return
                }
                showOperateBottomSheet(cloudPhone)
            }

            override fun onRenewAction(cloudPhone: CloudPhone, isTimeLimitRenew: Boolean) {
                // Renewal is refused at zero or below, which includes cards that onTimeOver has
                // just set to zero.
                if (cloudPhone.expireSeconds <= 0) {
                    showMessage("云手机已到期,无法操作!")
                    return
                }
                doRenewDevice(cloudPhone, isTimeLimitRenew)
            }

            override fun onReGet(cloudPhone: CloudPhone) {
                showMessage("点击重新获取")
            }
            override fun onContactCS() {
                startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
            }

            override fun onHideFailTip(cloudPhone: CloudPhone) {
                viewModel.launchSafely(block = ResetReplaceResultAction(viewModel, cloudPhone.id, null))
            }
            // For an expired card, screenshot deletion is requested, the matching entries in
            // allPhoneList and sortPhoneList get zero seconds and no screenshot, and the card
            // leaves both polling lists. Only the "baidu" channel has its preview stopped.
            override fun onTimeOver(cloudPhone: CloudPhone) {
                viewModel.launchSafely(block = DeleteInstanceScreenshotsLambda(viewModel, cloudPhone.instanceCode, null))
                allPhoneList.find { it.instanceCode == cloudPhone.instanceCode }?.apply {
                    this.expireSeconds = 0
                    this.screenshot = null
                }
                sortPhoneList.find { it.instanceCode == cloudPhone.instanceCode }?.apply {
                    this.expireSeconds = 0
                    this.screenshot = null
                }

                tcInstanceCodes.find { it.instanceCode == cloudPhone.instanceCode }?.apply {
                    tcInstanceCodes.remove(this)
                }

                instanceCodes.remove(cloudPhone.instanceCode)

                if (cloudPhone.channelCode == "baidu") {
                    singlePreviewMap[cloudPhone.instanceCode]?.stopPhone()
                }
            }
        }
        multiAdapter.setOnItemClickListener { _, _, position ->
            if (I.i_2.y()) {
                return@setOnItemClickListener
            }
            doAdapterItemClick(position, phoneList[position])
        }
        multiAdapter.callback = object : CloudPhoneListener {

            override fun callback(cloudPhone: CloudPhone) {
                // checkPhone is recorded only from the multi-list callback.
                checkPhone = cloudPhone
                showOperateBottomSheet(cloudPhone)
            }

            override fun onTimeOver(cloudPhone: CloudPhone) {
                viewModel.launchSafely(block = DeleteInstanceScreenshotsLambda(viewModel, cloudPhone.instanceCode, null))
                allPhoneList.find { it.instanceCode == cloudPhone.instanceCode }?.apply {
                    this.expireSeconds = 0
                    this.screenshot = null
                }
                sortPhoneList.find { it.instanceCode == cloudPhone.instanceCode }?.apply {
                    this.expireSeconds = 0
                    this.screenshot = null
                }

                tcInstanceCodes.find { it.instanceCode == cloudPhone.instanceCode }?.apply {
                    tcInstanceCodes.remove(this)
                }

                instanceCodes.remove(cloudPhone.instanceCode)
                if (cloudPhone.channelCode == "baidu") {
                    multiPreviewMap[cloudPhone.instanceCode]?.stopPhone()
                    // Unlike the single-list listener, this also removes the stopped preview from
                    // the map.
                    multiPreviewMap.remove(cloudPhone.instanceCode)
                }
            }

            override fun renewCallback(cloudPhone: CloudPhone, isTimeLimitRenew: Boolean) {
                if (cloudPhone.expireSeconds <= 0) {
                    showMessage("云手机已到期,无法操作!")
                    return
                }
                doRenewDevice(cloudPhone, isTimeLimitRenew)
            }

            override fun onReGet(cloudPhone: CloudPhone) {
                showMessage("点击重新获取")
            }
            override fun onContactCS() {
                startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
            }

            override fun onHideFailTip(cloudPhone: CloudPhone) {
                viewModel.launchSafely(block = ResetReplaceResultAction(viewModel, cloudPhone.id, null))
            }
        }
    }

}
