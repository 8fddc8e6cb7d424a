/*
 * Runs a full-screen session with one remote cloud phone: it streams the device into
 * binding.mSdkView through BDCloudPhoneImpl and wraps the stream with toolbars, a configurable
 * sidebar, quality and backup-server pickers, device switching and screenshots. initData takes the
 * device from saved state or the intent, builds the SDK wrapper and views, connects, and asks the
 * presenter for the user's phone list. Presenter results come back through onGetServerEntity,
 * which fills cloudPhones, handles screenshot results, or switches device by reconnecting with a
 * new server token. cloudPhone, deviceId, deviceInfo, nowQuality, isFull and servers are shared by
 * all handlers, and SPUtils keys keep user choices across sessions. onStop, onResume and onDestroy
 * pause, resume or stop the stream according to isConnect and the EXIT_CONTROL setting.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.base.BackupServerCallback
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
import com.bridezo.cloud_phone.common.widget.SwitchBackupServerPopupView
import com.bridezo.cloud_phone.common.widget.SwitchDevicePopupView
import com.bridezo.cloud_phone.common.widget.SwitchQualityPopupView
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.databinding.ActivityCloudPhoneBinding
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.data.BackupServerEnum
import com.bridezo.cloud_phone.device.data.BackupServerInfo
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.data.ServerTokenResponseData
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.SidebarMenusAdapter
import com.bridezo.cloud_phone.device.ui.dialog.ShakeDialog
import com.bridezo.cloud_phone.device.ui.dialog.SwitchBackupServerDialog
import com.bridezo.cloud_phone.device.ui.dialog.SwitchDeviceDialog
import com.bridezo.cloud_phone.device.impl.BDCloudPhoneImpl
import com.bridezo.cloud_phone.common.utils.checkVipCode
import com.bridezo.cloud_phone.common.utils.initDeviceLogo
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tbruyelle.rxpermissions2.RxPermissions

class CloudPhoneV2SDKActivity : BaseSupportActivity<DevicePresenter>(),
    DeviceContract.View, View.OnClickListener {
    /**
     * Mirrors the SP_USE_FULL setting. When true, the three toolbars are hidden and one floating
     * button (btnMenu or btnAdsorptionMenu) is shown instead. It is read in initData and changed
     * by btnFull, the FULLSCREEN menu item and control-dialog operation 1.
     */
    private var isFull = false
    /**
     * Created in initData and again in connectPhone if it is null. Every stream, key, sensor and
     * clipboard call goes through it with a safe call, so those calls are skipped while it is
     * null.
     */
    internal var bdSDKImpl: BDCloudPhoneImpl? = null
    /**
     * The device currently shown. Switch paths replace it before calling initDeviceInfo, so that
     * deviceId, the name label and the upload/renew buttons are derived from the new device.
     */
    internal lateinit var cloudPhone: CloudPhone
    /**
     * First comes from the intent or saved state, then initDeviceInfo overwrites it with
     * cloudPhone.instanceCode. It is the suffix of the per-device SP keys for quality,
     * floating-button location and backup server.
     */
    private lateinit var deviceId: String
    /**
     * Passed to initAndPlay as the connection data. A device switch replaces it with the server
     * token from the presenter result before reconnecting.
     */
    private lateinit var deviceInfo: String
    private lateinit var mRxPermissions: RxPermissions
    internal var loadDialog: LoadingDialog? = null
    /**
     * Time of the last back press that showed the exit hint, used for the 2000 ms double-press
     * check in onBackPressedSupport.
     */
    private var backTime: Long = 0
    /**
     * Quality level 1 to 4. The initial 2 is only a placeholder, because initDeviceInfo reloads it
     * from preferences before the first connect.
     */
    private var nowQuality = 2
    /**
     * Becomes true in onConnected and false whenever the user disconnects. onStop, onResume and
     * onDestroy act on the stream only while it is true.
     */
    private var isConnect = false
    /**
     * This holds the last bucket, 1..3, or 0 after the layout is re-inflated, so onPlaying swaps
     * icons only when the bucket changes.
     */
    private var delayLevel = 1
    /**
     * Built only when the phone list arrives in onGetServerEntity, so it stays null until the
     * presenter answers.
     */
    private var switchDevicePopup: SwitchDevicePopupView? = null
    /**
     * Filled from the presenter's phone list. Positions in this list are what switchCloudPhone
     * receives and what token results hand back as position.
     */
    private val cloudPhones = ArrayList<CloudPhone>()
    /**
     * Both popups are created at the end of initData. The btnVideoQuality and llDelay clicks use
     * them, so they must exist before those views become clickable.
     */
    private lateinit var popupView: SwitchQualityPopupView
    private lateinit var serverPopupView: SwitchBackupServerPopupView
    private var adapter: SidebarMenusAdapter? = null
    /**
     * Whether the screen follows the sensor or is locked to portrait. It is persisted as
     * AUTO_ROTATE and shared by the sidebar item, tvRotate and the control dialog.
     */
    private var autoRotate = false
    private var clipBoardDialog: ClipboardDialog? = null
    private var controlDialog: ControlCloudPhoneDialog? = null
    private var switchDeviceDialog: SwitchDeviceDialog? = null
    private var switchServerDialog: SwitchBackupServerDialog? = null
    /**
     * Rebuilt on every onBackupServer call, with isCheck marking the active line. The popup and
     * the dialog are given this same list instance, so selection changes made here reach both of
     * them.
     */
    private val servers = ArrayList<BackupServer>()
    private var nowRotation = 0
    /**
     * Allows only one screenshot request at a time. It is set to false when a request starts and
     * set back to true on each failure path. It is internal rather than private, so other classes
     * in the module can reset it too.
     */
    internal var canScreenShoot = true
    /**
     * Read once when the activity is constructed. It hides the auto-rotate sidebar item and
     * enables the remote rotation handling in onScreenRotation.
     */
    val floatWindow = Utils.isFloatWindow()
    /**
     * Read once when the activity is constructed. It decides whether full-screen mode uses the
     * self-hiding btnAdsorptionMenu or the draggable btnMenu.
     */
    private val autoAdsorption = SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)

    /**
     * Set to null in onDestroy. Delayed handlers check _binding first, because the binding getter
     * throws once it is null.
     */
    private var _binding: ActivityCloudPhoneBinding? = null
    private val binding: ActivityCloudPhoneBinding
        get() = _binding!!
    /**
     * Defaults to true. onStop uses it to choose between ending the session and only pausing the
     * stream.
     */
    private val exitControl = SPUtils.getInstance().getBoolean("EXIT_CONTROL",true)





    /**
     * Builds the Dagger graph with this activity as the view of DeviceModule, which injects
     * mPresenter before initData uses it.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Only sets up a translucent, hidden status bar. The content view is set later in initData
     * through view binding.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        return 0
    }

    /**
     * The window insets are only available once the view is attached, so the notch check happens
     * here. On notched screens llTop is pushed down by the status bar height so the toolbar is not
     * covered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (NotchUtil.IsNotchScreen(this, window.decorView.rootWindowInsets)) {
            val params = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, Utils.getStatusBarSize(this), 0, 0)
            binding.llTop.layoutParams = params
        }
    }

    /**
     * Saves the three values initData needs, so a recreated activity can start again without the
     * original intent extras.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Utils.showLog("内存不足、按下Home键/电源键、启动新Activity时保存数据")
        //Activity被系统杀死时保存数据
        outState.putSerializable("device", cloudPhone)
        outState.putString("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Runs after initData has already restored the same three values from the bundle, so this only
     * assigns them again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
        deviceInfo = savedInstanceState.getString("deviceInfo")!!
        deviceId = savedInstanceState.getString("deviceId")!!
    }

    /**
     * The binding is inflated and set first, because every later step touches views. The loading
     * dialog shown here stays up until onConnected or a permission refusal dismisses it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        _binding = ActivityCloudPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!ACApplication.isFirstLaunch) {
            ToastUtils.show("SDK初始化失败")
            finish()
            return
        }
        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()
        mRxPermissions = RxPermissions(this)
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)
        // Saved state takes priority over the intent. Without either a saved device or a deviceId
        // extra, the activity finishes before any SDK or view setup.
        if (savedInstanceState != null && savedInstanceState.getSerializable("device") != null) {
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
            deviceInfo = savedInstanceState.getString("deviceInfo")!!
            deviceId = savedInstanceState.getString("deviceId")!!
        } else {
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            } else {
                deviceInfo = intent.getStringExtra("deviceInfo")!!
                deviceId = intent.getStringExtra("deviceId")!!
                cloudPhone = intent.getSerializableExtra("device") as CloudPhone
            }

        }
        // The order matters: the wrapper must exist before initDeviceInfo calls connectPhone, and
        // initPopupView runs after initDeviceInfo so the quality popup starts from the reloaded
        // nowQuality. setButtonLocation reads the LOCATION key with deviceId as assigned just
        // above.
        bdSDKImpl = BDCloudPhoneImpl.newInstance(this)
        setButtonLocation()
        initDeviceInfo()
        initListener()
        mPresenter?.requestMinePhone()
        initPopupView()
        initServerPopupView()
    }



    /**
     * Builds the sidebar from the SIDEBAR_MENU JSON, keeping only open items and enabling each
     * one. The switch adjusts visibility per item. For example, open AUTO_ROTATE and QUICK_SWITCH
     * with floatWindow false give the list [AUTO_ROTATE, PREV, NEXT]. It also wires every toolbar
     * click, and onConfigurationChanged calls it again after re-inflating the layout.
     */
    private fun initListener() {
        val menuData = GsonUtils.fromJson(
                SPUtils.getInstance().getString("SIDEBAR_MENU"),
                SidebarMenuData::class.java
            )
        val menus = ArrayList<SidebarMenu>()
        menuData.menus.forEach {
            if (it.open) {
                it.isEnabled = true
                when (it.menu) {
                    // Auto-rotate only appears when floatWindow is false. Adding the item also
                    // applies the stored AUTO_ROTATE setting to the orientation straight away.
                    MenuEnum.AUTO_ROTATE -> {
                        if (!floatWindow) {
                            menus.add(it)
                            autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                            requestedOrientation = if (autoRotate) {
                                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        }
                    }
                    // Upload and renew are offered only when isAuthorized is not 1. A renew item
                    // on a device whose customize is "2" is shown but marked disabled.
                    MenuEnum.UPLOAD -> {
                        if (cloudPhone.isAuthorized != 1) {
                            menus.add(it)
                        }
                    }
                    MenuEnum.RENEW -> {
                        if (cloudPhone.isAuthorized != 1) {
                            it.isEnabled = cloudPhone.customize != "2"
                            menus.add(it)
                        }
                    }
                    // QUICK_SWITCH itself is never shown. It is replaced by PREV and NEXT, both
                    // enabled here, and initSwitchDeviceMenu corrects them once the phone list is
                    // known.
                    MenuEnum.QUICK_SWITCH -> {
                        menus.add(SidebarMenu(MenuEnum.PREV, isEnabled = true))
                        menus.add(SidebarMenu(MenuEnum.NEXT, isEnabled = true))
                    }
                    else -> {
                        menus.add(it)
                    }
                }
            }
        }
        val lm = LinearLayoutManager(this)
        binding.rvMenu.layoutManager = lm
        // The adapter receives the same menus list, so menus[position] in the click handler
        // matches the adapter position.
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, menus as MutableList<Any>)
        binding.rvMenu.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            when (menus[position].menu) {
                MenuEnum.AUTO_ROTATE -> {
                    autoRotate = !autoRotate
                    if (autoRotate) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                        showMessage("自动旋转已打开")
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        showMessage("自动旋转已关闭")
                    }
                    SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                    // Passes autoRotate as the change payload, so only this row redraws its toggle
                    // state.
                    adapter!!.notifyItemChanged(position, autoRotate)
                }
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
                    // The customize check is repeated here, so a disabled renew item does nothing
                    // even if its click is still delivered.
                    if (cloudPhone.customize != "2") {
                        if (checkVipCode(
                                cloudPhone.vipCode, this
                            )
                        ) {
                            val intent = Intent(this, DeviceActivity::class.java)
                            intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                            intent.putExtra("vipCode", cloudPhone.vipCode)
                            intent.putExtra(
                                "vipName",
                                cloudPhone.alias ?: cloudPhone.vipName
                            )
                            intent.putExtra("channelCode", cloudPhone.channelCode)
                            intent.putExtra("vipDescription", cloudPhone.vipDescription)
                            intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                            startActivity(intent)
                        }
                    }
                }
                // Hides the three toolbars, shows the floating button that matches autoAdsorption,
                // and persists full-screen mode. An adsorbing button then toggles between its
                // hidden and restored states.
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
                        if (binding.btnAdsorptionMenu.isHide()) {
                            binding.btnAdsorptionMenu.restoreButton()
                        } else {
                            binding.btnAdsorptionMenu.startHide()
                        }
                    }
                }
                // Finds the current device by id, defaulting to 0 if it is absent. With three
                // phones and the current one at index 1, this requests index 0. The actual switch
                // happens when the token result reaches onGetServerEntity.
                MenuEnum.PREV -> {
                    var position = 0
                    for (index in cloudPhones.indices) {
                        if (cloudPhones[index].id == cloudPhone.id) {
                            position = index
                        }
                    }
                    if (position > 0) {
                        position--
                        mPresenter?.switchCloudPhone(this, position, "baidu", cloudPhones[position])
                    }
                }
                // Same lookup as PREV, stepping forward only while a later phone exists. With
                // three phones and the current one at index 2, nothing happens. Before the list
                // has loaded, size - 1 is -1, so the request is never made.
                MenuEnum.NEXT -> {
                    var position = 0
                    for (index in cloudPhones.indices) {
                        if (cloudPhones[index].id == cloudPhone.id) {
                            position = index
                        }
                    }
                    if (position < cloudPhones.size - 1) {
                        position++
                        mPresenter?.switchCloudPhone(this, position, "baidu", cloudPhones[position])
                    }
                }
                MenuEnum.CLIPBOARD -> {
                    showClipBoardPopup()
                }
                // The dialog produces accelerometer values that are forwarded with sendSensorData.
                // Only the result is logged.
                MenuEnum.SHAKE -> {
                    ShakeDialog(
                        this,
                        object : ShakeCallBack {
                            override fun shake(shakeData: FloatArray) {
                                Utils.showLog("发送加速度数据结果：${bdSDKImpl?.sendSensorData(shakeData)}")
                            }
                        }
                    ).showDialog()
                }
                MenuEnum.SCREEN_SHOOT -> {
                    // Ignores the tap while an earlier screenshot is still pending. The flag is
                    // reset on every failure path.
                    if (!canScreenShoot) {
                        return@setOnItemClickListener
                    }
                    canScreenShoot = false
                    screenShoot()
                }
                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }
                MenuEnum.RESTART -> {
                    // Asks for confirmation before requestRestartPhone is sent for the current
                    // instanceCode.
                    CommonCenterDialog.newInstance(this, "重启云手机", true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        object : CommonCallBack {
                            override fun callback() {
                                mPresenter?.requestRestartPhone(cloudPhone.instanceCode)
                            }
                        }).showDialog()
                }
                else -> {

                }
            }
        }
        // Whenever the touch listener fires its callback, the button's on-screen position is
        // stored as "x,y" under LOCATION_ plus deviceId. setButtonLocation and the device-switch
        // path read it back.
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            val location = IntArray(2)
            binding.btnMenu.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            SPUtils.getInstance().put("LOCATION_$deviceId", "$x,$y")
        })
        // Each view gets a debounced click listener that calls onClick, so rapid repeated taps on
        // these controls are dropped.
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList, this)
        ClickUtils.applyGlobalDebouncing(binding.ivHome, this)
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack, this)
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality, this)
        ClickUtils.applyGlobalDebouncing(binding.tvClipBoard, this)
        ClickUtils.applyGlobalDebouncing(binding.tvContactCS, this)
        ClickUtils.applyGlobalDebouncing(binding.tvUpload, this)
        ClickUtils.applyGlobalDebouncing(binding.tvRenew, this)
        ClickUtils.applyGlobalDebouncing(binding.tvRestart, this)
        ClickUtils.applyGlobalDebouncing(binding.tvExit, this)
        ClickUtils.applyGlobalDebouncing(binding.btnMenu, this)
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu, this)
        ClickUtils.applyGlobalDebouncing(binding.btnFull, this)
        ClickUtils.applyGlobalDebouncing(binding.ivContract, this)
        ClickUtils.applyGlobalDebouncing(binding.ivExpand, this)
        ClickUtils.applyGlobalDebouncing(binding.tvDeviceName, this)
        ClickUtils.applyGlobalDebouncing(binding.tvShake, this)
        ClickUtils.applyGlobalDebouncing(binding.tvScreenShoot, this)
        ClickUtils.applyGlobalDebouncing(binding.tvRotate, this)
        ClickUtils.applyGlobalDebouncing(binding.llDelay, this)
    }

    /**
     * Replaces loadDialog with a screenshot spinner. The outcome arrives as a ScreenshotInfo list
     * in onGetServerEntity, or as onRequestFailed.
     */
    private fun screenShoot() {
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        mPresenter?.requestScreenshot(cloudPhone.instanceCode)
    }

    /**
     * Applies the toolbar layout, the device labels and the stored quality for cloudPhone. It
     * connects only when isSwitch is false; switch callers pass true and reconnect themselves once
     * a new token is available.
     */
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        // In full-screen mode all three bars are hidden. Otherwise SP_RIGHT_MENU, saved by
        // ivContract and ivExpand, chooses between the right bar and its expand handle.
        if (isFull) {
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
        deviceId = cloudPhone.instanceCode
        binding.tvDeviceName.text = cloudPhone.instanceName
        initDeviceLogo(
            binding.tvDeviceName, mContext, cloudPhone.vipCode, cloudPhone.deviceVersionCode , cloudPhone.iconUrl
        )
        // Authorized devices (isAuthorized 1) hide upload and renew. A renew button on a device
        // with customize "2" is disabled and dimmed to half alpha.
        if (cloudPhone.isAuthorized == 1) {
            binding.tvUpload.visibility = View.GONE
            binding.tvRenew.visibility = View.GONE
        } else {
            binding.tvUpload.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.VISIBLE
            binding.tvRenew.isEnabled = cloudPhone.customize != "2"
            binding.tvRenew.alpha = if (cloudPhone.customize == "2") 0.5f else 1f
        }
        // A nonzero DEFAULT_DEFINITION overrides the per-device value. With DEFAULT_DEFINITION 0
        // and no key for this deviceId, nowQuality becomes 3 and the button shows that level's
        // label. Any value outside 1 to 4 is labelled like level 2.
        nowQuality = SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0)
        if (nowQuality == 0) {
            nowQuality = SPUtils.getInstance().getInt(deviceId, 3)
        }
        binding.btnVideoQuality.text = when (nowQuality) {
            1 -> {
                "流畅"
            }
            2 -> {
                "标清"
            }
            3 -> {
                "高清"
            }
            4 -> {
                "超清"
            }
            else -> {
                "标清"
            }
        }
        if (!isSwitch) {
            connectPhone()
        }
    }

    /**
     * Starts streaming into mSdkView with the current quality, deviceInfo and deviceId. It uses
     * the device's uuid, or the stored SP_USER_UUID when that is null. The callback object is how
     * the SDK reports connection, permissions, latency, rotation and backup lines.
     */
    private fun connectPhone() {
        if (bdSDKImpl == null) {
            bdSDKImpl = BDCloudPhoneImpl.newInstance(this)
        }
        bdSDKImpl?.initAndPlay(
            nowQuality,binding.mSdkView ,deviceInfo, deviceId, cloudPhone.uuid
                ?: SPUtils.getInstance().getString("SP_USER_UUID"),
            object : BDCloudPhoneImpl.BDCloudPhoneCallback {
                // Marks the session live and removes whatever loading dialog is showing. In
                // full-screen mode it shows the floating button, and an adsorbing one hides itself
                // 2000 ms later; that delayed call goes through _binding so it is skipped after
                // onDestroy.
                override fun onConnected() {
                    isConnect = true
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    if (isFull) {
                        if (autoAdsorption) {
                            binding.btnAdsorptionMenu.visibility = View.VISIBLE
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({ _binding?.btnAdsorptionMenu?.startHide() }, 2000)
                        } else {
                            binding.btnMenu.visibility = View.VISIBLE
                        }
                    }
                }

                // Camera and microphone requests respect the SP_USE_CAMERA and SP_USE_MIC
                // settings, both defaulting to true. The microphone gets an explanation dialog
                // first. Other permissions are requested directly, but a grant only opens camera
                // or mic.
                override fun onRequestPermission(permission: String) {
                    if (Manifest.permission.CAMERA == permission) {
                        if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) {
                            requestPermissions(permission)
                        } else {
                            ToastUtils.show("已禁止云手机使用摄像头")
                        }
                    } else if (Manifest.permission.RECORD_AUDIO == permission) {
                        if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                            checkAudioPermissions(permission)
                        } else {
                            ToastUtils.show("已禁止云手机使用麦克风")
                        }
                    } else {
                        requestPermissions(permission)
                    }
                }

                // The label is capped at 500, so a delay of 730 shows "500ms". Buckets are 0 to
                // 49, 50 to 199 and everything else, negatives included. Icons change only when
                // the bucket changes: going from 30 to 120 switches to the level-2 icon once.
                // Full-screen mode updates the floating buttons, otherwise the delay icon and text
                // color.
                override fun onPlaying(delayTime: Int) {
                    controlDialog?.setDelay(delayTime)
                    binding.tvDelay.text =
                        "${if (delayTime <= 500) delayTime else 500}ms"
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

                // Only acts in full-screen mode with floatWindow. The control dialog is destroyed
                // so showControlDialog rebuilds it for the new orientation. Rotation 1 forces
                // landscape, and any other value releases the orientation.
                override fun onScreenRotation(rotation: Int) {
                    if (isFull && floatWindow) {
                        controlDialog?.destroy()
                        controlDialog = null
                        requestedOrientation = if (rotation == 1) {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }
                    }
                }

                // Rebuilds servers from the SDK's JSON. A null or empty string hides the server
                // label and stores "default" for this device. The default line always comes first,
                // and each other line is added only when its field is present.
                override fun onBackupServer(server: String?) {
                    Utils.showLog("onBackupServer server:$server")
                    servers.clear()
                    if (server.isNullOrEmpty()) {
                        binding.tvServer.visibility = View.GONE
                        controlDialog?.setBackupServer("")
                        SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", "default")
                    } else {
                        val serverInfo = Gson().fromJson(server, BackupServerInfo::class.java)
                        servers.add(BackupServer(BackupServerEnum.DEFAULT, serverInfo.default == 1))
                        serverInfo.cuLine?.let {
                            servers.add(BackupServer(BackupServerEnum.CU_LINE, it == 1))
                        }
                        serverInfo.ctLine?.let {
                            servers.add(BackupServer(BackupServerEnum.CT_LINE, it == 1))
                        }
                        serverInfo.cmccLine?.let {
                            servers.add(BackupServer(BackupServerEnum.CMCC_LINE, it == 1))
                        }
                        // A label and selector are shown only when there is more than one line. If
                        // several are marked 1, the last one wins. For example, default 0 and
                        // ctLine 1 produce [DEFAULT off, CT_LINE on], so CT_LINE's value is shown
                        // and its line is saved.
                        var check = "默认"
                        binding.tvServer.visibility = if (servers.size > 1) {
                            servers.forEach {
                                if (it.isCheck) {
                                    check = it.serverInfo.value
                                    SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", it.serverInfo.line)
                                }
                            }
                            binding.tvServer.text = check
                            controlDialog?.setBackupServer(check)
                            View.VISIBLE
                        } else {
                            controlDialog?.setBackupServer("")
                            SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", "default")
                            View.GONE
                        }
                    }
                }
            })
    }

    /**
     * The layout is re-inflated, so every previous view and its icons are gone. delayLevel 0
     * forces the next onPlaying to redraw the icons. The stream is stopped, and 200 ms later
     * initDeviceInfo(false) reconnects and initListener rebinds the new views, unless the activity
     * was destroyed in the meantime.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utils.showLog("onConfigurationChanged newConfig.orientation: ${newConfig.orientation}")
        _binding = ActivityCloudPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        delayLevel = 0
        bdSDKImpl?.stopPlay()
        val handler = Handler()
        handler.postDelayed(
            {
                if (_binding == null) return@postDelayed
                initDeviceInfo(false)
                initListener()
            }, 200
        )
    }



    /**
     * The stored position is applied in a post so it runs after the button is laid out. It is used
     * only when x is within 0 to screen width and y is within 0 to app height. For example,
     * "120,900" on a 1080-wide, 2200-high screen sets x 120 and topMargin 900, while "1200,900" is
     * ignored.
     */
    private fun setButtonLocation() {
        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
        if (location.isNotEmpty()) {
            val locationList = location.split(",")
            binding.btnMenu.post {
                if (0 <= locationList[0].toFloat() && locationList[0].toFloat() <= ScreenUtils.getScreenWidth()
                    && 0 <= locationList[1].toInt() && locationList[1].toInt() < ScreenUtils.getAppScreenHeight()
                ) {
                    binding.btnMenu.x = locationList[0].toFloat()
                    val params =
                        binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = locationList[1].toInt()
                    binding.btnMenu.layoutParams = params
                }
            }
        }
    }

    /**
     * The control dialog is created once and reused. Its callbacks reproduce the toolbar actions
     * for full-screen use, and before each show it is refreshed with the current quality, device
     * and active backup line.
     */
    private fun showControlDialog() {
        if (controlDialog == null) {
            controlDialog = ControlCloudPhoneDialog(
                this, cloudPhone, floatWindow,
                object : CloudPhoneControlCallBack {
                    override fun qualityChange(quality: Int) {
                        // Same update as the quality popup: the label, the SDK stream config, the
                        // per-device key and DEFAULT_DEFINITION reset to 0. Resetting it lets the
                        // per-device choice win in initDeviceInfo from then on.
                        if (nowQuality != quality) {
                            when (quality) {
                                1 -> {
                                    binding.btnVideoQuality.text = "流畅"
                                }
                                2 -> {
                                    binding.btnVideoQuality.text = "标清"
                                }
                                3 -> {
                                    binding.btnVideoQuality.text = "高清"
                                }
                                4 -> {
                                    binding.btnVideoQuality.text = "超清"
                                }
                                else -> {

                                }
                            }
                            bdSDKImpl?.setStreamConfig(quality)
                            nowQuality = quality
                            SPUtils.getInstance().put(deviceId, nowQuality)
                            SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                        }
                    }

                    override fun operate(type: Int) {
                        when (type) {
                            -1 -> {
                                showSwitchDeviceDialog()
                            }
                            // Leaving full screen shows the bars again without checking
                            // SP_RIGHT_MENU, so the right bar is visible even if it had been
                            // collapsed before.
                            1 -> { //退出全屏
                                isFull = false
                                binding.btnMenu.visibility = View.GONE
                                binding.btnAdsorptionMenu.visibility = View.GONE
                                binding.llTop.visibility = View.VISIBLE
                                binding.llRight.visibility = View.VISIBLE
                                binding.llBottom.visibility = View.VISIBLE
                                SPUtils.getInstance().put("SP_USE_FULL", false)
                            }
                            2 -> { //云剪切板
                                showClipBoardPopup()
                            }
                            3 -> { //任务列表
                                bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_MENU)
                            }
                            4 -> { //Home键
                                bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_HOME)
                            }
                            5 -> { //返回键
                                bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_BACK)
                            }
                            6 -> { //断开连接
                                isConnect = false
                                bdSDKImpl?.stopPlay(true)
                            }
                            7 -> { //上传文件
                                val intent = Intent(this@CloudPhoneV2SDKActivity, UploadFileActivity::class.java)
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
                            8 -> { //续费
                                if (checkVipCode(cloudPhone.vipCode, this@CloudPhoneV2SDKActivity)) {
                                    val intent =
                                        Intent(this@CloudPhoneV2SDKActivity, DeviceActivity::class.java)
                                    intent.putExtra(
                                        "EXTRA_KEY_FRAGMENT",
                                        "RENEW_CLOUD_PHONE"
                                    )
                                    intent.putExtra("vipCode", cloudPhone.vipCode)
                                    intent.putExtra(
                                        "vipName",
                                        cloudPhone.alias ?: cloudPhone.vipName
                                    )
                                    intent.putExtra("channelCode", cloudPhone.channelCode)
                                    intent.putExtra("vipDescription", cloudPhone.vipDescription)
                                    intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                    startActivity(intent)
                                }
                            }
                            9 -> { //重启云手机
                                CommonCenterDialog.newInstance(
                                    this@CloudPhoneV2SDKActivity,
                                    "重启云手机",
                                    true,
                                    "是否确定重启云手机？重启期间无法进行其他操作！",
                                    object : CommonCallBack {
                                        override fun callback() {
                                            mPresenter?.requestRestartPhone(cloudPhone.instanceCode)
                                        }
                                    }
                                ).showDialog()
                            }
                            10 -> {
                                //摇一摇
                                ShakeDialog(
                                    this@CloudPhoneV2SDKActivity,
                                    object : ShakeCallBack {
                                        override fun shake(shakeData: FloatArray) {
                                            Utils.showLog("发送加速度数据结果：${bdSDKImpl?.sendSensorData(shakeData)}")
                                        }
                                    }
                                ).showDialog()
                            }
                            11 -> {
                                if (!canScreenShoot) {
                                    return
                                }
                                canScreenShoot = false
                                screenShoot()
                            }
                        }
                    }

                    // cloudPhone changes before initDeviceInfo(true), so the labels follow the new
                    // device without reconnecting. The stream is stopped and the presenter fetches
                    // a token; reconnection then happens in onGetServerEntity. The !! holds
                    // because only this dialog calls this callback.
                    override fun onDeviceSwitch(pos: Int) {
                        cloudPhone = cloudPhones[pos]
                        binding.tvDeviceName.text = cloudPhones[pos].instanceName
                        initDeviceInfo(true)
                        bdSDKImpl?.stopPlay()
                        mPresenter?.switchCloudPhone(
                            this@CloudPhoneV2SDKActivity,
                            pos,
                            "baidu",
                            cloudPhones[pos]
                        )
                        //切换设备
                        controlDialog!!.dismissDialog()
                    }

                    // The adapter data holds only the SidebarMenu items built in initListener, so
                    // each filtered index equals the adapter position of the auto-rotate row being
                    // refreshed.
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

                    override fun onBackupServerChange() {
                        showSwitchServerDialog()
                    }
                })
        }
        // The active line's label is passed only when there is a real choice of lines. The last
        // checked entry is used, falling back to the default label.
        if (servers.size > 1) {
            controlDialog?.setNowQuality(
                nowQuality,
                cloudPhone,
                servers.lastOrNull { it.isCheck }?.serverInfo?.value ?: "默认"
            )
        } else {
            controlDialog?.setNowQuality(nowQuality, cloudPhone)
        }
        controlDialog?.showDialog()
    }

    /**
     * Created once and reused. The entered text is sent as bytes with one zero byte appended, so
     * the remote side receives a NUL-terminated string.
     */
    private fun showClipBoardPopup() {
        if (clipBoardDialog == null) {
            clipBoardDialog = ClipboardDialog.newInstance(this) { bdSDKImpl?.getBDSDk()?.copyToRemote(it.toByteArray() + 0, false) }
        }
        clipBoardDialog!!.showDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTaskList -> {
                bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_MENU)
            } //任务列表
            R.id.ivHome -> {
                bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_HOME)
            } //Home键
            R.id.ivGoBack -> {
                bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_BACK)
            } //返回键
            // Turns the arrow up and opens the quality popup below llTop, shifted left by half the
            // button width. The popup's -1 report in initPopupView turns the arrow back down.
            R.id.btnVideoQuality -> {
                popupView.setNowQuality(nowQuality)
                binding. btnVideoQuality.setCompoundDrawables(
                    null, null, Utils.getDrawable(
                        this,
                        R.mipmap.icon_arrow_popup_up
                    ), null
                )
                Utils.showLog("ScreenUtils.getScreenWidth()：${ScreenUtils.getScreenWidth()},ScreenUtils.getScreenHeight()：${ScreenUtils.getScreenHeight()}")
                XPopup.Builder(this).atView(binding. llTop).isViewMode(true)
                    .offsetX(binding. btnVideoQuality.x.toInt() - binding.btnVideoQuality.width/2)
                    .popupPosition(PopupPosition.Bottom).asCustom(popupView).show()
            }
            R.id.llDelay -> {
                // The server selector opens only when tvServer is visible, which onBackupServer
                // allows only when there is more than one line.
                if (binding. tvServer.visibility == View.VISIBLE) {
                    serverPopupView.setData(servers)
                    binding.tvServer.setCompoundDrawables(
                        null, null, Utils.getDrawable(
                            this,
                            R.mipmap.icon_arrow_popup_up
                        ), null
                    )
                    XPopup.Builder(this).atView(binding. llTop).isViewMode(true)
                        .offsetX(binding.llDelay.x.toInt())
                        .popupPosition(PopupPosition.Bottom).asCustom(serverPopupView).show()
                }
            }
            R.id.tvClipBoard -> {
                showClipBoardPopup()
            }
            R.id.tvContactCS -> {
                startActivity(Intent(this, CustomerServiceActivity::class.java))
            }
            R.id.tvUpload -> { //上传文件
                val intent = Intent(this, UploadFileActivity::class.java)
                intent.putStringArrayListExtra("instanceCodes", arrayListOf(cloudPhone.instanceCode))
                intent.putStringArrayListExtra("instanceNames", arrayListOf(cloudPhone.instanceName))
                startActivity(intent)
            }
            // Unlike the sidebar and dialog paths, there is no customize or checkVipCode check
            // here. The customize rule is enforced through the enabled state set in
            // initDeviceInfo.
            R.id.tvRenew -> { //续费
                val intent =
                    Intent(this, DeviceActivity::class.java)
                intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                intent.putExtra("vipCode", cloudPhone.vipCode)
                intent.putExtra(
                    "vipName",
                    cloudPhone.alias ?: cloudPhone.vipName
                )
                intent.putExtra("channelCode", cloudPhone.channelCode)
                intent.putExtra("vipDescription", cloudPhone.vipDescription)
                intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                startActivity(intent)
            }
            R.id.tvRestart -> { //重启云手机
                CommonCenterDialog.newInstance(
                    this,
                    "重启云手机",
                    true,
                    "是否确定重启云手机？重启期间无法进行其他操作！",
                    object : CommonCallBack {
                        override fun callback(){
                            mPresenter?.requestRestartPhone(cloudPhone.instanceCode)
                        }
                    }
                ).showDialog()
            }
            // Toggles rotation, updates the icon and text of tvRotate, and persists AUTO_ROTATE.
            // The if-expression returns the orientation that is assigned.
            R.id.tvRotate -> {
                autoRotate = !autoRotate
                requestedOrientation = if (autoRotate) {
                    binding.tvRotate.setCompoundDrawables(
                        null, Utils.getDrawable(
                            this,
                            R.mipmap.icon_auto_rotate_open
                        ), null, null
                    )
                    binding.tvRotate.text = "自动旋转:开"
                    showMessage("自动旋转已打开")
                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                } else {
                    binding.tvRotate.setCompoundDrawables(
                        null, Utils.getDrawable(
                            this,
                            R.mipmap.icon_auto_rotate_close
                        ), null, null
                    )
                    binding.tvRotate.text = "自动旋转:关"

                    showMessage("自动旋转已关闭")
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
            }
            R.id.tvExit -> { //断开连接
                isConnect = false
                bdSDKImpl?.stopPlay(true)
            }
            R.id.btnMenu -> {
                showControlDialog()
            }
            // While the adsorbing button is hidden, the first tap only brings it back. A tap on
            // the visible button opens the control dialog.
            R.id.btnAdsorptionMenu -> {
                if (binding.btnAdsorptionMenu.isHide()) {
                    binding.btnAdsorptionMenu.restoreButton()
                } else {
                    showControlDialog()
                }
            }
            R.id.btnFull -> {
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
            // These two handlers save SP_RIGHT_MENU, which initDeviceInfo reads to restore the
            // collapsed or expanded right bar.
            R.id.ivContract -> {
                binding.llRight.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
                SPUtils.getInstance().put("SP_RIGHT_MENU", false)
            }
            R.id.ivExpand -> {
                binding.ivExpand.visibility = View.GONE
                binding.llRight.visibility = View.VISIBLE
                SPUtils.getInstance().put("SP_RIGHT_MENU", true)
            }
            // Marks the current device by its displayed name before showing the list. The popup is
            // null until the phone list has loaded.
            R.id.tvDeviceName -> {
                switchDevicePopup?.setCurrentCheck(binding.tvDeviceName.text.toString())
                XPopup.Builder(this)
                    .atView(binding.tvDeviceName)
                    .isViewMode(true)
                    .offsetX(binding.tvDeviceName.marginStart)
                    .offsetY(1)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(switchDevicePopup)
                    .show()
            }
            R.id.tvShake -> {
                ShakeDialog(
                    this,
                    object : ShakeCallBack {
                        override fun shake(shakeData: FloatArray) {
                            Utils.showLog("发送加速度数据结果：${bdSDKImpl?.sendSensorData(shakeData)}")
                        }
                    }
                ).showDialog()
            }
            R.id.tvScreenShoot -> {
                if (!canScreenShoot) {
                    return
                }
                canScreenShoot = false
                screenShoot()
            }
        }
    }

    /**
     * A type of -1 changes nothing but restores the down arrow. Choosing the level already in use
     * only closes the popup. Any other level updates the label, the stream, the per-device key and
     * DEFAULT_DEFINITION, as the control dialog does.
     */
    private fun initPopupView() {
        popupView = SwitchQualityPopupView(this, object : CloudPhoneOperateCallBack {
            override fun operate(type: Int) {
                popupView.dismiss()
                if (nowQuality != type && type != -1) {
                    when (type) {
                        1 -> {
                            binding.btnVideoQuality.text = "流畅"
                        }
                        2 -> {
                            binding.btnVideoQuality.text = "标清"
                        }
                        3 -> {
                            binding.btnVideoQuality.text = "高清"
                        }
                        4 -> {
                            binding.btnVideoQuality.text = "超清"
                        }
                        else -> {

                        }
                    }
                    bdSDKImpl?.setStreamConfig(type)
                    nowQuality = type
                    SPUtils.getInstance().put(deviceId, nowQuality)
                    SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                }
                if (type == -1) {
                    binding.btnVideoQuality.setCompoundDrawables(
                        null, null, Utils.getDrawable(
                            this@CloudPhoneV2SDKActivity,
                            R.mipmap.icon_arrow_popup_down
                        ), null
                    )
                }
            }

        }, nowQuality)
    }

    /**
     * Position -1 only restores the arrow. Any other position checks exactly that entry and
     * unchecks the rest, updates the label and the control dialog, and hands the chosen server
     * string to switchBackupServer.
     */
    private fun initServerPopupView() {
        serverPopupView = SwitchBackupServerPopupView(this, object : BackupServerCallback {
            override fun onServerCheck(serverInfo: String, position: Int) {
                if (position == -1) {
                    binding.tvServer.setCompoundDrawables(
                        null, null, Utils.getDrawable(
                            this@CloudPhoneV2SDKActivity,
                            R.mipmap.icon_arrow_popup_down
                        ), null
                    )
                } else {
                    servers.forEachIndexed { index, backupServer ->
                        backupServer.isCheck = index == position
                    }
                    binding.tvServer.text = servers[position].serverInfo.value
                    controlDialog?.setBackupServer(servers[position].serverInfo.value)
                    bdSDKImpl?.switchBackupServer(serverInfo)
                }
            }

        }, servers)
    }

    /**
     * Created once over the shared cloudPhones list. A pick is matched against the current name
     * label: choosing the device already shown leaves the dialog open and does nothing.
     */
    private fun showSwitchDeviceDialog() {
        if (switchDeviceDialog == null) {
            switchDeviceDialog = SwitchDeviceDialog.newInstance(
                mContext,
                cloudPhones,
                binding. tvDeviceName.text.toString(),
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding. tvDeviceName.text.toString()) {
                            switchDeviceDialog!!.dismissDialog()
                            mPresenter?.switchCloudPhone(
                                this@CloudPhoneV2SDKActivity, type,
                                "baidu", cloudPhones[type]
                            )
                        }
                    }
                })
        }
        switchDeviceDialog?.setCurrentCheck(binding.tvDeviceName.text.toString())
        switchDeviceDialog?.showDialog()
    }

    /**
     * Same selection logic as the popup, without a -1 case. setData refreshes the dialog from
     * servers each time it opens, because onBackupServer may have rebuilt the list.
     */
    private fun showSwitchServerDialog() {
        if (switchServerDialog == null) {
            switchServerDialog = SwitchBackupServerDialog.newInstance(this, servers, object : BackupServerCallback {
                override fun onServerCheck(serverInfo: String, position: Int) {
                    servers.forEachIndexed { index, backupServer ->
                        backupServer.isCheck = index == position
                    }
                    binding.tvServer.text = servers[position].serverInfo.value
                    controlDialog?.setBackupServer(servers[position].serverInfo.value)
                    bdSDKImpl?.switchBackupServer(serverInfo)
                }
            })
        }
        switchServerDialog?.setData(servers)
        switchServerDialog?.showDialog()
    }

    /**
     * Enables PREV and NEXT according to where the current device sits in cloudPhones. With one
     * phone both are disabled. With three phones at index 0 only NEXT is enabled, at index 2 only
     * PREV, and at index 1 both.
     */
    private fun initSwitchDeviceMenu() {
        if (cloudPhones.size == 1) {
            adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV) {
                    it.isEnabled = false
                } else if (it.menu == MenuEnum.NEXT) {
                    it.isEnabled = false
                }
            }
            adapter!!.notifyDataSetChanged()
            return
        }
        var position = 0
        cloudPhones.forEachIndexed { index, cloudPhone ->
            if (cloudPhone.id == this.cloudPhone.id) {
                position = index
            }
        }
        if (position == 0) {
            adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV) {
                    it.isEnabled = false
                } else if (it.menu == MenuEnum.NEXT) {
                    it.isEnabled = true
                }
            }
        } else if (position == cloudPhones.size - 1) {
            adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.NEXT) {
                    it.isEnabled = false
                } else if (it.menu == MenuEnum.PREV) {
                    it.isEnabled = true
                }
            }
        } else {
            adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV) {
                    it.isEnabled = true
                } else if (it.menu == MenuEnum.NEXT) {
                    it.isEnabled = true
                }
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onGetServerEntity(data: Any) {
        // List results are told apart by their first element: CloudPhone items are the account's
        // phones, and any other list is read as screenshot results.
        if (data is ArrayList<*>) {
            if (data[0] is CloudPhone) {
                cloudPhones.clear()
                cloudPhones.addAll(data as ArrayList<CloudPhone>)
                // The popup gets the shared cloudPhones list and the current name. Picking another
                // device requests a token for that position, and the reconnection follows in the
                // token branch below.
                switchDevicePopup = SwitchDevicePopupView(
                    mContext,
                    object : CloudPhoneOperateCallBack {
                        override fun operate(type: Int) {
                            if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                mPresenter?.switchCloudPhone(
                                    this@CloudPhoneV2SDKActivity,
                                    type,
                                    "baidu",
                                    cloudPhones[type]
                                )
                                switchDevicePopup?.dismiss()
                            }
                        }
                    },
                    cloudPhones,
                    binding.tvDeviceName.text.toString()
                )
                initSwitchDeviceMenu()
            } else {
                (data as ArrayList<ScreenshotInfo>).forEach {
                    // Each entry either proceeds to storage permission and download, or clears the
                    // spinner and re-enables screenshots with a failure message.
                    if ("7" == it.taskStatus) {
                        //截图成功
                        checkPermissions(it.url!!)
                    } else {
                        loadDialog?.dismissDialog()
                        loadDialog = null
                        showMessage("截图失败，请稍后重试！")
                        canScreenShoot = true
                    }
                }
            }
        } else if (data is ServerTokenData || data is ServerTokenResponseData) {
            // Both token result types carry the index into cloudPhones. The device, labels and
            // menus switch first, the old stream stops, deviceInfo takes the new token, and only
            // then does connectPhone start, because initAndPlay reads deviceInfo.
            var position = 0
            when (data) {
                is ServerTokenData -> {
                    position = data.position
                }
                is ServerTokenResponseData -> {
                    position = data.position
                }
            }
            cloudPhone = cloudPhones[position]
            binding.tvDeviceName.text = cloudPhones[position].instanceName
            initDeviceInfo(true)
            initSwitchDeviceMenu()
            bdSDKImpl?.stopPlay()
            deviceInfo = when (data) {
                is ServerTokenData -> {
                    data.serverToken!!
                }
                else -> {
                    (data as ServerTokenResponseData).data.successList!![0].serverToken!!
                }
            }
            connectPhone()
            // In full-screen mode the control dialog opens at once. 1500 ms later the floating
            // button is restored: an adsorbing one toggles its hidden state, while btnMenu takes
            // its saved position or falls back to x 0 and topMargin 50.
            if (isFull) {
                Handler().postDelayed({
                    if (_binding == null) return@postDelayed
                    if (autoAdsorption) {
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                        if (binding.btnAdsorptionMenu.isHide()) {
                            binding.btnAdsorptionMenu.restoreButton()
                        } else {
                            binding.btnAdsorptionMenu.startHide()
                        }
                    } else {
                        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
                        if (location.isNotEmpty()) {
                            val locationList = location.split(",")
                            if (0 <= locationList[0].toFloat() && locationList[0].toFloat() <= ScreenUtils.getScreenWidth()
                                && 0 <= locationList[1].toInt() && locationList[1].toInt() < ScreenUtils.getAppScreenHeight()
                            ) {
                                binding.btnMenu.x = locationList[0].toFloat()
                                val params =
                                    binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                params.topMargin = locationList[1].toInt()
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

    /**
     * Handled as a failed screenshot request: the spinner is removed and the screenshot guard is
     * released.
     */
    override fun onRequestFailed() {
        loadDialog?.dismissDialog()
        loadDialog = null
        showMessage("发起截图失败，请稍后再试！")
        canScreenShoot = true
    }

    /**
     * The request waits until the activity is resumed. A grant opens the camera or the microphone
     * to match the permission, and any other granted permission has no follow-up here. A refusal
     * is only logged.
     */
    private fun requestPermissions(permission: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(permission).subscribe { result ->
                if (result) {
                    if (Manifest.permission.CAMERA == permission) {
                        bdSDKImpl?.openCamera()
                    } else if (Manifest.permission.RECORD_AUDIO == permission) {
                       bdSDKImpl?.openMic()
                    }
                } else {
                    Utils.showLog("权限获取失败")
                }
            }
        }
    }

    /**
     * If the microphone is not yet granted, an explanation dialog comes first. Its -1 result
     * dismisses the loading dialog on the UI thread, and any other result continues to the system
     * request. If it is already granted, the request is still made and opens the mic.
     */
    private fun checkAudioPermissions(permission: String) {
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
                    override fun checkCallback(result: Int) {
                        if (result == -1) {
                            this@CloudPhoneV2SDKActivity.runOnUiThread {
                                loadDialog?.dismissDialog()
                                loadDialog = null
                            }
                        } else {
                            requestPermissions(permission)
                        }
                    }
                }
            ).showDialog()
        } else {
            requestPermissions(permission)
        }
    }

    /**
     * When both storage permissions are held, it goes straight to requestStoragePermissions, which
     * then downloads. Otherwise an explanation dialog runs first, and its -1 result ends the
     * screenshot with a message and releases the guard.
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
                    override fun checkCallback(result: Int) {
                        if (result == -1) {
                            this@CloudPhoneV2SDKActivity.runOnUiThread {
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
            ).showDialog()
        }
    }

    /**
     * RxPermissions emits true only when both permissions are granted. In that case the screenshot
     * at downUrl is downloaded with a callback holding this activity; otherwise the screenshot
     * ends with a message and the guard is released.
     */
    private fun requestStoragePermissions(downUrl: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { result ->
                if (result) {
                    Utils.downScreenShoot(this@CloudPhoneV2SDKActivity, downUrl, CloudPhoneV2SDKActivityScreenShootCallback(this@CloudPhoneV2SDKActivity))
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
     * Volume keys are consumed, so the local volume does not change, and they are forwarded to the
     * cloud phone as the fixed codes 115 and 114.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            bdSDKImpl?.sendKeyEvent(-1, 115)
            return true
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            bdSDKImpl?.sendKeyEvent(-1, 114)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressedSupport() {
        // The first press shows a hint and records the time. A second press within 2000 ms
        // disconnects the stream. For example, presses at 0 and 1500 ms disconnect, while a second
        // press at 2500 ms shows the hint again.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            isConnect = false
            bdSDKImpl?.stopPlay(true)
        }
    }

    /**
     * With EXIT_CONTROL on, which is the default, leaving the screen ends the session and clears
     * isConnect, so onResume does nothing afterwards. With it off, the stream is only paused and
     * onResume picks it up again.
     */
    override fun onStop() {
        super.onStop()
        if (isConnect) {
            if (exitControl) {
                isConnect = false
                bdSDKImpl?.stopPlay(true)
            } else {
                bdSDKImpl?.pausePlay()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConnect) {
            bdSDKImpl?.resumePlay()
        }
    }

    /**
     * Stops a live stream and drops the loading dialog. Nulling _binding makes the pending delayed
     * handlers return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isConnect) {
            bdSDKImpl?.stopPlay()
        }
        loadDialog?.dismissDialog()
        loadDialog = null
        _binding=null
    }
}
