/*
 * Runs a full-screen remote-control screen for one cloud phone. It takes the device and its server
 * token from saved state or the launching intent, then has VeCloudPhoneImpl stream the phone into
 * the render view. Key presses, clipboard text, shake, restart, screenshots and quality changes go
 * back to the phone through that SDK. Three surfaces feed one set of handlers: the sidebar menu
 * built from a stored JSON config, the top, right and bottom bars, and a float button shown in
 * immersive mode. The presenter first returns the user's phone list to onGetServerEntity. It later
 * returns a ServerTokenData whose position indexes that list, and that stops the stream and
 * reconnects to the chosen phone. Immersive mode, the right bar, rotation, per-device quality and
 * the float button position are kept in SPUtils preferences.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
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
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginStart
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
import com.bridezo.cloud_phone.databinding.ActivityCommonCloudPhoneControlFullBinding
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

class VePhoneControlFullActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View {
    /**
     * When true the window follows the sensor (FULL_SENSOR), otherwise it is locked to portrait.
     * initListener loads it from "AUTO_ROTATE" only when the AUTO_ROTATE menu entry is open and
     * floatWindow is false.
     */
    private var autoRotate = false
    /**
     * Stops screenshots from overlapping. Every trigger clears it before calling screenShoot(),
     * and the storage-permission failure paths here set it back to true. It is internal so the
     * callback classes can reach it.
     */
    internal var canScreenShoot = true
    private var clipBoardDialog: ClipboardDialog? = null

    /**
     * The phone being shown. initData sets it from saved state or the intent, and every device
     * switch replaces it. initDeviceInfo and initListener read it, so it must be set before either
     * runs.
     */
    internal lateinit var cloudPhone: CloudPhone

    /**
     * The user's phones in the order the presenter returned them. PREV/NEXT, both switch pickers
     * and ServerTokenData.position all index into this list, so its order must not change between
     * a pick and the presenter's answer.
     */
    private val cloudPhones = java.util.ArrayList<CloudPhone>()
    /**
     * Read once when the activity is built. In immersive mode it picks the float button:
     * btnAdsorptionMenu, which can hide and restore itself, or the draggable btnMenu whose
     * position is saved.
     */
    private val autoAdsorption =
        SPUtils.getInstance().getBoolean("AUTO_ADSORPTION", false)
    /**
     * Time of the last back press that showed the exit toast; onBackPressedSupport compares
     * against it to detect a second press within 2000 ms.
     */
    private var backTime: Long = 0
    private var controlDialog: ControlCloudPhoneDialog? = null

    private lateinit var deviceId: String

    /**
     * Server token handed to initAndStart in connectPhone. A device switch replaces it with the
     * hsServerTokenVo from ServerTokenData before reconnecting.
     */
    private var deviceInfo: VeServerToken? = null
    /**
     * Immersive mode flag, mirrored in the "SP_USE_FULL" preference. When set, the three bars are
     * hidden and a float button is shown instead.
     */
    private var isFull = false
    /**
     * Read once when the activity is built. onPause uses it to choose between stopping the stream
     * (true) and only pausing it (false).
     */
    private val exitControl =
        SPUtils.getInstance().getBoolean("EXIT_CONTROL", true)
    /**
     * One loading dialog shared by connecting and screenshots. Each path sets it back to null
     * after dismissing, so later dismiss calls through ?. do nothing.
     */
    internal var loadDialog: LoadingDialog? = null

    /**
     * Last rotation angle reported by onRotation. onConfigurationChanged checks it for 270 when
     * choosing videoRotationMode.
     */
    private var nowRotation = 0

    private var adapter: SidebarMenusAdapter? = null

    /**
     * SDK wrapper for the current stream. It is created in initData and recreated by connectPhone
     * if it is null. Every remote action goes through it with ?. so a missing instance turns the
     * action into a no-op.
     */
    internal var veSdkImpl: VeCloudPhoneImpl? = null

    /**
     * Rotation mode passed to initAndStart. onConfigurationChanged recomputes it as 0 or 1 before
     * reconnecting.
     */
    private var videoRotationMode: Int = 1

    /**
     * When true, the AUTO_ROTATE menu entry is left out. In immersive mode, onRotation then drives
     * the window orientation from the remote rotation.
     */
    val floatWindow = Utils.isFloatWindow()

    private lateinit var mRxPermissions: RxPermissions

    /**
     * Latency bucket from the last onPlaying call: 1 is below 50 ms, 2 is 50–199 ms, 3 is anything
     * else. Icons and colours are only changed when the bucket changes.
     */
    private var delayLevel = 1

    /**
     * Quality picker. initPopupView creates it at the end of initData, after initListener has
     * registered the click that uses it; that click can only fire afterwards.
     */
    private lateinit var popupView: SwitchQualityPopupView

    /**
     * Device picker under the device name. It is built only when the phone list arrives, which is
     * why the tvDeviceName click checks isInitialized.
     */
    private lateinit var switchDevicePopup: SwitchDevicePopupView

    private var switchDeviceDialog: SwitchDeviceDialog? = null

    /**
     * Current stream quality: 1 and 2 are distinct levels and any other value maps to the third.
     * connectPhone overwrites it from preferences before the first stream starts.
     */
    private var nowQuality = 2

    /**
     * Backing field for the view binding. initData sets it, onConfigurationChanged replaces it
     * with a new inflation, and onDestroy clears it, so delayed runnables check it for null before
     * touching views.
     */
    private var _binding: ActivityCommonCloudPhoneControlFullBinding? = null

    /**
     * Non-null view of _binding. Reading it after onDestroy has cleared _binding throws.
     */
    private val binding: ActivityCommonCloudPhoneControlFullBinding
        get() = _binding!!

    /**
     * Builds the component with a DeviceModule that wraps this activity as the contract view, then
     * injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDeviceComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    /**
     * Makes the status bar translucent and hides it. The content view is inflated in initData
     * through view binding instead of here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this) // 沉浸式状态栏
        NotchUtil.hideStatusBar(this)
        return 0
    }

    /**
     * On notch screens the top bar is pushed down by the status bar height, so its controls do not
     * sit under the cutout.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (NotchUtil.IsNotchScreen(this, window.decorView.rootWindowInsets)) {
            val params =
                binding.llTop.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, Utils.getStatusBarSize(this), 0, 0)
            binding.llTop.layoutParams = params
        }
    }

    /**
     * The persistable variant writes the same three keys as the plain one below, so either path
     * restores the same way.
     */
    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
        Utils.showLog(("内存不足、按下Home键/电源键、启动新Activity时保存数据"))
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Stores the current device, its token and id under "device", "deviceInfo" and "deviceId".
     * initData and onRestoreInstanceState read back these same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("device", cloudPhone)
        outState.putSerializable("deviceInfo", deviceInfo)
        outState.putString("deviceId", deviceId)
    }

    /**
     * Activity重新创建时恢复保存的数据
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // This runs after onCreate, where initData has already restored these values, so it
        // assigns the same saved objects again.
        super.onRestoreInstanceState(savedInstanceState)
        Utils.showLog("Activity重新创建 onRestoreInstanceState 恢复数据")
        cloudPhone = savedInstanceState.getSerializable("device") as CloudPhone
        deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
        deviceId = savedInstanceState.getString("deviceId")!!
    }

    /**
     * Order matters here. It inflates the layout, shows the loader, creates the permission helper
     * and the SDK, and reads the immersive flag. It then restores the device and calls
     * initDeviceInfo, which starts the connection. Last, it places the float button, wires the
     * listeners, requests the phone list and builds the quality popup.
     */
    override fun initData(savedInstanceState: Bundle?) {
        _binding = ActivityCommonCloudPhoneControlFullBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadDialog = showLoadingDialog(this, "正在加载云手机")
        loadDialog?.showDialog()

        mRxPermissions = RxPermissions(this)
        // 初始化sdk实现类
        veSdkImpl = VeCloudPhoneImpl.newInstance(this)
        isFull = SPUtils.getInstance().getBoolean("SP_USE_FULL", false)
        // Saved state takes priority over the intent, so a recreated activity returns to the phone
        // it was showing.
        if (savedInstanceState?.getSerializable("device") != null) {
            Utils.showLog("Activity重新创建初始化时 onCreate 恢复数据")
            cloudPhone =
                savedInstanceState.getSerializable("device") as CloudPhone
            deviceId = savedInstanceState.getString("deviceId")!!
            deviceInfo = savedInstanceState.getSerializable("deviceInfo") as VeServerToken?
        } else {
            // Without a "deviceId" extra there is nothing to control; the activity finishes and
            // return skips all setup.
            if (intent?.getStringExtra("deviceId") == null) {
                finish()
                return
            }
            deviceId = intent.getStringExtra("deviceId")!!
            deviceInfo =
                (intent.getSerializableExtra("deviceInfo") as VeServerToken?)!!
            cloudPhone = intent.getSerializableExtra("device") as CloudPhone
        }

        // Called with isSwitch false, so it connects. It also replaces deviceId with
        // cloudPhone.instanceCode, so the location key read next is built from instanceCode.
        initDeviceInfo()

        //吸附服位置存储
        val location = SPUtils.getInstance().getString("LOCATION_$deviceId", "")
        if (location.isNotEmpty()) {
            val arr = location.split(",")
            // Posted so the placement runs after the button is laid out. x must lie in [0,
            // screenWidth] and y in [0, appScreenHeight). For example, "120,640" on a 1080×2200
            // screen sets x to 120 and topMargin to 640, while "-5,300" is ignored and the default
            // position stays.
            binding.btnMenu.post(Runnable {
                val screenWidth = ScreenUtils.getScreenWidth()
                val x = arr[0].toFloat()

                if (x >= 0 && x <= screenWidth) {
                    val screenHeight = ScreenUtils.getAppScreenHeight()

                    if (arr[1].toInt() >= 0 && arr[1].toInt() < screenHeight) {
                        binding.btnMenu.x = arr[0].toFloat()
                        val params =
                            binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                        params.topMargin = arr[1].toInt()
                        binding.btnMenu.layoutParams = params
                    }
                }

            })
        }

        initListener()

        //界面加载完成获取手机列表
        mPresenter?.requestMinePhone()

        //弹框初始化
        initPopupView()
    }

    /**
     * Builds the sidebar from the "SIDEBAR_MENU" JSON, keeping only open entries, and wires every
     * click handler on the current binding. onConfigurationChanged calls it again after
     * re-inflating, so each call rebinds everything to the new views and replaces the adapter.
     */
    private fun initListener() {
        val data =
            GsonUtils.fromJson(
                SPUtils.getInstance().getString("SIDEBAR_MENU"),
                SidebarMenuData::class.java
            )

        val menus = ArrayList<SidebarMenu>()
        data.menus.forEach {
            // Each open entry starts enabled; the cases below can still drop it or disable it.
            if (it.open) {
                it.isEnabled = true
                when (it.menu) {
                    MenuEnum.AUTO_ROTATE -> {
                        // The rotation entry is left out in float-window mode. When kept, the
                        // stored choice is applied to the window straight away.
                        if (!floatWindow) {
                            menus.add(it)
                            autoRotate =
                                SPUtils.getInstance().getBoolean("AUTO_ROTATE", false)
                            requestedOrientation = if (autoRotate) {
                                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        }
                    }

                    MenuEnum.UPLOAD -> {
                        // Upload and renew are only offered when isAuthorized is not 1, matching
                        // initDeviceInfo hiding tvUpload and tvRenew in that case.
                        if (cloudPhone.isAuthorized != 1) {
                            menus.add(it)
                        }
                    }

                    MenuEnum.RENEW -> {
                        if (cloudPhone.isAuthorized != 1) {
                            // A phone whose customize is "2" keeps the renew entry but disabled.
                            it.isEnabled = cloudPhone.customize != "2"
                            menus.add(it)
                        }
                    }

                    // The QUICK_SWITCH entry itself is not shown; it becomes a PREV and a NEXT
                    // entry, which initSwitchDeviceMenu later enables or disables by list
                    // position.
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

        binding.rvMenu.layoutManager = LinearLayoutManager(this)
        // The click handler below indexes menus by position, so this list and the adapter's data
        // must stay the same sequence.
        adapter = SidebarMenusAdapter(R.layout.item_sidebar_menus, menus as MutableList<Any>)
        binding.rvMenu.adapter = adapter
        adapter!!.setOnItemClickListener { _, _, position ->
            when (menus[position].menu) {
                MenuEnum.AUTO_ROTATE -> {
                    // Toggles rotation, applies it to the window, saves it under "AUTO_ROTATE" and
                    // refreshes just this row, with the new state passed as the change payload.
                    autoRotate = !autoRotate
                    if (autoRotate) {
                        showMessage("自动旋转已打开")
                    } else {
                        showMessage("自动旋转已关闭")
                    }
                    requestedOrientation = if (autoRotate) {
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    SPUtils.getInstance().put("AUTO_ROTATE", autoRotate)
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
                    // The renew screen opens only for phones whose customize is not "2" and whose
                    // vipCode passes checkVipCode. It receives the plan details and this phone's
                    // id as a one-element array.
                    if (cloudPhone.customize != "2") {
                        if (checkVipCode(cloudPhone.vipCode, this)) {
                            val intent1 = Intent(this, DeviceActivity::class.java)
                            intent1.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE");
                            intent1.putExtra("vipCode", cloudPhone.vipCode);
                            intent1.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName);
                            intent1.putExtra("channelCode", cloudPhone.channelCode);
                            intent1.putExtra("vipDescription", cloudPhone.vipDescription);
                            intent1.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                            startActivity(intent1)
                        }
                    }
                }

                MenuEnum.FULLSCREEN -> {
                    // Enters immersive mode the same way btnFull does. It hides the bars, shows
                    // the float button chosen by autoAdsorption and saves "SP_USE_FULL". It then
                    // toggles the docking button between hidden and restored.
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

                MenuEnum.PREV -> {
                    // Finds the current phone's index by id; if the phone is not in the list the
                    // index stays 0. Example: ids [7, 9, 12] with current 9 gives index 1, so the
                    // presenter is asked for index 0. At index 0 nothing happens.
                    var position = 0
                    cloudPhones.forEachIndexed { index, cloudPhone ->
                        if (cloudPhone.id == this.cloudPhone.id) {
                            position = index
                        }
                    }
                    if (position > 0) {
                        // This only requests the switch. The UI and stream change when
                        // ServerTokenData for this position reaches onGetServerEntity.
                        mPresenter?.switchCloudPhone(
                            this,
                            position - 1,
                            "huoshan",
                            cloudPhones[position - 1]
                        )
                    }
                }

                MenuEnum.NEXT -> {
                    // Same lookup as PREV. Example: ids [7, 9, 12] with current 9 asks for index
                    // 2. When the current phone is last, or the list is empty (size − 1 is −1),
                    // nothing happens.
                    var position = 0
                    cloudPhones.forEachIndexed { index, cloudPhone ->
                        if (cloudPhone.id == this.cloudPhone.id) {
                            position = index
                        }
                    }
                    if (position < cloudPhones.size - 1) {
                        mPresenter?.switchCloudPhone(
                            this,
                            position + 1,
                            "huoshan",
                            cloudPhones[position + 1]
                        )
                    }
                }

                MenuEnum.CLIPBOARD -> {
                    showClipBoardPopup()
                }

                MenuEnum.SHAKE -> {
                    ShakeDialog(this, VePhoneControlFullActivityShakeCallBack3(this)).showDialog()
                }

                MenuEnum.SCREEN_SHOOT -> {
                    // A click is ignored while a screenshot is in progress; screenShoot() shows
                    // the loader and the result comes back through onScreenShot.
                    if (canScreenShoot) {
                        canScreenShoot = false
                        screenShoot()
                    }
                }

                MenuEnum.CUSTOMER_SERVICE -> {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }

                MenuEnum.RESTART -> {
                    // Asks for confirmation first; the restart itself is left to
                    // VePhoneControlFullActivityRestartCallBack2.
                    CommonCenterDialog.newInstance(
                        this, "重启云手机", true,
                        "是否确定重启云手机？重启期间无法进行其他操作！",
                        VePhoneControlFullActivityRestartCallBack2(this)
                    ).showDialog()
                }

                else -> {
                }
            }
        }

        //标清流畅质量切换
        ClickUtils.applyGlobalDebouncing(binding.btnVideoQuality) {
            //弹框
            popupView.setNowQuality(nowQuality)
            // Points the arrow up while the popup is open. The popup callback in initPopupView
            // points it back down when it reports −1.
            binding.btnVideoQuality.setCompoundDrawables(
                null, null,
                Utils.getDrawable(this, R.mipmap.icon_arrow_popup_up), null
            )
            // Anchors the popup under the top bar, shifted so it lines up with the button. For
            // example, a button at x = 300 with width 120 gives an offset of 240.
            val builder = XPopup.Builder(this)
                .atView(binding.llTop)
                .isViewMode(true)
                .offsetX(binding.btnVideoQuality.x.toInt() - binding.btnVideoQuality.width / 2)
                .popupPosition(PopupPosition.Bottom)

            builder.asCustom(popupView).show()
        }

        //最近任务
        ClickUtils.applyGlobalDebouncing(binding.ivTaskList) {
            // The three navigation buttons send Android key codes to the remote phone; nothing
            // happens on this device.
            veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_APP_SWITCH)
        }

        //主页
        ClickUtils.applyGlobalDebouncing(binding.ivHome) {
            veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_HOME)
        }

        //返回
        ClickUtils.applyGlobalDebouncing(binding.ivGoBack) {
            veSdkImpl?.sendKeyEvent(KeyEvent.KEYCODE_BACK)
        }

        // The bar buttons below repeat the sidebar actions for the non-immersive layout; only the
        // sidebar renew checks customize.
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
                "instanceNames",
                arrayListOf(cloudPhone.instanceName)
            )
            startActivity(intent)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvRenew) {
            val intent1 = Intent(this, DeviceActivity::class.java)
            intent1.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE");
            intent1.putExtra("vipCode", cloudPhone.vipCode);
            intent1.putExtra("vipName", cloudPhone.alias ?: cloudPhone.vipName);
            intent1.putExtra("channelCode", cloudPhone.channelCode);
            intent1.putExtra("vipDescription", cloudPhone.vipDescription);
            intent1.putExtra("deviceIds", longArrayOf(cloudPhone.id))
            startActivity(intent1)
        }

        ClickUtils.applyGlobalDebouncing(binding.tvRestart) {
            CommonCenterDialog.newInstance(
                this, "重启云手机", true,
                "是否确定重启云手机？重启期间无法进行其他操作！",
                VePhoneControlFullActivityRestartCallBack11(this)
            ).showDialog()
        }

        // Exits straight away, unlike the system back button, which needs two presses.
        ClickUtils.applyGlobalDebouncing(binding.tvExit) {
            finish()
        }

        //拖动onTouch监听，吸附功能入口
        binding.btnMenu.setOnTouchListener(FloatViewTouchListener {
            //存储左上点的座标
            val location = IntArray(2)
            binding.btnMenu.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            SPUtils.getInstance().put("LOCATION_$deviceId", "$x,$y")
        })

        //吸附服点击事件
        ClickUtils.applyGlobalDebouncing(binding.btnMenu) {
            showControlDialog()
        }

        // A tap on the hidden docking button only brings it back; a tap on the visible one opens
        // the control dialog.
        ClickUtils.applyGlobalDebouncing(binding.btnAdsorptionMenu) {
            if (binding.btnAdsorptionMenu.isHide()) {
                binding.btnAdsorptionMenu.restoreButton()
            } else {
                showControlDialog()
            }
        }

        //沉浸
        ClickUtils.applyGlobalDebouncing(binding.btnFull) {
            // Same steps as the FULLSCREEN sidebar entry; keep the two in step when changing
            // immersive behaviour.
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

        // Collapsing and expanding the right bar swap it with ivExpand and save the choice under
        // "SP_RIGHT_MENU", which initDeviceInfo reads on every rebuild.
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
            // The popup exists only after the phone list has arrived; until then the tap does
            // nothing.
            if (!::switchDevicePopup.isInitialized) return@applyGlobalDebouncing
            // The current name is passed in so the popup can mark which phone is already shown.
            switchDevicePopup.setCurrentCheck(binding.tvDeviceName.text.toString())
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
            ShakeDialog(this, VePhoneControlFullActivityShakeCallBack20(this)).showDialog()
        }

        ClickUtils.applyGlobalDebouncing(binding.tvScreenShoot) {
            if (canScreenShoot) {
                canScreenShoot = false
                screenShoot()
            }
        }
    }

    /**
     * Applies bar visibility from isFull and "SP_RIGHT_MENU" and shows the phone's name, logo and
     * the upload/renew buttons. With isSwitch false it also connects. Switch paths pass true
     * because they must stop the old stream and set the new token before calling connectPhone
     * themselves.
     */
    private fun initDeviceInfo(isSwitch: Boolean = false) {
        if (isFull) {
            binding.llTop.visibility = View.GONE
            binding.llRight.visibility = View.GONE
            binding.llBottom.visibility = View.GONE
        } else {
            binding.llTop.visibility = View.VISIBLE
            if (SPUtils.getInstance().getBoolean(
                    "SP_RIGHT_MENU",
                    true
                )
            ) {
                binding.llRight.visibility = View.VISIBLE
                binding.ivExpand.visibility = View.GONE
            } else {
                binding.llRight.visibility = View.GONE
                binding.ivExpand.visibility = View.VISIBLE
            }
            binding.llBottom.visibility = View.VISIBLE
        }

        // deviceId now follows the shown phone, so the per-device quality key and the float button
        // location key both use its instanceCode.
        deviceId = cloudPhone.instanceCode
        binding.tvDeviceName.text = cloudPhone.instanceName
        initDeviceLogo(
            binding.tvDeviceName,
            mContext,
            cloudPhone.vipCode,
            cloudPhone.deviceVersionCode,
            cloudPhone.iconUrl
        )
        // Authorized phones (isAuthorized == 1) lose upload and renew. Otherwise, customize "2"
        // keeps renew visible but disabled at half opacity.
        if (cloudPhone.isAuthorized == 1) {
            binding.tvUpload.visibility = View.GONE
            binding.tvRenew.visibility = View.GONE
        } else {
            binding.tvUpload.visibility = View.VISIBLE
            binding.tvRenew.visibility = View.VISIBLE
            binding.tvRenew.isEnabled = cloudPhone.customize != "2"
            binding.tvRenew.alpha = if (cloudPhone.customize == "2") 0.5f else 1f
        }
        if (!isSwitch) {
            connectPhone()
        }
    }

    /**
     * Picks the quality, makes sure the SDK exists and starts the stream with the current token,
     * render view and rotation mode. The callback object keeps the loader, latency indicator,
     * permissions, screenshots and orientation in step with the stream.
     */
    private fun connectPhone() {
        var nowQuality = SPUtils.getInstance()
            .getInt("DEFAULT_DEFINITION", 0)
        // A "DEFAULT_DEFINITION" of 0 means no global default, so the per-device value under
        // deviceId is used, defaulting to 3. Example: global 0 and device value 1 gives 1; global
        // 2 gives 2 whatever the device value is.
        if (nowQuality == 0) {
            nowQuality = SPUtils.getInstance().getInt(deviceId, 3)
        }
        this.nowQuality = nowQuality
        if (veSdkImpl == null) {
            veSdkImpl = VeCloudPhoneImpl.newInstance(this)
        }
        veSdkImpl?.initAndStart(this.nowQuality, deviceInfo!!,
            binding.mRenderView, videoRotationMode, object : VeCloudPhoneImpl.VeCloudPhoneCallback {
                // On failure only the loader is removed; no retry is made here.
                override fun onError() {
                    loadDialog?.dismissDialog()
                    loadDialog = null
                }

                override fun onPlaySuccess() {
                    loadDialog?.dismissDialog()
                    loadDialog = null
                    // In immersive mode the float button appears once playback starts. The docking
                    // variant hides itself after 2000 ms, and _binding?. skips that if the
                    // activity was destroyed first.
                    if (isFull) {
                        if (autoAdsorption) {
                            binding.btnAdsorptionMenu.visibility = View.VISIBLE
                            Handler().postDelayed({
                                _binding?.btnAdsorptionMenu?.startHide()
                            }, 2000L)
                        } else {
                            binding.btnMenu.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onPlaying(delayTime: Int) {
                    // The text is refreshed on every report, but icons and colours only change
                    // when the bucket changes. Example: 120 ms gives bucket 2, and a later 150 ms
                    // changes nothing further. Because delayLevel starts at 1, a first reading
                    // under 50 ms leaves the icons as inflated.
                    binding.tvDelay.text = "${delayTime}ms"
                    controlDialog?.setDelay(delayTime)
                    when (delayTime) {
                        in 0..49 -> {
                            if (delayLevel != 1) {
                                // In immersive mode the bucket is shown by the float button
                                // images, otherwise by ivDelay and the delay text colour.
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

                override fun onRequestPermission(permission: String, cameraId: CameraId?) {
                    // The SDK asks for a local permission; once granted, requestPermissions starts
                    // the camera or microphone stream.
                    requestPermissions(permission, cameraId)
                }

                override fun onScreenShot(downloadUrl: String) {
                    // The SDK has produced a screenshot URL; saving it requires storage permission
                    // first.
                    checkPermissions(downloadUrl)
                }

                override fun onRotation(rotation: RotationState) {
                    Utils.showLog(
                        "屏幕方向回调 onRotation onConfigurationChanged,当前方向:" + rotation.rotation + "，当前角度：" + rotation.rotation +
                                "，当前旋转模式：" + videoRotationMode
                    )
                    // Remembered for onConfigurationChanged. The window orientation is then reset
                    // from autoRotate.
                    nowRotation = rotation.rotation
                    requestedOrientation = if (autoRotate) {
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    // In immersive float-window mode the control dialog is thrown away, and the
                    // window follows the remote phone: landscape for 270, otherwise unspecified.
                    if (isFull && floatWindow) {
                        controlDialog?.destroy()
                        controlDialog = null
                        requestedOrientation = if (rotation.rotation == 270) {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }
                    }
                }
            })
    }

    /**
     * Builds the quality picker. type 1, type 2 and any other value pick the three stream
     * profiles, while −1 means the popup closed without a choice. A real change updates the label,
     * switches the profile and saves the quality under deviceId.
     */
    private fun initPopupView() {
        popupView =
            SwitchQualityPopupView(this, object : CloudPhoneOperateCallBack {
                override fun operate(type: Int) {
                    popupView.dismiss()
                    // Choosing the quality already in use, or closing the popup, switches nothing.
                    if (nowQuality != type && type != -1) {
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
                        SPUtils.getInstance().put(deviceId, nowQuality)
                    }

                    // Only the close event (−1) points the arrow back down.
                    if (type == -1) {
                        binding.btnVideoQuality.setCompoundDrawables(
                            null, null,
                            Utils.getDrawable(
                                this@VePhoneControlFullActivity,
                                R.mipmap.icon_arrow_popup_down
                            ), null
                        )
                    }

                }
            }, nowQuality)
    }

    /**
     * Creates the immersive control dialog once and reuses it. Before each show it receives the
     * current quality and phone, so it reflects switches made since it was built.
     */
    private fun showControlDialog() {
        if (controlDialog == null) {
            val back = object : CloudPhoneControlCallBack {
                override fun operate(type: Int) {
                    // Action codes from the dialog: −1 switch device, 1 leave immersive mode, 2
                    // clipboard, 3–5 navigation keys, 6 exit, 7 upload, 8 renew, 9 restart, 10
                    // shake, 11 screenshot.
                    when (type) {
                        -1 -> showSwitchDeviceDialog()

                        1 -> {
                            //退出沉浸，切换正常模式
                            isFull = false
                            binding.btnMenu.visibility = View.GONE
                            binding.btnAdsorptionMenu.visibility = View.GONE
                            binding.llTop.visibility = View.VISIBLE
                            binding.llRight.visibility = View.VISIBLE
                            binding.llBottom.visibility = View.VISIBLE
                            SPUtils.getInstance()
                                .put("SP_USE_FULL", false)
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

                        6 -> {
                            finish()
                        }

                        7 -> {
                            val intent =
                                Intent(this@VePhoneControlFullActivity, UploadFileActivity::class.java)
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
                            if (checkVipCode(cloudPhone.vipCode, this@VePhoneControlFullActivity)) {
                                val intent1 =
                                    Intent(this@VePhoneControlFullActivity, DeviceActivity::class.java)
                                intent1.putExtra("EXTRA_KEY_FRAGMENT", "RENEW_CLOUD_PHONE");
                                intent1.putExtra("vipCode", cloudPhone.vipCode);
                                intent1.putExtra(
                                    "vipName",
                                    cloudPhone.alias ?: cloudPhone.vipName
                                );
                                intent1.putExtra("channelCode", cloudPhone.channelCode);
                                intent1.putExtra(
                                    "vipDescription",
                                    cloudPhone.vipDescription
                                );
                                intent1.putExtra("deviceIds", longArrayOf(cloudPhone.id))
                                startActivity(intent1)
                            }
                        }

                        9 -> {
                            CommonCenterDialog.newInstance(
                                this@VePhoneControlFullActivity,
                                "重启云手机",
                                true,
                                "是否确定重启云手机？重启期间无法进行其他操作！",
                                VePhoneControlFullActivityRestartCallBackOperate1(this@VePhoneControlFullActivity)
                            ).showDialog()
                        }

                        10 -> {
                            ShakeDialog(
                                this@VePhoneControlFullActivity,
                                VePhoneControlFullActivityShakeCallBackOperate2(this@VePhoneControlFullActivity)
                            ).showDialog()
                        }

                        11 -> {
                            if (canScreenShoot) {
                                canScreenShoot = false
                                screenShoot()
                            } else {
                                // This return only ends operate, so a second screenshot tap while
                                // one is running does nothing.
                                return
                            }
                        }
                    }
                }

                override fun onDeviceSwitch(position: Int) {
                    // The name and buttons update straight away without reconnecting (isSwitch
                    // true), and the old stream is stopped. The presenter's ServerTokenData reply
                    // then reconnects with the new token.
                    cloudPhone = cloudPhones[position]
                    binding.tvDeviceName.text = cloudPhones[position].instanceName
                    initDeviceInfo(true)
                    veSdkImpl?.stopPlay()
                    mPresenter?.switchCloudPhone(
                        this@VePhoneControlFullActivity,
                        position,
                        "huoshan",
                        cloudPhones[position]
                    )
                    controlDialog!!.dismissDialog()
                }

                override fun onRotateChange(rotate: Boolean) {
                    // Unlike the sidebar toggle, this does not save "AUTO_ROTATE". It refreshes
                    // the rotation row, using the position within the adapter's SidebarMenu items
                    // as the row index.
                    autoRotate = rotate
                    requestedOrientation = if (autoRotate) {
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

                override fun qualityChange(quality: Int) {
                    // Same mapping as the quality popup: 1 and 2 have their own profiles and any
                    // other value takes the third. A change is saved under the current deviceId.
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

            }
            controlDialog = ControlCloudPhoneDialog(
                this, cloudPhone,
                false, back
            )
        }
        controlDialog?.setNowQuality(nowQuality, cloudPhone)
        controlDialog?.showDialog()

    }

    /**
     * Recomputes the rotation mode, re-inflates the layout and stops the stream. After 200 ms it
     * reconnects and rebinds every listener to the new views. With autoRotate, mode 1 is used only
     * for portrait after a remote rotation of 270, else 0. Without it, the SDK's current mode is
     * flipped: 0 becomes 1 and anything else becomes 0.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        videoRotationMode = if (autoRotate) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && nowRotation == 270) {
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
        // The new binding replaces every view, so listeners, the adapter and visibility must be
        // set up again; the delayed block below does that.
        _binding = ActivityCommonCloudPhoneControlFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        veSdkImpl?.stopPlay()

        Handler().postDelayed({
            // Skipped if onDestroy has cleared the binding within the 200 ms.
            if (_binding == null) return@postDelayed
            initDeviceInfo(false)
            initListener()
        }, 200L)
    }

    /**
     * Built once from cloudPhones and then reused, with the current name marked before each show.
     * Picking the phone already shown (same instanceName) does nothing. Any other pick closes the
     * dialog and asks the presenter for that index.
     */
    private fun showSwitchDeviceDialog() {
        if (switchDeviceDialog == null) {
            switchDeviceDialog = SwitchDeviceDialog.newInstance(
                mContext,
                cloudPhones,
                binding.tvDeviceName.text.toString(),
                object : CloudPhoneOperateCallBack {
                    override fun operate(type: Int) {
                        if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                            switchDeviceDialog!!.dismissDialog()
                            mPresenter?.switchCloudPhone(
                                this@VePhoneControlFullActivity,
                                type,
                                "huoshan",
                                cloudPhones[type]
                            )
                        }
                    }

                }
            )
        }
        switchDeviceDialog?.setCurrentCheck(binding.tvDeviceName.text.toString())
        switchDeviceDialog?.showDialog()
    }

    /**
     * Enables PREV/NEXT from the current phone's index. Example with three phones: index 0
     * disables PREV and enables NEXT, index 2 does the reverse, and index 1 enables both. A single
     * phone disables both. It needs the adapter built by initListener.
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

        // If the current id is not found, the index stays 0 and is treated as the first phone.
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

    /**
     * The presenter reports two shapes. A list whose first item is a CloudPhone replaces
     * cloudPhones, builds the device popup and sets PREV/NEXT. A ServerTokenData finishes a
     * switch: it takes the phone at data.position, refreshes the UI, stops the old stream, adopts
     * the new token and reconnects.
     */
    override fun onGetServerEntity(data: Any) {
        if (data is ArrayList<*>) {
            if (data[0] is CloudPhone) {
                cloudPhones.clear()
                cloudPhones.addAll(data as Collection<CloudPhone>)
                switchDevicePopup = SwitchDevicePopupView(
                    mContext,
                    object : CloudPhoneOperateCallBack {
                        override fun operate(type: Int) {
                            if (cloudPhones[type].instanceName != binding.tvDeviceName.text.toString()) {
                                mPresenter?.switchCloudPhone(
                                    this@VePhoneControlFullActivity,
                                    type,
                                    "huoshan",
                                    cloudPhones[type]
                                )
                                // The popup is dismissed only after a different phone is picked;
                                // picking the current one leaves it open.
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
            cloudPhone = cloudPhones[data.position]
            binding.tvDeviceName.text = cloudPhones[data.position].instanceName
            // Refreshes the UI without connecting; connectPhone below runs only after stopPlay and
            // after the new token is assigned.
            initDeviceInfo(true)
            initSwitchDeviceMenu()
            veSdkImpl?.stopPlay()
            deviceInfo = data.hsServerTokenVo
            connectPhone()
            // In immersive mode the control dialog opens at once, and the float button is placed
            // 1500 ms later. The draggable button goes to its saved spot for the new deviceId; an
            // out-of-range saved spot leaves the position unchanged, and with none saved it goes
            // to x 0 and topMargin 50.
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
                        val location =
                            SPUtils.getInstance().getString("LOCATION_$deviceId", "")
                        if (location.isNotEmpty()) {
                            val arr = location.split(",")
                            val screenWidth = ScreenUtils.getScreenWidth()
                            val x = arr[0].toFloat()

                            if (x >= 0 && x <= screenWidth) {
                                val screenHeight = ScreenUtils.getAppScreenHeight()
                                if (arr[1].toInt() >= 0 && arr[1].toInt() < screenHeight) {
                                    binding.btnMenu.x = arr[0].toFloat()
                                    val params =
                                        binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                                    params.topMargin = arr[1].toInt()
                                    binding.btnMenu.layoutParams = params
                                }
                            }
                        } else {
                            binding.btnMenu.x = 0F
                            val params = binding.btnMenu.layoutParams as FrameLayout.LayoutParams
                            params.topMargin = 50
                            binding.btnMenu.layoutParams = params
                        }
                        binding.btnMenu.visibility = View.VISIBLE
                    }
                }, 1500L)
                showControlDialog()
            }
        }
    }

    /**
     * 申请单个权限
     * @param permission 权限
     */
    private fun requestPermissions(permission: String, cameraId: CameraId? = null) {
        // Waits until the activity is resumed so the system dialog can show. A granted camera
        // permission starts video from the given camera, and a granted microphone permission
        // starts the audio uplink. Other grants and all denials only log.
        lifecycleScope.launchWhenResumed {
            mRxPermissions.request(permission).subscribe {
                if (it) {
                    if (permission == Manifest.permission.CAMERA) {
                        veSdkImpl?.startVideoStream(cameraId!!)
                    } else if (permission == Manifest.permission.RECORD_AUDIO) {
                        veSdkImpl?.startSendAudioStream()
                    }
                } else {
                    Utils.showLog("权限获取失败")
                }
            }
        }
    }

    /**
     * 加载剪切板
     */
    private fun showClipBoardPopup() {
        // Created once and reused. Submitted text is wrapped as plain ClipData labelled "ac" and
        // sent to the remote phone's clipboard through the SDK's clipboard manager.
        if (clipBoardDialog == null) {
            clipBoardDialog = ClipboardDialog.newInstance(this) { veSdkImpl?.vePhoneSdk?.clipBoardServiceManager?.sendClipBoardMessage(ClipData.newPlainText("ac", it)) }
        }
        clipBoardDialog!!.showDialog()
    }

    private fun screenShoot() {
        // Replaces the shared loader with a screenshot loader. The capture result arrives through
        // onScreenShot, which leads to checkPermissions.
        loadDialog = showLoadingDialog(this, "正在截图")
        loadDialog?.showDialog()
        veSdkImpl?.screenShot()
    }

    /**
     * 检查读写内存权限
     */
    private fun checkPermissions(downUrl: String) {
        // If both storage permissions are already granted, it goes straight to the request step,
        // which then saves the file. Otherwise an explanation is shown first: −1 (declined) ends
        // the attempt, and any other value goes on to the request.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestStoragePermissions(downUrl)
        } else {
            //弹框获取权限
            CommonCenterDialog.newInstance(
                this,
                "提示",
                false,
                "截图文件保存需要获取手机存储的使用权限，是否确认授权？",
                object : CommonCallBack {
                    override fun checkCallback(check: Int) {
                        if (check == -1) {
                            // Posted to the UI thread because it touches the loader and shows a
                            // message.
                            runOnUiThread {
                                loadDialog?.dismissDialog()
                                loadDialog = null
                                showMessage("截图保存失败")
                                // Re-enables screenshots so the user can try again.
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
     * 申请读写内存权限后保存截图
     */
    private fun requestStoragePermissions(downUrl: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe {
                    if (it) {
                        // When granted, the file at downUrl is saved by Utils.downScreenShoot, and
                        // its callback class handles the result. A denial removes the loader and
                        // re-enables screenshots.
                        Utils.downScreenShoot(
                            this@VePhoneControlFullActivity,
                            downUrl,
                            VePhoneControlFullActivityDownScreenShootCallback(this@VePhoneControlFullActivity)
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


    override fun onBackPressedSupport() {
        // Leaving needs two back presses within 2000 ms. Example: a press at t shows the toast; a
        // press at t + 1500 finishes, while one at t + 2500 shows the toast again.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the stream that onPause paused or stopped.
        veSdkImpl?.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        // Nothing happens unless a stream is playing. With exitControl the stream is stopped with
        // true and any loader is removed; otherwise it is only paused.
        if (veSdkImpl != null && veSdkImpl!!.isPlaying()) {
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
        // Turns remote video back on when the activity returns from the stopped state.
        veSdkImpl?.muteVideo(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the stream and drops the loader. Clearing _binding makes the delayed runnables
        // that check it skip their view work.
        veSdkImpl?.stopPlay()
        loadDialog?.dismissDialog()
        loadDialog = null
        _binding = null
    }
}
