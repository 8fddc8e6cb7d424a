/*
 * Shows a remote cloud phone streamed by HWCloudPhoneImpl into binding.mRenderView, with a top
 * bar, a right sidebar of menu actions and a bottom navigation bar, or, in full-screen mode, a
 * floating or edge-docking button that opens ControlCloudPhoneDialog. initData takes the device
 * from saved state or the intent, builds the views and starts the stream through connectPhone; the
 * SDK callback then drives the delay display, rotation and permission prompts. Presenter results
 * arrive in onGetServerEntity: a CloudPhone list fills cloudPhones for device switching, a
 * ScreenshotInfo list starts the screenshot download, and ServerTokenData rebuilds the token and
 * reconnects. Full screen, right-menu state, quality, auto-rotate and button position persist in
 * SPUtils, while onResume, onStop and onDestroy resume, pause or stop the stream.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneControlCallBack
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.ShakeCallBack
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.utils.NotchUtil
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.ClipboardDialog
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.ControlCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.FloatViewTouchListener
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.SwitchDevicePopupView
import com.bridezo.cloud_phone.common.widget.SwitchQualityPopupView
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.databinding.ActivityHwPhoneControlBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.HWToken
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.SidebarMenusAdapter
import com.bridezo.cloud_phone.device.ui.dialog.ShakeDialog
import com.bridezo.cloud_phone.device.ui.dialog.SwitchDeviceDialog
import com.bridezo.cloud_phone.device.impl.HWCloudPhoneImpl
import com.bridezo.cloud_phone.common.utils.checkVipCode
import com.bridezo.cloud_phone.common.utils.initDeviceLogo
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.huawei.cloudphone.api.CloudPhonePermissionInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Serves as the presenter's DeviceContract.View and as the one View.OnClickListener for every
 * debounced button that initListener registers.
 */
class HWCloudPhoneActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View,
    View.OnClickListener {

    /**
     * Created in initData and created again in connectPhone if it is null; every stream action
     * goes through it with a safe call, so a null instance turns those actions into no-ops.
     */
    private var hwSdkImpl: HWCloudPhoneImpl? = null
    /**
     * Token handed to initAndStartPhone; it comes from the intent or saved state and is rebuilt
     * from each ServerTokenData on a device switch.
     */
    private var deviceInfo: HWToken? = null
    private var nowRotation = 0
    /**
     * Set true in onPlaySuccess and cleared by a confirmed back press or by onStop when
     * exitControl is on; it gates resumePlay in onResume and the pause or stop in onStop.
     */
    private var isConnect = false

    /**
     * Loaded from AUTO_ROTATE only when that sidebar entry is open and floatWindow is false; the
     * sidebar and the control dialog both toggle it.
     */
    private var autoRotate: Boolean = false

    /**
     * Nulled in onDestroy and replaced in onConfigurationChanged; delayed runnables check it
     * before touching views, because the binding getter below throws IllegalStateException through
     * checkNotNull while it is null.
     */
    private var _binding: ActivityHwPhoneControlBinding? = null
    private val binding: ActivityHwPhoneControlBinding
        get() = checkNotNull(_binding)

    /**
     * Passed once to setRotation in initData; with currentRotation starting at -1, that call locks
     * portrait only when isFull and floatWindow are both true.
     */
    private var mOrientation: Int = 0
    /**
     * Starts as the intent or saved "deviceId" and is overwritten with cloudPhone.instanceCode in
     * initDeviceInfo; it keys the per-device quality preference and the "LOCATION_<deviceId>"
     * button position.
     */
    private lateinit var deviceId: String
    /**
     * Current device; device switches replace it before the token or views are refreshed, and
     * initListener reads it, so it must be assigned before that call.
     */
    lateinit var cloudPhone: CloudPhone

    /**
     * Built lazily on first use and reused afterwards, so pasted text always goes to the current
     * hwSdkImpl through the captured lambda.
     */
    private var clipBoardDialog: ClipboardDialog? = null
    /**
     * Built lazily in showControlDialog and destroyed in setRotation so that it is rebuilt for the
     * new orientation.
     */
    private var controlDialog: ControlCloudPhoneDialog? = null
    /**
     * Shown while loading or taking a screenshot; every path that closes it also sets it to null,
     * and screenShoot replaces it with a new instance.
     */
    internal var loadDialog: LoadingDialog? = null

    /**
     * Loaded from SP_USE_FULL in initData; the FULLSCREEN menu sets it true and control-dialog
     * operation 1 sets it false, each also writing the preference.
     */
    private var isFull = false  //是否全屏，全屏时右侧菜单栏和底部文本框是否显示没有记在本地，由isFull控制

    private var switchDeviceDialog: SwitchDeviceDialog? = null
    private var adapter: SidebarMenusAdapter? = null
    /**
     * Cleared before each screenshot request so a second one cannot start, and set back to true on
     * each failure path shown here.
     */
    var canScreenShoot = true
    /**
     * Read once when the activity is constructed; when true the AUTO_ROTATE sidebar entry is left
     * out and setRotation follows the remote rotation in full screen.
     */
    val floatWindow: Boolean = Utils.isFloatWindow()

    private lateinit var mRxPermissions: RxPermissions

    private lateinit var popupView: SwitchQualityPopupView
    /**
     * Quality level from 1 to 4, mapped to the labels smooth, standard, high and ultra; the
     * initial 2 is replaced in initDeviceInfo before the popup or the stream uses it.
     */
    private var nowQuality: Int = 2
    /**
     * Last delay bucket drawn (1, 2 or 3); icons change only when the bucket changes, so a first
     * reading in bucket 1 leaves the layout's images as they are.
     */
    private var delayLevel = 1
    /**
     * Filled from the CloudPhone list in onGetServerEntity; the indices from PREV/NEXT, the switch
     * dialogs and ServerTokenData.position all refer to this order.
     */
    private val cloudPhones = arrayListOf<CloudPhone>()
    /**
     * Both preferences are read once at construction, so a change takes effect only in a new
     * activity; autoAdsorption picks btnAdsorptionMenu over btnMenu, and exitControl, true by
     * default, makes onStop end the session rather than pause it.
     */
    private val autoAdsorption: Boolean = SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)
    private val exitControl: Boolean = SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)

    /**
     * Assigned only when the device list arrives, which is why the tvDeviceName click checks
     * isInitialized first.
     */
    private lateinit var switchDevicePopup: SwitchDevicePopupView  //切换设备菜单
    /**
     * Time of the last back press that showed the exit hint, compared in onBackPressedSupport.
     */
    private var backTime = 0L

    /**
     * Builds the Dagger component from the app component and a DeviceModule bound to this view,
     * then injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder().appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Makes the status bar translucent and hides it; returns 0, and the content view is set later
     * in initData from view binding.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)

        return 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On notched screens, pushes llTop down by the status bar height so the top bar is not
        // covered by the cutout.
        if (NotchUtil.IsNotchScreen(this, this.window.decorView.rootWindowInsets)) {
            val params = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, Utils.getStatusBarSize(this), 0, 0)
            binding.llTop.layoutParams = params
        }
    }

    /**
     * Both overloads store the same three entries; this one also logs, and the restore paths in
     * initData and onRestoreInstanceState read these keys back.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        Utils.showLog("内存不足、按下Home键/电源键、启动新Activity时保存数据")
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        // The "deviceId" entry must be present, since the !! on the next read throws when it is
        // missing.
        cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
        deviceInfo = savedInstanceState.getSerializable("deviceInfo") as HWToken?
        deviceId = savedInstanceState.getString("deviceId")!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The binding must be inflated first because every step below reads views through it.
        _binding = ActivityHwPhoneControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()
        mRxPermissions = RxPermissions(this)
        // Read before initDeviceInfo and initListener, which both branch on isFull.
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)
        hwSdkImpl = HWCloudPhoneImpl.newInstance(this)
        // A saved "device" entry means the activity is being recreated, so the device comes from
        // the bundle rather than the intent.
        if (savedInstanceState?.getSerializable("device") != null) {
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
            deviceInfo = savedInstanceState.getSerializable("deviceInfo") as HWToken?
            deviceId = savedInstanceState.getString("deviceId")!!
        } else {
            // Without a deviceId the activity finishes and returns before any lateinit field is
            // read.
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            }
            deviceId = intent.getStringExtra("deviceId")!!
            // The intent must carry "deviceInfo" and "device" as well, because casts to the
            // non-null types fail when an extra is missing.
            deviceInfo = intent.getSerializableExtra("deviceInfo") as HWToken
            cloudPhone = intent.getSerializableExtra("device") as CloudPhone
        }
        setRotation(mOrientation)

        // setButtonLocation runs while deviceId still holds the intent or saved value;
        // initDeviceInfo then overwrites it with the instance code, and initPopupView runs last so
        // the popup starts with the quality resolved there.
        setButtonLocation()
        initDeviceInfo()

        initListener()

        mPresenter?.requestMinePhone()

        initPopupView()
    }

    private fun initListener() {
        // Builds the sidebar from the SIDEBAR_MENU JSON preference, keeping only entries whose
        // open flag is set and enabling each kept entry; it runs again after a configuration
        // change to bind the new views.
        val menuData = GsonUtils.fromJson(
            SPUtils.getInstance().getString("SIDEBAR_MENU"),
            SidebarMenuData::class.java
        )
        val list = arrayListOf<SidebarMenu>()
        menuData.menus.forEach {
            if (it.open) {
                it.isEnabled = true
                when (it.menu) {
                    MenuEnum.CLIPBOARD -> list.add(it)
                    MenuEnum.SCREEN_SHOOT -> list.add(it)
                    // Auto-rotate appears only outside float-window mode, and the saved
                    // AUTO_ROTATE choice is applied to the requested orientation at the same
                    // moment.
                    MenuEnum.AUTO_ROTATE -> if (!floatWindow) {
                        list.add(it)
                        autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                        requestedOrientation =
                            if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    // Upload and renew are offered only when isAuthorized is not 1; renew stays
                    // listed but is disabled when customize equals "2".
                    MenuEnum.UPLOAD -> if (cloudPhone.isAuthorized != 1) list.add(it)
                    MenuEnum.RENEW ->  if (cloudPhone.isAuthorized != 1) {
                        it.isEnabled = cloudPhone.customize != "2"
                        list.add(it)
                    }
                    MenuEnum.FULLSCREEN -> list.add(it)
                    // One QUICK_SWITCH entry becomes two rows, PREV and NEXT; initSwitchDeviceMenu
                    // later sets their enabled state from the device list.
                    MenuEnum.QUICK_SWITCH -> {
                        list.add(SidebarMenu(MenuEnum.PREV, isEnabled = true))
                        list.add(SidebarMenu(MenuEnum.NEXT, isEnabled = true))
                    }
                    MenuEnum.SHAKE -> {}  //摇一摇不显示在侧边栏
                    MenuEnum.CUSTOMER_SERVICE -> list.add(it)
                    MenuEnum.RESTART -> list.add(it)
                    else -> list.add(it)
                }
            }
        }
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        // The click handler indexes the same list that backs the adapter, so a clicked position
        // always maps to the row shown.
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, list as MutableList<Any>)
        binding.rvMenu.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            when (list[position].menu) {
                MenuEnum.CLIPBOARD -> showClipBoardPopup()
                // Ignored while a screenshot is in progress; screenShoot clears the guard first.
                MenuEnum.SCREEN_SHOOT -> if (canScreenShoot) {
                    canScreenShoot = false
                    screenShoot()
                }
                // Flips the flag, switches between full-sensor and portrait orientation, persists
                // AUTO_ROTATE and refreshes the row with autoRotate as payload.
                MenuEnum.AUTO_ROTATE -> {
                    autoRotate = !autoRotate
                    val request = if (autoRotate) {
                        showMessage("自动旋转已打开")
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    } else {
                        showMessage("自动旋转已关闭")
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    requestedOrientation = request
                    SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                    adapter!!.notifyItemChanged(position, autoRotate)
                }
                MenuEnum.UPLOAD -> {
                    // The upload screen takes lists, so the current instance code and name are
                    // wrapped as one-element lists and marked with isHW.
                    val intent = Intent(this, UploadFileActivity::class.java)
                    intent.putStringArrayListExtra("instanceCodes", arrayListOf(cloudPhone.instanceCode))
                    intent.putStringArrayListExtra("instanceNames", arrayListOf(cloudPhone.instanceName))
                    intent.putExtra("isHW", true)
                    startActivity(intent)
                }
                // Renewal needs customize other than "2" and a passing checkVipCode; vipName falls
                // back to cloudPhone.vipName when alias is null.
                MenuEnum.RENEW -> if (cloudPhone.customize != "2" && checkVipCode(cloudPhone.vipCode, this)) {
                    val intent = Intent(this, DeviceActivity::class.java)
                        .putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                        .putExtra("vipCode", cloudPhone.vipCode)
                        .putExtra("vipName", if (cloudPhone.alias != null) cloudPhone.alias else cloudPhone.vipName)
                        .putExtra("channelCode", cloudPhone.channelCode)
                        .putExtra("vipDescription", cloudPhone.vipDescription)
                        .putExtra("deviceIds", longArrayOf(cloudPhone.id))
                    startActivity(intent)
                }
                MenuEnum.FULLSCREEN -> {
                    // Enters full screen: hides all three bars and shows one floating button,
                    // which is btnAdsorptionMenu when autoAdsorption is on and btnMenu otherwise.
                    binding.llTop.visibility = View.GONE
                    binding.llRight.visibility = View.GONE
                    binding.llBottom.visibility = View.GONE
                    if (autoAdsorption) binding.btnAdsorptionMenu.visibility = View.VISIBLE
                    else binding.btnMenu.visibility = View.VISIBLE
                    SPUtils.getInstance().put("SP_USE_FULL", true)
                    isFull = true
                    // When the button docks to the edge, it is toggled at once: a hidden button is
                    // restored, a visible one starts hiding.
                    if (autoAdsorption) {
                        if (binding.btnAdsorptionMenu.isHide())
                            binding.btnAdsorptionMenu.restoreButton()
                        else
                            binding.btnAdsorptionMenu.startHide()
                    }
                }
                MenuEnum.PREV -> {
                    // Finds the current index by id, the last match winning; with phones [A,B,C]
                    // and C current, currentIndex is 2 and B at 1 is requested, while index 0 or
                    // an unmatched id requests nothing.
                    var currentIndex = 0
                    cloudPhones.withIndex().forEach {
                        if (it.value.id == cloudPhone.id) currentIndex = it.index
                    }
                    if (currentIndex > 0) {
                        mPresenter?.switchCloudPhone(
                            this,
                            currentIndex - 1,
                            "huawei",
                            cloudPhones[currentIndex - 1]
                        )
                    }
                }
                MenuEnum.NEXT -> {
                    // Same lookup as PREV; with [A,B,C] and A current, B at 1 is requested, and at
                    // the last index nothing happens. An unmatched id leaves currentIndex at 0.
                    var currentIndex = 0
                    cloudPhones.withIndex().forEach {
                        if (it.value.id == cloudPhone.id) currentIndex = it.index
                    }
                    if (currentIndex < cloudPhones.size - 1) {
                        mPresenter?.switchCloudPhone(
                            this,
                            currentIndex + 1,
                            "huawei",
                            cloudPhones[currentIndex + 1]
                        )
                    }
                }
                MenuEnum.SHAKE -> {
                    ShakeDialog(this, object : ShakeCallBack {
                        override fun shake(shakeData: FloatArray) {

                        }
                    }).showDialog()
                }
                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }
                MenuEnum.RESTART -> {
                    // Restart goes through a confirmation dialog whose result is handled by
                    // RestartPhoneCallback.
                    CommonCenterDialog.newInstance(
                        this,
                        "重启云手机",
                        true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        RestartPhoneCallback(this)
                    ).showDialog()
                }
                else -> {}
            }
        }

        // After the button is dragged, its on-screen position is saved as "x,y" under
        // LOCATION_<deviceId>, the format that setButtonLocation and the ServerTokenData branch
        // parse.
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            //记录btnMenu 的位置
            val location = IntArray(2)
            binding.btnMenu.getLocationOnScreen(location)
            val spUtils = SPUtils.getInstance()
            spUtils.put("LOCATION_$deviceId", "${location[0]},${location[1]}")
        })

        // Each button is debounced globally, so rapid repeated taps are dropped before they reach
        // onClick.
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList, this)
        ClickUtils.applyGlobalDebouncing(binding.ivHome, this)
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack, this)
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality, this)
        ClickUtils.applyGlobalDebouncing(binding.tvExit, this)
        ClickUtils.applyGlobalDebouncing(binding.btnMenu, this)
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu, this)
        ClickUtils.applyGlobalDebouncing(binding.ivContract, this)
        ClickUtils.applyGlobalDebouncing(binding.ivExpand, this)
        ClickUtils.applyGlobalDebouncing(binding.tvDeviceName, this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            // The three navigation buttons forward task-list, home and back keys to the remote
            // phone.
            R.id.ivTaskList -> hwSdkImpl?.menu()
            R.id.ivHome -> hwSdkImpl?.home()
            R.id.ivGoBack -> hwSdkImpl?.back()
            R.id.btnVideoQuality -> {//清晰度
                // Marks the current quality, flips the arrow up (the popup flips it back through
                // its -1 callback) and anchors the popup under llTop; with the button at x=300 and
                // width 120, offsetX is 240.
                popupView.setNowQuality(nowQuality)
                binding.btnVideoQuality.setCompoundDrawables(
                    null,
                    null,
                    Utils.getDrawable(this, R.mipmap.icon_arrow_popup_up),
                    null
                )
                Utils.showLog("ScreenUtils.getScreenWidth()：${ScreenUtils.getScreenWidth()},ScreenUtils.getScreenHeight()：${ScreenUtils.getScreenHeight()}")
                val builder = XPopup.Builder(this)
                    .atView(binding.llTop).isViewMode(true)
                    .offsetX(binding.btnVideoQuality.x.toInt() - binding.btnVideoQuality.width / 2)
                    .popupPosition(PopupPosition.Bottom)
                builder.asCustom(popupView).show()
            }
            R.id.tvExit -> {//退出
                // Stops the remote session; hwSdkImpl is not set to null here.
                hwSdkImpl?.stopCloudPhone()
            }
            R.id.btnMenu -> {//悬浮窗菜单
                showControlDialog()
            }
            R.id.btnAdsorptionMenu -> {  //自动吸边
                // With edge docking, the first tap on a hidden button only restores it, and a tap
                // on the visible button opens the control dialog.
                if (binding.btnAdsorptionMenu.isHide())
                    binding.btnAdsorptionMenu.restoreButton()
                else
                    showControlDialog()
            }
            R.id.ivContract -> {  //收起右侧菜单
                binding.llRight.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
                // SP_RIGHT_MENU is read back in initDeviceInfo, so the collapsed or expanded state
                // survives restarts and device switches.
                SPUtils.getInstance().put("SP_RIGHT_MENU", false)
            }
            R.id.ivExpand -> {  //展开右侧菜单
                binding.ivExpand.visibility = View.GONE
                binding.llRight.visibility = View.VISIBLE
                SPUtils.getInstance().put("SP_RIGHT_MENU", true)
            }
            R.id.tvDeviceName -> {  //切换设备
                // Does nothing until the device list has arrived and created switchDevicePopup.
                if (!::switchDevicePopup.isInitialized) return
                switchDevicePopup.setCurrentCheck(binding.tvDeviceName.text.toString())
                // Anchors the popup 1 px below the device name, shifted by its start margin, or by
                // 0 when its layout params are not margin params.
                XPopup.Builder(this)
                    .atView(binding.tvDeviceName).isViewMode(true)
                    .offsetX(if (binding.tvDeviceName.layoutParams is ViewGroup.MarginLayoutParams)
                        MarginLayoutParamsCompat.getMarginStart(binding.tvDeviceName.layoutParams as ViewGroup.MarginLayoutParams)
                    else 0).offsetY(1)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(switchDevicePopup)
                    .show()
            }
            else -> {

            }
        }
    }

    /**
     * 初始化云手机详情
     * isSwitch 是否切换设备
     */
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        // Outside full screen, the right menu follows SP_RIGHT_MENU, true by default, and the
        // expand arrow is shown only when the menu is collapsed.
        if (isFull) {  //设置了全屏时，隐藏掉右菜单栏和底部文本框
            binding.llTop.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
            binding.llRight.visibility = View.GONE
        } else {
            binding.llTop.visibility = View.VISIBLE
            if (SPUtils.getInstance().getBoolean("SP_RIGHT_MENU", true)) {
                binding.llRight.visibility = View.VISIBLE
                binding.ivExpand.visibility = View.GONE
            } else {
                binding.llRight.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
            }
            binding.llBottom.visibility = View.VISIBLE
        }
        // From here on deviceId is the instance code, so quality and button-position keys are
        // stored per instance.
        deviceId = cloudPhone.instanceCode
        binding.tvDeviceName.text = cloudPhone.instanceName
        initDeviceLogo(
            binding.tvDeviceName,
            mContext,
            cloudPhone.vipCode,
            cloudPhone.deviceVersionCode,
            cloudPhone.iconUrl
        )

        // A non-zero DEFAULT_DEFINITION overrides everything; otherwise the per-device value is
        // used, 3 by default. For example, DEFAULT_DEFINITION 0 and no saved device key give 3,
        // labelled high.
        nowQuality = SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0)
        if (nowQuality == 0) {
            nowQuality = SPUtils.getInstance().getInt(deviceId, 3) //默认3
        }
        // Values outside 1 to 4 show the standard label but leave nowQuality unchanged.
        binding.btnVideoQuality.text = when (nowQuality) {
            1 -> "流畅"
            2 -> "标清"
            3 -> "高清"
            4 -> "超清"
            else -> "标清"
        }
        // Switch callers pass true and either connect themselves, as the ServerTokenData branch
        // does, or leave the connection to the presenter's result.
        if (!isSwitch) connectPhone()
    }

    /**
     * 连接华为云手机
     */
    private fun connectPhone() {
        // The wrapper is created again if missing, so connectPhone can be called after it has been
        // cleared.
        if (hwSdkImpl == null) {
            hwSdkImpl = HWCloudPhoneImpl.newInstance(this)
        }
        // Starts the stream at nowQuality with the current token; the callback object below is the
        // only route by which the SDK reports back to this activity.
        hwSdkImpl?.initAndStartPhone(nowQuality, binding.mRenderView, deviceInfo, object : HWCloudPhoneImpl.HWCloudPhoneCallback {
            override fun onPlaySuccess() {
                // Once playback starts, the loading dialog closes; in full screen the docking
                // button appears and hides after 2 s, with the runnable skipping the step if the
                // binding is gone by then.
                isConnect = true
                loadDialog?.dismissDialog()
                loadDialog = null
                if (isFull) {
                    if (autoAdsorption) {
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                        Handler(Looper.getMainLooper()).postDelayed({ _binding?.btnAdsorptionMenu?.startHide() }, 2000)
                    } else {
                        binding.btnMenu.visibility = View.VISIBLE
                    }
                }
            }

            override fun onRequestPermission(permissionInfo: CloudPhonePermissionInfo) {
                handlePermissionMsg(permissionInfo)
            }

            override fun onCheckAudioPermissions(permissionInfo: CloudPhonePermissionInfo) {
                checkAudioPermissions(permissionInfo)
            }

            override fun onPlaying(delayTime: Int) {
                // Shows the delay capped at 500, so a reading of 800 displays "500ms"; the dialog
                // gets the raw value.
                controlDialog?.setDelay(delayTime)
                binding.tvDelay.text = "${if (delayTime <= 500) delayTime else 500}ms"
                // Buckets: 0 to 49 is level 1, 50 to 199 is level 2, and anything else, including
                // negative values, is level 3; for example, 120 selects level 2. Full screen
                // recolours the floating buttons, otherwise the top-bar icon and text.
                if (delayTime in 0..49) {
                    if (delayLevel != 1) {
                        if (isFull) {
                            binding.btnMenu.setImageResource(R.mipmap.icon_float_button_1)
                            binding.btnAdsorptionMenu.setImageResource(R.mipmap.icon_float_button_1)
                        } else {
                            binding.ivDelay.setImageResource(R.mipmap.icon_delay_1)
                            binding.tvDelay.setTextColor(Color.parseColor("#3EAB77"))
                        }
                    }
                    delayLevel = 1
                } else if (delayTime in 50..199) {
                    if (delayLevel != 2) {
                        if (isFull) {
                            binding.btnMenu.setImageResource(R.mipmap.icon_float_button_2)
                            binding.btnAdsorptionMenu.setImageResource(R.mipmap.icon_float_button_2)
                        } else {
                            binding.ivDelay.setImageResource(R.mipmap.icon_delay_2)
                            binding.tvDelay.setTextColor(Color.parseColor("#D09147"))
                        }
                    }
                    delayLevel = 2
                } else {
                    if (delayLevel != 3) {
                        if (isFull) {
                            binding.btnMenu.setImageResource(R.mipmap.icon_float_button_3)
                            binding.btnAdsorptionMenu.setImageResource(R.mipmap.icon_float_button_3)
                        } else {
                            binding.ivDelay.setImageResource(R.mipmap.icon_delay_3)
                            binding.tvDelay.setTextColor(Color.parseColor("#D04747"))
                        }
                    }
                    delayLevel = 3
                }
            }

            override fun onRotation(rotation: Int) {
                // Remote rotation values go to setRotation, which acts only in full-screen
                // float-window mode.
                setRotation(rotation)
            }

            override fun onConnectError() {
                // On a connection error while auto-rotating, the orientation is pinned to the last
                // one seen in onConfigurationChanged: portrait if that was portrait, landscape
                // otherwise.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) requestedOrientation =
                    if (newRotation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        })
    }

    //华为开发者接口，请求获取权限，弹出权限请求框
    private fun handlePermissionMsg(permissionInfo: CloudPhonePermissionInfo) {
        if (permissionInfo != null) {
            // Uses the SDK's permission list and request code, so the result arrives in
            // onRequestPermissionsResult with that same code.
            ActivityCompat.requestPermissions(
                this, permissionInfo.permissions, permissionInfo.requestCode
            )
        }
    }

    //接收权限授权结果
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request codes 1, 2 and 4 whose first result is granted are reported back to the
        // SDK; other results are not sent.
        if ((requestCode == 1 || requestCode == 2 || requestCode == 4) && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //返回0，表示有权限
            hwSdkImpl?.sendPermissionResult(requestCode, PackageManager.PERMISSION_GRANTED)
        } else if (requestCode == 1 && grantResults.isNotEmpty()) {
        }
    }

    /**
     * Starts at -1 so that the first setRotation call always counts as a change.
     */
    private var currentRotation = -1
    /**
     * Updated only in onConfigurationChanged and read by onConnectError.
     */
    private var newRotation: Int = Configuration.ORIENTATION_PORTRAIT
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utils.showLog("onConfigurationChanged newConfig.orientation: ${newConfig.orientation}")
        // 屏幕方向改变后重新加载布局并重新连接
        if (hwSdkImpl?.isConnecting() != false) return
        newRotation = newConfig.orientation
        // The layout is inflated again for the new orientation, so the stream is stopped,
        // listeners are rebound to the new views, and after 500 ms initDeviceInfo(false)
        // reconnects if the binding still exists.
        _binding = ActivityHwPhoneControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hwSdkImpl?.stopCloudPhone(false)
        initListener()
        Handler().postDelayed({ if (_binding != null) initDeviceInfo(false) }, 500)
    }

    private fun setRotation(rotation: Int) {
        // Values above 24 are ignored; otherwise it acts only when the value changed while in
        // full-screen float-window mode.
        if (rotation > 24) return
        if (currentRotation != rotation && isFull && floatWindow) {
            // The control dialog is destroyed so the next showControlDialog builds it for the new
            // orientation.
            controlDialog?.destroy()
            controlDialog = null
            // Mapping: 0 is portrait, 1 or 8 is sensor landscape, 2 or 16 is reverse portrait, 3
            // or 24 is reverse landscape, and any other value up to 24 is portrait; for example, 8
            // gives sensor landscape.
            requestedOrientation = when (rotation) {
                0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                1, 8 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                2, 16 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                3, 24 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            currentRotation = rotation
        }
    }

    /**
     * 截图
     */
    private fun screenShoot() {
        // A new loading dialog replaces any earlier reference; the request's result comes back to
        // onGetServerEntity as a ScreenshotInfo list.
        loadDialog = showLoadingDialog(this)
        loadDialog?.showDialog("正在截图")
        mPresenter?.requestScreenshot(cloudPhone.instanceCode)
    }

    private fun setButtonLocation() {
        val spUtils = SPUtils.getInstance()
        // The saved value is "x,y"; it is applied after layout through post, and only when x lies
        // in 0 to the screen width and y in 0 up to, not including, the app screen height. For
        // example, "120,800" on a 1080×2340 screen sets x 120 and top margin 800.
        val location = spUtils.getString("LOCATION_$deviceId", "")
        if (location.isNotEmpty()) {
            val values = location.split(",")
            binding.btnMenu.post {
                val screenWidth = ScreenUtils.getScreenWidth()
                if (values[0].toFloat() in 0f..screenWidth.toFloat() && values[1].toInt() in 0 until ScreenUtils.getAppScreenHeight()) {
                    binding.btnMenu.x = values[0].toFloat()
                    val params = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = values[1].toInt()
                    binding.btnMenu.layoutParams = params
                }
            }
        }
    }

    private fun showControlDialog() {
        // Built once and reused; setNowQuality below refreshes quality and device on every show.
        if (controlDialog == null) {
            controlDialog = ControlCloudPhoneDialog(this,
                cloudPhone,
                floatWindow,
                object : CloudPhoneControlCallBack {
                    override fun qualityChange(quality: Int) {
                        // Same rule as the quality popup: apply through setMediaConfig, save under
                        // deviceId and reset DEFAULT_DEFINITION to 0 so the per-device value wins
                        // next time.
                        if (nowQuality != quality) {
                            when (quality) {
                                1 -> binding.btnVideoQuality.text = "流畅"
                                2 -> binding.btnVideoQuality.text = "标清"
                                3 -> binding.btnVideoQuality.text = "高清"
                                4 -> binding.btnVideoQuality.text = "超清"
                            }
                            hwSdkImpl?.setMediaConfig(quality)
                            nowQuality = quality
                            SPUtils.getInstance().put(deviceId, nowQuality)
                            SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                        }
                    }

                    override fun operate(type: Int) {
                        // Codes: 1 leaves full screen, 2 clipboard, 3 task list, 4 home, 5 back, 6
                        // stop, -1 switch-device dialog, 7 upload, 8 renew, 9 restart, 10 shake,
                        // 11 screenshot.
                        when (type) {
                            1 -> {  //隐藏
                                isFull = false
                                binding.btnMenu.visibility = View.GONE
                                binding.btnAdsorptionMenu.visibility = View.GONE
                                binding.llTop.visibility = View.VISIBLE
                                binding.llRight.visibility = View.VISIBLE
                                binding.llBottom.visibility = View.VISIBLE
                                SPUtils.getInstance().put("SP_USE_FULL", false)
                            }
                            2 -> showClipBoardPopup()
                            3 -> hwSdkImpl?.menu()
                            4 -> hwSdkImpl?.home()
                            5 -> hwSdkImpl?.back()
                            6 -> hwSdkImpl?.stopCloudPhone()
                            -1 -> showSwitchDeviceDialog()
                            7 -> {
                                val intent = Intent(
                                    this@HWCloudPhoneActivity, UploadFileActivity::class.java
                                )
                                intent.putStringArrayListExtra(
                                    "instanceCodes", arrayListOf(cloudPhone.instanceCode)
                                )
                                intent.putStringArrayListExtra(
                                    "instanceNames", arrayListOf(cloudPhone.instanceName)
                                )
                                intent.putExtra("isHW", true)
                                startActivity(intent)
                            }
                            8 -> if (checkVipCode(cloudPhone.vipCode, this@HWCloudPhoneActivity)) {
                                val intent = Intent(
                                    this@HWCloudPhoneActivity, DeviceActivity::class.java
                                ).putExtra(
                                    "EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE"
                                ).putExtra("vipCode", cloudPhone.vipCode).putExtra(
                                    "vipName",
                                    if (cloudPhone.alias != null) cloudPhone.alias else cloudPhone.vipName
                                ).putExtra("channelCode", cloudPhone.channelCode)
                                    .putExtra(
                                        "vipDescription", cloudPhone.vipDescription
                                    ).putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                startActivity(intent)
                            }
                            9 -> {
                                CommonCenterDialog.newInstance(
                                    this@HWCloudPhoneActivity,
                                    "重启云手机",
                                    true,
                                    "是否确定重启云手机？重启期间无法进行其他操作！",
                                    OperateRestartPhoneCallback(this@HWCloudPhoneActivity)
                                ).showDialog()
                            }
                            10 -> {
                                ShakeDialog(this@HWCloudPhoneActivity,
                                    HWCloudPhoneFullControlShakeCallBack()).showDialog()
                            }
                            11 -> if (canScreenShoot) {
                                canScreenShoot = false
                                screenShoot()
                            }
                        }
                    }

                    override fun onDeviceSwitch(position: Int) {
                        // Updates the device and labels first, refreshes the views without
                        // reconnecting, stops the old stream, then asks the presenter for the new
                        // device; the reconnect happens in the ServerTokenData branch.
                        cloudPhone = cloudPhones[position]
                        binding.tvDeviceName.text = cloudPhones[position].instanceName
                        initDeviceInfo(true)
                        hwSdkImpl?.stopCloudPhone(false)
                        mPresenter?.switchCloudPhone(
                            this@HWCloudPhoneActivity,
                            position,
                            "huawei",
                            cloudPhones[position]
                        )
                        // Safe to dereference here because this callback belongs to the dialog
                        // held in controlDialog.
                        controlDialog!!.dismissDialog()
                    }

                    override fun onRotateChange(rotate: Boolean) {
                        autoRotate = rotate
                        requestedOrientation =
                            if (rotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        // Finds the AUTO_ROTATE row and refreshes it with autoRotate as payload,
                        // so the sidebar matches the dialog's toggle.
                        adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { index, sidebarMenu ->
                            if (sidebarMenu.menu == MenuEnum.AUTO_ROTATE)
                                adapter!!.notifyItemChanged(index, autoRotate)
                        }
                    }

                })
        }
        controlDialog?.setNowQuality(nowQuality, cloudPhone)
        controlDialog?.showDialog()
    }

    private fun showClipBoardPopup() {
        if (clipBoardDialog == null) {
            // Built once; its lambda goes through hwSdkImpl each time, so pasted text reaches
            // whatever instance is current.
            clipBoardDialog = ClipboardDialog.newInstance(this) { hwSdkImpl?.sendClipboardData(it) }
        }
        clipBoardDialog!!.showDialog()
    }

    private fun initPopupView() {
        // Receives the quality chosen in the popup: a new value in 1 to 4 is applied and saved as
        // in the control dialog, and -1 only flips the arrow back down.
        popupView = SwitchQualityPopupView(this,
            object : CloudPhoneOperateCallBack {
                override fun operate(type: Int) {
                    popupView.dismiss()
                    if (nowQuality != type && type != -1) {
                        when (type) {
                            1 -> binding.btnVideoQuality.text = "流畅"
                            2 -> binding.btnVideoQuality.text = "标清"
                            3 -> binding.btnVideoQuality.text = "高清"
                            4 -> binding.btnVideoQuality.text = "超清"
                        }
                        hwSdkImpl?.setMediaConfig(type)
                        nowQuality = type
                        SPUtils.getInstance().put(deviceId, nowQuality)
                        SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                    }
                    if (type == -1)
                        binding.btnVideoQuality.setCompoundDrawables(
                            null,
                            null,
                            Utils.getDrawable(this@HWCloudPhoneActivity, R.mipmap.icon_arrow_popup_down),
                            null
                        )
                }

            },
            nowQuality)

    }

    private fun showSwitchDeviceDialog() {
        // Built once with the shared cloudPhones list; the callback index points into that list,
        // and choosing the device whose name is already shown does nothing.
        if (switchDeviceDialog == null) {
            switchDeviceDialog = SwitchDeviceDialog.newInstance(
                mContext,
                cloudPhones,
                binding.tvDeviceName.text.toString(),
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                            switchDeviceDialog!!.dismissDialog()
                            mPresenter?.switchCloudPhone(this@HWCloudPhoneActivity,
                                type,
                                "huawei",
                                cloudPhones[type])
                        }
                    }
                })
        }
        switchDeviceDialog?.setCurrentCheck(binding.tvDeviceName.text.toString())
        switchDeviceDialog?.showDialog()
    }

    /**
     * 检查录音权限
     */
    private fun checkAudioPermissions(permissionInfo: CloudPhonePermissionInfo) {
        // Without RECORD_AUDIO, a confirmation dialog comes first: answer -1 closes the loading
        // dialog, any other answer forwards the SDK's request; if the permission is already
        // granted, the request is forwarded directly.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonCenterDialog.newInstance(
                this,
                "提示",
                false,
                "云手机当前使用场景需要获取麦克风权限，是否确认授权？",
                object : CommonCallBack {
                    override fun checkCallback(check: Int) {
                        if (check == -1) {
                            runOnUiThread {
                                loadDialog?.dismissDialog()
                                loadDialog = null
                            }
                        } else {
                            handlePermissionMsg(permissionInfo)
                        }
                    }
                }
            )
                .showDialog()
            return
        }
        handlePermissionMsg(permissionInfo)
    }

    /**
     * checkPermissions
     */
    private fun checkPermissions(downUrl: String) {
        // Needs both read and write storage permission; declining the explanation ends the
        // screenshot with a failure message and re-enables screenshots.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonCenterDialog.newInstance(
                this,
                "提示",
                false,
                "截图文件保存需要获取手机存储的使用权限，是否确认授权？",
                object : CommonCallBack {
                    override fun checkCallback(check: Int) {
                        if (check == -1) {
                            runOnUiThread {
                                loadDialog?.dismissDialog()
                                loadDialog = null
                                showMessage("截图保存失败")
                                canScreenShoot = true
                            }
                        } else {
                            requestStoragePermissions(downUrl)
                        }
                    }
                }
            )
                .showDialog()
            return
        }
        requestStoragePermissions(downUrl)
    }

    /**
     * 请求存储卡权限
     */
    private fun requestStoragePermissions(downUrl: String) {
        // launchWhenResumed delays the request until the activity is resumed; RxPermissions emits
        // true only when every requested permission is granted, and then the file at downUrl is
        // downloaded with ScreenShootCallback.
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        Utils.downScreenShoot(
                            this@HWCloudPhoneActivity,
                            downUrl,
                            ScreenShootCallback(this@HWCloudPhoneActivity)
                        )
                    } else {
                        loadDialog?.dismissDialog()
                        loadDialog = null
                        showMessage("未获取到存储权限，截图保存失败")
                        canScreenShoot = true
                    }
                }
        }
    }

    /**
     * 开启或关闭切换设备菜单
     */
    private fun initSwitchDeviceMenu() {
        // With one device, PREV and NEXT are both disabled; otherwise they follow the current
        // index, so with 3 devices index 0 disables PREV, index 2 disables NEXT, and index 1
        // enables both. adapter must already exist from initListener.
        if (cloudPhones.size == 1) {
            adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV) it.isEnabled = false
                else if (it.menu == MenuEnum.NEXT) it.isEnabled = false
            }
            adapter!!.notifyDataSetChanged()
        } else {
            var position = 0
            cloudPhones.withIndex().forEach {
                if (it.value.id == cloudPhone.id) position = it.index
            }
            if (position == 0) adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV) it.isEnabled = false
                else if (it.menu == MenuEnum.NEXT) it.isEnabled = true
            }
            else if (position == cloudPhones.size - 1) adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.NEXT) it.isEnabled = false
                else if (it.menu == MenuEnum.PREV) it.isEnabled = true
            }
            else adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV) it.isEnabled = true
                else if (it.menu == MenuEnum.NEXT) it.isEnabled = true
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onGetServerEntity(data: Any) {
        // Dispatches on the payload type; lists are told apart by their first element.
        when (data) {
            is ArrayList<*> -> {
                // A CloudPhone list replaces cloudPhones, rebuilds the name-anchored switch popup
                // and refreshes PREV/NEXT.
                if (data[0] is CloudPhone) {
                    cloudPhones.clear()
                    cloudPhones.addAll(data as ArrayList<CloudPhone>)
                    switchDevicePopup = SwitchDevicePopupView(mContext, object : CloudPhoneOperateCallBack{
                        override fun operate(type: Int) {
                            if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                mPresenter?.switchCloudPhone(this@HWCloudPhoneActivity,
                                    type,
                                    "huawei",
                                    cloudPhones[type])
                                switchDevicePopup.dismiss()
                            }
                        }

                    }, cloudPhones, binding.tvDeviceName.text.toString())
                    initSwitchDeviceMenu()
                } else {
                    // Each ScreenshotInfo with taskStatus "7" starts the permission check and
                    // download of its url; any other status shows a failure and re-enables
                    // screenshots.
                    data.forEach {
                        if ((it as ScreenshotInfo).taskStatus == "7") {
                            checkPermissions(it.url!!)
                        } else {
                            loadDialog?.dismissDialog()
                            loadDialog = null
                            showMessage("截图失败，请稍后重试！")
                            canScreenShoot = true
                        }
                    }
                }
            }
            is ServerTokenData -> {  //只单独请求了deviceToken数据
                // data.position indexes cloudPhones; the device is swapped, the views refreshed
                // without connecting, PREV/NEXT updated and the old stream stopped before the new
                // HWToken is built.
                cloudPhone = cloudPhones[data.position]
                binding.tvDeviceName.text = cloudPhones[data.position].instanceName
                initDeviceInfo(true)
                initSwitchDeviceMenu()  //开启切换设备按钮
                hwSdkImpl?.stopCloudPhone(false)
                // The token carries the new device's instance code, and connectPhone then starts
                // the stream with it.
                deviceInfo = HWToken(data.token,
                    data.serverToken,
                    data.sessionId,
                    data.controlIp,
                    data.controlPort,
                    data.traceServer,
                    cloudPhone.instanceCode,
                    data.createAt)
                connectPhone()
                //吸边 全屏使用
                if (isFull) {
                    // After 1.5 s, if the binding still exists, the floating button is shown: edge
                    // docking toggles hide or restore, otherwise btnMenu goes to the saved
                    // position or to x 0 with top margin 50; the control dialog opens right away.
                    Handler().postDelayed({
                        if (_binding == null) return@postDelayed
                        if (autoAdsorption) {
                            binding.btnAdsorptionMenu.visibility = View.VISIBLE
                            if (binding.btnAdsorptionMenu.isHide()) binding.btnAdsorptionMenu.restoreButton()
                            else binding.btnAdsorptionMenu.startHide()
                        } else {  //悬浮窗
                            val spUtils = SPUtils.getInstance()
                            val location = spUtils.getString("LOCATION_$deviceId", "")
                            if (location.isNotEmpty()) {
                                val values = location.split(",")
                                val screenWidth = ScreenUtils.getScreenWidth()
                                if (values[0].toFloat() in 0f..screenWidth.toFloat() && values[1].toInt()
                                        in 0 until ScreenUtils.getAppScreenHeight()
                                ) {
                                    binding.btnMenu.x = values[0].toFloat()
                                    val params =
                                        binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                    params.topMargin = values[1].toInt()
                                    binding.btnMenu.layoutParams = params
                                }
                            } else {
                                binding.btnMenu.x = 0f
                                val params =
                                    binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                params.topMargin = 50
                                binding.btnMenu.layoutParams = params
                            }
                            binding.btnMenu.visibility = View.VISIBLE
                        }
                    }, 1500)
                    showControlDialog()
                }
            }
        }
    }

    override fun onBackPressedSupport() {
        // A second press within 2 s ends the session; for example, presses at 0 and 1500 ms stop
        // it, while presses at 0 and 2500 ms each show the hint again.
        if (System.currentTimeMillis() - backTime > 2000) {
            backTime = System.currentTimeMillis();
            ToastUtils.show("再返回一次退出操作云手机")
        } else {
            isConnect = false
            hwSdkImpl?.stopCloudPhone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a session that reached onPlaySuccess and was not stopped since.
        if (isConnect) hwSdkImpl?.resumePlay()
    }

    override fun onStop() {
        super.onStop()
        // With exitControl on, leaving the screen ends the session and clears isConnect; otherwise
        // it only pauses, and onResume resumes it.
        if (isConnect) if(exitControl) {
            isConnect = false
            hwSdkImpl?.stopCloudPhone()
        } else {
            hwSdkImpl?.pausePlay()
        }
    }

    override fun onDestroy() {
        // Stops the stream before super.onDestroy, then clears the binding so pending delayed
        // runnables see null and return.
        hwSdkImpl?.stopCloudPhone()
        super.onDestroy()
        loadDialog?.dismissDialog()
        loadDialog = null
        _binding = null
    }
}
