/*
 * Shows the user's cloud phones either as one swipeable card list (showType 1) or as a grid of 2,
 * 3 or 4 columns with a banner header, and keeps each visible device's picture fresh through
 * RxJava interval polling plus live BgsPreview streams. initData wires both adapters, click
 * listeners and view-model observers, then asks the view model for data. The minePhoneLiveData
 * observer rebuilds allPhoneList, sorts it into sortPhoneList and phoneList, appends placeholder
 * items, picks the display mode and, after a short delay, starts screenshots and previews. Both
 * adapters share phoneList, and the grid adapter carries one header view, so grid adapter
 * positions run one ahead of phoneList indexes. Visibility callbacks pause and resume polling and
 * previews, while EventBus events and pull-to-refresh trigger reloads.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.AccountCallback
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CloudPhoneActionListener
import com.bridezo.cloud_phone.common.base.CloudPhoneListener
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.base.SignInCallback
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.ui.activity.MainActivity
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.utils.MediaFileUtils
import com.bridezo.cloud_phone.common.utils.PreviewStartCallback
import com.bridezo.cloud_phone.common.utils.ShortcutUtils
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.utils.handlerActivityClick
import com.bridezo.cloud_phone.common.utils.checkVipCode
import com.bridezo.cloud_phone.common.utils.shareSignIn
import com.bridezo.cloud_phone.common.widget.ChoosePhoneModelDialog
import com.bridezo.cloud_phone.common.widget.CloudPhoneHeader
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.ResetCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.SignInBottomSheet
import com.bridezo.cloud_phone.common.widget.SignInDialog
import com.bridezo.cloud_phone.common.widget.UpdateDeviceNameDialog
import com.bridezo.cloud_phone.common.widget.showForceReplaceDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.common.widget.showReplaceDeviceDialog
import com.bridezo.cloud_phone.common.widget.showSignInSuccessDialog
import com.bridezo.cloud_phone.common.widget.showTipDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.HWToken
import com.bridezo.cloud_phone.device.data.MineCloudPhoneResponse
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.data.SignInInfo
import com.bridezo.cloud_phone.device.data.SortData
import com.bridezo.cloud_phone.device.data.TencentToken
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity
import com.bridezo.cloud_phone.device.ui.dialog.ActionDialog
import com.bridezo.cloud_phone.device.ui.dialog.CallbackDialog
import com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneOperateSheet
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog2
import com.bridezo.cloud_phone.device.ui.dialog.PopupMenuDialog
import com.bridezo.cloud_phone.device.ui.dialog.SwitchSortPopupView
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.ui.HomeBannerAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.connectInstances
import com.bridezo.cloud_phone.mvvm.viewmodel.deleteInstanceScreenshots
import com.bridezo.cloud_phone.mvvm.viewmodel.queryScreenshots
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.nortetec.commonplaysdk.BgsPreview
import com.nortetec.commonplaysdk.BgsPreviewView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import network.ChannelConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 主页云手机列表
 */
@AndroidEntryPoint
class CloudPhoneFragment : Hilt_CloudPhoneFragment<CloudPhoneViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {

    /**
     * Static lists shared by every instance of the fragment; they outlive a single fragment and
     * are rebuilt or read from the observers below.
     */
    companion object {
        /**
         * Rebuilt from scratch on each successful device load, one
         * "vipName-deviceVersionName-instanceCode" string per device, and cleared when the user
         * has no devices.
         */
        val mineDevice = arrayListOf<String>()
        /**
         * Filled through the phoneModelLiveData observer; showChooseBrandDialog refuses to open
         * while this list is empty.
         */
        val phoneModelList = arrayListOf<PhoneModel>()

        @JvmStatic
        fun newInstance(): CloudPhoneFragment {
            return CloudPhoneFragment()
        }
    }
    /**
     * Display mode: 1 is the single-card list, while 2, 3 and 4 are grids whose span count equals
     * this value and whose item type is this value minus one. It is persisted under
     * SP_CHECK_SHOW_TYPE in an SPUtils store named after SP_USER_UUID, so each user keeps their
     * own mode.
     */
    var showType = 1

    //设备列表
    lateinit var adapter: CloudPhoneAdapter

    /**
     * Grid adapter; it holds the same phoneList as adapter and gets the banner header from
     * initHeadBanner, so its positions are phoneList indexes plus one.
     */
    lateinit var multiAdapter: CloudPhoneMultiAdapter

    /**
     * Every device from the last successful load, in server order; sorting, grouping and the
     * device-count thresholds for grid modes all read from here.
     */
    val allPhoneList = arrayListOf<CloudPhone>()

    //排序的分组
    private val allGroupPhoneData = arrayListOf<GroupPhoneData>()

    //排序的数据
    val sortPhoneList = arrayListOf<CloudPhone>()

    //当前显示的数据
    val phoneList = arrayListOf<CloudPhone>()

    //是否已领取设备
    var isReceiveDevice: Boolean = true

    private var lowVersion = false

    private var multiRefresh = false

    /**
     * Created once in initRecyclerView with two columns; updateGrid and the load observer change
     * its span count to match showType.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    //滑动到对应的位置
    var shortcutInstanceId: Long? = null

    /**
     * Built once in initSwitchSortPopup and reused; the sort button marks currentSort in it before
     * each showing.
     */
    private var sortPopupView: SwitchSortPopupView? = null

    /**
     * Armed by a PAY_SUCCESS_REFRESH event together with beforeChangeCount, and consumed once by
     * checkReloadPreviewMode after the next device load.
     */
    private var reloadPreviewMode = false //恢复预览模式
    private var beforeChangeCount = 0

    /**
     * Banner inside the grid adapter's header view; the single-card mode uses binding.banner
     * instead, and both read the same imageAdapter and banners list.
     */
    private var headBanner: Banner<BannerData, HomeBannerAdapter>? = null

    /**
     * Popup dialogs below are built lazily on first use and then reused for later showings.
     */
    private var batchOperateDialog: PopupMenuDialog? = null

    private var switchShowTypeDialog: OperateDialog2? = null

    private var groupDialog: ActionDialog? = null

    /**
     * False while the fragment is hidden; the polling subscribers check it on each tick and
     * dispose themselves when it is false, and resumeSinglePreview returns early.
     */
    private var supportVisible = true

    /**
     * Image-verification dialog for claiming a device; reused for new images and dismissed and
     * cleared by the load observer once devices exist.
     */
    var dialog: ReceiveDeviceDialog? = null

    /**
     * Interval stream polling screenshots for every device not on the "tengxun" channel; null
     * means no such polling runs.
     */
    var disposable: Disposable? = null

    /**
     * Separate interval stream for "tengxun" channel devices, which refresh through
     * connectInstances rather than loadScreenShot.
     */
    var tcDisposable: Disposable? = null

    /**
     * Countdown started by deepCheck for the time-limited renew button; cancelled before each
     * rebuild of the renew hint and in onDestroyView.
     */
    var countDownTimer: CountDownTimer? = null

    private var signInDialog: SignInDialog? = null

    private var signInBottomSheet: SignInBottomSheet? = null

    /**
     * Countdown for the group-buy entrance, replaced by each newGroupBuyData update and cancelled
     * when the entrance is hidden.
     */
    var cdGBTimer: CountDownTimer? = null

    /**
     * Device that the tvRenew button renews; set by deepCheck and cleared whenever the hint is
     * hidden.
     */
    var renewDevice: CloudPhone? = null

    /**
     * Device whose grid card last opened the operate sheet; the sheet acts on this device in grid
     * mode because grid cards have no current page.
     */
    private var checkPhone: CloudPhone? = null

    private var operateDialog: OperateDialog? = null

    private var operateBottomSheet: CloudPhoneOperateSheet? = null

    /**
     * Index into phoneList of the centred card in single-card mode, updated by onPageSelected and
     * clamped by circulateScreenshot.
     */
    private var currentPage = 0

    /**
     * 排序 0,默认ing 1,设备名称 2,数字序号 3,首段数字 4,剩余时长 5,设备状态
     * */
    var currentSort = 0

    /**
     * Kept in the same order as imageAdapter's data so banner click positions index straight into
     * it.
     */
    private val banners = arrayListOf<BannerData>()
    private val imageAdapter = HomeBannerAdapter(null)

    /**
     * Entry 0 is the "all groups" item with id -1, followed by one entry per server group, so an
     * index here equals currentGroup.
     */
    val groupData = arrayListOf<GroupData>()
    /**
     * Server groups in order, so group currentGroup lives at index currentGroup minus one.
     */
    val groupPhoneData = arrayListOf<GroupPhoneData>()

    /**
     * Gate for newGroupBuyData: once the entrance is switched off or hidden for today, later
     * group-buy data does not show it again.
     */
    private var showGroupBuy = true


    /**
     * True only for a real device (positive id) that has maintenanceStatus exactly 0,
     * overSoldDevice exactly false (null fails), is not mid-replacement and has time left.
     * Placeholder items have negative ids and so always fail; polling and screenshot requests use
     * this to skip devices whose picture cannot be fetched.
     */
    fun checkCloudPhone(cloudPhone: CloudPhone): Boolean {
        return cloudPhone.id > 0 && cloudPhone.maintenanceStatus == 0 && cloudPhone.overSoldDevice == false && cloudPhone.replaceFlag != 1 && cloudPhone.expireSeconds > 0
    }

