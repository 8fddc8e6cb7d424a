/*
 * Plays one cloud phone in full control and routes every control to the SDK session chosen by
 * deviceTag. initData reads the intent extras, finishes at once without deviceId, and shows a
 * loading dialog. It then lays out the bars, wires listeners and the sidebar menu, starts
 * observing the view model, connects, and asks for the phone list. Session callbacks (connected,
 * delay, lines, permissions, soft input) update the bars and dialogs. Switching phone goes through
 * channelLiveData: the old stream is stopped, the intent extras are rewritten, and connectPhone
 * runs again. isConnect gates pausing, resuming and ending the stream in onStop and onResume, and
 * stopPlay is the single exit for every channel.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BackupServerCallback
import com.bridezo.cloud_phone.common.base.DisplaySettingsListener
import com.bridezo.cloud_phone.common.base.DownScreenShootCallback
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.base.OperateListener
import com.bridezo.cloud_phone.common.base.ShakeCallBack
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.ClipboardDialog
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.ControlCloudPhoneDialog
import com.bridezo.cloud_phone.common.widget.LoadingDialog
import com.bridezo.cloud_phone.common.widget.SwitchBackupServerPopupView
import com.bridezo.cloud_phone.common.widget.SwitchDevicePopupView
import com.bridezo.cloud_phone.common.widget.SwitchQualityPopupView
import com.bridezo.cloud_phone.common.widget.showConnectErrorDialog
import com.bridezo.cloud_phone.common.widget.showLoadingDialog
import com.bridezo.cloud_phone.databinding.ActivityCloudPhoneControlBinding
import com.bridezo.cloud_phone.device.data.BackupServer
import com.bridezo.cloud_phone.device.data.BackupServerEnum
import com.bridezo.cloud_phone.device.data.BackupServerInfo
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.HWToken
import com.bridezo.cloud_phone.device.data.TencentToken
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.device.impl.BgsDeviceSession
import com.bridezo.cloud_phone.device.impl.CloudDeviceController
import com.bridezo.cloud_phone.device.impl.CloudPhoneSession
import com.bridezo.cloud_phone.device.impl.DeviceCallback
import com.bridezo.cloud_phone.device.impl.HWCloudPhoneImpl
import com.bridezo.cloud_phone.device.impl.ScreenInputListener
import com.bridezo.cloud_phone.device.ui.SidebarMenusAdapter
import com.bridezo.cloud_phone.device.ui.dialog.CallbackDialog
import com.bridezo.cloud_phone.device.ui.dialog.ShakeDialog
import com.bridezo.cloud_phone.device.utils.VeCloudPhoneImpl
import com.bridezo.cloud_phone.common.utils.checkVipCode
import com.bridezo.cloud_phone.mine.MenuEnum
import com.bridezo.cloud_phone.mine.SidebarMenu
import com.bridezo.cloud_phone.mine.SidebarMenuData
import com.bridezo.cloud_phone.mvvm.viewmodel.CloudPhoneViewModel
import com.bridezo.cloud_phone.mvvm.viewmodel.requestControlScreenshot
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.huawei.cloudphone.api.CloudPhonePermissionInfo
import com.nortetec.commonplaysdk.BgsSdk
import com.smart.sdk.CloudPhoneSdk
import com.tbruyelle.rxpermissions2.RxPermissions
import com.volcengine.androidcloud.common.model.RotationState
import com.volcengine.cloudcore.common.mode.CameraId
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * One player for every channel, opened from the home list with deviceTag (01 baidu, 02
 * intelligent, 03 huawei, 04 huoshan, 05 tengxun), deviceId, device and the channel's token in
 * deviceInfo<tag>. Each channel streams through its own session: 01 BgsDeviceSession, 02
 * CloudDeviceController, 03 HWCloudPhoneImpl, 04 VeCloudPhoneImpl, 05 CloudPhoneSession.
 */
