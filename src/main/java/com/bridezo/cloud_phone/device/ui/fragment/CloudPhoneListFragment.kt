/*
 * Shows the user's cloud phones either as one swipeable card at a time or as a two- or
 * three-column grid, and sends taps, banner clicks and menu choices to the matching screens.
 * Replies from DevicePresenter arrive through onGetServerEntity and onRequestSuccess. These
 * rebuild phoneList, the single list that both adapters render, from allPhoneList or the group
 * data. While the fragment is visible, an RxJava interval keeps asking the presenter for
 * screenshots of the centred card or the visible grid cells, and each reply is written into
 * phoneList and pushed to the adapters as a payload update. The chosen layout is saved per user in
 * SPUtils, and EventBus events trigger reloads or expiry updates. Opening a phone passes through a
 * Wi-Fi tip, an expiry and maintenance check and a server-token request before the SDK activity
 * starts.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.base.CloudPhoneSettingCallBack
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.OnCloudPhoneButtonAction
import com.bridezo.cloud_phone.common.base.CloudPhoneActionListener
import com.bridezo.cloud_phone.common.base.CloudPhoneListener
import com.bridezo.cloud_phone.common.base.ReceiveConfirmCallBack
import com.bridezo.cloud_phone.common.base.VerifyCallback
import com.bridezo.cloud_phone.common.ui.activity.WebViewActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.ReceiveDeviceDialog
import com.bridezo.cloud_phone.common.widget.ResetCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.ScalableCardHelper
import com.bridezo.cloud_phone.common.widget.SignInDialog
import com.bridezo.cloud_phone.common.widget.SpaceItemDecoration
import com.bridezo.cloud_phone.common.widget.UpdateDeviceNameDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.common.widget.showReplaceDeviceDialog
import com.bridezo.cloud_phone.common.widget.showShareSuccessDialog
import com.bridezo.cloud_phone.common.widget.showTipDialog
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.CheckContinuationRsp
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.CustomPackage
import com.bridezo.cloud_phone.device.data.GroupData
import com.bridezo.cloud_phone.device.data.GroupPhoneData
import com.bridezo.cloud_phone.device.data.ImageVerify
import com.bridezo.cloud_phone.device.data.ReceiveBody
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.data.SignInBody
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.CloudPhoneAdapter
import com.bridezo.cloud_phone.device.ui.CloudPhoneMultiAdapter
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKActivity
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKFullActivity
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity
import com.bridezo.cloud_phone.device.ui.activity.VePhoneControlActivity
import com.bridezo.cloud_phone.device.ui.dialog.BatchOperationDialog
import com.bridezo.cloud_phone.device.ui.dialog.CloudPhoneOperateDialog
import com.bridezo.cloud_phone.device.ui.dialog.GroupDialog
import com.bridezo.cloud_phone.device.ui.dialog.NewDeviceDialog
import com.bridezo.cloud_phone.device.ui.dialog.SwitchShowTypeDialog
import com.bridezo.cloud_phone.founding.BannerData
import com.bridezo.cloud_phone.founding.ui.RadiusImageAdapter
import com.bridezo.cloud_phone.mine.ui.activity.MineActivity
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_cloud_phone_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is the DeviceContract.View for the injected DevicePresenter. It is also the page
 * listener of ScalableCardHelper, which is how the index of the centred card reaches
 * onPageSelected.
 */
class CloudPhoneListFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View,
    ScalableCardHelper.OnPageChangeListener {


    /**
     * Horizontal adapter that shows one card per page when showType is 1. It renders phoneList
     * itself, so every change to phoneList must be followed by a notify call on it.
     */
    private lateinit var adapter: CloudPhoneAdapter

    /**
     * Grid adapter used when showType is 2 or 3. It also renders phoneList, but it carries one
     * header view (the inflated banner), so data index i sits at adapter position i + 1.
     */
    private lateinit var multiAdapter: CloudPhoneMultiAdapter

    /**
     * Created once in initData and reused by showLoading and hideLoading.
     */
    private lateinit var loadDialog: LoadingDialog

    /**
     * Copy of the group list from the last group response. The layout switch uses it to refill
     * phoneList for the selected group: currentGroup g reads entry g - 1.
     */
    private val allGroupPhoneData: ArrayList<GroupPhoneData> = arrayListOf()

    /**
     * Every device from the last device-list response, with no placeholder entries. The layout
     * switch checks its size before allowing a grid layout, and the single-card layout is rebuilt
     * from it.
     */
    private val allPhoneList: ArrayList<CloudPhone> = arrayListOf()

    /**
     * The list both adapters display. It holds the real devices (only the current group's devices
     * in grid layouts), followed by entries with negative ids that open other screens when tapped.
     * Whenever devices are shown, a trailing -1 entry is present.
     */
    private val phoneList: ArrayList<CloudPhone> = arrayListOf()

    private var signInDialog: SignInDialog? = null

    /**
     * Verification dialog built from the first ImageVerify reply and reused for later replies. A
     * fresh device list dismisses it and sets it back to null, so the next ImageVerify builds a
     * new one.
     */
    private var dialog: ReceiveDeviceDialog? = null

    /**
     * Set by notHaveCloudPhone and flashSaleCloudPhone. When it is true, the refresh button
     * reloads devices and groups; when it is false, the refresh button only reloads the welfare
     * info.
     */
    private var isReceiveDevice: Boolean = true

    /**
     * Handle of the running screenshot poll started by circulateScreenshot. A null value means no
     * poll is running. Several methods test for null to decide whether to start one, which is why
     * every dispose in this class is followed by setting it to null.
     */
    private var disposable: Disposable? = null

    /**
     * Built on the first tap of the group label. Later taps only reset its data and selection.
     */
    private var groupDialog: GroupDialog? = null

    /**
     * The same instance is set on rvMulti. The layout switch changes its spanCount to 2 or 3
     * columns.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Index into groupData. 0 is the synthetic all-groups entry, and n >= 1 maps to
     * allGroupPhoneData[n - 1]. It is reset to 0 on every full reload.
     */
    private var currentGroup: Int = 0

    /**
     * The device whose menu was opened from a grid cell. When showType is not 1, the operate
     * dialog uses this value instead of currentPage.
     */
    private var checkPhone: CloudPhone? = null

    /**
     * Index into phoneList of the card centred in the single-card layout, kept up to date by
     * onPageSelected. Item clicks, the operate dialog and the screenshot poll all read it.
     */
    private var currentPage: Int = 0

    private var needPay: Boolean = true

    private var isShare: Boolean = true

    /**
     * Layout mode: 1 is a single card, 2 a two-column grid and 3 a three-column grid. The
     * adapters' item types are showType - 1, so the values run 0, 1, 2.
     */
    private var showType: Int = 1

    private var operateDialog: CloudPhoneOperateDialog? = null

    /**
     * Built once. Later openings only pass the current showType so the dialog marks the right
     * option.
     */
    private var switchShowTypeDialog: SwitchShowTypeDialog? = null

    private var batchOperateDialog: BatchOperationDialog? = null

    /**
     * False from onSupportInvisible until onSupportVisible. Each poll tick checks it and stops the
     * poll when it is false.
     */
    private var supportVisible: Boolean = true

    /**
     * Banner entries from the last banner response. imageAdapter wraps this same list, so
     * refilling the list and notifying imageAdapter updates both banner views that were given that
     * adapter.
     */
    private val banners: ArrayList<BannerData> = arrayListOf()

    private val imageAdapter = RadiusImageAdapter(banners)

    private var spaceItemDecoration = SpaceItemDecoration()

    /**
     * Entries for the group picker. Index 0 is a synthetic entry with id -1, followed by one entry
     * per group in response order, so picker index n lines up with groupPhoneData[n - 1].
     */
    private val groupData: ArrayList<GroupData> = arrayListOf()

    /**
     * Groups with their instance lists from the last response. The picker callback reads it with
     * index type - 1.
     */
    private val groupPhoneData: ArrayList<GroupPhoneData> = arrayListOf()

    /**
     * Instance codes the screenshot poll requests on every tick. The running poll reads this same
     * list object, so onPageSelected can swap its contents to point the poll at a new card without
     * restarting it.
     */
    private val instanceCodes = arrayListOf<String>()

    /**
     * Instance id from a shortcut that arrived before any devices were loaded. The next
     * device-list response looks it up, opens that device if found, and clears this field.
     */
    private var shortcutInstanceId: Long? = null

    companion object {
        fun newInstance(): CloudPhoneListFragment {
            return CloudPhoneListFragment()
        }
    }


    /**
     * Builds the Dagger component and passes this fragment to DeviceModule. This injection is what
     * provides mPresenter and connects it back to this view.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDeviceComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }


    /**
     * Inflates the layout. The synthetic view properties used below (rvPhone, rvMulti, clTop,
     * banner and others) resolve against this view.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cloud_phone_list, container, false)


    /**
     * Sets up both lists, the click routing and the two banners, then sends the first welfare,
     * group and banner requests. The EventBus registration made here is undone in onDestroyView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        loadDialog = showLoadingDialog(requireContext())
        // Posted so that the status-bar height is applied after clTop is attached, which pushes
        // the top bar below the status bar.
        clTop.post {
            val params = clTop.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = Utils.getStatusBarSize(requireActivity())
            clTop.layoutParams = params
        }
        rvPhone.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The helper makes the horizontal list snap one card at a time and reports the centred
        // index back through onPageSelected.
        val mCardHelper = ScalableCardHelper(this)
        mCardHelper.attachToRecyclerView(rvPhone);  //添加一个联动的效果
        adapter = CloudPhoneAdapter(phoneList)
        // Both adapters are given the same phoneList instance. The grid adapter also receives the
        // app's screen width.
        multiAdapter = CloudPhoneMultiAdapter(phoneList, ScreenUtils.getAppScreenWidth())
        rvPhone.adapter = adapter
        gridLayoutManager = GridLayoutManager(requireContext(), 2)
        rvMulti.layoutManager = gridLayoutManager
        rvMulti.adapter = multiAdapter
        // The saved layout is read from an SPUtils store named after the stored SP_USER_UUID, so
        // each user keeps their own choice. The default is 1, the single card.
        showType = SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
            .getInt("SP_CHECK_SHOW_TYPE", 1)
        updateText()
        // Glide loads are paused while the grid is moving and resumed when it stops. When
        // scrolling stops, multiScreenShot() restarts the poll for the cells now visible, without
        // sending an immediate extra request.
        rvMulti.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    multiScreenShot()
                    Glide.with(requireContext()).resumeRequests()
                } else {
                    Glide.with(requireContext()).pauseRequests()
                }
            }

        })
        ClickUtils.applyGlobalDebouncing(tvDetail) {
            startActivity(Intent(requireContext(), MineActivity::class.java).apply {
                putExtra("EXTRA_KEY_FRAGMENT", "INVITE_FRIEND")
            })
        }
        ivClose.setOnClickListener {
            llInvite.visibility = View.GONE
        }

        // Debounced refresh. It stops the poll first, because the reload rebuilds phoneList and
        // the poll's codes would refer to the old list. Banners are reloaded in both cases.
        ClickUtils.applyGlobalDebouncing(qflRefresh) {
            disposable?.dispose()
            disposable = null
            if (isReceiveDevice) {
                currentGroup = 0
                mPresenter?.requestMinePhone()
                mPresenter?.requestGroupAndPhone()
            } else {
                //doing 刷新抢购和免费试用活动信息
                mPresenter?.requestRegWelfare()
            }
            mPresenter?.requestBanner()
        }

        // Acts only when the tapped card is already the centred one, so tapping a neighbouring
        // card does nothing here. Negative ids route elsewhere: -1 opens the package chooser, -2
        // requests an image verification, -3 opens the flash-sale page and -4 the new-user
        // experience page. Any other id opens the device.
        adapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            if (currentPage == position) {
                when (phoneList[position].id) {
                    -1L -> {
                        startActivity(Intent(requireContext(), DeviceActivity::class.java).apply {
                            putExtra("EXTRA_KEY_FRAGMENT", "CHOOSE_PACKAGE_TYPE")
                        })
                    }
                    -2L -> {
                        mPresenter?.requestImageVerify()
                    }
                    -3L -> {
                        startActivity(Intent(requireContext(), DeviceActivity::class.java).apply {
                            putExtra("EXTRA_KEY_FRAGMENT", "FLASH_SALE")
                        })
                    }
                    -4L -> {
                        startActivity(Intent(requireContext(), DeviceActivity::class.java).apply {
                            putExtra("EXTRA_KEY_FRAGMENT", "NEW_PERSON_EXPERIENCE")
                        })
                    }
                    else -> {
                        openCloudPhone(currentPage)
                    }
                }
            }
        }

        // Only the menu and renew buttons on a card do anything. The other callbacks are left
        // empty.
        adapter.listener = object : CloudPhoneActionListener {
            override fun onReGet(phone: CloudPhone) {}
            override fun onTimeOver(phone: CloudPhone) {}
            override fun onHideFailTip(phone: CloudPhone) {}
            override fun onContactCS() {}
            // The single-card menu ignores the passed phone when an option is chosen, because the
            // dialog's callback reads phoneList[currentPage] instead.
            override fun onOperateAction(cloudPhone: CloudPhone) {
                if (phoneList.isEmpty()) {
                    return
                }
                showOperateDialog(cloudPhone)
            }

            // Devices flagged overSoldDevice get no renewal. A customize value of "2" routes to
            // the activation-code page. Any other value opens the renew page with the device's
            // plan details and its id as a one-element deviceIds array.
            override fun onRenewAction(cloudPhone: CloudPhone, isLongTerm: Boolean) {
                if (cloudPhone.overSoldDevice == true) {
                    //超卖设备不允许续时
                    return
                }
                Intent().let {
                    if (cloudPhone.customize == "2") {
                        it.setClass(requireContext(), MineActivity::class.java)
                        it.putExtra("EXTRA_KEY_FRAGMENT", "ACTIVATION_CODE_MAIN")
                    } else {
                        it.setClass(requireContext(), DeviceActivity::class.java)
                        it.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                        it.putExtra("vipCode", cloudPhone.vipCode)
                        it.putExtra("vipName", cloudPhone.vipName)
                        it.putExtra("expireSeconds", cloudPhone.expireSeconds)
                        it.putExtra("vipDescription", cloudPhone.vipDescription)
                        it.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                    }
                }.also {
                    startActivity(it)
                }
            }
        }

        // A second banner is inflated and becomes the grid adapter's header, so it scrolls with
        // the grid cells. It shares imageAdapter and the banners list with the banner in the
        // fragment's own layout.
        val headView = LayoutInflater.from(context).inflate(R.layout.layout_banner, null)
        val bannerCompat = headView.findViewById<Banner<BannerData, RadiusImageAdapter>>(R.id.banner)
        bannerCompat.apply {
            this.setIndicator(
                headView.findViewById<RectangleIndicator>(R.id.indicator), false
            )
            this.setAdapter(imageAdapter)
            // With no h5Url, type 1 opens promotions, 3 the invite page, 4 the purchase page and 5
            // group buying; any other type does nothing. With an h5Url, a web view opens it with
            // the stored user id appended after a "?" as userId.
            this.setOnBannerListener { data, position ->
                if (Utils.isFastClick()) {
                    return@setOnBannerListener
                }
                if (banners[position].h5Url.isNullOrEmpty()) {
                    when (banners[position].type) {
                        1 -> {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    MineActivity::class.java
                                ).apply {
                                    putExtra(
                                        "EXTRA_KEY_FRAGMENT",
                                        "PROMOTION_MAIN"
                                    )
                                })
                        }
                        3 -> {
                            startActivity(Intent(requireContext(), MineActivity::class.java).apply {
                                putExtra("EXTRA_KEY_FRAGMENT", "INVITE_FRIEND")
                            })
                        }
                        4 -> {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    DeviceActivity::class.java
                                ).apply {
                                    putExtra(
                                        "EXTRA_KEY_FRAGMENT",
                                        "BUY_DEVICE_MAIN"
                                    )
                                    // A vipCode from the banner is passed on. If customPackages is
                                    // present, it is parsed as a JSON array of CustomPackage and
                                    // sent with isCustom true and choosePosition 0. If parsing
                                    // throws, the extra is overwritten with VIP1 and no package
                                    // list is sent. A banner without a vipCode also gets VIP1.
                                    if (!banners[position].vipCode.isNullOrEmpty()) {
                                        putExtra("vipCode", banners[position].vipCode)
                                        if (!banners[position].customPackages.isNullOrEmpty()) {
                                            try {
                                                val packages = Gson().fromJson(
                                                    banners[position].customPackages!!,
                                                    object :
                                                        TypeToken<java.util.ArrayList<CustomPackage>>() {}.type
                                                ) as java.util.ArrayList<CustomPackage>
                                                putExtra("isCustom", true)
                                                putExtra("choosePosition", 0)
                                                putExtra("customPackages", packages)
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                                putExtra("vipCode", "VIP1")
                                            }
                                        }
                                    } else {
                                        putExtra("vipCode", "VIP1")
                                    }
                                })
                        }
                        5 -> {
                            startActivity(Intent(requireContext(), MineActivity::class.java).apply {
                                putExtra("EXTRA_KEY_FRAGMENT", "GROUP_BUYING")
                            })
                        }
                    }
                } else {
                    // The title extra is an empty string, and the URL gets the user id read from
                    // SPUtils at click time.
                    mContext.startActivity(
                        Intent(
                            mContext,
                            WebViewActivity::class.java
                        ).apply {
                            putExtra("title", "")
                            //超链接
                            putExtra(
                                "url",
                                banners[position].h5Url + "?userId=${SPUtils.getInstance().getInt("SP_USER_ID")}"
                            )
                        })
                }
            }
        }

        // Adding the header moves every grid item down one adapter position. That is why grid
        // updates use index + 1 or headerLayoutCount, and why the screenshot code reads
        // phoneList[i - 1] for adapter position i.
        multiAdapter.addHeaderView(headView)
        // Grid cells use the same negative-id routing as the single card, but there is no
        // centred-card check: any tapped cell acts. Here position is used directly as the
        // phoneList index.
        multiAdapter.setOnItemClickListener { _, _, position ->
            if (Utils.isFastClick()) {
                return@setOnItemClickListener
            }
            when (phoneList[position].id) {
                -1L -> {
                    startActivity(Intent(requireContext(), DeviceActivity::class.java).apply {
                        putExtra("EXTRA_KEY_FRAGMENT", "CHOOSE_PACKAGE_TYPE")
                    })
                }
                -2L -> {
                    mPresenter?.requestImageVerify()
                }
                -3L -> {
                    startActivity(Intent(requireContext(), DeviceActivity::class.java).apply {
                        putExtra("EXTRA_KEY_FRAGMENT", "FLASH_SALE")
                    })
                }
                -4L -> {
                    startActivity(Intent(requireContext(), DeviceActivity::class.java).apply {
                        putExtra("EXTRA_KEY_FRAGMENT", "NEW_PERSON_EXPERIENCE")
                    })
                }
                else -> {
                    openCloudPhone(position)
                }
            }
        }

        // The cell's menu button stores the device in checkPhone before showing the menu, because
        // in grid layouts the operate dialog reads checkPhone.
        multiAdapter.callback = object : CloudPhoneListener {
            override fun callback(data: CloudPhone) {
                checkPhone = data
                showOperateDialog(data)
            }
            override fun renewCallback(phone: CloudPhone, longTerm: Boolean) {}
            override fun onReGet(phone: CloudPhone) {}
            override fun onTimeOver(phone: CloudPhone) {}
            override fun onHideFailTip(phone: CloudPhone) {}
            override fun onContactCS() {}
        }


        ClickUtils.applyGlobalDebouncing(llInvite) {
            startActivity(Intent(requireContext(), MineActivity::class.java).apply {
                putExtra("EXTRA_KEY_FRAGMENT", "INVITE_FRIEND")
            })
        }
        // Sets the same hide action on ivClose again. The later listener replaces the earlier one,
        // and both do the same thing.
        ivClose.setOnClickListener {
            llInvite.visibility = View.GONE
        }
        ClickUtils.applyGlobalDebouncing(qflShowType) {
            showSwitchShowTypeDialog()
        }

        // Points the arrow up while the picker is open. The picker's callback with type -1 turns
        // it back down.
        ClickUtils.applyGlobalDebouncing(tvGroup) {
            tvGroup.setCompoundDrawables(
                null,
                null,
                Utils.getDrawable(requireContext(), R.mipmap.icon_arrow_popup_up),
                null
            )
            showGroupDialog()
        }
        // Same arrow handling for the batch menu. The batch dialog's type 0 restores the down
        // arrow.
        ClickUtils.applyGlobalDebouncing(tvBatch) {
            tvBatch.setCompoundDrawables(
                null,
                null,
                Utils.getDrawable(requireContext(), R.mipmap.icon_arrow_popup_up),
                null
            )
            showBatchOperateDialog()
        }

        (banner as Banner<BannerData, RadiusImageAdapter>).apply {
            // The layout's own banner gets the same indicator setup, adapter and click routing as
            // the header banner.
            this.setIndicator(
                indicator, false
            )
            this.setAdapter(imageAdapter)
            this.setOnBannerListener { data, position ->
                if (Utils.isFastClick()) {
                    return@setOnBannerListener
                }
                if (banners[position].h5Url.isNullOrEmpty()) {
                    when (banners[position].type) {
                        1 -> {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    MineActivity::class.java
                                ).apply {
                                    putExtra(
                                        "EXTRA_KEY_FRAGMENT",
                                        "PROMOTION_MAIN"
                                    )
                                })
                        }
                        3 -> {
                            startActivity(Intent(requireContext(), MineActivity::class.java).apply {
                                putExtra("EXTRA_KEY_FRAGMENT", "INVITE_FRIEND")
                            })
                        }
                        4 -> {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    DeviceActivity::class.java
                                ).apply {
                                    putExtra(
                                        "EXTRA_KEY_FRAGMENT",
                                        "BUY_DEVICE_MAIN"
                                    )
                                    if (!banners[position].vipCode.isNullOrEmpty()) {
                                        putExtra("vipCode", banners[position].vipCode)
                                        if (!banners[position].customPackages.isNullOrEmpty()) {
                                            try {
                                                val packages = Gson().fromJson(
                                                    banners[position].customPackages!!,
                                                    object :
                                                        TypeToken<java.util.ArrayList<CustomPackage>>() {}.type
                                                ) as java.util.ArrayList<CustomPackage>
                                                putExtra("isCustom", true)
                                                putExtra("choosePosition", 0)
                                                putExtra("customPackages", packages)
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                                putExtra("vipCode", "VIP1")
                                            }
                                        }
                                    } else {
                                        putExtra("vipCode", "VIP1")
                                    }
                                })
                        }
                        5 -> {
                            startActivity(Intent(requireContext(), MineActivity::class.java).apply {
                                putExtra("EXTRA_KEY_FRAGMENT", "GROUP_BUYING")
                            })
                        }
                    }
                } else {
                    mContext.startActivity(
                        Intent(
                            mContext,
                            WebViewActivity::class.java
                        ).apply {
                            putExtra("title", "")
                            //超链接
                            putExtra(
                                "url",
                                banners[position].h5Url + "?userId=${SPUtils.getInstance().getInt("SP_USER_ID")}"
                            )
                        })
                }
            }
        }
        // Initial loads are welfare info, groups and banners. The device list itself is requested
        // through requestMinePhone by the refresh button and by the refresh events below.
        mPresenter?.requestRegWelfare()
        mPresenter?.requestGroupAndPhone()
        mPresenter?.requestBanner()
    }

    /**
     * Shows showType in the toggle's icon and label, and shows the batch bar only in the grid
     * layouts. Any value other than 1 or 2 is treated as the three-column grid.
     */
    private fun updateText() {
        when (showType) {
            1 -> {
                ivType.setImageResource(R.mipmap.icon_single_card)
                tvType.text = "单卡片"
                clBatch.visibility = View.GONE
            }
            2 -> {
                ivType.setImageResource(R.mipmap.icon_four_palace_grid)
                tvType.text = "四宫格"
                clBatch.visibility = View.VISIBLE
            }
            else -> {
                ivType.setImageResource(R.mipmap.icon_nine_palace_grid)
                tvType.text = "九宫格"
                clBatch.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Grid only. It takes the visible adapter range, stops any running poll and, if needScreenShot
     * is true, sends one immediate request for every real device in that range before restarting
     * the poll. Adapter position 0 is the banner header, so visible positions 0..4 query
     * phoneList[0..3]. Before layout both indices are -1, and the poll stays stopped.
     */
    fun multiScreenShot(needScreenShot: Boolean = false) {
        val first = (rvMulti.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val end = (rvMulti.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        Utils.showLog("当前第一条可见下标:$first,最后一条可见下标:$end")
        disposable?.dispose()
        disposable = null
        if (first == -1 || end == -1) {
            return
        }
        if (needScreenShot) {
            //doing 调用对应的批量截图方法,还需要请求一次截图
            val queryCodes = arrayListOf<String>()
            // This one-off request takes every device with a positive id. The poll started next is
            // narrower (see circulateScreenshot).
            for (i in first..end) {
                if (i > 0 && phoneList[i - 1].id > 0) {
                    queryCodes.add(phoneList[i - 1].instanceCode)
                }
            }
            mPresenter?.requestScreenshot(queryCodes, true)
        }
        circulateScreenshot(first, end)
    }

    /**
     * When the phone is not on Wi-Fi, a tip dialog is shown first and the device opens only from
     * its confirm callback. This happens always if SP_NET_TIP_CHECK is false, and otherwise only
     * when SP_NET_TIP_SHOW_TIME is more than three days old. On Wi-Fi, or within those three days,
     * the device opens at once.
     */
    private fun openCloudPhone(position: Int) {
        if (!NetworkUtils.isWifiConnected()) {
            //doing 如果没有连接wifi 需要判断是否记录提示,没有记录的话 提示
            if (!SPUtils.getInstance().getBoolean("SP_NET_TIP_CHECK", false)) {
                showTipDialog(requireContext(), object : CommonCallBack {
                    override fun callback() {
                        // Names containing this marker string start VePhoneControlActivity with no
                        // extras. Otherwise expired devices (expireSeconds <= 0) and devices in
                        // maintenance (maintenanceStatus > 0) only get a toast, and the rest
                        // request a server token with channelCode defaulting to "baidu".
                        if (phoneList[position].instanceName.contains("火山")) {
                            startActivity(Intent(requireContext(), VePhoneControlActivity::class.java))
                        } else {
                            when {
                                phoneList[position].expireSeconds <= 0L -> {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                }
                                phoneList[position].maintenanceStatus > 0 -> {

                                    ToastUtils.show("云手机正在维护中,无法操作!")
                                }
                                else -> {

                                    // The position goes out with the request and comes back in
                                    // ServerTokenData, where phoneList is indexed with it again.
                                    // phoneList must therefore still hold the same device at that
                                    // index when the reply arrives.
                                    mPresenter?.requestServerToken(
                                        position,
                                        phoneList[position].instanceCode,
                                        phoneList[position].channelCode ?: "baidu",
                                        phoneList[position].expireSeconds,
                                        phoneList[position].userId
                                    )
                                }
                            }
                        }
                    }
                }).showDialog()
            } else {
                //存过时间了，判断当天过期时间，如大于三天，需要重新提醒
                val time = SPUtils.getInstance().getLong("SP_NET_TIP_SHOW_TIME", 0L)
                Utils.showLog("保存的时间:$time")
                // 3 * 24 * 3600 * 1000 is 259,200,000 ms, which still fits in Int. A missing
                // stored time reads as 0, and the current time minus 0 always exceeds this, so the
                // tip is shown.
                if (System.currentTimeMillis() - time > 3 * 24 * 3600 * 1000) {
                    showTipDialog(requireContext(), object : CommonCallBack {
                        override fun callback() {
                            if (phoneList[position].instanceName.contains("火山")) {
                                startActivity(Intent(requireContext(), VePhoneControlActivity::class.java))
                            } else {
                                when {
                                    phoneList[position].expireSeconds <= 0L -> {

                                        ToastUtils.show("云手机已到期,无法操作!")
                                    }
                                    phoneList[position].maintenanceStatus > 0 -> {

                                        ToastUtils.show("云手机正在维护中,无法操作!")
                                    }
                                    else -> {

                                        mPresenter?.requestServerToken(
                                            position,
                                            phoneList[position].instanceCode,
                                            phoneList[position].channelCode ?: "baidu",
                                            phoneList[position].expireSeconds,
                                            phoneList[position].userId
                                        )
                                    }
                                }
                            }
                        }
                    }).showDialog()
                } else {
                    if (phoneList[position].instanceName.contains("火山")) {
                        startActivity(Intent(requireContext(), VePhoneControlActivity::class.java))
                    } else {
                        when {
                            phoneList[position].expireSeconds <= 0L -> {

                                ToastUtils.show("云手机已到期,无法操作!")
                            }
                            phoneList[position].maintenanceStatus > 0 -> {

                                ToastUtils.show("云手机正在维护中,无法操作!")
                            }
                            else -> {

                                //doing 请求serverToken
                                mPresenter?.requestServerToken(
                                    position,
                                    phoneList[position].instanceCode,
                                    phoneList[position].channelCode ?: "baidu",
                                    phoneList[position].expireSeconds,
                                    phoneList[position].userId
                                )
                            }
                        }
                    }
                }
            }
        } else {
            if (phoneList[position].instanceName.contains("火山")) {
                startActivity(Intent(requireContext(), VePhoneControlActivity::class.java))
            } else {
                when {
                    phoneList[position].expireSeconds <= 0L -> {

                        ToastUtils.show("云手机已到期,无法操作!")
                    }
                    phoneList[position].maintenanceStatus > 0 -> {

                        ToastUtils.show("云手机正在维护中,无法操作!")
                    }
                    else -> {

                        //doing 请求serverToken
                        mPresenter?.requestServerToken(
                            position,
                            phoneList[position].instanceCode,
                            phoneList[position].channelCode ?: "baidu",
                            phoneList[position].expireSeconds,
                            phoneList[position].userId
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles each presenter reply according to its runtime type. Lists are distinguished by their
     * first element, so a non-empty list is expected: a list of CloudPhone is a device load, and
     * any other list is treated as screenshot results.
     */
    override fun onGetServerEntity(entity: Any) {
        if (entity is ArrayList<*>) {
            if (entity[0] is CloudPhone) {
                // A new device list closes the verification dialog and stops the running poll
                // before phoneList is rebuilt, because the poll's codes refer to the old list. The
                // finally block clears dialog even if dismissing it throws.
                allPhoneList.clear()
                allPhoneList.addAll(entity as ArrayList<CloudPhone>)
                qflShowType.visibility = View.VISIBLE
                try {
                    dialog?.dismissDialog()
                    disposable?.dispose()
                    disposable = null
                } catch (e: Exception) {
                    Utils.showLog(e.toString())
                } finally {
                    dialog = null
                }
                phoneList.clear()
                phoneList.addAll(entity as ArrayList<CloudPhone>)
                // The trailing -1 entry is the one whose tap opens the package chooser. It counts
                // toward size in the checks below.
                phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
                // The size includes the trailing entry, so the two-column grid falls back to
                // single when there are fewer than 2 devices, and the three-column grid does so
                // with fewer than 2 devices, or drops to two columns with fewer than 5. For
                // example, 4 devices give size 5, so a saved 3 becomes 2. Any fallback is
                // persisted.
                if (showType == 2) {
                    if (phoneList.size < 3) {
                        showType = 1
                        SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
                            .put("SP_CHECK_SHOW_TYPE", showType)
                    }
                } else if (showType == 3) {
                    if (phoneList.size < 3) {
                        showType = 1
                        SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
                            .put("SP_CHECK_SHOW_TYPE", showType)
                    } else if (phoneList.size < 6) {
                        showType = 2
                        SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
                            .put("SP_CHECK_SHOW_TYPE", showType)
                    }
                }
                updateText()
                //doing 分别将数据放入各自的适配器
                phoneList.forEach {
                    // Item types follow showType - 1, so both adapters pick the matching cell
                    // layout.
                    it.itemType = showType - 1
                }
                // Single-card path: it scrolls to the first card and, if that card is a real
                // device not in maintenance, requests its screenshot once and starts the 500 ms
                // poll for phoneList[currentPage].
                if (showType == 1) {
                    adapter.notifyDataSetChanged()
                    clBatch.visibility = View.GONE
                    nsvContent.visibility = View.VISIBLE
                    rvMulti.visibility = View.GONE
                    rvPhone.smoothScrollToPosition(0)
                    if (phoneList[0].instanceCode.isNotEmpty() && phoneList[0].maintenanceStatus == 0) {
                        val queryCodes = arrayListOf<String>()
                        queryCodes.add(phoneList[0].instanceCode)
                        mPresenter?.requestScreenshot(queryCodes, false)
                        circulateScreenshot()
                    }
                } else {
                    (rvMulti.layoutManager as GridLayoutManager).spanCount = showType
                    // Grid path: the span follows showType, and the grid replaces the single-card
                    // container.
                    multiAdapter.notifyDataSetChanged()
                    clBatch.visibility = View.VISIBLE
                    nsvContent.visibility = View.GONE
                    rvMulti.visibility = View.VISIBLE
                    //doing 重新获取要输出的截图列表,批量请求截图
                    Handler().postDelayed({
                        // The 500 ms delay lets the grid lay out first, so
                        // findFirst/LastVisibleItemPosition return a real range rather than -1.
                        multiScreenShot(true)
                    }, 500)
                }
                // A shortcut that came in before the list loaded is resolved now. The last entry
                // with a matching instanceId is opened after 1 s, otherwise a toast is shown. The
                // field is cleared either way.
                shortcutInstanceId?.let { instanceId ->
                    if (phoneList.isNotEmpty()) {
                        var index = -1
                        phoneList.forEachIndexed { i, phone ->
                            if (phone.instanceId == instanceId) {
                                index = i
                            }
                        }
                        if (index == -1) {
                            ToastUtils.show("不存在此云手机!")
                        } else {
                            Handler().postDelayed({
                                openCloudPhone(index)
                            }, 1000)
                        }
                    }
                    shortcutInstanceId = null
                }
            } else {
                (entity as ArrayList<ScreenshotInfo>).forEach { screen ->
                    if (screen.taskStatus == "7") {
                        // Only entries whose taskStatus is "7" are applied. Each is matched to
                        // phoneList by instanceCode, its URL stored, and a "screenshot" payload
                        // sent, at index in the single-card adapter and at index + 1 in the grid
                        // because of the header.
                        phoneList.forEachIndexed { index, cloudPhone ->
                            if (screen.instanceCode == cloudPhone.instanceCode) {
                                phoneList[index].screenshot = screen.url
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
        } else if (entity is ServerTokenData) {
            // Records a tracking event for the opened device, then starts the SDK screen: the
            // full-screen variant when SP_USE_FILL_SCREEN is true. It passes the token, the
            // instance code and the CloudPhone itself.
            mPresenter?.requestBuryingPoint(
                BuryingPointBody(
                    "打开云手机页面",
                    "phone",
                    phoneList[entity.position].instanceCode
                )
            )
            startActivity(
                if (SPUtils.getInstance().getBoolean("SP_USE_FILL_SCREEN", false)) {
                    Intent(requireContext(), CloudPhoneV2SDKFullActivity::class.java)
                } else {
                    Intent(requireContext(), CloudPhoneV2SDKActivity::class.java)
                }.apply {
                    putExtra("deviceInfo", entity.serverToken)
                    putExtra("deviceId", phoneList[entity.position].instanceCode)
                    putExtra("device", phoneList[entity.position])
                })
        } else if (entity is ImageVerify) {
            // The first ImageVerify builds the dialog. Later ones only swap in the new image, so
            // the callback keeps the isSignIn value of the first reply.
            if (dialog == null) {
                dialog = ReceiveDeviceDialog.newInstance(
                    requireContext(),
                    entity,
                    object : VerifyCallback {
                        // With isSignIn the code is sent as a sign-in with an empty third field.
                        // Otherwise it is sent as a device-receive request.
                        override fun callback(uuid: String, verifyCode: String) {
                            if (entity.isSignIn) {
                                mPresenter?.requestSignIn(SignInBody(uuid, verifyCode, ""))
                            } else {
                                // When the upper-cased Build.BRAND equals the literal in this
                                // condition, the receive body is built with a third argument of
                                // true. Otherwise the two-argument form is used.
                                if (Build.BRAND.uppercase(Locale.getDefault()) == "HUAWEI") {
                                    mPresenter?.requestReceiveDevice(
                                        ReceiveBody(
                                            uuid,
                                            verifyCode,
                                            true
                                        )
                                    )
                                } else {
                                    mPresenter?.requestReceiveDevice(
                                        ReceiveBody(
                                            uuid,
                                            verifyCode
                                        )
                                    )
                                }
                            }
                        }

                        // Asks for a new image with the same isSignIn value, and that reply goes
                        // through this branch again to reset the image.
                        override fun reGetVerify() {
                            mPresenter?.requestImageVerify(entity.isSignIn)
                        }
                    })
            } else {
                dialog?.resetVerifyImage(entity)
            }
            dialog?.showDialog()
        } else if (entity is CheckContinuationRsp) {
            // needPay becomes true only for status -1. Statuses 0, 2 and 3 leave isShare
            // unchanged, and any other status sets isShare to whether the status equals 4.
            needPay = false
            when (entity.status) {
                -1 -> {
                    needPay = true
                }
                0, 2, 3 -> {
                }
                else -> {
                    isShare = entity.status == 4
                }
            }
        } else if (entity is CloudPhone) {
            // A non-share reply closes and forgets signInDialog and shows a renewal toast. A share
            // reply shows the share-success dialog instead. Both then update the expiry below.
            if (!entity.isShare) {
                signInDialog?.dismissDialog()
                signInDialog = null
                showMessage("续时成功")
            } else {
                //弹出分享成功提示
                showShareSuccessDialog(requireContext()).showDialog()
            }
            // The expiry of the device with the same id is updated with a "time" payload. In the
            // grid, the position is getItemPosition plus headerLayoutCount so that the banner
            // header is skipped.
            phoneList.forEachIndexed { index, cloudPhone ->
                if (cloudPhone.id == entity.id) {
                    phoneList[index].expireSeconds = entity.expireSeconds
                    if (showType == 1) {
                        adapter.notifyItemChanged(adapter.getItemPosition(cloudPhone), "time")
                    } else {
                        multiAdapter.notifyItemChanged(
                            multiAdapter.getItemPosition(cloudPhone) + multiAdapter.headerLayoutCount,
                            "time"
                        )
                    }
                }
            }
        } else if (entity is Boolean) {
            // true asked the sign-in dialog to start its code countdown; SignInDialog has no code
            // countdown any more and this screen never creates one (signInDialog stays null).
        }
    }

    /**
     * Same first-element dispatch as onGetServerEntity, here for group lists and banner lists.
     */
    override fun onRequestSuccess(entity: Any) {
        if (entity is ArrayList<*>) {
            // Both group lists are refilled with the same contents, and the picker entries are
            // rebuilt with the all-groups entry first, whose label is then shown.
            if (entity[0] is GroupPhoneData) {
                groupData.clear()
                groupPhoneData.clear()
                groupPhoneData.addAll(entity as ArrayList<GroupPhoneData>)
                allGroupPhoneData.clear()
                allGroupPhoneData.addAll(groupPhoneData)
                groupData.add(GroupData(-1, "所有分组"))
                groupPhoneData.forEach {
                    groupData.add(GroupData(it.id, it.groupName))
                }
                tvGroup.text = groupData[0].groupName
            } else if (entity[0] is BannerData) {
                banners.clear()
                // Each banner is copied field by field into a new BannerData before it goes into
                // the list imageAdapter shows.
                banners.addAll((entity as ArrayList<BannerData>).map { BannerData(it.appImage, it.homeImage, it.h5Url, it.type, it.vipCode, it.customPackages) })
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Forces the single-card layout and persists it, then fills phoneList with only the -4 entry
     * (new-user experience) and the -1 entry (package chooser), hiding the layout toggle.
     * isReceive decides what a later refresh reloads.
     */
    override fun notHaveCloudPhone(isReceive: Boolean) {
        isReceiveDevice = isReceive
        if (showType != 1) {
            nsvContent.visibility = View.VISIBLE
            rvMulti.visibility = View.GONE
            showType = 1
            SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID")).put("SP_CHECK_SHOW_TYPE", showType)
        }
        phoneList.clear()
        if ("XIAOMI" == "HUAWEI" && !isReceive) {
            phoneList.add(CloudPhone(-2L, -2L, "", "", ""))
        }
        // The -4 entry comes first, so it is the card centred after the scroll to position 0.
        phoneList.add(CloudPhone(-4L, -2L, "", "", ""))
        phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
        adapter.notifyDataSetChanged()
        rvPhone.smoothScrollToPosition(0)
        qflShowType.visibility = View.GONE
    }

    /**
     * Shows the -1 and -3 entries (package chooser and flash sale). It clears isReceiveDevice so a
     * refresh reloads the welfare info rather than devices.
     */
    override fun flashSaleCloudPhone() {
        isReceiveDevice = false
        phoneList.clear()
        phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
        phoneList.add(CloudPhone(-3L, -3L, "", "", ""))
        adapter.notifyDataSetChanged()
        rvPhone.smoothScrollToPosition(0)
    }

    /**
     * Matches cloudPhone.id against instanceId and notifies both adapters with a "name" payload,
     * the grid one shifted by the header.
     */
    override fun updateNameSuccess(instanceId: Long, newName: String) {
        showMessage("设备名称修改成功")
        phoneList.forEachIndexed { index, cloudPhone ->
            if (cloudPhone.id == instanceId) {
                cloudPhone.instanceName = newName
                adapter.notifyItemChanged(index, "name")
                multiAdapter.notifyItemChanged(index + 1, "name")
            }
        }
    }

    /**
     * The dialog is built once with the first device. Later calls hand it the new device through
     * setCloudPhone. The callback works out the target device only when an option is chosen.
     */
    private fun showOperateDialog(device: CloudPhone) {
        if (operateDialog == null) {
            operateDialog = CloudPhoneOperateDialog.newInstance(
                requireContext(),
                device,
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        // Single card uses the centred card. Grid layouts use checkPhone, which
                        // the grid's menu callback sets before opening this dialog.
                        val phone = if (showType == 1) {
                            phoneList[currentPage]
                        } else {
                            checkPhone!!
                        }
                        // Types 1 to 7 refuse expired devices with a toast, and type 8 (renew) is
                        // allowed even when the device has expired. 1 confirms a restart, 2 opens
                        // file upload for this one device, 3 confirms a factory reset, 4 renames,
                        // 5 opens NewDeviceDialog, 6 the replace dialog and 7 the upgrade page.
                        when (type) {
                            1 -> {
                                if (phone.expireSeconds <= 0L) {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                } else {
                                    CommonCenterDialog.newInstance(
                                        requireContext(),
                                        "重启云手机",
                                        true,
                                        "是否确定重启云手机？重启期间无法进行其他操作！",
                                        RestartPhoneCallback(this@CloudPhoneListFragment, phone)
                                    ).showDialog()
                                }
                            }
                            2 -> {
                                if (phone.expireSeconds <= 0L) {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                } else {

                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            UploadFileActivity::class.java
                                        ).apply {
                                            putStringArrayListExtra(
                                                "instanceCodes",
                                                arrayListOf(phone.instanceCode)
                                            )
                                            putStringArrayListExtra(
                                                "instanceNames",
                                                arrayListOf(phone.instanceName)
                                            )
                                        })

                                }
                            }
                            3 -> {
                                if (phone.expireSeconds <= 0L) {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                } else {
                                    ResetCloudPhoneDialog.newInstance(
                                        requireContext(),
                                        "恢复出厂设置",
                                        "恢复出厂设置将清除手机上的所有数据，建议谨慎操作", ResetPhoneCallback(this@CloudPhoneListFragment, phone)
                                    ).showDialog()
                                }
                            }
                            4 -> {
                                if (phone.expireSeconds <= 0L) {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                } else {
                                    UpdateDeviceNameDialog.newInstance(
                                        requireContext(),
                                        phone.instanceName,
                                        UpdateDeviceNameCallback(this@CloudPhoneListFragment, phone)
                                    ).showDialog()
                                }
                            }
                            5 -> {
                                if (phone.expireSeconds <= 0L) {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                } else {
                                    NewDeviceDialog.newInstance(
                                        mContext,
                                        NewPhoneCallback(this@CloudPhoneListFragment, phone)
                                    ).showDialog()
                                }
                            }
                            6 -> {
                                if (phone.expireSeconds <= 0L) {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                } else {
                                    showReplaceDeviceDialog(
                                        requireContext(),
                                        ReplaceCloudPhoneCallback(this@CloudPhoneListFragment, phone)
                                    ).showDialog()
                                }
                            }
                            7 -> {
                                if (phone.expireSeconds <= 0L) {

                                    ToastUtils.show("云手机已到期,无法操作!")
                                } else {
                                    startActivity(Intent(requireContext(), DeviceActivity::class.java).apply {
                                        putExtra("EXTRA_KEY_FRAGMENT", "UP_GRADATION")
                                        putExtra("deviceIds", longArrayOf(phone.id))
                                        putExtra("vipCode", phone.vipCode)
                                        // The upgrade page receives the device id, its vipCode and
                                        // its deviceVersionCode as "system".
                                        putExtra("system", phone.deviceVersionCode)
                                    })
                                }
                            }
                            8 -> {
                                Intent(requireContext(), DeviceActivity::class.java).apply {
                                    putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                                    putExtra("vipCode", phone.vipCode)
                                    putExtra("vipName", phone.vipName)
                                    putExtra("vipDescription", phone.vipDescription)
                                    putExtra("deviceIds", longArrayOf(phone.id))
                                }.also {
                                    startActivity(it)
                                }
                            }
                        }
                    }
                })
        } else {
            operateDialog?.setCloudPhone(device)
        }
        operateDialog?.showDialog()
    }

    /**
     * Type 0 means the menu closed and only restores the arrow. Otherwise 1 to 6 open batch
     * operations with operationType, 7 group management, 8 a purchase of 10 VIP1 devices, and 10
     * batch continuation with isRenew false. Every other value, including 9, opens batch
     * continuation without isRenew.
     */
    private fun showBatchOperateDialog() {
        if (batchOperateDialog == null) {
            batchOperateDialog =
                BatchOperationDialog.newInstance(requireContext(), object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (type == 0) {
                            tvBatch.setCompoundDrawables(
                                null,
                                null,
                                Utils.getDrawable(requireContext(), R.mipmap.icon_arrow_popup_down),
                                null
                            )
                        } else {
                            val intent = Intent(requireContext(), DeviceActivity::class.java)
                            val fragment = when (type) {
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
                            intent.putExtra("EXTRA_KEY_FRAGMENT", fragment)
                            startActivity(intent)
                        }
                    }
                })
        }
        batchOperateDialog?.showDialog()
    }

    /**
     * Choosing the current type does nothing. The two grid types are refused with a purchase
     * prompt when there are too few devices. An accepted type is stored per user before the list
     * is rebuilt.
     */
    private fun showSwitchShowTypeDialog() {
        if (switchShowTypeDialog == null) {
            switchShowTypeDialog = SwitchShowTypeDialog.newInstance(
                requireContext(),
                showType,
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (showType == type) {
                            return
                        }
                        when (type) {
                            2 -> {
                                // allPhoneList holds no placeholder entries, so these are real
                                // device counts: the two-column grid needs 2 and the three-column
                                // grid needs 5, which matches the fallback in onGetServerEntity.
                                if (allPhoneList.size < 2) {
                                    CommonTipDialog.newInstance(
                                        requireContext(),
                                        "提示",
                                        "您拥有的设备数量不足2台，暂时无法切换四宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        callback = BuyDeviceCallback(this@CloudPhoneListFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                            3 -> {
                                if (allPhoneList.size < 5) {
                                    CommonTipDialog.newInstance(
                                        requireContext(),
                                        "提示",
                                        "您拥有的设备数量不足5台，暂时无法切换九宫格显示，您可继续购买云手机解锁",
                                        "稍后再说",
                                        "立即购买",
                                        callback = BuyDeviceCallback2(this@CloudPhoneListFragment)
                                    ).showDialog()
                                    return
                                }
                            }
                        }
                        showType = type
                        SPUtils.getInstance(SPUtils.getInstance().getString("SP_USER_UUID"))
                            .put("SP_CHECK_SHOW_TYPE", showType)
                        // The single card always shows every device regardless of currentGroup,
                        // while the grids keep the selected group. Each branch cancels the
                        // countdowns of the adapter it hides and clears screenshots, so old images
                        // are not shown in the new layout.
                        when (type) {
                            1 -> {
                                multiAdapter.cancelAllCountDowns()
                                ivType.setImageResource(R.mipmap.icon_single_card)
                                tvType.text = "单卡片"
                                phoneList.clear()
                                phoneList.addAll(allPhoneList)
                                phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
                                phoneList.forEach {
                                    it.itemType = 0
                                    it.screenshot = null
                                }
                                adapter.notifyDataSetChanged()
                                clBatch.visibility = View.GONE
                                nsvContent.visibility = View.VISIBLE
                                rvMulti.visibility = View.GONE
                                disposable?.dispose()
                                disposable = null
                                // This starts the 500 ms poll for phoneList[currentPage], which is
                                // still the index from the last swipe, or nothing if that entry is
                                // a placeholder or in maintenance.
                                circulateScreenshot()
                            }
                            2 -> {
                                adapter.cancelAllCountDowns()
                                ivType.setImageResource(R.mipmap.icon_four_palace_grid)
                                tvType.text = "四宫格"
                                clBatch.visibility = View.VISIBLE
                                gridLayoutManager.spanCount = 2
                                phoneList.clear()
                                if (currentGroup == 0) {
                                    phoneList.addAll(allPhoneList)
                                } else {
                                    // Uses currentGroup - 1 because groupData has the all-groups
                                    // entry at 0. A group without an instance list shows only the
                                    // trailing -1 entry.
                                    if (allGroupPhoneData[currentGroup - 1].instanceList != null) {
                                        phoneList.addAll(allGroupPhoneData[currentGroup - 1].instanceList!!)
                                    }
                                }
                                phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
                                phoneList.forEach {
                                    it.itemType = 1
                                    it.screenshot = null
                                }
                                multiAdapter.notifyDataSetChanged()
                                nsvContent.visibility = View.GONE
                                rvMulti.visibility = View.VISIBLE
                                //doing 批量获取截图
                                Handler().postDelayed({
                                    // As with the device load, the 500 ms delay lets the grid lay
                                    // out before the visible range is read.
                                    multiScreenShot(true)
                                }, 500)
                            }
                            else -> {
                                adapter.cancelAllCountDowns()
                                ivType.setImageResource(R.mipmap.icon_nine_palace_grid)
                                tvType.text = "九宫格"
                                clBatch.visibility = View.VISIBLE
                                gridLayoutManager.spanCount = 3
                                phoneList.clear()
                                if (currentGroup == 0) {
                                    phoneList.addAll(allPhoneList)
                                } else {
                                    if (allGroupPhoneData[currentGroup - 1].instanceList != null) {
                                        phoneList.addAll(allGroupPhoneData[currentGroup - 1].instanceList!!)
                                    }
                                }
                                phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
                                phoneList.forEach {
                                    it.itemType = 2
                                    it.screenshot = null
                                }
                                multiAdapter.notifyDataSetChanged()
                                nsvContent.visibility = View.GONE
                                rvMulti.visibility = View.VISIBLE
                                //doing 批量获取截图
                                Handler().postDelayed({
                                    multiScreenShot(true)
                                }, 500)
                            }
                        }

                    }
                })
        } else {
            switchShowTypeDialog?.setCurrentType(showType)
        }
        switchShowTypeDialog?.showDialog()
    }

    /**
     * Does nothing until the first group response has filled groupData. The dialog is built once
     * and later reset with the current data and selection.
     */
    private fun showGroupDialog() {
        if (groupData.isEmpty()) {
            return
        }
        if (groupDialog == null) {
            groupDialog = GroupDialog.newInstance(
                requireContext(),
                groupData,
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        // -1 means the picker closed without a choice, so only the arrow is
                        // restored.
                        if (type == -1) {
                            tvGroup.setCompoundDrawables(
                                null,
                                null,
                                Utils.getDrawable(requireContext(), R.mipmap.icon_arrow_popup_down),
                                null
                            )
                        } else {
                            // A choice rebuilds phoneList from groupPhoneData[type - 1], or from
                            // every device for type 0, plus the trailing -1 entry. Only the grid
                            // adapter is notified and a grid screenshot pass is scheduled,
                            // whatever showType is.
                            currentGroup = type
                            phoneList.clear()
                            tvGroup.text = groupData[type].groupName
                            if (type == 0) {
                                phoneList.addAll(allPhoneList)
                            } else {
                                if (groupPhoneData[type - 1].instanceList != null) {
                                    phoneList.addAll(groupPhoneData[type - 1].instanceList!!)
                                }
                            }
                            phoneList.add(CloudPhone(-1L, -1L, "", "", ""))
                            phoneList.forEach {
                                it.itemType = showType - 1
                                it.screenshot = null
                            }
                            multiAdapter.notifyDataSetChanged()
                            Handler().postDelayed({
                                multiScreenShot(true)
                            }, 500)
                        }
                    }
                })
        } else {
            groupDialog?.resetData(groupData, currentGroup)
        }
        groupDialog?.showDialog()
    }

    override fun showLoading() {
        loadDialog.showDialog()
    }

    override fun hideLoading() {
        loadDialog.dismissDialog()
    }

    override fun showMessage(message: String) = ToastUtils.show(message)


    /**
     * Fills instanceCodes and starts an interval that asks the presenter for those screenshots on
     * the main thread every 500 ms for the single card or every 2000 ms for the grid. It does not
     * dispose an earlier poll, so callers stop the old one first.
     */
    private fun circulateScreenshot(first: Int = 0, end: Int = 0) {
        instanceCodes.clear()
        if (showType == 1) {
            //判断是否需要加入队列,需要加入的话,需要判断是否为空队列,需要获取截图,开启
            if (phoneList[currentPage].id <= 0 || phoneList[currentPage].maintenanceStatus > 0) {
                return
            }
            instanceCodes.add(phoneList[currentPage].instanceCode)
        } else {
            // With the default range 0..0 the loop adds nothing, so grid callers pass the visible
            // range. Grid cells are polled only for real devices whose instance code starts with
            // "VM" and that are not in maintenance. For example, range 1..3 checks
            // phoneList[0..2].
            for (i in first..end) {
                if (i > 0 && phoneList[i - 1].id > 0 && phoneList[i - 1].instanceCode.startsWith(
                        "VM"
                    ) && phoneList[i - 1].maintenanceStatus == 0
                ) {
                    instanceCodes.add(phoneList[i - 1].instanceCode)
                }
            }
        }
        // An empty list starts no interval, so disposable remains null and a later
        // onSupportVisible or page change can try again.
        if (instanceCodes.isEmpty()) {
            return
        }
        disposable = Observable.interval(if (showType == 1) {
            500L
        } else {
            2000L
        }, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //适配器联动 对应的item的截屏接口
                if (supportVisible) {
                    // The second argument is true for the grid, the same value multiScreenShot
                    // passes for its one-off request.
                    mPresenter?.requestScreenshot(instanceCodes, showType != 1)
                } else {
                    disposable?.dispose()
                    disposable = null
                }
            }
    }

    /**
     * Only the single-card layout reacts. A placeholder page stops the poll. A normal device
     * either starts a poll, if none is running, or retargets the running one by replacing the
     * contents of instanceCodes. A device in maintenance stops the poll.
     */
    override fun onPageSelected(position: Int) {
        if (position == -1 || position > phoneList.size) {
            return
        }
        if (showType == 1) {
            currentPage = position
            //判断新的云手机状态,是否需要截图. 到期或者重启状态,回收之前的截屏队列
            if (phoneList[position].id < 0) {
                Utils.showLog("循环获取截图已关闭")
                disposable?.dispose()
                disposable = null
                return
            }
            if (phoneList[position].maintenanceStatus == 0) {
                if (disposable == null) {
                    Utils.showLog("循环获取截图已开启")
                    circulateScreenshot()
                } else {
                    // The running interval keeps its 500 ms period and picks up the new code on
                    // its next tick.
                    instanceCodes.clear()
                    instanceCodes.add(phoneList[position].instanceCode)
                }
            } else {
                Utils.showLog("循环获取截图已关闭")
                disposable?.dispose()
                disposable = null
            }
        }
    }

    /**
     * On becoming visible, it restarts the poll if none is running: directly for the single card,
     * or for the grid with an immediate request for the visible cells first.
     */
    override fun onSupportVisible() {
        supportVisible = true
        if (disposable == null && phoneList.isNotEmpty()) {
            Utils.showLog("循环获取截图已开启")
            if (showType == 1) {
                circulateScreenshot()
            } else {
                multiScreenShot(true)
            }
        }
    }

    /**
     * On becoming hidden, it stops the poll at once. Any tick already queued also sees
     * supportVisible false and disposes.
     */
    override fun onSupportInvisible() {
        supportVisible = false
        if (disposable != null) {
            Utils.showLog("循环获取截图已关闭")
            disposable?.dispose()
            disposable = null
        }
    }


    /**
     * An isNew CloudPhone triggers a full device reload after the poll is stopped. Any other
     * CloudPhone only updates the expiry of the matching id in both adapters. REFRESH with Boolean
     * data and BATCH_REFRESH both reset the group to 0 and reload devices and groups.
     */
    @Subscribe
    fun updatePhoneEndTime(event: BaseEvent) {
        if (event.eventData is CloudPhone) {
            if ((event.eventData as CloudPhone).isNew) {
                disposable?.dispose()
                disposable = null
                mPresenter?.requestMinePhone()
            } else {
                phoneList.forEachIndexed { index, cloudPhone ->
                    if (cloudPhone.id == (event.eventData as CloudPhone).id) {
                        phoneList[index].expireSeconds =
                            (event.eventData as CloudPhone).expireSeconds
                        adapter.notifyItemChanged(adapter.getItemPosition(cloudPhone), "time")
                        multiAdapter.notifyItemChanged(
                            multiAdapter.getItemPosition(cloudPhone) + multiAdapter.headerLayoutCount,
                            "time"
                        )
                    }
                }
            }
        } else if (event.eventType == "REFRESH" && event.eventData is Boolean) {
            disposable?.dispose()
            disposable = null
            currentGroup = 0
            mPresenter?.requestMinePhone()
            mPresenter?.requestGroupAndPhone()
        } else if (event.eventType == "BATCH_REFRESH") {
            disposable?.dispose()
            disposable = null
            currentGroup = 0
            mPresenter?.requestMinePhone()
            mPresenter?.requestGroupAndPhone()
        }
    }

    /**
     * Pairs with the register call in initData, so events stop reaching a fragment whose views are
     * gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 快捷方式打开应用
     */
    fun shortcutOpenPhone(instanceId: String) {
        //查询列表中是否有此云手机
        if (phoneList.isNotEmpty()) {
            // instanceId is parsed with toLong, so it must be a decimal number string. The last
            // entry with a matching instanceId wins. When nothing is loaded yet, the id is parked
            // in shortcutInstanceId and opened once the device list arrives.
            var index = -1
            phoneList.forEachIndexed { i, phone ->
                if (phone.instanceId == instanceId.toLong()) {
                    index = i
                }
            }
            if (index == -1) {
                ToastUtils.show("不存在此云手机!")
            } else {
                openCloudPhone(index)
            }
        } else {
            shortcutInstanceId = instanceId.toLong()
        }
    }
}
