/*
 * Runs the free trial queue screen: on creation it registers for EventBus events and sends a
 * tracking point, then reacts to presenter results that arrive either as Int result codes or as
 * FreePlayQueue snapshots. While no seat token is present it polls the queue status every ten
 * seconds, but only while the fragment is visible. When a token arrives it stops polling and opens
 * the full screen activity. On return it asks for the status again unless a CONTROL event came in
 * meanwhile. A TIME_OVER event is held until the next visibility and then shown as a dialog.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CommonCallBack
import com.bridezo.cloud_phone.common.base.GroupCallback
import network.ChannelConfig
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.common.widget.showFreePlayDialog
import com.bridezo.cloud_phone.common.widget.showFreeTimeOverDialog
import com.bridezo.cloud_phone.device.data.BuryingPointBody
import com.bridezo.cloud_phone.device.data.FreePlayQueue
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.activity.DeviceActivity
import com.bridezo.cloud_phone.device.ui.activity.FullControlOrWatchActivity
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.BgsSdkCallback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FreePlayFragment : BaseSupportFragment<DevicePresenter>(), DeviceContract.View {
    /**
     * Latest queue snapshot from onRequestSuccess; initCloudPhone dereferences it with !!, so one
     * must have arrived before that call.
     */
    private var freePlayQueue: FreePlayQueue? = null
    /**
     * Filled when the presenter answers requestPlayCount, which onSupportVisible sends each time,
     * with an Int.
     */
    private var playCount: Int = 0

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Injects mPresenter through DeviceModule(this); until injection, the null-safe presenter
        // calls below do nothing.
        DaggerDeviceComponent.builder()
            .appComponent(appComponent)
            .deviceModule(DeviceModule(this))
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_free_play, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView; updateFreePlayStatus only receives events while
        // registered.
        EventBus.getDefault().register(this)
        Utils.showLog("-------FreePlayFragment initData-------")
        mPresenter?.requestBuryingPoint(BuryingPointBody("试玩页","attempt_play","app"))
    }

    override fun onGetServerEntity(data: Any) {
        if (data is Int) {
            playCount = data
        }
    }

    /**
     * Int results are codes: 0 or 4 lead to a fresh status request, 1 shows the one minute
     * cooldown message, 2 opens the share dialog, and any other value shows the failure message.
     * For example, code 4 goes to onRequestSuccess(), which calls requestFreePlayQueue.
     */
    override fun onRequestSuccess(data: Any) {
        if (data is Int) {
            if (data == 0||data == 4) {
                onRequestSuccess()
            } else if (data == 1) {
                showMessage("您刚结束试玩，请等待一分钟后再排队！")
            } else if (data == 2) {
                onRequestEmpty()
            } else {
                showMessage("申请试玩失败，请重试！")
            }
        } else if (data is FreePlayQueue) {
            freePlayQueue = data
            when (data.status) {
                1 -> {
                    if (data.serverToken.isNullOrEmpty()){
                        if (disposable == null) {
                            circulateQueue()
                        }
                    }else{
                        // With a token the seat is ready: polling stops before the full screen
                        // activity opens, switchFull is set so onSupportVisible knows the user is
                        // coming back from it, and watchToControl waits for a CONTROL event.
                        stopCirculate()
                        switchFull = true
                        watchToControl = false
                        val fullScreen = Intent(requireContext(), FullControlOrWatchActivity::class.java)
                        // The activity receives the whole snapshot under the "queue" key, so
                        // FreePlayQueue must stay Serializable.
                        fullScreen.putExtra("queue", data as Serializable)
                        startActivity(fullScreen)
                    }
                }
                2 -> {

                }
                else -> {
                    if (disposable == null) {
                        circulateQueue()
                    }
                }
            }
        }
    }

    /**
     * Builds a link from the stored user uuid and the channel code; only a completed share
     * (onResult) sends a tracking point, while start, error and cancel are ignored.
     */
    private fun share() {
        val shareUrl =
            "https://www.cloudphone.example/attemptPlay?uuid=${SPUtils.getInstance().getString("SP_USER_UUID")}&channelCode=${ChannelConfig.channel}"
        Utils.showLog(shareUrl)
        val web = UMWeb(shareUrl)
        web.setTitle("好友邀您免费玩DNF手游！")
        web.setDescription("免游戏账号免登录，点击即玩，星河手机邀您免费体验试玩DNF手游国服先遣测试服")
        ShareAction(requireActivity())
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,//微信好友
                SHARE_MEDIA.WEIXIN_CIRCLE,//微信朋友圈
                SHARE_MEDIA.QQ,//QQ好友
                SHARE_MEDIA.QZONE//QQ空间
            )
            .setCallback(object : UMShareListener {
                override fun onStart(shareMedia: SHARE_MEDIA) {

                }

                override fun onResult(shareMedia: SHARE_MEDIA) {
                    mPresenter?.requestBuryingPoint(BuryingPointBody("试玩分享","attempt_share","app"))
                }

                override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
                }

                override fun onCancel(shareMedia: SHARE_MEDIA) {
                }
            }).open()
    }

    /**
     * Non-null exactly while polling runs; circulateQueue, its tick and stopCirculate all rely on
     * this to start and stop.
     */
    private var disposable: Disposable? = null
    /**
     * Cleared in onSupportInvisible; a poll tick that sees false cancels itself.
     */
    private var supportVisible = true
    /**
     * Lets the first onSupportVisible skip the return-from-full-screen handling.
     */
    private var firstInit = true
    /**
     * Set just before the full screen activity opens, so the next visibility counts as a return
     * from it.
     */
    private var switchFull = false
    /**
     * Set by a CONTROL event; it suppresses the status re-request on return.
     */
    private var watchToControl = false
    /**
     * Set by a TIME_OVER event; the dialog waits until the fragment is visible again.
     */
    private var showTimeOverDialog = false

    //循环获取排队状态
    private fun circulateQueue() {
        // interval emits its first tick only after one period, so the first poll comes 10 s after
        // the start and then every 10 s, each handled on the main thread.
        disposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!supportVisible) {
                    disposable?.dispose()
                    disposable = null
                } else {
                    mPresenter?.requestFreePlayQueue()
                }
            }
    }

    //停止轮询排队状态
    private fun stopCirculate() {
        // Safe to call repeatedly; it does nothing when no polling runs.
        if (disposable != null) {
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * Only sends the quit request; the presenter delivers the outcome through the view callbacks.
     */
    fun quitQueue() {
        mPresenter?.requestQuitQueue()
    }

    /**
     * Shared entry for codes 0 and 4 and for a return from full screen without a CONTROL event.
     */
    override fun onRequestSuccess() {
        mPresenter?.requestFreePlayQueue()
    }

    override fun onRequestEmpty() {
        showFreePlayDialog(requireContext(), object : GroupCallback {
            override fun callback() {
                share()
            }
        }).showDialog()
    }

    /**
     * Trace: the first call only clears firstInit. A later call after full screen with no CONTROL
     * event clears isConnect and asks for the status again; with CONTROL it only clears the flag.
     * Every call then sets the title, shows any pending time-over dialog and requests the play
     * count.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (firstInit) {
            firstInit = false
        } else if (switchFull) {
            switchFull = false
            if (watchToControl) {
                watchToControl = false
            } else {
                isConnect = false
                //状态
                onRequestSuccess()
            }
        }
        supportVisible = true
        (requireActivity() as DeviceActivity).setTitle(getString(R.string.app_name))
        if (showTimeOverDialog) {
            showFreeTimeOverDialog(requireContext(), object : GroupCallback {
                override fun callback() {
                    share()
                }
            }).showDialog()
            // Reset after showing, so each TIME_OVER event produces one dialog.
            showTimeOverDialog = false
        }
        mPresenter?.requestPlayCount()
    }

    @Subscribe
    fun updateFreePlayStatus(baseEvent: BaseEvent) {
        // Event types other than these two are ignored.
        if (baseEvent.eventType == "CONTROL") {
            watchToControl = true
        } else if (baseEvent.eventType == "TIME_OVER") {
            showTimeOverDialog = true
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Stops polling at once instead of waiting for the next tick to notice supportVisible.
        stopCirculate()
        supportVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopCirculate()
        // Unregisters at view teardown, although registration happened in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun showMessage(message: String) {
        // Calls the DeviceContract.View implementation of showMessage explicitly.
        super<DeviceContract.View>.showMessage(message)
    }

    companion object {
        fun newInstance(): FreePlayFragment {
            return FreePlayFragment()
        }
    }

    private var bgsSdk: BgsSdk? = null
    private val url = "https://media.cloudphone.example/files/video/dnf_publicize.mp4"
    /**
     * Sets up the SDK with the queued device uuid and a fixed 720x1280, 30 fps, 8192 bitrate
     * profile. Flow: initPhone triggers onInitSuccess, which starts the phone with the snapshot's
     * serverToken. Both freePlayQueue dereferences need a non-null snapshot.
     */
    private fun initCloudPhone() {
        bgsSdk = BgsSdk(requireActivity())

        val map: HashMap<String, Any> = HashMap()
        map["uuid"] = freePlayQueue!!.uuid
        map["width"] = 720
        map["height"] = 1280
        map["bitrate"] = 8192
        map["fps"] = 30
        map["sdkCallback"] = object : BgsSdkCallback() {
            override fun onInitSuccess() {
                bgsSdk?.startPhone(freePlayQueue!!.serverToken)
            }

            override fun onInitFail(p0: Int, p1: String?) {
                Utils.showLog("onInitFail p0:${p0},p1 : ${p1}")
            }

            override fun onConnectSuccess() {
                isConnect = true
                // isConnect is set even after the fragment is detached; only the logging after
                // this check is skipped.
                if (!isAdded) {
                    return
                }
                Utils.showLog("onConnectSuccess")
            }

            override fun onConnectFail(p0: Int, p1: String?) {
                Utils.showLog("onConnectFail p0:${p0},p1 : ${p1}")
            }

            override fun onStopped() {

            }
        }
        map["autoControlQuality"] = true
        map["useSdkCollectVideo"] = true
        map["useSdkCollectAudio"] = true
        map["autoSwitchDecodeMode"] = true

        bgsSdk?.initPhone(map)
    }
    /**
     * Set by onConnectSuccess and cleared in onSupportVisible when the user comes back from full
     * screen without a CONTROL event.
     */
    private var isConnect = false
}
