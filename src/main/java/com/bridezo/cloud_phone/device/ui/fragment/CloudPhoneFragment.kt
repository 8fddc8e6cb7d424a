package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseFragment
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.utils.CloudPhoneTipUtils
import com.bridezo.cloud_phone.common.utils.validateDeviceInfo
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.SignInBottomSheet
import com.bridezo.cloud_phone.common.widget.SignInDialog
import com.bridezo.cloud_phone.common.widget.showForceReplaceDialog
import com.bridezo.cloud_phone.databinding.FragmentCloudPhoneListBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.dialog.ActionDialog
import com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneOperateSheet
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog
import com.bridezo.cloud_phone.device.ui.dialog.OperateDialog2
import com.bridezo.cloud_phone.device.ui.dialog.PopupMenuDialog
import com.bridezo.cloud_phone.device.ui.dialog.SwitchSortPopupView
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.ui.HomeBannerAdapter
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.nortetec.commonplaysdk.BgsPreview
import com.nortetec.commonplaysdk.BgsPreviewView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.youth.banner.Banner
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class CloudPhoneFragment : BaseFragment<CloudPhoneViewModel, FragmentCloudPhoneListBinding>(),
    ScalableCardHelper.OnPageChangeListener {

    /**
     * These lists live in the companion object, so every instance of the fragment shares them.
     */
    companion object {
        val mineDevice = arrayListOf<String>()
        val phoneModelList = arrayListOf<PhoneModel>()
        fun newInstance(): CloudPhoneFragment {
            return CloudPhoneFragment()
        }
    }

    //设备列表
    private var adapter: CloudPhoneAdapter? = null

    private var multiAdapter: CloudPhoneMultiAdapter? = null

    private val allPhoneList = arrayListOf<CloudPhone>()

    //排序的分组
    private val allGroupPhoneData = arrayListOf<GroupPhoneData>()

    //排序的数据
    private val sortPhoneList = arrayListOf<CloudPhone>()

    //当前显示的数据
    private val phoneList = arrayListOf<CloudPhone>()

    //是否已领取设备
    private var isReceiveDevice: Boolean = true

    private var lowVersion = false

    private var showType = 1

    private var multiRefresh = false

    private lateinit var gridLayoutManager: GridLayoutManager

    //滑动到对应的位置
    var shortcutInstanceId: Long? = null

    private var sortPopupView: SwitchSortPopupView? = null

    private var reloadPreviewMode = false //恢复预览模式
    private var beforeChangeCount = 0

    private var headBanner: Banner<BannerData, HomeBannerAdapter>? = null

    private var batchOperateDialog: PopupMenuDialog? = null

    private var switchShowTypeDialog: OperateDialog2? = null

    private var groupDialog: ActionDialog? = null

    private var supportVisible = true

    lateinit var dialog: ReceiveDeviceDialog

    var disposable: Disposable? = null

    var tcDisposable: Disposable? = null

    var countDownTimer: CountDownTimer? = null

    private var signInDialog: SignInDialog? = null

    private var signInBottomSheet: SignInBottomSheet? = null

    var cdGBTimer: CountDownTimer? = null

    var renewDevice: CloudPhone? = null

    private var checkPhone: CloudPhone? = null

    private var operateDialog: OperateDialog? = null

    private var operateBottomSheet: CloudPhoneOperateSheet? = null

    private var currentPage = 0

    private var currentSort = 0

    private val banners = arrayListOf<BannerData>()
    private val imageAdapter = HomeBannerAdapter(null)

    private val groupData = arrayListOf<GroupData>()
    val groupPhoneData = arrayListOf<GroupPhoneData>()

    private var showGroupBuy = true

    private fun checkCloudPhone(cloudPhone: CloudPhone): Boolean {
        // Only a real device (positive id) that is not under maintenance, not oversold, not
        // flagged for replacement and not expired gets screenshots or a renew timer.
        return cloudPhone.id > 0 && cloudPhone.maintenanceStatus == 0 && cloudPhone.overSoldDevice == false && cloudPhone.replaceFlag != 1 && cloudPhone.expireSeconds > 0
    }

    private fun deepCheck(cloudPhone: CloudPhone) {
        // Without an activity time or start time there is no group-renew offer, so the renew entry
        // is hidden and renewDevice is cleared.
        if (cloudPhone.groupRenewActivityTime <= 0 || cloudPhone.groupRenewActivityStartTime == null) {
            renewDevice = null
            getBinding().tvRenew.visibility = View.GONE
            return
        }
        //如果没过期就显示，过期了就重置
        renewDevice = cloudPhone
        getBinding().tvRenew.visibility = View.VISIBLE
        // The duration is in seconds and ticks every second. For example, 60 s gives a 60001 ms
        // timer.
        countDownTimer =
            DeepCheckTimer(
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
        // Negative ids are function entries placed in the list, not devices, so they never open a
        // cloud phone.
        when (cloudPhone.id) {
            -1L -> jumpDeviceActivity("BUY_DEVICE_MAIN", mapOf("vipCode" to "CUSTOM"))
            -2L -> getViewModel().loadImageVerify(false)
            -3L -> jumpDeviceActivity("FLASH_SALE")
            -4L -> jumpDeviceActivity("NEW_PERSON_EXPERIENCE")
            else -> openCloudPhone(position)
        }
    }

    private fun doRenewDevice(cloudPhone: CloudPhone, isTimeLimitRenew: Boolean) {
        // An oversold device cannot be renewed and must be replaced first.
        if (cloudPhone.overSoldDevice == true) {
            forceReplace(cloudPhone)
        } else {
            //如果设备是普通云机就直接往后走
            val intent = Intent()
            //如果是激活码
            if (cloudPhone.customize == "2") {
                jumpMineActivity("ACTIVATION_CODE_RENEW")
                return
            } else if (validateDeviceInfo(requireActivity(), cloudPhone.vipCode)) {
                intent.setClass(requireActivity(), DeviceActivity::class.java)
                intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                intent.putExtra("vipCode", cloudPhone.vipCode)
                // The user's alias is shown in preference to the plan name.
                intent.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName)
                intent.putExtra("channelCode", cloudPhone.channelCode)
                intent.putExtra("expireSeconds", cloudPhone.expireSeconds)
                intent.putExtra("vipDescription", cloudPhone.vipDescription)
                intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                startActivity(intent)
            }
        }
    }

    private fun forceReplace(cloudPhone: CloudPhone) {
        requireActivity().showForceReplaceDialog(object : GroupCallback {
            override fun callback() {
                getViewModel().replaceCloudPhone(cloudPhone.id, false)
            }
        }).showDialog()
    }

    var currentGroup = 0
    private val instanceCodes = arrayListOf<String>()
    private val tcInstanceCodes = arrayListOf<CloudPhone>()

    //动态刷新
    private var refreshCount = 1

    /**
     * Single-screen previews are tracked in both directions: instance code to preview, and view to
     * instance code.
     */
    private val singlePreviewMap = HashMap<String, BgsPreview>()

    private val singlePreviewViewMap = HashMap<BgsPreviewView, String>()


    private val multiPreviewMap = HashMap<String, BgsPreview>()
    private val multiPreviewViewMap = HashMap<BgsPreviewView, String>()

    private fun circulateScreenshot(first: Int = 0, last: Int = 0) {
        val refreshCloudPhone = arrayListOf<CloudPhone>()
        // Both polling loops are disposed first, so each call leaves at most one running loop per
        // channel.
        disposable?.dispose()
        disposable = null
        tcDisposable?.dispose()
        tcDisposable = null
        //单个屏幕
        if (showType == 1) {
            // Clamps the page to the last index when the list has shrunk since the page was
            // chosen.
            if (currentPage >= phoneList.size) {
                currentPage = phoneList.size - 1
            }
            if (!checkCloudPhone(phoneList[currentPage])) {
                return
            }
            refreshCloudPhone.add(phoneList[currentPage])
        } else {
            val start = first
            val end = last
            // In multi-screen mode adapter positions are one ahead of phoneList, so position 0 has
            // no phone and position i maps to phoneList[i - 1].
            for (i in start..end) {
                if (i > 0 && checkCloudPhone(phoneList[i - 1])) {
                    refreshCloudPhone.add(phoneList[i - 1])
                }
            }
        }
        if (refreshCloudPhone.isEmpty()) {
            return
        }
        tcInstanceCodes.clear()
        instanceCodes.clear()
        refreshCloudPhone.forEach {
            // Tencent devices are polled by a separate request that takes the whole CloudPhone
            // objects, while other channels are polled by instance code only.
            if (it.channelCode == "tengxun") {
                tcInstanceCodes.add(it)
            } else {
                if (it.channelCode == "baidu") {
                    CloudPhoneTipUtils.checkChannelBaidu()
                }
                instanceCodes.add(it.instanceCode)
            }
        }
        // Single screen polls every 1000 ms and two screens every 2000 ms. Denser layouts use the
        // stored SP_REFRESH_SPEED, which defaults to 5000 ms.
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
        if (tcInstanceCodes.isNotEmpty()) {
            tcDisposable = Observable.interval(
                refreshTime,
                TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The loop stops itself once the fragment is hidden or the code list is cleared,
                // instead of firing empty requests.
                if (supportVisible && tcInstanceCodes.isNotEmpty()) {
                    getViewModel().queryTencentScreenshots(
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
        if (instanceCodes.isNotEmpty()) {
            disposable = Observable.interval(
                refreshTime,
                TimeUnit.MILLISECONDS
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The second flag asks for the showType 4 variant of the screenshots.
                if (supportVisible && instanceCodes.isNotEmpty()) {
                    getViewModel().queryScreenshots(
                        instanceCodes, showType == 4, false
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
        when (view) {
            is QMUIRadiusImageView -> {
                // Cancels any pending Glide load so a late image does not land in a reused item
                // view.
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
        // Only attached children are visited, so items already detached or recycled keep their
        // images.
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
    private fun checkReloadPreviewMode() {
        // The flag is cleared at once, so one device-count change triggers at most one layout
        // switch.
        if (reloadPreviewMode) {
            reloadPreviewMode = false
            val currentCount = allPhoneList.size
            // The layout only grows, and only when the count hits exactly 2, 5 or 10. For example,
            // single screen with 5 devices switches to 3, but 4 or 6 devices keep the current
            // layout.
            if (currentCount > beforeChangeCount) {
                //自动变化屏幕
                showType = when {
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
                updateGrid()
            }
        }
    }

    /**
     * 查找指定位置的BgsPreview视图
     */
    private fun findBgsPreviewView(recyclerView: RecyclerView, position: Int): BgsPreviewView? {
        // Returns null when the position is not currently laid out or has no preview view.
        return recyclerView.findViewHolderForAdapterPosition(position)
            ?.itemView
            ?.findViewById<BgsPreviewView>(R.id.preview_view)
    }

    /**
     * 多屏刷新：数据数量未变化时继续刷新，直到刷新次数达到3次
     */
    private fun handlerMultiRefresh(newDataSize: Int): Boolean {
        // refreshCount starts at 1, so at most two extra refreshes run while the device count
        // stays the same. A size of -1 counts as unchanged. Returns false while a refresh is still
        // pending.
        if (multiRefresh && (allPhoneList.size == newDataSize || newDataSize == -1) && refreshCount != 3) {
            refreshCount++
            refreshData(true)
            return false
        }
        multiRefresh = false
        return true
    }
}
