package com.bridezo.cloud_phone.device.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.BaseFragment
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog
import com.bridezo.cloud_phone.founding.ui.HomeBannerAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.DeviceManageViewModel
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.c_2
import com.youth.banner.Banner
import dagger.hilt.android.AndroidEntryPoint
import app.queue.EventBus
import app.queue.Subscribe
import reactive.Disposable
import java.util.Calendar

@AndroidEntryPoint
class CloudPhoneFragment : BaseFragment<DeviceManageViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {
    /**
     * 1 selects the single-card view (adapter, rvPhone and the bottom banner); any other value
     * uses the multi grid (multiAdapter, rvMulti and headBanner).
     */
    var showType = 1

    private var headBanner: Banner<*, HomeBannerAdapter>? = null
    private lateinit var adapter: CloudPhoneAdapter
    private lateinit var multiAdapter: CloudPhoneMultiAdapter
    val allPhoneList = arrayListOf<CloudPhone>()
    val phoneList = arrayListOf<CloudPhone>()
    /**
     * Starts true, so the first onSupportVisible is a no-op; the two visibility callbacks only act
     * when this flag actually flips.
     */
    private var supportVisible = true
    private var cdGBTimer: CountDownTimer? = null
    private var disposable: Disposable? = null
    private var tcDisposable: Disposable? = null
    private var operateDialog: OperateDialog? = null
    private var shortcutInstanceId: Long? = null
    private val instanceCodes = arrayListOf<String>()
    private val tcInstanceCodes = arrayListOf<CloudPhone>()

