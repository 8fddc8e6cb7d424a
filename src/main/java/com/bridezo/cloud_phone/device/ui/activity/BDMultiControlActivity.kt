/*
 * Runs a multi-device control screen. One cloud phone is streamed full-size as the main control,
 * while up to four others appear as small preview tiles. Taps, key buttons and a sync toggle are
 * forwarded through the MultiSdk held in bdMultiSdk. initData reads the phone list from the
 * intent, picks the first phone as main control, fills the tiles and then posts a task that calls
 * startControlIfBD. SDK callbacks come back through a MainControlListener and are re-posted to the
 * UI thread as small Runnable tasks. Every switch or disconnect must keep cloudPhones,
 * previewCloudPhones, previewMaps and previewInstanceCodes in step.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.SupportActivity
import com.bridezo.cloud_phone.common.widget.showTipDialog
import com.bridezo.cloud_phone.databinding.ActivityMultiControlBinding
import com.bridezo.cloud_phone.device.data.MultiControlCloudPhone
import com.bridezo.cloud_phone.device.impl.ClipboardSdkCallback
import com.bridezo.cloud_phone.device.impl.DeviceSdkCallback2
import com.bridezo.cloud_phone.device.impl.DeviceState
import com.bridezo.cloud_phone.device.impl.InstanceFrameState
import com.bridezo.cloud_phone.device.impl.InstanceImageLoader
import com.bridezo.cloud_phone.device.impl.MainControlListener
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import com.nortetec.commonplaysdk.MultiSdk
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import androidx.core.content.ContextCompat
import com.bridezo.cloud_phone.common.utils.NotchUtil
import com.king.frame.mvvmframe.base.BaseViewModel

class BDMultiControlActivity : SupportActivity<BaseViewModel, ActivityMultiControlBinding>() {

    /**
     * Built on first use, which happens only after the activity exists, so the SDK receives a live
     * activity. Every remote call in this screen goes through bdSdk or through disableCommands on
     * this object.
     */
    private val bdMultiSdk: DeviceState by lazy {
        DeviceState().apply {
            activity = this@BDMultiControlActivity
            bdSdk = MultiSdk(this@BDMultiControlActivity)
        }
    }
    /**
     * Holds the per-instance frame state (frames), the tile-to-instance bindings (viewInstances)
     * and the decode executor. Screenshots from the SDK are decoded here, and onDestroy tears all
     * three down.
     */
    private val previewFrame: InstanceImageLoader by lazy { InstanceImageLoader() }
    /**
     * Set only by mainControlStartPlay. Until then the Home, Back and task-list buttons do
     * nothing.
     */
    private var isConnect = false
    /**
     * The preview tile whose mask is currently showing. While it is non-null, taps on every other
     * tile are ignored; ObserverTask clears it after 2000 ms.
     */
    private var clickView: View? = null
    /**
     * The phone streamed full-size. It is either looked up in cloudPhones by instanceCode or taken
     * from the head of cloudPhones.
     */
    private var mainControl: MultiControlCloudPhone? = null
    /**
     * Every phone still in the session, main control included. The disconnect handlers remove
     * entries from it.
     */
    private val cloudPhones = arrayListOf<MultiControlCloudPhone>()
    /**
     * Instance codes of the tiles, in tile order. Together with the main code, it forms the target
     * list of the sync toggle.
     */
    private val previewInstanceCodes = arrayListOf<String>()
    /**
     * cloudPhones minus the main control, in order. Entry i is shown on previews[i], so at most
     * four entries can be displayed.
     */
    private val previewCloudPhones = arrayListOf<MultiControlCloudPhone>()
    /**
     * The parsed token of each phone, in cloudPhones order. It is sent as serverTokenList when
     * control starts.
     */
    private val serverTokens = arrayListOf<String>()
    /**
     * Maps each tile view to the instance code it shows. A tile absent from this map is treated as
     * empty and ignores taps.
     */
    private val previewMaps = hashMapOf<QMUIRadiusImageView, String>()
    private val previews by lazy {
        arrayListOf(
            binding.ivCP1,
            binding.ivCP2,
            binding.ivCP3,
            binding.ivCP4
        )
    }
    private val previewNames by lazy {
        arrayListOf(
            binding.tvCPName1,
            binding.tvCPName2,
            binding.tvCPName3,
            binding.tvCPName4
        )
    }
    /**
     * Filled in initPreviews. Each tile maps to the button laid over it as a confirm mask.
     */
    private val previewMask by lazy {
        hashMapOf<QMUIRadiusImageView, QMUIRoundButton>()
    } // 镜像预览遮罩

    private var isSwitch = false // 是否切换仙框
    /**
     * Starts true, matching the label logic in ON_SYNC_CLICKED: while true, the next sync tap
     * disables commands.
     */
    private var syncing = true

    /**
     * Read from the intent, defaulting to true. When false, no control session is started and
     * onDestroy skips the SDK and frame cleanup.
     */
    private var isBD = true // 百度 其他云手机厂商

    private val defaultImg: Drawable by lazy {
        ContextCompat.getDrawable(this, R.mipmap.app_logo)!!
    }

    /**
     * Parses the token string as a JSON object and returns its serverToken field; for example,
     * {"serverToken":"abc"} gives "abc". A missing field gives an empty string, and input that is
     * not a JSON object makes the parser throw.
     */
    private fun loadServerToken(serverTokenJson: String): String {
        val `object` = JsonParser.parseString(serverTokenJson).asJsonObject
        var serverToken = ""
        if (`object`.has("serverToken")) {
            serverToken = `object`["serverToken"].asString
        }
        return serverToken
    }

    /**
     * Expects a non-empty cloudPhones list in the intent, each entry with a non-null serverToken.
     * An empty list fails at cloudPhones[0], and a null token fails at the !!.
     */
    override fun initData(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        isBD = intent.getBooleanExtra("isBD", true)
        cloudPhones.addAll(
            intent.getParcelableArrayListExtra<MultiControlCloudPhone>("cloudPhones") as ArrayList<MultiControlCloudPhone>
        )

        // The first phone in the intent list becomes main control. initPreviews depends on this
        // already being set.
        mainControl = cloudPhones[0]

        for (cloudPhone in cloudPhones) {
            serverTokens.add(loadServerToken(cloudPhone.serverToken!!))
        }
        // 初始化预览框
        initPreviews()

        // Posting through the view's queue runs startControlIfBD on the UI thread after initData
        // has returned, rather than inside it.
        binding.ivCP1.post(BDMultiControlTask(this, BDMultiControlTask.TASK_START_CONTROL))

        bindClickListener()
    }

    private fun bindClickListener() {
        // The four tiles share one listener, debounced by ClickUtils with a 100 ms window. The
        // other buttons get plain listeners.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.ivCP1,
                binding.ivCP2,
                binding.ivCP3,
                binding.ivCP4
            ),
            100L,
            BDMultiControlClickListener(this, ON_PREVIEW_CLICKED)
        )
        binding.ivHome.setOnClickListener(
            BDMultiControlClickListener(
                this,
                ON_HOME_CLICKED
            )
        )
        binding.ivGoBack.setOnClickListener(
            BDMultiControlClickListener(
                this,
                ON_GO_BACK_CLICKED
            )
        )
        binding.ivTaskList.setOnClickListener(
            BDMultiControlClickListener(
                this,
                ON_TASK_LIST_CLICKED
            )
        )
        binding.btnExit.setOnClickListener(
            BDMultiControlClickListener(
                this,
                ON_EXIT_CLICKED
            )
        )
        binding.btnSync.setOnClickListener(
            BDMultiControlClickListener(
                this,
                ON_SYNC_CLICKED
            )
        )
    }

    /**
     * Drops the phone with the given code from previewCloudPhones (nothing happens if it is
     * absent) and resets all four tiles to the placeholder name and default image. It then rebinds
     * the remaining previews from index 0, so the list compacts leftward. For example, previews
     * [B, C, D] with C removed become B on tile 1, D on tile 2, and tiles 3 and 4 blank.
     */
    fun reInitPreviews(removeInstanceCode: String) {
        val removePhone = previewCloudPhones.firstOrNull { it.instanceCode == removeInstanceCode }
        previewCloudPhones.remove(removePhone)

        // Unbinding every tile first ensures no tile stays attached to a removed instance before
        // the rebinding below.
        previewMaps.forEach { (preview, _) ->
            previewFrame.viewInstances.remove(preview)
        }
        // 镜像预览
        previewMaps.clear()
        previewInstanceCodes.clear()
        previewNames.forEach { tv ->
            tv.text = "示例设备"
        }

        previews.forEach { preview ->
            preview.setImageDrawable(defaultImg)
        }

        previewCloudPhones.forEachIndexed { index, cloudPhone ->
            previewMaps[previews[index]] = cloudPhone.instanceCode
            previewNames[index].text = cloudPhone.instanceName
            previewInstanceCodes.add(cloudPhone.instanceCode)
        }
        // Binding happens only after previewMaps is rebuilt, so each tile is bound to exactly its
        // new code.
        previewMaps.forEach { (preview, instanceCode) ->
            previewFrame.bindImageView(preview, instanceCode)
        }
    }

    /**
     * Called when the main phone disconnects and others remain. It turns syncing off, removes the
     * old main from cloudPhones, promotes the next phone to main and drops the old one from the
     * SDK session. It needs at least two phones in cloudPhones, which
     * MainControlDisconnectErrorTask checks before calling it.
     */
    private fun autoSwitchMainControl() {
        val syncCommandInstance = arrayListOf<String>()
        syncCommandInstance.add(mainControl!!.instanceCode)
        syncCommandInstance.addAll(previewInstanceCodes)

        // Commands are disabled on the old main and all tiles before the switch, and syncing is
        // set false. The sync button therefore shows its idle label, and the next tap re-enables
        // commands.
        bdMultiSdk.disableCommands(syncCommandInstance)

        binding.btnSync.text = "同\n步\n操\n作"
        binding.btnSync.setTextColor(Color.parseColor("#FFFFFF"))
        syncing = false


        // Captured before mainControl is reassigned, because reduceInstance needs the outgoing
        // code.
        val removeInstanceCode = mainControl!!.instanceCode

        cloudPhones.remove(mainControl!!)

        // After the removal, the new first element is promoted. It may be one of the previews, so
        // it must be taken out of the preview list below.
        mainControl = cloudPhones[0]

        binding.tvPlayName.text = mainControl!!.instanceName
        bdMultiSdk.bdSdk.switchMainInstance(mainControl!!.instanceCode)
        bdMultiSdk.bdSdk.reduceInstance(arrayListOf(removeInstanceCode))

        // With only the new main left there are no previews, so all tiles are cleared directly.
        // Otherwise reInitPreviews removes the new main from previewCloudPhones and compacts the
        // rest.
        if (cloudPhones.size == 1) {
            previewMaps.forEach { (preview, _) ->
                previewFrame.viewInstances.remove(preview)
            }
            // 镜像预览
            previewMaps.clear()
            previewInstanceCodes.clear()
            previewCloudPhones.clear()
            previewNames.forEach { tv ->
                tv.text = "示例设备"
            }

            previews.forEach { preview ->
                preview.setImageDrawable(defaultImg)
            }
        } else {
            reInitPreviews(mainControl!!.instanceCode)
        }

    }


    /**
     * Registers each tile's mask button, collects every phone except the main control into
     * previewCloudPhones in intent order, and assigns them to tiles by index. With a single phone,
     * no tile is bound and the tiles keep their layout defaults.
     */
    private fun initPreviews() {
        previewMask[binding.ivCP1] = binding.cp1Mask
        previewMask[binding.ivCP2] = binding.cp2Mask
        previewMask[binding.ivCP3] = binding.cp3Mask
        previewMask[binding.ivCP4] = binding.cp4Mask

        if (cloudPhones.size > 1) {
            cloudPhones.forEach { cloudPhone ->
                if (cloudPhone.instanceCode != mainControl!!.instanceCode) {
                    previewCloudPhones.add(cloudPhone)
                }
            }
        }

        previewCloudPhones.forEachIndexed { index, cp ->
            previewMaps[previews[index]] = cp.instanceCode
            previewNames[index].text = cp.instanceName
            previewInstanceCodes.add(cp.instanceCode)
        }

        binding.tvPlayName.text = mainControl!!.instanceName

        // 镜像预览
        previewMaps.forEach { (preview, instanceCode) ->
            previewFrame.bindImageView(preview, instanceCode)
        }
    }

    /**
     * 切换预览
     */
    private fun switchMainControl(preview: QMUIRadiusImageView, cloudPhone: MultiControlCloudPhone) {

        // Swaps the tapped tile with the main control. Example: with main A and previews [B, C],
        // tapping C's tile (index 1) rebinds that tile to A and makes C the main control.
        // previewCloudPhones and previewInstanceCodes both become [B, A], and the SDK is told C is
        // main.
        previewMaps[preview] = mainControl!!.instanceCode

        // The tile's old viewInstances entry is removed before the tile is rebound to the outgoing
        // main's code.
        previewFrame.viewInstances.remove(preview)
        previewFrame.bindImageView(preview, mainControl!!.instanceCode)

        // Looked up before mainControl is reassigned. The old main takes the tapped phone's slot,
        // so the order of the other tiles is kept.
        val oldMainPhone =
            cloudPhones.firstOrNull { it.instanceCode == mainControl!!.instanceCode }
        mainControl = cloudPhones.firstOrNull { it.instanceCode == cloudPhone.instanceCode }
        val newMainPhoneIndex =
            previewCloudPhones.indexOfFirst { it.instanceCode == cloudPhone.instanceCode }
        previewCloudPhones[newMainPhoneIndex] = oldMainPhone!!

        // Rebuilding from the updated list keeps previewMaps, the names and previewInstanceCodes
        // consistent with previewCloudPhones.
        previewInstanceCodes.clear()
        previewCloudPhones.forEachIndexed { index, cp ->
            previewMaps[previews[index]] = cp.instanceCode
            previewNames[index].text = cp.instanceName
            previewInstanceCodes.add(cp.instanceCode)
        }

        binding.tvPlayName.text = cloudPhone.instanceName
        bdMultiSdk.bdSdk.switchMainInstance(cloudPhone.instanceCode)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_multi_control
    }

    fun hideLoadingView() {
        binding.flLoading.visibility = View.GONE
    }

    /**
     * Starts the SDK session only when isBD is true. It sends every token plus the main one, a
     * full-size config bound to mSdkView01 and a low-rate config for the previews. SDK events are
     * handled by the listener built here.
     */
    fun startControlIfBD() {
        if (isBD) {
            binding.mSdkView01.visibility = View.VISIBLE
            val serverTokens = serverTokens
            // The main token is parsed again from mainControl rather than read from serverTokens;
            // both come from the same loadServerToken.
            val mainServerToken = loadServerToken(mainControl!!.serverToken!!)
            val callback = object : MainControlListener {
                override fun mainControlStartPlay() {
                    // 主控连接成功，隐藏加载
                    isConnect = true
                    // SDK callbacks may arrive off the UI thread, so each view change is posted
                    // through runOnUiThread. isConnect itself is written directly.
                    runOnUiThread(BDMultiControlTask(
                        this@BDMultiControlActivity, BDMultiControlTask.TASK_HIDE_LOADING
                    ))
                }

                override fun instanceScreenshot(
                    instanceCode: String,
                    data: ByteArray,
                    width: Int,
                    height: Int
                ) {
                    // getOrPut creates a state per instance on its first screenshot. Under the
                    // state's lock, a frame that arrives while none is rendering marks rendering
                    // and starts a decode. A frame that arrives during rendering only replaces
                    // rawFrame, width and height, so at most one pending frame is kept per
                    // instance and older ones are dropped.
                    val state =
                        previewFrame.frames.getOrPut(instanceCode) { InstanceFrameState(instanceCode) }
                    synchronized(state) {
                        if (!state.rendering.get()) {
                            // 解码画面
                            state.rendering.set(true)
                            previewFrame.decodeFrame(state, data, width, height)
                        } else {
                            // 缓存画面 加快解码
                            state.rawFrame = data
                            state.width = width
                            state.height = height
                        }
                    }
                }

                override fun requestPermission(permission: String) {
                    runOnUiThread(RequestPermissionMessageTask(
                        this@BDMultiControlActivity,
                        permission
                    ))
                }

                override fun mainControlDisconnected(errorCode: Int) {
                    // 主控断开 提示 退出同步列表
                    runOnUiThread(MainControlDisconnectErrorTask(this@BDMultiControlActivity, errorCode))
                }

                override fun instanceDisconnect(result: Map<Any?, Any?>) {
                    // 提示该云机断开 退出同步列表
                    runOnUiThread(InstanceDisconnectTask(this@BDMultiControlActivity, result))
                }
            }
            // The main stream is requested at 720x1280, bitrate 4096 and 30 fps, without screen
            // rotation. Each preview stream is requested at 288x512, bitrate 512 and 5 fps, with
            // commands, video and the remote keyboard enabled. The same listener is wrapped for
            // both callback slots.
            bdMultiSdk.bdSdk.startControl(
                hashMapOf<String, Any>(
                    "mode" to "CloudPhone",
                    "uuid" to SPUtils.getInstance().getString("SP_USER_UUID"),
                    "serverTokenList" to serverTokens,
                    "mainServerToken" to mainServerToken,
                    "mainCtrlConfig" to hashMapOf<String, Any>(
                        "sdkView" to binding.mSdkView01,
                        "width" to 720,
                        "height" to 1280,
                        "bitrate" to 4096,
                        "fps" to 30,
                        "notScreenRotation" to true,
                        "sdkCallback" to ClipboardSdkCallback(callback, bdMultiSdk)
                    ),
                    "multiCtrlConfig" to hashMapOf<String, Any>(
                        "commandEnabled" to true,
                        "videoEnabled" to true,
                        "remoteKeyboardActive" to true,
                        "videoWidth" to 288,
                        "videoHeight" to 512,
                        "videoBitrate" to 512,
                        "videoFps" to 5
                    ),
                    "callbacks" to DeviceSdkCallback2(callback),
                )
            )
        }
    }

    /**
     * Cleanup runs in order: stop the SDK so no more screenshots arrive, shut down the decode
     * executor, recycle the bitmaps and drop the pixel buffers, then clear both maps.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isBD) {
            bdMultiSdk.bdSdk.stopControl()
            previewFrame.executor.shutdownNow()
            val iterator = previewFrame.frames.values.iterator()
            while (iterator.hasNext()) {
                val state = iterator.next()
                state.frame?.recycle()
                state.frame = null
                state.pixels = null
            }
            previewFrame.frames.clear()
            previewFrame.viewInstances.clear()
        }
    }

    companion object {

        private const val ON_PREVIEW_CLICKED = 0 // 点击预览
        private const val ON_HOME_CLICKED = 1 // 返回主屏
        private const val ON_GO_BACK_CLICKED = 2 // 返回
        private const val ON_TASK_LIST_CLICKED = 3 // 任务管理界面
        private const val ON_EXIT_CLICKED = 4 // 退出页面
        private const val ON_SYNC_CLICKED = 5 // 同步操作

        /**
         * Dispatches one click handler per button type, using the task code fixed at construction.
         */
        class BDMultiControlClickListener(
            private val activity: BDMultiControlActivity,
            private val task: Int
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                when (task) {
                    ON_PREVIEW_CLICKED -> {
                        // A tile is ignored if it shows no instance, or if another tile's mask is
                        // already up. Otherwise the first tap shows its mask for 2000 ms, and a
                        // second tap within that window switches the tile to main control.
                        if (activity.previewMaps[view] == null || (activity.clickView != view && activity.clickView != null)) {
                            // do nothing
                        } else {
                            // 当前选中view与遮罩view相同
                            if (activity.previewMask[view]!!.visibility == View.GONE) {
                                // 显示遮罩
                                activity.previewMask[view]!!.visibility = View.VISIBLE
                                // clickView stays set after a switch until ObserverTask runs, so
                                // the other tiles remain locked for the rest of the 2000 ms.
                                activity.clickView = view

                                Handler(Looper.getMainLooper()).postDelayed(
                                    ObserverTask(
                                        ObserverTask.HIDE_PREVIEW_MASK, activity, view
                                    ), 2000
                                )
                            } else {
                                activity.previewMask[view]!!.visibility = View.GONE
                                // 切换到主控 切换原来的主控为预览
                                val newMainCP =
                                    activity.cloudPhones.find { it.instanceCode == activity.previewMaps[view] }
                                activity.switchMainControl(view as QMUIRadiusImageView, newMainCP!!)
                            }
                        }
                    }

                    ON_HOME_CLICKED -> {
                        // The key buttons work only after the main stream has started. They send
                        // the Home, Back and Menu key codes through sendKeyEvent, with -1 as the
                        // first argument.
                        if (!activity.isConnect) {
                            return
                        }
                        activity.bdMultiSdk.bdSdk.sendKeyEvent(-1, KeyEvent.KEYCODE_HOME)
                    }

                    ON_GO_BACK_CLICKED -> {
                        if (!activity.isConnect) {
                            return
                        }
                        activity.bdMultiSdk.bdSdk.sendKeyEvent(-1, KeyEvent.KEYCODE_BACK)
                    }

                    ON_TASK_LIST_CLICKED -> {
                        if (!activity.isConnect) {
                            return
                        }
                        activity.bdMultiSdk.bdSdk.sendKeyEvent(-1, KeyEvent.KEYCODE_MENU)
                    }

                    ON_EXIT_CLICKED -> {
                        activity.finish()
                    }

                    // Toggles command sync for the main phone plus every current preview. When
                    // syncing, commands are disabled and the button shows the idle label in white.
                    // Otherwise commandEnabled is set true and the button shows the syncing label
                    // in red. The flag is flipped after either branch.
                    ON_SYNC_CLICKED -> {
                        val syncCommandInstance = arrayListOf<String>()
                        syncCommandInstance.add(activity.mainControl!!.instanceCode)
                        syncCommandInstance.addAll(activity.previewInstanceCodes)

                        if (activity.syncing) {
                            activity.bdMultiSdk.disableCommands(syncCommandInstance)

                            activity.binding.btnSync.text = "同\n步\n操\n作"
                            activity.binding.btnSync.setTextColor(Color.parseColor("#FFFFFF"))
                        } else {

                            activity.bdMultiSdk.bdSdk.setInstanceConfig(
                                syncCommandInstance,
                                hashMapOf<String, Any>("commandEnabled" to true)
                            )

                            activity.binding.btnSync.text = "同\n步\n中"
                            activity.binding.btnSync.setTextColor(Color.parseColor("#F42C3E"))
                        }

                        activity.syncing = !activity.syncing
                    }
                }
            }

        }


        /**
         * Runnable used both for the deferred start posted in initData and for hiding the loading
         * view after mainControlStartPlay.
         */
        class BDMultiControlTask(
            private val activity: BDMultiControlActivity,
            private val task: Int
        ) : Runnable {
            override fun run() {
                when (task) {
                    TASK_START_CONTROL -> {
                        // 开始主控
                        activity.startControlIfBD()
                    }

                    TASK_HIDE_LOADING -> {
                        activity.hideLoadingView()
                    }
                }
            }

            companion object {
                const val TASK_START_CONTROL = 0
                const val TASK_HIDE_LOADING = 1
            }
        }


        /**
         * Delayed task that hides the mask of the tile passed as objects[0] and releases the tile
         * lock held in clickView.
         */
        class ObserverTask(
            private val type: Int,
            private val activity: BDMultiControlActivity,
            private vararg val objects: Any
        ) : Runnable {
            override fun run() {
                if (type == HIDE_PREVIEW_MASK) {
                    activity.previewMask[objects[0]]!!.visibility = View.GONE
                    activity.clickView = null
                }
            }

            companion object {
                const val HIDE_PREVIEW_MASK = 0
            }
        }

    }

    /**
     * Shows a dialog for a disconnected preview phone. It then removes the phone from the SDK
     * session, from cloudPhones and, through reInitPreviews, from the tiles. The dialog uses the
     * 已过期 wording when errorCode equals 196626 and the disconnect wording otherwise.
     */
    class InstanceDisconnectTask(
        private val activity: BDMultiControlActivity,
        private val result: Map<Any?, Any?>
    ) :
        Runnable {
        override fun run() {
            // 提示该云机断开 退出同步列表
            val instanceCode = result["instanceCode"] as String
            val disconnectPhone =
                activity.cloudPhones.firstOrNull { it.instanceCode == instanceCode }
            showTipDialog(
                activity,
                "云机${disconnectPhone?.instanceName}${if (result["errorCode"] == 196626) "已过期，" else "断开连接，"}自动退出同步列表！"
            ) {

            }.showDialog()
            activity.bdMultiSdk.bdSdk.reduceInstance(arrayListOf(instanceCode))
            activity.cloudPhones.remove(activity.cloudPhones.firstOrNull { it.instanceCode == instanceCode })
            activity.reInitPreviews(instanceCode)
        }
    }

    /**
     * Shown when the main stream drops. Nothing else changes until the dialog's button runs: it
     * ends the activity if only one phone remains, or otherwise calls autoSwitchMainControl. Error
     * code 196626 selects the same alternate wording used for previews.
     */
    class MainControlDisconnectErrorTask(
        private val activity: BDMultiControlActivity,
        private val errorCode:Int
    ) :
        Runnable {
        override fun run() {
            // 主控断开 提示 退出同步列表
            showTipDialog(
                activity,
                "主控云机${activity.mainControl?.instanceName}${if (errorCode == 196626) "已过期，" else "断开连接，"}自动停止同步操作退出同步列表，点击切换其它云机（如果有）或退出同步操作页面！",
            ) {
                if (activity.cloudPhones.size == 1) {
                    // 仅剩一台云机 结束页面
                    activity.finish()
                } else {
                    // 自动切换主控
                    activity.autoSwitchMainControl()
                }
            }.showDialog()
        }
    }

    /**
     * Only shows the requested permission name as a message; no permission is requested here.
     */
    class RequestPermissionMessageTask(
        private val activity: BDMultiControlActivity,
        private val permission: String
    ) :
        Runnable {
        override fun run() {
            // 申请权限提示
            activity.showMessage("requestPermission:$permission")
        }
    }


}
