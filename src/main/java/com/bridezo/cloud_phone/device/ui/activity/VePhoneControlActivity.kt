/*
 * Runs a remote cloud-phone session screen: it takes the chosen CloudPhone and its VeServerToken
 * from saved state or the launching intent, lays out toolbars and a sidebar menu, then starts
 * VeCloudPhoneImpl on the render view and reacts to its playback, latency, rotation, screenshot
 * and permission callbacks. DevicePresenter replies arrive in onGetServerEntity, first as the
 * user's phone list that feeds the switch popup and prev/next items, later as ServerTokenData that
 * swaps the device and reconnects. Full-screen state, shared through isFull and SP_USE_FULL, hides
 * the toolbars behind a floating button. Configuration changes re-inflate the layout and rebuild
 * the listeners.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.CloudPhoneControlCallBack
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.base.CommonCallBack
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
import com.bridezo.cloud_phone.databinding.ActivityCommonCloudPhoneControlBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.SidebarMenusAdapter
import com.bridezo.cloud_phone.device.ui.dialog.ShakeDialog
import com.bridezo.cloud_phone.device.ui.dialog.SwitchDeviceDialog
import com.bridezo.cloud_phone.common.utils.checkVipCode
import com.bridezo.cloud_phone.common.utils.initDeviceLogo
import com.bridezo.cloud_phone.device.utils.VeCloudPhoneImpl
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.volcengine.androidcloud.common.model.RotationState
import com.volcengine.cloudcore.common.mode.CameraId

/**
 * Acts as the DeviceContract.View for DevicePresenter, so presenter results come back through
 * onGetServerEntity, where their runtime type decides whether they are a phone list or a switch
 * result.
 */
class VePhoneControlActivity : BaseSupportActivity<DevicePresenter>(),DeviceContract.View {

    /**
     * Starts as the intent or saved value but is overwritten with cloudPhone.instanceCode in
     * initDeviceInfo, so from then on it keys the per-device preferences: "LOCATION_<deviceId>"
     * for the button position and the bare deviceId for the chosen quality.
     */
    private lateinit var deviceId: String
    /**
     * The device currently shown; replaced when a switch result arrives or the control dialog
     * switches, and read by the sidebar rules, the upload and renew intents and the prev/next
     * index lookup.
     */
    internal lateinit var cloudPhone: CloudPhone

    /**
     * Null before initData and after onDestroy; onConfigurationChanged replaces it with a fresh
     * inflation, so views held from an older binding no longer belong to the screen.
     */
    private var _binding: ActivityCommonCloudPhoneControlBinding? = null
    /**
     * Non-null view of _binding; reading it while _binding is null throws, so it may only be used
     * between initData and onDestroy.
     */
    private val binding
        get() = _binding!!

