/*
 * Hosts a full-screen remote control session for one cloud phone: it streams the device into
 * binding.mSdkView through ZNYCloudPhoneImpl and forwards keys, clipboard text, quality,
 * network-line and rotation choices to that SDK wrapper. initData loads the phone from the intent
 * or saved state, builds the sidebar and toolbar listeners, and calls initDeviceInfo, which starts
 * the stream through connectPhone. DevicePresenter results come back through onGetServerEntity:
 * the phone list, screenshot tasks, and switch tokens that feed changeInstance. The flags
 * isConnect, isFull and canScreenShoot are shared by the lifecycle methods, dialogs and SDK
 * callbacks, and they decide whether the stream is paused, resumed or stopped.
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
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import com.bridezo.cloud_phone.databinding.ActivityZnyControlBinding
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

class ZNYControlActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View {

    /**
     * Backing field for the view binding; onDestroy sets it to null, and delayed handlers check it
     * for null before they touch any views.
     */
    private var _binding: ActivityZnyControlBinding? = null
    /**
     * Throws if it is read before initData inflates the layout or after onDestroy, so any code
     * that may run late reads _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Connection credentials for the current instance, passed to initAndStart and changeInstance;
     * a switch replaces it with a new token.
     */
    private var deviceInfo: VeServerToken? = null
    private var clipBoardDialog: ClipboardDialog? = null
    private var switchDeviceDialog: SwitchDeviceDialog? = null
    private var switchServerDialog: SwitchBackupServerDialog? = null
    private var controlDialog: ControlCloudPhoneDialog? = null
    private var adapter: SidebarMenusAdapter? = null
    /**
     * True while the toolbars are hidden and only a floating menu button is shown; it is stored as
     * SP_USE_FULL so the mode survives restarts.
     */
    private var isFull: Boolean = false
    /**
     * Set only by onConnected and cleared on every explicit exit; onStop, onResume and onDestroy
     * use it to decide whether to pause, resume or stop the stream.
     */
    private var isConnect: Boolean = false
    /**
     * Stream quality level 1, 2 or 3; initDeviceInfo overwrites the initial 2 with the stored
     * preference before connecting.
     */
    private var nowQuality = 2
    /**
     * Last latency band (1 below 50 ms, 2 below 200 ms, 3 otherwise) that onPlaying drew, so icons
     * are swapped only when the band changes.
     */
    private var delayLevel = 1
    /**
     * Time of the last unconfirmed back press; starting at 0 makes the first press always show the
     * confirm toast.
     */
    private var backTime: Long = 0L
    private var autoRotate = false
    /**
     * Starts as the intent's id, but initDeviceInfo replaces it with the current phone's
     * instanceCode, and that value then keys quality, location and backup-server preferences.
     */
    private var deviceId: String? = ""
    /**
     * Full list of the user's phones from the presenter, and the index space used by every switch
     * callback and PREV/NEXT lookup.
     */
    private val cloudPhones = arrayListOf<CloudPhone>()
    /**
     * Backup network lines reported by the SDK; popups and dialogs share this one list, so check
     * flags set anywhere show up everywhere.
     */
    private val servers = arrayListOf<BackupServer>()
    /**
     * Read once when the activity is constructed; it chooses between the edge-snapping
     * btnAdsorptionMenu and the draggable btnMenu in full mode.
     */
    private val autoAdsorption =  SPUtils.getInstance().getBoolean("AUTO_ADSORPTION",false)
    /**
     * Guards against overlapping screenshot requests: callers clear it before screenShoot, and
     * every failure path shown sets it back to true.
     */
    internal var canScreenShoot = true
    /**
     * Last rotation the SDK reported; -1 makes sure the first report is always handled.
     */
    private var nowRotation = -1

    internal var cloudPhone: CloudPhone? = null

    private lateinit var mRxPermissions: RxPermissions

    internal var loadDialog: LoadingDialog? = null

    internal var znySdkImpl: ZNYCloudPhoneImpl? = null

    private lateinit var popupView: SwitchQualityPopupView
    private lateinit var serverPopupView: SwitchBackupServerPopupView
    private lateinit var switchDevicePopup: SwitchDevicePopupView

    /**
     * Read once at construction; when true and full mode is on, the remote screen's rotation
     * drives this activity's orientation.
     */
    val floatWindow = Utils.isFloatWindow()
    /**
     * Defaults to true: leaving the screen then stops the session instead of pausing it (see
     * onStop).
     */
    private val exitControl = SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)


    /**
     * Builds the Dagger graph with a DeviceModule bound to this view, which injects the
     * DevicePresenter used as mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent
            .builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Makes the status bar translucent and hidden before content is set; returning 0 gives the
     * base class no layout id, because initData inflates the binding itself.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        //透明状态栏
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        return 0
    }

    /**
     * On notch screens the top bar is pushed down by the status bar height so it is not covered by
     * the cutout.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (NotchUtil.IsNotchScreen(this, window.decorView.rootWindowInsets)) {
            val layoutParams = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, Utils.getStatusBarSize(this), 0, 0)
            binding.llTop.layoutParams = layoutParams
        }
    }

    /**
     * Two-argument (persistent) variant; it writes the same three keys as the one-argument
     * overload, so either restore path finds them.
     */
    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
        Utils.showLog("内存不足、按下Home键/电源键、启动新Activity时保存数据")
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Saves the phone, token and id so that a recreated activity can reconnect without the
     * launching intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Reads back the keys written in onSaveInstanceState; if any of the three is missing, the
     * session cannot be rebuilt, so the user is told and the activity closes.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone?
        deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
        deviceId = savedInstanceState.getString("deviceId")
        if (deviceId.isNullOrEmpty() || deviceInfo == null || cloudPhone == null){
            ToastUtils.show("云手机已断开连接，请重新连接！")
            finish()
        }
    }

    /**
     * Set-up order matters: the binding must exist before any view access, the SDK wrapper and
     * permissions helper before the callbacks that use them, and the phone data before
     * initDeviceInfo connects.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        _binding = ActivityZnyControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Outside the main process the SDK is not usable, so the page closes right away; the early
        // return skips every later step.
        if (!ACApplication.isMainProcess) {
            // SDK未加载成功时，结束该页面
            ToastUtils.show("SDK初始化失败")
            finish()
            return
        }
        // The loading dialog stays up until onConnected or a permission-dialog cancel dismisses
        // it.
        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()
        znySdkImpl = ZNYCloudPhoneImpl.newInstance(this)
        mRxPermissions = RxPermissions(this)
        isFull =  SPUtils.getInstance().getBoolean("SP_USE_FULL",false)
        // Saved state wins over the intent, so a recreated activity reconnects to the phone it
        // had, not the one it was first opened with.
        if (savedInstanceState?.getSerializable("device") != null){
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
            deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
            deviceId = savedInstanceState.getString("deviceId")!!
        }else{
            // With no saved state, an intent without deviceId gives nothing to connect to, so the
            // activity finishes.
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            }
            deviceId = intent.getStringExtra("deviceId")!!
            deviceInfo = intent.getSerializableExtra("deviceInfo") as VeServerToken
            cloudPhone = intent.getSerializableExtra("device") as CloudPhone
        }
        // The floating button's position is stored as "x,y", for example "120,800"; it is applied
        // only if x lies within 0..screen width and y within 0 until app screen height, otherwise
        // the layout default stays.
        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
        if (location.isNotEmpty()) {
            val strings = location.split(",")
            // Posted so that the margin change runs after the freshly set content view is on the
            // queue, not in the middle of inflation.
            binding.btnMenu.post {
                if (strings[0].toFloat() in 0f..ScreenUtils.getScreenWidth().toFloat()) {
                    if (strings[1].toInt() in 0 until ScreenUtils.getAppScreenHeight() ) {
                        binding.btnMenu.x = strings[0].toFloat()
                        val lp = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                        lp.topMargin = strings[1].toInt()
                        binding.btnMenu.layoutParams = lp
                    }
                }
            }
        }
        // initDeviceInfo reassigns deviceId and starts the connection, while the listener and
        // popup set-up that follows does not depend on the stream being up.
        initDeviceInfo()
        initListener()
        // The phone list comes back asynchronously through onGetServerEntity, which creates
        // switchDevicePopup and enables PREV/NEXT.
        mPresenter?.requestMinePhone()
        initPopupView()
        initServerPopupView()
    }

    /**
     * Builds the sidebar from the SIDEBAR_MENU JSON and wires every toolbar button;
     * onConfigurationChanged calls it again after re-inflating, because the new views have no
     * listeners.
     */
    private fun initListener() {
        SPUtils.getInstance().getString("SIDEBAR_MENU")
        val menuData = GsonUtils.fromJson(
            SPUtils.getInstance().getString("SIDEBAR_MENU"),
            SidebarMenuData::class.java
        )
        // Only entries with open set are kept; each kept entry is re-enabled first, and the
        // per-menu rules below may then drop or disable it.
        val data = arrayListOf<SidebarMenu>()
        for (menu in menuData.menus) {
            if (menu.open){
                menu.isEnabled = true
                when (menu.menu) {
                    // Auto-rotate is offered only outside float-window mode, and the saved setting
                    // is applied here so the orientation is correct as soon as the menu is built.
                    MenuEnum.AUTO_ROTATE -> {
                        if (!floatWindow) {
                            data.add(menu)
                            autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                            requestedOrientation =
                                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                    // Upload and renew are hidden for authorized phones (isAuthorized == 1); renew
                    // is shown but disabled when customize is "2".
                    MenuEnum.UPLOAD -> {
                        if (cloudPhone?.isAuthorized != 1) {
                            data.add(menu)
                        }
                    }
                    MenuEnum.RENEW -> {
                        if (cloudPhone?.isAuthorized != 1) {
                            menu.isEnabled = cloudPhone?.customize != "2"
                            data.add(menu)
                        }
                    }
                    // QUICK_SWITCH is replaced by separate PREV and NEXT items, both disabled
                    // until initSwitchDeviceMenu knows where the current phone sits in the list.
                    MenuEnum.QUICK_SWITCH ->{
                        data.add(SidebarMenu(MenuEnum.PREV, isEnabled = false))
                        data.add(SidebarMenu(MenuEnum.NEXT, isEnabled = false))
                    }
                    else -> data.add(menu)
                }
            }
        }
        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same list object that the click handler indexes, so position maps
        // straight to data[position].
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, data as MutableList<Any>)
        binding.rvMenu.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            when (data[position].menu) {
                MenuEnum.AUTO_ROTATE -> {
                    // Toggles the orientation lock, saves it, and passes the new value as a
                    // payload so only that row redraws.
                    autoRotate = !autoRotate
                    if (autoRotate) {
                        showMessage("自动旋转已打开")
                    } else {
                        showMessage("自动旋转已关闭")
                    }
                    requestedOrientation =
                        if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
                    adapter!!.notifyItemChanged(position, autoRotate)
                }
                MenuEnum.UPLOAD -> {
                    val intent = Intent(this, UploadFileActivity::class.java)
                    intent.putStringArrayListExtra(
                        "instanceCodes",
                        arrayListOf(cloudPhone?.instanceCode)
                    )
                    intent.putStringArrayListExtra(
                        "instanceNames",
                        arrayListOf(cloudPhone?.instanceName)
                    )
                    startActivity(intent)
                }
                // Same full-screen switch as btnFull: hides all three bars, shows the floating
                // button that matches autoAdsorption, and toggles the snapping button between
                // hidden and restored.
                MenuEnum.FULLSCREEN -> {
                    binding.llTop.visibility = View.GONE
                    binding.llRight.visibility = View.GONE
                    binding.llBottom.visibility = View.GONE
                    if (autoAdsorption){
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                    }else{
                        binding.btnMenu.visibility = View.VISIBLE
                    }
                    SPUtils.getInstance().put("SP_USE_FULL", true)
                    isFull = true
                    if (autoAdsorption){
                        if (binding.btnAdsorptionMenu.isHide()){
                            binding.btnAdsorptionMenu.restoreButton()
                        }else{
                            binding.btnAdsorptionMenu.startHide()
                        }
                    }
                }
                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }
                MenuEnum.CLIPBOARD -> {
                    showClipBoardPopup()
                }
                MenuEnum.RESTART -> {
                    CommonCenterDialog.newInstance(
                        this,
                        "重启云手机",
                        true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        restartCallBack
                    ).showDialog()
                }
                MenuEnum.SHAKE -> {
                    ShakeDialog(this,shakeCallBack).showDialog()
                }
                MenuEnum.RENEW -> {
                    // Renew acts only when customize is not "2" and checkVipCode accepts the
                    // phone's vipCode; it opens DeviceActivity on the renew fragment for this one
                    // device id.
                    if (cloudPhone?.customize != "2") {
                        if (checkVipCode(cloudPhone?.vipCode, this)) {
                            val mIntent = Intent(this, DeviceActivity::class.java)
                            mIntent.putExtra(
                                "EXTRA_KEY_FRAGMENT",
                                "RENEW_CLOUD_PHONE"
                            )
                            mIntent.putExtra("vipCode", cloudPhone?.vipCode)
                            mIntent.putExtra(
                                "vipName",
                                cloudPhone?.alias ?: cloudPhone?.vipName
                            )
                            mIntent.putExtra("channelCode", cloudPhone?.channelCode)
                            mIntent.putExtra("vipDescription", cloudPhone?.vipDescription)
                            mIntent.putExtra("deviceIds", longArrayOf(cloudPhone!!.id))
                            startActivity(mIntent)
                        }
                    }
                }
                // The current index is found by id and falls back to 0 if the phone is not in the
                // list; for example, with 3 phones and the current one at index 2, PREV switches
                // to index 1.
                MenuEnum.PREV -> {
                    var nowPosition = 0
                    cloudPhones.forEachIndexed { index, item ->
                        if (item.id == cloudPhone?.id) {
                            nowPosition = index
                        }
                    }
                    if (nowPosition>0){
                        mPresenter?.switchCloudPhone(this, nowPosition-1,"intelligent", cloudPhones[nowPosition-1])
                    }
                }
                // NEXT switches only if the current phone is not the last; with 3 phones and the
                // current one at index 2 it does nothing.
                MenuEnum.NEXT -> {
                    var nowPosition = 0
                    cloudPhones.forEachIndexed { index, item ->
                        if (item.id == cloudPhone?.id) {
                            nowPosition = index
                        }
                    }
                    if (nowPosition<cloudPhones.size - 1){
                        mPresenter?.switchCloudPhone(this, nowPosition+1,"intelligent", cloudPhones[nowPosition+1])
                    }
                }
                // The flag is cleared before the request, so repeated taps while a screenshot is
                // running are ignored.
                MenuEnum.SCREEN_SHOOT ->{
                    if (canScreenShoot){
                        canScreenShoot = false
                        screenShoot()
                    }
                }
                else -> {}
            }
        }
        // applyGlobalDebouncing shares one debounce window across all such views, so fast taps on
        // different toolbar buttons are also dropped.
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList) {
            //发送系统按键，菜单键
            znySdkImpl?.menu()
        }
        ClickUtils.applyGlobalDebouncing(binding.ivHome) {
            //发送系统按键，Home键
            znySdkImpl?.home()
        }
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack) {
            //发送系统按键，返回键
            znySdkImpl?.back()
        }
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality) {
            // The popup is told the current quality before it shows, and the arrow flips to "up"
            // while it is open; initPopupView's callback flips it back.
            popupView.setNowQuality(nowQuality)
            binding.btnVideoQuality.setCompoundDrawables(
                null, null, Utils.getDrawable(
                    this@ZNYControlActivity,
                    R.mipmap.icon_arrow_popup_up
                ), null
            )
            XPopup.Builder(this)
                .atView(binding.llTop)
                .isViewMode(true)
                .offsetX(binding.btnVideoQuality.x.toInt() - binding.btnVideoQuality.width / 2)
                .popupPosition(PopupPosition.Bottom).asCustom(popupView).show()
        }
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
                arrayListOf(cloudPhone?.instanceCode)
            )
            intent.putStringArrayListExtra(
                "instanceNames",
                arrayListOf(cloudPhone?.instanceName)
            )
            startActivity(intent)
        }
        ClickUtils.applyGlobalDebouncing(binding.tvRenew) {
            val mIntent = Intent(this@ZNYControlActivity, DeviceActivity::class.java)
            mIntent.putExtra(
                "EXTRA_KEY_FRAGMENT",
                "RENEW_CLOUD_PHONE"
            )
            mIntent.putExtra("vipCode", cloudPhone?.vipCode)
            mIntent.putExtra("vipName", cloudPhone?.alias ?: cloudPhone?.vipName)
            mIntent.putExtra("channelCode", cloudPhone?.channelCode)
            mIntent.putExtra("vipDescription", cloudPhone?.vipDescription)
            mIntent.putExtra("deviceIds", longArrayOf(cloudPhone!!.id))
            startActivity(mIntent)
        }
        ClickUtils.applyGlobalDebouncing(binding.tvRestart) {
            CommonCenterDialog.newInstance(
                this,
                "重启云手机",
                true,
                "是否确定重启云手机？重启期间无法进行其他操作！",
                restartCallBack
            ).showDialog()
        }
        // Clearing isConnect first keeps onStop and onDestroy from stopping or pausing the stream
        // a second time.
        ClickUtils.applyGlobalDebouncing(binding.tvExit) {
            isConnect = false
            znySdkImpl?.stopPlay(true)
        }
        // Toolbar version of the auto-rotate toggle: it also updates its own icon and label, but
        // it does not notify the sidebar row the way the sidebar toggle does.
        ClickUtils.applyGlobalDebouncing(binding.tvRotate) {
            autoRotate = !autoRotate
            if (autoRotate) {
                binding.tvRotate.setCompoundDrawables(
                    null, Utils.getDrawable(this,
                        R.mipmap.icon_auto_rotate_open), null, null)
                binding.tvRotate.text = "自动旋转:开"
                showMessage("自动旋转已打开")
            } else {
                binding.tvRotate.setCompoundDrawables(
                    null, Utils.getDrawable(this,R.mipmap.icon_auto_rotate_close), null, null)
                binding.tvRotate.text = "自动旋转:关"
                showMessage("自动旋转已关闭")
            }
            requestedOrientation =
                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
        }
        ClickUtils.applyGlobalDebouncing(binding.btnMenu) {
           showControlDialog()
        }
        // After a drag, the callback saves the button's on-screen position in the same "x,y" form
        // that initData and onGetServerEntity parse back.
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            val location = IntArray(2)
            binding.btnMenu.getLocationOnScreen(location)
            SPUtils.getInstance().put("LOCATION_$deviceId", "${location[0]},${location[1]}")
        })
        // The first tap on a collapsed snapping button only brings it back; a tap on the visible
        // button opens the control dialog.
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu) {
            if (binding.btnAdsorptionMenu.isHide()){
                binding.btnAdsorptionMenu.restoreButton()
            }else{
                showControlDialog()
            }
        }
        ClickUtils.applyGlobalDebouncing(binding.btnFull) {
            binding.llTop.visibility = View.GONE
            binding.llRight.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
            if (autoAdsorption){
                binding.btnAdsorptionMenu.visibility = View.VISIBLE
            }else{
                binding.btnMenu.visibility = View.VISIBLE
            }
            SPUtils.getInstance().put("SP_USE_FULL", true)
            isFull = true
            if (autoAdsorption){
                if (binding.btnAdsorptionMenu.isHide()){
                    binding.btnAdsorptionMenu.restoreButton()
                }else{
                    binding.btnAdsorptionMenu.startHide()
                }
            }
        }
        // Collapsing or expanding the right bar is saved as SP_RIGHT_MENU, which initDeviceInfo
        // reads on each rebuild or switch.
        ClickUtils.applyGlobalDebouncing(binding.ivContract) {
            binding.llRight.visibility = View.GONE
            binding.ivExpand.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", false)

        }
        ClickUtils.applyGlobalDebouncing(binding.ivExpand) {
            binding.ivExpand.visibility = View.GONE
            binding.llRight.visibility = View.VISIBLE
            SPUtils.getInstance().put("SP_RIGHT_MENU", true)
        }
        ClickUtils.applyGlobalDebouncing(binding.tvDeviceName) {
            // switchDevicePopup is created only once the phone list arrives, so taps before that
            // are ignored.
            if (!::switchDevicePopup.isInitialized) return@applyGlobalDebouncing
            switchDevicePopup.setCurrentCheck(binding.tvDeviceName.text.toString())
            XPopup.Builder(this)
                .atView(binding.tvDeviceName)
                .isViewMode(true)
                .offsetX(
                    (binding.tvDeviceName.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                )
                .offsetY(1)
                .popupPosition(PopupPosition.Bottom).asCustom(switchDevicePopup).show()
        }
        ClickUtils.applyGlobalDebouncing(binding.tvShake) {
            ShakeDialog(this,shakeCallBack).showDialog()
        }
        ClickUtils.applyGlobalDebouncing(binding.tvScreenShoot) {
            if (canScreenShoot){
                canScreenShoot = false
                screenShoot()
            }
        }
        ClickUtils.applyGlobalDebouncing(binding.llDelay) {
            // tvServer is visible only when onBackupServer reported more than one line, so with
            // one line or none there is nothing to choose.
            if (binding.tvServer.visibility != View.VISIBLE){
                return@applyGlobalDebouncing
            }
            serverPopupView.setData(servers)
            binding.tvServer.setCompoundDrawables(
                null, null, Utils.getDrawable(
                    this,
                    R.mipmap.icon_arrow_popup_up
                ), null
            )
            XPopup.Builder(this)
                .atView(binding.llTop)
                .isViewMode(true)
                .offsetX(
                    binding.llDelay.x.toInt()
                )
                .popupPosition(PopupPosition.Bottom).asCustom(serverPopupView).show()
        }
    }

    /**
     * Replaces loadDialog with a screenshot dialog; the presenter's answer arrives as
     * ScreenshotInfo items or through onRequestFailed, and both dismiss it.
     */
    private fun screenShoot() {
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        mPresenter?.requestScreenshot(cloudPhone!!.instanceCode)
    }

    /**
     * Applies the bar layout for the current mode, shows the current phone's name and logo, picks
     * the stream quality, and connects unless isSwitch is true, because switch callers move the
     * live stream with changeInstance instead.
     */
    @SuppressLint("SetTextI18n")
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        if (isFull){
            binding.llTop.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
            binding.llRight.visibility = View.GONE
        }else{
            binding.llTop.visibility = View.VISIBLE
            if (SPUtils.getInstance().getBoolean("SP_RIGHT_MENU", true)){
                binding.llRight.visibility = View.VISIBLE
                binding.ivExpand.visibility = View.GONE
            }else{
                binding.llRight.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
            }
            binding.llBottom.visibility = View.VISIBLE
        }
        // From here on deviceId is the instanceCode, so every preference key built afterwards uses
        // this value.
        deviceId = cloudPhone?.instanceCode
        binding.tvDeviceName.text = cloudPhone?.instanceName
        initDeviceLogo(
            binding.tvDeviceName,
            mContext,
            cloudPhone?.vipCode,
            cloudPhone?.deviceVersionCode,
            cloudPhone?.iconUrl
        )
        // Upload and renew buttons follow the same authorization rules as the sidebar, with the
        // disabled renew button drawn at half opacity.
        if (cloudPhone?.isAuthorized == 1) {
            binding.tvUpload.visibility = View.GONE
            binding.tvRenew.visibility = View.GONE
        } else {
            binding.tvUpload.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.VISIBLE
            binding.tvRenew.isEnabled = cloudPhone?.customize != "2"
            binding.tvRenew.alpha = if (cloudPhone?.customize == "2") 0.5f else 1f
        }
        // A non-zero DEFAULT_DEFINITION overrides the per-device value; when it is 0, the value
        // stored under deviceId is used, defaulting to 3. For example, default 0 and no stored
        // value gives 3.
        var ssDefinition =  SPUtils.getInstance().getInt("DEFAULT_DEFINITION",0)
        if (ssDefinition == 0){
            ssDefinition =  SPUtils.getInstance().getInt(deviceId!!,3)
        }
        nowQuality = ssDefinition
        // The labels for 1 and 3 are set explicitly; 2 and any other value get the middle label.
        binding.btnVideoQuality.text = when (nowQuality) {
            1 -> "流畅"
            3 -> "高清"
            else -> "标清"
        }
        if (!isSwitch){
            connectPhone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun connectPhone() {
        if (znySdkImpl == null) {
            znySdkImpl = ZNYCloudPhoneImpl.newInstance(this)
        }
        // Both deviceId and deviceInfo must be set here, which initData and the restore paths make
        // sure of before initDeviceInfo runs.
        znySdkImpl?.initAndStart(
            nowQuality,
            deviceId!!,
            deviceInfo!!,
            binding.mSdkView,
            object : BDCloudPhoneImpl.BDCloudPhoneCallback {
                override fun onConnected() {
                    // Marks the session live for the lifecycle methods and drops the loading
                    // dialog; in full mode the floating button appears, and the snapping one
                    // collapses after 2 seconds.
                    isConnect = true
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    if (isFull){
                        if (autoAdsorption){
                            binding.btnAdsorptionMenu.visibility = View.VISIBLE
                            android.os.Handler().postDelayed({
                                // _binding is read with ?. because the activity may have been
                                // destroyed during the delay.
                                _binding?.btnAdsorptionMenu?.startHide()
                            }, 2000)
                        }else{
                            binding.btnMenu.visibility = View.VISIBLE
                        }
                    }
                }

                // Camera and microphone requests from the remote side honour the user's
                // SP_USE_CAMERA and SP_USE_MIC switches (both default on); any other permission is
                // requested directly, though requestPermissions acts on a grant only for camera or
                // mic.
                override fun onRequestPermission(permission: String) {
                    if (Manifest.permission.CAMERA == permission) {
                        if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) {
                            requestPermissions(permission)
                        } else {
                            ToastUtils.show("已禁止云手机使用摄像头")
                        }
                    } else if (Manifest.permission.RECORD_AUDIO == permission) {
                        if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                            //录音权限没有在初始化时申请，需要先判断，然后申请，否则会走进onDenied回调
                            checkAudioPermissions(permission)
                        } else {
                            ToastUtils.show("已禁止云手机使用麦克风")
                        }
                    }else {
                        requestPermissions(permission)
                    }
                }

                // The shown delay is capped at 500, so 730 shows "500ms"; 120 falls into band 2.
                // Icons change only when the band changes, on the floating buttons in full mode
                // and in the top bar otherwise.
                override fun onPlaying(delayTime: Int) {
                    controlDialog?.setDelay(delayTime)
                    binding.tvDelay.text = "${if (delayTime>500) 500 else delayTime}ms"
                    if (delayTime in 0..49) {
                        if (delayLevel != 1) {
                            if (isFull){
                                binding.btnMenu.setImageResource(R.mipmap.icon_float_button_1)
                                binding.btnAdsorptionMenu.setImageResource(R.mipmap.icon_float_button_1)
                            }else{
                                binding.ivDelay.setImageResource(R.mipmap.icon_delay_1)
                                binding.tvDelay.setTextColor(Color.parseColor("#3EAB77"))
                            }
                        }
                        delayLevel = 1
                    } else if (delayTime in 50..199) {
                        if (delayLevel != 2) {
                            if (isFull){
                                binding.btnMenu.setImageResource(R.mipmap.icon_float_button_2)
                                binding.btnAdsorptionMenu.setImageResource(R.mipmap.icon_float_button_2)
                            }else{
                                binding.ivDelay.setImageResource(R.mipmap.icon_delay_2)
                                binding.tvDelay.setTextColor(Color.parseColor("#D09147"))
                            }
                        }
                        delayLevel = 2
                    } else {
                        if (delayLevel != 3) {
                            if (isFull){
                                binding.btnMenu.setImageResource(R.mipmap.icon_float_button_3)
                                binding.btnAdsorptionMenu.setImageResource(R.mipmap.icon_float_button_3)
                            }else{
                                binding.ivDelay.setImageResource(R.mipmap.icon_delay_3)
                                binding.tvDelay.setTextColor(Color.parseColor("#D04747"))
                            }
                        }
                        delayLevel = 3
                    }
                }

                // Repeated reports of the same rotation are ignored; only in full mode with float
                // window on does a change rotate this activity, with 1 forcing landscape and any
                // other value leaving orientation unspecified.
                override fun onScreenRotation(rotation: Int) {
                    //rotation为1时为横屏
                    if (nowRotation == rotation){
                        return
                    }
                    nowRotation = rotation
                    if (isFull && floatWindow){
                        // The control dialog is thrown away so that showControlDialog builds a new
                        // one for the new orientation.
                        controlDialog?.destroy()
                        controlDialog = null
                        requestedOrientation =
                            if (rotation == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

                    }
                }

                // Replaces the server list; with zero or one line the selector is hidden and
                // "default" is stored for this device, while with several lines the name of the
                // last checked entry is shown, or the default label if none is checked.
                override fun onBackupServer(callbackServers: ArrayList<BackupServer>) {
                    servers.clear()
                    if (callbackServers.isEmpty()){
                        binding.tvServer.visibility = View.GONE
                        controlDialog?.setBackupServer("")
                        SPUtils.getInstance().put("SP_BACKUP_SERVER_${deviceId}", "default")
                    }else{
                        servers.addAll(callbackServers)
                        binding.tvServer.visibility = if (callbackServers.size>1) View.VISIBLE else View.GONE
                        if (callbackServers.size>1){
                            var serverName = "默认"
                            callbackServers.forEach {
                                if (it.isCheck){
                                    serverName = it.serverInfo.value
                                }
                            }
                            binding.tvServer.text = serverName
                            controlDialog?.setBackupServer(serverName)
                        }else{
                            controlDialog?.setBackupServer("")
                            SPUtils.getInstance().put("SP_BACKUP_SERVER_${deviceId}", "default")
                        }
                    }
                }

                // Resets the check flags to the line the SDK fell back to and saves it; the
                // preference key uses this callback's deviceId parameter, not the activity field.
                override fun onNetworkChangeFailed(netLine: String,deviceId:String) {
                    servers.forEach {
                        it.isCheck = it.serverInfo.line == netLine
                    }
                    val server = servers.first { it.isCheck }
                    binding.tvServer.text = server.serverInfo.value
                    controlDialog?.setBackupServer(server.serverInfo.value)
                    SPUtils.getInstance().put("SP_BACKUP_SERVER_${deviceId}", netLine)
                    ToastUtils.show("线路切换失败，请稍后再试！")
                }

            })
    }

    /**
     * Rotation rebuilds the page only when auto-rotate is on or full mode runs with float window;
     * the Utils.isFastClick(1000) gate skips the rebuild when it reports a recent call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utils.showLog("onConfigurationChanged newConfig.orientation:${newConfig.orientation}")
        //防止多次快速旋转重新创建页面
        if (Utils.isFastClick(1000)){
            return
        }
        // && binds tighter than ||, so this reads autoRotate || (isFull && floatWindow).
        if (autoRotate || isFull && floatWindow){
            // The layout is inflated again for the new configuration, and the old stream is
            // stopped because its view is gone.
            _binding = ActivityZnyControlBinding.inflate(layoutInflater)
            setContentView(binding.root)
            znySdkImpl?.stopPlay()
            // The reconnect waits 500 ms and goes through initDeviceInfo(false), which calls
            // connectPhone with the new mSdkView; it is skipped if the activity was destroyed in
            // the meantime.
            android.os.Handler().postDelayed({
                if (_binding == null) return@postDelayed
                initDeviceInfo(false)
            }, 500)
            // The new views have no listeners, so they are wired again right away, while the
            // reconnect is still pending.
            initListener()
        }
    }


    /**
     * The dialog is created once and reused until a rotation destroys it; each show refreshes the
     * quality, phone and, when there are several lines, the checked line name.
     */
    private fun showControlDialog() {
        if (controlDialog == null) {
            controlDialog = ControlCloudPhoneDialog(
                this,
                cloudPhone!!,
                floatWindow,
                object : CloudPhoneControlCallBack {
                    override fun operate(type: Int) {
                        // Action codes from the dialog: 1 leaves full mode, 2 to 5 are clipboard,
                        // menu, home and back, 6 exits, 7 to 11 are upload, renew, restart, shake
                        // and screenshot, and -1 opens the device switcher.
                        when (type) {
                            1 -> {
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
                                znySdkImpl?.menu()
                            }
                            4 -> {
                                znySdkImpl?.home()
                            }
                            5 -> {
                                znySdkImpl?.back()
                            }
                            6 -> {
                                isConnect = false
                                znySdkImpl?.stopPlay(true)
                            }
                            7 -> {
                                val intent = Intent(this@ZNYControlActivity, UploadFileActivity::class.java)
                                intent.putStringArrayListExtra(
                                    "instanceCodes",
                                    arrayListOf(cloudPhone?.instanceCode)
                                )
                                intent.putStringArrayListExtra(
                                    "instanceNames",
                                    arrayListOf(cloudPhone?.instanceName)
                                )
                                startActivity(intent)
                            }
                            8 -> {
                                if (checkVipCode(cloudPhone?.vipCode, this@ZNYControlActivity)) {
                                    val mIntent = Intent(
                                        this@ZNYControlActivity,
                                        DeviceActivity::class.java
                                    )
                                    mIntent.putExtra(
                                        "EXTRA_KEY_FRAGMENT",
                                        "RENEW_CLOUD_PHONE"
                                    )
                                    mIntent.putExtra("vipCode", cloudPhone?.vipCode)
                                    mIntent.putExtra(
                                        "vipName",
                                        cloudPhone?.alias ?: cloudPhone?.vipName
                                    )
                                    mIntent.putExtra("channelCode", cloudPhone?.channelCode)
                                    mIntent.putExtra("vipDescription", cloudPhone?.vipDescription)
                                    mIntent.putExtra("deviceIds", longArrayOf(cloudPhone!!.id))
                                    startActivity(mIntent)
                                }
                            }
                            9 -> {
                                CommonCenterDialog.newInstance(
                                    this@ZNYControlActivity,
                                    "重启云手机",
                                    true,
                                    "是否确定重启云手机？重启期间无法进行其他操作！",
                                    restartCallBack
                                ).showDialog()
                            }
                            10 -> {
                                ShakeDialog(this@ZNYControlActivity,shakeCallBack).showDialog()
                            }
                            11 -> {
                                if (!canScreenShoot){
                                    // This return leaves operate() when a screenshot is already
                                    // running.
                                    return
                                }
                                canScreenShoot = false
                                screenShoot()
                            }
                            -1 -> {
                                showSwitchDeviceDialog()
                            }
                        }
                    }

                    // The name and layout are updated at once, with isSwitch set so nothing
                    // reconnects; the stream itself moves only when the presenter's token reaches
                    // onGetServerEntity.
                    override fun onDeviceSwitch(position: Int) {
                        cloudPhone = cloudPhones[position]
                        binding.tvDeviceName.text = cloudPhones[position].instanceName
                        initDeviceInfo(true)
                        // 切换设备
                        mPresenter?.switchCloudPhone(this@ZNYControlActivity, position,"intelligent", cloudPhones[position])
                        controlDialog!!.dismissDialog()
                    }

                    // Sends the new profile only on a real change, saves it per device, and sets
                    // DEFAULT_DEFINITION to 0 so that initDeviceInfo later uses this per-device
                    // value.
                    override fun qualityChange(quality: Int) {
                        if (nowQuality != quality) {
                            binding.btnVideoQuality.text = when (quality) {
                                1 -> "流畅"
                                2 -> "标清"
                                else -> "高清"
                            }
                            znySdkImpl?.setStreamProfile(quality)
                            nowQuality = quality
                            SPUtils.getInstance().put(deviceId!!,nowQuality)
                            SPUtils.getInstance().put("DEFAULT_DEFINITION",0)
                        }
                    }

                    // Besides applying the lock, it finds the AUTO_ROTATE row in the sidebar and
                    // redraws just that row with the new value as payload.
                    override fun onRotateChange(rotate: Boolean) {
                        autoRotate = rotate
                        requestedOrientation =
                            if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { index, sidebarMenu ->
                            if (sidebarMenu.menu == MenuEnum.AUTO_ROTATE){
                                adapter!!.notifyItemChanged(index,autoRotate)
                            }
                        }
                    }

                    override fun onBackupServerChange() {
                        showSwitchServerDialog()
                    }

                })
        }
        // With one line or none, the dialog gets no server name; otherwise it shows the last
        // checked line, or the default label if none is checked.
        if (servers.size>1){
            controlDialog?.setNowQuality(nowQuality,cloudPhone!!,servers.lastOrNull { it.isCheck }?.serverInfo?.value ?: "默认")
        }else{
            controlDialog?.setNowQuality(nowQuality,cloudPhone!!)
        }
        controlDialog?.showDialog()
    }

    /**
     * Created once; text entered in the dialog is sent to the remote device through the SDK's
     * sendCopy.
     */
    private fun showClipBoardPopup() {
        if (clipBoardDialog == null) {
            clipBoardDialog = ClipboardDialog.newInstance(this) { znySdkImpl?.getZNYSdk()?.sendCopy(it) }
        }
        clipBoardDialog!!.showDialog()
    }

    /**
     * Quality popup callback: a type of 1 to 3 that differs from nowQuality changes the stream and
     * saves it the same way as qualityChange, while -1 changes nothing and only resets the arrow
     * icon.
     */
    private fun initPopupView() {
        popupView = SwitchQualityPopupView(
            this,
            object : CloudPhoneOperateCallBack {
                override fun operate(type: Int) {
                    popupView.dismiss()
                    if (nowQuality != type && type != -1) {
                        when (type) {
                            1 -> binding.btnVideoQuality.text = "流畅"
                            2 -> binding.btnVideoQuality.text = "标清"
                            3 -> binding.btnVideoQuality.text = "高清"
                        }
                        znySdkImpl?.setStreamProfile(type)
                        nowQuality = type
                        SPUtils.getInstance().put(deviceId!!,nowQuality)
                        SPUtils.getInstance().put("DEFAULT_DEFINITION",0)
                    }
                    if (type == -1) {
                        binding.btnVideoQuality.setCompoundDrawables(
                            null, null, Utils.getDrawable(
                                this@ZNYControlActivity,
                                R.mipmap.icon_arrow_popup_down
                            ), null
                        )
                    }
                }

            },
            nowQuality
        )
    }

    /**
     * Line popup callback: position -1 only resets the arrow, and any other position checks that
     * entry alone, updates both labels and asks the SDK to change lines.
     */
    private fun initServerPopupView() {
        serverPopupView = SwitchBackupServerPopupView(
            this,
            object :BackupServerCallback{
                override fun onServerCheck(serverInfo: String, position: Int) {
                    if (position == -1){
                        binding.tvServer.setCompoundDrawables(
                            null, null, Utils.getDrawable(
                                this@ZNYControlActivity,
                                R.mipmap.icon_arrow_popup_down
                            ), null
                        )
                    }else{
                        servers.forEachIndexed { index, item ->
                            item.isCheck = index == position
                        }
                        binding.tvServer.text = servers[position].serverInfo.value
                        controlDialog?.setBackupServer(servers[position].serverInfo.value)
                        znySdkImpl?.changeNetLine(serverInfo)
                    }
                }

            },
            servers
        )
    }

    /**
     * Switching is skipped when the chosen phone has the same instanceName as the current one, so
     * two phones with the same name cannot be switched between here.
     */
    private fun showSwitchDeviceDialog() {
        if (switchDeviceDialog == null) {
            switchDeviceDialog = SwitchDeviceDialog.newInstance(mContext,
                cloudPhones,
                binding.tvDeviceName.text.toString(),
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                            switchDeviceDialog!!.dismissDialog()
                            // 切换设备
                            mPresenter?.switchCloudPhone(this@ZNYControlActivity, type,"intelligent",cloudPhones[type])
                        }
                    }

                })
        }
        // The current selection is refreshed on every show, because the cached dialog keeps the
        // name it was created with.
        switchDeviceDialog?.setCurrentCheck(binding.tvDeviceName.text.toString())
        switchDeviceDialog?.showDialog()
    }

    /**
     * Dialog version of the line chooser, opened from the control dialog; unlike the popup it has
     * no -1 case, and it is given the current list before each show.
     */
    private fun showSwitchServerDialog() {
        if (switchServerDialog == null) {
            switchServerDialog = SwitchBackupServerDialog.newInstance(this,
                servers,
                object : BackupServerCallback {
                    override fun onServerCheck(serverInfo: String, position: Int) {
                        servers.forEachIndexed { index, item ->
                            item.isCheck = index == position
                        }
                        binding.tvServer.text = servers[position].serverInfo.value
                        controlDialog?.setBackupServer(servers[position].serverInfo.value)
                        znySdkImpl?.changeNetLine(serverInfo)
                    }
                })
        }
        switchServerDialog?.setData(servers)
        switchServerDialog?.showDialog()
    }

    /**
     * Sets PREV/NEXT enabled flags from the current phone's index, then redraws the whole list.
     * For example, with 3 phones and the current one at index 1 both are enabled; at index 0 only
     * NEXT is. A phone not found counts as index 0.
     */
    private fun initSwitchDeviceMenu(){
        if (cloudPhones.size == 1){
            adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                if (it.menu == MenuEnum.PREV){
                    it.isEnabled = false
                }else if (it.menu == MenuEnum.NEXT){
                    it.isEnabled = false
                }
            }
            adapter!!.notifyDataSetChanged()
        }else{
            var nowPosition = 0
            cloudPhones.forEachIndexed { index, item ->
                if (item.id == cloudPhone?.id) {
                    nowPosition = index
                }
            }
            if (nowPosition==0){
                adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                    if (it.menu == MenuEnum.PREV){
                        it.isEnabled = false
                    }else if (it.menu == MenuEnum.NEXT){
                        it.isEnabled = true
                    }
                }
            }else if (nowPosition==cloudPhones.size -1 ){
                adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                    if (it.menu == MenuEnum.NEXT){
                        it.isEnabled = false
                    }else if (it.menu == MenuEnum.PREV){
                        it.isEnabled = true
                    }
                }
            }else{
                adapter!!.data.filterIsInstance<SidebarMenu>().forEach {
                    if (it.menu == MenuEnum.PREV){
                        it.isEnabled = true
                    }else if (it.menu == MenuEnum.NEXT){
                        it.isEnabled = true
                    }
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Presenter results are told apart by runtime type: a list of phones or of screenshot tasks, a
     * switch token in one of two shapes, or Boolean true to close the page.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is ArrayList<*>){
            // The first element decides the list type, so a phone list and a screenshot list are
            // never mixed in one delivery.
            if (data[0] is CloudPhone){
                cloudPhones.clear()
                cloudPhones.addAll(data as ArrayList<CloudPhone>)
                // A new popup is built for each phone list so it holds the current name; its taps
                // use the same instanceName check as the switch dialog.
                switchDevicePopup = SwitchDevicePopupView(
                    mContext,
                    object :CloudPhoneOperateCallBack{
                        override fun operate(type: Int) {
                            if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                // 切换设备
                                mPresenter?.switchCloudPhone(this@ZNYControlActivity, type,"intelligent",cloudPhones[type])
                                switchDevicePopup.dismiss()
                            }
                        }
                    },
                    cloudPhones,
                    binding.tvDeviceName.text.toString()
                )
                initSwitchDeviceMenu()
            }else{
                val screenshotInfos: ArrayList<ScreenshotInfo> = data as ArrayList<ScreenshotInfo>
                screenshotInfos.forEach {
                    // Each task is handled on its own: status "7" goes on to the storage check and
                    // download, and any other status ends the screenshot with a message and
                    // unlocks the next one.
                    when (it.taskStatus) {
                        "7" -> {
                            //成功
                            checkPermissions(it.url!!)
                        }
                        else -> {
                            //不成功
                            loadDialog?.dismissDialog()
                            loadDialog = null
                            showMessage("截图失败，请稍后重试！")
                            canScreenShoot = true
                        }
                    }
                }
            }
        }else if (data is ServerTokenData || data is ServerTokenResponseData) {
            // Both token shapes yield a list position and a VeServerToken; the response form uses
            // only the first security token and builds the device name from the stored SP_USER_ID
            // and the Android id.
            val position: Int
            val hsServerTokenVo:VeServerToken
            if (data is ServerTokenData){
                position = data.position
                hsServerTokenVo = data.hsServerTokenVo!!
            }else{
                data as ServerTokenResponseData
                position = data.position
                val token = data.data.securityTokenList!![0]
                val devicesName = "${SPUtils.getInstance().getInt("SP_USER_ID")}_${ACApplication.androidId}"
                hsServerTokenVo = VeServerToken("","",token.accessKey,token.accessSecretKey,"",devicesName)
            }
            // initDeviceInfo(true) must run before changeInstance, because it sets deviceId to the
            // new phone's instanceCode, which changeInstance and the location key below use.
            cloudPhone = cloudPhones[position]
            binding.tvDeviceName.text = cloudPhones[position].instanceName
            initDeviceInfo(true)
            initSwitchDeviceMenu()
            deviceInfo = hsServerTokenVo
            znySdkImpl?.changeInstance(
                nowQuality,
                deviceId!!,
                deviceInfo!!
            )
            // In full mode the floating button is placed again 1.5 s later using the new device's
            // saved position, falling back to x 0 and top margin 50; the control dialog opens
            // right away with the new phone.
            if (isFull){
                android.os.Handler().postDelayed({
                    if (_binding == null) return@postDelayed
                    if (autoAdsorption){
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                        if (binding.btnAdsorptionMenu.isHide()) binding.btnAdsorptionMenu.restoreButton() else binding.btnAdsorptionMenu.startHide()
                    }else{
                        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
                        if (location.isNotEmpty()) {
                            val strings = location.split(",")
                            if (strings[0].toFloat() in 0f..ScreenUtils.getScreenWidth().toFloat()) {
                                if (strings[1].toInt() in 0 until  ScreenUtils.getAppScreenHeight() ) {
                                    binding.btnMenu.x = strings[0].toFloat()
                                    val lp = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                    lp.topMargin = strings[1].toInt()
                                    binding.btnMenu.layoutParams = lp
                                }
                            }
                        } else {
                            binding.btnMenu.x = 0f
                            val lp = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                            lp.topMargin = 50
                            binding.btnMenu.layoutParams = lp
                        }
                        binding.btnMenu.visibility = View.VISIBLE
                    }

                }, 1500)
                showControlDialog()
            }
            //退出页面
        } else if (data is Boolean && data) {
            // A true Boolean from the presenter closes the control page.
            finish()
        }
    }

    /**
     * The only failure handled here is the screenshot request, so its loading dialog is dropped
     * and the next screenshot is unlocked.
     */
    override fun onRequestFailed() {
        loadDialog?.dismissDialog()
        loadDialog = null
        showMessage("发起截图失败，请稍后再试！")
        canScreenShoot = true
    }

    /**
     * Waits until the activity is resumed before asking; on a grant it opens the matching remote
     * device, camera or mic, and other permissions are only requested.
     */
    private fun requestPermissions(permission:String){
        lifecycleScope.launchWhenResumed {
            mRxPermissions
                .request(permission)
                .subscribe { granted ->
                    if (granted) {
                        when (permission) {
                            Manifest.permission.CAMERA -> {
                                znySdkImpl?.openCamera()
                            }
                            Manifest.permission.RECORD_AUDIO -> {
                                znySdkImpl?.openMic()
                            }
                        }
                    }else{
                        Utils.showLog("权限获取失败")
                    }
                }
        }
    }

    /**
     * Before the system prompt for a missing mic permission, the user gets an explanation dialog;
     * a check of -1 just closes the loading dialog, and any other answer goes on to the system
     * request.
     */
    private fun checkAudioPermissions(permission:String) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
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

    /**
     * Created on first use and then shared by the sidebar, toolbar and control dialog shake
     * entries.
     */
    private val shakeCallBack by lazy {
        ZNYControlActivityShakeCallBack21(this@ZNYControlActivity)
    }

    /**
     * After the user confirms (any check other than -1), a loading dialog is shown and the
     * presenter is asked to restart the current instance.
     */
    private val restartCallBack by lazy {
        object :CommonCallBack{
            override fun checkCallback(check: Int) {
                if (check == -1) return
                loadDialog = showLoadingDialog(this@ZNYControlActivity, "正在重启")
                loadDialog?.showDialog()
                mPresenter?.requestRestartPhone(cloudPhone!!.instanceCode)
            }
        }
    }

    /**
     * Both read and write storage must be granted before the screenshot url is downloaded;
     * declining the explanation dialog ends the screenshot and unlocks the next one.
     */
    private fun checkPermissions(downUrl: String) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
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
            ).showDialog()
        } else {
            requestStoragePermissions(downUrl)
        }
    }

    /**
     * On a grant the url is passed to Utils.downScreenShoot with a callback bound to this
     * activity; on a refusal the loading dialog is dropped and screenshots are unlocked again.
     */
    private fun requestStoragePermissions(downUrl: String){
        lifecycleScope.launchWhenResumed {
            mRxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        Utils.downScreenShoot(this@ZNYControlActivity,downUrl,ZNYControlActivityDownScreenShootCallback(this@ZNYControlActivity))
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
     * Volume keys go to the remote device, and returning true consumes them so the local volume
     * stays the same.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                //按下音量加
                znySdkImpl?.volumeUp()
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                //按下音量减
                znySdkImpl?.volumeDown()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Two back presses within 2000 ms end the session. For example, a press at 10,000 ms sets
     * backTime, and a press at 11,500 ms is 1,500 ms later, so it stops playback.
     */
    override fun onBackPressedSupport() {
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        }else{
            isConnect = false
            znySdkImpl?.stopPlay(true)
        }
    }

    /**
     * Leaving the screen stops the session when exitControl is on (the default), so onResume has
     * nothing to resume; otherwise the stream only pauses.
     */
    override fun onStop() {
        super.onStop()
        if (isConnect){
            if (exitControl){
                isConnect = false
                znySdkImpl?.stopPlay(true)
            }else{
                znySdkImpl?.pausePlay()
            }
        }
    }

    /**
     * Resumes a paused stream; it does nothing after a stop, because every stop path clears
     * isConnect.
     */
    override fun onResume() {
        super.onResume()
        if (isConnect){
            znySdkImpl?.resumePlay()
        }
    }

    /**
     * A session still live here is stopped; clearing _binding makes the pending delayed handlers
     * skip their view work.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isConnect){
            znySdkImpl?.stopPlay()
        }
        loadDialog?.dismissDialog()
        loadDialog = null
        _binding = null
    }

}
