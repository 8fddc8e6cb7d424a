/*
 * Fetches a screenshot image address for each cloud phone instance through the Tencent TcrSdk and
 * publishes one (instanceCode, address) pair per instance, in input order, to tencentScreenshots.
 * CloudPhoneSession.enabled is shared state. While the SDK and its androidInstance exist, the
 * address is requested. Otherwise the first instance that finds the SDK not ready starts an
 * asynchronous init and disables further requests until the init callback sets the flag again.
 * Instances skipped this way get an empty address, so a later call is needed to obtain real ones.
 * connectInstances starts this work through launchSafely.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.impl.CloudPhoneSession
import com.tencent.tcr.sdk.api.AsyncCallback
import com.tencent.tcr.sdk.api.TcrSdk

class CloudPhoneSessionSetup(
    private val instances: ArrayList<CloudPhone>,
    private val viewModel: CloudPhoneViewModel,
    private val activity: Activity,
    private val isMulti: Boolean

) {

     /**
      * The list is published once, after the loop. A null connectJson or token makes !! throw, and
      * then nothing is published.
      */
     suspend operator fun invoke() {
        val retrunList = arrayListOf<Pair<String?, String>>()
        for (item in instances) {
            if (CloudPhoneSession.enabled) {
                if (TcrSdk.getInstance() != null && TcrSdk.getInstance().androidInstance != null) {
                    val infoItem = HashMap<String, Any?>().apply {
                        this["instance_id"] = item.instanceCode
                        // lower screenshot quality when several instances are shown
                        this["screenshot_quality"] = if (isMulti) 25 else 50
                        this["screenshot_width"] = 360
                        this["screenshot_height"] = 640
                    }
                    TcrSdk.getInstance().setAccessToken(item.connectJson!!, item.token!!)
                    // A null address is stored as an empty string, the same value the skipped
                    // cases get.
                    val jsonInfo = TcrSdk.getInstance().androidInstance.getInstanceImageAddress(infoItem)
                    retrunList.add(Pair(item.instanceCode, jsonInfo?:""))
                } else {
                    // The flag is cleared before init so that later instances in this loop skip
                    // the SDK until the callback runs.
                    CloudPhoneSession.enabled = false
                    val config = TcrSdk.TcrConfig()
                    config.type = TcrSdk.SdkType.CloudPhone
                    config.ctx = activity
                    // Success and failure both enable the next instance's address request.
                    config.callback = object : AsyncCallback<Void> {
                        override fun onSuccess(result: Void?) {
                            CloudPhoneSession.enabled = true
                        }

                        override fun onFailure(code: Int, message: String?) {
                            CloudPhoneSession.enabled = true
                        }
                    }
                    config.accessInfo = item.connectJson!!
                    config.token = item.token
                    TcrSdk.getInstance().init(config)
                    retrunList.add(Pair(item.instanceCode, ""))
                }
            } else {
                retrunList.add(Pair(item.instanceCode, ""))
            }
        }
        viewModel.tencentScreenshots.value = retrunList
    }

}

fun CloudPhoneViewModel.connectInstances(activity: FragmentActivity, instances: ArrayList<CloudPhone>, isBatch: Boolean) {
    launchSafely(false) { requestConnectInstances(instances, activity, isBatch) }
}

private suspend fun CloudPhoneViewModel.requestConnectInstances(instances: ArrayList<CloudPhone>, activity: FragmentActivity, isBatch: Boolean) =
    CloudPhoneSessionSetup(instances, this, activity, isBatch)()
