/*
 * Hosts a full-screen remote control session for one cloud phone. It takes the device, its token
 * and its id from saved state or the launching intent, builds the top bar, bottom bar, right
 * sidebar and floating buttons, and starts the stream through znySdkImpl into mSdkView. SDK
 * callbacks report connection, delay, rotation and backup lines. Presenter results come back
 * through onGetServerEntity as the device list, screenshot tasks or a new token after a device
 * switch. cloudPhone, deviceId, deviceInfo, nowQuality, isFull, cloudPhones and servers are shared
 * by every handler. onStop pauses or ends the session, and onResume resumes it only while
 * isConnect is set.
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
import com.bridezo.cloud_phone.common.widget.FloatViewTouchListener
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.SwitchBackupServerPopupView
import com.bridezo.cloud_phone.common.widget.SwitchDevicePopupView
import com.bridezo.cloud_phone.common.widget.SwitchQualityPopupView
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.databinding.ActivityZnyControlFullBinding
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ScreenshotInfo
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.data.ServerTokenResponseData
import com.bridezo.cloud_phone.device.data.VeServerToken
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
import com.bridezo.cloud_phone.device.impl.ZNYCloudPhoneImpl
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

/**
 * @Describe:云手机全控制页面
 */
class ZNYFullControlActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View {

    /**
     * Backing field for the view binding. initData assigns it, onConfigurationChanged replaces it,
     * and onDestroy clears it; delayed Handler tasks test it for null before touching views.
     */
    private var _binding: ActivityZnyControlFullBinding? = null
    /**
     * The non-null accessor throws if it is used before initData inflates the layout or after
     * onDestroy clears it.
     */
    private val binding: ActivityZnyControlFullBinding
        get() = _binding!!

    /**
     * Created in initData and shared by requestPermissions and requestStoragePermissions for
     * runtime permission requests.
     */
    private lateinit var mRxPermissions: RxPermissions

    /**
     * Starts as the intent or saved value, then initDeviceInfo overwrites it with
     * cloudPhone.instanceCode. It names several preferences: the per-device quality (the id itself
     * is the key), "LOCATION_" plus id for the float button, and "SP_BACKUP_SERVER_" plus id for
     * the line.
     */
    private var deviceId: String? = ""
    /**
     * Token handed to initAndStart and changeInstance; replaced on every device switch in
     * onGetServerEntity.
     */
    private var deviceInfo: VeServerToken? = null

    /**
     * Only onConnected sets this to true. Every explicit exit clears it before stopPlay(true), so
     * onStop, onResume and onDestroy skip a session that has already ended.
     */
    private var isConnect: Boolean = false

    /**
     * Each new loading dialog replaces this reference; connect, screenshot results, failures and
     * onDestroy dismiss it and set it back to null.
     */
    var loadDialog: LoadingDialog? = null
    /**
     * Created on first use by showSwitchDeviceDialog and then reused with a refreshed checked
     * item.
     */
    private var switchDeviceDialog: SwitchDeviceDialog? = null
    /**
     * Created on first use by showSwitchServerDialog; its data is reset from servers before each
     * show.
     */
    private var switchServerDialog: SwitchBackupServerDialog? = null
    /**
     * Created on first use by showClipBoardPopup and reused afterwards.
     */
    private var clipBoardDialog: ClipboardDialog? = null
    /**
     * Built on first use by showControlDialog. onScreenRotation destroys it and sets it to null in
     * full float mode, so the next open builds it again.
     */
    private var controlDialog: ControlCloudPhoneDialog? = null

    /**
     * Assigned by initPopupView at the end of initData; the quality button reuses this instance.
     */
    private lateinit var popupView: SwitchQualityPopupView
    /**
     * Assigned by initServerPopupView; it shares the servers list with the dialog and the SDK
     * callbacks.
     */
    private lateinit var serverPopupView: SwitchBackupServerPopupView
    /**
     * Assigned only when the device list arrives in onGetServerEntity, so the device-name click
     * checks isInitialized first.
     */
    private lateinit var switchDevicePopup: SwitchDevicePopupView

    /**
     * Quality code 1, 2 or 3, shown as "流畅", "标清" and "高清". initDeviceInfo replaces this initial
     * value before connectPhone reads it.
     */
    private var nowQuality = 2

    /**
     * Full-screen mode hides all three bars and shows a floating button instead. It is persisted
     * under "SP_USE_FULL" and read back at the next start.
     */
    private var isFull = false
    /**
     * Last delay bucket painted by onPlaying (1 to 3). Icons change only when the bucket changes,
     * and leaving full screen sets it to 0 so the next report repaints.
     */
    private var delayLevel: Int = 1

    /**
     * Sidebar adapter over the list built in initListener; initSwitchDeviceMenu and onRotateChange
     * update its items.
     */
    private var adapter: SidebarMenusAdapter? = null

    /**
     * Created in initData. connectPhone creates it again if it is null before starting.
     */
    var znySdkImpl: ZNYCloudPhoneImpl? = null

    /**
     * Device list from the presenter. Its order gives the positions used for previous/next and by
     * the switch dialogs and popups.
     */
    private val cloudPhones = arrayListOf<CloudPhone>()
    /**
     * Backup lines reported by the SDK in onBackupServer. The isCheck flag marks the current line,
     * and the popup and dialog edit it in place.
     */
    private val servers = arrayListOf<BackupServer>()

