/*
 * Handles the token reply when switching to another cloud phone. If the target phone's channel
 * equals currentChannelCode, the token goes back to the view stamped with the position. If the
 * channels differ, the current activity is replaced by the target channel's control screen,
 * full-screen or windowed per a saved preference. A 503 reply reruns the switch through the
 * presenter with the last flag true; other failures show messages.
 */
package com.bridezo.cloud_phone.device.mvp.presenter

import android.app.Activity
import android.content.Intent

import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.ServerTokenResponseData
import com.bridezo.cloud_phone.device.data.VeServerToken
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKActivity
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneV2SDKFullActivity
import com.bridezo.cloud_phone.device.ui.activity.ZNYControlActivity
import com.bridezo.cloud_phone.device.ui.activity.ZNYFullControlActivity
import com.blankj.utilcode.util.SPUtils

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class ServerTokenSwitchSubscriber(
    handler: RxErrorHandler?,
    private val cloudPhone: CloudPhone,
    private val currentChannelCode: String,
    private val position: Int,
    private val presenter: DevicePresenter,
    private val activity: Activity,
    private val uuid: String
) :
    ErrorHandleSubscriber<BaseResponse<ServerTokenResponseData>>(handler) {
    override fun onNext(result: BaseResponse<ServerTokenResponseData>) {
        if (result.code == 200 && null != result.data) {
            // Only the "intelligent" and "baidu" channel codes are handled; a 200 for any other
            // channelCode produces no callback.
            when (cloudPhone.channelCode) {
                "intelligent" -> {
                    if (null != result.data.data.securityTokenList && result.data.data.securityTokenList!!.isNotEmpty()) {
                        // Equal channel codes keep the current activity and only hand the
                        // position-stamped token to the view.
                        if (currentChannelCode == cloudPhone.channelCode) {
                            result.data.position = position
                            presenter.mRootView?.onGetServerEntity(result.data)
                        } else {
                            // Switching to another channel opens its own control screen
                            val intent = if (SPUtils.getInstance()
                                    .getBoolean("SP_USE_FILL_SCREEN", false)
                            ) {
                                // The SP_USE_FILL_SCREEN preference, false by default, picks the
                                // full-screen activity; otherwise the windowed one is used.
                                Intent(activity, ZNYFullControlActivity::class.java)
                            } else {
                                Intent(activity, ZNYControlActivity::class.java)
                            }
                            // Only the first token is used, and the list was checked non-empty
                            // above. Its key pair and uuid fill a VeServerToken whose other three
                            // fields are empty strings.
                            val accessToken = result.data.data.securityTokenList!![0]
                            intent.putExtra(
                                "deviceInfo",
                                VeServerToken("", "", accessToken.accessKey,
                                    accessToken.accessSecretKey, "", uuid)
                            )
                            intent.putExtra("deviceId", cloudPhone.instanceCode)
                            intent.putExtra("device", cloudPhone)
                            activity.startActivity(intent)
                            // Finishing after the launch means the new control screen replaces
                            // this one instead of stacking on top of it.
                            activity.finish()
                        }
                    } else {
                        presenter.mRootView?.showMessage("云手机切换失败，请稍候再试！")
                    }
                }
                "baidu" -> {
                    // This branch checks successList rather than securityTokenList and opens the
                    // SDK activities instead.
                    if (null != result.data.data.successList && result.data.data.successList!!.isNotEmpty()) {
                        if (currentChannelCode == cloudPhone.channelCode) {
                            result.data.position = position
                            presenter.mRootView?.onGetServerEntity(result.data)
                        } else {
                            val intent = if (SPUtils.getInstance()
                                    .getBoolean("SP_USE_FILL_SCREEN", false)
                            ) {
                                Intent(activity, CloudPhoneV2SDKFullActivity::class.java)
                            } else {
                                Intent(activity, CloudPhoneV2SDKActivity::class.java)
                            }
                            // Here deviceInfo is the first entry's serverToken object as received,
                            // not a rebuilt VeServerToken.
                            intent.putExtra(
                                "deviceInfo",
                                result.data.data.successList!![0].serverToken
                            )
                            intent.putExtra("deviceId", cloudPhone.instanceCode)
                            intent.putExtra("device", cloudPhone)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    } else {
                        presenter.mRootView?.showMessage("云手机切换失败，请稍候再试！")
                    }
                }
            }
        } else if (result.code == 503) {
            // Retries the switch with the same activity, position, channel and phone, with the
            // last flag set to true.
            presenter.switchCloudPhone(activity, position, currentChannelCode, cloudPhone, true)
        } else {
            presenter.mRootView?.showMessage(result.msg ?: "服务器异常，请联系客服！")
            // Code 110001 also calls requestMinePhone, as in the open flow.
            if (result.code == 110001) {
                presenter.requestMinePhone()
            }
        }
    }

    /**
     * A transport failure only shows a message, and the current screen stays open.
     */
    override fun onError(t: Throwable) {
        presenter.mRootView?.showMessage("网络连接异常，请稍后重试！")
    }
}
