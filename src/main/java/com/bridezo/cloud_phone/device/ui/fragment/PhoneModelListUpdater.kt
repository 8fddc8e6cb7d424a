/*
 * Replaces the fragment's shared phone model list with the models in a response. A null response
 * leaves the list empty.
 */
package com.bridezo.cloud_phone.device.ui.fragment

import com.bridezo.cloud_phone.device.data.PhoneModelResponse

object PhoneModelListUpdater : Function1<PhoneModelResponse?, Unit> {
    override fun invoke(response: PhoneModelResponse?) {
        CloudPhoneFragment.phoneModelList.clear()
        response?.let {
            CloudPhoneFragment.phoneModelList.addAll(it.modelList)
        }
    }
}
