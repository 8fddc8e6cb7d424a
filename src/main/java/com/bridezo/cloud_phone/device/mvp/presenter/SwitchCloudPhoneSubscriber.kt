/*
 * Acts on the server-token reply when a cloud phone is opened, and decides whether the current
 * screen can play it or another screen must. If the phone's channelCode equals currentChannelCode,
 * the token goes to the current view, as in ServerTokenObserver. Otherwise the channel picks one
 * of four pairs of control activities, and the saved SP_USE_FILL_SCREEN flag picks the full-screen
 * or normal member of that pair. The new activity is started with the token, the instance code and
 * the phone, and then the given activity finishes. Failed replies show a message and may reload
 * the phone list.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import android.app.Activity
import android.content.Intent

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.HWToken
import com.bridezo.cloud_phone.device.data.ServerTokenData
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKActivity
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKFullActivity
import com.bridezo.cloud_phone.device.ui.activity.HWCloudPhoneActivity
import com.bridezo.cloud_phone.device.ui.activity.HWCloudPhoneFullActivity
import com.bridezo.cloud_phone.device.ui.activity.VePhoneControlActivity
import com.bridezo.cloud_phone.device.ui.activity.VePhoneControlFullActivity
import com.bridezo.cloud_phone.device.ui.activity.ZNYControlActivity
import com.bridezo.cloud_phone.device.ui.activity.ZNYFullControlActivity
import com.blankj.utilcode.util.SPUtils

import java.io.Serializable

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Built per request. currentChannelCode is the channel of the screen that issued the request, and
 * activity is the screen that starts the next one and is then finished.
 */
class SwitchCloudPhoneSubscriber(
    private val currentChannelCode: String,
    private val cloudPhone: CloudPhone,
    private val position: Int,
    private val presenter: DevicePresenter,
    private val activity: Activity,
    handler: RxErrorHandler
) : ErrorHandleSubscriber<BaseResponse<ServerTokenData>>(handler) {

    /**
     * Both conditions must hold, so a 200 code with null data falls to the else branch and is
     * reported like an error. Example: with currentChannelCode "baidu", a phone whose channelCode
     * is "huawei" and the fill-screen flag true, the reply opens HWCloudPhoneFullActivity. If both
     * codes are "baidu", no activity is started.
     */
    override fun onNext(result: BaseResponse<ServerTokenData>) {
        //成功
        if (result.code == 200 && result.data != null) {
            //不需要切换云机，直接播放
            if (currentChannelCode == cloudPhone.channelCode) {
                // Stamping the position means the view receives the list index together with the
                // token.
                result.data!!.position = position
                presenter.mRootView?.onGetServerEntity(result.data!!)
            } else {
                // Only these four channel codes are handled. Any other value falls through the
                // when without starting a screen, finishing the activity or showing a message, so
                // the reply is dropped.
                when (cloudPhone.channelCode) {
                    "huawei" -> {
                        // The flag is read from the default SPUtils store at reply time and
                        // defaults to false. A setting that was never saved therefore opens the
                        // normal activity.
                        if (SPUtils.getInstance().getBoolean("SP_USE_FILL_SCREEN", false)) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HWCloudPhoneFullActivity::class.java
                                ).apply {
                                    // Huawei screens get a HWToken built from the reply, but the
                                    // instance code comes from cloudPhone rather than the reply.
                                    // The arguments are positional, so their order must match the
                                    // HWToken constructor.
                                    putExtra(
                                        "deviceInfo",
                                        HWToken(
                                            result.data!!.token,
                                            result.data!!.serverToken,
                                            result.data!!.sessionId,
                                            result.data!!.controlIp,
                                            result.data!!.controlPort,
                                            result.data!!.traceServer,
                                            cloudPhone.instanceCode,
                                            result.data!!.createAt
                                        ) as Serializable
                                    )
                                    // deviceId and device are set the same way in every branch, so
                                    // each of the eight activities can read the same two extras.
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    // The cast requires CloudPhone to implement Serializable.
                                    // Otherwise it throws here, before any activity starts.
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    HWCloudPhoneActivity::class.java
                                ).apply {
                                    // Same HWToken as the full-screen branch; only the target
                                    // class differs.
                                    putExtra(
                                        "deviceInfo",
                                        HWToken(
                                            result.data!!.token,
                                            result.data!!.serverToken,
                                            result.data!!.sessionId,
                                            result.data!!.controlIp,
                                            result.data!!.controlPort,
                                            result.data!!.traceServer,
                                            cloudPhone.instanceCode,
                                            result.data!!.createAt
                                        ) as Serializable
                                    )
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        }
                        // finish runs after startActivity, so the new screen replaces this one in
                        // the back stack instead of sitting above it.
                        activity.finish()
                    }
                    "baidu" -> {
                        if (SPUtils.getInstance().getBoolean("SP_USE_FILL_SCREEN", false)) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    CloudPhoneV2SDKFullActivity::class.java
                                ).apply {
                                    // Baidu screens receive only serverToken under deviceInfo, not
                                    // a wrapper object, so they must read that extra with the
                                    // matching type.
                                    putExtra(
                                        "deviceInfo",
                                        result.data!!.serverToken
                                    )
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    CloudPhoneV2SDKActivity::class.java
                                ).apply {
                                    putExtra(
                                        "deviceInfo",
                                        result.data!!.serverToken
                                    )
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        }
                        // Replaces the current screen, as in the huawei branch.
                        activity.finish()
                    }
                    "intelligent" -> {
                        if (SPUtils.getInstance().getBoolean("SP_USE_FILL_SCREEN", false)) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    ZNYFullControlActivity::class.java
                                ).apply {
                                    // Intelligent and huoshan screens both receive
                                    // hsServerTokenVo. The cast throws if that value is null or
                                    // not Serializable, which ends onNext before any activity
                                    // starts.
                                    putExtra(
                                        "deviceInfo",
                                        result.data!!.hsServerTokenVo as Serializable
                                    )
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    ZNYControlActivity::class.java
                                ).apply {
                                    putExtra(
                                        "deviceInfo",
                                        result.data!!.hsServerTokenVo as Serializable
                                    )
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        }
                        activity.finish()
                    }
                    "huoshan" -> {
                        // Huoshan passes the same extras as intelligent and differs only in using
                        // the VePhoneControl activity pair.
                        if (SPUtils.getInstance().getBoolean("SP_USE_FILL_SCREEN", false)) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    VePhoneControlFullActivity::class.java
                                ).apply {
                                    putExtra(
                                        "deviceInfo",
                                        result.data!!.hsServerTokenVo as Serializable
                                    )
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        } else {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    VePhoneControlActivity::class.java
                                ).apply {
                                    putExtra(
                                        "deviceInfo",
                                        result.data!!.hsServerTokenVo as Serializable
                                    )
                                    putExtra("deviceId", cloudPhone.instanceCode)
                                    putExtra("device", cloudPhone as Serializable)
                                })
                        }
                        activity.finish()
                    }
                }
            }
        } else {
            // Reached by a non-200 code or by missing data. It shows the server's msg, or the
            // fixed fallback when msg is null.
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
            // Code 110001 reloads the phone list after the message, as in BDOrZNYServerTokenObserver.
            if (result.code == 110001) {
                presenter.requestMinePhone()
            }
        }
    }

    /**
     * Errors that arrive before any reply, such as a network failure, only show a message. The
     * current screen stays and nothing is started.
     */
    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
    }
}