    companion object {
        // Companion lists are shared by every instance of this fragment and outlive its view.
        val mineDevice = arrayListOf<String>()
        val phoneModelList = arrayListOf<PhoneModel>()

        @JvmStatic
        fun newInstance(): CloudPhoneFragment {
            CloudPhoneFragment().run {
                return this
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cloud_phone_list

    override fun initData(savedInstanceState: Bundle?) {
        // Registered before any load starts and unregistered in onDestroyView.
        EventBus.getDefault().register(this)

        loadDialog = requireActivity().showLoadingDialog()
        binding.clTop.post(CloudPhoneTaskRunnable(this, 2))
        // The display mode is stored in a per-user preferences file named by SP_USER_UUID,
        // defaulting to 1, and is read before the adapters and views are set up.
        showType = SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID")).getInt(
            "SP_CHECK_SHOW_TYPE",
            1
        )
        updateText()
        initAdapter()
        initHeadBanner()
        initRecyclerView()
        initListener()
        initSwitchSortPopup()

        // 获取列表数据
        viewModel.loadInfo()
        viewModel.loadMyPhone()
        viewModel.loadBannerList()
        viewModel.loadDailyLiving(0L)

        binding.srl.setRefreshHeader(CloudPhoneHeader(requireActivity()))
        binding.srl.setEnableLoadMore(false)
        binding.srl.setOnRefreshListener(CloudPhoneCallbackListener(this, 1))

        setObserver()
    }

    fun multiScreenShot(needScreenShot: Boolean) {
        val firstVisibleItemPosition =
            (binding.rvMulti.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItemPosition =
            (binding.rvMulti.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        // -1 means the grid has no visible item, so neither screenshot loading nor polling starts.
        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
            if (needScreenShot) {
                val cloudPhonePhonesShown = arrayListOf<CloudPhone>()
                val cloudPhonePhonesCodeShown = arrayListOf<String>()
                val cloudPhoneTCPhonesShown = arrayListOf<CloudPhone>()

                // Adapter positions are offset by one against phoneList
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    if (i > 0 && i < phoneList.size) {
                        if (checkCloudPhone(phoneList[i - 1])) {
                            if (phoneList[i - 1].channelCode == "baidu") {
                                CloudPhoneTipUtils.checkChannelBaidu()
                            }
                            cloudPhonePhonesShown.add(phoneList[i - 1])
                        }
                    }
                }
                // Phones on the "tengxun" channel are refreshed as whole instances; all others are
                // fetched by instanceCode.
                if (cloudPhonePhonesShown.isNotEmpty()) {
                    cloudPhonePhonesShown.forEach {
                        if (it.channelCode == "tengxun") {
                            cloudPhoneTCPhonesShown.add(it)
                        } else {
                            if (it.channelCode == "baidu") {
                                CloudPhoneTipUtils.checkChannelBaidu()
                            }
                            cloudPhonePhonesCodeShown.add(it.instanceCode)
                        }
                    }
                }
                if (cloudPhoneTCPhonesShown.isNotEmpty()) {
                    viewModel.refreshTcInstances(
                        requireActivity(),
                        cloudPhoneTCPhonesShown,
                        showType != 1
                    )
                }
                if (cloudPhonePhonesCodeShown.isNotEmpty()) {
                    viewModel.loadScreenShot(cloudPhonePhonesCodeShown, showType == 4);
                }
            }
            // Polling restarts for the visible range even when needScreenShot is false.
            circulateScreenshot(firstVisibleItemPosition, lastVisibleItemPosition)
        }
    }

    override fun onDestroyView() {
        // Unregistered first so an event cannot touch views that are being torn down below.
        EventBus.getDefault().unregister(this)
        cdGBTimer?.cancel()
        cdGBTimer = null
        operateDialog?.run {
            binding = null
        }
        clearRecyclerViewItems(binding.rvPhone)
        clearRecyclerViewItems(binding.rvMulti)
        CloudPhoneTipUtils.checkChannelBaidu()
        // Only the adapter for the current showType is cancelled and detached; the other one is
        // left as is.
        if (showType == 1) {
            adapter.run {
                cancelAllCountDowns()
                firstLightning?.cancelAnimation()
                secondLightning?.cancelAnimation()
                thirdLightning?.cancelAnimation()
            }
            binding.rvPhone.adapter = null
        } else {
            multiAdapter.run {
                cancelAllCountDowns()
                firstLightning?.cancelAnimation()
                secondLightning?.cancelAnimation()
                thirdLightning?.cancelAnimation()
            }
            binding.rvMulti.adapter = null
        }
        // Called last because the steps above still read binding.
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        activity?.let {
            c_2.b(it).e(it).k()
            // Runs 200 ms after the call, not inside this callback.
            Handler().postDelayed(CloudPhoneActivityRunnable(2, this, it), 200)
            c_2.b(it).e(it).l()
        }
    }

    private var currentPage = 0

    override fun onPageSelected(position: Int) {
        if (position != -1 && position < phoneList.size && showType == 1) {
            currentPage = position
            CloudPhoneTipUtils.checkChannelBaidu()
            // A negative id stops both polling loops.
            if (phoneList[position].id < 0) {
                run {
                    disposable?.dispose()
                    disposable = null
                }
                tcDisposable?.dispose()
                tcDisposable = null
            } else {
                if (checkCloudPhone(phoneList[position])) {
                    if (phoneList[position].channelCode == "tengxun") {
                        // If a loop is already running, only its target list is swapped to this
                        // phone, so a second loop is never started.
                        if (tcDisposable == null) {
                            circulateScreenshot()
                        } else {
                            tcInstanceCodes.clear()
                            tcInstanceCodes.add(phoneList[position])
                        }
                    } else {
                        if (disposable == null) {
                            circulateScreenshot()
                        } else {
                            instanceCodes.clear()
                            instanceCodes.add(phoneList[position].instanceCode)
                        }
                    }
                } else {
                    // Phones failing checkCloudPhone stop both loops.
                    disposable?.dispose()
                    disposable = null
                    tcDisposable?.dispose()
                    tcDisposable = null
                }
            }
        }
    }

    override fun onSupportInvisible() {
        if (!supportVisible) return
        supportVisible = false
        CloudPhoneTipUtils.checkChannelBaidu()
        disposable?.dispose()
        disposable = null
        tcDisposable?.dispose()
        tcDisposable = null
        if (isAdded) {
            binding.banner.stop()
        }
        headBanner?.stop()
    }

    override fun onSupportVisible() {
        if (supportVisible) return
        supportVisible = true
        CloudPhoneTipUtils.checkChannelBaidu()
        // Polling only resumes if neither loop is running and there is data to poll.
        if (disposable == null && tcDisposable == null && phoneList.isNotEmpty()) {
            if (showType == 1) {
                circulateScreenshot()
            } else {
                multiScreenShot(true)
            }
        }
        if (isAdded) {
            viewModel.run {
                loadSysConfig("ac_3rd_anniversary")
                binding.ivSingIn.run {
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    // Sign-in is dimmed and disabled from 00:00 until 02:00, since HOUR_OF_DAY 0
                    // and 1 both match.
                    alpha = if (hour in 0..1) .5f else 1f
                    isEnabled = hour !in 0..1
                }
            }
        }
        if (showType == 1) {
            if (isAdded) {
                binding.banner.start()
            }
        } else {
            headBanner?.start()
        }
    }

    fun shortcutOpenPhone(instanceId: String) {
        // An empty list means data has not arrived yet, so the id is kept and a reload is
        // requested only while visible and attached.
        if (phoneList.isNotEmpty()) {
            val index = phoneList.indexOfFirst {
                // toLong throws NumberFormatException if instanceId is not numeric.
                it.instanceId == instanceId.toLong()
            }
            if (index == -1) {
                showMessage("云手机不存在或已过期!")
            } else {
                openCloudPhone(index)
            }
        } else {
            shortcutInstanceId = instanceId.toLong()
            if (supportVisible && isAdded) {
                viewModel.loadInfo()
                viewModel.loadMyPhone()
            }
        }
    }

    private var beforeChangeCount = 0
    private var reloadPreviewMode: Boolean = false

    @Subscribe
    fun updatePhoneEndTime(event: BaseEvent) {
        if (event.eventData is CloudPhone) {
            // A new phone changes the list itself, so both loops stop and the whole list is
            // reloaded.
            if ((event.eventData as CloudPhone).isNew) {
                disposable?.dispose()
                disposable = null
                tcDisposable?.dispose()
                tcDisposable = null
                viewModel.refreshMyPhone()
            } else {
                var i = 0
                phoneList.forEach {
                    if (it.id == (event.eventData as CloudPhone).id) {
                        phoneList[i].expireSeconds =
                            (event.eventData as CloudPhone).expireSeconds
                        // The "time" payload lets both adapters rebind only the expiry part of the
                        // item.
                        adapter.notifyItemChanged(
                            adapter.getItemPosition(it),
                            "time"
                        )
                        multiAdapter.notifyItemChanged(
                            multiAdapter.getItemPosition(it),
                            "time"
                        )
                        // Non-local return from the inline forEach: it leaves updatePhoneEndTime
                        // after the first matching id.
                        return
                    }
                    i += 1
                }
            }
        } else if ((event.eventType == "REFRESH" && event.eventData is Boolean) || event.eventType == "BATCH_REFRESH") {
            refreshData(true)
        } else if (event.eventType == "REFRESH_TIME") {
            // Skipped while tvRenew is visible.
            if (binding.tvRenew.visibility == View.GONE) {
                refreshData()
            }
        } else if (event.eventType == "PAY_SUCCESS_REFRESH") {
            reloadPreviewMode = true
            // The phone count is captured before the reload replaces allPhoneList.
            beforeChangeCount = allPhoneList.size
            refreshData(true)
        }
    }

}