    //自动吸附
    private val autoAdsorption = SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)
    /**
     * Guard against overlapping screenshots. A click sets it to false, and every failure path sets
     * it back to true.
     */
    var canScreenShoot = true
    /**
     * Must be assigned in initData before initDeviceInfo, initListener or onSaveInstanceState read
     * it; device switches replace it.
     */
    lateinit var cloudPhone: CloudPhone

    //是否为胶囊悬浮窗按钮方式
    val floatWindow = Utils.isFloatWindow()

    //自动旋转
    private var autoRotate: Boolean = false

    //退出时关控制
    private val exitControl = SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)

    /**
     * Starts at -1 so the first rotation the SDK reports is never dropped by the equality check in
     * onScreenRotation.
     */
    private var nowRotation = -1

    /**
     * Builds the Dagger component with a DeviceModule bound to this view and injects the
     * presenter, which initData then uses as mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Makes the status bar translucent and hides it. Returns 0 and sets no layout here; initData
     * inflates the content view by view binding.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        return 0
    }

    /**
     * Because the status bar is hidden, on notch screens the top bar is pushed down by the status
     * bar height so the cutout does not cover it.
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
     * Persistable variant; writes the same three keys as the one-argument version below.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        Utils.showLog("内存不足、按下Home键/电源键、启动新Activity时保存数据")
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Saves the device, its token and its id so that a recreated activity can reconnect without
     * the launching intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Reads back the three saved values; the token and device come back as Serializable casts. A
     * missing token or an empty id shows a toast and finishes.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
        deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
        deviceId = savedInstanceState.getString("deviceId")
        if (deviceInfo == null || deviceId.isNullOrEmpty()) {
            ToastUtils.show("云手机已断开连接，请重新连接！")
            finish()
        }
    }

    /**
     * Inflates the layout first, then sets up the SDK and state. After that it fills cloudPhone
     * from saved state or the intent, restores the float button, connects, wires listeners, asks
     * for the device list and builds the popups.
     */
    override fun initData(savedInstanceState: Bundle?) {
        _binding = ActivityZnyControlFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The session only runs in the main process; any other process finishes at once.
        if (!ACApplication.isMainProcess) {
            ToastUtils.show("SDK初始化失败")
            finish()
            return
        }
        // The loading dialog stays until onConnected dismisses it.
        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()
        // Created before initDeviceInfo, because that call reaches connectPhone.
        znySdkImpl = ZNYCloudPhoneImpl.newInstance(this)

        mRxPermissions = RxPermissions(this)
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)

        // A saved bundle wins over the intent, so recreation keeps the device the user switched to
        // rather than the one first launched.
        if (savedInstanceState?.getSerializable("device") != null) {
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
            deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
            deviceId = savedInstanceState.getString("deviceId")!!
        } else {
            // Without a deviceId extra the activity finishes before cloudPhone, which is lateinit,
            // is ever read.
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            }
            deviceId = intent!!.getStringExtra("deviceId")!!
            deviceInfo = intent!!.getSerializableExtra("deviceInfo") as VeServerToken
            cloudPhone = intent!!.getSerializableExtra("device") as CloudPhone
        }
        //获取上次浮窗按钮位置
        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
        // The stored value has the form "x,y", saved by the touch listener below. It is applied
        // after layout, only if x is within 0..screen width and y is within 0 until app height.
        // For example, "120,400" on a 1080-wide, 2200-high screen sets x to 120 and topMargin to
        // 400.
        if (location.isNotEmpty()) {
            val locations = location.split(",")
            binding.btnMenu.post(Runnable {
                if (locations[0].toFloat() in (0f..ScreenUtils.getScreenWidth()
                        .toFloat()) && locations[1].toInt() in (0 until ScreenUtils.getAppScreenHeight())
                ) {
                    binding.btnMenu.x = locations[0].toFloat()
                    val params = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = locations[1].toInt()
                    binding.btnMenu.layoutParams = params
                }
            })
        }
        // Order matters. initDeviceInfo sets deviceId and starts the connection, initListener
        // builds the sidebar from cloudPhone, and requestMinePhone later delivers cloudPhones to
        // onGetServerEntity.
        initDeviceInfo()
        initListener()
        mPresenter?.requestMinePhone()
        initPopupView()
        initServerPopupView()
    }

    /**
     * Wires every button and builds the sidebar. onConfigurationChanged calls it again against the
     * newly inflated binding.
     */
    private fun initListener() {
        // The task, home and back buttons forward straight to the SDK, debounced globally.
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList) {
            znySdkImpl?.menu()
        }
        ClickUtils.applyGlobalDebouncing(binding.ivHome) {
            znySdkImpl?.home()
        }
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack) {
            znySdkImpl?.back()
        }

        SPUtils.getInstance().getString("SIDEBAR_MENU")
        // The sidebar layout comes from the "SIDEBAR_MENU" JSON preference. Only entries whose
        // open flag is true reach the list, and each starts enabled.
        val data = GsonUtils.fromJson(
            SPUtils.getInstance().getString("SIDEBAR_MENU"),
            SidebarMenuData::class.java
        )
        val list = arrayListOf<SidebarMenu>()
        for (sidebarMenu in data.menus) {
            if (sidebarMenu.open) {
                sidebarMenu.isEnabled = true
                when (sidebarMenu.menu) {
                    //自动旋转
                    MenuEnum.AUTO_ROTATE -> {
                        // Auto-rotate is listed only when the float window style is off. Listing
                        // it also applies the stored "AUTO_ROTATE" choice as full-sensor or
                        // portrait orientation.
                        if (!floatWindow) {
                            list.add(sidebarMenu)

                            autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                            requestedOrientation =
                                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                    //上传
                    MenuEnum.UPLOAD -> {
                        // Upload is offered only when isAuthorized is not 1, matching what
                        // initDeviceInfo does for tvUpload.
                        if (cloudPhone.isAuthorized != 1) {
                            list.add(sidebarMenu)
                        }
                    }
                    //续费
                    MenuEnum.RENEW -> {
                        // Renew is listed under the same isAuthorized rule but disabled when
                        // customize is "2".
                        if (cloudPhone.isAuthorized != 1) {
                            sidebarMenu.isEnabled = cloudPhone.customize != "2"
                            list.add(sidebarMenu)
                        }
                    }
                    //快速切换
                    MenuEnum.QUICK_SWITCH -> {
                        // QUICK_SWITCH expands into PREV and NEXT entries, both disabled until
                        // initSwitchDeviceMenu enables them from the current device's position.
                        list.add(SidebarMenu(MenuEnum.PREV, isEnabled = false))
                        list.add(SidebarMenu(MenuEnum.NEXT, isEnabled = false))
                    }
                    else -> {
                        list.add(sidebarMenu)
                    }
                }
            }
        }
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        // The same list object goes to setSidebarAdapter, so click positions index straight into
        // it.
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, list as MutableList<Any>).apply {
            setSidebarAdapter(this, list)
        }
        binding.rvMenu.adapter = adapter
        // Marks the current quality in the popup and flips the arrow up. The popup's -1 callback
        // in initPopupView flips it back down.
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality) {
            popupView.setNowQuality(nowQuality)
            binding.btnVideoQuality.setCompoundDrawables(
                null, null,
                Utils.getDrawable(this, R.mipmap.icon_arrow_popup_up), null
            )
            // The popup opens under the top bar, shifted so it lines up near the quality button.
            XPopup.Builder(this)
                .atView(binding.llTop)
                .isViewMode(true)
                .offsetX(binding.btnVideoQuality.x.toInt() - binding.btnVideoQuality.width / 2)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(popupView)
                .show()
        }
        // The clipboard, customer service, upload and renew buttons mirror the sidebar actions of
        // the same name.
        ClickUtils.applyGlobalDebouncing(binding.tvClipBoard) {
            showClipBoardPopup()
        }
        ClickUtils.applyGlobalDebouncing(binding.tvContactCS) {
            startActivity(Intent(this, CustomerServiceActivity::class.java))
        }
        ClickUtils.applyGlobalDebouncing(binding.tvUpload) {
            val intent = Intent(this, UploadFileActivity::class.java)
            intent.putStringArrayListExtra(
                "instanceCodes",
                arrayListOf(cloudPhone.instanceCode)
            )
            intent.putStringArrayListExtra(
                "instanceNames", arrayListOf(
                    cloudPhone.instanceName
                )
            )
            startActivity(intent)
        }
        ClickUtils.applyGlobalDebouncing(binding.tvRenew) {
            val intent = Intent(this, DeviceActivity::class.java)
            intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
            intent.putExtra("vipCode", cloudPhone.vipCode)
            val vipName = cloudPhone.alias ?: cloudPhone.vipName
            intent.putExtra("vipName", vipName)
            intent.putExtra("channelCode", cloudPhone.channelCode)
            intent.putExtra("vipDescription", cloudPhone.vipDescription)
            intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
            startActivity(intent)
        }
        ClickUtils.applyGlobalDebouncing(binding.tvRestart) {
            CommonCenterDialog.newInstance(this,
                "重启云手机",
                true,
                "是否确定重启云手机？重启期间无法进行其他操作！",
                ZNYFullControlActivityListener5RestartCallback(this@ZNYFullControlActivity)).showDialog()
        }
        // isConnect is cleared before stopPlay(true), so onStop and onDestroy do not stop the
        // session a second time.
        ClickUtils.applyGlobalDebouncing(binding.tvExit) {
            isConnect = false
            znySdkImpl?.stopPlay(true)
        }
        // Toggles auto-rotate, updates the button's icon and label, applies the orientation and
        // persists "AUTO_ROTATE".
        ClickUtils.applyGlobalDebouncing(binding.tvRotate) {
            autoRotate = !autoRotate
            if (autoRotate) {
                binding.tvRotate.setCompoundDrawables(
                    null, Utils.getDrawable(this, R.mipmap.icon_auto_rotate_open), null, null
                )
                binding.tvRotate.text = "自动旋转:开"
                showMessage("自动旋转已打开")
            } else {
                binding.tvRotate.setCompoundDrawables(
                    null, Utils.getDrawable(this, R.mipmap.icon_auto_rotate_close), null, null
                )
                binding.tvRotate.text = "自动旋转:关"
                showMessage("自动旋转已关闭")
            }
            requestedOrientation =
                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
        }
        // A tap on the plain floating button opens the control dialog.
        ClickUtils.applyGlobalDebouncing(binding.btnMenu) {
            showControlDialog()
        }
        // After a drag, the listener stores the button's on-screen position under "LOCATION_" plus
        // deviceId. initData and the device-switch path read it back.
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            val location = IntArray(2)
            binding.btnMenu.getLocationOnScreen(location)
            //主动记录坐标为上次使用
            val x: Int = location[0]
            val y: Int = location[1]
            SPUtils.getInstance().put(
                "LOCATION_${deviceId}", "${x},${y}"
            )
        })

        // When the edge-docked button is tucked away, the first tap only brings it back; a tap
        // while visible opens the control dialog.
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu) {
            if (binding.btnAdsorptionMenu.isHide()) {
                binding.btnAdsorptionMenu.restoreButton()
            } else {
                showControlDialog()
            }
        }

        // Enters full screen: hides the bars and shows the docking button if "AUTO_ADSORPTION" is
        // on, otherwise the plain button. The choice is persisted.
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

            // With docking on, this toggles the button between tucked and restored.
            if (autoAdsorption) {
                if (binding.btnAdsorptionMenu.isHide()) {
                    binding.btnAdsorptionMenu.restoreButton()
                } else {
                    binding.btnAdsorptionMenu.startHide()
                }
            }
        }

        // Collapsing the right bar shows the expand handle and stores false under "SP_RIGHT_MENU",
        // which initDeviceInfo reads.
        ClickUtils.applyGlobalDebouncing(binding.ivContract) {
            binding.llRight.visibility = View.GONE
            binding.ivExpand.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", false)
        }

        // Expanding reverses the collapse and stores true.
        ClickUtils.applyGlobalDebouncing(binding.ivExpand) {
            binding.ivExpand.visibility = View.GONE
            binding.llRight.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", true)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvDeviceName) {
            // The popup exists only after the device list has arrived, so earlier taps do nothing.
            if (!::switchDevicePopup.isInitialized) return@applyGlobalDebouncing
            switchDevicePopup.setCurrentCheck(binding.tvDeviceName.text.toString())
            // The popup is placed under the device name, offset by that view's start margin when
            // it has margin params.
            XPopup.Builder(this)
                .atView(binding.tvDeviceName)
                .isViewMode(true)
                .offsetX(
                    if (binding.tvDeviceName.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(
                        binding.tvDeviceName.layoutParams as ViewGroup.MarginLayoutParams
                    ) else 0
                )
                .offsetY(1)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(switchDevicePopup)
                .show()
        }
        ClickUtils.applyGlobalDebouncing(binding.tvShake) {
            ShakeDialog(this, ZNYFullControlActivityListener5ShakeCallback(this@ZNYFullControlActivity)).showDialog()
        }
        // The same guard as the sidebar and dialog paths: a second tap does nothing until the
        // first screenshot finishes or fails.
        ClickUtils.applyGlobalDebouncing(binding.tvScreenShoot) {
            if (canScreenShoot) {
                canScreenShoot = false
                screenShoot()
            }
        }
        ClickUtils.applyGlobalDebouncing(binding.llDelay) {
            // The line chooser opens only while tvServer is visible, which onBackupServer allows
            // only when more than one backup line exists.
            if (binding.tvServer.visibility == View.VISIBLE) {
                serverPopupView.setData(servers)
                binding.tvServer.setCompoundDrawables(
                    null, null,
                    Utils.getDrawable(this, R.mipmap.icon_arrow_popup_up), null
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
    }

    /**
     * Handles sidebar clicks. position indexes the list built in initListener, so both must keep
     * the same order.
     */
    private fun setSidebarAdapter(
        adapter: SidebarMenusAdapter,
        list: ArrayList<SidebarMenu>
    ) {
        // Each branch mirrors a top or bottom bar button or a control dialog action, so a change
        // to one usually needs the same change in the others.
        adapter.setOnItemClickListener { _, _, position ->
            when (list[position].menu) {
                MenuEnum.AUTO_ROTATE -> {
                    autoRotate = !autoRotate
                    requestedOrientation =
                        if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    if (autoRotate) {
                        showMessage("自动旋转已打开")
                    } else {
                        showMessage("自动旋转已关闭")
                    }
                    SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                    // The new state is passed as the payload of notifyItemChanged so the adapter
                    // can redraw just that row.
                    adapter.notifyItemChanged(position, autoRotate)
                }
                MenuEnum.UPLOAD -> {
                    val intent = Intent(this@ZNYFullControlActivity, UploadFileActivity::class.java)
                    intent.putStringArrayListExtra(
                        "instanceCodes",
                        arrayListOf(cloudPhone.instanceCode)
                    )
                    intent.putStringArrayListExtra(
                        "instanceNames", arrayListOf(
                            cloudPhone.instanceName
                        )
                    )
                    startActivity(intent)
                }
                MenuEnum.RENEW -> {
                    // Renew runs only when customize is not "2" and checkVipCode accepts the
                    // device's vipCode.
                    if (cloudPhone.customize != "2") {
                        if (checkVipCode(
                                cloudPhone.vipCode,
                                this@ZNYFullControlActivity
                            )
                        ) {
                            val renewIntent =
                                Intent(this@ZNYFullControlActivity, DeviceActivity::class.java)
                            renewIntent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                            renewIntent.putExtra("vipCode", cloudPhone.vipCode)
                            val vipName = cloudPhone.alias ?: cloudPhone.vipName
                            renewIntent.putExtra("vipName", vipName)
                            renewIntent.putExtra("channelCode", cloudPhone.channelCode)
                            renewIntent.putExtra("vipDescription", cloudPhone.vipDescription)
                            renewIntent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                            startActivity(renewIntent)
                        }
                    }
                }
                // Same steps as the btnFull click in initListener.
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
                //上一台
                MenuEnum.PREV -> {
                    // Finds the current device by id. If it is not in the list, index stays 0 and
                    // PREV sends nothing. With four phones and the current one at 2, it requests
                    // index 1; the presenter replies to onGetServerEntity with that position.
                    var index = 0
                    cloudPhones.forEachIndexed { i, phone ->
                        if (phone.id == cloudPhone.id) {
                            index = i
                        }
                    }
                    if (index > 0) {
                        mPresenter?.switchCloudPhone(
                            this@ZNYFullControlActivity,
                            index - 1,
                            "intelligent",
                            cloudPhones[index - 1]
                        )
                    }
                }
                //下一台
                MenuEnum.NEXT -> {
                    // Same search as PREV. A request goes out only when a later device exists, so
                    // with four phones and the current one at index 3 nothing happens.
                    var index = 0
                    cloudPhones.forEachIndexed { i, phone ->
                        if (phone.id == cloudPhone.id) {
                            index = i
                        }
                    }
                    if (index < cloudPhones.size - 1) {
                        mPresenter?.switchCloudPhone(
                            this@ZNYFullControlActivity,
                            index + 1,
                            "intelligent",
                            cloudPhones[index + 1]
                        )
                    }
                }
                MenuEnum.CLIPBOARD -> {
                    showClipBoardPopup()
                }
                MenuEnum.SHAKE -> {
                    ShakeDialog(
                        this@ZNYFullControlActivity,
                        ZNYFullControlActivityListener21ShakeCallback(this@ZNYFullControlActivity)).showDialog()
                }
                MenuEnum.SCREEN_SHOOT -> {
                    if (canScreenShoot) {
                        canScreenShoot = false
                        screenShoot()
                    }
                }
                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(
                        Intent(
                            this@ZNYFullControlActivity,
                            CustomerServiceActivity::class.java
                        )
                    )
                }
                MenuEnum.RESTART -> {
                    CommonCenterDialog.newInstance(this@ZNYFullControlActivity,
                        "重启云手机",
                        true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        ZNYFullControlActivityListener11RestartCallback(this@ZNYFullControlActivity)).showDialog()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Shows a loading dialog and asks the presenter for a screenshot. The answer arrives as a
     * ScreenshotInfo list in onGetServerEntity, or through onRequestFailed.
     */
    private fun screenShoot() {
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        mPresenter?.requestScreenshot(cloudPhone.instanceCode)
    }

    /**
     * Applies the bar layout, device name, logo, upload/renew state and quality for the current
     * cloudPhone. isSwitch true skips connectPhone, because switches reconnect through
     * changeInstance.
     */
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        // In full mode all bars stay hidden. Otherwise the right bar follows "SP_RIGHT_MENU",
        // defaulting to shown.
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
        // From here on, deviceId is the instance code, which connectPhone, changeInstance and the
        // per-device preference keys use.
        deviceId = cloudPhone.instanceCode
        binding.tvDeviceName.text = cloudPhone.instanceName
        initDeviceLogo(
            binding.tvDeviceName,
            mContext,
            cloudPhone.vipCode,
            cloudPhone.deviceVersionCode,
            cloudPhone.iconUrl
        )

        if (cloudPhone.isAuthorized == 1) {
            binding.tvUpload.visibility = View.GONE
            binding.tvRenew.visibility = View.GONE
        } else {
            binding.tvUpload.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.VISIBLE
            binding.tvRenew.isEnabled = cloudPhone.customize != "2"
            binding.tvRenew.alpha = if (cloudPhone.customize == "2") 0.5f else 1f
        }

        // A nonzero "DEFAULT_DEFINITION" overrides everything. Zero falls back to the per-device
        // value, which defaults to 3. For example, 0 with nothing stored gives 3 and the label
        // "高清"; 2 gives "标清".
        val defaultQuality = SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0)
        nowQuality = if (defaultQuality == 0) SPUtils.getInstance().getInt(deviceId!!, 3)
        else defaultQuality

        // 1 and 3 have their own labels; any other value, 2 included, shows "标清".
        binding.btnVideoQuality.text = when (nowQuality) {
            1 -> "流畅"
            3 -> "高清"
            else -> "标清"
        }
        if (!isSwitch) {
            connectPhone()
        }
    }

    /**
     * Starts streaming into mSdkView with the current quality, id and token. The callback object
     * is how the SDK reports state back to this activity.
     */
    private fun connectPhone() {
        // Recreates the SDK wrapper if it is missing.
        if (znySdkImpl == null) znySdkImpl = ZNYCloudPhoneImpl.newInstance(this)
        znySdkImpl?.initAndStart(
            nowQuality, deviceId!!, deviceInfo!!, binding.mSdkView, object : BDCloudPhoneImpl.BDCloudPhoneCallback {
                // Marks the session live, drops the loading dialog, and in full mode reveals the
                // floating control.
                override fun onConnected() {
                    isConnect = true
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    if (isFull) {
                        if (autoAdsorption) {
                            binding.btnAdsorptionMenu.visibility = View.VISIBLE
                            // The docking button tucks itself away after 2 seconds. The null-safe
                            // binding access skips this if the activity was destroyed in between.
                            Handler().postDelayed({
                                _binding?.btnAdsorptionMenu?.startHide()
                            }, 2000)
                        } else {
                            binding.btnMenu.visibility = View.VISIBLE
                        }
                    }
                }

                // Camera and microphone requests obey the "SP_USE_CAMERA" and "SP_USE_MIC"
                // preferences, both defaulting to allowed. The microphone goes through an
                // explanation dialog first; other permissions are requested directly.
                override fun onRequestPermission(permission: String) {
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

                // Shows the delay, capped at 500 ms, and sorts it into buckets: 0..49 is level 1,
                // 50..199 is level 2, and anything else, negatives included, is level 3. For
                // example, 120 gives level 2, and 800 shows "500ms" at level 3.
                @SuppressLint("SetTextI18n")
                override fun onPlaying(delayTime: Int) {
                    controlDialog?.setDelay(delayTime)
                    binding.tvDelay.text = "${if (delayTime <= 500) delayTime else 500}ms"
                    // Icons and colours are redrawn only on a bucket change, on the floating
                    // buttons in full mode or on the top bar otherwise. delayLevel is updated
                    // either way.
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

                /**
                 * 设备旋转(1-横屏)
                 */
                override fun onScreenRotation(rotation: Int) {
                    // Repeated reports of the same rotation are ignored. Only in full float mode
                    // is the control dialog thrown away and the orientation forced: 1 gives
                    // landscape, anything else unspecified. This can lead to
                    // onConfigurationChanged.
                    if (nowRotation == rotation) return
                    nowRotation = rotation
                    if (isFull && floatWindow) {
                        controlDialog?.destroy()
                        controlDialog = null
                        requestedOrientation =
                            if (rotation == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }

                // Replaces the line list. With no lines, or only one, the label is hidden and
                // "default" is stored. With several, the checked line's value is shown and its
                // line stored; if several are checked the last one wins, and if none is checked
                // the label reads "默认".
                override fun onBackupServer(callbackServers: ArrayList<BackupServer>) {
                    servers.clear()
                    if (callbackServers.isEmpty()) {
                        binding.tvServer.visibility = View.GONE
                        controlDialog?.setBackupServer("")
                        SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", "default")
                    } else {
                        servers.addAll(callbackServers)
                        if (callbackServers.size > 1) {
                            var serverName = "默认"
                            callbackServers.forEach {
                                if (it.isCheck) {
                                    serverName = it.serverInfo.value
                                    SPUtils.getInstance()
                                        .put("SP_BACKUP_SERVER_$deviceId", it.serverInfo.line)
                                }
                            }
                            binding.tvServer.text = serverName
                            controlDialog?.setBackupServer(serverName)
                            binding.tvServer.visibility = View.VISIBLE
                        } else {
                            controlDialog?.setBackupServer("")
                            SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", "default")
                            binding.tvServer.visibility = View.GONE
                        }
                    }
                }

                // Re-marks as checked the line equal to netLine and restores its label. The
                // deviceId used in the key is this callback's parameter, not the field.
                override fun onNetworkChangeFailed(netLine: String, deviceId: String) {
                    servers.forEach {
                        it.isCheck = it.serverInfo.line == netLine
                    }
                    servers.first { it.isCheck }.run {
                        binding.tvServer.text = serverInfo.value
                        controlDialog?.setBackupServer(serverInfo.value)
                        SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", netLine)
                        ToastUtils.show("线路切换失败，请稍后再试！")
                    }
                }
            })
    }

    /**
     * When auto-rotate is on, or in full float mode, it rebuilds the UI on the new configuration.
     * Other changes are logged and ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utils.showLog("onConfigurationChanged newConfig.orientation:${newConfig.orientation}")
        // Returns early when Utils.isFastClick(1000) reports true, so a burst of changes within
        // about a second triggers only one rebuild.
        if (Utils.isFastClick(1000)) return
        if (autoRotate || (isFull && floatWindow)) {
            // Inflates a fresh binding and sets it as content. The SDK is stopped without the true
            // flag and isConnect is left as it is.
            _binding = ActivityZnyControlFullBinding.inflate(layoutInflater)
            setContentView(binding.root)
            znySdkImpl?.stopPlay()
            // Reconnects after 500 ms through initDeviceInfo, which reaches connectPhone, unless
            // onDestroy has cleared the binding.
            Handler().postDelayed({
                if (_binding == null) return@postDelayed
                initDeviceInfo()
            }, 500)
            // Listeners are bound to the new views straight away, before the delayed reconnect.
            initListener()
        }
    }

    /**
     * Builds the control dialog once and refreshes its quality, device and line label on every
     * show.
     */
    private fun showControlDialog() {
        if (controlDialog == null) {
            controlDialog =
                ControlCloudPhoneDialog(
                    this,
                    cloudPhone,
                    floatWindow,
                    object : CloudPhoneControlCallBack {
                        // Updates the quality label and the stream profile, stores the quality for
                        // this device, and resets "DEFAULT_DEFINITION" to 0 so initDeviceInfo uses
                        // the per-device value next time.
                        override fun qualityChange(quality: Int) {
                            if (nowQuality != quality) {
                                when (quality) {
                                    1 -> binding.btnVideoQuality.text = "流畅"
                                    2 -> binding.btnVideoQuality.text = "标清"
                                    else -> binding.btnVideoQuality.text = "高清"
                                }
                                znySdkImpl?.setStreamProfile(quality)
                                nowQuality = quality
                                SPUtils.getInstance().put(deviceId!!, nowQuality)
                                SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                            }
                        }

                        override fun operate(type: Int) {
                            when (type) {
                                -1 -> { //切换设备
                                    showSwitchDeviceDialog()
                                }
                                // Setting delayLevel to 0 makes the next onPlaying call repaint
                                // the top bar delay icon, which was not updated while in full
                                // mode.
                                1 -> { //退出全屏
                                    isFull = false
                                    delayLevel = 0
                                    binding.btnMenu.visibility = View.GONE
                                    binding.btnAdsorptionMenu.visibility = View.GONE
                                    binding.llTop.visibility = View.VISIBLE
                                    binding.llRight.visibility = View.VISIBLE
                                    binding.llBottom.visibility = View.VISIBLE
                                    SPUtils.getInstance().put("SP_USE_FULL", false)
                                }
                                2 -> { //剪切板
                                    showClipBoardPopup()
                                }
                                3 -> { //平台菜单
                                    znySdkImpl?.menu()
                                }
                                4 -> { //返回主页
                                    znySdkImpl?.home()
                                }
                                5 -> { //返回上一级
                                    znySdkImpl?.back()
                                }
                                6 -> { //退出操作
                                    isConnect = false
                                    znySdkImpl?.stopPlay(true)
                                }
                                7 -> { //上传
                                    val intent = Intent(
                                        this@ZNYFullControlActivity,
                                        UploadFileActivity::class.java
                                    )
                                    intent.putStringArrayListExtra(
                                        "instanceCodes",
                                        arrayListOf(cloudPhone.instanceCode))
                                    intent.putStringArrayListExtra(
                                        "instanceNames",
                                        arrayListOf(cloudPhone.instanceName)
                                    )
                                    startActivity(intent)
                                }
                                8 -> { //续费
                                    if (checkVipCode(cloudPhone.vipCode, this@ZNYFullControlActivity)) {
                                        val renewIntent = Intent(
                                            this@ZNYFullControlActivity,
                                            DeviceActivity::class.java
                                        )
                                        renewIntent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                                        renewIntent.putExtra("vipCode", cloudPhone.vipCode)
                                        val vipName = cloudPhone.alias ?: cloudPhone.vipName
                                        renewIntent.putExtra("vipName", vipName)
                                        renewIntent.putExtra("channelCode", cloudPhone.channelCode)
                                        renewIntent.putExtra("vipDescription", cloudPhone.vipDescription)
                                        renewIntent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                        startActivity(renewIntent)
                                    }
                                }
                                9 -> { //重启
                                    CommonCenterDialog.newInstance(this@ZNYFullControlActivity,
                                        "重启云手机",
                                        true,
                                        "是否确定重启云手机？重启期间无法进行其他操作！",
                                        ZNYFullControlActivityControlDialogRestartCallback(this@ZNYFullControlActivity)).showDialog()
                                }
                                10 -> { //摇一摇
                                    ShakeDialog(
                                        this@ZNYFullControlActivity,
                                        ZNYFullControlActivityControlDialogShakeCallback(this@ZNYFullControlActivity)).showDialog()
                                }
                                11 -> { //截屏
                                    if (canScreenShoot) {
                                        canScreenShoot = false
                                        screenShoot()
                                    }
                                }
                            }
                        }

                        // Unlike the other switch paths, this updates cloudPhone and the bars
                        // before asking the presenter. onGetServerEntity repeats the update when
                        // the token arrives.
                        override fun onDeviceSwitch(position: Int) {
                            cloudPhone = cloudPhones[position]
                            binding.tvDeviceName.text = cloudPhones[position].instanceName
                            initDeviceInfo(true)
                            mPresenter?.switchCloudPhone(
                                this@ZNYFullControlActivity,
                                position,
                                "intelligent",
                                cloudPhones[position]
                            )
                            // The dialog is dismissed after the request is sent.
                            controlDialog!!.dismissDialog()
                        }

                        // Applies the orientation and refreshes the sidebar auto-rotate row. This
                        // path does not write "AUTO_ROTATE".
                        override fun onRotateChange(rotate: Boolean) {
                            autoRotate = rotate
                            requestedOrientation =
                                if (rotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            // The row index is found by scanning the adapter's SidebarMenu items
                            // for AUTO_ROTATE.
                            adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { index, sidebarMenu ->
                                if (sidebarMenu.menu == MenuEnum.AUTO_ROTATE) {
                                    adapter!!.notifyItemChanged(index, autoRotate)
                                }
                            }
                        }

                        override fun onBackupServerChange() {
                            showSwitchServerDialog()
                        }
                    }
                )
        }
        // With more than one line, the dialog gets the value of the last checked line, or "默认" if
        // none is checked. Otherwise it gets no line label.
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
     * The clipboard dialog sends the entered text to the cloud phone through the SDK's sendCopy.
     */
    private fun showClipBoardPopup() {
        if (clipBoardDialog == null) {
            clipBoardDialog = ClipboardDialog.newInstance(this) { znySdkImpl?.getZNYSdk()?.sendCopy(it) }
        }
        clipBoardDialog!!.showDialog()
    }

    /**
     * type -1 is not a quality: it only turns the arrow back down. Any other value that differs
     * from nowQuality goes through the same update as the control dialog's qualityChange.
     */
    private fun initPopupView() {
        popupView = SwitchQualityPopupView(this, object : CloudPhoneOperateCallBack {
            override fun operate(type: Int) {
                popupView.dismiss()
                // The popup is dismissed first, so every callback closes it, including one that
                // reselects the current quality.
                if (nowQuality != type && type != -1) {
                    when (type) {
                        1 -> binding.btnVideoQuality.text = "流畅"
                        2 -> binding.btnVideoQuality.text = "标清"
                        3 -> binding.btnVideoQuality.text = "高清"
                    }
                    znySdkImpl?.setStreamProfile(type)
                    nowQuality = type
                    SPUtils.getInstance().put(deviceId!!, nowQuality)
                    SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
                }
                if (type == -1) {
                    binding.btnVideoQuality.setCompoundDrawables(
                        null, null,
                        Utils.getDrawable(this@ZNYFullControlActivity, R.mipmap.icon_arrow_popup_down), null
                    )
                }
            }
        }, nowQuality)
    }

    /**
     * position -1 only resets the arrow. Any other position marks that line checked, updates the
     * label and control dialog, and asks the SDK to change line. A failure comes back through
     * onNetworkChangeFailed.
     */
    private fun initServerPopupView() {
        serverPopupView = SwitchBackupServerPopupView(this, object : BackupServerCallback {
            override fun onServerCheck(serverInfo: String, position: Int) {
                if (position == -1) {
                    binding.tvServer.setCompoundDrawables(
                        null, null,
                        Utils.getDrawable(this@ZNYFullControlActivity, R.mipmap.icon_arrow_popup_down), null
                    )
                } else {
                    servers.forEachIndexed { index, server ->
                        server.isCheck = position == index
                    }
                    binding.tvServer.text = servers[position].serverInfo.value
                    controlDialog?.setBackupServer(servers[position].serverInfo.value)
                    znySdkImpl?.changeNetLine(serverInfo)
                }
            }
        }, servers)
    }

    /**
     * Built once with the shared cloudPhones list. type in the callback is a list index.
     */
    private fun showSwitchDeviceDialog() {
        if (switchDeviceDialog == null) {
            switchDeviceDialog =
                SwitchDeviceDialog.newInstance(
                    mContext,
                    cloudPhones,
                    binding.tvDeviceName.text.toString(),
                    object : CloudPhoneOperateCallBack {
                        override fun operate(type: Int) {
                            // Choosing the device already shown, matched by name, sends nothing.
                            if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                switchDeviceDialog!!.dismissDialog()
                                mPresenter?.switchCloudPhone(
                                    this@ZNYFullControlActivity,
                                    type,
                                    "intelligent",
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
     * Same line-switch steps as the server popup, minus the -1 case, for use from the control
     * dialog.
     */
    private fun showSwitchServerDialog() {
        if (switchServerDialog == null) {
            switchServerDialog = SwitchBackupServerDialog.newInstance(
                this,
                servers,
                object : BackupServerCallback {
                    override fun onServerCheck(serverInfo: String, position: Int) {
                        servers.forEachIndexed { index, server ->
                            server.isCheck = position == index
                        }
                        binding.tvServer.text = servers[position].serverInfo.value
                        controlDialog?.setBackupServer(servers[position].serverInfo.value)
                        znySdkImpl?.changeNetLine(serverInfo)
                    }
                }
            )
        }
        switchServerDialog?.setData(servers)
        switchServerDialog?.showDialog()
    }

    /**
     * Enables PREV and NEXT by the current device's position. With three phones, index 0 gives
     * PREV off and NEXT on, index 2 gives the reverse, index 1 turns both on, and a single phone
     * turns both off.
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
        } else {
            // A current device not in the list leaves index at 0 and is treated as the first.
            var index = 0
            cloudPhones.forEachIndexed { i, phone ->
                if (phone.id == cloudPhone.id) {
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
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Dispatches presenter results by type: a CloudPhone list, a ScreenshotInfo list, token data
     * for a device switch, or a Boolean.
     */
    override fun onGetServerEntity(data: Any) {
        when (data) {
            is ArrayList<*> -> {
                // The kind of list is decided by its first element.
                if (data[0] is CloudPhone) {
                    (data as ArrayList<CloudPhone>).let {
                        cloudPhones.clear()
                        cloudPhones.addAll(it)
                        // The device popup is rebuilt each time the list arrives, so it always
                        // holds the latest order and the name currently shown.
                        switchDevicePopup = SwitchDevicePopupView(mContext,
                            object : CloudPhoneOperateCallBack {
                                override fun operate(type: Int) {
                                    if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                        mPresenter?.switchCloudPhone(
                                            this@ZNYFullControlActivity,
                                            type,
                                            "intelligent",
                                            cloudPhones[type]
                                        )
                                        switchDevicePopup.dismiss()
                                    }
                                }
                            }, cloudPhones, binding.tvDeviceName.text.toString()
                        )
                        // Called after cloudPhones is refilled, so the current device's position
                        // is known.
                        initSwitchDeviceMenu()
                    }
                } else { //截图返回
                    for (screenShootInfo in (data as ArrayList<ScreenshotInfo>)) {
                        // Only an entry with taskStatus "7" goes on to the storage check and
                        // download; any other status ends the attempt with a failure message and
                        // re-enables screenshots.
                        if (screenShootInfo.taskStatus == "7") {
                            checkPermissions(screenShootInfo.url!!)
                        } else {
                            loadDialog?.dismissDialog()
                            loadDialog = null
                            showMessage("截图失败，请稍后重试！")
                            canScreenShoot = true
                        }
                    }
                }
            }
            is ServerTokenData,
            is ServerTokenResponseData,
            -> {
                // Both token shapes carry the list position of the device being switched to.
                val position =
                    if (data is ServerTokenData) data.position else (data as ServerTokenResponseData).position
                cloudPhone = cloudPhones[position]
                binding.tvDeviceName.text = cloudPhones[position].instanceName
                initDeviceInfo(true)
                initSwitchDeviceMenu()
                // The token is either taken whole from ServerTokenData or built from the first
                // security token's keys. Its local unique id is the user id, "_", and the Android
                // id; user 42 gives the prefix "42_".
                deviceInfo = if (data is ServerTokenData) {
                    data.hsServerTokenVo
                } else {
                    val token = (data as ServerTokenResponseData).data.securityTokenList!![0]

                    val userId = SPUtils.getInstance().getInt("SP_USER_ID").toString()
                    val localUniqueId = userId + "_" + ACApplication.androidId
                    VeServerToken("", "", token.accessKey, token.accessSecretKey, "", localUniqueId)
                }
                // Runs after initDeviceInfo(true) has set deviceId to the new instance code, so
                // the SDK switches to the right device.
                znySdkImpl?.changeInstance(nowQuality, deviceId!!, deviceInfo!!)
                // In full mode the floating button is put back after 1.5 seconds, and the control
                // dialog opens at once.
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
                            // The plain button uses the new device's saved position if it is
                            // inside the screen. With no saved position it goes to x 0 and
                            // topMargin 50.
                            val location =
                                SPUtils.getInstance().getString("LOCATION_$deviceId", "")
                            if (location.isNotEmpty()) {
                                val locations = location.split(",")
                                if (locations[0].toFloat() in (0f..ScreenUtils.getScreenWidth()
                                        .toFloat()) && locations[1].toInt() in (0 until ScreenUtils.getAppScreenHeight())
                                ) {
                                    binding.btnMenu.x = locations[0].toFloat()
                                    val params =
                                        binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                    params.topMargin = locations[1].toInt()
                                    binding.btnMenu.layoutParams = params
                                }
                            } else {
                                binding.btnMenu.x = 0f
                                val params = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                params.topMargin = 50
                                binding.btnMenu.layoutParams = params
                            }
                            binding.btnMenu.visibility = View.VISIBLE
                        }
                    }, 1500)
                    showControlDialog()
                }
            }
            is Boolean -> {
                // A true result finishes the activity; false is ignored.
                if (data) {
                    finish()
                }
            }
        }
    }

    /**
     * Ends a failed screenshot request: drops the dialog, shows a message and re-enables
     * screenshots.
     */
    override fun onRequestFailed() {
        loadDialog?.dismissDialog()
        loadDialog = null
        showMessage("发起截图失败，请稍后再试！")
        canScreenShoot = true
    }

    /**
     * Waits until the activity is resumed, then asks for the permission. A granted camera opens
     * the SDK camera and a granted microphone opens the SDK mic; other grants and all denials only
     * go this far.
     */
    private fun requestPermissions(permission: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(permission).subscribe { given ->
                if (given) {
                    if (permission == Manifest.permission.CAMERA) {
                        znySdkImpl?.openCamera()
                    } else if (permission == Manifest.permission.RECORD_AUDIO) {
                        znySdkImpl?.openMic()
                    }
                } else {
                    Utils.showLog("权限获取失败")
                }
            }
        }
    }

    /**
     * If the microphone is not yet granted, it explains first. Choice -1 only drops any loading
     * dialog; any other choice goes on to the request.
     */
    private fun checkAudioPermissions(permission: String) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonCenterDialog.newInstance(this,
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
                }).showDialog()
        } else {
            requestPermissions(permission)
        }
    }

    /**
     * Both storage permissions must already be granted to skip the explanation. Choice -1 ends the
     * screenshot with a failure message and re-enables it.
     */
    private fun checkPermissions(downUrl: String) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonCenterDialog.newInstance(this,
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
                }).showDialog()
        } else {
            requestStoragePermissions(downUrl)
        }
    }

    /**
     * If granted, it downloads the screenshot through Utils.downScreenShoot with its callback. If
     * denied, it reports the failure, drops the dialog and re-enables screenshots.
     */
    private fun requestStoragePermissions(downUrl: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { granted ->
                    if (granted) {
                        Utils.downScreenShoot(
                            this@ZNYFullControlActivity,
                            downUrl,
                            ZNYFullControlActivityScreenshotCallback(this@ZNYFullControlActivity)
                        )
                    } else {
                        showMessage("未获取到存储权限，截图保存失败")
                        loadDialog?.dismissDialog()
                        loadDialog = null
                        canScreenShoot = true
                    }
                }

        }
    }

    /**
     * Volume keys go to the cloud phone. Returning true keeps them from changing the local volume;
     * other keys follow the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> { //音量加
                znySdkImpl?.volumeUp()
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> { //音量减
                znySdkImpl?.volumeDown()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Time of the last back press, used to require two presses within 2 seconds.
     */
    private var backTime: Long = 0
    override fun onBackPressedSupport() {
        // A first press at time 0 shows the hint. A second at 1.5 s ends the session; one at 2.5 s
        // only shows the hint again and restarts the window.
        if (System.currentTimeMillis() - backTime > 2000L) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            isConnect = false
            znySdkImpl?.stopPlay(true)
        }
    }

    /**
     * While connected, "EXIT_CONTROL" (default true) ends the session and clears isConnect.
     * Otherwise it only pauses, so onResume can resume.
     */
    override fun onStop() {
        super.onStop()
        if (isConnect) {
            if (exitControl) {
                isConnect = false
                znySdkImpl?.stopPlay(true)
            } else {
                znySdkImpl?.pausePlay()
            }
        }
    }

    /**
     * Resumes only a paused session; a session ended in onStop has isConnect false.
     */
    override fun onResume() {
        super.onResume()
        if (isConnect) {
            znySdkImpl?.resumePlay()
        }
    }

    /**
     * Stops a still-connected session, dismisses any loading dialog, and clears the binding so
     * pending delayed tasks exit early.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isConnect) {
            znySdkImpl?.stopPlay()
        }
        loadDialog?.dismissDialog()
        loadDialog = null
        _binding = null
    }
}
