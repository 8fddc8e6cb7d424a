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
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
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
import com.bridezo.cloud_phone.common.base.DownScreenShootCallback
import com.bridezo.cloud_phone.common.base.ShakeCallBack
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.utils.NotchUtil
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.ClipboardDialog
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.ControlCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.common.widget.FloatViewTouchListener
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.SwitchBackupServerPopupView
import com.bridezo.cloud_phone.common.widget.SwitchDevicePopupView
import com.bridezo.cloud_phone.common.widget.SwitchQualityPopupView
import com.bridezo.cloud_phone.databinding.ActivityCloudPhoneFullBinding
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

/**
 * Acts as the DeviceContract.View for an injected DevicePresenter: commands go out through
 * mPresenter, and results come back through onGetServerEntity and onRequestFailed.
 */
class CloudPhoneV2SDKFullActivity : BaseSupportActivity<DevicePresenter>(),
    DeviceContract.View {

    /**
     * Backing field for binding. It is set in initData, replaced with a fresh inflation in
     * onConfigurationChanged and cleared in onDestroy. Delayed callbacks therefore check _binding
     * before touching views.
     */
    private var _binding: ActivityCloudPhoneFullBinding? = null
    /**
     * Throws once _binding is null. Code that can run after onDestroy must read _binding instead
     * of this getter.
     */
    private val binding get() = _binding!!

    /**
     * Becomes true only in the SDK's onConnected callback and goes back to false on exit, double
     * back press or onStop with exitControl. It decides whether onStop, onResume and onDestroy
     * touch the SDK at all.
     */
    private var isConnect = false
    /**
     * Comes first from the intent or saved state, then is overwritten in initDeviceInfo with
     * cloudPhone.instanceCode. From then on it keys the per-device preferences (quality,
     * LOCATION_, SP_BACKUP_SERVER_) and is passed to the SDK.
     */
    private lateinit var deviceId: String
    /**
     * Allows one screenshot at a time. Every entry point sets it to false before calling
     * screenShoot, and each failure path shown here sets it back to true.
     */
    var canScreenShoot: Boolean = true
    var loadDialog: LoadingDialog? = null
    private lateinit var popupView: SwitchQualityPopupView
    /**
     * Stream quality code 1, 2 or 3, matching the labels chosen in initDeviceInfo. The initial 2
     * is replaced by initDeviceInfo before the first connect.
     */
    private var nowQuality = 2
    private var delayLevel = 1  //1 低延时 2 中延时 3高延时 0 重新加载布局后强制刷新
    private var isFull: Boolean = false //半屏false  全屏true
    lateinit var cloudPhone: CloudPhone
    private var switchDevicePopup: SwitchDevicePopupView? = null
    private var switchDeviceDialog: SwitchDeviceDialog? = null
    private var switchServerDialog: SwitchBackupServerDialog? = null
    private lateinit var mRxPermissions: RxPermissions
    /**
     * Server token handed to the SDK in connectPhone. A device switch in onGetServerEntity
     * replaces it with the new token before reconnecting.
     */
    private lateinit var deviceInfo: String
    private var adapter: SidebarMenusAdapter? = null

    //是否自动旋转 默认竖屏
    private var autoRotate = false

    //SDK
    var bdSDKImpl: BDCloudPhoneImpl? = null
    private var controlDialog: ControlCloudPhoneDialog? = null
    private var clipBoardDialog: ClipboardDialog? = null

    /**
     * Device list delivered by the presenter in onGetServerEntity. Its indices are the positions
     * used by PREV/NEXT, the switch popup and dialog, and the position carried back in the token
     * replies.
     */
    private val cloudPhones: ArrayList<CloudPhone> = ArrayList()
    /**
     * Rebuilt on each onBackupServer callback. DEFAULT is always the first entry, followed by up
     * to three more lines, and isCheck marks the active one. The same list instance is handed to
     * the server popup and dialog, so they see every change.
     */
    private val servers: ArrayList<BackupServer> = ArrayList()
    private lateinit var serverPopupView: SwitchBackupServerPopupView

    /**
     * Read once when the activity is constructed. When true, full-screen mode uses
     * btnAdsorptionMenu, which can hide itself at the edge, instead of btnMenu.
     */
    private val autoAdsorption = SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)


    /**
     * Builds the Dagger component with a DeviceModule bound to this view and injects mPresenter.
     * This must happen before initData issues any presenter call.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Makes the status bar translucent and hides it before any content is set. The layout itself
     * is inflated through view binding in initData.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        return 0
    }

    /**
     * 处理全面屏显示问题。
     */
    override fun onAttachedToWindow() {
        // On a notch screen, llTop is pushed down by the status bar height so it clears the
        // cutout. onConfigurationChanged calls this method again in portrait to reapply the margin
        // to the newly inflated llTop.
        if (NotchUtil.IsNotchScreen(this, window.decorView.rootWindowInsets)) {
            val params = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, Utils.getStatusBarSize(this), 0, 0)
            binding.llTop.layoutParams = params
        }
        super.onAttachedToWindow()
    }

    /**
     * Both save overloads write the same three keys, device, deviceInfo and deviceId. initData and
     * onRestoreInstanceState read them back after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        Utils.showLog("内存不足、按下Home键/电源键、启动新Activity时保存数据")
        outState.putSerializable("device", cloudPhone)
        outState.putString("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("device", cloudPhone)
        outState.putString("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Runs after initData and reassigns the same three fields from the bundle. A missing
     * deviceInfo or deviceId key makes the !! throw.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
        deviceInfo = savedInstanceState.getString("deviceInfo")!!
        deviceId = savedInstanceState.getString("deviceId")!!
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // The layout is inflated before the early-return checks, so even a finishing activity has
        // a content view and a non-null binding.
        _binding = ActivityCloudPhoneFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //没有预加载成功
        if (!ACApplication.isFirstLaunch) {
            // Returning here leaves cloudPhone, deviceInfo, deviceId and the lateinit popups
            // unset, which is why nothing after this point may run.
            ToastUtils.show("SDK初始化失败")
            finish()
            return
        }
        // This loading dialog stays up until onConnected dismisses it, or until the user cancels
        // the microphone prompt in checkAudioPermissions.
        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()
        mRxPermissions = RxPermissions(this)
        // Full-screen mode is remembered across sessions through SP_USE_FULL. initDeviceInfo reads
        // isFull to decide which bars to show.
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)
        bdSDKImpl = BDCloudPhoneImpl.newInstance(this@CloudPhoneV2SDKFullActivity)

        // Saved state wins over the intent when it carries a device. Otherwise the intent must
        // supply deviceId, or the activity finishes.
        if (savedInstanceState != null && savedInstanceState.getSerializable("device") != null) {
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
            deviceInfo = savedInstanceState.getString("deviceInfo")!!
            deviceId = savedInstanceState.getString("deviceId")!!
        } else {
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            }
            // Only deviceId is checked first. A missing deviceInfo extra still throws at the !!,
            // and a missing device extra fails the cast.
            deviceInfo = intent.getStringExtra("deviceInfo")!!
            deviceId = intent.getStringExtra("deviceId")!!
            cloudPhone = intent.getSerializableExtra("device") as CloudPhone

        }
        //设置按钮位置
        setButtonLocation()

        // Order matters: initDeviceInfo needs cloudPhone and starts the connection, and
        // initListener reads cloudPhone to filter menu items. The popups that button clicks rely
        // on are created at the end, before any click can arrive.
        initDeviceInfo()
        initListener()

        // The device list reply arrives later in onGetServerEntity as an ArrayList of CloudPhone.
        // Until then cloudPhones is empty and switchDevicePopup is null.
        mPresenter?.requestMinePhone()
        initPopupView()
        initServerPopupView()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        SPUtils.getInstance().getString("SIDEBAR_MENU")
        // The sidebar menu configuration is stored as JSON under SIDEBAR_MENU. Only entries marked
        // open are shown, and each shown entry starts enabled.
        val data = GsonUtils.fromJson(
            SPUtils.getInstance().getString("SIDEBAR_MENU"),
            SidebarMenuData::class.java
        )
        val list = ArrayList<SidebarMenu>()
        data.menus.forEach {
            if (it.open) {
                it.isEnabled = true
                when (it.menu) {
                    // The rotate entry is listed only when floatWindow is false. It also applies
                    // the saved AUTO_ROTATE orientation right away, so the screen opens in the
                    // remembered mode.
                    MenuEnum.AUTO_ROTATE -> {
                        if (!floatWindow) {
                            list.add(it)
                            autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                            requestedOrientation = if (autoRotate) {
                                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        }
                    }
                    // Upload is offered only for devices whose isAuthorized is not 1, matching the
                    // tvUpload visibility set in initDeviceInfo.
                    MenuEnum.UPLOAD -> {
                        if (cloudPhone.isAuthorized != 1) {
                            list.add(it)
                        }
                    }
                    MenuEnum.RENEW -> {
                        //如果不是授权设备才显示续费功能
                        if (cloudPhone.isAuthorized != 1) {
                            // A device with customize "2" still shows the renew entry, but in a
                            // disabled state.
                            it.isEnabled = cloudPhone.customize != "2"
                            list.add(it)
                        }
                    }
                    // A single QUICK_SWITCH entry expands into two entries, PREV and NEXT.
                    // initSwitchDeviceMenu later disables whichever one cannot move once the
                    // device list has loaded.
                    MenuEnum.QUICK_SWITCH -> {
                        list.add(SidebarMenu(MenuEnum.PREV, isEnabled = true))
                        list.add(SidebarMenu(MenuEnum.NEXT, isEnabled = true))

                    }
                    else -> list.add(it)
                }
            }
        }
        //初始化侧边栏列表
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        // The adapter and the click handler share `list`, so `list[position]` matches the clicked
        // row only while the adapter data is not reordered.
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, list as MutableList<Any>)
        binding.rvMenu.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            when (list[position].menu) {
                MenuEnum.AUTO_ROTATE -> {
                    // Flips the rotation mode, locking to portrait when off. notifyItemChanged
                    // passes the new value as a payload so only that row redraws.
                    autoRotate = !autoRotate
                    requestedOrientation = if (autoRotate) {
                        showMessage("自动旋转已打开")
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    } else {
                        showMessage("自动旋转已关闭")
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    // Saved so that the next initListener run (a new activity or a configuration
                    // change) restores the same orientation.
                    SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                    adapter!!.notifyItemChanged(position, autoRotate)
                }
                MenuEnum.UPLOAD -> {
                    // UploadFileActivity receives parallel single-element lists of instance codes
                    // and names for the current device.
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
                    //customize 为 2 的设备不允许续费
                    if (cloudPhone.customize != "2") {
                        // Renew opens DeviceActivity only when checkVipCode accepts the device's
                        // vipCode. The device id is sent as a one-element long array.
                        if (checkVipCode(cloudPhone.vipCode, this)) {
                            val intent = Intent(this, DeviceActivity::class.java)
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
                }
                //全屏显示
                MenuEnum.FULLSCREEN -> {
                    // Full-screen mode hides all three bars and shows exactly one floating button,
                    // chosen by autoAdsorption, then persists the mode. The btnFull handler below
                    // does the same steps.
                    binding.llTop.visibility = View.GONE
                    binding.llRight.visibility = View.GONE
                    binding.llBottom.visibility = View.GONE

                    if (autoAdsorption) {
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                    }else {
                        binding.btnMenu.visibility = View.VISIBLE
                    }

                    SPUtils.getInstance().put("SP_USE_FULL", true)
                    isFull = true
                    //如果是需要吸边
                    if (autoAdsorption){
                        // Tapping full screen again toggles the edge-snapping button: a hidden
                        // button is restored, a visible one starts hiding.
                        if (binding.btnAdsorptionMenu.isHide()) {
                            binding.btnAdsorptionMenu.restoreButton()
                        } else {
                            binding.btnAdsorptionMenu.startHide()
                        }
                    }
                }
                //上一个设备
                MenuEnum.PREV -> {
                    // Finds the current device by id with a linear scan. If it is not found, index
                    // stays 0, so PREV does nothing. For a list of 3 with the current device at
                    // index 2, the presenter is asked to switch to index 1, and its token reply is
                    // handled in onGetServerEntity.
                    var index = 0
                    cloudPhones.forEachIndexed { i, c ->
                        if (c.id == cloudPhone.id) {
                            index = i
                        }
                    }
                    if (index > 0) {
                        mPresenter?.switchCloudPhone(
                            this@CloudPhoneV2SDKFullActivity,
                            index - 1,
                            "baidu",
                            cloudPhones[index - 1]
                        )
                    }
                }
                //下一个设备
                MenuEnum.NEXT -> {
                    var index = 0
                    cloudPhones.forEachIndexed { i, c ->
                        if (c.id == cloudPhone.id) {
                            index = i
                        }
                    }
                    // NEXT moves only when a later device exists. For a list of 3, index 2 is the
                    // last and the tap is ignored.
                    if (index < cloudPhones.size - 1) {
                        mPresenter?.switchCloudPhone(
                            this@CloudPhoneV2SDKFullActivity,
                            index + 1,
                            "baidu",
                            cloudPhones[index + 1]
                        )
                    }
                }
                //云剪贴板
                MenuEnum.CLIPBOARD -> {
                    showClipBoardPopup()
                }
                //摇一摇
                MenuEnum.SHAKE -> {
                    ShakeDialog(
                        this, CloudPhoneV2SDKFullActivityShakeCallback(this@CloudPhoneV2SDKFullActivity)
                    ).showDialog()
                }
                //截图
                MenuEnum.SCREEN_SHOOT -> {
                    // Starts a screenshot only when none is in progress, and clears the flag
                    // before the request so repeated taps are dropped.
                    if (canScreenShoot) {
                        canScreenShoot = false
                        screenShoot()
                    }
                }
                //联系客服
                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }
                //重启
                MenuEnum.RESTART -> {
                    // Restart asks for confirmation first. The confirm action is handled by
                    // CloudPhoneV2SDKFullActivityRestartCallback.
                    CommonCenterDialog.newInstance(
                        this,
                        "重启云手机",
                        true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        CloudPhoneV2SDKFullActivityRestartCallback(this@CloudPhoneV2SDKFullActivity)
                    ).showDialog()
                }
                else -> {}
            }
        }
        // The three navigation buttons forward standard Android key codes to the remote phone.
        // ClickUtils global debouncing drops rapid taps across all debounced buttons.
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList) {
            bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_MENU)
        }
        ClickUtils.applyGlobalDebouncing(binding.ivHome) {
            bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_HOME)
        }
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack) {
            bdSDKImpl?.sendKeyEvent(-1, KeyEvent.KEYCODE_BACK)
        }
        // The popup is told the current quality and the arrow flips up. The popup callback flips
        // the arrow back down when it reports -1. offsetX places the popup relative to the button:
        // with x 300 and width 120 the offset is 240.
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality) {
            popupView.setNowQuality(nowQuality)
            binding.btnVideoQuality.setCompoundDrawables(
                null,
                null,
                Utils.getDrawable(this, R.mipmap.icon_arrow_popup_up),
                null
            )
            XPopup.Builder(this)
                .atView(binding.llTop)
                .isViewMode(true)
                .offsetX(binding.btnVideoQuality.x.toInt() - binding.btnVideoQuality.width / 2)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(popupView)
                .show()
        }
        //切换服务器
        ClickUtils.applyGlobalDebouncing(binding.llDelay) {
            // The server switcher opens only while tvServer is visible, which onBackupServer
            // allows only when more than one line exists.
            if (binding.tvServer.visibility == View.VISIBLE) {
                serverPopupView.setData(servers)
                binding.tvServer.setCompoundDrawables(
                    null,
                    null,
                    Utils.getDrawable(this, R.mipmap.icon_arrow_popup_up),
                    null
                )
                XPopup.Builder(this)
                    .atView(binding.llTop)
                    .isViewMode(true)
                    .offsetX(binding.llDelay.x.toInt())
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(serverPopupView)
                    .show()
            }
        }
        ClickUtils.applyGlobalDebouncing(binding.tvClipBoard) {
            //剪贴板
            showClipBoardPopup()
        }
        ClickUtils.applyGlobalDebouncing(binding.tvContactCS) {
            startActivity(
                Intent(
                    this,
                    CustomerServiceActivity::class.java
                )
            )
        }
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
        ClickUtils.applyGlobalDebouncing(binding.tvRenew) {
            val intent = Intent(this, DeviceActivity::class.java)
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
        //重启
        ClickUtils.applyGlobalDebouncing(binding.tvRestart) {
            //重启
            CommonCenterDialog.newInstance(
                this,
                "重启云手机",
                true,
                "是否确定重启云手机？重启期间无法进行其他操作！",
                CloudPhoneV2SDKFullActivityListenerRestartCallback(this@CloudPhoneV2SDKFullActivity)
            ).showDialog()
        }
        ClickUtils.applyGlobalDebouncing(binding.tvExit) {
            // isConnect is cleared before stopping, so the later onStop and onDestroy do not stop
            // playback a second time.
            isConnect = false
            bdSDKImpl?.stopPlay(true)
        }
        // When a drag ends, the button's on-screen position is saved as "x,y" under LOCATION_ plus
        // deviceId. setButtonLocation and the device-switch path in onGetServerEntity read it
        // back.
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            val location = IntArray(2)
            binding.btnMenu.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            SPUtils.getInstance().put("LOCATION_" + deviceId, "$x,$y")
        })
        ClickUtils.applyGlobalDebouncing(binding.tvRotate) {
            // The bottom-bar rotate button keeps its own icon and label in step with autoRotate
            // and shares the AUTO_ROTATE preference with the sidebar entry.
            autoRotate = !autoRotate
            val orientation = if (autoRotate) {
                binding.tvRotate.setCompoundDrawables(
                    null,
                    Utils.getDrawable(this, R.mipmap.icon_auto_rotate_open),
                    null,
                    null
                )
                binding.tvRotate.text = "自动旋转:开"
                showMessage("自动旋转已打开")
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

            } else {
                binding.tvRotate.setCompoundDrawables(
                    null,
                    Utils.getDrawable(this, R.mipmap.icon_auto_rotate_close),
                    null,
                    null
                )
                binding.tvRotate.text = "自动旋转:关"
                showMessage("自动旋转已关闭")
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            requestedOrientation = orientation
            SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
        }
        //半屏模式 唤出菜单
        ClickUtils.applyGlobalDebouncing(binding.btnMenu) {
            showControlDialog()
        }
        //半屏模式 唤出菜单
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu) {
            // On the edge-snapping button, a first tap while hidden only brings it back; the
            // control dialog opens on a tap while it is visible.
            if (binding.btnAdsorptionMenu.isHide()){
                binding.btnAdsorptionMenu.restoreButton()
            }else {
                showControlDialog()
            }
        }
        //切换到全屏模式
        ClickUtils.applyGlobalDebouncing(binding.btnFull) {
            // Same sequence as the FULLSCREEN sidebar entry: hide the bars, show one floating
            // button, persist SP_USE_FULL and toggle the edge-snapping state.
            binding.llTop.visibility = View.GONE
            binding.llRight.visibility = View.GONE
            binding.llBottom.visibility = View.GONE


            if (autoAdsorption) {
                binding.btnAdsorptionMenu.visibility = View.VISIBLE
            }else {
                binding.btnMenu.visibility = View.VISIBLE
            }

            SPUtils.getInstance().put("SP_USE_FULL", true)
            isFull = true

            //如果是需要吸边
            if (autoAdsorption){
                if (binding.btnAdsorptionMenu.isHide()) {
                    binding.btnAdsorptionMenu.restoreButton()
                } else {
                    binding.btnAdsorptionMenu.startHide()
                }
            }

        }
        //收起菜单
        ClickUtils.applyGlobalDebouncing(binding.ivContract) {
            // Collapsing or expanding the right menu is saved in SP_RIGHT_MENU, which
            // initDeviceInfo reads with a default of true (expanded).
            binding.llRight.visibility = View.GONE
            binding.ivExpand.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", false)
        }
        //展开菜单
        ClickUtils.applyGlobalDebouncing(binding.ivExpand) {
            binding.ivExpand.visibility = View.GONE
            binding.llRight.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", true)
        }
        //切换设备
        ClickUtils.applyGlobalDebouncing(binding.tvDeviceName) {
            // The popup marks the current device by matching its displayed name. The popup is
            // created only when the device list arrives in onGetServerEntity.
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
        ClickUtils.applyGlobalDebouncing(binding.tvShake) {
            ShakeDialog(
                this,
                CloudPhoneV2SDKFullActivityListenerShakeCallback(this@CloudPhoneV2SDKFullActivity)
            ).showDialog()
        }
        //截图
        ClickUtils.applyGlobalDebouncing(binding.tvScreenShoot) {
            // Same single-flight guard as the sidebar screenshot entry.
            if (!canScreenShoot) return@applyGlobalDebouncing
            canScreenShoot = false
            screenShoot()
        }
    }

    /**
     * Replaces any current loading dialog with a screenshot one. The reply comes back as a list of
     * ScreenshotInfo in onGetServerEntity, or through onRequestFailed.
     */
    private fun screenShoot() {
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        mPresenter?.requestScreenshot(cloudPhone.instanceCode)
    }

    /**
     * isSwitch true refreshes the screen without connecting, because the switch paths stop
     * playback and reconnect themselves. onConfigurationChanged passes false so the stream
     * reconnects to the new view.
     */
    @SuppressLint("SetTextI18n")
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        //判断是否是全屏模式
        if (isFull) {
            binding.llTop.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
            binding.llRight.visibility = View.GONE
        } else {
            binding.llTop.visibility = View.VISIBLE
            // In half-screen mode the right menu defaults to expanded. When it is collapsed, only
            // the ivExpand handle is shown.
            if (SPUtils.getInstance().getBoolean("SP_RIGHT_MENU", true)) {
                binding.llRight.visibility = View.VISIBLE
                binding.ivExpand.visibility = View.GONE
            } else {
                binding.llRight.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
            }
            binding.llBottom.visibility = View.VISIBLE
        }
        // From here on every per-device preference key uses the instance code, including the
        // quality key, LOCATION_ and SP_BACKUP_SERVER_.
        deviceId = cloudPhone.instanceCode
        with(binding.tvDeviceName)
        {
            text = cloudPhone.instanceName
            initDeviceLogo(
                this,
                this@CloudPhoneV2SDKFullActivity,
                cloudPhone.vipCode,
                cloudPhone.deviceVersionCode,
                cloudPhone.iconUrl
            )
        }
        // Authorized devices (isAuthorized 1) hide both upload and renew. For other devices, renew
        // is dimmed to half alpha and disabled when customize is "2".
        if (cloudPhone.isAuthorized == 1) {
            binding.tvUpload.visibility = View.GONE
            binding.tvRenew.visibility = View.GONE
        } else {
            binding.tvUpload.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.VISIBLE
            //customize 为 2 的设备不允许续费
            binding.tvRenew.isEnabled = cloudPhone.customize != "2"
            binding.tvRenew.alpha = if (cloudPhone.customize == "2") 0.5f else 1f
        }
        //界面初始化 显示清晰度 优先取默认  在取上次设置的
        var quality = SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0)
        // DEFAULT_DEFINITION 0 means no global default. For example, global 0 with nothing saved
        // for this device gives 3; global 2 gives 2 whatever was saved per device. A manual change
        // writes global 0, so the per-device choice takes over afterwards.
        if (quality == 0) {
            quality = SPUtils.getInstance().getInt(
                deviceId,
                3
            ) // type 1 流畅     2 标清     3 高清
        }
        nowQuality = quality
        // Any value other than 1, 2 or 3 is labelled as 2, although nowQuality keeps the raw value
        // that is passed to the SDK.
        binding.btnVideoQuality.text = when (nowQuality) {
            1 -> "流畅"
            2 -> "标清"
            3 -> "高清"
            else -> "标清"
        }
        if (!isSwitch) {
            connectPhone()
        }
    }

    private fun connectPhone() {
        // The SDK wrapper is recreated if it has been cleared, then handed the quality, the render
        // view of the current binding, the token, deviceId and a uuid. The device's uuid is used
        // when present, otherwise the stored user uuid.
        if (bdSDKImpl == null) {
            bdSDKImpl = BDCloudPhoneImpl.newInstance(this@CloudPhoneV2SDKFullActivity)
        }
        bdSDKImpl?.initAndPlay(
            nowQuality,
            binding.mSdkView,
            deviceInfo,
            deviceId,
            cloudPhone.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID"),
            object : BDCloudPhoneImpl.BDCloudPhoneCallback {
                @SuppressLint("SetTextI18n")
                override fun onConnected() {
                    //连接sdk成功
                    isConnect = true
                    // Ends the "正在加载云手机" dialog shown by initData, or any dialog that replaced it.
                    loadDialog?.dismissDialog()
                    loadDialog = null

                    //如果是全屏显示 需要渐显浮动按钮
                    if (isFull) {
                        if (autoAdsorption) {
                            binding.btnAdsorptionMenu.visibility = View.VISIBLE
                            // In full-screen mode the edge-snapping button starts hiding 2000 ms
                            // after connecting. _binding is read with safe calls so the post does
                            // nothing once the activity is destroyed.
                            val handler = Handler()
                            handler.postDelayed({
                                _binding?.btnAdsorptionMenu?.startHide()
                            }, 2000)
                        }else {
                            binding.btnMenu.visibility = View.VISIBLE
                        }
                    }


                }

                @SuppressLint("AutoDispose")
                override fun onRequestPermission(permission: String) {
                    // Camera and microphone requests obey the user's SP_USE_CAMERA and SP_USE_MIC
                    // switches, which default to allowed. The microphone first goes through
                    // checkAudioPermissions' explanation dialog; other permissions are requested
                    // directly.
                    if (permission == Manifest.permission.CAMERA) {
                        if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) {
                            requestPermissions(permission)
                        } else {
                            ToastUtils.show("已禁止云手机使用摄像头")
                        }
                    } else if (permission == Manifest.permission.RECORD_AUDIO) {
                        if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                            checkAudioPermissions(permission)
                        } else {
                            ToastUtils.show("已禁止云手机使用麦克风")
                        }
                    } else {
                        requestPermissions(permission)
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onPlaying(delayTime: Int) {
                    controlDialog?.setDelay(delayTime)
                    binding.tvDelay.text = "${if (delayTime > 500) 500 else delayTime}ms"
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

                override fun onScreenRotation(rotation: Int) {
                    // Acts only in full-screen floating-window mode. It drops the control dialog
                    // so it is rebuilt for the new orientation, and locks to landscape only for
                    // ROTATION_90.
                    if (isFull && floatWindow) {
                        controlDialog?.destroy()
                        controlDialog = null
                        requestedOrientation =
                            if (rotation == Surface.ROTATION_90) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }

                override fun onBackupServer(server: String?) {
                    Utils.showLog("onBackupServer server:$server")
                    // The server reply is parsed into BackupServerInfo. DEFAULT is added first,
                    // checked when default is 1, and each other line is added only when its field
                    // is present. For example, default 0 and cuLine 1 gives [DEFAULT unchecked,
                    // CU_LINE checked].
                    servers.clear()
                    if (server.isNullOrEmpty()) {
                        binding.tvServer.visibility = View.GONE
                        controlDialog?.setBackupServer("")
                        SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", "default")
                    } else {
                        val serverInfo = Gson().fromJson(server, BackupServerInfo::class.java)
                        //这里最多有四条数据 可以使用
                        servers.clear()
                        servers.add(BackupServer(BackupServerEnum.DEFAULT, serverInfo.default == 1))
                        if (serverInfo.cuLine != null) {
                            servers.add(
                                BackupServer(
                                    BackupServerEnum.CU_LINE,
                                    serverInfo.cuLine == 1
                                )
                            )
                        }
                        if (serverInfo.ctLine != null) {
                            servers.add(
                                BackupServer(
                                    BackupServerEnum.CT_LINE,
                                    serverInfo.ctLine == 1
                                )
                            )
                        }
                        if (serverInfo.cmccLine != null) {
                            servers.add(
                                BackupServer(
                                    BackupServerEnum.CMCC_LINE,
                                    serverInfo.cmccLine == 1
                                )
                            )
                        }
                        var nowServerName = "默认"
                        // With two or more lines, the label shows the checked line and its line
                        // value is saved. If several are checked, the last one wins; if none is
                        // checked, the label stays "默认" and nothing is saved. A single line hides
                        // the switcher and saves "default".
                        binding.tvServer.visibility = if (servers.size > 1) {
                            servers.forEach {
                                if (it.isCheck) {
                                    nowServerName = it.serverInfo.value
                                    SPUtils.getInstance().put(
                                        "SP_BACKUP_SERVER_$deviceId",
                                        it.serverInfo.line
                                    )
                                }
                            }
                            binding.tvServer.text = nowServerName
                            controlDialog?.setBackupServer(nowServerName)
                            View.VISIBLE
                        } else {
                            SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", "default")
                            controlDialog?.setBackupServer("")
                            View.GONE
                        }
                    }
                }

            })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout is inflated again here, so every view loses its listeners and visibility.
        _binding = ActivityCloudPhoneFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A level of 0 matches none of the three bands, so the first onPlaying after re-inflation
        // repaints the delay icons on the new views.
        delayLevel = 0
        // Portrait reapplies the notch margin through onAttachedToWindow, while landscape clears
        // the top margin on the new llTop.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onAttachedToWindow()
        } else {
            val params = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.llTop.layoutParams = params
        }
        // Playback is stopped, and after 200 ms initDeviceInfo(false) and initListener rebuild the
        // screen and reconnect the SDK view to the new binding.
        bdSDKImpl?.stopPlay()
        val handler = Handler()
        handler.postDelayed({
            // The activity may be destroyed within the 200 ms; the check keeps the rebuild from
            // touching a cleared binding.
            if (_binding == null) return@postDelayed
            initDeviceInfo(false)
            initListener()
        }, 200)
    }

    @SuppressLint("SetTextI18n")
    private fun showControlDialog() {
        // The dialog is built once and reused until onScreenRotation clears it. Its callbacks
        // repeat the on-screen controls, so both paths update the same fields.
        if (controlDialog == null) {
            controlDialog =
                ControlCloudPhoneDialog(
                    this,
                    cloudPhone,
                    floatWindow,
                    object : CloudPhoneControlCallBack {
                        @SuppressLint("SetTextI18n")
                        override fun qualityChange(quality: Int) {
                            // Mirrors the quality popup: relabel, reconfigure the SDK stream, save
                            // the value per device and reset DEFAULT_DEFINITION to 0. Any value
                            // other than 1 or 2 gets the 3 label.
                            if (nowQuality != quality) {
                                //切换清晰度
                                when (quality) {
                                    1 -> binding.btnVideoQuality.text = "流畅"
                                    2 -> binding.btnVideoQuality.text = "标清"
                                    else -> binding.btnVideoQuality.text = "高清"
                                }
                                bdSDKImpl?.setStreamConfig(quality)
                                nowQuality = quality
                                SPUtils.getInstance().put(deviceId, nowQuality)
                                SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                            }
                        }

                        override fun operate(type: Int) {
                            // Operation codes: 1 leaves full screen, 2 opens the clipboard, 3–5
                            // send MENU, HOME and BACK, 6 exits, 7 uploads, 8 renews, 9 restarts,
                            // 10 shakes, 11 takes a screenshot and -1 opens the device switcher.
                            when (type) {
                                //点击了退出全屏
                                1 -> {
                                    // Leaving full screen shows all three bars, even if the right
                                    // menu was collapsed before, and hides both floating buttons.
                                    isFull = false
                                    binding.btnMenu.visibility = View.GONE
                                    binding.btnAdsorptionMenu.visibility = View.GONE
                                    binding.llTop.visibility = View.VISIBLE
                                    binding.llRight.visibility = View.VISIBLE
                                    binding.llBottom.visibility = View.VISIBLE
                                    SPUtils.getInstance().put("SP_USE_FULL", false)
                                }
                                2 -> showClipBoardPopup()
                                3 -> bdSDKImpl?.sendKeyEvent(
                                    -1,
                                    KeyEvent.KEYCODE_MENU
                                )
                                4 -> bdSDKImpl?.sendKeyEvent(
                                    -1,
                                    KeyEvent.KEYCODE_HOME
                                )
                                5 -> bdSDKImpl?.sendKeyEvent(
                                    -1,
                                    KeyEvent.KEYCODE_BACK
                                )
                                6 -> {
                                    isConnect = false
                                    bdSDKImpl?.stopPlay(true)
                                }
                                7 -> {
                                    val intent =
                                        Intent(
                                            this@CloudPhoneV2SDKFullActivity,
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
                                    if (checkVipCode(cloudPhone.vipCode, this@CloudPhoneV2SDKFullActivity)) {
                                        val intent = Intent(
                                            this@CloudPhoneV2SDKFullActivity,
                                            DeviceActivity::class.java
                                        )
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
                                        intent.putExtra(
                                            "vipDescription",
                                            cloudPhone.vipDescription
                                        )
                                        intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                        startActivity(intent)
                                    }
                                }
                                9 -> {
                                    CommonCenterDialog.newInstance(
                                        this@CloudPhoneV2SDKFullActivity,
                                        "重启云手机",
                                        true,
                                        "是否确定重启云手机？重启期间无法进行其他操作！",
                                        CloudPhoneV2SDKFullActivityOperateRestartCallback(this@CloudPhoneV2SDKFullActivity)
                                    ).showDialog()
                                }
                                10 -> {
                                    ShakeDialog(
                                        this@CloudPhoneV2SDKFullActivity,
                                        CloudPhoneV2SDKFullActivityOperateShakeCallback(this@CloudPhoneV2SDKFullActivity)
                                    ).showDialog()
                                }
                                11 -> {
                                    // Returns from operate only, leaving the dialog open, when a
                                    // screenshot is already in progress.
                                    if (!canScreenShoot) return
                                    canScreenShoot = false
                                    screenShoot()
                                }
                                -1 -> showSwitchDeviceDialog()
                            }
                        }

                        override fun onRotateChange(rotate: Boolean) {
                            // After applying the orientation, the sidebar's AUTO_ROTATE row is
                            // found by its index in the adapter data and redrawn with the new
                            // value as payload.
                            autoRotate = rotate
                            requestedOrientation = if (rotate) {
                                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                            adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { index, it ->
                                if (it.menu == MenuEnum.AUTO_ROTATE) {
                                    adapter!!.notifyItemChanged(index, autoRotate)
                                }
                            }
                        }

                        override fun onDeviceSwitch(position: Int) {
                            // The UI moves to the chosen device right away but without connecting
                            // (isSwitch true). Playback stops, and the new token comes back
                            // through the presenter into onGetServerEntity, which then connects.
                            cloudPhone = cloudPhones[position]
                            binding.tvDeviceName.text = cloudPhones[position].instanceName
                            initDeviceInfo(true)
                            bdSDKImpl?.stopPlay()
                            mPresenter?.switchCloudPhone(
                                this@CloudPhoneV2SDKFullActivity,
                                position,
                                "baidu",
                                cloudPhone
                            )
                            controlDialog!!.dismissDialog()
                        }

                        override fun onBackupServerChange() {
                            showSwitchServerDialog()
                        }

                    }
                )
        }
        // The current line's name is passed to the dialog only when there is a real choice of
        // lines; lastOrNull matches the rule onBackupServer uses.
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

    /** Puts the floating menu button where it was last dropped (LOCATION_<deviceId>, "x,y"), if on screen. */
    private fun setButtonLocation() {
        // An empty or missing preference splits into one element and returns at once. For
        // "120,400", the post runs after layout and, if both values are on screen, sets x to 120
        // and topMargin to 400.
        val values = SPUtils.getInstance().getString("LOCATION_$deviceId", "").split(",")
        if (values.size < 2) return
        binding.btnMenu.post {
            // x may equal the screen width, but y must stay below the app screen height.
            if (values[0].toFloat() in 0f..ScreenUtils.getScreenWidth().toFloat() && values[1].toInt() in 0 until ScreenUtils.getAppScreenHeight()) {
                binding.btnMenu.x = values[0].toFloat()
                val layoutParams = binding.btnMenu.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = values[1].toInt()
                binding.btnMenu.layoutParams = layoutParams
            }
        }
    }

    private fun showClipBoardPopup() {
        // Built once and reused. The typed text is encoded as UTF-8 with a zero byte appended, so
        // "ab" becomes three bytes, and sent to the remote clipboard.
        if (clipBoardDialog == null) {
            clipBoardDialog = ClipboardDialog.newInstance(this) { bdSDKImpl?.getBDSDk()?.copyToRemote(it.toByteArray() + 0, false) }
        }
        clipBoardDialog!!.showDialog()
    }

    @SuppressLint("SetTextI18n")
    private fun initPopupView() {
        // The popup receives nowQuality as it stands when created; the quality button refreshes it
        // through setNowQuality before every show.
        popupView = SwitchQualityPopupView(
            this,
            object : CloudPhoneOperateCallBack {
                override fun operate(type: Int) {
                    // For example, with nowQuality 3 and a pick of 1, the label becomes "流畅", the
                    // SDK stream is set to 1, this device's preference becomes 1 and the global
                    // default becomes 0. Picking the current value changes nothing.
                    popupView.dismiss()
                    //type 为 -1 表示弹窗关闭
                    if (nowQuality != type && type != -1) {
                        //切换清晰度
                        when (type) {
                            1 -> binding.btnVideoQuality.text = "流畅"
                            2 -> binding.btnVideoQuality.text = "标清"
                            3 -> binding.btnVideoQuality.text = "高清"
                        }
                        bdSDKImpl?.setStreamConfig(type)
                        nowQuality = type
                        SPUtils.getInstance().put(deviceId, nowQuality)
                        SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                    }
                    // Only the close event (-1) flips the arrow back down; a selection triggers
                    // its own close afterwards.
                    if (type == -1) {
                        binding.btnVideoQuality.setCompoundDrawables(
                            null,
                            null,
                            Utils.getDrawable(
                                this@CloudPhoneV2SDKFullActivity,
                                R.mipmap.icon_arrow_popup_down
                            ),
                            null
                        )
                    }
                }

            },
            nowQuality
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initServerPopupView() {
        serverPopupView = SwitchBackupServerPopupView(this, object : BackupServerCallback {
            override fun onServerCheck(serverInfo: String, position: Int) {
                // Position -1 means the popup closed, so only the arrow is reset. Any other
                // position becomes the single checked line, updates both labels and asks the SDK
                // to switch lines.
                if (position == -1) {
                    //弹窗关闭
                    binding.tvServer.setCompoundDrawables(
                        null,
                        null,
                        Utils.getDrawable(
                            this@CloudPhoneV2SDKFullActivity,
                            R.mipmap.icon_arrow_popup_down
                        ),
                        null
                    )
                } else {
                    // The check is exclusive: exactly the chosen index is set to true, which keeps
                    // the lastOrNull lookup in showControlDialog unambiguous.
                    servers.forEachIndexed { index, server ->
                        server.isCheck = index == position
                    }
                    binding.tvServer.text = servers[position].serverInfo.value
                    controlDialog?.setBackupServer(servers[position].serverInfo.value)
                    bdSDKImpl?.switchBackupServer(serverInfo)
                }
            }

        }, servers)
    }

    @SuppressLint("SetTextI18n")
    private fun showSwitchDeviceDialog() {
        // Created once with the shared cloudPhones list. Devices are compared by name, so a device
        // whose name matches the current one is treated as already selected. The switch itself
        // goes through the presenter.
        if (switchDeviceDialog == null) {
            switchDeviceDialog = SwitchDeviceDialog.newInstance(mContext, cloudPhones,
                binding.tvDeviceName.text.toString(), object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                            switchDeviceDialog!!.dismissDialog()
                            mPresenter?.switchCloudPhone(
                                this@CloudPhoneV2SDKFullActivity,
                                type,
                                "baidu",
                                cloudPhones[type]
                            )
                        }
                    }

                })
        }
        switchDeviceDialog?.setCurrentCheck(binding.tvDeviceName.text.toString())
        switchDeviceDialog?.showDialog()
    }

    private fun showSwitchServerDialog() {
        // Created once. setData is called with the current servers list on every show, because
        // onBackupServer rebuilds that list.
        if (switchServerDialog == null) {
            switchServerDialog = SwitchBackupServerDialog.newInstance(this, servers,
                object : BackupServerCallback {
                    override fun onServerCheck(serverInfo: String, position: Int) {
                        servers.forEachIndexed { index, server ->
                            server.isCheck = index == position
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
     * 设置快速切换机器时，按钮是否可用
     */
    private fun initSwitchDeviceMenu() {
        // With one device both PREV and NEXT are disabled. With three devices, index 0 disables
        // only PREV, index 2 only NEXT and index 1 neither. A current device missing from the list
        // counts as index 0.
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
        var index = 0
        cloudPhones.forEachIndexed { i, c ->
            if (c.id == cloudPhone.id) {
                index = i
            }
        }
        if (index == 0) {
            adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV) {
                    it.isEnabled = false
                } else if (it.menu == MenuEnum.NEXT) {
                    it.isEnabled = true
                }
            }
        } else if (index == cloudPhones.size - 1) {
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
        // The items were changed in place, so the whole list is redrawn.
        adapter!!.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onGetServerEntity(data: Any) {
        //通过设备列表返回的需要切换pad
        if (data is ArrayList<*> && data[0] is CloudPhone) {
            data as ArrayList<CloudPhone>
            cloudPhones.clear()
            cloudPhones.addAll(data)
            // The switch popup is rebuilt on each device list, with the current name as its check
            // mark, and the PREV/NEXT states are recalculated.
            switchDevicePopup = SwitchDevicePopupView(mContext,
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                            mPresenter?.switchCloudPhone(
                                this@CloudPhoneV2SDKFullActivity,
                                type,
                                "baidu",
                                cloudPhones[type]
                            )
                            switchDevicePopup?.dismiss()
                        }
                    }

                }, cloudPhones, binding.tvDeviceName.text.toString()
            )
            initSwitchDeviceMenu()
        } else if (data is ArrayList<*>) {
            //截图
            data as ArrayList<ScreenshotInfo>
            // Each entry with taskStatus "7" moves on to the storage permission check and download
            // using its url. Any other status ends the screenshot with a failure message and
            // allows a new one.
            data.forEach {
                if (it.taskStatus == "7") {
                    checkPermissions(it.url!!)
                } else {
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    showMessage("截图失败，请稍后重试！")
                    canScreenShoot = true
                }
            }
        } else if (data is ServerTokenData || data is ServerTokenResponseData) {
            // Either reply type carries the position into cloudPhones. A ServerTokenResponseData
            // gives its token from the first entry of successList. The screen refreshes without
            // connecting, playback stops, deviceInfo takes the new token and connectPhone starts
            // the stream for the new device.
            val position = if (data is ServerTokenData) {
                data.position
            } else {
                (data as ServerTokenResponseData).position
            }
            cloudPhone = cloudPhones[position]
            binding.tvDeviceName.text = cloudPhones[position].instanceName
            initDeviceInfo(true)
            initSwitchDeviceMenu()
            bdSDKImpl?.stopPlay()
            val token = if (data is ServerTokenData) {
                data.serverToken
            } else {
                data as ServerTokenResponseData
                data.data.successList!![0].serverToken
            }
            deviceInfo = token!!
            connectPhone()
            // In full-screen mode the floating button is shown again after 1500 ms, and the
            // control dialog opens immediately.
            if (isFull) {
                //如果是全屏 需要渐显浮动按钮
                val handler = Handler()
                handler.postDelayed({
                    if (_binding == null) return@postDelayed
                    if(autoAdsorption){
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                        if (binding.btnAdsorptionMenu.isHide()) {
                            binding.btnAdsorptionMenu.restoreButton()
                        } else {
                            binding.btnAdsorptionMenu.startHide()
                        }
                    }else {
                        // Without edge snapping, the saved position is restored under the same
                        // range rule as setButtonLocation. With no saved position, the button goes
                        // to x 0 with a top margin of 50.
                        val location =
                            SPUtils.getInstance().getString("LOCATION_$deviceId", "")
                        if (location.isNotEmpty()) {
                            val loc = location.split(",")
                            if (loc[0].toFloat() >= 0 && loc[0].toFloat() <= ScreenUtils.getScreenWidth()
                                    .toFloat() && loc[1].toInt() >= 0 && loc[1].toInt() < ScreenUtils.getAppScreenHeight()
                            ) {
                                binding.btnMenu.x = loc[0].toFloat()
                                val params =
                                    binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                params.topMargin = loc[1].toInt()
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
     * Undoes the screenShoot state: the loading dialog is closed, a failure message is shown and
     * screenshots are allowed again.
     */
    override fun onRequestFailed() {
        loadDialog?.dismissDialog()
        loadDialog = null
        showMessage("发起截图失败，请稍后再试！")
        canScreenShoot = true
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions(permission: String) {
        // The request waits until the activity is resumed. Only a granted camera or microphone
        // permission opens the matching device in the SDK; other grants have no effect, and
        // denials are only logged.
        lifecycleScope.launchWhenResumed {
            //请求权限
            mRxPermissions
                .request(permission)
                .subscribe { granted ->
                    if (granted) {
                        if (permission == Manifest.permission.CAMERA) {
                            bdSDKImpl?.openCamera()
                        } else if (permission == Manifest.permission.RECORD_AUDIO) {
                            bdSDKImpl?.openMic()
                        }
                    } else {
                        Utils.showLog("权限获取失败")
                    }
                }
        }
    }

    private fun checkAudioPermissions(permission: String) {
        // When the microphone is not yet granted, an explanation dialog comes first: -1 (cancel)
        // only clears the loading dialog, any other answer requests it. When already granted, the
        // request still runs so that openMic is reached.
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
                            requestPermissions(permission)
                        }
                    }
                }
            ).showDialog()
        } else {
            requestPermissions(permission)
        }
    }

    private fun checkPermissions(downUrl: String) {
        // Both storage permissions must be granted to skip the dialog. Cancelling ends the
        // screenshot; otherwise requestStoragePermissions asks the system.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //询问是否授权
            CommonCenterDialog.newInstance(
                this,
                "提示",
                false,
                "截图文件保存需要获取手机存储的使用权限，是否确认授权？",
                object : CommonCallBack {
                    override fun checkCallback(check: Int) {
                        if (check == -1) {
                            //取消授权，同步发起截图后，会异步返回截图信息，所以这里还需要消除loading
                            this@CloudPhoneV2SDKFullActivity.runOnUiThread {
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
        } else {
            requestStoragePermissions(downUrl)
        }
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermissions(downUrl: String) {
        // When granted, Utils.downScreenShoot saves the image from downUrl and reports through
        // CloudPhoneV2SDKFullActivityScreenShootCallback. When denied, the loading state and
        // screenshot flag are reset here.
        lifecycleScope.launchWhenResumed {
            mRxPermissions
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe {
                    if (it) {
                        Utils.downScreenShoot(
                            this@CloudPhoneV2SDKFullActivity,
                            downUrl,
                            CloudPhoneV2SDKFullActivityScreenShootCallback(this@CloudPhoneV2SDKFullActivity)
                        )
                    } else {
                        //保存失败
                        loadDialog?.dismissDialog()
                        loadDialog = null
                        showMessage("未获取到存储权限，截图保存失败")
                        canScreenShoot = true
                    }
                }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys are consumed (true) and sent to the remote phone instead of changing local
        // volume. All other keys go to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                //云手机端按 Linux 输入键码处理音量键：115 音量加
                bdSDKImpl?.sendKeyEvent(-1, 115)
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                //114 音量减
                bdSDKImpl?.sendKeyEvent(-1, 114)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Double-back timer: a press at 10,000 ms shows the toast; a second press at 11,500 ms (1,500
     * ms later) stops playback; a press at 12,500 ms (2,500 ms later) shows the toast again.
     * Starting at 0 makes the first press always toast.
     */
    private var backTime: Long = 0
    override fun onBackPressedSupport() {
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            isConnect = false
            bdSDKImpl?.stopPlay(true)
        }
    }

    /**
     * Read once when the activity is constructed. True (the default) stops the stream in onStop,
     * false only pauses it.
     */
    private val exitControl = SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)

    /**
     * Initialised during construction, so it is already set when initData's initListener reads it.
     * It also decides onScreenRotation handling and is passed to the control dialog.
     */
    val floatWindow = Utils.isFloatWindow()

    override fun onStop() {
        super.onStop()
        // With exitControl the stream stops and isConnect drops, so onResume does nothing and the
        // session is not resumed. Otherwise the stream pauses and the next onResume resumes it.
        if (isConnect) {
            if(exitControl) {
                isConnect = false
                bdSDKImpl?.stopPlay(true)
            }else {
                bdSDKImpl?.pausePlay()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On first start isConnect is still false until onConnected, so this only resumes a stream
        // that onStop paused.
        if (isConnect) {
            bdSDKImpl?.resumePlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a still-connected stream, closes any loading dialog and clears the binding, so
        // pending posted callbacks find _binding null and skip their work.
        if (isConnect) {
            bdSDKImpl?.stopPlay()
        }
        loadDialog?.dismissDialog()
        loadDialog = null
        //清除view binding的引用
        _binding = null
    }
}
