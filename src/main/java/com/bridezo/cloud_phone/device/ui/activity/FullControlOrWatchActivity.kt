/*
 * Runs a free-play session for the FreePlayQueue passed in the intent under "queue", with a
 * DevicePresenter injected through Dagger. The presenter drives queue polling, queue quitting and
 * other requests, and this activity, as the View, gets the results. A control dialog sends numeric
 * operation codes back here: go back, open customer service, or stop the game. Exiting by back
 * takes two presses within 2 seconds. Calls to the SDK on resume, pause and destroy happen only
 * while isConnect is true and bgsSdk is non-null.
 */
package com.bridezo.cloud_phone.device.ui.activity

import android.content.Intent
import android.os.Bundle

import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseEvent
import com.bridezo.cloud_phone.common.base.CloudPhoneOperateCallBack
import com.bridezo.cloud_phone.common.ui.activity.CustomerServiceActivity
import com.bridezo.cloud_phone.common.utils.NotchUtil
import com.bridezo.cloud_phone.common.utils.Utils
import com.bridezo.cloud_phone.device.data.FreePlayQueue
import com.bridezo.cloud_phone.device.mvp.component.DaggerDeviceComponent
import com.bridezo.cloud_phone.device.mvp.contract.DeviceContract
import com.bridezo.cloud_phone.device.mvp.module.DeviceModule
import com.bridezo.cloud_phone.device.mvp.presenter.DevicePresenter
import com.bridezo.cloud_phone.device.ui.dialog.FreePlayControlDialog
import com.blankj.utilcode.util.SPUtils
import com.haife.mcas.base.BaseSupportActivity
import com.haife.mcas.di.component.AppComponent
import com.hjq.toast.ToastUtils
import com.nortetec.commonplaysdk.BgsSdk
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

import io.reactivex.Observable
import network.ChannelConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * 自由玩
 */
class FullControlOrWatchActivity : BaseSupportActivity<DevicePresenter>(), DeviceContract.View {
    /**
     * Set to null after stopPhone in the stop branch, so later lifecycle calls through ?. do
     * nothing.
     */
    private var bgsSdk: BgsSdk? = null
    /**
     * Guards every SDK call made from the lifecycle methods.
     */
    private var isConnect = false

    /**
     * Set in initData. Later code reads it with !!, so initData must run before the dialog or back
     * handling use it.
     */
    private var freePlayQueue: FreePlayQueue? = null
    /**
     * Created once and then reused, so the instanceId and second it holds come from the first
     * call.
     */
    private var controlDialog: FreePlayControlDialog? = null
    private var disposable: Disposable? = null
    /**
     * Passing DeviceModule(this) hands this activity to the presenter as its View before
     * mPresenter is used.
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
     * The status bar is made translucent and then hidden before the layout id is returned.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        QMUIStatusBarHelper.translucent(this)
        NotchUtil.hideStatusBar(this)
        return R.layout.activity_full_control_or_watch;
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Casting a missing extra to the non-null type throws, so the starting intent must carry
        // "queue".
        freePlayQueue = intent.getSerializableExtra("queue") as FreePlayQueue
    }

    private fun initCloudPhone(freePlayQueue: FreePlayQueue) {}

    private fun showControlDialog() {
        if (controlDialog == null) {
            controlDialog = FreePlayControlDialog.newInstance(this, freePlayQueue!!.instanceId, freePlayQueue!!.second, object : CloudPhoneOperateCallBack {
                override fun operate(type: Int) {
                    // 1 acts as back, 2 opens customer service, and any other code stops the game.
                    when (type) {
                        1 -> {
                            // Goes through the double-press check, so a single tap only shows the
                            // toast.
                            onBackPressedSupport()
                        }
                        2 -> {
                            //联系客服
                            startActivity(Intent(this@FullControlOrWatchActivity, CustomerServiceActivity::class.java))
                            controlDialog!!.dismissDialog()
                        }
                        else -> {
                            //停止游戏
                            bgsSdk?.stopPhone()
                            bgsSdk = null
                            // Posted before finish so subscribers hear that time is over while the
                            // activity still exists.
                            EventBus.getDefault().post(BaseEvent("TIME_OVER"))
                            finish();
                        }
                    }
                }
            })
        }
        controlDialog!!.showDialog();
    }

    private fun circulateQueue() {
        // The first tick comes 10 s after subscribing and then one every 10 s (10 s, 20 s, 30 s…).
        // Each tick asks the presenter for the queue on the main thread.
        disposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mPresenter?.requestFreePlayQueue() }
    }

    private fun stopCirculate() {
        // Does nothing when no subscription exists. Clearing the field lets a later circulateQueue
        // start fresh.
        disposable?.apply {
            dispose()
            disposable = null
        }
    }

    override fun onRequestSuccess(data: Any) {}

    private var backTime: Long = 0
    override fun onBackPressedSupport() {
        // Example: with backTime 0, a press at any real clock time shows the toast and stores the
        // time. A second press 1500 ms later passes 1500 ≤ 2000 and exits. At 2500 ms it shows the
        // toast again.
        if (System.currentTimeMillis() - backTime > 2000) {
            ToastUtils.show("再返回一次退出试玩")
            backTime = System.currentTimeMillis()
        } else {
            // Only status 1 destroys the dialog and asks to quit the queue before finishing.
            if (freePlayQueue!!.status == 1) {
                controlDialog?.destroy()
                mPresenter?.requestQuitQueue()
            }
            finish();
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConnect) bgsSdk?.resume()
    }

    override fun onPause() {
        super.onPause()
        if (isConnect) bgsSdk?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag keeps stopPhone from being called a second time.
        if (isConnect) {
            bgsSdk?.stopPhone()
            isConnect = false
        }
    }

    private fun share() {
        // The invite link carries the stored user uuid and ChannelConfig.channelCode.
        val url = "https://www.cloudphone.example/attemptPlay?uuid=" + SPUtils.getInstance().getString("SP_USER_UUID") + "&channelCode=" + ChannelConfig.channelCode
        // Writes the full link to the log before sharing.
        Utils.showLog(url)
        val web = UMWeb(url)
        web.setTitle("好友邀您免费玩DNF手游！") //标题
        web.setDescription("免游戏账号免登录，点击即玩，示例云平台邀您免费体验试玩DNF手游国服先遣测试服") //描述
        // The panel offers WeChat, WeChat Moments, QQ and QZone. The listener methods are empty,
        // so nothing is done with the share outcome.
        ShareAction(this)
            .withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
            .setCallback(object : UMShareListener {
                override fun onStart(p0: SHARE_MEDIA?) {}
                override fun onResult(p0: SHARE_MEDIA?) {}
                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {}
                override fun onCancel(p0: SHARE_MEDIA?) {}
            })
            .open()
    }
}