    /**
     * One slot shared by the "loading phone" and "taking screenshot" progress dialogs; every exit
     * path dismisses it and sets it back to null so a later dismiss does nothing.
     */
    internal var loadDialog: LoadingDialog? = null
    /**
     * Built lazily once in showControlDialog and reused; onRotation drops it in full-screen
     * floating-window mode so the next show builds a new one.
     */
    private var controlDialog: ControlCloudPhoneDialog? = null
    private var switchDeviceDialog: SwitchDeviceDialog? = null
    private var clipBoardDialog: ClipboardDialog? = null
    private var adapter: SidebarMenusAdapter? = null
    /**
     * Mirrors the AUTO_ROTATE preference and chooses between FULL_SENSOR and PORTRAIT each time an
     * orientation is requested.
     */
    private var autoRotate: Boolean = false
    /**
     * Connection token passed to initAndStart; connectPhone asserts it is non-null, so it must be
     * set before initDeviceInfo runs without isSwitch.
     */
    private var deviceInfo: VeServerToken? = null
    private var isFull = false
    /**
     * Time of the last back press that showed the exit hint, used for the two-second double-back
     * window in onBackPressedSupport.
     */
    private var backTime = 0L
    /**
     * Last latency bucket (1, 2 or 3) shown, so icons and colors are only swapped when a sample
     * falls into a different bucket; starting at 1 means a first sample under 50 ms changes
     * nothing.
     */
    private var delayLevel: Int = 1
    /**
     * Quality level where 1 and 2 pick the first two profiles and any other value the third;
     * connectPhone reloads it from preferences before every connection.
     */
    private var nowQuality = 2
    /**
     * Created by initPopupView at the end of initData; the quality button handler reads it, so it
     * must exist before that button can be tapped.
     */
    private lateinit var popupView: SwitchQualityPopupView
    /**
     * The user's phones in presenter order; the indexes passed to switchCloudPhone and read back
     * from ServerTokenData.position both refer to this list.
     */
    private val cloudPhones = arrayListOf<CloudPhone>()
    /**
     * Read once when the activity is constructed; true uses the edge-docking btnAdsorptionMenu as
     * the full-screen button, false uses the draggable btnMenu.
     */
    private val autoAdsorption = SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)
    internal var veSdkImpl: VeCloudPhoneImpl? = null
    private lateinit var mRxPermissions: RxPermissions
    private lateinit var switchDevicePopup: SwitchDevicePopupView
    /**
     * Guards against overlapping screenshots: cleared when one starts and set back to true in this
     * class on the permission-refusal paths.
     */
    internal var canScreenShoot = true

    /**
     * Read once at construction; onPause stops the stream when true and only pauses it when false.
     */
    private val exitControl = SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)
    /**
     * Read once at construction; when true the AUTO_ROTATE sidebar item is left out and onRotation
     * may force landscape in full screen.
     */
    val floatWindow = Utils.isFloatWindow()
    /**
     * Rotation mode handed to initAndStart; onConfigurationChanged recomputes it before the
     * reconnect that follows.
     */
    private var videoRotationMode = 1
    /**
     * Bound to the looper of the thread constructing the activity, the main thread; it runs the
     * delayed button and rebuild steps, and onDestroy removes every pending callback.
     */
    private val delayHandler = Handler()

    /**
     * Builds the device Dagger component around this view through DeviceModule and injects the
     * activity's dependencies.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Makes the status bar translucent and hides it before any content view is set.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        return 0
    }

    /**
     * Window insets are only readable once the decor view is attached, so the notch check lives
     * here; on a notched screen the top bar is pushed down by the status bar height.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 判断是否有刘海
        if (NotchUtil.IsNotchScreen(this, window.decorView.rootWindowInsets)) {
            val layoutParams = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, Utils.getStatusBarSize(this), 0, 0)
            binding.llTop.layoutParams = layoutParams
        }
    }

    /**
     * Same three entries as the single-argument overload, written into the regular bundle for the
     * persistable save path.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        Utils.showLog("内存不足、按下Home键/电源键、启动新Activity时保存数据")
        // The keys "device", "deviceInfo" and "deviceId" must match the reads in initData and
        // onRestoreInstanceState.
        outState.putSerializable("device", this.cloudPhone)
        outState.putSerializable("deviceInfo", this.deviceInfo)
        outState.putString("deviceId", this.deviceId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("device", this.cloudPhone)
        outState.putSerializable("deviceInfo", this.deviceInfo)
        outState.putString("deviceId", this.deviceId)
    }

    /**
     * Runs after initData has already read the same bundle, so it reassigns the same three values;
     * the casts require "device" and "deviceId" to be present.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        this.cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
        this.deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
        this.deviceId = savedInstanceState.getString("deviceId")!!
    }

    /**
     * Order matters: the binding must exist before anything touches views, the device fields must
     * be set before initDeviceInfo connects, and initDeviceInfo must run before the saved position
     * is read because it replaces deviceId with the instance code.
     */
    override fun initData(savedInstanceState: Bundle?) {
        _binding = ActivityCommonCloudPhoneControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stays up until the SDK reports success or error, or the activity pauses with exitControl
        // or is destroyed.
        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()

        mRxPermissions = RxPermissions(this)

        veSdkImpl = VeCloudPhoneImpl.newInstance(this)

        // 全屏状态特殊处理
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)

        // A saved bundle wins over the intent, so a recreated activity keeps the device it was
        // showing rather than the one it was first opened with.
        if (savedInstanceState?.getSerializable("device") != null) {
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            this.cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
            this.deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
            this.deviceId = savedInstanceState.getString("deviceId")!!
        } else {
            // Without a deviceId extra there is nothing to connect to, so the activity closes
            // before any lateinit field is read.
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            }
            intent.apply {
                this@VePhoneControlActivity.deviceId = getStringExtra("deviceId")!!
                this@VePhoneControlActivity.deviceInfo =
                    this.getSerializableExtra("deviceInfo") as VeServerToken
                this@VePhoneControlActivity.cloudPhone =
                    this.getSerializableExtra("device") as CloudPhone
            }
        }

        autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)

        // Applies toolbar visibility and device labels and, because isSwitch defaults to false,
        // starts the first connection.
        initDeviceInfo()

        // 获取悬浮按钮上次拖动位置
        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
        if (location?.isNotEmpty() == true) {
            val xy = location.split(",")
            // Deferred with post so the new x and top margin are applied once the button is laid
            // out.
            binding.btnMenu.post {
                val screenWidth = ScreenUtils.getScreenWidth()
                // 防止屏幕旋转后X坐标错乱
                val menuX = xy[0].toFloatOrNull()
                // X must lie in 0..screenWidth inclusive and Y in 0 until the app screen height;
                // for example "900,400" saved in landscape fails on a 720-wide portrait screen, so
                // the button keeps its layout default.
                val validX = menuX != null && menuX in 0f..screenWidth.toFloat()
                val screenHeight = ScreenUtils.getAppScreenHeight()
                val menuY = xy[1].toInt()
                val validY = menuY in 0 until screenHeight
                if (validX && validY) {
                    // The on-screen x becomes the view's x and the on-screen y becomes its top
                    // margin inside the FrameLayout.
                    binding.btnMenu.x = xy[0].toFloat()
                    val layoutParams = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                    layoutParams.topMargin = xy[1].toInt()
                    binding.btnMenu.layoutParams = layoutParams
                }
            }
        }

        initListener()

        // The reply arrives in onGetServerEntity as an ArrayList and fills cloudPhones.
        mPresenter?.requestMinePhone()

        // Runs after initDeviceInfo, so nowQuality already holds the value connectPhone loaded and
        // the popup opens on the current quality.
        initPopupView()
    }

    /**
     * Builds the sidebar from the SIDEBAR_MENU JSON and wires every toolbar and button handler;
     * onConfigurationChanged and switch results call it again, creating a new adapter each time
     * and reattaching handlers to the current binding's views.
     */
    private fun initListener() {
        val sidebarMenusData =
            GsonUtils.fromJson<SidebarMenuData>(SPUtils.getInstance().getString("SIDEBAR_MENU"), SidebarMenuData::class.java)
        val menuList = arrayListOf<SidebarMenu>()
        // Only open menus are kept and each starts enabled. Example: open AUTO_ROTATE,
        // QUICK_SWITCH and RENEW with floatWindow false, isAuthorized 0 and customize "2" give
        // AUTO_ROTATE, PREV, NEXT and a disabled RENEW.
        for (menu in sidebarMenusData.menus){
            if (menu.open){
                menu.isEnabled = true
                when(menu.menu){
                    MenuEnum.AUTO_ROTATE -> {
                        // In floating-window mode the item is dropped and the orientation request
                        // here is skipped too.
                        if (!floatWindow) {
                            menuList.add(menu)
                            // 本地持久化的自动旋转
                            autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                            // Reapplies the stored orientation each time the menu is rebuilt, so a
                            // re-inflation keeps the user's rotation choice.
                            requestedOrientation = if (autoRotate) {
                                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        }
                    }
                    MenuEnum.QUICK_SWITCH -> {
                        // QUICK_SWITCH itself is never shown; it expands into a PREV and a NEXT
                        // item whose enabled state initSwitchDeviceMenu later adjusts.
                        menuList.add(SidebarMenu(MenuEnum.PREV, isEnabled = true))
                        menuList.add(SidebarMenu(MenuEnum.NEXT, isEnabled = true))
                    }
                    MenuEnum.UPLOAD ->{
                        // Upload and renew are left out for an authorized device, matching the
                        // hidden toolbar buttons in initDeviceInfo.
                        if (cloudPhone.isAuthorized != 1) {
                            menuList.add(menu)
                        }
                    }
                    MenuEnum.RENEW -> {
                        if (cloudPhone.isAuthorized != 1) {
                            // A customize value of "2" keeps RENEW visible but disabled; the click
                            // handler rechecks the same condition.
                            menu.isEnabled = cloudPhone.customize != "2"
                            menuList.add(menu)
                        }
                    }
                    else -> {
                        menuList.add(menu)
                    }
                }
            }
        }
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, menuList as MutableList<Any>)
        binding.rvMenu.adapter = adapter
        // The position is resolved against menuList, the same list the adapter was created with.
        adapter!!.setOnItemClickListener { _, _, position ->
            when (menuList[position].menu) {
                MenuEnum.AUTO_ROTATE -> {
                    // Flips, applies and persists the choice, then notifies with autoRotate as
                    // payload so the row can redraw just its switch state.
                    autoRotate = !autoRotate
                    requestedOrientation = if (autoRotate) {
                        showMessage("自动旋转已打开")
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    } else {
                        showMessage("自动旋转已关闭")
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                    adapter!!.notifyItemChanged(position, autoRotate)
                }
                // Mirrors the btnFull handler: hide all three bars, show the floating button that
                // matches autoAdsorption and persist full-screen mode.
                MenuEnum.FULLSCREEN -> {
                    binding.llTop.visibility = View.GONE
                    binding.llRight.visibility = View.GONE
                    binding.llBottom.visibility = View.GONE
                    if (autoAdsorption) {
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                    } else {
                        binding.btnMenu.visibility = View.VISIBLE
                    }
                    SPUtils.getInstance().put("SP_USE_FULL", true)
                    isFull = true
                    if (autoAdsorption) {
                        // A docked button is brought back out; otherwise it starts docking, so
                        // pressing full screen again while it is out hides it.
                        if (binding.btnAdsorptionMenu.isHide()) {
                            binding.btnAdsorptionMenu.restoreButton()
                        } else {
                            binding.btnAdsorptionMenu.startHide()
                        }
                    }
                }
                MenuEnum.SHAKE -> ShakeDialog(
                    this@VePhoneControlActivity,
                    VePhoneControlInit2ShakeCallBack(this@VePhoneControlActivity)
                ).showDialog()
                MenuEnum.RESTART ->
                    CommonCenterDialog.newInstance(this,
                        "重启云手机",
                        true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        VePhoneControlInit2RestartCallBack(this@VePhoneControlActivity)
                    ).showDialog()
                // Passes one-element lists, so the upload screen targets only the current device.
                MenuEnum.UPLOAD -> {
                    val intent = Intent(this, UploadFileActivity::class.java)
                    intent.putStringArrayListExtra(
                        "instanceCodes",
                        arrayListOf(cloudPhone.instanceCode)
                    )
                    intent.putStringArrayListExtra(
                        "instanceNames",
                        arrayListOf(cloudPhone.instanceName)
                    )
                    startActivity(intent)
                }
                MenuEnum.RENEW -> {
                    // Matches the disabled state set while building the menu, so a tap on a
                    // disabled RENEW row does nothing.
                    if (cloudPhone.customize == "2") {
                        return@setOnItemClickListener
                    }
                    // checkVipCode gates the renew screen; the device id goes in as a one-element
                    // LongArray under "deviceIds".
                    if (checkVipCode(cloudPhone.vipCode, this@VePhoneControlActivity)) {
                        val intent = Intent(this, DeviceActivity::class.java)
                        intent.putExtra(
                            "EXTRA_KEY_FRAGMENT",
                            "RENEW_CLOUD_PHONE"
                        )
                        intent.putExtra("vipCode", cloudPhone.vipCode)
                        intent.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName)
                        intent.putExtra("channelCode", cloudPhone.channelCode)
                        intent.putExtra("vipDescription", cloudPhone.vipDescription)
                        val deviceIds = LongArray(1)
                        deviceIds[0] = cloudPhone.id
                        intent.putExtra("deviceIds", deviceIds)
                        startActivity(intent)
                    }
                }
                MenuEnum.CLIPBOARD -> {
                    showClipBoardPopup()
                }
                MenuEnum.PREV -> {
                    // Scans for the current device by id; if it is not found the index stays 0.
                    // Example: ids [5, 8, 9] with current 8 give 1, so PREV switches to index 0.
                    var position = 0
                    cloudPhones.forEachIndexed { index, cloudPhone ->
                        if (cloudPhone.id == this@VePhoneControlActivity.cloudPhone.id) {
                            position = index
                        }
                    }
                    if (position > 0) {
                        // onGetServerEntity reads cloudPhones at the returned position, so the
                        // index sent here must refer to this same list.
                        mPresenter?.switchCloudPhone(
                            this@VePhoneControlActivity,
                            position - 1,
                            "huoshan",
                            cloudPhones[position - 1]
                        )
                    }
                }
                MenuEnum.NEXT -> {
                    // Same id scan as PREV; with ids [5, 8, 9] and current 9 the index is 2, which
                    // equals size - 1, so NEXT does nothing.
                    var position = 0
                    cloudPhones.forEachIndexed { index, cloudPhone ->
                        if (cloudPhone.id == this@VePhoneControlActivity.cloudPhone.id) {
                            position = index
                        }
                    }
                    if (position < cloudPhones.size - 1) {
                        mPresenter?.switchCloudPhone(
                            this@VePhoneControlActivity,
                            position + 1,
                            "huoshan",
                            cloudPhones[position + 1]
                        )
                    }
                }
                MenuEnum.SCREEN_SHOOT -> {
                    // The flag is cleared before the SDK call so a second tap during the capture
                    // is ignored.
                    if (canScreenShoot) {
                        canScreenShoot = false
                        screenShoot()
                    }
                }
                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(Intent(this@VePhoneControlActivity,CustomerServiceActivity::class.java))
                }
                else -> {}
            }
        }
        // 清晰度选择
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality) {
            popupView.setNowQuality(nowQuality)
            @Suppress("DEPRECATION")
            binding.btnVideoQuality.setCompoundDrawables(
                null,
                null,
                Utils.getDrawable(this@VePhoneControlActivity, R.mipmap.icon_arrow_popup_up),
                null
            )
            val builder = XPopup.Builder(this@VePhoneControlActivity)
                .atView(binding.llTop)
                .isViewMode(true)
                .offsetX(binding.btnVideoQuality.x.toInt() - binding.btnVideoQuality.width / 2)
                .popupPosition(PopupPosition.Bottom)
            builder.asCustom(popupView).show()
        }

        // 任务列表
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList) {
            // The toolbar keys forward Android key codes to the remote phone rather than acting on
            // this device.
            veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH)
        }
        // 主页
        ClickUtils.applyGlobalDebouncing(binding.ivHome) {
            veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_HOME)
        }
        // 返回
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack) {
            veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_BACK)
        }
        // 剪贴板
        ClickUtils.applyGlobalDebouncing(binding.tvClipBoard) {
            showClipBoardPopup()
        }
        // 联系客服
        ClickUtils.applyGlobalDebouncing(binding.tvContactCS) {
            startActivity(Intent(this@VePhoneControlActivity,CustomerServiceActivity::class.java))
        }
        // 上传
        ClickUtils.applyGlobalDebouncing(binding.tvUpload) {
            val intent = Intent(this, UploadFileActivity::class.java)
            intent.putStringArrayListExtra(
                "instanceCodes",
                arrayListOf(cloudPhone.instanceCode)
            )
            intent.putStringArrayListExtra(
                "instanceNames",
                arrayListOf(cloudPhone.instanceName)
            )
            startActivity(intent)
        }
        // 续费
        ClickUtils.applyGlobalDebouncing(binding.tvRenew) {
            val intent = Intent(this, DeviceActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
            intent.putExtra("vipCode", cloudPhone.vipCode)
            intent.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName)
            intent.putExtra("channelCode", cloudPhone.channelCode)
            intent.putExtra("vipDescription", cloudPhone.vipDescription)
            intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
            startActivity(intent)
        }
        // 重启
        ClickUtils.applyGlobalDebouncing(binding.tvRestart) {
            CommonCenterDialog.newInstance(
                this@VePhoneControlActivity,
                "重启云手机", true,
                "是否确定重启云手机？重启期间无法进行其他操作！",
                VePhoneControlInit11RestartCallBack(this@VePhoneControlActivity)
            ).showDialog()
        }
        // 退出控制
        ClickUtils.applyGlobalDebouncing(binding.tvExit) {
            // Finishing leads to onPause and onDestroy, which stop the stream.
            finish()
        }
        // 记录悬浮按钮拖动后的位置
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            val intArray = IntArray(2)
            binding.btnMenu.getLocationOnScreen(intArray)
            val x = intArray.first()
            val y = intArray.last()
            SPUtils.getInstance().put("LOCATION_$deviceId", "$x,$y")
        })
        // 控制界面悬浮按钮
        ClickUtils.applyGlobalDebouncing(binding.btnMenu) {
            showControlDialog()
        }
        // 控制界面悬浮按钮
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu) {
            if (binding.btnAdsorptionMenu.isHide()) {
                binding.btnAdsorptionMenu.restoreButton()
            } else {
                showControlDialog()
            }
        }
        // 全屏按钮
        ClickUtils.applyGlobalDebouncing(binding.btnFull) {
            binding.llTop.visibility = View.GONE
            binding.llRight.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
            if (autoAdsorption) {
                binding.btnAdsorptionMenu.visibility = View.VISIBLE
            } else {
                binding.btnMenu.visibility = View.VISIBLE
            }
            SPUtils.getInstance().put("SP_USE_FULL", true)
            isFull = true
            if (autoAdsorption) {
                if (binding.btnAdsorptionMenu.isHide()) {
                    binding.btnAdsorptionMenu.restoreButton()
                } else {
                    binding.btnAdsorptionMenu.startHide()
                }
            }
        }
        // 收缩
        ClickUtils.applyGlobalDebouncing(binding.ivContract) {
            // The collapsed or expanded right bar is persisted in SP_RIGHT_MENU and read back by
            // initDeviceInfo.
            binding.llRight.visibility = View.GONE
            binding.ivExpand.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", false)
        }
        ClickUtils.applyGlobalDebouncing(binding.ivExpand) {
            binding.ivExpand.visibility = View.GONE
            binding.llRight.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", true)
        }
        // 设备切换
        ClickUtils.applyGlobalDebouncing(binding.tvDeviceName) {
            // The popup only exists after the phone list has arrived, so taps before that are
            // ignored.
            if (!::switchDevicePopup.isInitialized) return@applyGlobalDebouncing
            switchDevicePopup.setCurrentCheck(binding.tvDeviceName.text.toString())
            // The popup is offset by the name view's start margin so it lines up with the text,
            // and one pixel down from it.
            XPopup.Builder(this)
                .atView(binding.tvDeviceName)
                .isViewMode(true)
                .offsetX(
                    (binding.tvDeviceName.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) }
                        ?: 0
                )
                .offsetY(1)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(switchDevicePopup)
                .show()
        }
        ClickUtils.applyGlobalDebouncing(binding.tvShake) {
            ShakeDialog(this@VePhoneControlActivity, VePhoneControlInit20ShakeCallBack(this@VePhoneControlActivity)).showDialog()
        }
        // 截图
        ClickUtils.applyGlobalDebouncing(binding.tvScreenShoot) {
            if (!canScreenShoot) return@applyGlobalDebouncing
            canScreenShoot = false
            screenShoot()
        }
    }

    /**
     * Two payload shapes arrive here: an ArrayList whose first element decides that it is the
     * phone list, and ServerTokenData for a finished switch. The list must be non-empty because
     * element 0 is read first.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is ArrayList<*>) {
            if (data[0] is CloudPhone) {
                cloudPhones.clear()
                cloudPhones.addAll(data as ArrayList<CloudPhone>)
                // Rebuilt each time the list arrives; its callback switches only when the chosen
                // name differs from the one shown.
                switchDevicePopup = SwitchDevicePopupView(this,
                    object : CloudPhoneOperateCallBack {
                        override fun operate(type: Int) {
                            if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                mPresenter?.switchCloudPhone(
                                    this@VePhoneControlActivity,
                                    type,
                                    "huoshan",
                                    cloudPhones[type]
                                )
                                switchDevicePopup.dismiss()
                            }
                        }
                    },
                    cloudPhones,
                    binding.tvDeviceName.text.toString()
                )
                initSwitchDeviceMenu()
            }
        } else if (data is ServerTokenData) {
            // Takes the new device by the returned index, refreshes labels without connecting,
            // rebuilds the menu for the new device's upload and renew rules, updates prev/next,
            // stops the old stream and only then stores the new token and connects.
            cloudPhone = cloudPhones[data.position]
            binding.tvDeviceName.text = cloudPhones[data.position].instanceName
            initDeviceInfo(true)
            initListener()
            initSwitchDeviceMenu()
            veSdkImpl?.stopPlay()
            deviceInfo = data.hsServerTokenVo
            connectPhone()
            // After 1.5 s the floating button is restored: the adsorption button re-docks or comes
            // out, while btnMenu goes to the saved position for the new device or, without one, to
            // x 0 and a 50 px top margin.
            if (isFull) {
                delayHandler.postDelayed({
                    if (autoAdsorption) {
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                        if (binding.btnAdsorptionMenu.isHide()) {
                            binding.btnAdsorptionMenu.restoreButton()
                        } else {
                            binding.btnAdsorptionMenu.startHide()
                        }
                    } else {
                        // 获取悬浮按钮上次拖动位置
                        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
                        if (location?.isNotEmpty() == true) {
                            val xy = location.split(",")
                            val screenWidth = ScreenUtils.getScreenWidth()
                            // 防止屏幕旋转后X坐标错乱
                            val menuX = xy[0].toFloatOrNull()
                            val validX = menuX != null && menuX in 0f..screenWidth.toFloat()
                            val screenHeight = ScreenUtils.getAppScreenHeight()
                            val menuY = xy[1].toInt()
                            val validY = menuY in 0 until screenHeight
                            if (validX && validY) {
                                binding.btnMenu.x = xy[0].toFloat()
                                val layoutParams =
                                    binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                layoutParams.topMargin = xy[1].toInt()
                                binding.btnMenu.layoutParams = layoutParams
                            }
                        } else {
                            binding.btnMenu.x = 0F
                            val layoutParams =
                                binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                            layoutParams.topMargin = 50
                            binding.btnMenu.layoutParams = layoutParams
                        }
                        binding.btnMenu.visibility = View.VISIBLE
                    }
                }, 1500)
                // Opens the control dialog right away so the full-screen user still has controls
                // while the button reappears.
                showControlDialog()
            }
        }
    }

    /**
     * 根据当前设备位置更新上一台/下一台菜单的可用状态
     */
    private fun initSwitchDeviceMenu() {
        if (cloudPhones.size == 1) {
            for (menu in adapter!!.data.filterIsInstance<SidebarMenu>()) {
                if (menu.menu == MenuEnum.PREV) {
                    menu.isEnabled = false
                    continue
                }
                if (menu.menu == MenuEnum.NEXT) {
                    menu.isEnabled = false
                }
            }
            adapter!!.notifyDataSetChanged()
            return
        }
        // An id that is not in the list leaves the index at 0 and is treated as the first device.
        var currentIndex = 0
        cloudPhones.forEachIndexed { index, phone ->
            if (phone.id == cloudPhone.id) {
                currentIndex = index
            }
        }
        if (currentIndex == 0) {
            for (menu in adapter!!.data.filterIsInstance<SidebarMenu>()) {
                if (menu.menu == MenuEnum.PREV) {
                    menu.isEnabled = false
                    continue
                }
                if (menu.menu == MenuEnum.NEXT) {
                    menu.isEnabled = true
                }
            }
        } else if (currentIndex == cloudPhones.size - 1) {
            for (menu in adapter!!.data.filterIsInstance<SidebarMenu>()) {
                if (menu.menu == MenuEnum.NEXT) {
                    menu.isEnabled = false
                    continue
                }
                if (menu.menu == MenuEnum.PREV) {
                    menu.isEnabled = true
                }
            }
        } else {
            for (menu in adapter!!.data.filterIsInstance<SidebarMenu>()) {
                if (menu.menu == MenuEnum.PREV) {
                    menu.isEnabled = true
                    continue
                }
                if (menu.menu == MenuEnum.NEXT) {
                    menu.isEnabled = true
                }
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Last rotation reported by the SDK in onRotation; onConfigurationChanged checks it for 270.
     */
    private var nowRotation: Int = 0

    /**
     * With autoRotate the mode is 1 only for a portrait configuration after a 270 rotation report,
     * otherwise 0; without it the SDK's current mode is flipped, 0 to 1 and anything else to 0.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utils.showLog(
            "屏幕方向翻转 onRotation onConfigurationChanged," +
                    "当前方向:${newConfig.orientation}，当前角度：${nowRotation}"
        )
        videoRotationMode =
            if (autoRotate) {
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && nowRotation == 270) {
                    // 竖屏反方向
                    1
                } else {
                    0
                }
            } else {
                if (veSdkImpl?.getVideoRotationMode() == 0) {
                    1
                } else {
                    0
                }
            }
        // A fresh inflation picks up the layout for the new configuration, but the new views have
        // no listeners or notch margin yet, so the margin is set here and the rest follows.
        _binding = ActivityCommonCloudPhoneControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 判断是否有刘海
        if (NotchUtil.IsNotchScreen(this, window.decorView.rootWindowInsets)) {
            val layoutParams = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, Utils.getStatusBarSize(this), 0, 0)
            binding.llTop.layoutParams = layoutParams
        }
        // The stream bound to the old render view is stopped; after 200 ms initDeviceInfo
        // reconnects on the new view with the new rotation mode, and the menus are rebuilt.
        veSdkImpl?.stopPlay()
        delayHandler.postDelayed({
            initDeviceInfo()
            initListener()
            initSwitchDeviceMenu()
        }, 200)
    }

    /**
     * 初始化清晰度选项
     */
    private fun initPopupView() {
        popupView = SwitchQualityPopupView(this, object : CloudPhoneOperateCallBack {
            override fun operate(type: Int) {
                popupView.dismiss()
                if (nowQuality != type) {
                    if (type != -1) {
                        when (type) {
                            1 -> {
                                binding.btnVideoQuality.text = "流畅"
                                veSdkImpl?.switchVideoStreamProfileId(11103)
                            }
                            2 -> {
                                binding.btnVideoQuality.text = "标清"
                                veSdkImpl?.switchVideoStreamProfileId(13307)
                            }
                            else -> {
                                binding.btnVideoQuality.text = "高清"
                                veSdkImpl?.switchVideoStreamProfileId(15310)
                            }
                        }
                        nowQuality = type
                        // Stored under the bare device id, the key connectPhone reads when
                        // DEFAULT_DEFINITION is 0.
                        SPUtils.getInstance().put(deviceId, nowQuality)
                    }
                }
                if (type == -1) {
                    @Suppress("DEPRECATION")
                    binding.btnVideoQuality.setCompoundDrawables(
                        null,
                        null,
                        Utils.getDrawable(this@VePhoneControlActivity, R.mipmap.icon_arrow_popup_down),
                        null
                    )
                }
            }
        }, nowQuality)
    }

    /**
     * 展示控制悬浮界面
     */
    private fun showControlDialog() {
        if (controlDialog == null) {
            controlDialog = ControlCloudPhoneDialog(this, cloudPhone, false,
                object : CloudPhoneControlCallBack {
                    // Same quality mapping and persistence as the popup, without the -1 case.
                    override fun qualityChange(quality: Int) {
                        if (nowQuality != quality) {
                            when (quality) {
                                1 -> {
                                    binding.btnVideoQuality.text = "流畅"
                                    veSdkImpl?.switchVideoStreamProfileId(11103)
                                }
                                2 -> {
                                    binding.btnVideoQuality.text = "标清"
                                    veSdkImpl?.switchVideoStreamProfileId(13307)
                                }
                                else -> {
                                    binding.btnVideoQuality.text = "高清"
                                    veSdkImpl?.switchVideoStreamProfileId(15310)
                                }
                            }
                            nowQuality = quality
                            SPUtils.getInstance().put(deviceId, nowQuality)
                        }
                    }

                    // Updates labels without connecting and stops the old stream; the presenter's
                    // ServerTokenData reply, handled in onGetServerEntity, stops again and
                    // connects.
                    override fun onDeviceSwitch(position: Int) {
                        cloudPhone = cloudPhones[position]
                        binding.tvDeviceName.text = cloudPhones[position].instanceName
                        initDeviceInfo(true)
                        veSdkImpl?.stopPlay()
                        mPresenter?.switchCloudPhone(
                            this@VePhoneControlActivity,
                            position,
                            "huoshan",
                            cloudPhones[position]
                        )
                        controlDialog!!.dismissDialog()
                    }

                    // Kept in memory only; the sidebar AUTO_ROTATE toggle is the path that
                    // persists it. Every menu entry is a SidebarMenu, so the filtered index equals
                    // the adapter position.
                    override fun onRotateChange(rotate: Boolean) {
                        autoRotate = rotate
                        requestedOrientation = if (autoRotate) {
                            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                        adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { index, sidebarMenu ->
                            if (sidebarMenu.menu == MenuEnum.AUTO_ROTATE) {
                                adapter!!.notifyItemChanged(index, autoRotate)
                            }
                        }
                    }

                    // Type codes map to actions: -1 device switch dialog, 1 leave full screen, 2
                    // clipboard, 3 to 5 remote keys, 6 close, 7 upload, 8 renew, 9 restart, 10
                    // shake and 11 screenshot.
                    override fun operate(type: Int) {
                        when (type) {
                            -1 -> showSwitchDeviceDialog()
                            1 -> {
                                // 退出全屏操作
                                isFull = false
                                binding.btnMenu.visibility = View.GONE
                                binding.btnAdsorptionMenu.visibility = View.GONE
                                binding.llTop.visibility = View.VISIBLE
                                binding.llRight.visibility = View.VISIBLE
                                binding.llBottom.visibility = View.VISIBLE
                                SPUtils.getInstance().put("SP_USE_FULL", false)
                            }
                            2 -> {
                                showClipBoardPopup()
                            }
                            3 -> {
                                veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH)
                            }
                            4 -> {
                                veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_HOME)
                            }
                            5 -> {
                                veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_BACK)
                            }
                            6 -> finish()
                            7 -> {
                                val intent = Intent(
                                    this@VePhoneControlActivity,
                                    UploadFileActivity::class.java
                                )
                                intent.putStringArrayListExtra(
                                    "instanceCodes",
                                    arrayListOf(cloudPhone.instanceCode)
                                )
                                intent.putStringArrayListExtra(
                                    "instanceNames",
                                    arrayListOf(cloudPhone.instanceName)
                                )
                                startActivity(intent)
                            }
                            8 -> {
                                if (checkVipCode(cloudPhone.vipCode, this@VePhoneControlActivity)) {
                                    val intent = Intent(
                                        this@VePhoneControlActivity,
                                        DeviceActivity::class.java
                                    )
                                    intent.putExtra(
                                        "EXTRA_KEY_FRAGMENT",
                                        "RENEW_CLOUD_PHONE"
                                    )
                                    intent.putExtra("vipCode", cloudPhone.vipCode)
                                    intent.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName)
                                    intent.putExtra("channelCode", cloudPhone.channelCode)
                                    intent.putExtra("vipDescription", cloudPhone.vipDescription)
                                    intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                    startActivity(intent)
                                }
                            }
                            9 -> {
                                CommonCenterDialog.newInstance(
                                    this@VePhoneControlActivity,
                                    "重启云手机",
                                    true,
                                    "是否确定重启云手机？重启期间无法进行其他操作！",
                                    VePhoneControlControlRestartCallBack(this@VePhoneControlActivity)
                                ).showDialog()
                            }
                            10 -> {
                                val dialog = ShakeDialog(
                                    this@VePhoneControlActivity, VePhoneControlControlShakeCallBack(this@VePhoneControlActivity))
                                dialog.showDialog()
                            }
                            11->{
                                // Returns from operate when a screenshot is already running.
                                if (!canScreenShoot) return
                                canScreenShoot = false
                                screenShoot()
                            }
                        }
                    }
                })
        }
        if (controlDialog != null) {
            controlDialog!!.setNowQuality(nowQuality, cloudPhone)
        }
        controlDialog?.showDialog()
    }

    /**
     * Built once over the shared cloudPhones list; each show re-marks the current name. A pick of
     * the current device is ignored; otherwise the dialog closes before the switch is requested.
     */
    private fun showSwitchDeviceDialog() {
        if (switchDeviceDialog == null) {
            switchDeviceDialog = SwitchDeviceDialog.newInstance(
                this,
                cloudPhones,
                binding.tvDeviceName.text.toString(),
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                            switchDeviceDialog!!.dismissDialog()
                            mPresenter?.switchCloudPhone(
                                this@VePhoneControlActivity,
                                type,
                                "huoshan",
                                cloudPhones[type]
                            )
                        }
                    }
                })
        }
        switchDeviceDialog?.setCurrentCheck(binding.tvDeviceName.text.toString())
        switchDeviceDialog?.showDialog()
    }

    /**
     * Built once; the text entered is wrapped as plain-text ClipData and sent through the SDK's
     * clipboard manager, and the safe calls mean nothing is sent while the SDK or manager is null.
     */
    private fun showClipBoardPopup() {
        if (clipBoardDialog == null) {
            clipBoardDialog = ClipboardDialog.newInstance(this) { veSdkImpl?.vePhoneSdk?.clipBoardServiceManager?.sendClipBoardMessage(ClipData.newPlainText("ac", it)) }
        }
        clipBoardDialog!!.showDialog()
    }

    /**
     * Replaces loadDialog with a screenshot progress dialog; the SDK result arrives in
     * onScreenShot and continues to the storage permission check.
     */
    private fun screenShoot() {
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        veSdkImpl?.screenShot()
    }

    /**
     * isSwitch is true when a caller will connect later with a new token, so the connection step
     * is skipped; otherwise it connects with the current deviceInfo.
     */
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        if (isFull) {
            binding.llTop.visibility = View.GONE
            binding.llRight.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
        } else {
            binding.llTop.visibility = View.VISIBLE
            // The right bar follows SP_RIGHT_MENU, default shown, and ivExpand is its opposite so
            // one of them is always visible outside full screen.
            if (SPUtils.getInstance().getBoolean("SP_RIGHT_MENU", true)) {
                binding.llRight.visibility = View.VISIBLE
                binding.ivExpand.visibility = View.GONE
            } else {
                binding.ivExpand.visibility = View.VISIBLE
                binding.llRight.visibility = View.GONE
            }
            binding.llBottom.visibility = View.VISIBLE
        }
        // From here on deviceId is the instance code, which the position and quality preference
        // keys use.
        deviceId = cloudPhone.instanceCode
        binding.tvDeviceName.text = cloudPhone.instanceName

        initDeviceLogo(
            binding.tvDeviceName,
            mContext,
            cloudPhone.vipCode,
            cloudPhone.deviceVersionCode,
            cloudPhone.iconUrl
        )

        // An authorized device hides upload and renew; otherwise customize "2" leaves renew
        // visible but disabled at half opacity.
        if (cloudPhone.isAuthorized == 1) {
            binding.tvUpload.visibility = View.GONE
            binding.tvRenew.visibility = View.GONE
        } else {
            binding.tvUpload.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.VISIBLE
            if (cloudPhone.customize == "2") {
                binding.tvRenew.isEnabled = false
                binding.tvRenew.alpha = 0.5F
            } else {
                binding.tvRenew.isEnabled = true
                binding.tvRenew.alpha = 1F
            }
        }
        if (!isSwitch){
            connectPhone()
        }
    }

    /**
     * A non-zero DEFAULT_DEFINITION overrides everything; otherwise the per-device value is used,
     * defaulting to 3. Example: DEFAULT_DEFINITION 0 with no stored entry gives 3,
     * DEFAULT_DEFINITION 1 gives 1.
     */
    private fun connectPhone() {
        nowQuality =
            SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0).let { value ->
                if (value == 0) {
                    SPUtils.getInstance().getInt(deviceId, 3)
                } else {
                    value
                }
            }
        // Recreates the SDK wrapper if it was cleared, so reconnects always have an instance to
        // start.
        if (veSdkImpl == null){
            veSdkImpl = VeCloudPhoneImpl.newInstance(this@VePhoneControlActivity)
        }
        veSdkImpl?.initAndStart(nowQuality, deviceInfo!!,binding.mRenderView, videoRotationMode,
            object : VeCloudPhoneImpl.VeCloudPhoneCallback {
            // In full screen the matching floating button appears; the adsorption one docks itself
            // after 2 s.
            override fun onPlaySuccess() {
                loadDialog?.dismissDialog()
                loadDialog = null
                if (isFull) {
                    if (autoAdsorption) {
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                        delayHandler.postDelayed({
                            binding.btnAdsorptionMenu.startHide()
                        }, 2000)
                    } else {
                        binding.btnMenu.visibility = View.VISIBLE
                    }
                }
            }

            // Only the progress dialog is cleared; no retry happens here.
            override fun onError() {
                loadDialog?.dismissDialog()
                loadDialog = null
            }

            @SuppressLint("SetTextI18n")
            override fun onPlaying(delayTime: Int) {
                binding.tvDelay.text = "%sms".format(delayTime)
                controlDialog?.setDelay(delayTime)
                when (delayTime) {
                    in 0..49 -> {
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
                    }
                    in 50..199 -> {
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
                    }
                    else -> {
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
            }

            // Stores the rotation for onConfigurationChanged and reapplies the orientation
            // request; in full-screen floating-window mode the control dialog is dropped to be
            // rebuilt and 270 forces landscape, any other value unspecified.
            override fun onRotation(rotation: RotationState) {
                Utils.showLog("屏幕方向回调 onRotation onConfigurationChanged,当前方向:${rotation.rotation}，当前角度：${rotation.rotation}，当前旋转模式：$videoRotationMode")
                nowRotation = rotation.rotation
                requestedOrientation = if (autoRotate) {
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                if (isFull && floatWindow) {
                    controlDialog?.destroy()
                    controlDialog = null
                    if (rotation.rotation == 270) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
            }

            // The SDK hands over a download URL; saving it requires storage permission first.
            override fun onScreenShot(downloadUrl: String) {
                checkPermissions(downloadUrl)
            }

            override fun onRequestPermission(permission: String, id: CameraId?) {
                requestPermissions(permission,id)
            }
        })
    }

    /**
     * launchWhenResumed waits until the activity is resumed before asking. A granted CAMERA
     * request starts video with the given camera id, which must be non-null; RECORD_AUDIO starts
     * audio; a refusal is only logged.
     */
    private fun requestPermissions(permission: String, id: CameraId? = null) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(permission).subscribe { granted ->
                if (granted) {
                    when (permission) {
                        Manifest.permission.CAMERA -> {
                            veSdkImpl?.startVideoStream(id!!)
                        }
                        Manifest.permission.RECORD_AUDIO -> {
                            veSdkImpl?.startSendAudioStream()
                        }
                    }
                } else {
                    Utils.showLog("权限获取失败")
                }
            }
        }
    }

    /**
     * When both storage permissions are already granted the request path completes at once and
     * downloads; otherwise an explanation dialog comes first, and cancelling (-1) clears the
     * progress dialog and re-enables screenshots on the UI thread.
     */
    private fun checkPermissions(downUrl: String) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestStoragePermissions(downUrl)
        } else {
            CommonCenterDialog.newInstance(
                this,
                "提示",
                false,
                "截图文件保存需要获取手机存储的使用权限，是否确认授权？",
                object : CommonCallBack {
                    override fun checkCallback(check: Int) {
                        if (check == -1) {
                            // 点击取消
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
                }).showDialog()
        }
    }

    /**
     * The combined request emits true only when both permissions are granted; success hands the
     * URL to Utils.downScreenShoot, refusal clears the progress dialog and re-enables screenshots.
     */
    private fun requestStoragePermissions(downUrl: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                if (granted) {
                    Utils.downScreenShoot(
                        this@VePhoneControlActivity,
                        downUrl,
                        VePhoneControlScreenShootCallBack(this@VePhoneControlActivity)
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
     * Example: the first press at 10000 ms shows the hint and records it; a second at 11500 ms is
     * 1500 ms later, within 2000, so the activity finishes. With backTime starting at 0, the first
     * press always shows the hint.
     */
    override fun onBackPressedSupport() {
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    /**
     * Resumes whatever onPause paused; after a full stop the result depends on VeCloudPhoneImpl.
     */
    override fun onResume() {
        super.onResume()
        veSdkImpl?.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        // Only an active stream is touched: exitControl stops it with true and clears the progress
        // dialog, otherwise it is only paused.
        if (veSdkImpl?.isPlaying() == true) {
            if (exitControl) {
                loadDialog?.dismissDialog()
                loadDialog = null
                veSdkImpl?.stopPlay(true)
            } else {
                veSdkImpl?.pausePlay()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        veSdkImpl?.muteVideo(false)
    }

    /**
     * Pending delayed steps (the 200 ms rebuild, the 1.5 s and 2 s button steps) are removed
     * before the binding is cleared so none of them reach a null binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        veSdkImpl?.stopPlay()
        loadDialog?.dismissDialog()
        loadDialog = null
        delayHandler.removeCallbacksAndMessages(null)
        _binding = null
    }
}