    /**
     * Shows the time-limited renew button for this device and counts down its
     * groupRenewActivityTime, given in seconds. For example, 90 seconds becomes a 90001 ms
     * countdown ticking every 1000 ms. The load observer cancels any earlier countDownTimer before
     * calling this. A zero or negative time, or a missing start time, hides the button instead.
     */
    fun deepCheck(cloudPhone: CloudPhone) {
        if (cloudPhone.groupRenewActivityTime <= 0 || cloudPhone.groupRenewActivityStartTime == null) {
            renewDevice = null
            binding.tvRenew.visibility = View.GONE
            return
        }
        //如果没过期就显示，过期了就重置
        renewDevice = cloudPhone
        binding.tvRenew.visibility = View.VISIBLE
        countDownTimer =
            CloudPhoneDeepCheckTimer(
                TimeUnit.SECONDS.toMillis(cloudPhone.groupRenewActivityTime) + 1,
                TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS),
                cloudPhone,
                this
            ).start()
    }

    /**
     * 按设备id处理列表项点击，负数id为功能入口
     */
    private fun doAdapterItemClick(position: Int, cloudPhone: CloudPhone) {
        // Negative ids are placeholder items added by the load observer: -1 is the trailing buy
        // card, -2 the free-device card that first asks for image verification, -3 and -4
        // promotional cards. Any other id opens the device itself.
        when (cloudPhone.id) {
            -1L -> jumpDeviceActivity("BUY_DEVICE_MAIN", mapOf("vipCode" to "CUSTOM"))
            -2L -> viewModel.loadImageVerify(false)
            -3L -> jumpDeviceActivity("FLASH_SALE")
            -4L -> jumpDeviceActivity("NEW_PERSON_EXPERIENCE")
            else -> openCloudPhone(position)
        }
    }

    /**
     * Oversold devices must be replaced before renewal, so they go to the forced-replace dialog. A
     * customize value of "2" opens the activation-code renewal screen. Otherwise the renewal
     * screen opens only when checkVipCode accepts the device's vipCode, with alias preferred over
     * vipName for the displayed name.
     */
    private fun doRenewDevice(cloudPhone: CloudPhone, isTimeLimitRenew: Boolean) {
        if (cloudPhone.overSoldDevice == true) {
            forceReplace(cloudPhone)
        } else {
            //如果设备是普通云机就直接往后走
            val intent = Intent()
            //如果是激活码
            if (cloudPhone.customize == "2") {
                jumpMineActivity("ACTIVATION_CODE_RENEW")
                return
            } else if (checkVipCode(cloudPhone.vipCode, requireActivity())) {
                intent.setClass(requireActivity(), DeviceActivity::class.java)
                intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                intent.putExtra("vipCode", cloudPhone.vipCode)
                intent.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName)
                intent.putExtra("channelCode", cloudPhone.channelCode)
                intent.putExtra("expireSeconds", cloudPhone.expireSeconds)
                intent.putExtra("vipDescription", cloudPhone.vipDescription)
                intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                startActivity(intent)
            }
        }
    }

    /**
     * Asks for confirmation first; only the dialog's callback sends the replacement request for
     * this device id.
     */
    private fun forceReplace(cloudPhone: CloudPhone) {
        showForceReplaceDialog(requireActivity(), object : GroupCallback {
            override fun callback() {
                viewModel.replaceDevice(cloudPhone.id, false)
            }
        }).showDialog()
    }

    /**
     * 0 means all devices; any other value n selects groupPhoneData[n - 1]. refreshData resets it
     * to 0.
     */
    var currentGroup = 0
    /**
     * Target lists for the two polling streams; they are edited in place by onPageSelected and
     * onTimeOver, so a running interval picks up the change on its next tick without a new
     * subscription.
     */
    private val instanceCodes = arrayListOf<String>()
    private val tcInstanceCodes = arrayListOf<CloudPhone>()

    //动态刷新
    private var refreshCount = 1

    /**
     * Live previews for single-card mode, keyed by instanceCode.
     */
    private val singlePreviewMap = HashMap<String, BgsPreview>()

    /**
     * Reverse map from a preview view to the instanceCode it is currently bound to; recycled card
     * views can be rebound to another device, and this map lets the code spot that.
     */
    private val singlePreviewViewMap = HashMap<BgsPreviewView, String>()


    /**
     * Same pair of maps for grid mode; safeCreatePreview keeps each forward and reverse pair in
     * step.
     */
    private val multiPreviewMap = HashMap<String, BgsPreview>()
    private val multiPreviewViewMap = HashMap<BgsPreviewView, String>()

    /**
     * Restarts screenshot polling for the current card in single mode, or for grid adapter
     * positions first..last. Both streams are disposed first, so at most one of each runs. Grid
     * positions are turned into phoneList indexes by subtracting one for the header, and position
     * 0, the header, is skipped. For example, first = 0 and last = 4 polls phoneList[0..3].
     */
    fun circulateScreenshot(first: Int = 0, last: Int = 0) {
        val refreshCloudPhone = arrayListOf<CloudPhone>()
        disposable?.dispose()
        disposable = null
        tcDisposable?.dispose()
        tcDisposable = null
        //单个屏幕
        if (showType == 1) {
            // The list can shrink between loads; a currentPage of 4 with only 3 items is pulled
            // back to index 2.
            if (currentPage >= phoneList.size) {
                currentPage = phoneList.size - 1
            }
            // The current card is a placeholder or cannot be polled, so both streams stay stopped.
            if (!checkCloudPhone(phoneList[currentPage])) {
                return
            }
            refreshCloudPhone.add(phoneList[currentPage])
        } else {
            val start = first
            val end = last
            // Each position is checked again with checkCloudPhone, so expired, oversold or
            // placeholder items inside the visible range are left out.
            for (i in start..end) {
                if (i > 0 && checkCloudPhone(phoneList[i - 1])) {
                    refreshCloudPhone.add(phoneList[i - 1])
                }
            }
        }
        // Nothing to poll: both streams stay disposed until a later call finds a pollable device.
        if (refreshCloudPhone.isEmpty()) {
            return
        }
        // The lists are refilled rather than replaced, because running subscribers and onTimeOver
        // hold on to these same list objects.
        tcInstanceCodes.clear()
        instanceCodes.clear()
        refreshCloudPhone.forEach {
            if (it.channelCode == "tengxun") {
                tcInstanceCodes.add(it)
            } else {
                if (it.channelCode == "baidu") {
                    CloudPhoneTipUtils.checkChannelBaidu()
                }
                instanceCodes.add(it.instanceCode)
            }
        }
        // Polling period: 1000 ms for the single card, 2000 ms for the 2-column grid, and for
        // larger grids the user's SP_REFRESH_SPEED setting, defaulting to 5000 ms.
        // Observable.interval first fires after one full period, so callers that need a picture at
        // once request it separately.
        val refreshTime = when (showType) {
            1 -> {
                1000L
            }

            2 -> {
                2000L
            }

            else -> {
                SPUtils.getInstance().getLong("SP_REFRESH_SPEED", 5000)
            }
        }
        // Each stream is created only when its list has devices. Both are subscribed on the io
        // scheduler and observed on the main thread, so the view-model calls below run on the main
        // thread.
        if (tcInstanceCodes.isNotEmpty()) {
            tcDisposable = Observable.interval(
                refreshTime,
                TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Each tick checks visibility and whether onTimeOver has emptied the list; if
                // either check fails, the stream disposes itself instead of polling.
                if (supportVisible && tcInstanceCodes.isNotEmpty()) {
                    viewModel.connectInstances(
                        requireActivity(),
                        tcInstanceCodes, showType != 1
                    )
                } else {

                    //销毁
                    tcDisposable?.dispose()
                    tcDisposable = null
                }
            }

        }
        // Stream for all non-"tengxun" devices; the second argument to loadScreenShot is true only
        // in the 4-column grid.
        if (instanceCodes.isNotEmpty()) {
            disposable = Observable.interval(
                refreshTime,
                TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (supportVisible && instanceCodes.isNotEmpty()) {
                    viewModel.loadScreenShot(
                        instanceCodes, showType == 4
                    )
                } else {
                    //销毁
                    disposable?.dispose()
                    disposable = null
                }
            }
        }
    }

    /**
     * 递归清除 ImageView 的图片
     */
    private fun clearRadiusImageView(view: View) {
        // Walks the view tree depth-first and, for each QMUIRadiusImageView, cancels its Glide
        // request and drops the drawable so the bitmaps can be freed when the view is torn down.
        when (view) {
            is QMUIRadiusImageView -> {
                Glide.with(this)
                    .clear(view)
                view.setImageDrawable(null)
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    clearRadiusImageView(view.getChildAt(i))
                }
            }
        }
    }

    /**
     * 清除 RecyclerView 内所有 item 的图片
     */
    private fun clearRecyclerViewItems(recyclerView: RecyclerView) {
        // Only covers item views currently attached to the RecyclerView; views waiting in the
        // recycled pool are not visited.
        if (recyclerView.childCount == 0) {
            return
        }
        for (i in 0 until recyclerView.childCount) {
            clearRadiusImageView(recyclerView.getChildAt(i))
        }
    }

    /**
     * 检查屏幕模式，如有需要自动切换
     */
    fun checkReloadPreviewMode() {
        // One-shot check after a payment: when the device count has grown and now equals exactly
        // 2, 5 or 10, the mode moves up to 2, 3 or 4 columns. For example, showType 1 with one
        // device plus one bought gives 2 devices and switches to mode 2. Going from 3 to 6 devices
        // matches no case, so the mode stays as it is, but the grid is still rebuilt.
        if (reloadPreviewMode) {
            reloadPreviewMode = false
            val currentCount = allPhoneList.size
            if (currentCount > beforeChangeCount) {
                //自动变化屏幕
                showType = when {
                    // The cases are checked in order, and each one allows only lower current
                    // modes, so a user already on a larger grid is never moved down here.
                    showType == 1 && currentCount == 2 -> {
                        2
                    }

                    showType in 1..2 && currentCount == 5 -> {
                        3
                    }

                    showType in 1..3 && currentCount == 10 -> {
                        4
                    }

                    else -> {
                        showType
                    }
                }
                // Runs whenever the count grew, even if showType did not change, so the list and
                // previews are rebuilt with the new devices.
                updateGrid()
            }
        }
    }

    /**
     * 查找指定位置的BgsPreview视图
     */
    private fun findBgsPreviewView(recyclerView: RecyclerView, position: Int): BgsPreviewView? {
        // Returns null when the holder at that position is not laid out, for example when it is
        // scrolled off screen or the layout has not run yet; callers skip such cells.
        return recyclerView.findViewHolderForAdapterPosition(position)
            ?.itemView
            ?.findViewById<BgsPreviewView>(R.id.background)
    }

    /**
     * 多屏刷新：数据数量未变化时继续刷新，直到刷新次数达到3次
     */
    private fun handlerMultiRefresh(newDataSize: Int): Boolean {
        if (multiRefresh && (allPhoneList.size == newDataSize || newDataSize == -1) && refreshCount != 3) {
            refreshCount++
            refreshData(true)
            return false
        }
        multiRefresh = false
        return true
    }

    /**
     * Builds the grid header holding a second banner. It must run after initAdapter, since it adds
     * the header to multiAdapter, and that header is the reason grid positions are offset by one.
     */
    private fun initHeadBanner() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.header_cloud_phone, null)
        headBanner = inflate.findViewById<Banner<BannerData, HomeBannerAdapter>>(R.id.banner)
        headBanner!!.apply {
            val indicator = inflate.findViewById<RectangleIndicator>(R.id.indicator)
            setAdapter(imageAdapter)
            setIndicator(indicator, false)
            // Ties the banner's auto-play to the fragment lifecycle.
            addBannerLifecycleObserver(this@CloudPhoneFragment)
            setOnBannerListener { _, position ->
                if (Utils.isFastClick()) {
                    return@setOnBannerListener
                }
                val data = banners[position]
                handlerActivityClick(data.h5Url, data.type, data.vipCode, requireActivity(), false)
            }
        }
        // Only the grid adapter gets this header; the single-card list shows binding.banner
        // instead.
        multiAdapter.addHeaderView(inflate)
    }

    //初始化adapter
    private fun initAdapter() {
        // Both adapters wrap the same phoneList, so any change to phoneList must be followed by a
        // notify on whichever adapter is on screen.
        adapter = CloudPhoneAdapter(phoneList)
        multiAdapter = CloudPhoneMultiAdapter(phoneList, ScreenUtils.getAppScreenWidth())
        adapter.setOnItemClickListener { _, _, position ->
            // 点击的不是当前卡片时先滑动到该卡片
            if (currentPage != position && position >= 0 && position < phoneList.size) {
                // A tap on a side card only scrolls it to the centre; onPageSelected then updates
                // currentPage, and a second tap opens it.
                binding.rvPhone.smoothScrollToPosition(position)
                return@setOnItemClickListener
            }
            // Debounce check runs only after the scroll check, so a quick tap on a side card still
            // scrolls.
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            doAdapterItemClick(position, phoneList[position])
        }
        adapter.listener = object : CloudPhoneActionListener {
            override fun onOperateAction(cloudPhone: CloudPhone) {
                // onOperateAction passes the tapped card, but the sheet resolves its target from
                // currentPage in single mode.
                if (phoneList.isNullOrEmpty()) {
                    return
                }
                showOperateBottomSheet(cloudPhone)
            }

            // Expired devices cannot be renewed from the card; the renew path needs remaining
            // time.
            override fun onRenewAction(cloudPhone: CloudPhone, isTimeLimitRenew: Boolean) {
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
                viewModel.resetReplaceResult(cloudPhone.id)
            }
            // Called when a card's countdown reaches zero. The device is marked expired with its
            // picture cleared in both source lists, matched by instanceCode, and it is taken out
            // of both polling lists so the running streams stop requesting it on their next tick.
            override fun onTimeOver(cloudPhone: CloudPhone) {
                // Runs through launchSafely, so the screenshot deletion goes through the view
                // model's coroutine wrapper rather than blocking the click thread.
                viewModel.launchSafely(false) { viewModel.deleteInstanceScreenshots(cloudPhone.instanceCode) }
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

                // Only "baidu" devices have live previews in this mode, so only they need their
                // stream stopped.
                if (cloudPhone.channelCode == "baidu") {
                    singlePreviewMap[cloudPhone.instanceCode]?.stopPhone()
                }
            }
        }
        // Grid taps open items directly, with no centring step, after the same debounce.
        multiAdapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            doAdapterItemClick(position, phoneList[position])
        }
        // Grid card callbacks mirror the single-card listener, with the addition of recording
        // checkPhone for the operate sheet.
        multiAdapter.callback = object : CloudPhoneListener {

            override fun callback(cloudPhone: CloudPhone) {
                checkPhone = cloudPhone
                showOperateBottomSheet(cloudPhone)
            }

            override fun onTimeOver(cloudPhone: CloudPhone) {
                viewModel.launchSafely(false) { viewModel.deleteInstanceScreenshots(cloudPhone.instanceCode) }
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
                // In grid mode the stopped preview is also removed from the map, so
                // resumeMultiPreview creates a new one if the device comes back.
                if (cloudPhone.channelCode == "baidu") {
                    multiPreviewMap[cloudPhone.instanceCode]?.stopPhone()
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
                viewModel.resetReplaceResult(cloudPhone.id)
            }
        }
    }

    /**
     * Resumes the existing preview when the centred card's view is still bound to the same device;
     * otherwise it creates and starts a new preview on that view. If the card view is not laid
     * out, nothing happens.
     */
    private fun resumeSinglePreview() {
        if (!supportVisible) {
            return
        }
        phoneList[currentPage].instanceName
        val bgsPreviewView = findBgsPreviewView(binding.rvPhone, currentPage)
        val previewByPhoneID = singlePreviewMap[phoneList[currentPage].instanceCode]
        // Both maps must agree: a preview for this code exists and this exact view is still bound
        // to it. A recycled view bound to another device fails the check and gets a fresh preview.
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

    /**
     * Binds every toolbar and banner control. Most of them use ClickUtils global debouncing so
     * rapid taps across different buttons are ignored.
     */
    private fun initListener() {
        binding.run {
            ClickUtils.applyGlobalDebouncing(tvSort) {
                // Sorting needs at least two devices, so the popup is not shown otherwise.
                if (!allPhoneList.isNullOrEmpty() && allPhoneList.size >= 2) {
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
                // The loading text is set before the request so the loading state shows this
                // label.
                loadingText = "获取签到信息"
                viewModel.getSignInInfo(true)
            }
            // Renewal here uses the TIME_LIMIT_RENEW screen and the device chosen by deepCheck;
            // with no such device the tap does nothing.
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
            // Both the refresh button and the error view run the pull-to-refresh animation, whose
            // listener in initData calls refreshData.
            ClickUtils.applyGlobalDebouncing(arrayOf(qflRefresh, clError)) {
                srl.autoRefresh()
            }
            ClickUtils.applyGlobalDebouncing(llInvite) {
                jumpMineActivity("INVITE_FRIEND")
            }
            ClickUtils.applyGlobalDebouncing(qflShowType) {
                showSwitchShowTypeDialog()
            }
            // The arrow icon is flipped down when the dialog opens; the dialog callbacks are where
            // it changes back.
            ClickUtils.applyGlobalDebouncing(tvGroup) {
                tvGroup.setCompoundDrawables(null, null, Utils.getDrawable(requireActivity(), R.drawable.ic_arrow_down), null)
                showGroupDialog()
            }
            ClickUtils.applyGlobalDebouncing(tvBatch) {
                tvBatch.setCompoundDrawables(null, null, Utils.getDrawable(requireActivity(), R.drawable.ic_arrow_down), null)
                showBatchOperateDialog()
            }
            // Single-card banner; it shares imageAdapter and banners with the grid header banner,
            // so one data update feeds both.
            binding.banner
                .setAdapter(imageAdapter)
                .setIndicator(binding.indicator, false)
                .addBannerLifecycleObserver(this@CloudPhoneFragment)
                .setOnBannerListener { data, position ->
                    if (Utils.isFastClick()) return@setOnBannerListener
                    banners[position].apply {
                        handlerActivityClick(
                            h5Url,
                            type,
                            vipCode,
                            requireActivity(),
                            false
                        )
                    }
                }
            // Hides the group-buy entrance and stores the current time; the sysConfig observer
            // keeps it hidden for the rest of the same day.
            ClickUtils.applyGlobalDebouncing(ivHide) {
                cdGBTimer?.cancel()
                cdGBTimer = null
                flEntrance.visibility = View.GONE
                showGroupBuy = false
                SPUtils.getInstance().put("SP_SHOW_3RD_ANNIVERSARY", System.currentTimeMillis())
            }
            ClickUtils.applyGlobalDebouncing(flEntrance) {
                jumpMineActivity("WORLD_CUP_ACTIVITIES")
            }
            ClickUtils.applyGlobalDebouncing(ivHide2) {
                flDoubleEleven.visibility = View.GONE
                SPUtils.getInstance().put("SP_SHOW_DOUBLE_ELEVEN_ENTRANCE", System.currentTimeMillis())
            }
            // Both entrances ask for the activity banner; the activityBanner observer opens the
            // page when the result has type 2026.
            ClickUtils.applyGlobalDebouncing(arrayOf(flDoubleEleven, flSpringFestival)) {
                viewModel.getBanner()
            }
            // Same per-day hiding as the group-buy entrance, read back by the springFestivalSwitch
            // observer.
            ClickUtils.applyGlobalDebouncing(ivHideSpringFestival) {
                flSpringFestival.visibility = View.GONE
                SPUtils.getInstance().put("SP_SHOW_2026_SPRING_FESTIVAL", System.currentTimeMillis())
            }
            ClickUtils.applyGlobalDebouncing(qflBuy) {
                jumpDeviceActivity("BUY_DEVICE_MAIN", mapOf("vipCode" to "CUSTOM"))
            }
        }
    }

    /**
     * Entry point for single-card previews, posted after layout by updateGrid and the load
     * observer.
     */
    fun initSingleCardBgsPreview() {
        CloudPhoneTipUtils.beforeInitPreview()
        resumeSinglePreview()
    }

    /**
     * Creates grid previews one cell at a time, 80 ms apart, without starting them, then starts
     * them all 500 ms after the last one. For example, 6 cells are created at 0, 80, ... 400 ms,
     * the last step runs at 480 ms and resumeMultiPreview runs at about 980 ms. Spacing out the
     * creations keeps several preview sessions from opening in the same frame.
     */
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
            // Past the last cell: the start of every preview is posted for later instead of being
            // run now.
            if (index >= pendingInits.size) {
                fragment.multiPreviewMap.values.size
                handler.postDelayed({ fragment.resumeMultiPreview() }, 500L)
                return
            }
            val (position, phone) = pendingInits[index]
            // A cell scrolled away since the list was taken gives null and is skipped; the chain
            // still moves on to the next index.
            val bgsPreviewView = fragment.findBgsPreviewView(fragment.binding.rvMulti, position)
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
            // Recursion goes through the handler, so each step is a separate main-thread message
            // rather than a deep call stack.
            handler.postDelayed({ initNext(pendingInits, fragment, handler, delay, index + 1) }, delay)
        }

        // The list of cells is taken once at the start; cells that scroll into view during the
        // chain are handled by the later resumeMultiPreview pass.
        initNext(multiPreviewCells(), this, Handler(Looper.getMainLooper()), 80L, 0)
    }

    /**
     * The single list is horizontal (orientation 0) with ScalableCardHelper, which calls
     * onPageSelected as cards settle. The grid starts with 2 columns until updateGrid or the load
     * observer sets the real span.
     */
    private fun initRecyclerView() {
        binding.run {
            rvPhone.layoutManager = LinearLayoutManager(requireActivity(), 0, false)
            ScalableCardHelper(this@CloudPhoneFragment).attachToRecyclerView(rvPhone)
            //Adapter
            rvPhone.adapter = adapter
            gridLayoutManager = GridLayoutManager(requireActivity(), 2)
            rvMulti.layoutManager = gridLayoutManager
            rvMulti.adapter = multiAdapter
            // Scroll handling for the grid is delegated to CloudPhoneScrollListener with this
            // fragment.
            rvMulti.addOnScrollListener(CloudPhoneScrollListener(this@CloudPhoneFragment))
        }
    }

    /**
     * Items are listed in the same order as the currentSort values, so the index picked in the
     * popup can be used directly as the sort key.
     */
    private fun initSwitchSortPopup() {
        sortPopupView = SwitchSortPopupView(requireContext()).apply {
            listData = arrayListOf<SortData>().also {
                it.add(SortData("默认排序", true))
                it.add(SortData("设备名称", false))
                it.add(SortData("数字序号", false))
                it.add(SortData("首段数字", false))
                it.add(SortData("剩余时长", false))
                it.add(SortData("设备状态", false))
            }
            dismissListener = CloudPhoneSortListener(this@CloudPhoneFragment)
        }
    }

    /**
     * Runs from a delayed post, so isAdded guards against the fragment being gone by then.
     */
    private fun clearGlideMemory(act: FragmentActivity) {
        if (isAdded) {
            Glide.get(act).clearMemory()
        }
    }

    /**
     * Opens a device in order: oversold devices get the replace dialog, devices mid-replacement
     * ask for their replacement result, and all others go to openDevice. Off Wi-Fi, a tip dialog
     * comes first unless the user has ticked SP_NET_TIP_CHECK and the last showing is within the
     * three-day window.
     */
    fun openCloudPhone(position: Int) {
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
        // replaceFlag 1 means a replacement is in progress; null and every other value take the
        // normal open path.
        val state: Int? = this.phoneList[position].replaceFlag
        if (state == null || state != 1) {
            if (!NetworkUtils.isWifiConnected()) {
                // Until the user ticks the do-not-remind option, every open on a non-Wi-Fi network
                // shows the tip first.
                if (!SPUtils.getInstance().getBoolean("SP_NET_TIP_CHECK", false)) {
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
                                    viewModel.openDevice(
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
                                    viewModel.openDevice(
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
                    this.viewModel.openDevice(position, this.phoneList[position].instanceCode)
                }
            } else if (this.phoneList[position].expireSeconds <= 0) {
                showMessage("云手机已到期,无法操作!")
            } else if (this.phoneList[position].maintenanceStatus > 0) {
                showMessage("云手机正在维护中,无法操作!")
            } else {
                this.viewModel.openDevice(position, this.phoneList[position].instanceCode)
            }
            // The normal path ends here; only devices with replaceFlag 1 reach the replacement
            // query below.
            return
        }
        // Result arrives in checkReplaceLiveData, which updates this item and refreshes its card.
        this.viewModel.queryReplaceResult(
            this.phoneList[position].id,
            position
        )
    }

    /**
     * Pausing keeps the preview objects in the map so resumeMultiPreview can resume them without
     * reconnecting.
     */
    private fun pauseMultiPreview() {
        multiPreviewMap.values.forEach { preview ->
            preview.pause()
        }
    }

    /**
     * Gives each device a sortStatus for the status sort, checking in order: at most 259200
     * seconds (three days) left gives 0, isAuthorized 2 gives 2, isAuthorized 1 gives 3,
     * maintenance gives 4, and anything else gives 1. Because expiry is checked first, a device
     * with 200000 seconds left that is also under maintenance gets 0.
     */
    private fun preInitDeviceSortStatus() {
        allPhoneList.forEach {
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

    /**
     * Full reload: stops both polling streams, returns to the all-devices group, cancels card
     * countdowns on the adapter in use and asks for the device and group lists again.
     */
    fun refreshData(needMultiRefresh: Boolean = false) {
        multiRefresh = needMultiRefresh
        disposable?.dispose()
        disposable = null
        tcDisposable?.dispose()
        tcDisposable = null
        // Group indexes may change after a reload, so the selection goes back to all devices
        // rather than pointing at a stale index.
        currentGroup = 0
        if (showType == 1) {
            adapter.cancelAllCountDowns()
        } else {
            multiAdapter.cancelAllCountDowns()
        }
        // The group list arrives in phoneLiveData and rebuilds groupData.
        viewModel.loadPhoneList()
        viewModel.loadGroupList()
    }

    /**
     * Copies the replacement result fields onto the adapter's item with the same id, then
     * refreshes the card at the given adapter position with the "resumePreview" payload. Callers
     * pass currentPage in single mode and the phoneList index plus one in grid mode. The copy is
     * keyed by id, independent of that position.
     */
    private fun <T : BaseQuickAdapter<CloudPhone, *>> refreshReplaceFlag(adapter: T, bean: CloudPhone, position: Int) {
        var index = adapter.data.indexOfFirst { it.id == bean.id }
        if (index != -1) {
            adapter.data[index].replaceFlag = bean.replaceFlag
            adapter.data[index].replaceResult = bean.replaceResult
            adapter.data[index].expireSeconds = bean.expireSeconds
            adapter.data[index].instanceCode = bean.instanceCode
            adapter.data[index].instanceId = bean.instanceId
            adapter.data[index].instanceName = bean.instanceName
        }
        // The position guard only prevents notifying past the end; an item missing by id still
        // gets its card refreshed.
        if (position < adapter.data.size) {
            adapter.notifyItemChanged(
                position,
                "resumePreview"
            )
        }
    }

    /** The laid-out grid cells (adapter position, phone) whose phone gets a preview. */
    private fun multiPreviewCells(): ArrayList<Pair<Int, CloudPhone>> {
        // The grid's visible range; -1 for either end means no items are laid out yet, and an
        // empty list is returned.
        val firstPosition = (binding.rvMulti.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastPosition = (binding.rvMulti.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        val pendingResumes = ArrayList<Pair<Int, CloudPhone>>()
        if (firstPosition == -1 || lastPosition == -1) {
            return pendingResumes
        }
        for (adapterPosition in firstPosition..lastPosition) {
            // Adapter positions are one ahead of the phoneList indexes
            if (adapterPosition > 0) {
                // Position 0 is the header and is skipped; the dataIndex check also drops
                // positions past the end of phoneList.
                val dataIndex = adapterPosition - 1
                if (dataIndex < phoneList.size) {
                    val cloudPhone = phoneList[dataIndex]
                    // Unlike checkCloudPhone, maintenance is accepted at values 0 or below and
                    // expiry is not checked; only devices on the "baidu" channel that are not
                    // mid-replacement get a preview cell.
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
        return pendingResumes
    }

    /**
     * Second pass over the visible cells, 80 ms apart: cells whose view is missing are skipped,
     * cells whose preview is missing or whose view was rebound get a new started preview, and the
     * rest are resumed.
     */
    private fun resumeMultiPreview() {
        // The cells are recomputed here because the list may have scrolled since
        // initMultiCardBgsPreview collected its own.
        val pendingResumes = multiPreviewCells()
        if (pendingResumes.isEmpty()) {
            return
        }
        val mainHandler = Handler(Looper.getMainLooper())
        val resumeInterval = 80L

        // Resumes the previews one after another, spaced out on the main thread
        fun resumeNext(index: Int) {
            if (index >= pendingResumes.size) {
                return
            }
            val (adapterPosition, cloudPhone) = pendingResumes[index]
            val instanceCode = cloudPhone.instanceCode
            val previewView = findBgsPreviewView(binding.rvMulti, adapterPosition) ?: run {
                mainHandler.postDelayed({
                    resumeNext(index + 1)
                }, resumeInterval)
                return
            }
            val existingPreview = multiPreviewMap[instanceCode]
            // Same two-map check as in single mode: a preview counts as reusable only if this
            // exact view is still bound to this device.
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
            // The next step is scheduled only after this cell is handled, so creations stay at
            // least 80 ms apart.
            mainHandler.postDelayed({ resumeNext(index + 1) }, resumeInterval)
        }

        resumeNext(0)
    }

    /**
     * Replaces whatever the view and the device were bound to with one new preview and records it
     * in both maps. Failures from stopPhone are caught and ignored so cleanup of the remaining
     * entries continues. Grid previews request 180x320 at 5 fps and bitrate 128, and single-card
     * previews 360x640 at 10 fps and bitrate 256.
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

        // If this view showed another device, that device's preview is stopped and dropped. The
        // view's own reverse entry is overwritten further down, so it is not removed here.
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

        // If this device already had a preview, possibly on another view after a re-sort, every
        // view that pointed to it is unlinked and the old preview is stopped, so one device never
        // keeps two streams.
        previewMap.remove(instanceCode)?.let { oldPreview ->
            viewMap.entries.removeAll { it.value == instanceCode }
            try {
                oldPreview.stopPhone()
            } catch (e: Exception) {
                e.message
            }
        }

        // The preview is built on the hosting activity, so this needs the fragment to be attached;
        // callers reach it from posted runnables after layout.
        val bgsPreview = BgsPreview(requireActivity())
        bgsPreview.initPhone(
            hashMapOf<String, Any?>().apply {
                // The device's own uuid is preferred, with the stored user uuid as fallback; if
                // both are null the non-null assertion throws.
                put("uuid", (cloudPhone.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID"))!!)
                put("sdkView", previewView)
                put("width", if (isMultiGrid) 180 else 360)
                put("height", if (isMultiGrid) 320 else 640)
                put("fps", if (isMultiGrid) 5 else 10)
                put("bitrate", if (isMultiGrid) 128 else 256)
                put("sdkCallback", PreviewStartCallback(cloudPhone, bgsPreview))
            })
        // Both maps are updated only after initPhone returns, so a throwing initPhone leaves no
        // half-registered entries.
        previewMap[instanceCode] = bgsPreview
        viewMap[previewView] = instanceCode
        // Grid creation passes false and starts the previews later in one pass; single mode and
        // resume passes start at once.
        if (needResume) {
            bgsPreview.resume()
        }
        return bgsPreview
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setObserver() {
        // Only a false value switches to the error layout; success is handled by the device list
        // observer.
        viewModel.loadSuccess.observe(this) {
            if (it == false) {
                binding.srl.finishRefresh(false)
                binding.clBatch.visibility = View.GONE
                binding.qflShowType.visibility = View.GONE
                binding.ivSingIn.visibility = View.GONE
                binding.clError.visibility = View.VISIBLE
                binding.rvMulti.visibility = View.GONE
                binding.nsvContent.visibility = View.GONE
            }
        }

        // Rebuilds the groups. groupData gets an "all groups" entry whose count is the total of
        // all group sizes. For example, groups with 3, null and 2 devices give (-1, 5), (g1, 3),
        // (g2, 0), (g3, 2). allGroupPhoneData is a second copy, which updateGrid reads.
        viewModel.phoneLiveData.observe(this) {
            if (it == null) return@observe
            groupData.clear()
            groupPhoneData.clear()
            groupPhoneData.addAll(it)
            allGroupPhoneData.clear()
            allGroupPhoneData.addAll(groupPhoneData)

            var groupVmCount = 0
            groupPhoneData.forEach { groupPhone ->
                groupVmCount += groupPhone.instanceList?.size ?: 0
            }
            groupData.add(GroupData(-1, "所有分组", groupVmCount))
            groupPhoneData.forEach { groupPhone ->
                groupData.add(
                    GroupData(
                        groupPhone.id,
                        groupPhone.groupName,
                        groupPhone.instanceList?.size ?: 0
                    )
                )
            }
            // After a reload the group label shows the all-groups entry again, matching
            // refreshData resetting currentGroup.
            binding.tvGroup.text = groupData[0].groupName
        }

        //处理轮播图逻辑
        viewModel.bannerLiveData.observe(this) { announcements ->
            try {
                (requireActivity() as MainActivity).notifyFoundingBanner(announcements)
            } catch (e: Exception) {
                // The cast fails when the fragment sits in another activity; the banner is then
                // still filled locally.
                e.printStackTrace()
            }
            // banners is refilled in the same order as the adapter data so click positions keep
            // matching.
            banners.clear()
            banners.addAll(announcements)
            imageAdapter.setDatas(announcements)
            // Only the banner of the current mode is reset to item 1 without animation, with its
            // indicator put on page 0.
            if (showType == 1) {
                binding.banner.setCurrentItem(1, false)
                binding.banner.indicator.onPageSelected(0)
            } else {
                headBanner?.setCurrentItem(1, false)
                headBanner?.indicator?.onPageSelected(0)
            }
        }

        // 仅保持订阅，不处理数据
        viewModel.loginStatusLiveData.observe(this) {
        }

        // Device list results are handled by CloudPhoneFragmentSetObserver5, which holds a
        // reference to this fragment.
        viewModel.minePhoneLiveData.observe(this, CloudPhoneFragmentSetObserver5(this)::invoke)

        viewModel.phoneModelLiveData.observe(this, PhoneModelListUpdater::invoke)

        // dayOfWeek picks today's field by its English day name, and any unknown value falls back
        // to sunday. The sign-in icon is drawn selected whenever today's value is not 1.
        viewModel.signInState.observe(this) {
            //签到信息初始化
            it?.let { signInfo ->
                // Selected while today is not signed yet
                val today = when (signInfo.dayOfWeek) {
                    "monday" -> signInfo.monday
                    "tuesday" -> signInfo.tuesday
                    "wednesday" -> signInfo.wednesday
                    "thursday" -> signInfo.thursday
                    "friday" -> signInfo.friday
                    "saturday" -> signInfo.saturday
                    else -> signInfo.sunday
                }
                binding.ivSingIn.isSelected = (today != 1)
            }
        }

        // 重置更换提示
        viewModel.resetReplaceResultLiveData.observe(this) { id ->
            val index = adapter.data.indexOfFirst { phone -> phone.id == id }
            // Only the single-card adapter is notified here, though both adapters share this data.
            if (index > -1) {
                adapter.data[index].replaceResult = 0
                adapter.notifyItemChanged(index, "updateTips")
            }
        }

        // The success dialog shows the value plus one, and its listener merges days. A value of 0
        // also reloads the sign-in info.
        viewModel.signInSuccess.observe(this) {
            showSignInSuccessDialog(
                requireActivity(),
                it + 1,
                listener = {
                    viewModel.mergeDays()
                }
            ).showDialog()

            if (it == 0) {
                viewModel.loadSignInInfo()
            }
        }

        // 签到信息刷新
        viewModel.signInLiveData.observe(this) {
            // Updates only a sign-in dialog that is open; with no dialog the data is not kept
            // anywhere.
            if (signInDialog != null && signInDialog!!.isShowing) {
                signInDialog?.loadData(it)
            }
        }

        // 活动信息
        viewModel.activityBanner.observe(this) {
            // A null result means the activity lookup failed; other types than 2026 are ignored
            // here.
            if (it == null) {
                showMessage("获取活动信息异常，请稍候再试！")
            } else if (it.type == 2026) {
                startActivity(Intent(requireActivity(), WebViewActivity::class.java).apply {
                    putExtra("title", "")
                    // The page URL gets the stored user id and appSource=2 appended as query
                    // parameters, so h5Url is expected to carry no query string of its own.
                    putExtra("url", it.h5Url + "?userId=" + SPUtils.getInstance().getInt("SP_USER_ID") + "&appSource=2")
                })
            }
        }

        // 检查更换结果
        viewModel.checkReplaceLiveData.observe(this) {
            // Copies the replacement fields onto phoneList by id, then refreshes the card. The
            // grid card position is the reported phoneList position plus one for the header.
            val cloudPhone = it.cloudPhone
            val position = it.position
            val index = phoneList.indexOfFirst { phone -> phone.id == cloudPhone.id }
            if (index != -1) {
                phoneList[index].replaceFlag = cloudPhone.replaceFlag
                phoneList[index].replaceResult = cloudPhone.replaceResult
                phoneList[index].expireSeconds = cloudPhone.expireSeconds
                phoneList[index].instanceCode = cloudPhone.instanceCode
                phoneList[index].instanceId = cloudPhone.instanceId
                phoneList[index].instanceName = cloudPhone.instanceName
            }
            return@observe if (showType == 1) {
                refreshReplaceFlag(adapter, cloudPhone, currentPage)
            } else {
                refreshReplaceFlag(multiAdapter, cloudPhone, position + 1)
            }
        }

        // 云手机截图
        viewModel.screenshotList.observe(this) {
            // A null list stops the main polling stream; the next circulateScreenshot starts it
            // again.
            if (it == null) {
                disposable?.dispose()
                disposable = null
            } else {
                it.forEach { s ->
                    if (s.taskStatus != "7" && (s.instanceCode.contains("VM") || s.url.isNullOrEmpty())) {
                        // An entry is skipped unless taskStatus is "7" or it has a URL for a code
                        // without "VM" in it. So a status "7" entry is applied even with an empty
                        // URL.
                        return@forEach
                    }
                    // Results are matched by instanceCode rather than position, so results
                    // arriving after a re-sort still reach the right card.
                    val index = phoneList.indexOfFirst { phone -> s.instanceCode == phone.instanceCode }
                    if (index != -1) {
                        phoneList[index].screenshot = s.url
                        if (showType == 1) {
                            adapter.notifyItemChanged(index, "screenshot")
                        } else {
                            // Grid cards sit one position after their phoneList index because of
                            // the header.
                            multiAdapter.notifyItemChanged(index + 1, "screenshot")
                        }
                    }
                }
            }
        }
        // 腾讯云截图
        viewModel.tencentScreenshots.observe(this) {
            // An empty result stops the "tengxun" polling stream.
            if (it.isEmpty()) {
                tcDisposable?.dispose()
                tcDisposable = null
            } else {
                // Each pair is (instanceCode, picture); empty pictures are ignored so the card
                // keeps its last image.
                it.forEach { pair ->
                    if (pair.second.isNotEmpty()) {
                        phoneList.forEachIndexed { index, cloudPhone ->
                            if (pair.first == cloudPhone.instanceCode && index >= 0 && index < phoneList.size) {
                                phoneList[index].screenshot = pair.second
                                if (showType == 1) {
                                    adapter.notifyItemChanged(index, "screenshot")
                                } else {
                                    multiAdapter.notifyItemChanged(index + 1, "screenshot")
                                }
                            }
                        }
                    }
                }
            }
        }

        // 跳转云手机控制页
        viewModel.serverTokenLiveData.observe(this) { serverTokenData ->
            if (ActivityUtils.getTopActivity() !is MainActivity || phoneList.isEmpty()) return@observe
            // Ignored unless MainActivity is on top and the list is loaded, so a late token does
            // not open a screen over another page. The token's position indexes phoneList
            // directly.
            viewModel.reportBuryingPoint(
                BuryingPointBody(
                    "打开云手机页面",
                    "phone",
                    phoneList[serverTokenData.position].instanceCode
                )
            )
            startActivity(Intent(requireActivity(), CloudPhoneControlActivity::class.java).apply {
                putExtra("deviceId", phoneList[serverTokenData.position].instanceCode)
                putExtra("device", phoneList[serverTokenData.position])
                // Each channel gets its own extra key and deviceTag for CloudPhoneControlActivity.
                // A null channel is handled like "baidu", and any other channel sends only
                // deviceId and device.
                when (phoneList[serverTokenData.position].channelCode) {
                    "baidu" -> {
                        putExtra("deviceInfo01", serverTokenData.serverToken)
                        putExtra("deviceTag", "01")
                    }

                    "intelligent" -> {
                        putExtra("deviceInfo02", serverTokenData.hsServerTokenVo)
                        putExtra("deviceTag", "02")
                    }

                    "huawei" -> {
                        // The aesKey field carries the device's instanceCode and timestamp carries
                        // the token's createAt.
                        putExtra(
                            "deviceInfo03",
                            HWToken(
                                serverTokenData.token,
                                serverTokenData.serverToken,
                                serverTokenData.sessionId,
                                serverTokenData.controlIp,
                                serverTokenData.controlPort,
                                serverTokenData.traceServer,
                                aesKey = phoneList[serverTokenData.position].instanceCode,
                                timestamp = serverTokenData.createAt
                            )
                        )
                        putExtra("deviceTag", "03")
                    }

                    "huoshan" -> {
                        putExtra("deviceInfo04", serverTokenData.hsServerTokenVo)
                        putExtra("deviceTag", "04")
                    }

                    "tengxun" -> {
                        putExtra(
                            "deviceInfo05",
                            TencentToken(
                                serverTokenData.serverToken!!,
                                serverTokenData.token!!
                            )
                        )
                        putExtra("deviceTag", "05")
                    }

                    null -> {
                        putExtra("deviceInfo01", serverTokenData.serverToken)
                        putExtra("deviceTag", "01")
                    }

                    else -> {}
                }
            })
        }

        // 跳转 01 02 05
        viewModel.openPhoneIndex.observe(this) { index ->
            if (ActivityUtils.getTopActivity() !is MainActivity || phoneList.isEmpty()) return@observe
            // Unlike the token path, the connection data here comes from the CloudPhone object
            // itself.
            val phone = phoneList[index]
            startActivity(Intent(requireActivity(), CloudPhoneControlActivity::class.java).apply {
                putExtra("deviceId", phone.instanceCode)
                putExtra("device", phone)
                when (phone.channelCode) {
                    "baidu" -> {
                        putExtra("deviceInfo01", phone.connectJson)
                        putExtra("deviceTag", "01")
                    }

                    "intelligent" -> {
                        // The first two token fields are sent empty, and missing ak, sk or token
                        // values become empty strings.
                        putExtra(
                            "deviceInfo02", VeServerToken(
                                "",
                                "",
                                phone.ak ?: "",
                                phone.sk ?: "",
                                phone.token ?: "",
                                phone.uuid
                            )
                        )
                        putExtra("deviceTag", "02")
                    }

                    "tengxun" -> {
                        putExtra(
                            "deviceInfo05",
                            TencentToken(
                                phone.connectJson!!,
                                phone.token!!
                            )
                        )
                        putExtra("deviceTag", "05")
                    }

                    null -> {
                        putExtra("deviceInfo01", phone.connectJson)
                        putExtra("deviceTag", "01")
                    }

                    else -> {}
                }
            })
        }

        // Devices no longer in phoneList are ignored. Otherwise the new expiry is written and only
        // the card's time part is refreshed with the "time" payload.
        viewModel.phoneExpireTime.observe(this) {
            val index = phoneList.indexOfFirst { phone -> phone.id == it.id }
            if (index == -1) {
                return@observe
            } else {
                phoneList[index].expireSeconds = it.expireSeconds
            }
            val phone = if (showType == 1) {
                adapter.data.first { phone -> phone.id == it.id }
            } else {
                multiAdapter.data.first { phone -> phone.id == it.id }
            }
            if (showType == 1) {
                adapter.notifyItemChanged(adapter.getItemPosition(phone), "time")
            } else {
                // Grid positions add the adapter's header count to the item position.
                multiAdapter.notifyItemChanged(multiAdapter.getItemPosition(phone) + multiAdapter.headerLayoutCount, "time")
            }
        }

        viewModel.imageVerify.observe(this) {
            // The verification dialog is created once and then reused with a new image; the load
            // observer dismisses it once the user has devices.
            if (dialog == null) {
                dialog = ReceiveDeviceDialog.newInstance(
                    requireActivity(),
                    it,
                    SetObserverVerifyCallback(this, it)
                )
            } else {
                dialog!!.resetVerifyImage(it)
            }
            dialog!!.showDialog()
        }

        // The sign-in sheet is shown or refreshed by showSignInBottomSheet.
        viewModel.signInSheet.observe(this) {
            showSignInBottomSheet(it)
        }

        // 设备名称修改
        viewModel.deviceNameUpdateLiveData.observe(this) {
            showMessage("设备名称修改成功")
            // Both adapters are notified, the grid one at index plus one, because the same item
            // may sit in either list after a mode switch. The loop stops at the first matching id.
            phoneList.forEachIndexed { index, cloudPhone ->
                if (cloudPhone.id == it.id) {
                    cloudPhone.instanceName = it.instanceName
                    adapter.notifyItemChanged(index, "name")
                    multiAdapter.notifyItemChanged(index + 1, "name")
                    // The pinned shortcut uses the instanceId string as its id, the same id used
                    // when pinning, so the renamed device updates its existing shortcut.
                    ShortcutUtils.updateShortcut(requireActivity(), cloudPhone.instanceId.toString(), cloudPhone.instanceId.toString(), it.instanceName)
                    return@observe
                }
            }
        }

        // 春节活动入口
        viewModel.springFestivalSwitch.observe(this) { switch ->
            if (switch == "0") {
                // Only a switch value of "0" can show the entrance; any other value hides it.
                val time = SPUtils.getInstance().getLong("SP_SHOW_2026_SPRING_FESTIVAL", 0)
                // The entrance shows when no time is stored (0), or when the stored time is not
                // today.
                if (!(time != 0L && TimeUtils.isToday(time))) {
                    binding.flSpringFestival.visibility = View.VISIBLE
                } else {
                    binding.flSpringFestival.visibility = View.GONE
                }
            } else {
                binding.flSpringFestival.visibility = View.GONE
            }
        }

        // 团购入口
        viewModel.sysConfigLiveData.observe(this) { switch ->
            if (switch == "0") {
                val time = SPUtils.getInstance().getLong("SP_SHOW_3RD_ANNIVERSARY", 0)
                if (!(time != 0L && TimeUtils.isToday(time))) {
                    // showGroupBuy is kept in step with the entrance so newGroupBuyData respects
                    // the same decision.
                    showGroupBuy = true
                    binding.flEntrance.visibility = View.VISIBLE
                } else {
                    showGroupBuy = false
                    binding.flEntrance.visibility = View.GONE
                }
            } else {
                // switched off: group-buy data arriving later must not show the entrance either
                showGroupBuy = false
                binding.flEntrance.visibility = View.GONE
            }
        }

        // Picks the smallest countdown among group buys whose isEnd is 0. With none, or null data,
        // the countdown is 0 and a static image shows instead of a timer. For example, countdowns
        // of 3600 and 120 seconds give 120, and a timer of 120500 ms ticking each second.
        viewModel.newGroupBuyData.observe(this) {
            if (!showGroupBuy) {
                return@observe
            }
            val countDown = it?.let { groupBuy ->
                groupBuy.groupBuying!!.filter { group -> group.isEnd == 0 }.map { group -> group.countdown }.toLongArray().run {
                    if (isEmpty()) return@run 0L
                    // Sorting is ascending, so the first element is the shortest remaining
                    // countdown.
                    if (size > 1) sort()
                    this.first()
                }
            } ?: 0L
            binding.flEntrance.visibility = View.VISIBLE
            // The old timer is cancelled before any new one, so only one countdown drives the
            // entrance.
            cdGBTimer?.cancel()
            cdGBTimer = null
            if (countDown == 0L) {
                binding.ivGB.visibility = View.VISIBLE
                binding.flGB.visibility = View.GONE
            } else {
                binding.ivGB.visibility = View.GONE
                binding.flGB.visibility = View.VISIBLE
                val future = TimeUnit.SECONDS.toMillis(countDown) + 500
                cdGBTimer = CloudPhoneGbTimer(future, TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS), this).start()
            }
        }
    }

    /**
     * The batch menu is built once. Type 0 only flips the arrow back. Types 1 to 6 open
     * BATCH_OPERATION with the type as operationType, 7 opens MANAGE_GROUP and 8 opens
     * BUY_DEVICE_MAIN for VIP1 with a count of 10. Type 10 opens BATCH_CONTINUATION with isRenew
     * false, and any other type opens BATCH_CONTINUATION without that extra.
     */
    private fun showBatchOperateDialog() {
        if (batchOperateDialog == null) {
            batchOperateDialog =
                PopupMenuDialog(requireActivity()).also {
                    it.callback = object : OperateListener {
                        override fun operate(type: Int) {
                            if (type == 0) {
                                binding.tvBatch.setCompoundDrawables(
                                    null, null,
                                    Utils.getDrawable(requireActivity(), R.drawable.arrow_close), null
                                )
                            } else {
                                val intent = Intent(requireActivity(), DeviceActivity::class.java)
                                val extraFragment = when (type) {
                                    in 1..6 -> {
                                        intent.putExtra("operationType", type)
                                        "BATCH_OPERATION"
                                    }

                                    7 -> {
                                        "MANAGE_GROUP"
                                    }

                                    8 -> {
                                        intent.putExtra("vipCode", "VIP1")
                                        intent.putExtra("buyCount", 10)
                                        "BUY_DEVICE_MAIN"
                                    }

                                    10 -> {
                                        intent.putExtra("isRenew", false)
                                        "BATCH_CONTINUATION"
                                    }
                                    else -> {
                                        "BATCH_CONTINUATION"
                                    }
                                }
                                intent.putExtra("EXTRA_KEY_FRAGMENT", extraFragment)
                                startActivity(intent)
                            }
                        }

                        override fun onDeviceSwitch(index: Int) {
                        }
                    }
                }
        }
        batchOperateDialog!!.showDialog()
    }

    /**
     * 选择品牌和型号
     */
    fun showChooseBrandDialog(id: Long, instanceCode: String, channelCode: String) {
        // Without model data the dialog cannot offer choices, so the user is asked to refresh
        // instead.
        if (phoneModelList.isEmpty()) {
            showMessage("未获取品牌型号数据，请刷新")
            return
        }
        // Models are grouped by brand so the dialog can show brands first and then models.
        val brandToModelsMap = MediaFileUtils.groupByBrand(phoneModelList)
        // The chosen brand and model are sent with this device's id, instanceCode and channelCode
        // through operatePhone.
        ChoosePhoneModelDialog.newInstance(
            requireActivity(),
            brandToModelsMap,
            object : AccountCallback {
                override fun callback(brand: String, model: String) {
                    viewModel.operatePhone(
                        id,
                        false,
                        instanceCode,
                        true,
                        brand,
                        model,
                        brand, channelCode
                    )
                }
            })
            .showDialog()
    }

    /**
     * Opens the group filter. On the first opening the dialog copies groupData with the all-groups
     * entry checked. Later openings recompute each entry's check mark from currentGroup before
     * refilling the list, so the mark follows the active group.
     */
    private fun showGroupDialog() {
        // Before phoneLiveData has delivered, there are no groups and the tap does nothing.
        if (groupData.isEmpty()) {
            return
        } else {
            if (groupDialog == null) {
                groupDialog =
                    ActionDialog(requireActivity()).also {
                        it.groupList.clear()
                        it.groupList.addAll(groupData)
                        // The first group starts out selected
                        it.groupList[0].isCheck = true
                        it.callback = ShowGroupDialogOperateListener(this)
                    }
            } else {
                // Entries are matched by id against the current group's entry, so exactly the
                // active group shows as checked.
                groupData.forEach {
                    it.isCheck = (it.id == groupData[currentGroup].id)
                }
                val groupAdapter = groupDialog!!.groupList
                groupAdapter.clear()
                groupAdapter.addAll(groupData)
                groupDialog!!.groupAdapter.notifyDataSetChanged()
            }

        }
        groupDialog!!.showDialog()
    }

    /**
     * Opens a new operate sheet each time with the device as its argument. In single mode the
     * sheet acts on phoneList[currentPage], and in grid mode on checkPhone. Checks run in order:
     * replacement in progress (only renewal type 8 is allowed), replacing an authorized device,
     * maintenance for types below 7, expiry, upgrade with 7 days or less left, and oversold
     * devices.
     */
    private fun showOperateBottomSheet(device: CloudPhone) {
        CloudPhoneOperateSheet().apply {
            arguments = bundleOf("cloudPhone" to device)
        }.setCallback(object : OperateListener {
            override fun operate(type: Int) {
                val cloudPhone = if (showType == 1) {
                    //轮播图模式
                    phoneList[currentPage]
                } else {
                    //列表模式
                    checkPhone!!
                }

                // During a replacement, renewal stays allowed because it does not touch the device
                // itself.
                if (cloudPhone.replaceFlag != null && cloudPhone.replaceFlag == 1 && type != 8) {
                    showMessage("请等待设备更换完成后再进行操作！")
                } else if (type == 6 && cloudPhone.isAuthorized == 2) {
                    showMessage("您的设备已授权给他人，请取消授权后再进行更换！")
                } else {
                    if (cloudPhone.maintenanceStatus == 1 && type < 7) {
                        showMessage("云手机正在维护中，暂时无法操作！")
                    } else if (cloudPhone.expireSeconds <= 0) {
                        showMessage("云手机已到期,无法操作!")
                    } else if (type == 9 && cloudPhone.expireSeconds <= 7 * 24 * 60 * 60) {
                        showMessage("云手机可用时间不足7天,无法升级套餐!")
                    } else {
                        // Oversold devices go to forced replacement whatever action was picked.
                        if (cloudPhone.overSoldDevice == true) {
                            //设备超卖更换
                            forceReplace(cloudPhone)
                            return
                        }
                        when (type) {
                            // Types 1, 3, 4 and 5 only open confirmation dialogs; the listener
                            // classes given the fragment and device carry out the action.
                            1 -> {
                                //重启云手机
                                CommonCenterDialog.newInstance(
                                    requireActivity(),
                                    "重启云手机",
                                    true,
                                    "是否确定重启云手机？重启期间无法进行其他操作！",
                                    BottomSheetOperateListener1(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                ).showDialog()
                            }

                            // Upload takes lists of codes and names, here with one device, plus
                            // whether the device is on the "huawei" channel.
                            2 -> {
                                //上传文件
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        UploadFileActivity::class.java
                                    ).apply {
                                        putStringArrayListExtra(
                                            "instanceCodes",
                                            arrayListOf(cloudPhone.instanceCode)
                                        )
                                        putStringArrayListExtra(
                                            "instanceNames",
                                            arrayListOf(cloudPhone.instanceName)
                                        )
                                        putExtra(
                                            "isHW",
                                            cloudPhone.channelCode == "huawei"
                                        )
                                    }
                                )
                            }

                            3 -> {
                                ResetCloudPhoneDialog.newInstance(
                                    requireActivity(),
                                    "恢复出厂设置",
                                    "恢复出厂设置将清除手机上的所有数据，建议谨慎操作",
                                    BottomSheetOperateListener2(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                ).showDialog()
                            }

                            4 -> {
                                UpdateDeviceNameDialog.newInstance(
                                    requireActivity(),
                                    cloudPhone.instanceName,
                                    BottomSheetOperateListener3(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                ).showDialog()
                            }

                            5 -> {
                                CallbackDialog(requireActivity()).apply {
                                    callback = BottomSheetOperateListener4(
                                        this@CloudPhoneFragment,
                                        cloudPhone
                                    )
                                }.showDialog()
                            }

                            6 ->
                                //更换设备
                                showReplaceDeviceDialog(
                                    requireActivity(),
                                    OperateDialogCallback5(cloudPhone, this@CloudPhoneFragment),
                                    false
                                ).showDialog()

                            // The shortcut reopens MainActivity with ACTION_VIEW and the
                            // instanceId string, and uses that same string as its shortcut id.
                            7 -> {
                                //添加到桌面
                                val intent = Intent(requireActivity(), MainActivity::class.java)
                                intent.action = Intent.ACTION_VIEW
                                intent.putExtra(
                                    "instanceId",
                                    cloudPhone.instanceId.toString()
                                )
                                ShortcutUtils.requestPinShortcut(
                                    requireActivity(),
                                    cloudPhone.instanceId.toString(),
                                    cloudPhone.instanceName,
                                    intent,
                                    BottomSheetShortcutCallback(this@CloudPhoneFragment)
                                )
                            }

                            8 -> {
                                //续费套餐
                                val resultCode = cloudPhone.vipCode

                                // The renewal screen opens only if checkVipCode accepts the
                                // device's vipCode.
                                if (!checkVipCode(resultCode, requireActivity())) {
                                    return
                                }
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        DeviceActivity::class.java
                                    ).apply {
                                        putExtra(
                                            "EXTRA_KEY_FRAGMENT",
                                            "RENEW_CLOUD_PHONE"
                                        )
                                        putExtra("vipCode", cloudPhone.vipCode)
                                        putExtra(
                                            "vipName",
                                            cloudPhone.alias ?: cloudPhone.vipName
                                        )
                                        putExtra("channelCode", cloudPhone.channelCode)
                                        putExtra(
                                            "vipDescription",
                                            cloudPhone.vipDescription
                                        )
                                        putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                    })
                            }

                            // The upgrade screen gets the whole device object rather than its id.
                            9 -> {
                                //升级套餐
                                jumpDeviceActivity("UP_GRADATION", mapOf("device" to cloudPhone))
                            }

                            10 -> {
                                // 操作设置
                                jumpMineActivity("PHONE_SETTING")
                            }
                        }
                    }
                }
            }

            override fun onDeviceSwitch(index: Int) {
            }
        }).showOnce(childFragmentManager)

    }

    private fun showOperateDialog(device: CloudPhone) {
        val dialog = operateDialog
        if (null == dialog) {
            operateDialog = OperateDialog(requireActivity(), device, object : OperateListener {
                override fun onDeviceSwitch(position: Int) {
                }

                override fun operate(type: Int) {
                    val cPhone =
                        if (showType == 1) phoneList[currentPage] else checkPhone!!

                    if (cPhone.replaceFlag == 1) {
                        if (type != 8) {
                            showMessage("请等待设备更换完成后再进行操作！")
                            return
                        }
                    }
                    if (type == 6 && cPhone.isAuthorized == 2) {
                        showMessage("您的设备已授权给他人，请取消授权后再进行更换！")
                        return
                    }
                    if (cPhone.maintenanceStatus == 1 && type < 7) {
                        showMessage("云手机正在维护中，暂时无法操作！")
                        return
                    }
                    if (cPhone.expireSeconds <= 0) {
                        showMessage("云手机已到期,无法操作!")
                        return
                    }
                    if (type == 9 && cPhone.expireSeconds <= 7 * 24 * 60 * 60L) {
                        showMessage("云手机可用时间不足7天,无法升级套餐!")
                        return
                    }
                    if (cPhone.overSoldDevice == true) {
                        forceReplace(cPhone)
                        return
                    }
                    when (type) {
                        1 -> CommonCenterDialog.newInstance(requireActivity(), "重启云手机", true,
                            "是否确定重启云手机？重启期间无法进行其他操作！",
                            DialogOperateListener1(this@CloudPhoneFragment, cPhone)).showDialog()

                        2 -> {
                            val intent = Intent(requireActivity(), UploadFileActivity::class.java)
                            intent.putStringArrayListExtra(
                                "instanceCodes",
                                arrayListOf(cPhone.instanceCode)
                            )
                            intent.putStringArrayListExtra(
                                "instanceNames",
                                arrayListOf(cPhone.instanceName)
                            )
                            intent.putExtra("isHW", cPhone.channelCode == "huawei")
                            startActivity(intent)
                        }

                        3 -> {
                            ResetCloudPhoneDialog.newInstance(
                                requireActivity(), "恢复出厂设置", "恢复出厂设置将清除手机上的所有数据，建议谨慎操作",
                                DialogOperateListener2(this@CloudPhoneFragment, cPhone)
                            ).showDialog()
                        }

                        4 -> {
                            UpdateDeviceNameDialog.newInstance(
                                requireActivity(), cPhone.instanceName,
                                DialogOperateListener3(this@CloudPhoneFragment, cPhone)
                            ).showDialog()
                        }

                        5 -> {
                            CallbackDialog(requireActivity()).apply {
                                callback = OperateDialogCallback4(this@CloudPhoneFragment, cPhone)
                            }.showDialog()
                        }

                        6 -> {
                            showReplaceDeviceDialog(
                                requireActivity(), OperateDialogCallback5(cPhone, this@CloudPhoneFragment), false
                            ).showDialog()
                        }

                        7 -> {
                            val intent =
                                Intent(requireActivity(), MainActivity::class.java)
                            intent.setAction(Intent.ACTION_VIEW)
                            intent.putExtra("instanceId", cPhone.instanceId.toString())
                            ShortcutUtils.requestPinShortcut(
                                requireActivity(), cPhone.instanceId.toString(), cPhone.instanceName,
                                intent, OperateDialogLambda(this@CloudPhoneFragment)
                            )
                        }

                        8 -> {
                            val vipCode = cPhone.vipCode
                            // The renewal screen opens only if checkVipCode accepts the
                            // vipCode.
                            if (checkVipCode(vipCode, requireActivity())) {
                                val intent = Intent(requireActivity(), DeviceActivity::class.java)
                                intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                                intent.putExtra("vipCode", cPhone.vipCode)
                                intent.putExtra("vipName", cPhone.alias ?: cPhone.vipName)
                                intent.putExtra("channelCode", cPhone.channelCode)
                                intent.putExtra("vipDescription", cPhone.vipDescription)
                                intent.putExtra("deviceIds", longArrayOf(cPhone.id))
                                startActivity(intent)
                            }
                        }

                        9 -> {
                            jumpDeviceActivity("UP_GRADATION", mapOf("device" to cPhone))
                        }

                        10 -> {
                            jumpMineActivity("PHONE_SETTING")
                        }

                        else -> {}
                    }
                }
            })
        } else {
            dialog.cloudPhone = device
            dialog.refreshView()
        }
        operateDialog!!.showDialog()
    }

    /**
     * Shows the sign-in sheet, or refreshes the one already resumed so a second request does not
     * stack another sheet. The dismiss listener clears the reference, so the next request builds a
     * new sheet.
     */
    private fun showSignInBottomSheet(signInInfo: SignInInfo) {
        if (signInBottomSheet?.isResumed == true) {
            signInBottomSheet?.loadData(signInInfo = signInInfo)
            return
        }
        signInBottomSheet = SignInBottomSheet.newInstance(signInInfo)
        signInBottomSheet!!.onDismissListener = {
            signInBottomSheet = null
        }
        signInBottomSheet!!.setCallBack(object : SignInCallback {
            override fun onSignInCallback(type: Int, week: Int, signInInfo: SignInInfo) {
                // Type 1 signs in for today with true, and any type other than 1 or 2 makes up a
                // missed day with false.
                when (type) {
                    1 -> {
                        loadingText = "签到中"
                        viewModel.signIn(signInInfo, week, true)
                    }

                    2 -> {
                        // Type 2 (double reward) shares first; the share result signs in.
                        shareSignIn(requireActivity(), SignInBottomSheetCallback(this@CloudPhoneFragment, signInInfo, week))
                    }

                    else -> {
                        loadingText = "补签中"
                        viewModel.signIn(signInInfo, week, false)
                    }
                }
            }

        })
        // showOnce on the child fragment manager ties the sheet to this fragment's lifetime.
        signInBottomSheet?.showOnce(childFragmentManager)
    }

    private fun showSignInDialog(signInInfo: SignInInfo) {
        if (signInDialog?.isShowing == true) {
            signInDialog?.loadData(signInInfo = signInInfo)
            return
        }
        signInDialog = SignInDialog.newInstance(requireActivity(), signInInfo, object : SignInCallback {
            override fun onSignInCallback(type: Int, week: Int, signInInfo: SignInInfo) {
                when (type) {
                    1 -> {
                        loadingText = "签到中"
                        viewModel.signIn(signInInfo, week, true)
                    }

                    2 -> {
                        shareSignIn(requireActivity(), SignInDialogCallback(this@CloudPhoneFragment, signInInfo, week))
                    }

                    else -> {
                        loadingText = "补签中"
                        viewModel.signIn(signInInfo, week, false)
                    }
                }
            }

        })
        signInDialog?.setDismissCallback {
            signInDialog?.destroy()
            signInDialog = null
        }
        signInDialog?.showDialog()
    }

    /**
     * 切换展示样式
     * 单卡片，四宫格，九宫格，十六宫格
     */
    private fun showSwitchShowTypeDialog(){
        // The mode dialog is built once. Later openings only sync the selected option with the
        // current showType.
        if(switchShowTypeDialog==null){
            switchShowTypeDialog = OperateDialog2(requireActivity()).apply {
                selectedOption=1
                selectedOption = showType
                operateListener = object : OperateListener {
                    override fun onDeviceSwitch(direction: Int) {}
                    @SuppressLint("NotifyDataSetChanged")
                    override fun operate(type: Int) {
                        // Option 5 opens the device picker instead of switching mode.
                        if (type == 5) {
                            jumpMineActivity("CHOOSE_DEVICE")
                            return
                        }
                        // Picking the current mode does nothing, which avoids rebuilding the list
                        // and restarting previews.
                        if (showType == type) return
                        when (type) {
                            2 -> {
                                // Device-count thresholds of 2, 5 and 10 for modes 2, 3 and 4
                                // match the caps applied by the load observer, so a mode picked
                                // here is not undone on the next load.
                                if (allPhoneList.size < 2) {
                                    CommonTipDialog.newInstance(
                                        requireActivity(),
                                        "提示",
                                        "您拥有的设备数量不足2台，暂时无法切换四宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        true,
                                        SwitchShowTypeCallback1(this@CloudPhoneFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                            3 -> {
                                if (allPhoneList.size < 5) {
                                    CommonTipDialog.newInstance(
                                        requireActivity(),
                                        "提示",
                                        "您拥有的设备数量不足5台，暂时无法切换九宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        true,
                                        SwitchShowTypeCallback2(this@CloudPhoneFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                            4 -> {
                                if (allPhoneList.size < 10) {
                                    CommonTipDialog.newInstance(
                                        requireActivity(),
                                        "提示",
                                        "您拥有的设备数量不足10台，暂时无法切换十六宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        true,
                                        SwitchShowTypeCallback3(this@CloudPhoneFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                        }
                        // Mode changes reach persistence, labels and the list only through
                        // updateGrid.
                        showType = type
                        updateGrid()
                    }
                }
            }
        }else{
            switchShowTypeDialog?.selectedOption = showType
            switchShowTypeDialog?.updateIconVisibility()
        }
        switchShowTypeDialog?.showDialog()
    }

    /**
     * 对云机进行排序
     */
    fun sortPhoneList() {
        // Rebuilds sortPhoneList from allPhoneList by currentSort and then fills phoneList. Sort
        // keys 2 and 3 differ in the pattern handed to their comparators, a single digit or a run
        // of digits. This method does not add the trailing placeholder; callers do that.
        this.sortPhoneList.clear()
        when (currentSort) {
            1 -> {
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(PhoneNameComparator()))
            }
            2 -> {
                val regex = Regex("\\d")
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(ThenByNameComparator1(PhoneDigitComparator(regex))))
            }
            3 -> {
                val regex = Regex("\\d+")
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(ThenByNameComparator2(PhoneNumberComparator(regex))))
            }
            4 -> {
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(PhoneExpireComparator()))
            }
            5 -> {
                // Status sorting needs sortStatus filled in first.
                preInitDeviceSortStatus()
                this.sortPhoneList.addAll(this.allPhoneList.sortedWith(PhoneSortStatusComparator()))
            }
            else -> {
                this.sortPhoneList.addAll(this.allPhoneList)
            }
        }
        this.phoneList.clear()
        // Single-card mode ignores both sort and group and shows allPhoneList in server order.
        if (showType == 1) {//单卡片模式
            this.phoneList.addAll(this.allPhoneList)
        } else {//宫格模式
            // In grid mode, group n keeps only sorted devices whose groupId equals
            // groupPhoneData[n - 1].id, and that group id is stored as LAST_SHOW_GROUP. A group
            // with a null instance list leaves phoneList empty.
            if (currentGroup == 0) { // 全部云机
                this.phoneList.addAll(this.sortPhoneList)
            } else if (groupPhoneData[currentGroup - 1].instanceList != null) { //对应分组的云机
                // 记录当前分组ID
                SPUtils.getInstance().put("LAST_SHOW_GROUP", groupPhoneData[currentGroup - 1].id)
                for (phone in sortPhoneList) {
                    if (phone.groupId == groupPhoneData[currentGroup - 1].id) {
                        this.phoneList.add(phone)
                    }
                }
            }
        }
    }

    /**
     * Stops every grid preview, ignoring failures, and empties both grid maps so later resumes
     * build new previews.
     */
    private fun stopAllMultiPreviews() {
        multiPreviewMap.forEach { (_, preview) ->
            try {
                preview.stopPhone()
            } catch (e: Exception) { e.message }
        }
        multiPreviewMap.clear()
        multiPreviewViewMap.clear()
    }

    /**
     * Used on view teardown to stop both modes' previews.
     */
    private fun stopAllPreviews(){
        stopAllSinglePreviews()
        stopAllMultiPreviews()
    }

    private fun stopAllSinglePreviews() {
        singlePreviewMap.forEach { (_, preview) ->
            try {
                preview.stopPhone()
            } catch (e: Exception) { e.message }
        }
        singlePreviewMap.clear()
        singlePreviewViewMap.clear()
    }

    /**
     * 刷新设备展示样式
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateGrid() {
        // The mode is saved first, under the per-user SPUtils store, so it is restored even if the
        // rebuild below fails.
        SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
            .put("SP_CHECK_SHOW_TYPE", showType)
        // Single mode: grid countdowns are cancelled, phoneList is rebuilt from allPhoneList plus
        // the placeholder and old pictures are cleared. Polling then starts at once, and the
        // preview starts 500 ms later, once the cards are laid out.
        if (showType == 1) {//单卡片展示
            multiAdapter.cancelAllCountDowns()
            binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_single)
            binding.tvType.text = "单卡片"
            phoneList.clear()
            phoneList.addAll(allPhoneList)
            // The trailing item with id -1 is the buy card handled by doAdapterItemClick.
            phoneList.add(CloudPhone(-1L, -1L, "", "", ""))//末尾追加一个占位云机
            // Pictures are cleared so cards do not show images left over from the previous layout
            // while new screenshots load.
            for (phone in phoneList) { phone.screenshot = null }
            adapter.notifyDataSetChanged()
            binding.clBatch.visibility = View.GONE
            binding.nsvContent.visibility = View.VISIBLE
            binding.rvMulti.visibility = View.GONE
            circulateScreenshot()
            Handler(Looper.getMainLooper()).postDelayed({ initSingleCardBgsPreview() }, 500)
        } else {//其它展示效果
            adapter.cancelAllCountDowns()
            when(showType){
                2->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_four)
                    binding.tvType.text = "四宫格"
                }
                3->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_nine)
                    binding.tvType.text = "九宫格"
                }
                4->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_85)
                    binding.tvType.text = "十六宫格"
                }
                else->{
                    binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_85)
                    binding.tvType.text = "十六宫格"
                }
            }
            // Grid mode: the span equals showType, so mode 3 gives 3 columns and item type 2.
            gridLayoutManager.spanCount = showType
            binding.clBatch.visibility = View.VISIBLE
            phoneList.clear()
            // The grid reads allGroupPhoneData here, the copy made in the phoneLiveData observer,
            // rather than groupPhoneData.
            if (currentGroup == 0) { // 全部云机
                phoneList.addAll(sortPhoneList)
            } else if (allGroupPhoneData[currentGroup - 1].instanceList != null) { //对应分组的云机
                for (phone in sortPhoneList) {
                    if (phone.groupId == allGroupPhoneData[currentGroup - 1].id) {
                        phoneList.add(phone)
                    }
                }
            }
            phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
            for (phone in phoneList) {
                phone.itemType = showType-1
                phone.screenshot = null
            }
            multiAdapter.notifyDataSetChanged()
            binding.nsvContent.visibility = View.GONE
            binding.rvMulti.visibility = View.VISIBLE
            // After 500 ms, once the grid has laid out its cells, screenshots are requested at
            // once and previews are created for the visible range.
            Handler().postDelayed({
                multiScreenShot(true)
                initMultiCardBgsPreview()
            }, 500)
        }
    }

    /**
     * 刷新描述文字
     */
    fun updateText(){
        // Updates only the mode icon, label and batch bar; the list and adapters are not touched.
        when(showType){
            1->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_single)
                binding.tvType.text ="单卡片"
                binding.clBatch.visibility = View.GONE
            }
            2->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_four)
                binding.tvType.text ="四宫格"
                binding.clBatch.visibility = View.VISIBLE
            }
            3->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_nine)
                binding.tvType.text ="九宫格"
                binding.clBatch.visibility = View.VISIBLE
            }
            else->{
                binding.ivType.setImageResource(R.mipmap.ic_phone_display_type_switch_85)
                binding.tvType.text ="十六宫格"
                binding.clBatch.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cloud_phone_list

    /**
     * Setup order matters: adapters must exist before the header banner and the RecyclerViews use
     * them, and observers are registered last, after the load requests. LiveData hands any value
     * it already holds to a new observer, so nothing is missed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Registration pairs with the unregister in onDestroyView, so events reach only a fragment
        // with a live view.
        EventBus.getDefault().register(this)

        loadDialog = showLoadingDialog(requireActivity())
        // Posted so the top bar's layout params exist before the status-bar height is added as its
        // top margin.
        binding.clTop.post {
            binding.clTop.layoutParams = (binding.clTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = Utils.getStatusBarSize(requireActivity())
            }
        }
        // The saved mode is read before the adapters are built, so updateText and the first load
        // use the user's choice.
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
        // Pull-to-refresh reloads without arming reloadPreviewMode, so the mode changes only
        // through payment events or the count caps.
        binding.srl.setOnRefreshListener { refreshData() }

        setObserver()
    }

    /**
     * Requests pictures once for the visible grid range and then restarts interval polling for the
     * same range. Positions are turned into phoneList indexes by subtracting one, and the bound i
     * < phoneList.size keeps out the trailing placeholder. For example, 4 devices plus the
     * placeholder with positions 0 to 5 visible poll phoneList[0..3].
     */
    fun multiScreenShot(needScreenShot: Boolean) {
        val firstVisibleItemPosition =
            (binding.rvMulti.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItemPosition =
            (binding.rvMulti.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
            // Passing false skips the immediate request and only restarts the polling.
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
                // Devices on the "tengxun" channel refresh through connectInstances, and the
                // others through loadScreenShot.
                if (cloudPhoneTCPhonesShown.isNotEmpty()) {
                    viewModel.connectInstances(
                        requireActivity(),
                        cloudPhoneTCPhonesShown,
                        showType != 1
                    )
                }
                if (cloudPhonePhonesCodeShown.isNotEmpty()) {
                    viewModel.loadScreenShot(cloudPhonePhonesCodeShown, showType == 4)
                }
            }
            // Polling restarts whenever the visible range is known, even if the immediate request
            // found nothing.
            circulateScreenshot(firstVisibleItemPosition, lastVisibleItemPosition)
        }
    }

    override fun onDestroyView() {
        // The teardown steps run before super.onDestroyView so binding and the adapters can still
        // be reached.
        EventBus.getDefault().unregister(this)
        cdGBTimer?.cancel()
        cdGBTimer = null
        countDownTimer?.cancel()
        countDownTimer = null
        // The cached operate dialog drops its binding so it holds no view references past this
        // point.
        operateDialog?.run {
            binding = null
        }
        // Images are cleared from the attached item views before the adapters are detached below.
        clearRecyclerViewItems(binding.rvPhone)
        clearRecyclerViewItems(binding.rvMulti)
        CloudPhoneTipUtils.checkChannelBaidu()
        stopAllPreviews()
        // Only the adapter of the current mode has running countdowns and animations, so only it
        // is cleaned up and detached.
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
        super.onDestroyView()
    }

    /**
     * Pauses Glide requests, clears its memory cache 200 ms later if the fragment is still
     * attached, and resumes requests at once.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        activity?.let {
            Glide.with(it).pauseRequests()
            Handler().postDelayed({ clearGlideMemory(it) }, 200)
            Glide.with(it).resumeRequests()
        }
    }

    /**
     * Single-card mode only. On the placeholder card both streams stop. On a pollable card a
     * stopped stream for that card's channel is started through circulateScreenshot, while a
     * running one just has its target list swapped in place. For example, swiping from one "baidu"
     * card to another while disposable runs leaves instanceCodes holding only the new code.
     */
    override fun onPageSelected(position: Int) {
        if (position != -1 && position < phoneList.size && showType == 1) {
            currentPage = position
            CloudPhoneTipUtils.checkChannelBaidu()
            // Negative ids are placeholders with nothing to poll.
            if (phoneList[position].id < 0) {
                run {
                    disposable?.dispose()
                    disposable = null
                }
                tcDisposable?.dispose()
                tcDisposable = null
            } else {
                if (checkCloudPhone(phoneList[position])) {
                    // If the other channel's stream is the one running, circulateScreenshot
                    // disposes it and starts the stream this card needs.
                    if (phoneList[position].channelCode == "tengxun") {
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
                    // Cards that fail checkCloudPhone, such as expired or under maintenance, stop
                    // both streams.
                    disposable?.dispose()
                    disposable = null
                    tcDisposable?.dispose()
                    tcDisposable = null
                }
            }
        }
    }

    /**
     * Guarded by supportVisible so repeated hide calls run only once. Previews are paused rather
     * than stopped so showing the page again can resume them.
     */
    override fun onSupportInvisible() {
        if (!supportVisible) return
        supportVisible = false
        CloudPhoneTipUtils.checkChannelBaidu()
        pauseMultiPreview()
        singlePreviewMap.values.forEach { it.pause() }
        disposable?.dispose()
        disposable = null
        tcDisposable?.dispose()
        tcDisposable = null
        // binding.banner is read only while attached, since hide can arrive during teardown.
        if (isAdded) {
            binding.banner.stop()
        }
        headBanner?.stop()
    }

    override fun onSupportVisible() {
        if (supportVisible) return
        supportVisible = true
        CloudPhoneTipUtils.checkChannelBaidu()
        // Polling and previews restart only when neither stream is running and the list is loaded,
        // so a visibility change during an active poll does not start a second stream.
        if (disposable == null && tcDisposable == null && phoneList.isNotEmpty()) {
            if (showType == 1) {
                circulateScreenshot()
                resumeSinglePreview()
            } else {
                multiScreenShot(true)
                resumeMultiPreview()
            }
        }
        if (isAdded) {
            viewModel.run {
                // Asks again for the "ac_3rd_anniversary" config each time the page becomes
                // visible.
                loadSysConfig("ac_3rd_anniversary")
                binding.ivSingIn.run {
                    // From 00:00 to 01:59 the sign-in button is disabled and half transparent.
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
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

    /**
     * Opens the device a shortcut points to. With a loaded list it looks the device up by
     * instanceId. Otherwise the id is stored and the load observer opens it after the next
     * successful load, so the shortcut still works when the app starts cold.
     */
    fun shortcutOpenPhone(instanceId: String) {
        if (phoneList.isNotEmpty()) {
            val index = phoneList.indexOfFirst {
                it.instanceId == instanceId.toLong()
            }
            if (index == -1) {
                showMessage("云手机不存在或已过期!")
            } else {
                openCloudPhone(index)
            }
        } else {
            shortcutInstanceId = instanceId.toLong()
            // Loads are started here only when visible and attached; otherwise the pending id
            // waits for a load started elsewhere.
            if (supportVisible && isAdded) {
                viewModel.loadInfo()
                viewModel.loadMyPhone()
            }
        }
    }

    /**
     * EventBus handler. A CloudPhone payload either reloads devices (when isNew) or updates one
     * device's expiry in place. Refresh events reload the list, and a payment event arms
     * reloadPreviewMode before reloading.
     */
    @Subscribe
    fun updatePhoneEndTime(event: BaseEvent) {
        if (event.eventData is CloudPhone) {
            // A new device changes the list, so polling stops and the device list is fetched
            // again.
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
                        // Both adapters are notified, the grid one with its header count added,
                        // because either may be the one on screen.
                        adapter.notifyItemChanged(
                            adapter.getItemPosition(it),
                            "time"
                        )
                        multiAdapter.notifyItemChanged(
                            multiAdapter.getItemPosition(it) + multiAdapter.headerLayoutCount,
                            "time"
                        )
                        return
                    }
                    i += 1
                }
            }
        } else if ((event.eventType == "REFRESH" && event.eventData is Boolean) || event.eventType == "BATCH_REFRESH") {
            // REFRESH counts only when its data is a Boolean; BATCH_REFRESH counts whatever it
            // carries.
            refreshData(true)
        } else if (event.eventType == "REFRESH_TIME") {
            // A timed refresh is skipped while the renew countdown is shown, so that countdown is
            // not cut short by a rebuild.
            if (binding.tvRenew.visibility == View.GONE) {
                refreshData()
            }
        } else if (event.eventType == "PAY_SUCCESS_REFRESH") {
            // The old count is taken before the reload so checkReloadPreviewMode can tell whether
            // devices were added.
            reloadPreviewMode = true
            beforeChangeCount = allPhoneList.size
            refreshData(true)
        }
    }
}

/**
 * Function object passed as the minePhoneLiveData observer; it holds the fragment and rebuilds the
 * fragment's lists, renew hint and display mode on each result.
 */
internal class CloudPhoneFragmentSetObserver5(private val fragment: CloudPhoneFragment) : Lambda<Unit>(1), Function1<MineCloudPhoneResponse?, Unit> {

    private fun showSingleCardPreview(cloudPhoneFragment: CloudPhoneFragment) {
        cloudPhoneFragment.initSingleCardBgsPreview()
    }

    private fun openCloudPhoneAt(cloudPhoneFragment: CloudPhoneFragment, index: Int) {
        cloudPhoneFragment.openCloudPhone(index)
    }

    /**
     * Three outcomes: a list with devices rebuilds everything, an empty list shows the claim and
     * buy placeholders in single mode, and null marks a failed load.
     */
    override fun invoke(mineCloudPhoneResponse: MineCloudPhoneResponse?) {
        if (mineCloudPhoneResponse != null) {
            if (mineCloudPhoneResponse.cloudPhones.isNotEmpty()) {
                fragment.binding.srl.finishRefresh(true)
                fragment.binding.clError.visibility = View.GONE
                fragment.binding.ivSingIn.visibility = View.VISIBLE
                // The device list is replaced wholesale; each field refill below relies on
                // allPhoneList already holding the new devices.
                fragment.allPhoneList.clear()
                fragment.allPhoneList.addAll(mineCloudPhoneResponse.cloudPhones)
                CloudPhoneFragment.mineDevice.clear()
                for (cloudPhone in fragment.allPhoneList) {
                    val sb = StringBuilder()
                    sb.append(cloudPhone.vipName)
                    sb.append("-")
                    sb.append(cloudPhone.deviceVersionName)
                    sb.append("-")
                    sb.append(cloudPhone.instanceCode)
                    CloudPhoneFragment.mineDevice.add(sb.toString())
                }
                fragment.binding.qflShowType.visibility = View.VISIBLE
                // Having devices means the claim flow is done, so the verification dialog closes
                // and both polling streams stop before the rebuild.
                try {
                    if (fragment.dialog != null) {
                        fragment.dialog!!.dismissDialog()
                        fragment.dialog = null
                    }
                    if (fragment.disposable != null) {
                        fragment.disposable?.dispose()
                        fragment.disposable = null
                    }
                    if (fragment.tcDisposable != null) {
                        fragment.tcDisposable?.dispose()
                        fragment.tcDisposable = null
                    }
                } catch (e: Exception) {
                    e.toString()
                } finally {
                    // The dialog reference is cleared even if dismissing threw.
                    fragment.dialog = null
                }
                // Fills sortPhoneList and phoneList without the placeholder, so the renew checks
                // below see only real devices.
                fragment.sortPhoneList()
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer?.cancel()
                    fragment.countDownTimer = null
                }
                // Decide whether the renewal hint is shown
                if (fragment.phoneList.size != 1) {
                    // With more than one non-authorized device, or when no device qualifies, the
                    // renew hint is hidden. Otherwise the first device with isGroupRenewDeprecated
                    // true and isAuthorized other than 1 is the candidate.
                    val count = fragment.phoneList.count { cloudPhone2 -> cloudPhone2.isAuthorized != 1 }
                    val index2 = fragment.phoneList.indexOfFirst { cloudPhone3 ->
                        cloudPhone3.isGroupRenewDeprecated == true && cloudPhone3.isAuthorized != 1
                    }
                    if (count > 1) {
                        fragment.renewDevice = null
                        fragment.binding.tvRenew.visibility = View.GONE
                    } else if (index2 != -1) {
                        // A displayed candidate qualifies with 86401 to 259200 seconds left, that
                        // is more than one day and at most three days. A candidate with isDisplay
                        // 0 qualifies with at most 86400 seconds. For example, 100000 seconds with
                        // isDisplay 1 calls deepCheck, while 50000 seconds with isDisplay 1 hides
                        // the hint.
                        val expireSeconds = fragment.phoneList[index2].expireSeconds
                        if (86401 <= expireSeconds && expireSeconds < 259201 && fragment.phoneList[index2].isDisplay != 0) {
                            fragment.deepCheck(fragment.phoneList[index2])
                        } else if (fragment.phoneList[index2].isDisplay == 0 && fragment.phoneList[index2].expireSeconds <= 86400) {
                            fragment.deepCheck(fragment.phoneList[index2])
                        } else {
                            fragment.renewDevice = null
                            fragment.binding.tvRenew.visibility = View.GONE
                        }
                    } else {
                        fragment.renewDevice = null
                        fragment.binding.tvRenew.visibility = View.GONE
                    }
                } else if (fragment.phoneList[0].isGroupRenewDeprecated == true) {
                    // A single device uses the same time windows but skips the authorization
                    // check.
                    val expireSeconds2 = fragment.phoneList[0].expireSeconds
                    if (86401 <= expireSeconds2 && expireSeconds2 < 259201 && fragment.phoneList[0].isDisplay != 0) {
                        fragment.deepCheck(fragment.phoneList[0])
                    } else if (fragment.phoneList[0].isDisplay == 0 && fragment.phoneList[0].expireSeconds <= 86400) {
                        fragment.deepCheck(fragment.phoneList[0])
                    } else {
                        fragment.renewDevice = null
                        fragment.binding.tvRenew.visibility = View.GONE
                    }
                } else {
                    fragment.renewDevice = null
                    fragment.binding.tvRenew.visibility = View.GONE
                }
                // Trailing placeholder item
                fragment.phoneList.add(CloudPhone(-1, -1, "", "", ""))
                // Caps the mode by device count: under 2 devices gives mode 1, under 5 mode 2,
                // under 10 mode 3, otherwise 4. For example, a saved mode 4 with 6 devices becomes
                // 3 and is saved. The cap only lowers the mode, never raises it.
                val minSizeType = when {
                    fragment.allPhoneList.size < 2 -> 1
                    fragment.allPhoneList.size < 5 -> 2
                    fragment.allPhoneList.size < 10 -> 3
                    else -> 4
                }
                val min = Math.min(fragment.showType, minSizeType)
                if (min != fragment.showType) {
                    fragment.showType = min
                    val sPUtils = SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
                    sPUtils.put("SP_CHECK_SHOW_TYPE", fragment.showType)
                }
                fragment.updateText()
                // Placeholders get the same item type so the adapter lays them out in the current
                // mode's style.
                for (cloudPhone4 in fragment.phoneList) {
                    cloudPhone4.itemType = fragment.showType - 1
                }
                // Single mode: list shown and scrolled to the first card; if that card can be
                // polled, its picture is requested at once, through connectInstances or
                // queryScreenshots, and then interval polling starts.
                if (fragment.showType == 1) {
                    fragment.adapter.notifyDataSetChanged()
                    fragment.binding.clBatch.visibility = View.GONE
                    fragment.binding.nsvContent.visibility = View.VISIBLE
                    fragment.binding.rvMulti.visibility = View.GONE
                    fragment.binding.rvPhone.smoothScrollToPosition(0)
                    // An empty instanceCode marks a placeholder, so nothing is requested for it.
                    if (fragment.phoneList[0].instanceCode.isNotEmpty() && fragment.checkCloudPhone(fragment.phoneList[0])) {
                        val arrayList = ArrayList<String>()
                        if (fragment.phoneList[0].channelCode.equals("baidu")) {
                            CloudPhoneTipUtils.checkChannelBaidu()
                        }
                        val instanceCode = fragment.phoneList[0].instanceCode
                        arrayList.add(instanceCode)
                        if (fragment.phoneList[0].channelCode.equals("tengxun")) {
                            fragment.viewModel.connectInstances(fragment.requireActivity(), arrayListOf(fragment.phoneList[0]), false)
                        } else {
                            // The last queryScreenshots argument is true only for the "huoshan"
                            // channel.
                            val viewModel = fragment.viewModel
                            viewModel.launchSafely(false) {
                                viewModel.queryScreenshots(
                                    arrayList,
                                    false,
                                    fragment.phoneList[0].channelCode.equals("huoshan")
                                )
                            }
                        }
                        fragment.circulateScreenshot()
                        // As in the grid below: the card is laid out before its preview starts.
                        Handler().postDelayed({ showSingleCardPreview(fragment) }, 500L)
                    }
                } else {
                    // Grid mode: the span is set before notifying so the new data lays out with
                    // the right column count, and previews start 500 ms later.
                    val rvMulti = fragment.binding.rvMulti
                    val layoutManager = rvMulti.layoutManager as GridLayoutManager
                    layoutManager.spanCount = fragment.showType
                    fragment.multiAdapter.notifyDataSetChanged()
                    fragment.binding.clBatch.visibility = View.VISIBLE
                    fragment.binding.nsvContent.visibility = View.GONE
                    fragment.binding.rvMulti.visibility = View.VISIBLE
                    val handler = Handler()
                    handler.postDelayed({ startMultiCardPreview(fragment) }, 500L)
                }
                // A shortcut that arrived before the list existed is resolved here against the
                // fresh list, and the device opens after 1000 ms so the list can settle first. The
                // pending id is cleared in every case.
                if (fragment.shortcutInstanceId != null) {
                    if (fragment.phoneList.isNotEmpty()) {
                        val shortcutIndex = fragment.phoneList.indexOfFirst {
                            it.instanceId == fragment.shortcutInstanceId
                        }
                        if (shortcutIndex == -1) {
                            fragment.showMessage("云手机不存在或已过期!")
                        } else {
                            val handler = Handler()
                            val lambda = Runnable { openCloudPhoneAt(fragment, shortcutIndex) }
                            handler.postDelayed(lambda, 1000)
                        }
                    }
                    fragment.shortcutInstanceId = null
                }
                // Runs last so any mode change it makes rebuilds a list that is already complete.
                fragment.checkReloadPreviewMode()
            } else {
                // No devices: the claim state is recorded, all lists are emptied and the page is
                // forced back to single mode, which is saved. The list then shows placeholder
                // cards only.
                fragment.binding.srl.finishRefresh(true)
                fragment.binding.clError.visibility = View.GONE
                fragment.binding.ivSingIn.visibility = View.VISIBLE
                fragment.isReceiveDevice = mineCloudPhoneResponse.showReceive
                CloudPhoneFragment.mineDevice.clear()
                fragment.allPhoneList.clear()
                fragment.sortPhoneList.clear()
                if (fragment.showType != 1) {
                    fragment.binding.clBatch.visibility = View.GONE
                    fragment.binding.nsvContent.visibility = View.VISIBLE
                    fragment.binding.rvMulti.visibility = View.GONE
                    fragment.showType = 1
                    SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID")).put("SP_CHECK_SHOW_TYPE", 1)
                    fragment.updateText()
                }
                fragment.phoneList.clear()
                // The free-device card (-2) is added only when claiming is allowed and either
                // SP_LOGIN_PLATFORM is 4 or the channel list allows this app's channel.
                if (mineCloudPhoneResponse.showReceive) {
                    val loginPlatform: Int = SPUtils.getInstance().getInt("SP_LOGIN_PLATFORM", 1)
                    if (loginPlatform == 4) {
                        fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                    } else if (MainActivity.channels.isNotEmpty()) {
                        // With one channel, "ALL" in any letter case or a case-insensitive match
                        // with the app's channel code adds the card. An empty channel list adds
                        // nothing.
                        if (MainActivity.channels.size == 1) {
                            if (MainActivity.channels[0].uppercase(Locale.ROOT).equals("ALL")) {
                                fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                            } else if (MainActivity.channels[0].uppercase(Locale.ROOT).equals(ChannelConfig.channelCode.uppercase(
                                    Locale.ROOT))
                            ) {
                                fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                            }
                        } else {
                            // With several channels only a case-insensitive match on the app's
                            // channel code adds the row; matchedChannel stays null when none matches.
                            var matchedChannel: String?
                            val it = MainActivity.channels.iterator()
                            while (true) {
                                if (!it.hasNext()) {
                                    matchedChannel = null
                                    break
                                }
                                matchedChannel = it.next()
                                val upperCase =
                                    matchedChannel.uppercase(Locale.ROOT)
                                val channelCode = ChannelConfig.channelCode
                                if (upperCase == channelCode.uppercase(Locale.ROOT))
                                    break
                            }
                            if (matchedChannel != null) {
                                fragment.phoneList.add(CloudPhone(-2, -2, "", "", ""))
                            }
                        }
                    }
                }
                // The -4 promotional card and the -1 buy card are always added, so the empty list
                // still offers those two actions.
                fragment.phoneList.add(CloudPhone(-4, -2, "", "", ""))
                fragment.phoneList.add(CloudPhone(-1, -1, "", "", ""))
                fragment.adapter.notifyDataSetChanged()
                fragment.binding.rvPhone.smoothScrollToPosition(0)
                fragment.binding.qflShowType.visibility = View.GONE
            }
        } else {
            // On a failed load the error layout replaces the list only if no devices were loaded
            // before; otherwise the old list stays on screen.
            fragment.binding.srl.finishRefresh(false)
            if (fragment.allPhoneList.isEmpty()) {
                fragment.binding.clBatch.visibility = View.GONE
                fragment.binding.qflShowType.visibility = View.GONE
                fragment.binding.ivSingIn.visibility = View.GONE
                fragment.binding.clError.visibility = View.VISIBLE
                fragment.binding.rvMulti.visibility = View.GONE
                fragment.binding.nsvContent.visibility = View.GONE
            }
        }
    }

    /**
     * Static entry used by the delayed runnable in the grid path: it requests visible screenshots
     * at once and then creates the grid previews.
     */
    companion object {
        fun startMultiCardPreview(fragment: CloudPhoneFragment) {
            showMultiCardPreview(fragment)
        }

        private fun showMultiCardPreview(cloudPhoneFragment: CloudPhoneFragment) {
            cloudPhoneFragment.multiScreenShot(true)
            cloudPhoneFragment.initMultiCardBgsPreview()
        }
    }

}
