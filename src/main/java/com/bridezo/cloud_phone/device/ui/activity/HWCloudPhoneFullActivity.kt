/*
 * Runs a full-screen remote session with one cloud phone and turns the on-screen controls into
 * commands on that remote device. The device, its token and its id come from the launch intent or
 * from saved state. HWCloudPhoneImpl then streams the device into the render view and reports
 * results back through a callback. Toolbar buttons, a sidebar menu and a floating control dialog
 * all call the same SDK methods (menu, home, back, quality, stop) and the same presenter requests.
 * The presenter returns the device list, screenshot results and switch tokens through
 * onGetServerEntity; a switch stops the stream, rebuilds the token and reconnects. Display state
 * (full-screen mode, right bar, floating button position, per-device quality, auto-rotate) is
 * persisted in SPUtils keys that several methods read back.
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
import com.bridezo.cloud_phone.databinding.ActivityHwPhoneControlFullBinding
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
 * DeviceContract.View is the interface through which every presenter result reaches
 * onGetServerEntity. OnClickListener receives the debounced toolbar clicks registered in
 * initListener.
 */
class HWCloudPhoneFullActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View,
    View.OnClickListener {
    /**
     * Set in initData from the intent or the restored bundle, and replaced whenever a device
     * switch completes. Reading it before initData assigns it throws. Being internal, like
     * loadDialog and canScreenShoot, it is visible to other classes in the module.
     */
    internal lateinit var cloudPhone: CloudPhone

    /**
     * 手机操作弹窗
     */
    private var controlDialog: ControlCloudPhoneDialog? = null
    /**
     * Built on first use in showClipBoardPopup and reused afterwards, so its send lambda always
     * goes through the current hwSdkImpl.
     */
    private var clipBoardDialog: ClipboardDialog? = null
    /**
     * Created once and given the cloudPhones list and the device name current at that moment;
     * later calls only update the checked entry.
     */
    private var switchDeviceDialog: SwitchDeviceDialog? = null

    /**
     * 指令操作
     */
    private var hwSdkImpl: HWCloudPhoneImpl? = null
    /**
     * Becomes true only in onPlaySuccess. The back-press exit clears it, and so does onStop when
     * exitControl is set. onResume and onStop use it to decide whether to resume, pause or stop
     * the stream.
     */
    private var isConnect = false

    /**
     * One slot shared by the connect spinner and the screenshot spinner. Each finishing path
     * dismisses the dialog and then nulls the field, so a later show starts from a new dialog.
     */
    internal var loadDialog: LoadingDialog? = null
    /**
     * Keeps only one screenshot request in flight. It is cleared when a request starts, and in
     * this class every failure path sets it back to true.
     */
    internal var canScreenShoot = true
    /**
     * Read once when the activity is constructed. It removes the auto-rotate menu entry and is
     * required before setRotation will change orientation.
     */
    val floatWindow = Utils.isFloatWindow()

    /**
     * 自动吸附
     */
    private val autoAdsorption = SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)

    /**
     * 退出操作是否关闭连接
     */
    private val exitControl = SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)
    /**
     * Created by initPopupView at the end of initData; the quality button click reads it.
     */
    private lateinit var popupView: SwitchQualityPopupView
    /**
     * Quality level from 1 to 4, matching the four labels on btnVideoQuality. initDeviceInfo
     * overwrites it from preferences before the connection starts.
     */
    private var nowQuality = 2

    //1延迟状态良好
    //2延迟状态一般
    //3延迟状态较差
    private var delayLevel = 1
    /**
     * Starts as the intent or bundle id and is then overwritten with cloudPhone.instanceCode in
     * initDeviceInfo. It serves as the preference key for per-device quality and, with a
     * "LOCATION_" prefix, for the floating button position.
     */
    private lateinit var deviceId: String

    /**
     * Must be created in initData, while the activity is being set up, before
     * requestStoragePermissions uses it.
     */
    private lateinit var mRxPermissions: RxPermissions

    /**
     * 云手机设备列表
     */
    private val cloudPhones = arrayListOf<CloudPhone>()
    /**
     * Exists only after the device list has arrived in onGetServerEntity, which is why the
     * device-name click checks isInitialized first.
     */
    private lateinit var switchDevicePopup: SwitchDevicePopupView

    /**
     * 手机token信息
     */
    private var deviceInfo: HWToken? = null

    /**
     * 是否全屏
     */
    private var isFull = false
    /**
     * Mirrors the AUTO_ROTATE preference. When true, requestedOrientation is FULL_SENSOR; when
     * false, it is PORTRAIT.
     */
    private var autoRotate = false
    /**
     * No code in this class assigns it, so initData calls setRotation with 0.
     */
    private var mOrientation = 0
    /**
     * Built in initListener, which also runs again after a configuration change. The `!!` uses
     * elsewhere depend on initListener having run.
     */
    private var adapter: SidebarMenusAdapter? = null

    /**
     * Time of the last back press that showed the exit toast. It opens the two-second window
     * checked in onBackPressedSupport.
     */
    private var backTime = 0L

    /**
     * Nulled in onDestroy. Delayed handlers test _binding rather than binding so that they do
     * nothing after teardown.
     */
    private var _binding: ActivityHwPhoneControlFullBinding? = null
    /**
     * Throws once _binding is null, so only code that can never run after onDestroy may use this
     * shortcut.
     */
    private val binding get() = _binding!!

    /**
     * Builds the Dagger device component with a DeviceModule bound to this view and injects it,
     * which supplies mPresenter.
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
     * Makes the status bar translucent and hides it. The content view is not chosen here; initData
     * sets it from view binding.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        return 0
    }

    /**
     * Also called directly from onConfigurationChanged after the binding is rebuilt in portrait.
     * That second call puts the notch margin back on the new llTop.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On notch screens the top bar is pushed down by the status bar height so it is not hidden
        // under the cutout; other screens keep the layout margin.
        if (NotchUtil.IsNotchScreen(this@HWCloudPhoneFullActivity, window.decorView.rootWindowInsets)) {
            val layoutParams = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                0, Utils.getStatusBarSize(this@HWCloudPhoneFullActivity), 0, 0
            )
            binding.llTop.layoutParams = layoutParams
        }
    }

    /**
     * Stores the same three keys as the single-argument overload. initData and
     * onRestoreInstanceState read them back.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        Utils.showLog("内存不足、按下Home键/电源键、启动新Activity时保存数据")
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Saves the current device, its token and its id. After process death, initData takes this
     * branch instead of reading the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Runs after onCreate. It reassigns the same three fields that initData has already restored
     * from this bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        // The casts assume the bundle came from onSaveInstanceState above; deviceInfo may be null
        // there, which is why it is cast to a nullable HWToken.
        cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
        deviceInfo = savedInstanceState.getSerializable("deviceInfo") as HWToken?
        deviceId = savedInstanceState.getString("deviceId")!!
    }

    /**
     * The order matters. The binding has to exist before any view access, and the three lateinit
     * fields must be set before initDeviceInfo. initDeviceInfo starts the connection, so the
     * sidebar and quality popup are built while the stream is still loading.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Content comes from view binding here instead of from a layout id returned by initView.
        _binding = ActivityHwPhoneControlFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()
        mRxPermissions = RxPermissions(this)
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)
        hwSdkImpl = HWCloudPhoneImpl.newInstance(this)
        // A bundle that holds a device means the activity is being recreated, so the intent is
        // ignored and the saved session data is used.
        if (savedInstanceState?.getSerializable("device") != null) {
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            //Activity被系统回收后重建，根据保存的数据进行恢复
            cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
            deviceInfo = savedInstanceState.getSerializable("deviceInfo") as HWToken?
            deviceId = savedInstanceState.getString("deviceId")!!
        } else {
            // Without a deviceId extra there is nothing to connect to. Returning right after
            // finish keeps the lateinit fields from being read.
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            }
            deviceId = intent.getStringExtra("deviceId")!!
            deviceInfo = intent.getSerializableExtra("deviceInfo") as HWToken
            cloudPhone = (intent.getSerializableExtra("device") as CloudPhone)
        }
        // currentRotation starts at -1, so this call changes orientation only when full-screen and
        // float-window modes are both on.
        setRotation(mOrientation)
        // Must run after deviceId is set, because the saved button position is stored under a key
        // derived from it.
        setButtonLocation()
        initDeviceInfo()
        initListener()
        // Asks the presenter for the user's phones. The list arrives later in onGetServerEntity,
        // which builds the switch popup and sets the enabled state of PREV and NEXT.
        mPresenter?.requestMinePhone()
        // Built last so the popup starts with the nowQuality that initDeviceInfo just read.
        initPopupView()
    }

    /**
     * Builds the sidebar from the SIDEBAR_MENU JSON preference, filters entries by mode and device
     * state, and wires the click handlers. onConfigurationChanged calls it again on the new views.
     */
    private fun initListener() {
        //侧边栏菜单
        val data = GsonUtils.fromJson(
            SPUtils.getInstance().getString("SIDEBAR_MENU"),
            SidebarMenuData::class.java
        )
        // The adapter is given this same list, so each clicked position indexes straight back into
        // it.
        val list = mutableListOf<SidebarMenu>()
        // Only entries marked open appear. Each one is re-enabled first, and the RENEW branch may
        // then disable it again.
        data.menus.forEach {
            if (it.open) {
                it.isEnabled = true
                when (it.menu) {
                    MenuEnum.AUTO_ROTATE -> {
                        // In float-window mode the auto-rotate entry is left out and the saved
                        // rotation setting is not applied.
                        if (!floatWindow) {
                            //悬浮窗模式下不提供自动旋转功能
                            list.add(it)
                            autoRotate = SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                            requestedOrientation =
                                if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }

                    MenuEnum.UPLOAD -> {
                        // For devices whose isAuthorized is 1, both the upload and renew entries
                        // are left out.
                        if (cloudPhone.isAuthorized != 1) {
                            list.add(it)
                        }
                    }

                    MenuEnum.RENEW -> {
                        if (cloudPhone.isAuthorized != 1) {
                            // Renew stays visible but is disabled when customize is "2"; the click
                            // handler checks the same value again.
                            it.isEnabled = cloudPhone.customize != "2"
                            list.add(it)
                        }
                    }

                    MenuEnum.QUICK_SWITCH -> {
                        // One QUICK_SWITCH entry becomes two separate items, PREV and NEXT.
                        // initSwitchDeviceMenu later sets whether each is enabled, based on where
                        // the current device sits in the list.
                        list.add(SidebarMenu(MenuEnum.PREV, false, true))
                        list.add(SidebarMenu(MenuEnum.NEXT, false, true))
                    }

                    else -> {
                        // SHAKE never enters the sidebar list; every other menu type not matched
                        // above is added unchanged.
                        if (it.menu != MenuEnum.SHAKE) {
                            list.add(it)
                        }
                    }
                }
            }
        }

        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        // The unchecked cast lets the generic adapter hold the SidebarMenu items. Every item in it
        // is a SidebarMenu, a fact onRotateChange relies on.
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, list as MutableList<Any>)
        binding.rvMenu.adapter = adapter
        // Dispatches on the clicked entry's menu type. Types without a branch here do nothing.
        adapter!!.setOnItemClickListener { _, _, position ->
            when (list[position].menu) {
                MenuEnum.AUTO_ROTATE -> {
                    // Toggles the setting, applies it at once through requestedOrientation,
                    // persists it, and refreshes just this row with the new state as the payload.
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
                    val intent = Intent(this@HWCloudPhoneFullActivity, UploadFileActivity::class.java)
                    intent.putStringArrayListExtra("instanceCodes", arrayListOf(cloudPhone.instanceCode))
                    intent.putStringArrayListExtra("instanceNames", arrayListOf(cloudPhone.instanceName))
                    intent.putExtra("isHW", true)
                    startActivity(intent)
                }

                MenuEnum.RENEW -> {
                    if (cloudPhone.customize != "2") {
                        val vipCode = cloudPhone.vipCode
                        if (checkVipCode(vipCode, this)) {
                            val intent = Intent(this@HWCloudPhoneFullActivity, DeviceActivity::class.java)
                            intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
                            intent.putExtra("vipCode", cloudPhone.vipCode)
                            intent.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName)
                            intent.putExtra("channelCode", cloudPhone.channelCode)
                            intent.putExtra("vipDescription", cloudPhone.vipDescription)
                            intent.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                            startActivity(intent)
                        }
                    }
                }

                // Enters full-screen mode: the three bars are hidden and one floating button is
                // shown instead. autoAdsorption decides which button, and the mode is persisted so
                // the next launch starts the same way.
                MenuEnum.FULLSCREEN -> {
                    binding.llTop.visibility = View.GONE
                    binding.llRight.visibility = View.GONE
                    binding.llBottom.visibility = View.GONE
                    if (autoAdsorption) binding.btnAdsorptionMenu.visibility = View.VISIBLE
                    else binding.btnMenu.visibility = View.VISIBLE
                    SPUtils.getInstance().put("SP_USE_FULL", true)
                    isFull = true
                    // The else belongs to the inner if. With autoAdsorption on, a hidden button is
                    // restored and a visible one starts hiding; with it off, nothing more happens.
                    if (autoAdsorption) if (binding.btnAdsorptionMenu.isHide()) binding.btnAdsorptionMenu.restoreButton()
                    else binding.btnAdsorptionMenu.startHide()
                }

                MenuEnum.PREV -> {
                    // Finds the current device by id; the last match wins. If it is not in the
                    // list, nowIndex stays 0 and PREV does nothing.
                    var nowIndex = 0
                    cloudPhones.forEachIndexed { index, cloudPhone ->
                        if (cloudPhone.id == this.cloudPhone.id) nowIndex = index
                    }
                    // A switch only asks the presenter. The stream is replaced later, when the
                    // ServerTokenData result reaches onGetServerEntity.
                    if (nowIndex > 0) {
                        mPresenter?.switchCloudPhone(
                            this@HWCloudPhoneFullActivity, nowIndex - 1, "huawei", cloudPhones[nowIndex - 1]
                        )
                    }
                }

                MenuEnum.NEXT -> {
                    // With three phones and the current one at index 2, the check 2 < 2 fails, so
                    // NEXT does nothing at the end of the list.
                    var nowIndex = 0
                    cloudPhones.forEachIndexed { index, cloudPhone ->
                        if (cloudPhone.id == this.cloudPhone.id) nowIndex = index
                    }
                    if (nowIndex < cloudPhones.size - 1) {
                        mPresenter?.switchCloudPhone(
                            this@HWCloudPhoneFullActivity, nowIndex + 1, "huawei", cloudPhones[nowIndex + 1]
                        )
                    }
                }

                MenuEnum.CLIPBOARD -> {
                    showClipBoardPopup()
                }

                MenuEnum.SHAKE -> ShakeDialog(this@HWCloudPhoneFullActivity, object : ShakeCallBack {
                    override fun shake(shakeData: FloatArray) {
                    }

                }).showDialog()

                MenuEnum.SCREEN_SHOOT -> {
                    // Ignores taps while a screenshot request is pending.
                    if (canScreenShoot) {
                        canScreenShoot = false
                        screenShoot()
                    }
                }

                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(Intent(this@HWCloudPhoneFullActivity, CustomerServiceActivity::class.java))
                }

                // Asks for confirmation first and hands this activity to
                // HWCloudPhoneFullInitRestartCallBack, which receives the dialog result.
                MenuEnum.RESTART -> CommonCenterDialog.newInstance(
                    this@HWCloudPhoneFullActivity, "重启云手机", true, "是否确定重启云手机？重启期间无法进行其他操作！", HWCloudPhoneFullInitRestartCallBack(this)
                ).showDialog()

                else -> {}
            }
        }
        // Each time FloatViewTouchListener invokes the lambda, the button's on-screen top-left is
        // stored as "left,top" under LOCATION_ plus deviceId. setButtonLocation and the switch
        // branch of onGetServerEntity read that value back.
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            val location = IntArray(2)
            binding.btnMenu.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            //将左上坐标保存一份
            SPUtils.getInstance().put("LOCATION_" + deviceId, "$left,$top")
        })
        // All these views share ClickUtils' global debounce, so a rapid second tap on any of them
        // is dropped and only the first reaches onClick.
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.ivHome, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.tvExit, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.btnMenu, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.ivContract, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.ivExpand, this@HWCloudPhoneFullActivity)
        ClickUtils.applyGlobalDebouncing(binding.tvDeviceName, this@HWCloudPhoneFullActivity)
    }

    /**
     * Toolbar clicks map straight to SDK commands or local view changes; an id not listed is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivTaskList -> {
                hwSdkImpl?.menu()
            }

            R.id.ivHome -> {
                hwSdkImpl?.home()
            }

            R.id.ivGoBack -> {
                hwSdkImpl?.back()
            }

            // Marks the current quality in the popup and flips the arrow up. The popup's -1
            // callback flips it back down.
            R.id.btnVideoQuality -> {
                popupView.setNowQuality(nowQuality)
                binding.btnVideoQuality.setCompoundDrawables(
                    null, null, Utils.getDrawable(
                        this@HWCloudPhoneFullActivity,
                        R.mipmap.icon_arrow_popup_up
                    ), null
                )
                Utils.showLog("ScreenUtils.getScreenWidth()：" + ScreenUtils.getScreenWidth() + ",ScreenUtils.getScreenHeight()：" + ScreenUtils.getScreenHeight())

                // offsetX is the button's x minus half its width. For example, x 300 with width
                // 120 gives an offset of 240 from the top bar.
                XPopup.Builder(this@HWCloudPhoneFullActivity).atView(binding.llTop).isViewMode(true)
                    .offsetX(binding.btnVideoQuality.x.toInt() - binding.btnVideoQuality.width / 2)
                    .popupPosition(PopupPosition.Bottom).asCustom(popupView).show()
            }

            // Ends the session through the SDK. Unlike the back-press path, isConnect is left
            // unchanged here.
            R.id.tvExit -> {
                hwSdkImpl?.stopCloudPhone()
            }

            R.id.btnMenu -> {
                showControlDialog()
            }

            // The first tap on a hidden adsorption button only brings it back; the dialog opens on
            // a tap while it is showing.
            R.id.btnAdsorptionMenu -> {
                if (binding.btnAdsorptionMenu.isHide()) binding.btnAdsorptionMenu.restoreButton()
                else showControlDialog()
            }

            // Collapsing and expanding the right bar are stored in SP_RIGHT_MENU, which
            // initDeviceInfo reads when it lays out the bars.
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

            // The popup only exists after the device list has loaded, so taps before that are
            // ignored.
            R.id.tvDeviceName -> {
                if (!::switchDevicePopup.isInitialized) return
                switchDevicePopup.setCurrentCheck(binding.tvDeviceName.text.toString())
                // The x offset uses the name view's start margin when its layout params support
                // margins, and 0 otherwise.
                XPopup.Builder(this@HWCloudPhoneFullActivity).atView(binding.tvDeviceName).isViewMode(true)
                    .offsetX(if (binding.tvDeviceName.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(binding.tvDeviceName.layoutParams as ViewGroup.MarginLayoutParams) else 0)
                    .offsetY(1).popupPosition(PopupPosition.Bottom).asCustom(switchDevicePopup).show()
            }
        }
    }

    /**
     * 显示操作手机信息，根据功能开启状态做显示、隐藏处理，启动并操作手机
     */
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        // Refreshes the bars, the device label and the quality for cloudPhone, then connects
        // unless isSwitch is true. Full-screen mode hides all three bars; otherwise the right bar
        // follows SP_RIGHT_MENU, which defaults to showing it.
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
        // From here on, the preference keys use the device's instanceCode, whatever id came with
        // the intent.
        deviceId = cloudPhone.instanceCode
        binding.tvDeviceName.text = cloudPhone.instanceName
        initDeviceLogo(
            binding.tvDeviceName,
            mContext, cloudPhone.vipCode, cloudPhone.deviceVersionCode, cloudPhone.iconUrl
        )

        // A nonzero DEFAULT_DEFINITION overrides the per-device value. With DEFAULT_DEFINITION 0
        // and nothing stored for the device, quality is 3; with DEFAULT_DEFINITION 1 it is 1. A
        // quality change writes DEFAULT_DEFINITION back to 0, so the per-device value wins from
        // then on.
        nowQuality = if (SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0) == 0) {
            SPUtils.getInstance().getInt(deviceId, 3)
        } else {
            SPUtils.getInstance().getInt("DEFAULT_DEFINITION", 0)
        }

        // A value outside 1 to 4 shows the label for level 2, but nowQuality keeps the unmatched
        // value.
        binding.btnVideoQuality.text = when (nowQuality) {
            1 -> "流畅"
            2 -> "标清"
            3 -> "高清"
            4 -> "超清"
            else -> "标清"
        }
        // Switch callers pass true because they connect on their own once a new token is
        // available.
        if (!isSwitch) connectPhone()
    }

    /**
     * 连接并操作云手机
     */
    private fun connectPhone() {
        // onConfigurationChanged may reach here after the stream was stopped, so the impl is
        // created again only if the field is null.
        if (hwSdkImpl == null) hwSdkImpl = HWCloudPhoneImpl.newInstance(this)
        // Starts the stream into mRenderView with the chosen quality and token. Every later state
        // change arrives through the callback object below.
        hwSdkImpl?.initAndStartPhone(
            nowQuality,
            binding.mRenderView,
            deviceInfo,
            object : HWCloudPhoneImpl.HWCloudPhoneCallback {
                // First frame delivered: the session is marked connected and the loading dialog is
                // released. In full-screen mode the floating button appears.
                override fun onPlaySuccess() {
                    isConnect = true
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    if (isFull) {
                        if (autoAdsorption) {
                            binding.btnAdsorptionMenu.visibility = View.VISIBLE
                            // Posted with a 2000 ms delay so the adsorption button shows briefly
                            // before hiding. The _binding check skips the call if the activity has
                            // been torn down.
                            Handler(Looper.getMainLooper()).postDelayed({ _binding?.btnAdsorptionMenu?.startHide() }, 2000)
                        } else binding.btnMenu.visibility = View.VISIBLE
                    }
                }

                override fun onRequestPermission(info: CloudPhonePermissionInfo) {
                    handlePermissionMsg(info)
                }

                override fun onCheckAudioPermissions(info: CloudPhonePermissionInfo) {
                    checkAudioPermissions(info)
                }

                // The delay text is capped at 500 ms; for example, 800 shows "500ms". Delays of 0
                // to 49 map to level 1, 50 to 199 to level 2, and anything else, including
                // negatives, to level 3. delayLevel holds the current bucket, so icons and colours
                // change only when the bucket changes: 120 ms after 30 ms switches to level 2.
                override fun onPlaying(delay: Int) {
                    controlDialog?.setDelay(delay)
                    binding.tvDelay.text = "${if (delay <= 500) delay else 500}ms"
                    when (delay) {
                        in 0..49 -> {
                            // In full-screen mode the floating buttons carry the indicator;
                            // otherwise the delay icon and text colour in the top bar do.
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

                // Orientation changes reported by the stream go through setRotation, which applies
                // them only in full-screen float-window mode.
                override fun onRotation(rotation: Int) {
                    setRotation(rotation)
                }

                // On a connection error, a free-rotating screen is locked to landscape unless the
                // last configuration change reported portrait.
                override fun onConnectError() {
                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                        requestedOrientation =
                            if (newRotation != Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            })
    }

    /**
     * Passes on the permissions and request code that the SDK asked for; the answer comes back in
     * onRequestPermissionsResult.
     */
    private fun handlePermissionMsg(info: CloudPhonePermissionInfo?) {
        if (info != null) {
            ActivityCompat.requestPermissions(this, info.permissions, info.requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request codes 1, 2 and 4 are passed back to the SDK, and only when the first result
        // is granted. A denial is not reported, and a result of [GRANTED, DENIED] still counts as
        // granted because only index 0 is checked.
        if ((requestCode == 1 || requestCode == 2 || requestCode == 4) && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hwSdkImpl?.sendPermissionResult(requestCode, PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Starts at -1 so the first reported rotation always counts as a change.
     */
    private var currentRotation: Int = -1
    /**
     * Last orientation seen in onConfigurationChanged, read by onConnectError.
     */
    private var newRotation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * 旋转手机接口
     * @param rotation 云手机画面旋转角度
     */
    private fun setRotation(rotation: Int) {
        // Rotation values above 24 are ignored outright.
        val value = 24
        if (rotation > value) {
            return
        }

        // Orientation changes only when the value differs from the last one applied, the screen is
        // full-screen and float-window mode is on. The control dialog is destroyed so
        // showControlDialog builds a new one in the new orientation.
        if (currentRotation != rotation && isFull && floatWindow) {
            controlDialog?.destroy()
            controlDialog = null
            // Worked cases: 1 and 8 give sensor landscape, 3 and 24 give reverse landscape, 2 and
            // 16 give reverse portrait, and 0 or any other value up to 24 gives portrait.
            requestedOrientation = when (rotation) {
                1 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                8 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                16 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                2 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                3 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                value -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            currentRotation = rotation
        }
    }

    /**
     * 截图
     */
    private fun screenShoot() {
        // Shows a spinner and asks the presenter for a screenshot of this instance. The result
        // comes back as a ScreenshotInfo list in onGetServerEntity.
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        mPresenter?.requestScreenshot(cloudPhone.instanceCode)
    }

    /**
     * 设置虚拟按键位置
     */
    private fun setButtonLocation() {
        // Restores the floating menu button to the position stored by its touch listener. An empty
        // string means nothing has been saved yet.
        val sp = SPUtils.getInstance()
        val location = sp.getString("LOCATION_" + deviceId, "")
        if (location.isNotEmpty()) {
            val values = location.split(",")
            // Posted so the check runs after layout. For "120,800" on a screen 1080 wide with app
            // height 2200, x becomes 120 and topMargin 800; values outside those bounds are
            // ignored.
            binding.btnMenu.post {
                if (values[0].toFloat() in 0f..ScreenUtils.getScreenWidth()
                        .toFloat() && values[1].toInt() in 0 until ScreenUtils.getAppScreenHeight()
                ) {
                    binding.btnMenu.x = values[0].toFloat()
                    val layoutParams = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                    layoutParams.topMargin = values[1].toInt()
                    binding.btnMenu.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * 显示手机操作弹窗
     */
    private fun showControlDialog() {
        // The dialog is built once and reused. setRotation may destroy it, and then the next call
        // builds a new one.
        if (controlDialog == null) {
            controlDialog = ControlCloudPhoneDialog(
                this@HWCloudPhoneFullActivity,
                cloudPhone,
                floatWindow,
                object : CloudPhoneControlCallBack {
                    // Same steps as the quality popup: update the label, reconfigure the stream,
                    // store the level for this device, and reset DEFAULT_DEFINITION to 0 so the
                    // per-device value takes effect next launch.
                    override fun qualityChange(type: Int) {
                        if (nowQuality != type) {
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
                    }

                    // The UI and cloudPhone move to the chosen device at once, and the old stream
                    // is stopped. The new stream only starts when the presenter's ServerTokenData
                    // arrives.
                    override fun onDeviceSwitch(position: Int) {
                        cloudPhone = cloudPhones[position]
                        binding.tvDeviceName.text = cloudPhones[position].instanceName
                        initDeviceInfo(true)
                        // Must run before the presenter request, so the old session is closed
                        // before the new token connects.
                        hwSdkImpl?.stopCloudPhone(false)
                        mPresenter?.switchCloudPhone(
                            this@HWCloudPhoneFullActivity, position, "huawei", cloudPhones[position]
                        )
                        controlDialog!!.dismissDialog()
                    }

                    // Applies the rotation choice made in the dialog to the activity. The matching
                    // sidebar row is then refreshed so both controls show the same state.
                    override fun onRotateChange(rotate: Boolean) {
                        autoRotate = rotate
                        requestedOrientation =
                            if (autoRotate) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        // Every item in the adapter data is a SidebarMenu, so the index after
                        // filterIsInstance equals the adapter position.
                        adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { index, sidebarMenu ->
                            if (sidebarMenu.menu == MenuEnum.AUTO_ROTATE) {
                                adapter!!.notifyItemChanged(index, autoRotate)
                            }
                        }
                    }

                    // Numeric operation codes from the control dialog. -1 opens the device
                    // switcher, 1 leaves full-screen, 2 to 6 are clipboard, menu, home, back and
                    // stop, and 7 to 11 are upload, renew, restart, shake and screenshot. Any
                    // other code does nothing.
                    override fun operate(type: Int) {
                        when (type) {

                            -1 -> {
                                showSwitchDeviceDialog()
                            }

                            // Leaving full-screen shows all three bars, including the right bar
                            // whatever SP_RIGHT_MENU holds, and persists the mode.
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
                                hwSdkImpl?.menu()
                            }

                            4 -> {
                                hwSdkImpl?.home()
                            }

                            5 -> {
                                hwSdkImpl?.back()
                            }

                            6 -> {
                                hwSdkImpl?.stopCloudPhone()
                            }

                            7 -> {
                                val intent = Intent(
                                    this@HWCloudPhoneFullActivity,
                                    UploadFileActivity::class.java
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

                            8 -> {
                                if (checkVipCode(cloudPhone.vipCode, this@HWCloudPhoneFullActivity)) {
                                    val intent = Intent(
                                        this@HWCloudPhoneFullActivity, DeviceActivity::class.java
                                    )
                                    intent.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE")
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
                                    this@HWCloudPhoneFullActivity,
                                    "重启云手机",
                                    true,
                                    "是否确定重启云手机？重启期间无法进行其他操作！",
                                    HWCloudPhoneFullControlRestartCallBack(this@HWCloudPhoneFullActivity)
                                ).showDialog()
                            }

                            10 -> {
                                ShakeDialog(
                                    this@HWCloudPhoneFullActivity,
                                    HWCloudPhoneFullControlShakeCallBack()
                                ).showDialog()
                            }

                            11 -> {
                                // This return leaves only operate, not the dialog, when a
                                // screenshot is already pending.
                                if (!canScreenShoot) return
                                canScreenShoot = false
                                screenShoot()
                            }
                        }
                    }
                })
        }
        // Runs on every show, so a reused dialog always reflects the current quality and device.
        controlDialog?.setNowQuality(nowQuality, cloudPhone)
        controlDialog?.showDialog()
    }

    private fun showClipBoardPopup() {
        // Created once; text entered in the dialog is sent to the remote device's clipboard.
        if (clipBoardDialog == null) {
            clipBoardDialog = ClipboardDialog.newInstance(this@HWCloudPhoneFullActivity) { hwSdkImpl?.sendClipboardData(it) }
        }
        clipBoardDialog!!.showDialog()
    }

    private fun initPopupView() {
        // Selecting the current quality changes nothing. -1 is not a quality; it only resets the
        // arrow icon.
        popupView = SwitchQualityPopupView(this, object : CloudPhoneOperateCallBack {
            override fun operate(type: Int) {
                popupView.dismiss()
                // A real change updates the label, the stream and the stored per-device value,
                // matching qualityChange in the control dialog.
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
                // Only a -1 callback turns the arrow back down.
                if (type == -1) binding.btnVideoQuality.setCompoundDrawables(
                    null, null, Utils.getDrawable(
                        this@HWCloudPhoneFullActivity,
                        R.mipmap.icon_arrow_popup_down
                    ), null
                )
            }
        }, nowQuality)
    }

    /**
     * 显示切换手机弹窗
     */
    private fun showSwitchDeviceDialog() {
        // Selection is by position in cloudPhones. Choosing the device already named in the header
        // leaves the dialog open and does nothing else.
        if (switchDeviceDialog == null) {
            switchDeviceDialog = SwitchDeviceDialog.newInstance(mContext,
                cloudPhones,
                binding.tvDeviceName.text.toString(),
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                            switchDeviceDialog!!.dismissDialog()
                            mPresenter?.switchCloudPhone(
                                this@HWCloudPhoneFullActivity, type, "huawei", cloudPhones[type]
                            )
                        }
                    }
                })
        }
        // Keeps a reused dialog's checked entry in step with the header after earlier switches.
        switchDeviceDialog?.setCurrentCheck(binding.tvDeviceName.text.toString())
        switchDeviceDialog?.showDialog()
    }

    /**
     * 检查音频相关的权限
     * @param info 云手机请求的权限信息
     */
    private fun checkAudioPermissions(info: CloudPhonePermissionInfo?) {
        // Without microphone permission, an explanation dialog comes first. A status of -1 there
        // drops the loading dialog; any other status goes on to the system request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //未获取使用麦克风权限
            CommonCenterDialog.newInstance(
                this@HWCloudPhoneFullActivity,
                "提示",
                false,
                "云手机当前使用场景需要获取麦克风权限，是否确认授权？",
                object : CommonCallBack {
                    override fun checkCallback(status: Int) {
                        if (status == -1) {
                            runOnUiThread {
                                loadDialog?.dismissDialog()
                                loadDialog = null
                            }
                        } else {
                            handlePermissionMsg(info)
                        }
                    }
                }).showDialog()
        } else {
            handlePermissionMsg(info)
        }
    }

    /**
     * 检查存储权限，在截图已经成功返回链接情况下使用
     */
    private fun checkPermissions(downUrl: String) {
        // With both storage permissions already granted, the download goes straight through
        // requestStoragePermissions; otherwise an explanation dialog comes first.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestStoragePermissions(downUrl)
        } else {
            //未获取存储权限，弹框提示获取权限
            CommonCenterDialog.newInstance(
                this@HWCloudPhoneFullActivity,
                "提示",
                false,
                "截图文件保存需要获取手机存储的使用权限，是否确认授权？",
                object : CommonCallBack {
                    // Declining sets the screenshot state back to idle so another attempt is
                    // possible.
                    override fun checkCallback(status: Int) {
                        if (status == -1) {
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

    private fun requestStoragePermissions(downUrl: String) {
        // Waits until the activity is resumed before asking, because the system permission prompt
        // needs a resumed activity.
        lifecycleScope.launchWhenResumed {
            // A granted result downloads the image from downUrl and hands the outcome to
            // HWCloudPhoneFullScreenShootCallBack. A denied result releases the spinner and the
            // screenshot guard.
            mRxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { statue ->
                if (statue) {
                    Utils.downScreenShoot(this@HWCloudPhoneFullActivity, downUrl, HWCloudPhoneFullScreenShootCallBack(this@HWCloudPhoneFullActivity))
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
     * Enables PREV and NEXT by the current device's position; for example, with three phones at
     * index 1 both are enabled.
     */
    private fun initSwitchDeviceMenu() {
        //处理上一台、下一台按钮状态
        when {
            // A single phone disables both buttons and returns early after its own refresh.
            cloudPhones.size == 1 -> {
                adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { _, sidebarMenu ->
                    if (sidebarMenu.menu == MenuEnum.PREV) sidebarMenu.isEnabled = false
                    else if (sidebarMenu.menu == MenuEnum.NEXT) sidebarMenu.isEnabled = false
                }
                adapter!!.notifyDataSetChanged()
                return
            }

            // A device missing from the list gives -1, which is raised to 0 and handled like the
            // first position.
            cloudPhones.indexOfLast { it.id == cloudPhone.id }.coerceAtLeast(0) == 0 -> {
                adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { _, sidebarMenu ->
                    if (sidebarMenu.menu == MenuEnum.PREV) sidebarMenu.isEnabled = false
                    else if (sidebarMenu.menu == MenuEnum.NEXT) sidebarMenu.isEnabled = true
                }
            }

            cloudPhones.indexOfLast { it.id == cloudPhone.id }.coerceAtLeast(0) == cloudPhones.size - 1 -> {
                adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { _, sidebarMenu ->
                    if (sidebarMenu.menu == MenuEnum.NEXT) sidebarMenu.isEnabled = false
                    else if (sidebarMenu.menu == MenuEnum.PREV) sidebarMenu.isEnabled = true
                }
            }

            else -> {
                adapter!!.data.filterIsInstance<SidebarMenu>().forEachIndexed { _, sidebarMenu ->
                    if (sidebarMenu.menu == MenuEnum.PREV) sidebarMenu.isEnabled = true
                    else if (sidebarMenu.menu == MenuEnum.NEXT) sidebarMenu.isEnabled = true
                }
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Handles every presenter result, telling them apart by runtime type. A list whose first
     * element is a CloudPhone is the device list, any other list is screenshot info, and
     * ServerTokenData is the answer to a switch request.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is ArrayList<*>) {
            // Only the first element decides the branch; the rest of the list is cast without
            // further checks.
            if (data[0] is CloudPhone) {
                cloudPhones.clear()
                cloudPhones.addAll(data as List<CloudPhone>)
                // A new popup is built on each list arrival with the current list and the current
                // device name, replacing any earlier one.
                switchDevicePopup = SwitchDevicePopupView(mContext,
                    object : CloudPhoneOperateCallBack {
                        override fun operate(type: Int) {
                            if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                mPresenter?.switchCloudPhone(
                                    this@HWCloudPhoneFullActivity, type, "huawei", cloudPhones[type]
                                )
                                switchDevicePopup.dismiss()
                            }
                        }
                    },
                    cloudPhones,
                    binding.tvDeviceName.text.toString()
                )
                // Button states can only be set once the adapter exists and the list is known.
                initSwitchDeviceMenu()
                return
            }
            (data as ArrayList<ScreenshotInfo>).forEach {
                // A taskStatus of "7" sends the returned url on to the storage check and download.
                // Any other status ends the attempt and re-enables screenshots.
                if (it.taskStatus == "7") {
                    checkPermissions(it.url!!)
                } else {
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    showMessage("截图失败，请稍后重试！")
                    canScreenShoot = true
                }
            }
        } else if (data is ServerTokenData) {
            // data.position indexes the cloudPhones list that the switch request was made from.
            cloudPhone = cloudPhones[data.position]
            binding.tvDeviceName.text = cloudPhones[data.position].instanceName
            initDeviceInfo(true)
            initSwitchDeviceMenu()
            // The old stream is stopped before deviceInfo is replaced and connectPhone starts the
            // stream for the new device.
            hwSdkImpl?.stopCloudPhone(false)
            deviceInfo = HWToken(
                data.token, data.serverToken, data.sessionId, data.controlIp, data.controlPort, data.traceServer, cloudPhone.instanceCode, data.createAt
            )
            connectPhone()
            // In full-screen mode, the control dialog opens at once. The floating button comes
            // back 1500 ms later, at the new device's saved position or, with no saved position,
            // at x 0 and top margin 50.
            if (isFull) {
                // Saved coordinates outside the screen width or app height are ignored, and the
                // button keeps its current place.
                Handler().postDelayed({
                    if (_binding == null) return@postDelayed
                    if (autoAdsorption) {
                        binding.btnAdsorptionMenu.visibility = View.VISIBLE
                        if (binding.btnAdsorptionMenu.isHide()) binding.btnAdsorptionMenu.restoreButton()
                        else binding.btnAdsorptionMenu.startHide()
                    } else {
                        val sp = SPUtils.getInstance()
                        val location = sp.getString("LOCATION_" + deviceId, "")
                        if (location.isNotEmpty()) {
                            val values = location.split(",")
                            if (values[0].toFloat() in 0f..ScreenUtils.getScreenWidth()
                                    .toFloat() && values[1].toInt() in 0 until ScreenUtils.getAppScreenHeight()
                            ) {
                                binding.btnMenu.x = values[0].toFloat()
                                val layoutParams = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                layoutParams.topMargin = values[1].toInt()
                                binding.btnMenu.layoutParams = layoutParams
                            }
                        } else {
                            binding.btnMenu.x = 0f
                            val layoutParams = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                            layoutParams.topMargin = 50
                            binding.btnMenu.layoutParams = layoutParams
                        }
                        binding.btnMenu.visibility = View.VISIBLE
                    }
                }, 1500)
                showControlDialog()
            }
        }
    }

    /**
     * Rebuilds the whole screen when the orientation changes, provided the SDK object exists and
     * is not mid-connect. The old views are dropped, the new ones get their top margin, listeners
     * and menu again, and the stream is stopped and restarted.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utils.showLog("onConfigurationChanged newConfig.orientation: ${newConfig.orientation}")
        // During a connect attempt the configuration change is only logged, and the current views
        // stay in place.
        if (hwSdkImpl != null && !hwSdkImpl!!.isConnecting()) {
            newRotation = newConfig.orientation
            // Inflating a new binding replaces every view reference, so listeners and the render
            // view have to be bound again below.
            _binding = ActivityHwPhoneControlFullBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // Portrait reapplies the notch margin through onAttachedToWindow; landscape clears the
            // top bar's margins.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onAttachedToWindow()
            } else {
                val layoutParams = binding.llTop.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    0, 0, 0, 0
                )
                binding.llTop.layoutParams = layoutParams
            }
            hwSdkImpl?.stopCloudPhone(false)
            initListener()
            // Reconnects 500 ms later through initDeviceInfo(false), which also refreshes the
            // bars. The _binding check skips this if the activity was destroyed meanwhile.
            Handler().postDelayed({ if (_binding != null) initDeviceInfo(false) }, 500)
        }
    }

    /**
     * Two back presses are needed to leave. Pressing at 10000 ms shows the toast, pressing again
     * at 11500 ms stops the session, and a second press after more than 2000 ms only shows the
     * toast again.
     */
    override fun onBackPressedSupport() {
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            isConnect = false
            hwSdkImpl?.stopCloudPhone()
        }
    }

    /**
     * Resumes the stream only if it had connected and was not stopped in onStop.
     */
    override fun onResume() {
        super.onResume()
        if (isConnect) hwSdkImpl?.resumePlay()
    }

    /**
     * With exitControl, the default, leaving the screen ends the session and the connected flag is
     * cleared; otherwise the stream only pauses until onResume.
     */
    override fun onStop() {
        super.onStop()
        if (isConnect) {
            if (exitControl) {
                isConnect = false
                hwSdkImpl?.stopCloudPhone()
            } else hwSdkImpl?.pausePlay()
        }
    }

    /**
     * Stops the SDK session before the base teardown. Dropping the binding afterwards makes any
     * pending delayed handlers do nothing.
     */
    override fun onDestroy() {
        hwSdkImpl?.stopCloudPhone()
        super.onDestroy()
        loadDialog?.dismissDialog()
        loadDialog = null
        _binding = null
    }

}
