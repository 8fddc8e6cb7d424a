/*
 * Streams one cloud phone inside a parent FiveGridFragment. It picks one of four SDK wrappers from
 * the phone's channel code and sends every user action to that wrapper. newInstance or switchPlay
 * stores the phone list, the chosen phone and its token data, and sets the type string. initData
 * then builds the sync instance list, wires the buttons and calls connectCloudPhone, which starts
 * the stream for that type. The SDK callbacks set isConnect, hide the loading overlay, route
 * camera and microphone requests through a settings check and a runtime permission request, and
 * pass device switches back to the parent. isConnect gates the key buttons and the pause and
 * resume done on visibility changes, and onDestroyView stops whichever stream is active.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonCenterDialog
import com.bridezo.cloud_phone.common.widget.showSyncTipDialog
import com.nortetec.commonplaysdk.BgsSdk
import com.smart.sdk.CloudPhoneCtrlSdk
import com.smart.sdk.CloudPhoneSdk
import com.bridezo.cloud_phone.databinding.FragmentCloudPhonePlayBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.data.TencentToken
import com.bridezo.cloud_phone.device.impl.BgsDeviceSession
import com.bridezo.cloud_phone.device.impl.CloudDeviceController
import com.bridezo.cloud_phone.device.impl.CloudPhoneController
import com.bridezo.cloud_phone.device.impl.CloudPhoneSdkCallback
import com.bridezo.cloud_phone.device.impl.CloudPhoneSession
import com.bridezo.cloud_phone.device.impl.DeviceCallback
import com.bridezo.cloud_phone.device.impl.ScreenInputListener
import com.blankj.utilcode.util.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.AndroidEntryPoint

/**
 * The type parameters give the base class a generic base view model and the generated binding for
 * fragment_cloud_phone_play. All per-phone state lives in the private fields below.
 */
