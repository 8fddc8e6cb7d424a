/*
 * Requests a server token for a cloud phone, then either opens the control screen or hands the
 * token to the current screen. When channelCode differs from currentChannel, the token data goes
 * into an Intent for CloudPhoneControlActivity under a tag and extra chosen by channel. When they
 * match, the data gets position and channel and is set on channelLiveData. connectPhone and
 * connectCloudPhone only lead into this call through launchSafely.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Activity
import android.content.Intent
import com.bridezo.cloud_phone.common.base.checkResponseOrToast
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.HWToken
import com.bridezo.cloud_phone.device.data.ServerTokenBody
import com.bridezo.cloud_phone.device.data.TencentToken
import com.bridezo.cloud_phone.device.ui.activity.CloudPhoneControlActivity

internal suspend fun DeviceManageViewModel.openControlActivity(cloudPhone: CloudPhone, currentChannel:String?, activity: Activity, position: Int) {
    // Nothing past checkResponseOrToast runs unless it accepts the response, and the later !!
    // reads rely on data being present once it does.
    val response = repository.cloudPhoneService.requestServerToken(ServerTokenBody(cloudPhone.instanceCode))
    if (checkResponseOrToast(response)) {
        // A null currentChannel never equals a non-null channelCode, so that case opens the
        // activity.
        if(currentChannel!=cloudPhone.channelCode){
            //1百度,2智能,3华为,5腾讯
            val intent = Intent(activity, CloudPhoneControlActivity::class.java)
            // A channelCode outside these four adds no deviceTag or deviceInfo extra, but the
            // activity still starts with deviceId and device.
            when (cloudPhone.channelCode) {
                "baidu" -> {
                    intent.putExtra("deviceTag", "01")
                    intent.putExtra("deviceInfo01", response.data!!.serverToken)
                }
                "intelligent" -> {
                    intent.putExtra("deviceTag", "02")
                    intent.putExtra("deviceInfo02", response.data!!.hsServerTokenVo)
                }
                "huawei" -> {
                    intent.putExtra("deviceTag", "03")
                    // The huawei branch bundles the full token set plus the instance code into one
                    // HWToken extra.
                    val deviceInfo03 = HWToken(
                        response.data!!.token,
                        response.data!!.serverToken,
                        response.data!!.sessionId,
                        response.data!!.controlIp,
                        response.data!!.controlPort,
                        response.data!!.traceServer,
                        cloudPhone.instanceCode,
                        response.data!!.createAt
                    )
                    intent.putExtra("deviceInfo03",deviceInfo03)
                }
                "tengxun" -> {
                    intent.putExtra("deviceTag", "05")
                    val tencentToken = TencentToken(response.data?.serverToken!!, response.data?.token!!)
                    intent.putExtra("deviceInfo05", tencentToken)
                }
            }
            intent.putExtra("deviceId", cloudPhone.instanceCode)
            intent.putExtra("device", cloudPhone)
            // startActivity is posted to the activity's UI thread because this suspend function
            // may resume on another thread.
            activity.runOnUiThread { activity.startActivity(intent) }
        }else{
            val data = response.data
            data!!.position = position
            data!!.channel = cloudPhone.channelCode
            channelLiveData.setValue(data)
        }
    }
}

fun CloudPhoneViewModel.connectCloudPhone(activity: Activity, position: Int, currentChannel: String, cloudPhone: CloudPhone) {
    launchSafely(false) { requestConnectCloudPhone(cloudPhone, currentChannel, activity, position) }
}

private suspend fun CloudPhoneViewModel.requestConnectCloudPhone(cloudPhone: CloudPhone, currentChannel: String, activity: Activity, position: Int) =
    openControlActivity(cloudPhone, currentChannel, activity, position)

fun CloudPhoneViewModel.connectPhone(activity: Activity, position: Int, currentChannel: String, cloudPhone: CloudPhone) =
    connectCloudPhone(activity, position, currentChannel, cloudPhone)