@AndroidEntryPoint
class CloudPhoneControlActivity :
    Hilt_CloudPhoneControlActivity<CloudPhoneViewModel, ActivityCloudPhoneControlBinding>(),
    DeviceCallback, ScreenInputListener, View.OnClickListener {

    /**
     * Picks the branch in every when below and is never changed after initData, so a switched-to
     * phone is played through the same channel.
     */
    var deviceTag: String? = null
    /**
     * May stay null when the intent carries no device; restart, renew and the control panel then
     * return without doing anything.
     */
    var cloudPhone: CloudPhone? = null
    /**
     * Filled only by minePhoneLiveData. Until that answer arrives, previous/next, the device popup
     * and channelLiveData switching all do nothing.
     */
    var cloudPhones: ArrayList<CloudPhone>? = null
    /**
     * One slot shared by the connect loading and the screenshot loading. Every path that dismisses
     * it also sets it to null.
     */
    var loadDialog: LoadingDialog? = null
    /**
     * Set to false when a screenshot starts; the failure paths in this class set it back to true.
     */
    var canScreenShoot = true
    lateinit var mRxPermissions: RxPermissions
    /**
     * Only the lateinit session matching deviceTag is ever assigned. Reading another one throws
     * UninitializedPropertyAccessException. stopPlay checks isInitialized, but sendKey, onStop and
     * onResume rely on the tag alone.
     */
    lateinit var sdk01Impl: BgsDeviceSession
    lateinit var sdk02Impl: CloudDeviceController
    lateinit var sdk05Impl: CloudPhoneSession
    /**
     * Channels 03 and 04 are nullable instead. Their calls use ?. and simply do nothing when no
     * session was made.
     */
    var hwSdkImpl: HWCloudPhoneImpl? = null
    var veSdkImpl: VeCloudPhoneImpl? = null
    var switchDevicePopup: SwitchDevicePopupView? = null
    private var menuAdapter: SidebarMenusAdapter? = null
    private val menus = ArrayList<Any>()

    /**
     * Set in initData before anything reads it, and replaced on each device switch. It also keys
     * the per-device preferences for quality and line.
     */
    private lateinit var deviceId: String
    /**
     * Quality level 1 to 4, where 3 is the fallback; see qualityName for the labels.
     */
    private var nowQuality = 3
    /**
     * True only between onConnected and leave, switch or a channel-03 connect error. While false,
     * onStop and onResume do nothing.
     */
    private var isConnect = false
    private var isFull = false
    /**
     * Time of the last warning back press; 0 makes the first press always warn.
     */
    private var backTime = 0L
    /**
     * Starts at 0, which no level equals, so the first onPlaying always sets the icon and colour.
     */
    private var delayLevel = 0
    private val servers = ArrayList<BackupServer>()
    private var qualityPopup: SwitchQualityPopupView? = null
    private var controlDialog: ControlCloudPhoneDialog? = null
    /**
     * Read once when the activity is created, so changing EXIT_CONTROL only affects the next
     * opened player.
     */
    private val exitControl = SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)

    override fun getLayoutId(): Int = R.layout.activity_cloud_phone_control

    /**
     * Order matters here. deviceId must be set before initDeviceInfo reads the preference keyed by
     * it, and the listeners and observers must exist before connectPhone can report back.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mRxPermissions = RxPermissions(this)
        deviceTag = intent.getStringExtra("deviceTag")
        val id = intent.getStringExtra("deviceId")
        if (id == null) {
            // Returns before deviceId is assigned, so nothing later in this method touches the
            // lateinit field.
            finish()
            return
        }
        deviceId = id
        cloudPhone = intent.getSerializableExtra("device") as CloudPhone?
        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)
        initDeviceInfo()
        initListener()
        initMenu()
        observe()
        connectPhone()
        viewModel.requestMineCloudPhones(0)
    }

    /**
     * Called again on full-screen changes and device switches. Example: not full screen with
     * SP_RIGHT_MENU false hides the right bar and shows the expand arrow; full screen hides all
     * three bars and shows only the menu button.
     */
    private fun initDeviceInfo() {
        val visibility = if (isFull) View.GONE else View.VISIBLE
        binding.llTop.visibility = visibility
        binding.llBottom.visibility = visibility
        binding.llRight.visibility = if (!isFull && SPUtils.getInstance().getBoolean("SP_RIGHT_MENU", true)) View.VISIBLE else View.GONE
        binding.ivExpand.visibility = if (!isFull && binding.llRight.visibility == View.GONE) View.VISIBLE else View.GONE
        binding.btnMenu.visibility = if (isFull) View.VISIBLE else View.GONE
        binding.tvDeviceName.text = cloudPhone?.instanceName ?: deviceId
        // A non-zero DEFAULT_DEFINITION wins; otherwise the value kept for this device, else 3.
        nowQuality = SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0)
        // Example: DEFAULT_DEFINITION 0 and 4 saved under this deviceId gives nowQuality 4 and the
        // label 超清.
        if (nowQuality == 0) nowQuality = SPUtils.getInstance().getInt(deviceId, 3)
        binding.btnVideoQuality.text = qualityName(nowQuality)
        // Hidden until onBackupServer reports more than one line.
        binding.tvServer.visibility = View.GONE
        binding.mSdkView01.visibility = if (deviceTag == "01") View.VISIBLE else View.GONE
        binding.mSdkView02.visibility = if (deviceTag == "02") View.VISIBLE else View.GONE
        // Channels 03, 04, 05 and any unknown tag share mSdkView03.
        binding.mSdkView03.visibility = if (deviceTag == "01" || deviceTag == "02") View.GONE else View.VISIBLE
    }

    /**
     * Level 2 and any other unlisted value show 标清.
     */
    private fun qualityName(quality: Int) = when (quality) {
        1 -> "流畅"
        3 -> "高清"
        4 -> "超清"
        else -> "标清"
    }

    private fun connectPhone() {
        // Falls back to the stored user UUID when the device or its uuid is missing.
        val uuid = cloudPhone?.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID")
        when (deviceTag) {
            "01" -> {
                sdk01Impl = BgsDeviceSession().also {
                    it.bdSdk = BgsSdk(this)
                    it.activity = this
                }
                // A missing deviceInfo01 is passed on as an empty string rather than going to
                // showTokenError.
                sdk01Impl.startStream(nowQuality, binding.mSdkView01, intent.getStringExtra("deviceInfo01") ?: "", deviceId, uuid, this, 0, null)
            }
            "02" -> {
                sdk02Impl = CloudDeviceController().also {
                    it.znySdk = CloudPhoneSdk(this)
                    it.activity = this
                }
                // The `as VeServerToken?` cast throws ClassCastException if the extra holds
                // another type, and yields null if it is absent.
                val token = intent.getSerializableExtra("deviceInfo02") as VeServerToken?
                if (token == null) showTokenError() else sdk02Impl.startStream(nowQuality, deviceId, token, binding.mSdkView02, this, 0, null)
            }
            "03" -> {
                hwSdkImpl = HWCloudPhoneImpl.newInstance(this)
                // Channel 03 passes a possibly null token straight to the SDK wrapper without the
                // showTokenError check the other channels use.
                hwSdkImpl!!.initAndStartPhone(nowQuality, binding.mSdkView03, intent.getSerializableExtra("deviceInfo03") as HWToken?, hwCallback)
            }
            "04" -> {
                val token = intent.getSerializableExtra("deviceInfo04") as VeServerToken?
                if (token == null) {
                    showTokenError()
                } else {
                    // The session is created only when a token exists, so a missing token leaves
                    // veSdkImpl null and later ?. calls are skipped.
                    veSdkImpl = VeCloudPhoneImpl.newInstance(this)
                    veSdkImpl!!.initAndStart(nowQuality, token, binding.mSdkView03, 0, veCallback)
                }
            }
            "05" -> {
                val token = intent.getSerializableExtra("deviceInfo05") as TencentToken?
                sdk05Impl = CloudPhoneSession().also { it.activity = this }
                if (token == null) showTokenError() else sdk05Impl.connect(deviceId, token, binding.mSdkView03, true, this, 0, null)
            }
            else -> showTokenError()
        }
    }

    /** A channel without its token gets the same dialog as an unusable Baidu token (-1000). */
    private fun showTokenError() {
        // The error dialog's callback finishes the activity, so leaving the dialog also leaves the
        // player.
        showConnectErrorDialog(this, -1000, object : GroupCallback {
            override fun callback() {
                finish()
            }
        }).showDialog()
    }

    /**
     * Routes channel 03 events into the same handlers that the other channels use through
     * DeviceCallback.
     */
    private val hwCallback = object : HWCloudPhoneImpl.HWCloudPhoneCallback {
        override fun onRotation(rotation: Int) = onScreenRotation(rotation)
        override fun onPlaySuccess() = onConnected()
        override fun onRequestPermission(permissionInfo: CloudPhonePermissionInfo) {
            // Each permission is passed separately, so the camera and microphone switches are
            // applied one by one.
            permissionInfo.permissions?.forEach { onRequestPermission(it) }
        }
        override fun onCheckAudioPermissions(permissionInfo: CloudPhonePermissionInfo) = onRequestPermission(Manifest.permission.RECORD_AUDIO)
        override fun onPlaying(delayTime: Int) = this@CloudPhoneControlActivity.onPlaying(delayTime)
        // Only clears the connected state and the loading dialog; no message is shown here.
        override fun onConnectError() {
            isConnect = false
            loadDialog?.dismissDialog()
            loadDialog = null
        }
    }

    private val veCallback = object : VeCloudPhoneImpl.VeCloudPhoneCallback {
        // A channel-04 screenshot arrives here as a URL and then follows the same storage and
        // download path as a backend screenshot.
        override fun onScreenShot(downloadUrl: String) = checkPermissions(downloadUrl)
        override fun onRequestPermission(permission: String, cameraId: CameraId?) {
            // The camera asked for is kept so that requestPermissions can start video on it after
            // the grant; a null camera later falls back to FRONT.
            veCameraId = cameraId
            this@CloudPhoneControlActivity.onRequestPermission(permission)
        }
        override fun onPlaySuccess() = onConnected()
        override fun onError() {}
        override fun onPlaying(delayTime: Int) = this@CloudPhoneControlActivity.onPlaying(delayTime)
        override fun onRotation(rotation: RotationState) = onScreenRotation(rotation.rotation)
    }
    private var veCameraId: CameraId? = null

    // ---- session events (DeviceCallback / ScreenInputListener)

    override fun onConnected() {
        // Any session's first frame ends the loading state and enables pause and resume handling.
        isConnect = true
        loadDialog?.dismissDialog()
        loadDialog = null
    }

    /** The label is capped at 500ms; 0..49 green, 50..199 orange, anything else red. */
    override fun onPlaying(delayTime: Int) {
        controlDialog?.setDelay(delayTime)
        binding.tvDelay.text = "${if (delayTime <= 500) delayTime else 500}ms"
        val level = if (delayTime in 0..49) 1 else if (delayTime in 50..199) 2 else 3
        // The icon and colour are touched only when the level changes, not on each delay report.
        if (level != delayLevel) {
            binding.ivDelay.setImageResource(
                when (level) {
                    1 -> R.mipmap.icon_delay_1
                    2 -> R.mipmap.icon_delay_2
                    else -> R.mipmap.icon_delay_3
                }
            )
            binding.tvDelay.setTextColor(Color.parseColor(if (level == 1) "#3EAB77" else if (level == 2) "#D09147" else "#D04747"))
            delayLevel = level
        }
    }

    /** Camera and microphone are offered only while SP_USE_CAMERA / SP_USE_MIC allow them. */
    override fun onRequestPermission(permission: String) {
        // The microphone goes through checkAudioPermissions, so an explaining dialog can come
        // before the system prompt; all other permissions are requested directly.
        if (Manifest.permission.CAMERA == permission) {
            if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) requestPermissions(permission) else ToastUtils.showShort("已禁止云手机使用摄像头")
        } else if (Manifest.permission.RECORD_AUDIO == permission) {
            if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) checkAudioPermissions(permission) else ToastUtils.showShort("已禁止云手机使用麦克风")
        } else {
            requestPermissions(permission)
        }
    }

    /**
     * Rotation reports from every channel end here and change nothing; orientation follows only
     * the AUTO_ROTATE setting.
     */
    override fun onScreenRotation(rotation: Int) {}

    /** The Baidu lines arrive as JSON ({default, cuLine, ctLine, cmccLine}; 1 = in use). */
    override fun onBackupServer(deviceBackupServers: String?) {
        // Example: {"default":0,"cuLine":1} gives DEFAULT unchecked and CU_LINE checked; two lines
        // make the chooser visible with the CU label. A null or empty string gives an empty list,
        // which hides it.
        val list = ArrayList<BackupServer>()
        if (!deviceBackupServers.isNullOrEmpty()) {
            val info = Gson().fromJson(deviceBackupServers, BackupServerInfo::class.java)
            list.add(BackupServer(BackupServerEnum.DEFAULT, info.default == 1))
            info.cuLine?.let { list.add(BackupServer(BackupServerEnum.CU_LINE, it == 1)) }
            info.ctLine?.let { list.add(BackupServer(BackupServerEnum.CT_LINE, it == 1)) }
            info.cmccLine?.let { list.add(BackupServer(BackupServerEnum.CMCC_LINE, it == 1)) }
        }
        onBackupServer(list)
    }

    /** The line chooser shows only when there is more than one line; the checked one is kept per device. */
    override fun onBackupServer(deviceBackupServers: ArrayList<*>?) {
        servers.clear()
        // Every element is cast to BackupServer, so a list of another type throws
        // ClassCastException here.
        deviceBackupServers?.forEach { servers.add(it as BackupServer) }
        if (servers.size > 1) {
            var check = "默认"
            // If several lines are checked, the last one sets both the label and the saved line.
            // If none is checked, the label stays 默认 and nothing is saved.
            servers.filter { it.isCheck }.forEach {
                check = it.serverInfo.value
                SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", it.serverInfo.line)
            }
            binding.tvServer.text = check
            binding.tvServer.visibility = View.VISIBLE
        } else {
            // With one line or none, the stored line for this device is reset to "default".
            SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", "default")
            binding.tvServer.visibility = View.GONE
        }
    }

    /** A failed line switch goes back to the line in use before it. */
    override fun onNetworkChangeFailed(host: String?, deviceTab: String?) {
        ToastUtils.showShort("线路切换失败")
        // A null host saves "default". The label falls back to 默认 when no line matches the host.
        SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", host ?: "default")
        servers.forEach { it.isCheck = it.serverInfo.line == host }
        binding.tvServer.text = servers.firstOrNull { it.isCheck }?.serverInfo?.value ?: "默认"
    }

    override fun showSoftInput(text: String?, caretPosition: Int) {
        binding.hiddenET.setText(text)
        // The caret is clamped to the text. Example: text "abc" with caret 7 gives 3, and caret -2
        // gives 0.
        binding.hiddenET.setSelection(caretPosition.coerceIn(0, binding.hiddenET.text.length))
        // The hidden field takes focus so that the soft keyboard types into it.
        binding.hiddenET.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.hiddenET, 0)
    }

    override fun hideSoftInput() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.hiddenET.windowToken, 0)
    }

    // ---- controls

    private fun initListener() {
        // The top, bottom and right bar copies of task list, home and back share one listener and
        // end in the same sendKey calls.
        listOf(
            binding.ivTaskList, binding.ivHome, binding.ivGoBack, binding.ivTaskList2, binding.ivHome2, binding.ivGoBack2,
            binding.btnVideoQuality, binding.llDelay, binding.tvExit, binding.ivContract, binding.ivExpand, binding.btnMenu,
            binding.tvDeviceName
        ).forEach { it.setOnClickListener(this) }
    }

    /**
     * The right bar lists the open entries of SIDEBAR_MENU (the cloud phone settings' order):
     * QUICK_SWITCH becomes previous / next, VOLUME becomes volume up / down, upload and renew are
     * left out for a phone someone else authorised.
     */
    private fun initMenu() {
        // If the stored menu does not parse, the method returns before clearing, so the previous
        // menu and adapter stay as they were.
        val data = GsonUtils.fromJson(SPUtils.getInstance().getString("SIDEBAR_MENU"), SidebarMenuData::class.java) ?: return
        menus.clear()
        data.menus.filter { it.open }.forEach {
            when (it.menu) {
                MenuEnum.QUICK_SWITCH -> {
                    menus.add(SidebarMenu(MenuEnum.PREV))
                    menus.add(SidebarMenu(MenuEnum.NEXT))
                }
                MenuEnum.VOLUME -> {
                    menus.add(SidebarMenu(MenuEnum.VOLUME_UP))
                    menus.add(SidebarMenu(MenuEnum.VOLUME_DOWN))
                }
                // For a phone with isAuthorized 1, upload and renew are dropped. Otherwise renew
                // is added disabled when customize is "2"; upload stays enabled.
                MenuEnum.UPLOAD, MenuEnum.RENEW -> if (cloudPhone?.isAuthorized != 1) {
                    it.isEnabled = it.menu != MenuEnum.RENEW || cloudPhone?.customize != "2"
                    menus.add(it)
                }
                else -> menus.add(it)
            }
        }
        // A new adapter is made on each call, which is how a device switch refreshes the menu.
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        menuAdapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, menus)
        binding.rvMenu.adapter = menuAdapter
        // The click casts the entry to SidebarMenu, so every entry put in menus must be one.
        menuAdapter!!.setOnItemClickListener { _, _, position -> onMenuClick((menus[position] as SidebarMenu).menu) }
    }

    fun onMenuClick(menu: MenuEnum) {
        when (menu) {
            MenuEnum.FULLSCREEN -> setFull(true)
            MenuEnum.PREV, MenuEnum.NEXT -> {
                val phones = cloudPhones ?: return
                // Example: phones [A, B, C] with B current gives 0 for PREV and 2 for NEXT; at C,
                // NEXT gives 3 and is ignored. If the current phone is not found, NEXT gives 0 and
                // PREV gives -2.
                val position = phones.indexOfFirst { it.instanceCode == deviceId } + if (menu == MenuEnum.PREV) -1 else 1
                // The instanceCode check also skips a neighbour that has the same code as the
                // current phone.
                if (position in phones.indices && phones[position].instanceCode != deviceId) DeviceSwitchListener(this).operate(position)
            }
            MenuEnum.VOLUME_UP -> sendKey(KeyEvent.KEYCODE_VOLUME_UP)
            MenuEnum.VOLUME_DOWN -> sendKey(KeyEvent.KEYCODE_VOLUME_DOWN)
            MenuEnum.CLIPBOARD -> showClipboard()
            MenuEnum.SHAKE -> showShake()
            MenuEnum.SCREEN_SHOOT -> screenShoot()
            MenuEnum.CUSTOMER_SERVICE -> contactService()
            MenuEnum.UPLOAD -> uploadFile()
            MenuEnum.RENEW -> renew()
            MenuEnum.RESTART -> restartPhone()
            MenuEnum.AUTO_ROTATE -> {
                // Toggles the stored flag and applies it at once. The payload lets the menu item
                // redraw its own state.
                val autoRotate = !SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                requestedOrientation = if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                showMessage(if (autoRotate) "自动旋转已打开" else "自动旋转已关闭")
                menuAdapter?.notifyItemChanged(menus.indexOfFirst { (it as SidebarMenu).menu == MenuEnum.AUTO_ROTATE }, autoRotate)
            }
            else -> {}
        }
    }

    /** The own phones in a popup under the name; picking another one switches to it (DeviceSwitchListener). */
    private fun showSwitchDevice() {
        // Nothing happens until the phone list has arrived.
        val phones = cloudPhones ?: return
        switchDevicePopup = SwitchDevicePopupView(this, DeviceSwitchListener(this), phones, binding.tvDeviceName.text.toString())
        XPopup.Builder(this).atView(binding.llTop).asCustom(switchDevicePopup).show()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ivTaskList, binding.ivTaskList2 -> sendKey(KeyEvent.KEYCODE_APP_SWITCH)
            binding.ivHome, binding.ivHome2 -> sendKey(KeyEvent.KEYCODE_HOME)
            binding.ivGoBack, binding.ivGoBack2 -> sendKey(KeyEvent.KEYCODE_BACK)
            binding.btnVideoQuality -> showQualityPopup()
            binding.llDelay -> showServerChooser()
            binding.tvExit -> leave()
            binding.ivContract -> {
                binding.llRight.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
                SPUtils.getInstance().put("SP_RIGHT_MENU", false)
            }
            binding.ivExpand -> {
                binding.llRight.visibility = View.VISIBLE
                binding.ivExpand.visibility = View.GONE
                SPUtils.getInstance().put("SP_RIGHT_MENU", true)
            }
            binding.btnMenu -> showControlDialog()
            binding.tvDeviceName -> showSwitchDevice()
        }
    }

    /**
     * Remote keys by the channel's own codes: Baidu the MCI key codes (82 menu, 3 home, 4 back, 115
     * / 114 volume), intelligent and Huawei their key calls, Volcengine Android key codes.
     */
    fun sendKey(keyCode: Int) {
        // Only five keys are mapped. For channels 01, 02, 03 and 05 any other key code falls into
        // the volume-down branch, while channel 04 receives the raw code.
        when (deviceTag) {
            "01" -> sdk01Impl.sendKey(
                when (keyCode) {
                    KeyEvent.KEYCODE_APP_SWITCH -> 82
                    KeyEvent.KEYCODE_HOME -> 3
                    KeyEvent.KEYCODE_BACK -> 4
                    KeyEvent.KEYCODE_VOLUME_UP -> 115
                    else -> 114
                }
            )
            "02" -> when (keyCode) {
                KeyEvent.KEYCODE_APP_SWITCH -> sdk02Impl.znySdk.menu()
                KeyEvent.KEYCODE_HOME -> sdk02Impl.znySdk.home()
                KeyEvent.KEYCODE_BACK -> sdk02Impl.znySdk.back()
                KeyEvent.KEYCODE_VOLUME_UP -> sdk02Impl.znySdk.volumeUp()
                else -> sdk02Impl.znySdk.volumeDown()
            }
            "03" -> when (keyCode) {
                KeyEvent.KEYCODE_APP_SWITCH -> hwSdkImpl?.menu()
                KeyEvent.KEYCODE_HOME -> hwSdkImpl?.home()
                KeyEvent.KEYCODE_BACK -> hwSdkImpl?.back()
                KeyEvent.KEYCODE_VOLUME_UP -> hwSdkImpl?.volumeUp()
                else -> hwSdkImpl?.volumeDown()
            }
            "04" -> veSdkImpl?.sendKeyEvent(keyCode)
            "05" -> when (keyCode) {
                KeyEvent.KEYCODE_APP_SWITCH -> sdk05Impl.onMenuKey()
                KeyEvent.KEYCODE_HOME -> sdk05Impl.onHomeKey()
                KeyEvent.KEYCODE_BACK -> sdk05Impl.onBackKey()
                KeyEvent.KEYCODE_VOLUME_UP -> sdk05Impl.onIdAndVolumeUp()
                else -> sdk05Impl.onF1AndVolumeDown()
            }
        }
    }

    private fun showQualityPopup() {
        // A non-positive value from the popup is ignored.
        qualityPopup = SwitchQualityPopupView(this, OperateListener { if (it > 0) changeQuality(it) }, nowQuality)
        XPopup.Builder(this).atView(binding.btnVideoQuality).asCustom(qualityPopup).show()
    }

    /** The new quality is kept for this device (DEFAULT_DEFINITION back to 0) and sent to the stream. */
    fun changeQuality(quality: Int) {
        nowQuality = quality
        SPUtils.getInstance().put(deviceId, quality)
        // Resetting DEFAULT_DEFINITION lets initDeviceInfo pick up this per-device value the next
        // time the phone opens.
        SPUtils.getInstance().put("DEFAULT_DEFINITION", 0)
        binding.btnVideoQuality.text = qualityName(quality)
        when (deviceTag) {
            "01" -> when (quality) {
                1 -> sdk01Impl.bdSdk.setStreamConfig(432, 768, 1024, 20)
                2 -> sdk01Impl.bdSdk.setStreamConfig(576, 1024, 2048, 30)
                3 -> sdk01Impl.bdSdk.setStreamConfig(720, 1280, 4096, 30)
                else -> sdk01Impl.bdSdk.setStreamConfig(720, 1280, 8192, 60)
            }
            "02" -> when (quality) {
                1 -> sdk02Impl.znySdk.setStreamProfile(432, 768, 20, 1024)
                2 -> sdk02Impl.znySdk.setStreamProfile(576, 1024, 30, 2048)
                else -> sdk02Impl.znySdk.setStreamProfile(720, 1280, 30, 4096)
            }
            "03" -> hwSdkImpl?.setMediaConfig(quality)
            "04" -> veSdkImpl?.switchVideoStreamProfileId(if (quality == 1) 11103 else if (quality == 2) 13307 else 15310)
            "05" -> sdk05Impl.onDownloadVideoLevel(quality)
        }
    }

    /** Network lines exist for Baidu and intelligent only; picking one switches the stream to it. */
    private fun showServerChooser() {
        // With fewer than two lines the delay area does nothing when tapped.
        if (servers.size < 2) return
        val popup = SwitchBackupServerPopupView(this, object : BackupServerCallback {
            override fun onServerCheck(serverInfo: String, position: Int) {
                // A negative position from the popup means nothing was picked.
                if (position >= 0) switchLine(serverInfo)
            }
        }, servers)
        XPopup.Builder(this).atView(binding.llDelay).popupPosition(PopupPosition.Bottom).asCustom(popup).show()
    }

    fun switchLine(line: String) {
        // The label is updated before the switch happens; onNetworkChangeFailed restores it if the
        // switch fails.
        servers.forEach { it.isCheck = it.serverInfo.line == line }
        binding.tvServer.text = servers.firstOrNull { it.isCheck }?.serverInfo?.value ?: "默认"
        when (deviceTag) {
            "01" -> {
                // Only channel 01 saves the line here; channel 02 is handed the line and does its
                // own saving, if any.
                SPUtils.getInstance().put("SP_BACKUP_SERVER_$deviceId", line)
                sdk01Impl.bdSdk.switchBackupServer(line)
            }
            "02" -> sdk02Impl.changeNetLine(line, false)
        }
    }

    fun showClipboard() {
        // The text typed in the dialog goes to whichever session the tag selects; an unknown tag
        // drops it.
        ClipboardDialog.newInstance(this) { text ->
            when (deviceTag) {
                "01" -> sdk01Impl.sendClipboard(text)
                "02" -> sdk02Impl.sendClipboard(text)
                "03" -> hwSdkImpl?.sendClipboardData(text)
                "04" -> veSdkImpl?.vePhoneSdk?.clipBoardServiceManager?.sendClipBoardMessage(ClipData.newPlainText("ac", text))
                "05" -> sdk05Impl.sendClipboardText(text)
            }
        }.showDialog()
    }

    /** Baidu sends sensor 202, intelligent and Tencent the accelerometer, Volcengine a shake event; Huawei nothing. */
    fun showShake() {
        // Sensor data goes to RightMenuShakeListener for every channel; the timed shake is sent
        // only for channel 04.
        val rightMenuShake = RightMenuShakeListener(this)
        ShakeDialog(this, object : ShakeCallBack {
            override fun shake(shakeData: FloatArray) = rightMenuShake.shake(shakeData)

            override fun shake(shakeTime: Long) {
                if (deviceTag == "04") veSdkImpl?.sendShakeEventToRemote(shakeTime.toInt())
            }
        }).showDialog()
    }

    /** One screenshot at a time: Volcengine through its SDK, the others through the backend. */
    fun screenShoot() {
        // The flag is cleared before the request, so a second tap is ignored until a result or a
        // failure resets it.
        if (!canScreenShoot) return
        canScreenShoot = false
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        if (deviceTag == "04") {
            // Channel 04 answers through veCallback.onScreenShot; the others answer through
            // liveDataControlScreenshot in observe.
            veSdkImpl?.screenShot()
        } else {
            viewModel.launchSafely(false) { viewModel.requestControlScreenshot(deviceId, 100) }
        }
    }

    fun restartPhone() {
        // Needs the device object, which is set from the intent or from the phone list.
        if (cloudPhone == null) return
        CommonCenterDialog.newInstance(this, "重启云手机", true, "是否确定重启云手机？重启期间无法进行其他操作！",
            RightMenuGroupCallback(this)).showDialog()
    }

    fun uploadFile() {
        startActivity(Intent().setClassName(this, "com.bridezo.cloud_phone.device.ui.activity.UploadFileActivity").apply {
            // Falls back to deviceId for both code and name when the device is unknown; isHW is
            // true only for channel 03.
            putStringArrayListExtra("instanceCodes", arrayListOf(cloudPhone?.instanceCode ?: deviceId))
            putStringArrayListExtra("instanceNames", arrayListOf(cloudPhone?.instanceName ?: deviceId))
            putExtra("isHW", deviceTag == "03")
        })
    }

    fun renew() {
        val phone = cloudPhone ?: return
        // Renew stops for customize "2" or when checkVipCode fails, which matches the disabled
        // renew entry in initMenu.
        if (phone.customize == "2" || !checkVipCode(phone.vipCode, this)) return
        startActivity(Intent().setClassName(this, "com.bridezo.cloud_phone.device.ui.activity.DeviceActivity").apply {
            putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
            putExtra("vipCode", phone.vipCode)
            putExtra("vipName", phone.alias ?: phone.vipName)
            putExtra("channelCode", phone.channelCode)
            putExtra("vipDescription", phone.vipDescription)
            // A single device is renewed, sent as a one-element long array of its id.
            putExtra("deviceIds", longArrayOf(phone.id))
        })
    }

    fun contactService() {
        startActivity(Intent(this, CustomerServiceActivity::class.java))
    }

    /**
     * The floating button's panel in full screen: the same jobs as the bars (ids as the panel
     * reports them: -1 device name, 1 leave full screen, 2 clipboard, 3/4/5 task list / home /
     * back, 6 disconnect, 7 upload, 8 renew, 9 restart, 10 shake, 11 screenshot, 12/13 volume).
     */
    private fun showControlDialog() {
        val phone = cloudPhone ?: return
        // The panel is built once and reused. Its listener keeps calling this activity's methods
        // for later opens.
        if (controlDialog == null) {
            controlDialog = ControlCloudPhoneDialog(this, phone, Utils.isFloatWindow(), object : DisplaySettingsListener {
                override fun qualityChange(quality: Int) = changeQuality(quality)

                override fun onRotateChange(open: Boolean) {
                    SPUtils.getInstance().put("AUTO_ROTATE", open)
                    requestedOrientation = if (open) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                override fun onBackupServerChange() = showServerChooser()

                override fun operate(id: Int) {
                    when (id) {
                        -1 -> showSwitchDevice()
                        1 -> setFull(false)
                        2 -> showClipboard()
                        3 -> sendKey(KeyEvent.KEYCODE_APP_SWITCH)
                        4 -> sendKey(KeyEvent.KEYCODE_HOME)
                        5 -> sendKey(KeyEvent.KEYCODE_BACK)
                        6 -> leave()
                        7 -> uploadFile()
                        8 -> renew()
                        // The panel's restart uses OperateGroupCallback, while the sidebar's
                        // restart uses RightMenuGroupCallback, although both show the same
                        // confirmation.
                        9 -> CommonCenterDialog.newInstance(this@CloudPhoneControlActivity, "重启云手机", true,
                            "是否确定重启云手机？重启期间无法进行其他操作！", OperateGroupCallback(this@CloudPhoneControlActivity)).showDialog()
                        10 -> CallbackDialog(this@CloudPhoneControlActivity, OperateShakeListener(this@CloudPhoneControlActivity)).showDialog()
                        11 -> screenShoot()
                        12 -> sendKey(KeyEvent.KEYCODE_VOLUME_UP)
                        13 -> sendKey(KeyEvent.KEYCODE_VOLUME_DOWN)
                    }
                }
            })
        }
        // Refreshes quality, device and line label on each open. The line label is empty while the
        // line chooser is hidden.
        controlDialog!!.setNowQuality(nowQuality, phone, if (binding.tvServer.visibility == View.VISIBLE) binding.tvServer.text.toString() else "")
        controlDialog!!.showDialog()
    }

    fun setFull(full: Boolean) {
        // Stored so the next opened player starts in the same mode; initDeviceInfo then swaps the
        // bars and the menu button.
        isFull = full
        SPUtils.getInstance().put("SP_USE_FULL", full)
        initDeviceInfo()
    }

    private fun observe() {
        // Fires with a token for a chosen position. A position outside the loaded list, or a list
        // not yet loaded, is ignored.
        viewModel.channelLiveData.observe(this) { data ->
            val phone = cloudPhones?.getOrNull(data.position) ?: return@observe
            // The old stream is stopped without finishing before any field is replaced, so
            // stopPlay still sees the old session.
            stopPlay(false)
            isConnect = false
            cloudPhone = phone
            deviceId = phone.instanceCode
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("device", phone)
            // The new token is written into the same extras connectPhone reads on first open, so a
            // switched phone connects the same way; deviceTag itself is not changed.
            when (deviceTag) {
                "01" -> intent.putExtra("deviceInfo01", data.serverToken)
                "02" -> intent.putExtra("deviceInfo02", data.hsServerTokenVo)
                "03" -> intent.putExtra("deviceInfo03", HWToken(data.token, data.serverToken, data.sessionId, data.controlIp, data.controlPort, data.traceServer, phone.instanceCode, data.createAt))
                "04" -> intent.putExtra("deviceInfo04", data.hsServerTokenVo)
                "05" -> intent.putExtra("deviceInfo05", TencentToken(data.serverToken ?: "", data.token ?: ""))
            }
            loadDialog = showLoadingDialog(this, "正在加载云手机")
            loadDialog?.showDialog()
            initDeviceInfo()
            // The menu is rebuilt because upload and renew depend on the new phone's authorised
            // and customize fields.
            initMenu()
            connectPhone()
        }
        viewModel.minePhoneLiveData.observe(this) { response ->
            cloudPhones = response?.cloudPhones
            // Also refreshes the current phone's data and name when the list contains it.
            response?.cloudPhones?.firstOrNull { it.instanceCode == deviceId }?.let {
                cloudPhone = it
                binding.tvDeviceName.text = it.instanceName
            }
        }
        viewModel.liveDataControlScreenshot.observe(this) { list ->
            val url = list?.firstOrNull { it.taskStatus == "7" }?.url
            if (url.isNullOrEmpty()) {
                loadDialog?.dismissDialog()
                loadDialog = null
                showMessage("截图失败，请稍后再试！")
                canScreenShoot = true
            } else {
                checkPermissions(url)
            }
        }
    }

    // ---- permissions

    fun requestPermissions(permission: String) {
        // Other channels hand the request to PermissionRequestTask. Channel 04 starts camera
        // video, or for any other granted permission the audio stream, itself.
        if (deviceTag != "04") {
            lifecycleScope.launchWhenResumed(PermissionRequestTask(this, permission))
            return
        }
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(permission).subscribe { granted ->
                if (!granted) return@subscribe
                // A refused permission is ignored without a message.
                if (Manifest.permission.CAMERA == permission) veSdkImpl?.startVideoStream(veCameraId ?: CameraId.FRONT) else veSdkImpl?.startSendAudioStream()
            }
        }
    }

    private fun checkAudioPermissions(permission: String) {
        // A microphone not yet granted gets an explaining dialog first; an already granted one
        // goes straight on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            CommonCenterDialog.newInstance(this, "提示", false, "云手机当前使用场景需要获取麦克风权限，是否确认授权？",
                CheckAudioPermissionsCallback(this, permission)).showDialog()
        } else {
            requestPermissions(permission)
        }
    }

    private fun checkPermissions(downUrl: String) {
        // Storage is still requested when write is granted, because the request covers read as
        // well.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissions(downUrl)
        } else {
            CommonCenterDialog.newInstance(this, "提示", false, "截图文件保存需要获取手机存储的使用权限，是否确认授权？",
                CheckStoragePermissionsCallback(this, downUrl)).showDialog()
        }
    }

    /** With read and write storage granted the picture is saved to the gallery. */
    fun requestStoragePermissions(downUrl: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted: Boolean ->
                if (granted) {
                    val listener = CheckPermissionsDownloadListener(this@CloudPhoneControlActivity)
                    Utils.downScreenShoot(this@CloudPhoneControlActivity, downUrl, object : DownScreenShootCallback {
                        override fun onDownSuccess(file: File) = listener.onDownSuccess(file)
                        override fun onDownFailed() = listener.onDownFailed()
                    })
                } else {
                    // Denial ends the screenshot attempt the same way a missing URL does,
                    // including re-enabling the screenshot action.
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    showMessage("未获取到存储权限，截图保存失败")
                    canScreenShoot = true
                }
            }
        }
    }

    // ---- leaving

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The phone's own volume keys are consumed and sent to the cloud phone, so they do not
        // change the local volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            sendKey(keyCode)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** The first back only warns; a second one within 2000 ms leaves. */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressedSupport() {
        // Example: presses 1500 ms apart leave; presses 2500 ms apart warn twice.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.showShort("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            leave()
        }
    }

    private fun leave() {
        isConnect = false
        stopPlay(true)
    }

    /**
     * finish is passed to the session. Where no session was made, the activity finishes itself
     * when asked.
     */
    private fun stopPlay(finish: Boolean) {
        when (deviceTag) {
            "01" -> if (this::sdk01Impl.isInitialized) sdk01Impl.stopStream(finish) else if (finish) finish()
            "02" -> if (this::sdk02Impl.isInitialized) sdk02Impl.stopStream(finish) else if (finish) finish()
            "03" -> hwSdkImpl?.stopCloudPhone(finish) ?: if (finish) finish() else Unit
            "04" -> veSdkImpl?.stopPlay(finish) ?: if (finish) finish() else Unit
            "05" -> if (this::sdk05Impl.isInitialized) sdk05Impl.release(finish) else if (finish) finish()
            else -> if (finish) finish()
        }
    }

    /** EXIT_CONTROL (default on) ends the session when the screen is left, otherwise it pauses. */
    override fun onStop() {
        super.onStop()
        // Nothing is paused or ended while not connected, for example while still loading.
        if (!isConnect) return
        if (exitControl) {
            isConnect = false
            // Ends and finishes as leave() does, so returning to the app does not resume this
            // player.
            stopPlay(true)
        } else {
            // Channel 05 has no pause branch and keeps its stream in this case.
            when (deviceTag) {
                "01" -> sdk01Impl.bdSdk.pause()
                "02" -> sdk02Impl.znySdk.pause()
                "03" -> hwSdkImpl?.pausePlay()
                "04" -> veSdkImpl?.pausePlay()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isConnect) return
        // Channel 05 has no resume branch either, matching onStop.
        when (deviceTag) {
            "01" -> sdk01Impl.onResume()
            "02" -> sdk02Impl.resume()
            "03" -> hwSdkImpl?.resumePlay()
            "04" -> veSdkImpl?.resumePlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even after leave() or a switch, releasing the current session without finishing
        // again.
        stopPlay(false)
        loadDialog?.dismissDialog()
        loadDialog = null
    }
}