@AndroidEntryPoint
class CloudPhonePlayFragment :
    Hilt_CloudPhonePlayFragment<com.king.frame.mvvmframe.base.BaseViewModel, FragmentCloudPhonePlayBinding>() {

    /**
     * Wrapper for type 01. Because it is lazy, it is built on first use, and that use calls
     * requireActivity, so it must happen while the fragment is attached. Later uses get the same
     * wrapper and SDK for the life of this fragment instance.
     */
    private val sdk01Impl by lazy {
        BgsDeviceSession().also {
            it.bdSdk = BgsSdk(requireActivity())
            it.activity = requireActivity()
        }
    }
    /**
     * Type 02 wrapper used when canSync is false. It drives the phone through a single
     * CloudPhoneSdk held in znySdk.
     */
    private val sdk02Impl by lazy {
        CloudDeviceController().also {
            it.znySdk = CloudPhoneSdk(requireActivity())
            it.activity = requireActivity()
        }
    }
    /**
     * Type 02 wrapper used when canSync is true. Its CloudPhoneCtrlSdk streams one main instance
     * and can start, stop or remove the others listed in syncInstanceCodes.
     */
    private val sdk02SyncImpl by lazy {
        CloudPhoneController().also {
            it.znySdk = CloudPhoneCtrlSdk(requireActivity())
            it.activity = requireActivity()
        }
    }
    /**
     * Type 04 wrapper. Unlike the others it gets no SDK object here, and several calls reach it
     * through its nullable session.
     */
    private val sdk04Impl by lazy {
        CloudPhoneSession().also { it.activity = requireActivity() }
    }

    /**
     * Channel selector, derived from the phone's channelCode in newInstance and switchPlay. Every
     * when block in this class branches on it, and a value that matches no branch makes that block
     * do nothing.
     */
    private var type = "01"
    /**
     * Preview list from the parent, replaced as a whole in newInstance and switchPlay. It is read
     * to find the intelligent phones that can be synced and to name the other phones in the sync
     * tip.
     */
    private val cloudPhones = arrayListOf<CloudPhone>()

    /**
     * True when type 02 found at least one intelligent phone. It decides between sdk02SyncImpl and
     * sdk02Impl in every type 02 branch.
     */
    private var canSync = false

    /**
     * Instance codes of the intelligent phones in cloudPhones. The list is handed to the sync SDK
     * for init, start and stop, and updateSyncInstanceCodes shrinks it.
     */
    private val syncInstanceCodes = arrayListOf<String>()

    // 声明一个委托属性，用于延迟加载 RxPermissions 实例
    private val mRxPermissions: RxPermissions by lazy {
        RxPermissions(requireActivity())
    }

    /**
     * Set by each onConnected callback and cleared in onDestroyView. While it is false, the key
     * buttons and the visibility pause and resume do nothing.
     */
    private var isConnect = false

    /**
     * Phone to stream. connectCloudPhone dereferences it with !!, so newInstance or switchPlay
     * must set it first.
     */
    private var cloudPhone: CloudPhone? = null

    /**
     * Token data for the current phone. The branch in use needs its serverToken, token or
     * hsServerTokenVo to be non-null.
     */
    private var serverTokenData: ServerTokenData? = null

    /**
     * Only chooses the loading text in initData.
     */
    private var isSwitch = false

    override fun initData(savedInstanceState: Bundle?) {
        // isSwitch picks the switching text instead of the connecting text.
        binding.tvLoading.text = if (isSwitch) "正在切换云手机..." else "正在连接云手机..."
        // Example: phones A (intelligent), B (baidu) and C (intelligent) give syncInstanceCodes
        // [A, C] and canSync true. With no intelligent phone, canSync stays false.
        if (type == "02") {
            //查看是否存在 共享云手机
            val intelligentCloudPhones = cloudPhones.filter { it.channelCode == "intelligent" }
            syncInstanceCodes.addAll(intelligentCloudPhones.map { it.instanceCode })
            canSync = syncInstanceCodes.isNotEmpty()
        }

        // Hidden unless this is an intelligent phone with at least one sync candidate.
        binding.btnSync.isVisible = type == "02" && canSync
        // Each of the three navigation buttons ignores taps until the stream is connected, then
        // sends its key to the active wrapper. Type 01 sends Android key codes, while the other
        // types call dedicated home, back and menu methods.
        binding.ivHome.setOnClickListener {
            if (!isConnect) {
                return@setOnClickListener
            }
            when (type) {
                "01" -> sdk01Impl.sendKey(KeyEvent.KEYCODE_HOME)
                "02" -> if (canSync) {
                    sdk02SyncImpl.znySdk.home()
                } else {
                    sdk02Impl.znySdk.home()
                }

                "04" -> sdk04Impl.onHomeKey()
            }
        }
        binding.ivGoBack.setOnClickListener {
            if (!isConnect) {
                return@setOnClickListener
            }
            when (type) {
                "01" -> sdk01Impl.sendKey(KeyEvent.KEYCODE_BACK)
                "02" -> if (canSync) {
                    sdk02SyncImpl.znySdk.back()
                } else {
                    sdk02Impl.znySdk.back()
                }

                "04" -> sdk04Impl.onBackKey()
            }
        }
        binding.ivTaskList.setOnClickListener {
            if (!isConnect) {
                return@setOnClickListener
            }
            when (type) {
                "01" -> sdk01Impl.sendKey(KeyEvent.KEYCODE_MENU)
                "02" -> if (canSync) {
                    sdk02SyncImpl.znySdk.menu()
                } else {
                    sdk02Impl.znySdk.menu()
                }

                "04" -> sdk04Impl.onMenuKey()
            }
        }
        // Closes the whole host activity, not just this fragment.
        binding.btnExit.setOnClickListener {
            requireActivity().finish()
        }
        // Toggles syncing. Stopping needs no confirmation. Starting goes ahead at once if
        // SP_SYNC_TIP_CHECK is stored as true or every listed phone is intelligent; otherwise a
        // tip dialog first names the non-intelligent phones. The red label marks syncing and the
        // white label marks idle.
        binding.btnSync.setOnClickListener {
            if (syncing) {
                sdk02SyncImpl.stopInstances(syncInstanceCodes)
                binding.btnSync.text = "同\n步\n操\n作"
                binding.btnSync.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                if (SPUtils.getInstance().getBoolean("SP_SYNC_TIP_CHECK", false)) {
                    sdk02SyncImpl.startInstances(syncInstanceCodes)
                    binding.btnSync.text = "同\n步\n中"
                    binding.btnSync.setTextColor(Color.parseColor("#F42C3E"))
                } else {
                    // Example: with phones A (intelligent) and B (baidu) and no stored tip flag,
                    // find returns B, so the dialog lists B's instanceName.
                    val isNotIntelligentCloudPhones =
                        cloudPhones.find { it.channelCode != "intelligent" }
                    if (isNotIntelligentCloudPhones == null) {
                        sdk02SyncImpl.startInstances(syncInstanceCodes)
                        binding.btnSync.text = "同\n步\n中"
                        binding.btnSync.setTextColor(Color.parseColor("#F42C3E"))
                    } else {
                        val tipNamesArr =
                            cloudPhones.filter { it.channelCode != "intelligent" }.joinToString(",") {
                                it.instanceName
                            }
                        // Sync starts only if the user confirms. The callback sets syncing itself,
                        // and the early return below skips the toggle because the tap has not
                        // changed anything yet.
                        showSyncTipDialog(requireActivity(), tipNamesArr) {
                            sdk02SyncImpl.startInstances(syncInstanceCodes)
                            binding.btnSync.text = "同\n步\n中"
                            binding.btnSync.setTextColor(Color.parseColor("#F42C3E"))
                            syncing = true
                        }.showDialog()
                        return@setOnClickListener
                    }
                }
            }
            // Both direct paths reach this toggle: after stopping, true becomes false, and after
            // starting, false becomes true.
            syncing = !syncing
        }

        // Called last, so the buttons are wired before any SDK callback can arrive.
        connectCloudPhone()
    }

    /**
     * Declared after initData but still set to false when the fragment is constructed, so the sync
     * button and the onConnected callbacks always read a defined value. It flips on every
     * sync-button tap, except that a tap opening the tip dialog sets it only on confirm.
     */
    private var syncing = false

    /**
     * Shows the SDK view for the current type and starts its stream, passing a callback object
     * that reports connection, permission requests and device switches. It expects cloudPhone and
     * serverTokenData to be set, and the !! dereferences throw if a needed value is null.
     */
    private fun connectCloudPhone() {
        when (type) {
            "01" -> {
                binding.mSdkView01.visibility = View.VISIBLE
                // The user id falls back from the phone's uuid to the stored SP_USER_UUID. The
                // trailing lambda receives a device id and a code, then passes the parent the id
                // plus whether the code equals this SDK's specific value. The parent must be a
                // FiveGridFragment, or the cast throws.
                sdk01Impl.startStream(
                    3,
                    binding.mSdkView01,
                    serverTokenData!!.serverToken!!,
                    cloudPhone!!.instanceCode,
                    (cloudPhone!!.uuid ?: SPUtils.getInstance().getString("SP_USER_UUID"))!!,
                    object :
                        DeviceCallback {
                        override fun onBackupServer(server: String) {

                        }

                        // Marks the stream usable and hides the loading overlay, which also
                        // unlocks the key buttons.
                        override fun onConnected() {
                            isConnect = true
                            binding.flLoading.visibility = View.GONE
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onPlaying(delayTime: Int) {
                        }

                        override fun onScreenRotation(rotation: Int) {

                        }

                        override fun onNetworkChangeFailed(netLine: String, deviceId: String) {

                        }

                        // Camera and microphone requests first check the user settings
                        // SP_USE_CAMERA and SP_USE_MIC, which both default to true. If a setting
                        // forbids the device, a message is shown and nothing is requested. Any
                        // other permission is requested directly. The same routing is repeated in
                        // the other type callbacks.
                        override fun onRequestPermission(permission: String) {
                            if (Manifest.permission.CAMERA == permission) {
                                if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) {
                                    requestPermissions(permission)
                                } else {
                                    showMessage("已禁止云手机使用摄像头")
                                }
                            } else if (Manifest.permission.RECORD_AUDIO == permission) {
                                if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                                    checkAudioPermissions(permission)
                                } else {
                                    showMessage("已禁止云手机使用麦克风")
                                }
                            } else {
                                requestPermissions(permission)
                            }
                        }

                        override fun onBackupServer(callbackServers: ArrayList<*>?) {
                        }

                    }, 1) { deviceId, code ->
                    (parentFragment as FiveGridFragment).switchPlay(
                        deviceId as String,
                        code == 196626
                    )
                }
            }

            "02" -> {
                // hsServerTokenVo feeds both type 02 paths, so it must be non-null.
                val tokenVo = serverTokenData!!.hsServerTokenVo
                binding.mSdkView02.visibility = View.VISIBLE
                if (canSync) {
                    val instanceCode = cloudPhone!!.instanceCode
                    val deviceInfo = tokenVo!!
                    sdk02SyncImpl.status = 3
                    // Puts the current instance into the list sent as instanceNos, in addition to
                    // sending it as instanceNo.
                    syncInstanceCodes.add(instanceCode)
                    // The init map configures the sync SDK in one call. It carries the view, the
                    // user id, the main instance, all sync instances, fixed video size, bitrate
                    // and frame rate values, and a CloudPhoneSdkCallback built from the
                    // controller, the token, the callback object, the switch lambda and the
                    // instance code.
                    sdk02SyncImpl.znySdk.init(
                        hashMapOf<String, Any>(
                            "sdkView" to binding.mSdkView02,
                            "uid" to (deviceInfo.uuid
                                ?: SPUtils.getInstance().getString("SP_USER_UUID"))!!,
                            "instanceNo" to instanceCode,
                            "instanceNos" to syncInstanceCodes.toTypedArray(),
                            "width" to 720,
                            "height" to 1280,
                            "bitrate" to 4096,
                            "fps" to 30,
                            "notScreenRotation" to true,
                            "inputMode" to 0,
                            "sdkCallback" to CloudPhoneSdkCallback(sdk02SyncImpl, deviceInfo,
                                object : DeviceCallback {
                                    override fun onBackupServer(callbackServers: ArrayList<*>?) {

                                    }

                                    // Same settings check and permission routing as the type 01
                                    // callback.
                                    override fun onRequestPermission(permission: String) {
                                        if (Manifest.permission.CAMERA == permission) {
                                            if (SPUtils.getInstance()
                                                    .getBoolean("SP_USE_CAMERA", true)
                                            ) {
                                                requestPermissions(permission)
                                            } else {
                                                showMessage("已禁止云手机使用摄像头")
                                            }
                                        } else if (Manifest.permission.RECORD_AUDIO == permission) {
                                            if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                                                checkAudioPermissions(permission)
                                            } else {
                                                showMessage("已禁止云手机使用麦克风")
                                            }
                                        } else {
                                            requestPermissions(permission)
                                        }
                                    }

                                    override fun onNetworkChangeFailed(
                                        netLine: String,
                                        deviceId: String,
                                    ) {

                                    }

                                    @SuppressLint("SetTextI18n")
                                    override fun onPlaying(delayTime: Int) {
                                    }

                                    // This also runs on any later connection, so whether the other
                                    // instances are stopped depends on the value of syncing at
                                    // that moment. syncing is still false on the first connection
                                    // unless the user tapped sync before it.
                                    override fun onConnected() {
                                        isConnect = true
                                        binding.flLoading.visibility = View.GONE
                                        if (!syncing) {
                                            //未开始同步前 连接成功以后关闭其他设备
                                            sdk02SyncImpl.stopInstances(syncInstanceCodes)
                                        }
                                    }

                                    override fun onBackupServer(server: String) {

                                    }

                                    override fun onScreenRotation(rotation: Int) {
                                    }

                                }, { deviceId: String, code: Int ->
                                    (parentFragment as FiveGridFragment).switchPlay(
                                        deviceId,
                                        code == 60309012
                                    )
                                }, instanceCode
                            )
                        ))
                    sdk02SyncImpl.znySdk.setAutoShowKeyBoard(true)
                } else {
                    // Single-instance path: the wrapper takes the instance code and token
                    // directly, and its switch lambda compares the code the same way as the sync
                    // path.
                    sdk02Impl.startStream(3,
                        cloudPhone!!.instanceCode,
                        tokenVo!!,
                        binding.mSdkView02,
                        object : DeviceCallback {
                            override fun onBackupServer(callbackServers: ArrayList<*>?) {

                            }

                            override fun onConnected() {
                                isConnect = true
                                binding.flLoading.visibility = View.GONE
                            }

                            @SuppressLint("SetTextI18n")
                            override fun onPlaying(delayTime: Int) {
                            }

                            override fun onScreenRotation(rotation: Int) {
                            }

                            override fun onNetworkChangeFailed(netLine: String, deviceId: String) {
                            }

                            // Same settings check and permission routing as the type 01 callback.
                            override fun onRequestPermission(permission: String) {
                                if (Manifest.permission.CAMERA == permission) {
                                    if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) {
                                        requestPermissions(permission)
                                    } else {
                                        showMessage("已禁止云手机使用摄像头")
                                    }
                                } else if (Manifest.permission.RECORD_AUDIO == permission) {
                                    if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                                        checkAudioPermissions(permission)
                                    } else {
                                        showMessage("已禁止云手机使用麦克风")
                                    }
                                } else {
                                    requestPermissions(permission)
                                }
                            }

                            override fun onBackupServer(server: String) {
                            }

                        }, 1) { deviceId: String, code: Int ->
                        (parentFragment as FiveGridFragment).switchPlay(
                            deviceId, code == 60309012
                        )
                    }
                }
            }

            "04" -> {
                binding.mSdkView03.visibility = View.VISIBLE
                // Type 04 builds a TencentToken from serverToken and token, so both must be
                // non-null. Its switch lambda receives only a code and reports the current phone's
                // instanceCode to the parent.
                sdk04Impl.connect(
                    cloudPhone!!.instanceCode,
                    TencentToken(
                        serverTokenData!!.serverToken!!,
                        serverTokenData!!.token!!
                    ),
                    binding.mSdkView03,
                    false,
                    object : ScreenInputListener {
                        override fun onPlaying(delayTime: Int) {
                        }

                        override fun onScreenRotation(rotation: Int) {
                        }

                        // Unlike the other types, the connect handler here also calls
                        // onDownloadVideoLevel on the wrapper.
                        override fun onConnected() {
                            isConnect = true
                            binding.flLoading.visibility = View.GONE
                            sdk04Impl.onDownloadVideoLevel(3)
                        }

                        override fun onRequestPermission(permission: String) {
                            if (Manifest.permission.CAMERA == permission) {
                                if (SPUtils.getInstance().getBoolean("SP_USE_CAMERA", true)) {
                                    requestPermissions(permission)
                                } else {
                                    showMessage("已禁止云手机使用摄像头")
                                }
                            } else if (Manifest.permission.RECORD_AUDIO == permission) {
                                if (SPUtils.getInstance().getBoolean("SP_USE_MIC", true)) {
                                    checkAudioPermissions(permission)
                                } else {
                                    showMessage("已禁止云手机使用麦克风")
                                }
                            } else {
                                requestPermissions(permission)
                            }
                        }

                        override fun showSoftInput(text: String, inputMode: Int) {
                        }

                        override fun hideSoftInput() {
                        }

                    }, 1) { code ->
                    (parentFragment as FiveGridFragment).switchPlay(
                        cloudPhone!!.instanceCode, code == 104626
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_cloud_phone_play

    /**
     * Waits until the fragment is resumed, then asks for the permission through RxPermissions. On
     * a grant it opens the camera or the microphone on the active wrapper. Any other granted
     * permission triggers nothing more, and a denial is ignored. The returned Disposable is not
     * kept, which the CheckResult suppression allows.
     */
    @SuppressLint("CheckResult")
    private fun requestPermissions(permission: String) {
        lifecycleScope.launchWhenResumed {
            mRxPermissions
                .request(permission)
                .subscribe { granted ->
                    if (granted) {
                        if (permission == Manifest.permission.CAMERA) {
                            when (type) {
                                "01" -> sdk01Impl.bdSdk.openCamera()
                                "02" -> if (canSync) {
                                    sdk02SyncImpl.znySdk.openCamera()
                                } else {
                                    sdk02Impl.znySdk.openCamera()
                                }

                                "04" -> sdk04Impl.setCameraMode()
                            }
                        } else if (permission == Manifest.permission.RECORD_AUDIO) {
                            when (type) {
                                "01" -> sdk01Impl.bdSdk.openMic()
                                "02" -> if (canSync) {
                                    sdk02SyncImpl.znySdk.openMic()
                                } else {
                                    sdk02Impl.znySdk.openMic()
                                }

                                "04" -> sdk04Impl.session?.setEnableLocalAudio(true)
                            }
                        }
                    }
                }
        }
    }

    /**
     * 权限检查
     */
    private fun checkAudioPermissions(p: String) {
        // isError holds the permission check result, not a boolean, and any value other than
        // PERMISSION_GRANTED counts as missing.
        val isError =
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO
            )
        // When the microphone is not yet granted, a confirmation dialog comes first, and only a
        // checkCallback value other than -1 goes on to the system request. When it is already
        // granted, the request is made directly so that the granted branch opens the microphone.
        if (isError != PackageManager.PERMISSION_GRANTED) {
            CommonCenterDialog.newInstance(
                requireActivity(),
                "提示",
                false,
                "云手机当前使用场景需要获取麦克风权限，是否确认授权？",
                object : GroupCallback {
                    override fun callback() {

                    }

                    override fun callback(check: Boolean) {

                    }

                    override fun checkCallback(check: Int) {
                        if (check != -1) {
                            requestPermissions(p)
                        }
                    }

                    override fun callback(check: Int) {
                    }

                }).showDialog()
        } else {
            requestPermissions(p)
        }
    }

    /**
     * isConnect is cleared so that the key buttons and visibility callbacks no longer reach the
     * stopped stream. In type 02, sync mode stops through the SDK and single mode stops through
     * the wrapper.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isConnect = false
        when (type) {
            "01" -> sdk01Impl.stopStream(false)
            "02" -> if (canSync) {
                sdk02SyncImpl.znySdk.stop()
            } else {
                sdk02Impl.stopStream(false)
            }

            "04" -> sdk04Impl.release(false)
        }
    }

    /**
     * Called by the parent to move this fragment to another phone without recreating it. It stores
     * the new phone and token data, derives type and the sync list again and shows the loading
     * overlay. It then either reconnects or asks the running SDK to change instance. Example:
     * channelCode huawei gives 03, and any unknown code gives 04.
     */
    fun switchPlay(
        previewCloudPhones: ArrayList<CloudPhone>,
        serverTokenData: ServerTokenData,
        cloudPhone: CloudPhone,
    ) {
        this.cloudPhone = cloudPhone
        this.serverTokenData = serverTokenData
        type = when (cloudPhone.channelCode) {
            "baidu" -> "01"
            "intelligent" -> "02"
            "huawei" -> "03"
            else -> "04"
        }
        binding.flLoading.visibility = View.VISIBLE
        cloudPhones.clear()
        cloudPhones.addAll(previewCloudPhones)
        syncInstanceCodes.clear()
        // canSync is recomputed only for type 02. For other types it keeps its previous value, and
        // every read of it sits inside a type 02 branch.
        if (type == "02") {
            //查看是否存在 共享云手机
            val intelligentCloudPhones = cloudPhones.filter { it.channelCode == "intelligent" }
            syncInstanceCodes.addAll(intelligentCloudPhones.map { it.instanceCode })
            canSync = syncInstanceCodes.isNotEmpty()
        }
        when (type) {
            "01" -> {
                // Types 01 and 04 stop the old stream, then reconnect after 200 ms through a
                // Handler on the calling thread's looper, so the new stream starts in a later
                // message.
                sdk01Impl.stopStream(false)
                Handler().postDelayed({
                    connectCloudPhone()
                }, 200)
            }

            "02" -> if (canSync) {
                // Type 02 keeps the running session. The sync controller moves main control to the
                // instance code from the token data, while the single-instance wrapper changes
                // instance using the new token.
                sdk02SyncImpl.switchMainCtrl(serverTokenData.instanceCode)
            } else {
                sdk02Impl.changeInstance(
                    3,
                    serverTokenData.instanceCode,
                    serverTokenData.hsServerTokenVo!!
                )
            }

            "04" -> {
                // Same stop-then-reconnect pattern as type 01, but using release.
                sdk04Impl.release(false)
                Handler().postDelayed({
                    connectCloudPhone()
                }, 200)
            }
        }
    }

    /**
     * Called when an instance leaves the sync group. It removes the code, drops it from the active
     * sync set if syncing is on, and hides the sync button once the list is empty. Unknown codes
     * are ignored, and canSync is not changed here.
     */
    fun updateSyncInstanceCodes(instanceCode: String) {
        if (syncInstanceCodes.contains(instanceCode)) {
            syncInstanceCodes.remove(instanceCode)
            if (syncing) {
                sdk02SyncImpl.znySdk.removeInstances(arrayListOf(instanceCode))
            }
            if (syncInstanceCodes.isEmpty()) {
                binding.btnSync.visibility = View.GONE
            }
        }
    }

    /**
     * Resumes the active stream when the fragment becomes visible again, but only after
     * connection. Type 04 goes through its nullable session, so the call is skipped when there is
     * no session.
     */
    override fun onSupportVisible() {
        if (isConnect) {
            when (type) {
                "01" -> sdk01Impl.onResume()
                "02" -> if (canSync) {
                    sdk02SyncImpl.onResume()
                } else {
                    sdk02Impl.resume()
                }

                "04" -> sdk04Impl.session?.resumeStreaming()
            }
        }
    }

    /**
     * Counterpart of onSupportVisible: pauses the stream while the fragment is hidden, again only
     * after connection.
     */
    override fun onSupportInvisible() {
        if (isConnect) {
            when (type) {
                "01" -> sdk01Impl.bdSdk.pause()
                "02" -> if (canSync) {
                    sdk02SyncImpl.znySdk.pause()
                } else {
                    sdk02Impl.znySdk.pause()
                }

                "04" -> sdk04Impl.session?.pauseStreaming()
            }
        }
    }

    companion object {
        /**
         * Builds the fragment and sets its state directly before it is attached, because initData
         * reads these fields. Unlike switchPlay, it leaves syncInstanceCodes empty for initData to
         * fill.
         */
        fun newInstance(
            previewCloudPhones: ArrayList<CloudPhone>,
            cloudPhone: CloudPhone,
            serverTokenData: ServerTokenData,
            isSwitch: Boolean = false,
        ): CloudPhonePlayFragment {
            return CloudPhonePlayFragment().apply {
                cloudPhones.clear()
                cloudPhones.addAll(previewCloudPhones)
                syncInstanceCodes.clear()
                this.cloudPhone = cloudPhone
                // Example: intelligent maps to 02, so initData will compute the sync list and may
                // show the sync button.
                type = when (cloudPhone.channelCode) {
                    "baidu" -> "01"
                    "intelligent" -> "02"
                    "huawei" -> "03"
                    else -> "04"
                }
                this.serverTokenData = serverTokenData
                this.isSwitch = isSwitch
            }
        }
    }

}
