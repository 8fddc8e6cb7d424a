/*
 * Runs a streamed cloud phone session through BgsSdk for the token passed in the intent. initData
 * builds the SDK's init parameters together with a callback and calls initPhone. When init
 * succeeds, the callback calls startPhone with the token. A successful connection sets isConnect.
 * isConnect gates the pause, resume and stop calls made from the lifecycle methods. When the SDK
 * asks for a permission, the request goes through RxPermissions and opens the camera or microphone
 * on grant. Leaving the screen takes two back presses.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.ACApplication
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.BgsSdkCallback
import com.tbruyelle.rxpermissions2.RxPermissions

class CloudPhoneActivity : BaseSupportActivity<DevicePresenter>() {
    private lateinit var bgsSdk: BgsSdk
    /**
     * Time in milliseconds of the last back press that only showed the hint. Starting at 0 makes
     * the first press always show the hint.
     */
    private var backTime = 0L
    private lateinit var serverToken: String
    /**
     * True only between onConnectSuccess and a deliberate exit, so the SDK is paused, resumed or
     * stopped only for a live connection.
     */
    private var isConnect = false
    private lateinit var mRxPermissions: RxPermissions

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Android requires requestWindowFeature before the content view is set, so it runs here
        // ahead of returning the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return R.layout.activity_cloud_phone
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRxPermissions = RxPermissions(this)
        // The !! throws if the launching intent carries no serverToken extra.
        serverToken = intent.getStringExtra("serverToken")!!
        // When this flag is false, the screen shows a toast and closes before any SDK object is
        // created.
        if (!ACApplication.isFirstLaunch) {
            ToastUtils.show("SDK初始化失败")
            finish()
            return
        }
        bgsSdk = BgsSdk(this)
        val params = HashMap<String, Any>()
        val uuid = SPUtils.getInstance().getString("SP_USER_UUID")
        params["uuid"] = uuid
        // Fixed stream settings, passed to the SDK unchanged.
        params["width"] = 1080
        params["height"] = 1920
        params["bitrate"] = 11264
        params["fps"] = 30
        // The callback chains the setup steps: init success triggers startPhone, and connect
        // success marks the session live.
        params["sdkCallback"] = object : BgsSdkCallback() {
            override fun onInitSuccess() {
                Utils.showLog("初始化成功")
                bgsSdk.startPhone(serverToken)
            }

            override fun onInitFail(code: Int, msg: String?) {
                Utils.showLog("初始化失败 --- code:$code,msg:$msg")
            }

            override fun onConnectSuccess() {
                Utils.showLog("设备连接成功")
                isConnect = true
                bgsSdk.videoLevel
            }

            // A failed connection closes the screen; isConnect stays false, so onDestroy does not
            // call stopPhone.
            override fun onConnectFail(code: Int, msg: String?) {
                Utils.showLog("设备连接失败 --- code:$code,msg:$msg")
                ToastUtils.show("云手机连接失败,请稍后再试")
                finish()
            }

            override fun onStopped() {
                Utils.showLog("设备断开连接成功")
            }

            override fun onControlVideo(videoQuality: Int, frameRate: Int) {
            }

            override fun onRequestPermission(per: String?) {
                // The !! throws if the SDK passes a null permission name.
                requestPermissions(per!!)
            }

            override fun onOutputClipper(text: String?) {
            }

            override fun onPlayInfo(json: String?) {
            }

            override fun onTransparentMsg(msgId: Int, bindBusiness: String?, json: String?) {
            }
        }
        params["autoControlQuality"] = true
        params["useSdkCollectVideo"] = true
        params["useSdkCollectAudio"] = true
        bgsSdk.initPhone(params)

    }

    /**
     * Only CAMERA and RECORD_AUDIO lead to an SDK call when granted; any other granted permission
     * does nothing. A denial shows a toast.
     */
    private fun requestPermissions(per: String) {
        mRxPermissions.request(per).subscribe { granted ->
            if (granted) {
                if (per == Manifest.permission.CAMERA) {
                    bgsSdk.openCamera()
                } else if (per == Manifest.permission.RECORD_AUDIO) {
                    bgsSdk.openMic()
                }
            } else {
                ToastUtils.show("权限获取失败")
            }
        }
    }

    // A second back press within 2 seconds stops the cloud phone and leaves
    override fun onBackPressedSupport() {
        // Example: with backTime 0, a press at 10000 shows the hint and stores 10000. A press at
        // 11500 (gap 1500) exits. A press exactly at 12000 (gap 2000, not greater) also exits.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出操作云手机")
            backTime = System.currentTimeMillis()
        } else {
            bgsSdk.stopPhone()
            // Cleared before finish so onDestroy does not call stopPhone a second time.
            isConnect = false
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isConnect) {
            bgsSdk.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConnect) {
            bgsSdk.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the session when the screen is destroyed by any path other than the double back
        // press while still connected.
        if (isConnect) {
            bgsSdk.stopPhone()
        }
    }
}
